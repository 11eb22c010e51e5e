/*
 * Names the toast kinds, grouped as error, success and general.
 */
package com.tornerex.sign.json.online.utils.widget.toast

/**
 * Each constant's string equals its own name, except TOAST_GENERAL_ERROR, whose string is readable
 * text.
 */
enum class ToastType(@get:JvmName("stringValue") val string: String) {
    // Error types
    TOAST_ERROR_DEFAULT("TOAST_ERROR_DEFAULT"),
    TOAST_ERROR_CONNECTION("TOAST_ERROR_CONNECTION"),

    // Success types
    TOAST_SUCCESS_DEFAULT("TOAST_SUCCESS_DEFAULT"),

    // General types
    TOAST_GENERAL_ERROR("General Error");

    fun getString(): String = string
}
