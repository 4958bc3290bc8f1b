/*
 * Uploads proof documents for a consumer service request. uploadProofDocuments turns each attached
 * file into one map of IDs, tag, type and file location, wraps these maps under updatedData, and
 * sends them with ApiRequest.executeAndDismiss under the addTalneRix tag. An upload type is chosen
 * before the call and carried in the call map, and the success callbacks read it back to tell the
 * view whether a jpeg or an mp4 went up. Errors, failures and successes with any other type call
 * handleFailure and then onUploadFailed.
 */
package app.talnerix

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.data.models.AttachFile
import com.alrelio.threesixty.data.models.ProofDetail
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import base.BaseView2
import scheduler.SchedulerProvider
class TalneRixPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : ProofBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * The cast throws ClassCastException at construction if the view does not implement
     * TalneRixView.
     */
    private var view: TalneRixView? = baseView as TalneRixView

    /**
     * When a proof detail is given, its IDs, tag and document extension fill every item, with the
     * file's document ID or tag as the next fallback and then -1 or an empty string. Without a
     * proof detail, each item takes the file's own fields and omits keys whose values are null. An
     * empty file list still sends an empty updatedData.
     */
    fun uploadProofDocuments(proofDetail: ProofDetail?, documentDetailsList: List<AttachFile>) {
        view?.showProgress()

        val updatedData = ArrayList<HashMap<String, Any?>>()
        // The upload type comes from the proof's document extension, otherwise "jpeg" when any
        // attached file has that type, otherwise "mp4" when any attached file has that type,
        // otherwise null, which later reports failure even on a successful call.
        val uploadType = proofDetail?.document?.documentExtension
            ?: documentDetailsList.firstOrNull { it.type == "jpeg" }?.type
            ?: documentDetailsList.firstOrNull { it.type == "mp4" }?.type

        for (docItem in documentDetailsList) {
            val item = HashMap<String, Any?>()
            proofDetail?.let {
                item["ConsumerServiceRequestID"] = it.consumerServiceRequestID ?: -1
                item["ConsumerServiceRequestProofID"] = it.consumerServiceRequestProofID ?: -1
                item["DocumentID"] = it.document?.documentID ?: docItem.documentID ?: -1
                item["Tag"] = it.proofMasterCode ?: docItem.tag ?: ""
                // In this branch Type comes only from the proof's document, never from the file,
                // so it can be an empty string even when the file has a type.
                item["Type"] = it.document?.documentExtension ?: ""
            } ?: run {
                docItem.consumerServiceRequestId?.let { item["ConsumerServiceRequestID"] = it }
                docItem.consumerServiceRequestProofID?.let { item["ConsumerServiceRequestProofID"] = it }
                docItem.documentID?.let { item["DocumentID"] = it }
                item["Tag"] = docItem.tag ?: ""
                docItem.type?.let { item["Type"] = it }
            }
            // File name and path are added in both branches whenever the file has them.
            docItem.fileName?.let { item["FileName"] = it }
            docItem.filePath?.let { item["FilePath"] = it }

            updatedData.add(item)
        }

        val requestBody = HashMap<String, Any?>()
        requestBody["updatedData"] = updatedData

        // Only the chosen upload type is carried to the callbacks, under the Type key.
        ApiRequest.executeAndDismiss(
            "addTalneRix",
            alrelioRepository.addProofDocuments(requestBody),
            schedulerProvider,
            this,
            hashMapOf<String, Any?>("Type" to uploadType),
            subscriptions
        )
    }

    /**
     * After the base onError, this passes null to handleFailure because there is no response, then
     * tells the view the upload failed.
     */
    override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any>?) {
        super.onError(callTag, e, map)
        view?.hideProgress()
        when (callTag) {
            "addTalneRix" -> {
                handleFailure(null)
                view?.onUploadFailed()
            }
        }
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "addTalneRix" -> {
                handleFailure(response)
                view?.onUploadFailed()
            }
        }
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "addTalneRix" -> {
                // The match is on the exact strings, so a type such as png falls to the failure
                // branch.
                when (map?.get("Type")) {
                    "jpeg" -> view?.onJpegUploaded()
                    "mp4" -> view?.onMp4Uploaded()
                    else -> {
                        handleFailure(null)
                        view?.onUploadFailed()
                    }
                }
            }
        }
    }

    /**
     * A success with empty data is handled exactly like onSuccess, so the view gets the same jpeg,
     * mp4 or failure callback.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "addTalneRix" -> {
                when (map?.get("Type")) {
                    "jpeg" -> view?.onJpegUploaded()
                    "mp4" -> view?.onMp4Uploaded()
                    else -> {
                        handleFailure(null)
                        view?.onUploadFailed()
                    }
                }
            }
        }
    }
}
