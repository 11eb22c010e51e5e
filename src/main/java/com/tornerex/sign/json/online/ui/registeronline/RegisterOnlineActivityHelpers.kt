/*
 * The helpers RegisterOnlineActivity calls with itself as argument, written from their callers
 * (they were missing from the first commit): the collectors of the view model's loading and
 * user-data flows, the callback of the Generate button's MAC address lookup, and the routines
 * launched after an error and after a completed registration. The user-data collector hands every
 * value to handleSuccessRegister, which ignores the flow's empty start value and any reply without
 * a hardware key. The two routines have nothing left to do: their callers have already logged,
 * shown and stored the outcome, and nothing in the code names any further step.
 */
package com.tornerex.sign.json.online.ui.registeronline

import com.tornerex.sign.json.databinding.ActivityRegisterOnlineBinding
import com.tornerex.sign.json.online.data.local.utils.buildErrorMessage
import com.tornerex.sign.json.online.domain.model.RegisterOnline
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.ext.showSnackBarError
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

/**
 * Launched after observeError has logged the error, shown it in a snackbar and shown mcRoot; the
 * loading collector has already hidden the progress dialog.
 */
internal fun observeErrorRoutine(errorMessage: String, activity: RegisterOnlineActivity) {
}

/**
 * Launched after handleSuccessRegister has stored the registration and shown the Restart dialog.
 */
internal fun handleSuccessRegisterRoutine(data: RegisterOnline, activity: RegisterOnlineActivity) {
}
