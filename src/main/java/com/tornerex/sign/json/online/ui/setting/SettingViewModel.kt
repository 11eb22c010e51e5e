/*
 * Drives a settings screen: it publishes log transactions from SettingUseCase, a once-per-second
 * snapshot of network traffic and memory, and a preset total-data string. The init block starts a
 * coroutine loop on viewModelScope that calls updateNetworkUsage and then updateMemoryInfo every
 * second until the scope is cancelled. Network figures come from NetworkUsageManager readings for
 * all, Wi-Fi and mobile traffic, held in four running totals that reset when the start-of-day
 * timestamp changes. Log fetches run in their own coroutines and publish either results or an
 * error message. The text from setInitialTotalDataUse is copied into every network snapshot, so it
 * appears on the next tick after it is set.
 */
package com.tornerex.sign.json.online.ui.setting

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tornerex.sign.json.online.data.local.entity.LogEntity
import com.tornerex.sign.json.online.domain.model.NetworkUsageDisplay
import com.tornerex.sign.json.online.domain.model.network.PingModel
import com.tornerex.sign.json.online.domain.usecase.setting.SettingUseCase
import com.tornerex.sign.json.online.network.TornerexResponse
import com.tornerex.sign.json.online.utils.DateUtils
import com.tornerex.sign.json.online.utils.MemoryUtils
import com.tornerex.sign.json.online.utils.NetworkUtils
import com.tornerex.sign.json.online.utils.ext.orNull
import com.tornerex.sign.json.online.utils.ext.toLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dev.jahidhasanco.networkusage.NetSpeed
import dev.jahidhasanco.networkusage.NetworkType
import dev.jahidhasanco.networkusage.NetworkUsageManager
import dev.jahidhasanco.networkusage.Util
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Hilt supplies the Application and SettingUseCase; app stays public and is the context used for
 * the usage manager and memory readings.
 */
@HiltViewModel
class SettingViewModel @Inject constructor(
    val app: Application,
    private val settingUseCase: SettingUseCase
) : ViewModel() {
    private val _isLoading = MutableLiveData<Boolean>()
    private val _logTransaction = MutableLiveData<List<LogEntity>>()
    private val _logTransactionNoLimit = MutableLiveData<List<LogEntity>>()
    private val _errorLog = MutableLiveData<String>()
    private val _pingModel = MutableLiveData<TornerexResponse<PingModel>>()

    val logTransaction: LiveData<List<LogEntity>> = _logTransaction.toLiveData()
    val isLoading: LiveData<Boolean> = _isLoading.toLiveData()
    val errorLog: LiveData<String> = _errorLog.toLiveData()
    val logTransactionNoLimit: LiveData<List<LogEntity>> = _logTransactionNoLimit.toLiveData()
    val pingResult: LiveData<TornerexResponse<PingModel>> = _pingModel.toLiveData()

    private val _networkUsage = MutableLiveData<NetworkUsageDisplay>()
    val networkUsage: LiveData<NetworkUsageDisplay> = _networkUsage

    private val _memoryInfo = MutableLiveData<String>()
    val memoryInfo: LiveData<String> = _memoryInfo // MemoryInfo as a formatted string



    /**
     * Running byte totals per network and direction; they are reset to zero whenever the day
     * changes.
     */
    private var totalWifiDownload: Long = 0
    private var totalWifiUpload: Long = 0
    private var totalMobileDownload: Long = 0
    private var totalMobileUpload: Long = 0
    /**
     * Built once when the ViewModel is constructed, with the subscriber id taken from Util for the
     * application context.
     */
    private val networkUsageManager: NetworkUsageManager =
        NetworkUsageManager(app.applicationContext, Util.getSubscriberId(app.applicationContext))

    private val _totalDataUseFinal = MutableLiveData<String>()
    private val totalDataUseFinal: LiveData<String> = _totalDataUseFinal
    /**
     * Start-of-day timestamp of the last tick; a different value on a later tick means a new day
     * has begun.
     */
    private var currentDateMillis: Long = DateUtils.getStartOfDayMillis()

    init {
        startMonitoring()

    }

    /**
     * The formatted text is shown only when the next one-second snapshot is built, not at once.
     */
    fun setInitialTotalDataUse(totalData: Long) {
        val totalDataString = NetworkUtils.formatDataUsage(totalData)
        _totalDataUseFinal.value = totalDataString
    }

    fun fetchItemLog() {
        viewModelScope.launch {
            // The flag is set before the call and cleared in finally, so it returns to false on
            // both success and failure.
            _isLoading.value = true
            try {
                val result = settingUseCase.fetchLogItemsLimit5()
                _logTransaction.value = result
            } catch (e: Exception) {
                _errorLog.value = "Error fetching data: ${e.message}"
                e.printStackTrace()
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun fetchAllLogData() {
        viewModelScope.launch {
            try {
                val result = settingUseCase.fetchLogItem()
                _logTransactionNoLimit.value = result
            } catch (e: Exception) {
                // Unlike fetchItemLog, this fetch leaves isLoading alone and prints no stack
                // trace.
                _errorLog.value = "Error fetching all data: ${e.message}"
            }
        }
    }

    fun startMonitoring() {
        viewModelScope.launch {
            // isActive turns false when viewModelScope is cancelled as the ViewModel is cleared,
            // which ends the loop.
            while (isActive) {
                updateNetworkUsage()
                updateMemoryInfo()
                // Update every second
                delay(1000)
            }
        }
    }


    fun updateNetworkUsage() {
        // Get real-time network usage data
        val usageNow = networkUsageManager.getUsageNow(NetworkType.ALL)
        // Wi-Fi and mobile are read separately from the ALL reading, which feeds only the current
        // speed.
        val usageNowWifi = networkUsageManager.getUsageNow(NetworkType.WIFI)
        val usageNowMobile = networkUsageManager.getUsageNow(NetworkType.MOBILE)


        // Calculate current network speeds
        val speedList = NetSpeed.calculateSpeed(usageNow.timeTaken, usageNow.downloads, usageNow.uploads)

        // Reset downloads and uploads if the day has changed
        val newDateMillis = DateUtils.getStartOfDayMillis()
        // On a new day all four totals go to zero, so the next deltas equal the full current
        // readings.
        if (newDateMillis != currentDateMillis) {
            // Reset daily totals at the start of a new day
            totalWifiDownload = 0
            totalWifiUpload = 0
            totalMobileDownload = 0
            totalMobileUpload = 0
            currentDateMillis = newDateMillis
        }

        // Calculate the delta between the current and previous usage
        val deltaWifiDownload = usageNowWifi.downloads
        // Each delta is the traffic the manager reports for the interval since its previous
        // reading.
        val deltaWifiUpload = usageNowWifi.uploads
        val deltaMobileDownload = usageNowMobile.downloads
        val deltaMobileUpload = usageNowMobile.uploads

        // Update the total usage values
        totalWifiDownload += deltaWifiDownload
        // After these additions each total holds the traffic accumulated since the last reset.
        totalWifiUpload += deltaWifiUpload
        totalMobileDownload += deltaMobileDownload
        totalMobileUpload += deltaMobileUpload



        // Update the UI with these metrics; index 0 of speedList gives the current speed
        _networkUsage.value = NetworkUsageDisplay(
            wifiDataDownloadUse = "${totalWifiDownload} B",
            wifiDataUploadUse = "${totalWifiUpload} B",
            mobileDataDownloadUse = "${totalMobileDownload} B",
            mobileDataUploadUse = "${totalMobileUpload} B",
            currentSpeed = "${speedList[0].speed}${speedList[0].unit}",
            totalUseDataTransaction = totalDataUseFinal.value.orNull(),
        )

    }


    /**
     * Runs on every monitoring tick and replaces the whole memory string with the formatted text
     * from MemoryUtils.
     */
    fun updateMemoryInfo() {
        _memoryInfo.value = MemoryUtils.updateMemoryInfo(app.applicationContext)
    }
}
