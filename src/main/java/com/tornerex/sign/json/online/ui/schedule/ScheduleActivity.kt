/*
 * Loads a list of scheduled entries on start and on swipe refresh, shows them in a vertical list,
 * and when an entry is tapped asks the view model to fetch that entry's layout and media in
 * parallel. Results come back through the view model. Loading flows are collected in
 * lifecycleScope, and LiveData observers pass the layout text and the media list to StorageUtils
 * to be written to local storage, with a toast reporting each outcome. Every loading source drives
 * the same progress indicator, so whichever source reports last decides whether it is visible.
 */
package com.tornerex.sign.json.online.ui.schedule

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.sign.json.databinding.ActivityScheduleBinding
import com.tornerex.sign.json.online.domain.model.Media
import com.tornerex.sign.json.online.domain.model.Scheduled
import com.tornerex.sign.json.online.ui.schedule.adapter.HeaderScheduleAdapter
import com.tornerex.sign.json.online.utils.progress.LoadingState
import com.tornerex.sign.json.online.utils.MultiPartUtils
import com.tornerex.sign.json.online.utils.PermissionUtils
import com.tornerex.sign.json.online.utils.StorageUtils
import com.tornerex.sign.json.online.utils.download.DownloadUtils
import com.tornerex.sign.json.online.utils.orNull
import com.tornerex.sign.json.online.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import okhttp3.RequestBody

@AndroidEntryPoint
@Deprecated("this is class not use")
class ScheduleActivity :
    Hilt_ScheduleActivity<ActivityScheduleBinding>() {
    private val viewModel: ScheduleViewModel by viewModels()
    private val adapter: HeaderScheduleAdapter by lazy { HeaderScheduleAdapter() }
    private var hardwareKey: String = ""
    private val downloader: DownloadUtils by lazy { DownloadUtils(this) }
    /**
     * Assigned only in the item click handler, just before fetchParallel uses it.
     */
    private lateinit var layoutId: RequestBody

    override fun getViewBinding() = ActivityScheduleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showActionBar()
        // The permission request does not block, so initData runs straight after it even while the
        // permission dialog is still open.
        checkPermission()
        initData()
        initView()
    }

    private fun initData() {
        hardwareKey = intent.getStringExtra(KEY_HARDWARE_DATA).orNull("")
        // The schedule request sends the hardware key read from the intent.
        val ini = MultiPartUtils.createPartFromString(hardwareKey)
        viewModel.requestScheduled(ini)
    }

    private fun checkPermission() {
        if (!PermissionUtils.isPermissionStorageGranted(this)) {
            PermissionUtils.requestPermissionStorageAndCamera(this)
        }
    }

    /**
     * The four loading sources call show and hide independently. For example, if the schedule
     * finishes while media is still loading, the indicator is hidden even though the media work is
     * still running.
     */
    override fun subscribeToLiveData() = with(viewModel) {
        lifecycleScope.launch {
            isLoadingSchedule.collect {
                if (it == LoadingState.PROGRESS_LOADING) {
                    showProgressLoading()
                } else {
                    hideProgressLoading()
                }
            }
        }
        scheduledData.observe(this@ScheduleActivity) { s ->
            handleScheduleData(s)
        }

        viewModel.errorScheduled.observe(this@ScheduleActivity) {
            showToast(it)
        }

        observeLayoutXml()
        observeMedia()
        viewModel.isLoadingParallel.observe(this@ScheduleActivity) { isLoading ->
            if (isLoading) {
                showProgressLoading()
            } else {
                hideProgressLoading()
            }
        }
    }

    private fun observeMedia() {
        lifecycleScope.launch {
            viewModel.isLoadingMedia.collect { loadingState ->
                if (loadingState == LoadingState.PROGRESS_LOADING) {
                    showProgressLoading()
                } else {
                    hideProgressLoading()
                }
            }
        }
        viewModel.layoutMedia.observe(this@ScheduleActivity) {
            handleMediaData(it)
        }
        viewModel.errorMedia.observe(this@ScheduleActivity) {
            showToast(it)
        }
    }

    private fun observeLayoutXml() {
        lifecycleScope.launch {
            viewModel.isLoadingLayout.collect { loadingState ->
                if (loadingState == LoadingState.PROGRESS_LOADING) {
                    showProgressLoading()
                } else {
                    hideProgressLoading()
                }
            }
        }
        viewModel.layoutData.observe(this@ScheduleActivity) {
            handleLayoutXml(it)
        }
        viewModel.errorLayout.observe(this@ScheduleActivity) {
            Log.d("CheckValuenya", "errorLayout: $it")
            showToast(it)
        }
    }

    private fun handleMediaData(data: List<Media>) {
        for (item in data) {
        }
        // The callback receives a message and a success flag, and both are shown together in one
        // toast.
        StorageUtils.saveListToJsonFile(data) { message, success ->
            showToast("$message , $success")
        }
    }

    private fun handleLayoutXml(data: String) {
        // Only the callback's message is shown to the user; the success flag is only logged.
        StorageUtils.saveXmlToLocalStorage(data) { message, success ->
            showToast(message)
            if (success) {
                Log.d("CheckValueXML", "handleLayoutXml: $success")
            } else {
                Log.d("CheckValueXML", "handleLayoutXml: $success")
            }
        }
    }

    private fun handleScheduleData(it: List<Scheduled.Result>) {
        // A new layout manager is created on every emission, but the same lazily created adapter
        // is attached again. This keeps the click listener that initView set on it.
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvSchedule.layoutManager = layoutManager
        binding.rvSchedule.adapter = adapter
        adapter.submitList(it)
    }

    private fun initView() = with(binding) {
        swipeRefresh.setOnRefreshListener {
            // The swipe spinner is stopped at once, because progress is shown by the loading
            // observers instead.
            swipeRefresh.isRefreshing = false
            initData()
        }

        // on item click, fetch the selected layout
        adapter.onItemClick = {
            showToast(it.layoutID.toString())
            // The tapped entry's layoutID is wrapped as a multipart text part. fetchParallel's
            // results then arrive through observeLayoutXml and observeMedia.
            layoutId = MultiPartUtils.createPartFromString(it.layoutID.toString())
            viewModel.fetchParallel(layoutId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Intent extra key from which initData reads hardwareKey.
         */
        const val KEY_HARDWARE_DATA = "key_hardware_data"
    }
}
