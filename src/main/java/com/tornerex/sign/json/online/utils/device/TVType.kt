/*
 * Each brand constant carries a key string, and the letter case of that key varies between
 * entries.
 */
package com.tornerex.sign.json.online.utils.device

enum class TVType(val key: String) {
    TCL(key = "tcl"),
    HISENSE(key = "Hisense"),
    SAMSUNG(key = "samsung")
}
