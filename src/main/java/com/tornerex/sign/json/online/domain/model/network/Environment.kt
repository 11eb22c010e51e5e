/*
 * Four named environment constants with no attached values, so their declaration order fixes each
 * ordinal.
 */
package com.tornerex.sign.json.online.domain.model.network

enum class Environment {
    Development,
    Dev_Bap,
    Staging,
    Production
}
