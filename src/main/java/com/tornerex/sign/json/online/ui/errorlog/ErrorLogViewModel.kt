/*
 * Holds the stored error logs and a save-status message for the UI, each exposed as read-only
 * LiveData. The list loads once when the view model is created. Every successful save triggers a
 * reload so observers see the new entry, while a failed save only changes the status text.
 */
package com.tornerex.sign.json.online.ui.errorlog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tornerex.sign.json.online.data.local.entity.ErrorLogEntity
import com.tornerex.sign.json.online.domain.usecase.errorlog.GetErrorLogsUseCase
import com.tornerex.sign.json.online.domain.usecase.errorlog.SaveErrorLogUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ErrorLogViewModel @Inject constructor(
    private val saveErrorLogUseCase: SaveErrorLogUseCase,
    private val getErrorLogsUseCase: GetErrorLogsUseCase
) : ViewModel() {

    private val _logs = MutableLiveData<List<ErrorLogEntity>>()
    val logs: LiveData<List<ErrorLogEntity>> get() = _logs

    private val _status = MutableLiveData<String>()
    val status: LiveData<String> get() = _status

    init {
        loadErrors()
    }

    fun loadErrors() {
        viewModelScope.launch {
            val result = getErrorLogsUseCase()
            _logs.postValue(result)
        }
    }

    fun logError(errorMessage: String) {
        viewModelScope.launch {
            try {
                saveErrorLogUseCase(errorMessage)
                _status.postValue("Log error berhasil disimpan.")
                // The reload runs only after the save returns without throwing, so a failed write
                // never refreshes the list.
                loadErrors()
            } catch (e: Exception) {
                // Any exception from the save becomes a status message that includes its text
                // instead of propagating.
                _status.postValue("Gagal menyimpan log: ${e.message}")
            }
        }
    }
}
