/*
 * Turns camera bitmaps and local files into AttachFile records and sends them to the document
 * service by a regular or a large-file upload, with both reporting back through an
 * AttachFileListener. Image capture runs requestImageCapture, then ImageUtilityActivity, then a
 * registered result callback, which reads the static ImageUtilityActivity.capturedBitmap and
 * passes it to uploadImageAttachment. The callback is registered before the activity is launched,
 * so the result has a receiver when it arrives. The remaining functions build AttachFile records,
 * the intent for ShowImageActivity, MIME lookups and a size check.
 */
package app.util

import app.util.AppUtils
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.ActivityResult
import app.di3.ActivityComponent
import app.di3.BaseActivity2
import app.ui.input.ActivityLauncher
import app.ui.input.AttachFileListener
import com.alrelio.threesixty.R
import com.alrelio.threesixty.common.ImageUtility.ImageUtilityActivity
import com.alrelio.threesixty.common.ImageUtility.ShowImageActivity
import com.alrelio.threesixty.data.models.AttachFile
import com.alrelio.threesixty.data.models.DocType
import base.BaseView2
import config.AppConstants
import app.prefs.AlrelioPreferences
import logging.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.random.Random

/**
 * Saves the bitmap first, because saveBitmapAttachment fills filePath, localFilePath and fileName.
 * The id and type are set after that and override anything the save left.
 */
fun createImageAttachment(alrelioPref: AlrelioPreferences, bitmap: Bitmap?,
                          tag: String?, documentId: Int?): AttachFile {
    val file = AttachFile()
    saveBitmapAttachment(alrelioPref, bitmap, file)
    file.id = 2
    file.type = DocType.TYPE_IMAGE.type
    file.tag = tag
    file.documentID = documentId
    return file
}

/**
 * With a null component this returns at once and the callback never fires. activityContext must be
 * a BaseActivity2 for the cast to succeed.
 */
fun uploadAttachment(component: ActivityComponent?, callback: BaseView2.UploadCallback?, file: AttachFile) {
    if (component == null) return
    val activityContext = component.activityContext
    file.uploadOnDocService(activityContext as BaseActivity2, callback)
}


/**
 * Same contract as uploadAttachment, but it uses the document service's large-file upload.
 */
fun uploadLargeAttachment(component: ActivityComponent?, callback: BaseView2.UploadCallback?, file: AttachFile) {
    if (component == null) return
    val activityContext = component.activityContext
    file.uploadDocumentUsingLargeFileUpload(activityContext as BaseActivity2, callback)
}

/**
 * The passed record is flagged as uploading first. A new record is built only when a bitmap is
 * given and no local copy exists yet, and it keeps just the old tag and documentID.
 */
fun uploadImageAttachment(component: ActivityComponent, listener: AttachFileListener?,
                          bitmap: Bitmap?, attachFile: AttachFile) {
    var attachFile = attachFile
    attachFile.uploading = true
    if (bitmap != null && (attachFile.localFilePath == null || attachFile.localFilePath!!.isEmpty())) {
        attachFile = createImageAttachment(component.alrelioPref, bitmap, attachFile.tag, attachFile.documentID)
    }

    // A val fixes which record every callback below refers to, whichever branch above produced it.
    val uploadFile = attachFile
    uploadAttachment(component, object : BaseView2.UploadCallback {
        override fun onStart() {
            listener?.onAttachFileOpen(uploadFile)
        }

        override fun onShare() {
            listener?.onAttachFileShare(uploadFile)
        }

        // With a listener, the record takes the server's names, and uploading is cleared only on
        // this path. Without a listener, the only effect is a success toast.
        override fun onSuccess(fileName: String, filePath: String, fileUrl: String) {
            if (listener != null) {
                // The listener decides whether the local copy can go. When it says no, the file
                // stays on disk even after a successful upload.
                if (listener.canAttachFileRemove(uploadFile)) {
                    // delete local file if upload succeeded
                    val path = uploadFile.localFilePath
                    val file = if (path != null) File(path) else null
                    if (file != null && file.exists()) {
                        file.delete()
                    }
                }
                uploadFile.uploading = false
                uploadFile.fileName = fileName
                uploadFile.fileUrl = fileUrl
                uploadFile.filePath = filePath
                listener.onAttachFileRename(uploadFile, filePath)
            } else {
                showMessage(appContext.getString(R.string.title_success), true)
            }
        }

        override fun onOpen() {
            listener?.onAttachFileOpen(uploadFile)
        }

        fun showMessage(toastMessage: String, flag: Boolean) {
            AppUtils.showToast(appContext, toastMessage, Toast.LENGTH_LONG, flag)
        }

        // Gives showMessage the component's context for the toast.
        override val appContext: Context
            get() = component.context


    }, uploadFile)
}

/**
 * Follows the same steps as uploadImageAttachment, but the upload goes through
 * uploadLargeAttachment.
 */
fun uploadLargeImageAttachment(component: ActivityComponent, listener: AttachFileListener?,
                          bitmap: Bitmap?, attachFile: AttachFile) {
    var attachFile = attachFile
    attachFile.uploading = true
    if (bitmap != null && (attachFile.localFilePath == null || attachFile.localFilePath!!.isEmpty())) {
        attachFile = createImageAttachment(component.alrelioPref, bitmap, attachFile.tag, attachFile.documentID)
    }

    val uploadFile = attachFile
    uploadLargeAttachment(component, object : BaseView2.UploadCallback {
        override fun onStart() {
            listener?.onAttachFileOpen(uploadFile)
        }

        override fun onShare() {
            listener?.onAttachFileShare(uploadFile)
        }

        override fun onSuccess(fileName: String, filePath: String, fileUrl: String) {
            if (listener != null) {
                if (listener.canAttachFileRemove(uploadFile)) {
                    // delete local file if upload succeeded
                    val path = uploadFile.localFilePath
                    val file = if (path != null) File(path) else null
                    if (file != null && file.exists()) {
                        file.delete()
                    }
                }
                uploadFile.uploading = false
                uploadFile.fileName = fileName
                uploadFile.fileUrl = fileUrl
                uploadFile.filePath = filePath
                listener.onAttachFileRename(uploadFile, filePath)
            } else {
                showMessage(appContext.getString(R.string.title_success), true)
            }
        }

        override fun onOpen() {
            listener?.onAttachFileOpen(uploadFile)
        }

        fun showMessage(toastMessage: String, flag: Boolean) {
            AppUtils.showToast(appContext, toastMessage, Toast.LENGTH_LONG, flag)
        }

        override val appContext: Context
            get() = component.context
    }, uploadFile)
}

/**
 * Registers nothing unless the activity, file and listener are all non-null.
 */
private fun registerImageResultHandler(baseActivity: BaseActivity2?,file: AttachFile?, listener: AttachFileListener?, resultCode: Int) :Unit{
    if (baseActivity != null && listener != null && file != null) {
        baseActivity.registerResultCallback{result ->
            Logger.debug("onActivityResult")
            Logger.debug("Result Code : " + result.resultCode)

            if (result.resultCode == Activity.RESULT_OK) {
                // resultCode is the code this function was called with, not the activity's result.
                // An OK result with any value other than 3 is ignored.
                if (resultCode == 3) {
                    Logger.debug("Data Null")
                    // The bitmap is read from a static field on ImageUtilityActivity, not from the
                    // result intent. When it is null, a memory-usage toast is shown instead of
                    // uploading.
                    if (ImageUtilityActivity.capturedBitmap != null) {
                        uploadImageAttachment(baseActivity.baseActivityComponent, listener, ImageUtilityActivity.capturedBitmap, file)
                    } else {
                        AppUtils.showToast(baseActivity, baseActivity.getString(R.string.file_attach_camera_mobile_high_memory_usage_msg), Toast.LENGTH_LONG, true)
                    }
                }
            } else {
                // Any non-OK result, including a cancel, is only logged.
                Logger.error("Unable to get an image")
            }
        }

    }
}



/**
 * The action runs once the image permissions are settled, and the bottom sheet is passed as
 * denyView. The caller's callback, when given, takes the place of the default upload handler.
 * resultCode goes both into the launch intent and into that handler.
 */
fun requestImageCapture(baseActivity: BaseActivity2, file: AttachFile?, listener: AttachFileListener?,
                        callback: ActivityLauncher.ResultCallback<ActivityResult>?, resultCode: Int) :Unit{
    PermissionHelper.requestPermissions(baseActivity, *AppConstants.IMAGE_PERMISSIONS, action = {
        if (callback == null) {
            registerImageResultHandler(baseActivity, file, listener, resultCode)
        } else {
            baseActivity.registerResultCallback(callback)
        }
        val i = ImageUtilityActivity.createIntent(baseActivity, resultCode)
        baseActivity.launch(IntentExtras.prepare(i))
    }, denyView = baseActivity.bottomSheetDialog)
}



fun createShowImageIntent(document: AttachFile, type: Int, activity: Activity?,
                          isReadOnly: Boolean, isLocale: Boolean): Intent {
    val intent = Intent(activity, ShowImageActivity::class.java)
    intent.putExtra("image",
        if (isLocale) document.localFilePath
        else document.fullUrlAppendedRemoteFilePath())
    // An upload that no record holds yet (the document service's, with no UserDocumentID, or the
    // 0 of a grid's slot) is only taken out of its grid (type 1); a filed document is deleted where it is filed.
    intent.putExtra("type", if ((document.userDocumentID ?: 0) == 0) 1 else type)
    // docID may be put as a null extra when the record has no UserDocumentID.
    intent.putExtra("docID", document.userDocumentID)
    intent.putExtra("IsReadOnly", isReadOnly)
    intent.putExtra("IsLocale", document.isLocal)
    intent.putExtra("FileName", document.fileName)
    // The image extra holds the local path when isLocale is true, and otherwise the full remote
    // URL.
    return IntentExtras.prepare(intent)
}

fun getAllowedMimeTypes(): Array<String> = arrayOf("text/plain", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "text/csv",
            "text/comma-separated-values", "application/pdf",
            "image/jpg",
            "image/png",
            "image/jpeg",
            "application/zip", "audio/*","audio/aac","audio/x-aac", "audio/x-m4a","audio/m4a",
            "video/mp4", "application/ogg", "audio/ogg", "video/ogg" , "application/vnd.ms-excel" , "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")

/**
 * Converting to Long before multiplying keeps large limits from overflowing Int. For example,
 * maxSizeMB = 5 allows up to 5 × 1024 × 1024 = 5,242,880 bytes. A null file fails the check, and a
 * missing file passes because File.length() returns 0.
 */
fun isFileSizeWithinLimit(file: File?, maxSizeMB: Int) = file != null && file.length() <= maxSizeMB.toLong() * 1024 * 1024

/**
 * Copies the given fields into a new record. The id and localFilePath are left unset, so the
 * record describes a stored document rather than a pending local upload.
 */
fun buildAttachFile(userDocumentId: Int, documentId: Int, type: String?, tag: String?, filePath: String?,
                    fileName: String?, fileUrl: String?, userReferenceId: Int, userReferenceType: String?, active: Int) : AttachFile{
    val attachFile = AttachFile()
    attachFile.userDocumentID = userDocumentId
    attachFile.documentID = documentId
    attachFile.type = type
    attachFile.tag = tag
    attachFile.filePath = filePath
    attachFile.fileName = fileName
    attachFile.fileUrl = fileUrl
    attachFile.userReferenceID = userReferenceId
    attachFile.userReferenceType = userReferenceType
    attachFile.active = active
    return attachFile
}



fun getMimeType(uri: Uri, context : Context): String? {
     val mimeType: String? = if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
        val cr = context.contentResolver
        cr.getType(uri)
    } else {
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            fileExtension.lowercase(Locale.getDefault()))
    }
    return mimeType
}

fun saveBitmapAttachment(alrelioPref: AlrelioPreferences, bitmap: Bitmap?, file: AttachFile) {
    // The name is 14 digits of local time followed by a random 0–99. Two saves in the same second
    // can therefore get the same name when the random numbers match.
    val timeStamp = SimpleDateFormat("yyyyMMddHHmmss",
        Locale.ENGLISH).format(Date())
    // The UUID goes only into filePath. The stored bitmap is saved under newFileName alone.
    val id = UUID.randomUUID().toString()
    val newFileName = timeStamp + Random.nextInt(0, 100)

    // Save the bitmap locally
    alrelioPref.saveBitmap(
        flowId = "Alrelio",
        fileName = newFileName,
        bitmap = bitmap
    )
    file.filePath =  id + "/" + newFileName
    // Reads back the path the preferences store reports after the save, so it must come after
    // saveBitmap.
    file.localFilePath = alrelioPref.getSavedBitmapPath()
    file.fileName = newFileName
    file.type = file.type
}

/**
 * Records an existing file for upload: a remote path of a new UUID plus the file name, the
 * absolute path as the local copy, and a fixed id of 4.
 */
fun createFileAttachment(file: File, type: String?): AttachFile {
    val f = AttachFile()
    val id = UUID.randomUUID().toString()
    f.id = 4
    f.filePath = id + "/" + file.name
    f.localFilePath = file.absolutePath
    f.fileName = file.name
    f.type = type
    return f
}
