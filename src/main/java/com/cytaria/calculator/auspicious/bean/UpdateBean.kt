package com.cytaria.calculator.auspicious.bean

/** The backend's answer: status 1 when found, configValue the entry's JSON. */
class UpdateBean {
    var status: Int = 0
    var configValue: String? = null
}
