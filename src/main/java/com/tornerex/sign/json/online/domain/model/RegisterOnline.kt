/*
 * Domain model of the licence registration reply: status and description of the request, and the
 * registered player (result) with its licence and sync record. Every level can be built empty, as
 * screens and the stored copy in preferences (Gson JSON) need.
 */
package com.tornerex.sign.json.online.domain.model

data class RegisterOnline(
    val description: String = "",
    val result: Result = Result(),
    val status: String = "",
    val message: String = "",
    val error: List<Any> = emptyList(),
) {
    data class Result(
        val clientAddress: String = "",
        val displayName: String = "",
        val email: String = "",
        val expDateUnderscore: String = "",
        val expDate: String = "",
        val hardwareKey: String = "",
        val lastAccessed: String = "",
        val license: String = "",
        val module: String = "",
        val moduleName: String = "",
        val platform: String = "",
        val sync: Sync = Sync(),
        val deviceId: String = "",
    )

    data class Sync(
        val aoLicense: String = "",
        val active: Int = 0,
        val displayId: Int = 0,
        val firstActivatedDate: String = "",
    )
}
