package com.cytaria.calculator.auspicious.bean

/** One month of a mortgage, every amount in 万元. */
class MortgageMonth(
    val monthlyPayment: Double,
    val principal: Double,
    val interest: Double,
    val remainingLoan: Double
)
