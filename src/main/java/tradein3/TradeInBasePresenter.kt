package tradein3

import analytics.AnalyticsManager
import android.content.Context
import app.tradein.repository.AlrelioRepository
import base.BasePresenter
import base.BaseView2
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import scheduler.SchedulerProvider

/**
 * Intermediate base for trade-in presenters; adds nothing to BasePresenter beyond fixing the
 * constructor shape they share.
 */
abstract class TradeInBasePresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context,
    analyticsManager: AnalyticsManager
) :
    BasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager) {

    /**
     * Ends a request: hides the progress and, for a failed answer, shows its message (an error
     * without an answer has had its message from onError already).
     */
    fun onRequestComplete(isError: Boolean, response: AlrelioResponse<*>?) {
        if (isError && response != null) handleFailure(response) else hideProgress()
    }

    /** True when the answer is handled here: an expired session, or a failure with the given status code. */
    fun handleErrorWithCode(response: AlrelioResponse<*>?, sheet: BottomSheetDialog?, code: Int): Boolean {
        if (handleFailure(response, sheet)) return true
        return response?.statusCode == code.toString()
    }
}
