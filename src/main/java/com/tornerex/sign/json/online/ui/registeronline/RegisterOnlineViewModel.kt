/*
 * Drives online registration. The caller passes a request body, a cloud flag and an optional base
 * URL, and the outcome is published through separate loading, error and user-data streams. Each
 * request switches loading to progress and times the call with a performance trace. On either
 * outcome it stops loading and closes the trace with success or error attributes. The user-data
 * flow starts from an empty RegisterOnline, so collectors always have a value.
 */
package com.tornerex.sign.json.online.ui.registeronline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tornerex.sign.json.online.data.repository.account.AccountRepository
import com.tornerex.sign.json.online.domain.model.RegisterOnline
import com.tornerex.sign.json.online.network.TornerexResponse
import com.tornerex.sign.json.online.utils.NetworkUtils
import com.tornerex.sign.json.online.utils.ext.orNull
import com.tornerex.sign.json.online.utils.ext.toLiveData
import com.tornerex.sign.json.online.utils.firebase.perfomance.FirebasePerformanceUtils
import com.tornerex.sign.json.online.utils.progress.LoadingState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RegisterOnlineViewModel @Inject constructor(
    private val repository: AccountRepository
) : ViewModel() {
    private val _stateLoading = MutableStateFlow(LoadingState.NOTHING)
    val stateLoading: StateFlow<LoadingState> = _stateLoading.asStateFlow()

    private val _stateError = MutableLiveData<String>()
    val stateError: LiveData<String> = _stateError.toLiveData()

    private val _userDataState = MutableStateFlow(RegisterOnline())
    val userDataState: StateFlow<RegisterOnline> = _userDataState.asStateFlow()

    fun requestRegister(body: String, isCloud: Boolean, baseUrl: String) {
        // This is set before the coroutine launches, so the UI shows progress immediately, even
        // before the repository call is scheduled.
        _stateLoading.value = LoadingState.PROGRESS_LOADING

        // The trace starts outside the coroutine, so the measured span runs from the moment of the
        // request to the moment the response is handled.
        val trace = FirebasePerformanceUtils.startTrace(TRACE_REQUEST_REGISTER)
        val environment = NetworkUtils.readEnvironment()
        val defaultBaseUrl = NetworkUtils.getBaseUrlTornerex(environment, false)
        // An empty baseUrl falls back to the environment default. For example, "" becomes
        // defaultBaseUrl, while any non-empty value is used unchanged.
        val updateBaseUrl = baseUrl.ifEmpty { defaultBaseUrl }

        viewModelScope.launch {
            when (val response = repository.requestRegister(body, isCloud, updateBaseUrl)) {
                is TornerexResponse.Success -> {
                    // In both branches loading stops before the result is published, so observers
                    // never see progress alongside a delivered result.
                    _stateLoading.value = LoadingState.PROGRESS_STOP
                    _userDataState.value = response.data

                    // Stop trace with success attributes
                    val attributes = FirebasePerformanceUtils.createSuccessAttributes(response.data)
                    FirebasePerformanceUtils.stopTrace(trace, attributes)
                }
                is TornerexResponse.Error -> {
                    _stateLoading.value = LoadingState.PROGRESS_STOP
                    _stateError.value = response.message

                    // Stop trace with error attributes
                    val errorAttributes = FirebasePerformanceUtils.createErrorAttributes(response.message.orNull())
                    FirebasePerformanceUtils.stopTrace(trace, errorAttributes)
                }
                else -> {
                    // Empty (a reply with no result): loading stops and the trace ends; nothing
                    // is published.
                    _stateLoading.value = LoadingState.PROGRESS_STOP
                    FirebasePerformanceUtils.stopTrace(trace)
                }
            }
        }
    }

    companion object {
        private const val TRACE_REQUEST_REGISTER = "requestRegister_trace"
    }
}
