package app.tradein8

import android.content.Context
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Common parent for the trade-in presenters: the request helpers they share.
 */
abstract class AlrelioBasePresenter(
        alrelioRepository: AlrelioRepository,
        schedulerProvider: SchedulerProvider,
        baseView: BaseView2,
        context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /** The schedulers the requests run on. */
    protected val callback: SchedulerProvider get() = schedulerProvider

    /** Ends a request: hides the progress, and after an error shows the general message. */
    protected fun finishRequest(isError: Boolean, response: AlrelioResponse<*>?) {
        hideProgress()
        if (isError) handleFailure(response)
    }

    /** True when the answer was an expired session, which the screen has taken over. */
    protected fun handleBottomSheetError(response: AlrelioResponse<*>?, sheet: BottomSheetDialog?): Boolean =
        handleFailure(response, sheet)
}
