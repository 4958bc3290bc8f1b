package app.talnerix

import base.BaseView2
/**
 * Callbacks for the addTalneRix upload; exactly one of these follows each upload attempt.
 */
interface TalneRixView : BaseView2 {
    fun onJpegUploaded()
    fun onMp4Uploaded()
    fun onUploadFailed()
}
