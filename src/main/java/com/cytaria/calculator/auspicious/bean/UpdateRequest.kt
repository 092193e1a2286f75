/*
 * Holds the three values ApiService.getConfig takes, each nullable and null until set.
 */
package com.cytaria.calculator.auspicious.bean

class UpdateRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
