/*
 * App-wide holders for the objects TornerexSignApp gets from Hilt, for code that Hilt does not
 * build (the WorkManager workers read them as properties, `_accountRepository.value`).
 * TornerexSignApp.onCreate fills them through the get_ functions at the bottom, so until then each
 * holds null (false for _isPlayerRunning, no value for _context). _context is a MutableLiveData
 * because its readers go through toLiveData(); _isPlayerRunning is read as a plain Boolean.
 */
package com.tornerex.sign.json.online.di

import android.content.Context
import android.media.projection.MediaProjectionManager
import androidx.lifecycle.MutableLiveData
import com.tornerex.sign.json.online.data.local.repository.proofofplay.POPDataRepository
import com.tornerex.sign.json.online.data.local.repository.proofofplay.ProofOfPlayRepository
import com.tornerex.sign.json.online.data.repository.account.AccountRepository
import com.tornerex.sign.json.online.data.repository.error.ErrorRepository
import com.tornerex.sign.json.online.data.repository.layout.mapping.LayoutMappingRepository
import com.tornerex.sign.json.online.data.repository.layout.xml.LayoutRepository
import com.tornerex.sign.json.online.data.repository.proofofplay.POPRepository
import com.tornerex.sign.json.online.data.repository.setting.SettingRepository
import kotlinx.coroutines.flow.MutableStateFlow

val _accountRepository: MutableStateFlow<AccountRepository?> = MutableStateFlow(null)
val _layoutRepository: MutableStateFlow<LayoutRepository?> = MutableStateFlow(null)
val _layoutMappingRepository: MutableStateFlow<LayoutMappingRepository?> = MutableStateFlow(null)
val _context: MutableLiveData<Context> = MutableLiveData()
val _mediaProjectionManager: MutableStateFlow<MediaProjectionManager?> = MutableStateFlow(null)
val _proofOfPlayRepository: MutableStateFlow<ProofOfPlayRepository?> = MutableStateFlow(null)
val _popDataRepository: MutableStateFlow<POPDataRepository?> = MutableStateFlow(null)
val _popRepository: MutableStateFlow<POPRepository?> = MutableStateFlow(null)
val _settingRepository: MutableStateFlow<SettingRepository?> = MutableStateFlow(null)
val _errorLogRepository: MutableStateFlow<ErrorRepository?> = MutableStateFlow(null)
val _isPlayerRunning: MutableStateFlow<Boolean> = MutableStateFlow(false)

/*
 * TornerexSignApp reaches the same holders as get_x(), the JVM names of the getters above. Kotlin
 * source cannot call a property getter by that name, so these functions return the holders; their
 * @JvmName keeps them from clashing with the getters in this file's class.
 */
@JvmName("accountRepositoryHolder")
fun get_accountRepository(): MutableStateFlow<AccountRepository?> = _accountRepository

@JvmName("layoutRepositoryHolder")
fun get_layoutRepository(): MutableStateFlow<LayoutRepository?> = _layoutRepository

@JvmName("layoutMappingRepositoryHolder")
fun get_layoutMappingRepository(): MutableStateFlow<LayoutMappingRepository?> = _layoutMappingRepository

@JvmName("contextHolder")
fun get_context(): MutableLiveData<Context> = _context

@JvmName("mediaProjectionManagerHolder")
fun get_mediaProjectionManager(): MutableStateFlow<MediaProjectionManager?> = _mediaProjectionManager

@JvmName("proofOfPlayRepositoryHolder")
fun get_proofOfPlayRepository(): MutableStateFlow<ProofOfPlayRepository?> = _proofOfPlayRepository

@JvmName("popDataRepositoryHolder")
fun get_popDataRepository(): MutableStateFlow<POPDataRepository?> = _popDataRepository

@JvmName("popRepositoryHolder")
fun get_popRepository(): MutableStateFlow<POPRepository?> = _popRepository

@JvmName("settingRepositoryHolder")
fun get_settingRepository(): MutableStateFlow<SettingRepository?> = _settingRepository

@JvmName("errorLogRepositoryHolder")
fun get_errorLogRepository(): MutableStateFlow<ErrorRepository?> = _errorLogRepository

@JvmName("isPlayerRunningHolder")
fun get_isPlayerRunning(): MutableStateFlow<Boolean> = _isPlayerRunning
