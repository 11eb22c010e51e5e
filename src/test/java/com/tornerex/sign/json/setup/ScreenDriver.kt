/*
 * What the setup and settings tests do in the system's place: give the device a network, run the
 * main looper while the app's background work (WorkManager workers, IO coroutines) finishes, make
 * a content ZIP for the run, answer the app's file-picker request as the picker would, and keep
 * the app's own process exit (Runtime.exit after logout) from ending the test JVM. Also the walk
 * through Save's refusals, which both screens share.
 */
package com.tornerex.sign.json.setup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.KeyCharacterMap
import android.widget.EditText
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.tornerex.sign.json.databinding.ViewAccountInformationBinding
import com.tornerex.sign.json.online.utils.download.DownloadStatusLiveData
import com.tornerex.sign.json.online.utils.download.StatusDownload
import com.tornerex.sign.json.online.worker.utils.TornerexWorkManager
import com.tornerex.sign.json.testing.AppTestHooks
import com.tornerex.sign.json.testing.AppTestHooks.idleUntil
import java.io.File
import java.security.Permission
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

object ScreenDriver {

    /** Download/<name> on the device's external storage. */
    fun downloads(name: String): File =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name)

    /**
     * Lets the app's running workers finish, so none of them reaches for WorkManager after the
     * test, while the next test's app is being created.
     */
    fun finishRunningWork() {
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        idleUntil(what = "the running work to finish") {
            workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING)).get().isEmpty()
        }
    }

    const val REQUIRED = "This field is required"

    /** Presses Save on the settings panel (setup and settings share it); returns the toast it shows. */
    fun save(panel: ViewAccountInformationBinding): String? {
        ShadowToast.reset()
        panel.mbSaveSetting.performClick()
        AppTestHooks.idleFor(Duration.ofMillis(1100)) // past Save's debounce
        return latestToast()
    }

    /**
     * Presses Save for an online case and waits while the schedule worker polls the stub server
     * and downloads, until the download status the screen waits on says [completed]. The
     * screen's own five seconds have not passed yet.
     */
    fun saveOnlineUntil(panel: ViewAccountInformationBinding, completed: StatusDownload) {
        panel.mbSaveSetting.performClick()
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        assertEquals(1, work.getWorkInfosForUniqueWork(TornerexWorkManager.WORK_REQUEST_TAG).get().size)
        idleUntil(what = "the download status $completed") { DownloadStatusLiveData.value == completed }
    }

    /**
     * Walks Save through the cases with a field missing, as both screens check them: online sync
     * master (total players), online sync slave (IP, which takes digits and dots only, then the
     * player number), then offline single, master and slave, which ask for the ZIP first.
     * Nothing is scheduled meanwhile.
     */
    fun checkSaveRefusals(panel: ViewAccountInformationBinding) {
        panel.msSync.isChecked = true
        save(panel)
        assertEquals(REQUIRED, panel.tilTotalPlayer.error)
        panel.msSlave.isChecked = true
        panel.tieIpAddress.setText("abc")
        save(panel)
        assertEquals(REQUIRED, panel.tilIpAddress.error)
        panel.tieIpAddress.setText("")
        type(panel.tieIpAddress, "127.0.0.1x")
        save(panel)
        assertEquals("127.0.0.1", panel.tieIpAddress.text.toString())
        assertEquals(null, panel.tilIpAddress.error)
        assertEquals(REQUIRED, panel.tilNumberOfPlayer.error)
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        assertTrue(work.getWorkInfosForUniqueWork(TornerexWorkManager.WORK_REQUEST_TAG).get().isEmpty())

        val zipMissing = "Please insert your file ZIP"
        panel.msOnline.isChecked = false
        assertEquals(zipMissing, save(panel))
        panel.msSync.isChecked = true
        assertEquals(zipMissing, save(panel))
        panel.msSlave.isChecked = true
        assertEquals(zipMissing, save(panel))
    }

    /** Types the text into the field key by key, as a keyboard would. */
    fun type(field: EditText, text: String) {
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()).forEach { field.dispatchKeyEvent(it) }
    }

    /** A ZIP of the given files (name to content) in a temp folder. */
    fun zipOf(vararg files: Pair<String, ByteArray>): File {
        val zip = File.createTempFile("content", ".zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            for ((name, bytes) in files) {
                out.putNextEntry(ZipEntry(name))
                out.write(bytes)
                out.closeEntry()
            }
        }
        return zip
    }

    /** Answers the activity's latest startActivityForResult with the picked file, as the picker would. */
    fun pick(activity: Activity, file: File) {
        val request = shadowOf(activity).nextStartedActivityForResult
            ?: return fail("the screen asked for no file")
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** Attaches a ZIP of the files through the panel's file button and waits for its extraction. */
    fun attachZip(activity: Activity, panel: ViewAccountInformationBinding, vararg files: Pair<String, ByteArray>) {
        panel.mbAttachFile.performClick()
        pick(activity, zipOf(*files))
        idleUntil(what = "the ZIP extracted") { panel.tieZipName.text.toString().isNotEmpty() }
    }

    /** Text of the latest toast (ToastCustom shows its text in a TextView). */
    fun latestToast(): String? =
        (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()

    /**
     * Runs [block] with process exit turned into an ExitCalled exception, so the app's
     * Runtime.exit reaches the test instead of ending the JVM. Returns the exit status, or null.
     */
    fun exitStatusOf(block: () -> Unit): Int? {
        val guard = object : SecurityManager() {
            override fun checkExit(status: Int) = throw ExitCalled(status)
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
        }
        @Suppress("DEPRECATION")
        System.setSecurityManager(guard)
        try {
            block()
        } catch (e: Throwable) {
            return generateSequence(e) { it.cause }.filterIsInstance<ExitCalled>().firstOrNull()?.status ?: throw e
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(null)
        }
        return null
    }

    class ExitCalled(val status: Int) : SecurityException("Runtime.exit($status)")
}
