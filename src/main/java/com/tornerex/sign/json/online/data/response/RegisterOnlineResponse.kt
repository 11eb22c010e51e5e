/*
 * Gson model of the licence registration reply (lic7/syncdroid). status is "error" on refusal,
 * with the reason in description; otherwise result carries the registered player. The JSON names
 * of the result and sync fields are those of the older RegisterTemplateResponse for the same
 * endpoint (exp_date, module_name, hardwarekey, display_name, AOLicense).
 */
package com.tornerex.sign.json.online.data.response

import com.google.gson.annotations.SerializedName

data class RegisterOnlineResponse(
    @SerializedName("description")
    val description: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("result")
    val result: ResultResponse?,

    @SerializedName("error")
    val error: List<Any>?
) {
    data class ResultResponse(
        @SerializedName("clientAddress")
        val clientAddress: String?,

        @SerializedName("display_name")
        val displayName: String?,

        @SerializedName("email")
        val email: String?,

        @SerializedName("exp_date")
        val expDateUnderscore: String?,

        @SerializedName("expDate")
        val expDate: String?,

        @SerializedName("hardwarekey")
        val hardwareKey: String?,

        @SerializedName("lastAccessed")
        val lastAccessed: String?,

        @SerializedName("license")
        val license: String?,

        @SerializedName("module")
        val module: String?,

        @SerializedName("module_name")
        val moduleName: String?,

        @SerializedName("platform")
        val platform: String?,

        @SerializedName("sync")
        val sync: SyncResponse?,

        @SerializedName("deviceId")
        val deviceId: String?
    )

    data class SyncResponse(
        @SerializedName("AOLicense")
        val aOLicense: String?,

        @SerializedName("active")
        val active: Int?,

        @SerializedName("displayId")
        val displayId: Int?,

        @SerializedName("firstActivatedDate")
        val firstActivatedDate: String?
    )
}
