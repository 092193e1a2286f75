package com.cytaria.calculator.auspicious.ui.convert.tax

/**
 * Each city's lower and upper base of social insurance and of the housing fund, in yuan a month.
 */
object CalTaxTools {
    val cities = arrayOf("北京", "上海", "广州", "深圳")
    private val insuranceBases = arrayOf(6326.0 to 33891.0, 7310.0 to 36549.0, 5284.0 to 26421.0, 2360.0 to 26421.0)
    private val fundBases = arrayOf(2420.0 to 33891.0, 2690.0 to 36549.0, 2300.0 to 36072.0, 2360.0 to 41190.0)

    /** The social insurance base: the income held between the city's bounds. */
    fun getFiveInsurance(income: Double, city: String): Double = income.coerceIn(insuranceBases[cities.indexOf(city)])

    /** The housing fund base: the income held between the city's bounds. */
    fun getProvidentFund(income: Double, city: String): Double = income.coerceIn(fundBases[cities.indexOf(city)])

    private fun Double.coerceIn(bounds: Pair<Double, Double>) = coerceIn(bounds.first, bounds.second)
}
