/*
 * The helpers RegisterOnlineActivity calls with itself as argument, written from their callers
 * (they were missing from the first commit): the collectors of the view model's loading and
 * user-data flows, the callback of the Generate button's MAC address lookup, and the routines
 * launched after an error and after a completed registration. The user-data collector hands every
 * value to handleSuccessRegister, which ignores the flow's empty start value and any reply without
 * a hardware key. The routines report the outcome through the activity's FirebaseAnalytics, which
 * initView sets and nothing in the activity itself reads.
 */
package com.tornerex.sign.json.online.ui.registeronline

import com.tornerex.sign.json.databinding.ActivityRegisterOnlineBinding
import com.tornerex.sign.json.online.data.local.utils.buildErrorMessage
import com.tornerex.sign.json.online.domain.model.RegisterOnline
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.ext.showSnackBarError
import com.tornerex.sign.json.online.utils.firebase.analytics.AnalyticsUtils
import com.tornerex.sign.json.online.utils.network.ConnectionCheckCallback
import com.tornerex.sign.json.online.utils.progress.LoadingState
import kotlinx.coroutines.flow.FlowCollector

/** Shows the progress dialog while a request runs and hides it when the request ends. */
internal fun loadingCollector(activity: RegisterOnlineActivity) =
    FlowCollector<LoadingState> { state ->
        when (state) {
            LoadingState.PROGRESS_LOADING -> activity.showProgressLoading()
            LoadingState.PROGRESS_STOP -> activity.hideProgressLoading()
            LoadingState.NOTHING -> Unit
        }
    }

/** Passes each registration reply to handleSuccessRegister. */
internal fun userDataCollector(activity: RegisterOnlineActivity) =
    FlowCollector<RegisterOnline> { data ->
        activity.handleSuccessRegister(data)
    }

/**
 * Puts the address MacAddressUtil found into the MAC address field; a failed lookup empties the
 * field, logs the reason and shows it in a snackbar.
 */
internal fun macAddressCallback(
    activity: RegisterOnlineActivity,
    binding: ActivityRegisterOnlineBinding
) = object : ConnectionCheckCallback {
    override fun onConnectionCheckSuccess(macAddress: String) {
        binding.tvMacAddress.text = macAddress
    }

    override fun onConnectionCheckFailed(message: String) {
        binding.tvMacAddress.text = ""
        LogUtils.setLogData(
            activity,
            buildErrorMessage(RegisterOnlineActivity::class, "macAddressCallback", message)
        )
        binding.root.showSnackBarError(message, 0)
    }
}

/** Reports a refused or failed registration, with the reason shown to the user. */
internal fun observeErrorRoutine(errorMessage: String, activity: RegisterOnlineActivity) {
    AnalyticsUtils.trackEvent(
        activity.firebaseAnalytics,
        RegisterOnlineActivity::class.java,
        "REGISTER_FAILED",
        mapOf("Error_Message" to errorMessage)
    )
}

/** Reports a completed registration with the registered display name and device id. */
internal fun handleSuccessRegisterRoutine(data: RegisterOnline, activity: RegisterOnlineActivity) {
    AnalyticsUtils.trackEvent(
        activity.firebaseAnalytics,
        RegisterOnlineActivity::class.java,
        "REGISTER_SUCCESS",
        mapOf(
            "Display_Name" to data.result.displayName,
            "Device_ID" to data.result.deviceId
        )
    )
}
