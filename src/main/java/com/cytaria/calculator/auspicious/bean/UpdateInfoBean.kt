/*
 * Holds the four values FxVersionDialog takes, each nullable and null until set.
 */
package com.cytaria.calculator.auspicious.bean

class UpdateInfoBean {
    var versionId: String? = null
    var versionBody: String? = null
    var downloadUrl: String? = null
    var mustUpdate: Boolean? = null
}
