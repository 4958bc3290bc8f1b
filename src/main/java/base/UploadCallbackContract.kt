package base

import android.content.Context

/**
 * What BaseView2.UploadCallback asks of its implementers, declared in Kotlin so that they can give
 * the context as a property.
 */
interface UploadCallbackContract {
    fun onStart()

    fun onSuccess(fileName: String, filePath: String, fileUrl: String)

    fun onFailure() {}

    /** The upload has ended, either way: a file list shows the file as no longer uploading. */
    fun onShare() {}

    fun onOpen() {}

    val appContext: Context
}
