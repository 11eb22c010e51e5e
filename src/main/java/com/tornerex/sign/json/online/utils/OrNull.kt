/*
 * orNull helpers: each turns a nullable value into a non-null one, using the given default (or
 * the type's empty value: "", 0, false, an empty list) when the value is null. Used from this
 * package and re-exported by the utils.ext package, which delegates here.
 */
package com.tornerex.sign.json.online.utils

fun String?.orNull(default: String = ""): String = this ?: default
fun Int?.orNull(default: Int = 0): Int = this ?: default
fun Long?.orNull(default: Long = 0L): Long = this ?: default
fun Double?.orNull(default: Double = 0.0): Double = this ?: default
fun Float?.orNull(default: Float = 0f): Float = this ?: default
fun Boolean?.orNull(default: Boolean = false): Boolean = this ?: default
fun <T> List<T>?.orNull(default: List<T> = emptyList()): List<T> = this ?: default
