/*
 * Observes an image upload. When it completes, the URL without its query string is sent to the
 * crackDetectUrl call, together with the view's image and detection details, and the response
 * reaches the presenter as validated_image. On an error it shows a failure with an empty message.
 */
package velsaren.presenter

import app.analytics.RetrofitHolder
import logging.Logger
import app.res.R
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import alrelio.base.sdk.util.NetworkUtils

class UploadResultObserver(val url : String, val presenter : VelsaRenPresenter) : DisposableCompletableObserver() {
    override fun onComplete() {
        // Strips the query string, so a/b.jpg?x=1 becomes a/b.jpg. Nothing is sent when that part
        // is empty, as with a URL starting with a question mark.
        if (url.isNotEmpty() && url.substringBefore("?").isNotEmpty()) {
            presenter.let {
                // Missing detection IDs are sent as the text 0, and a missing app name or base URL
                // as an empty string. The fixed tuple strings are sent as written.
                NetworkUtils.makeNetworkCall(
                    "validated_image",
                    it.alrelioRepository.crackDetectUrl(
                        presenter.context.getString(R.string.th_diagnosis),
                        RetrofitHolder.crackDBaseUrl ?: "",
                        VelsaRenPresenter.createTextBody(url.substringBefore("?")),
                        VelsaRenPresenter.createJsonBody(presenter.view.getImageDetails()),
                        VelsaRenPresenter.createTextBody("(0.0, 0.0, 375.0, 667.0)"),
                        VelsaRenPresenter.createTextBody(
                            "${it.view.getDetectionParameters()?.consumerID ?: "0"}"
                        ),
                        VelsaRenPresenter.createTextBody(
                            "${it.view.getDetectionParameters()?.productUniqueId ?: "0"}"
                        ),
                        VelsaRenPresenter.createTextBody("(0, 0, 200, 200)"),
                        VelsaRenPresenter.createTextBody("(0,0, 0, 0)"),
                        VelsaRenPresenter.createTextBody(
                            "${it.view.getDetectionParameters()?.quanoLioID ?: "0"}"
                        ),
                        VelsaRenPresenter.createTextBody(it.pref?.restClientAppName ?: "")
                    ), it.schedulerProvider, presenter, null
                )
            }
        }
    }

    /**
     * Logs the message and stops without any detection request.
     */
    override fun onError(e: Throwable) {
        Logger.error("${e.message}")
        presenter.showFailure("")
    }
}
