/*
 * Maps each constant to a string key held in value, which differs from the constant's own name.
 */
package com.tornerex.sign.json.online.domain.model.network

enum class NetworkNativeModuleKeys(val value: String) {
    STA_TORNEREX("STA_URL"),
    DEV_TORNEREX("DEV_URL"),
    PROD_TORNEREX("PROD_URL"),
    DEV_BAP_TORNEREX("DEV_BAP_URL")
}
