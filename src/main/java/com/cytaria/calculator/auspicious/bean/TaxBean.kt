package com.cytaria.calculator.auspicious.bean

/** The salary tax input. The rates are percent. */
class TaxBean(
    var preTaxIncome: String,
    var city: String,
    var specialItem: Int,
    var personalPension: Double = 8.0,
    var personalTreatment: Double = 2.0,
    var personalUnemployment: Double = 0.5,
    var personalInjury: Double = 0.0,
    var personalFertility: Double = 0.0,
    var personalProvidentFund: Double = 12.0,
    var unitPension: Double = 16.0,
    var unitTreatment: Double = 9.5,
    var unitUnemployment: Double = 0.5,
    var unitInjury: Double = 0.4,
    var unitFertility: Double = 0.8,
    var unitProvidentFund: Double = 12.0
) : java.io.Serializable
