/*
 * Builds the one-line texts that LogUtils.setLogData stores in the app log, in the forms callers
 * use: buildSuccessMessage / buildErrorMessage(tag class, title, optional detail) and the same as
 * extensions on the tag class with code and msg. Each line reads
 * "[SUCCESS] ClassName : title - detail" (or [ERROR]); " - detail" is left out when the detail is
 * null.
 */
@file:JvmName("LogMessageBuilder")

package com.tornerex.sign.json.online.data.local.utils

import kotlin.reflect.KClass

private const val SUCCESS = "SUCCESS"
private const val ERROR = "ERROR"

private fun buildLogMessage(type: String, tag: KClass<*>, title: String, detail: Any?): String {
    val text = StringBuilder("[$type] ${tag.simpleName} : $title")
    if (detail != null) text.append(" - ").append(detail)
    return text.toString()
}

fun buildSuccessMessage(tag: KClass<*>, successTitle: String, successDetail: Any? = null): String =
    buildLogMessage(SUCCESS, tag, successTitle, successDetail)

fun buildErrorMessage(tag: KClass<*>, errorTitle: String, errorDetail: Any? = null): String =
    buildLogMessage(ERROR, tag, errorTitle, errorDetail)

@JvmName("buildSuccessMessageOf")
fun KClass<*>.buildSuccessMessage(code: String, msg: Any? = null): String =
    buildLogMessage(SUCCESS, this, code, msg)

@JvmName("buildErrorMessageOf")
fun KClass<*>.buildErrorMessage(code: String, msg: Any? = null): String =
    buildLogMessage(ERROR, this, code, msg)
