/*
 * Serializable data holder for one entry's text, button labels, url and hidable switch, with
 * policies defaulting to 3, 7, 14 and 30.
 */
package com.ixtafen.service.update.info

import java.io.Serializable

class ConfigInfo: Serializable {
    var id: String = ""
    var title: String = ""
    var content: String = ""
    var hidable: Boolean = true

    var removeButton: String = ""
    var closeButton: String = ""
    var redirectButton: String = ""
    var url: String = ""
    var policies: List<Int> = arrayListOf(3, 7, 14, 30)
}
