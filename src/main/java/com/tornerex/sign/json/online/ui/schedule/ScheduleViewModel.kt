/*
 * Loads a signage device's schedule, and one layout's XML and media list, from three repositories
 * for the UI to observe. Each request launches a coroutine in viewModelScope, so it is cancelled
 * when the ViewModel is cleared. Each one writes a StateFlow or LiveData loading flag, then posts
 * either the success payload or the error message to its own LiveData. requestScheduled takes a
 * hardware key request body. fetchParallel starts the layout and media requests together for one
 * layout id.
 */
package com.tornerex.sign.json.online.ui.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tornerex.sign.json.online.data.repository.account.AccountRepository
import com.tornerex.sign.json.online.data.repository.layout.xml.LayoutRepository
import com.tornerex.sign.json.online.data.repository.media.MediaRepository
import com.tornerex.sign.json.online.domain.model.Media
import com.tornerex.sign.json.online.domain.model.Scheduled
import com.tornerex.sign.json.online.network.TornerexResponse
import com.tornerex.sign.json.online.utils.progress.LoadingState
import com.tornerex.sign.json.online.utils.MultiPartUtils
import com.tornerex.sign.json.online.utils.toLiveData

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import okhttp3.RequestBody

/**
 * Dependencies come through constructor injection, so the ViewModel factory must supply all three
 * repositories.
 */
@HiltViewModel
class ScheduleViewModel @Inject constructor(
    private val repository: AccountRepository,
    private val repositoryLayout: LayoutRepository,
    private val repositoryMedia: MediaRepository,
) : ViewModel() {

    /**
     * Starts at NOTHING. A request moves it to PROGRESS_LOADING, then to PROGRESS_STOP on either
     * outcome.
     */
    private val _isLoadingSchedule = MutableStateFlow(LoadingState.NOTHING)
    val isLoadingSchedule: StateFlow<LoadingState> = _isLoadingSchedule.asStateFlow()

    /**
     * Holds the result list from the schedule response's data. It has no value until the first
     * successful call.
     */
    private val _scheduledData = MutableLiveData<List<Scheduled.Result>>()
    val scheduledData: LiveData<List<Scheduled.Result>> = _scheduledData.toLiveData()

    private val _errorScheduled = MutableLiveData<String>()
    val errorScheduled: LiveData<String> = _errorScheduled.toLiveData()

    private val _isLoadingLayout = MutableStateFlow(LoadingState.NOTHING)
    val isLoadingLayout: StateFlow<LoadingState> = _isLoadingLayout.asStateFlow()

    /**
     * Holds the layout XML as the raw string the repository returns, without parsing.
     */
    private val _layoutData = MutableLiveData<String>()
    val layoutData: LiveData<String> = _layoutData.toLiveData()

    private val _errorLayout = MutableLiveData<String>()
    val errorLayout: LiveData<String> = _errorLayout.toLiveData()

    private val _isLoadingMedia = MutableStateFlow(LoadingState.NOTHING)
    val isLoadingMedia: StateFlow<LoadingState> = _isLoadingMedia.asStateFlow()

    private val _layoutMedia = MutableLiveData<List<Media>>()
    val layoutMedia: LiveData<List<Media>> = _layoutMedia.toLiveData()

    private val _errorMedia = MutableLiveData<String>()
    val errorMedia: LiveData<String> = _errorMedia.toLiveData()

    private val _isLoadingParallel = MutableLiveData<Boolean>()
    val isLoadingParallel: LiveData<Boolean> = _isLoadingParallel.toLiveData()

    /**
     * The flag is set before launch, so observers see PROGRESS_LOADING at once, before the network
     * call suspends.
     */
    fun requestScheduled(hardwareKey: RequestBody) {
        _isLoadingSchedule.value = LoadingState.PROGRESS_LOADING

        viewModelScope.launch {
            // The current layout id part is sent empty: this screen shows no layout of its own.
            val response = repository.requestSchedule(hardwareKey, MultiPartUtils.createPartFromString(""))
            when (response) {
                is TornerexResponse.Success -> {
                    // PROGRESS_STOP is written before the data, so a collector that reacts to the
                    // stop already finds the loading phase over.
                    _isLoadingSchedule.value = LoadingState.PROGRESS_STOP
                    _scheduledData.value = response.data.schedule
                }
                is TornerexResponse.Error -> {
                    // The error branch also stops loading, so the progress state never stays on
                    // after a failed call.
                    _isLoadingSchedule.value = LoadingState.PROGRESS_STOP
                    _errorScheduled.value = response.message
                }
                // A reply with no schedule (EmptyLayout) ends the loading with nothing to list.
                else -> _isLoadingSchedule.value = LoadingState.PROGRESS_STOP
            }
        }
    }

    /**
     * Sets isLoadingParallel to true on the calling thread, then starts both fetches for the same
     * layout id.
     */
    fun fetchParallel(layoutId: RequestBody) {
        _isLoadingParallel.value = true

        viewModelScope.launch {
            try {
                // fetchLayoutXml and fetchMedia each launch their own viewModelScope coroutine and
                // return at once, so wait on the jobs they return before clearing the flag.
                val layoutJob = fetchLayoutXml(layoutId)
                val layoutMediaJob = fetchMedia(layoutId)
                layoutJob.join()
                layoutMediaJob.join()

                _isLoadingParallel.value = false
            } catch (exception: Exception) {
                _isLoadingParallel.value = false
            }
        }
    }

    /**
     * Each call starts an independent coroutine. If calls overlap, whichever response arrives last
     * sets layoutData.
     */
    fun fetchLayoutXml(layoutId: RequestBody): Job {
        return viewModelScope.launch {
            val response = repositoryLayout.requestLayoutXml(layoutId)
            when (response) {
                is TornerexResponse.Success -> {
                    val data = response.data
                    _layoutData.value = data
                }
                is TornerexResponse.Error -> {
                    _errorLayout.value = response.message
                }
                else -> {}
            }
        }
    }

    /**
     * Like fetchLayoutXml, this keeps no loading flag of its own. A successful result replaces the
     * whole media list.
     */
    fun fetchMedia(layoutId: RequestBody): Job {
        return viewModelScope.launch {
            val response = repositoryMedia.requestMedia(layoutId)
            when (response) {
                is TornerexResponse.Success -> {
                    val data = response.data
                    _layoutMedia.value = data
                }
                is TornerexResponse.Error -> {
                    _errorMedia.value = response.message
                }
                else -> {}
            }
        }
    }

}
