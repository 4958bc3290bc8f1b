/*
 * Builds bottom sheets from string and drawable resources through showNewBottomSheetDialog, and
 * turns CameraX recording finalize error codes into short names. The exit and error sheets return
 * their Dialog to the caller, while the warning sheet returns nothing. The two onEmptyAction
 * functions do nothing and fill handler slots that need no action.
 */
@file:JvmName("DialogHelper")

package velsaren.presenter

import android.app.Dialog
import androidx.camera.video.VideoRecordEvent
import app.di7.BaseAlrelioActivity
import app.res.DrawableRes
import app.res.StringRes
import resources.AppStrings
import alrelio.consumer.mirrortestsdk.util.showNewBottomSheetDialog

/**
 * Only the exit label is given, with onExitCallback in the first handler slot. The icon is set,
 * and the other label and handler slots are null.
 */
fun createExitSheet(activity: BaseAlrelioActivity<*>, onExitCallback: Runnable): Dialog {
    return showNewBottomSheetDialog(activity,
        activity.getString(StringRes.exitSheetTitle),
        activity.getString(StringRes.exitSheetMessage),
        DrawableRes.exitSheetIcon,
        null,
        activity.getString(AppStrings.exitButton),
        null,
        onExitCallback,
        null
    )
}

/**
 * The handler slot that holds onExitCallback in createExitSheet gets a no-op here, and
 * onExitCallback moves to the last slot.
 */
fun showWarningSheet(activity: BaseAlrelioActivity<*>, onExitCallback: Runnable) {
    showNewBottomSheetDialog(activity,
        activity.getString(StringRes.warningSheetTitle),
        activity.getString(StringRes.warningSheetMessage),
        null,
        null,
        activity.getString(AppStrings.sheetFirstButton),
        activity.getString(StringRes.sheetSecondButton),
        Runnable { onEmptyActionSecondary() },
        onExitCallback
    )
}

/**
 * Same shape as the warning sheet but with the error texts. Here the no-op is the primary handler
 * rather than the secondary one.
 */
fun showErrorSheet(activity: BaseAlrelioActivity<*>, onExitCallback: Runnable): Dialog {
    return showNewBottomSheetDialog(activity,
        activity.getString(StringRes.errorSheetTitle),
        activity.getString(StringRes.errorSheetMessage),
        null,
        null,
        activity.getString(AppStrings.sheetFirstButton),
        activity.getString(StringRes.sheetSecondButton),
        Runnable { onEmptyActionPrimary() },
        onExitCallback
    )
}

fun onEmptyActionPrimary() { /* No Action On Empty */ }
fun onEmptyActionSecondary() { /* No Action On Empty */ }

/**
 * Matches the argument against the VideoRecordEvent.Finalize error constants. For example,
 * ERROR_INSUFFICIENT_STORAGE gives "error_insufficient_storage", and any code not listed gives
 * "error_unknown".
 */
fun errorCodeToString(error: Int): String {
    return when (error) {
        VideoRecordEvent.Finalize.ERROR_NONE -> "error_none"
        VideoRecordEvent.Finalize.ERROR_FILE_SIZE_LIMIT_REACHED -> "error_file_size_limit"
        VideoRecordEvent.Finalize.ERROR_INSUFFICIENT_STORAGE -> "error_insufficient_storage"
        VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE -> "error_source_inactive"
        VideoRecordEvent.Finalize.ERROR_INVALID_OUTPUT_OPTIONS -> "error_invalid_output_options"
        VideoRecordEvent.Finalize.ERROR_ENCODING_FAILED -> "error_encoding_failed"
        VideoRecordEvent.Finalize.ERROR_RECORDER_ERROR -> "error_recorder_error"
        VideoRecordEvent.Finalize.ERROR_NO_VALID_DATA -> "error_no_valid_data"
        VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED -> "error_duration_limit"
        VideoRecordEvent.Finalize.ERROR_RECORDING_GARBAGE_COLLECTED -> "error_garbage_collected"
        else -> "error_unknown"
    }
}
