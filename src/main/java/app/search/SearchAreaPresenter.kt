package app.search

import scheduler.SchedulerProvider2 as SchedulerProvider
import android.content.Context
import app.R
import app.tradein.repository.AlrelioRepository
import com.alrelio.threesixty.data.models.ConsumerAddress
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import logging.Logger

class SearchAreaPresenter
    (alrelioRepository: AlrelioRepository, searchAreaView: base.BaseView2, baseSchedulerProvider: scheduler.SchedulerProvider2, context: Context) : BaseAlrelioPresenter(alrelioRepository, baseSchedulerProvider, searchAreaView, context) {

    // The cast throws at construction if the view passed in is not a SearchAreaView.
    private val searchAreaView = searchAreaView as SearchAreaView

    private fun handleLocations(response: AlrelioResponse<ArrayList<ConsumerAddress>>) {
        Logger.info("getConsumerLocations call successful")
        searchAreaView.showConsumerLocations(response.data)
    }

    private fun handleError(e : Throwable?) {
        // The user sees a fixed message; the exception text goes only to the log.
        searchAreaView.showToastMessage(context.getString(R.string.failed_load_locations), true)
        Logger.error("getConsumerLocations call in error" + e?.message)
    }

    override fun onError(callTag: String, e: Throwable?, intParams: HashMap<String, Any>?) {
        handleError(e)
        // The local toast is shown before the base handler runs.
        super.onError(callTag,e,intParams)
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, intParams: HashMap<String, Any>?) {
        // Failures for any other call tag are ignored, and the base onFailure is not called.
        if (callTag == "getUserLocations") searchAreaView.showToastMessage(response?.msg, true)
    }


    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, intParams: HashMap<String, Any>?) {
        // The cast uses response.data, not the response itself, so the payload must itself be a
        // AlrelioResponse wrapping the address list.
        if (callTag == "getUserLocations") handleLocations(response?.data as AlrelioResponse<java.util.ArrayList<ConsumerAddress>>)
    }

    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, intParams: HashMap<String, Any>?) {
        // A null-data success is treated like a normal one, so handleLocations still runs.
        onSuccess(callTag,response,intParams)
    }
}
