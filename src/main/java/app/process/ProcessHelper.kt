package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails

object ProcessHelper {

    /**
     * Returns the details of the calling process, looked up by PID among the running
     * processes of this app.
     *
     * When that list has no entry for the current PID, the details are built from the
     * current process name and PID instead.
     *
     * @return A populated [ProcessDetails] describing the calling process.
     */
    fun getCurrentProcess(context: Context): ProcessDetails {
        val pid = Process.myPid()

        // The list is filtered to this app's UID, so a match is this process; when it is missing,
        // importance stays 0 and the default flag stays false.
        return getRunningProcesses(context)
            .firstOrNull { it.pid == pid }
            ?: buildProcessDetails(getCurrentProcessName(), pid)
    }
    /**
     * Uses the platform call from API 33 onward; API 28 to 32 fall back to the Application
     * API, and a null name, or a release before API 28, gives an empty string.
     */
    private fun getCurrentProcessName(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Process.myProcessName()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Needed because the pre-33 branch uses an API marked deprecated.
            @Suppress("DEPRECATION")
            Application.getProcessName() ?: ""
        } else {
            ""
        }

    fun getRunningProcesses(context: Context): List<ProcessDetails> {
        // Keeps only processes that share this app's UID, so other apps' entries never appear.
        val myUid = context.applicationInfo.uid
        // For the app's main process, this is the name that running processes report.
        val myProcessPackageName = context.applicationInfo.processName
        // A safe cast, so a missing or unexpected service gives an empty list instead of throwing.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A null process list and null entries both drop out, so the result may be empty but is
        // never null.
        return activityManager?.runningAppProcesses
            .orEmpty()
            .filterNotNull()
            .filter { it.uid == myUid }
            .map { process ->
                ProcessDetails.builder()
                    .setProcessName(process.processName)
                    .setPid(process.pid)
                    .setImportance(process.importance)
                    // Marks the process as the default one when its name matches the
                    // application's process name.
                    .setDefaultProcess(process.processName == myProcessPackageName)
                    .build()
            }
    }
    /**
     * Builds a [ProcessDetails] from explicit values.
     */
    @JvmOverloads
    fun buildProcessDetails(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefault: Boolean = false
    ): ProcessDetails = ProcessDetails.builder()
        .setProcessName(processName)
        .setPid(pid)
        .setImportance(importance)
        .setDefaultProcess(isDefault)
        .build()
}
