/*
 * Converts a RegisterOnlineResponse into RegisterOnline across three levels: toRegister calls
 * toResult on the result, and toResult calls toSync on its sync. Every scalar passes through
 * orNull. A missing nested object is replaced by an instance built with no arguments, so result
 * and sync are never null.
 */
package com.tornerex.sign.json.online.data.mapper

import com.tornerex.sign.json.online.data.response.RegisterOnlineResponse
import com.tornerex.sign.json.online.domain.model.RegisterOnline
import com.tornerex.sign.json.online.utils.ext.orNull

fun RegisterOnlineResponse.toRegister(): RegisterOnline {
    // A null error list becomes an empty list; otherwise map copies the elements into a new list.
    return RegisterOnline(
        description = this.description.orNull(),
        result = this.result?.toResult() ?: RegisterOnline.Result(),
        status = this.status.orNull(),
        message = this.message.orNull(),
        error = this.error?.map { it } ?: emptyList()
    )
}

/**
 * Kotlin picks this toResult over the DeviceIdItemResponse one in the same package by its receiver
 * type.
 */
fun RegisterOnlineResponse.ResultResponse.toResult(): RegisterOnline.Result {
    return RegisterOnline.Result(
        clientAddress = this.clientAddress.orNull(),
        displayName = this.displayName.orNull(),
        email = this.email.orNull(),
        expDateUnderscore = this.expDateUnderscore.orNull(),
        expDate = this.expDate.orNull(),
        hardwareKey = this.hardwareKey.orNull(),
        lastAccessed = this.lastAccessed.orNull(),
        license = this.license.orNull(),
        module = this.module.orNull(),
        moduleName = this.moduleName.orNull(),
        platform = this.platform.orNull(),
        sync = this.sync?.toSync() ?: RegisterOnline.Sync(),
        deviceId = this.deviceId.orNull()
    )
}

fun RegisterOnlineResponse.SyncResponse.toSync(): RegisterOnline.Sync {
    // The response's aOLicense fills the model's aoLicense.
    return RegisterOnline.Sync(
        aoLicense = this.aOLicense.orNull(),
        active = this.active.orNull(),
        displayId = this.displayId.orNull(),
        firstActivatedDate = this.firstActivatedDate.orNull()
    )
}
