/*
 * Sends the two invoice API requests for the activity and routes their results back to the
 * InvoiceView. loadInvoiceDetails and createInvoice each show progress, then send a tagged request
 * through ApiRequest with the inherited callback. The response handlers hide progress and dispatch
 * on that tag, so each tag must match between request and handler. A failed details load also
 * hides the content sections through hideProgress2, while a thrown error only shows a generic
 * toast.
 */
package com.alrelio.threesixty.mmxinfo.invoice;

import app.invoice.BaseInvoicePresenter;
import app.invoice.InvoiceView;
import app.tradein.repository.AlrelioRepository;
import app.util.ApiRequest;

import scheduler.SchedulerProvider;
import base.BaseView2;
import android.content.Context;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.mmx.Invoice;
import com.alrelio.threesixty.data.models.mmx.InvoiceDetails;
import com.alrelio.threesixty.data.models.mmx.Product;
import com.alrelio.threesixty.data.models.mmx.ServiceCharge;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;
import java.util.List;

public class MMXInvoicePresenter extends BaseInvoicePresenter {

    /**
     * The base view is cast once, so the constructor requires a view that implements InvoiceView.
     */
    private final InvoiceView view;

    public MMXInvoicePresenter(AlrelioRepository repository, SchedulerProvider schedulerProvider, BaseView2 view, Context context) {
        super(repository, schedulerProvider, view, context);
        this.view = (InvoiceView)view;
    }

    @Override
    public void onError(String tag, Throwable error, HashMap<String, Object> extraData) {
        super.onError(tag, error, extraData);
        view.hideProgress();
        // Errors show a fixed message, whereas failures below show the server's own message.
        view.showToastMessage(context.getString(R.string.error_loading_data_try_again), true);
    }

    @Override
    public void onSuccessWithNullData(String tag, AlrelioResponse<?> response, HashMap<String, Object> extraData) {
        view.hideProgress();
        view.showToastMessage(response.getMsg(), true);
        // Only a failed details load clears the content; a failed CreateInvoice keeps the screen
        // so the user can try again.
        if(tag.equalsIgnoreCase("GetJobDetailsForCreateInvoice")){
            view.hideProgress2();
        }
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse<?> response, HashMap<String, Object> extraData) {
        view.hideProgress();
        // The tags here must match the ones passed to ApiRequest.request; an unknown tag only
        // hides the progress dialog.
        switch (tag){
            case "GetJobDetailsForCreateInvoice":
                // Each tag's data is cast to the model that the matching view method expects.
                view.showInvoiceDetails((InvoiceDetails) response.getData());
                break;
            case "CreateInvoice":
                view.showInvoice((Invoice)response.getData());
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse<?> errorResponse, HashMap<String, Object> extraData) {
        view.hideProgress();
        view.showToastMessage(errorResponse.getMsg(), true);
        if(tag.equalsIgnoreCase("GetJobDetailsForCreateInvoice")){
            view.hideProgress2();
        }
    }

    void loadInvoiceDetails(String jobId) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("jobId", jobId);
        view.showProgress();
        // The tag names this request so that onSuccess and onFailure can tell it apart from
        // CreateInvoice.
        ApiRequest.request("GetJobDetailsForCreateInvoice", repository.getJobDetailsForCreateInvoice(parameters), callback, this);
    }

    void createInvoice(String customerId,
                       String jobId,
                       String serviceLocationId,
                       String actionStatusId,
                       String selectedPayModeId,
                        ServiceCharge serviceCharge,
                        List<Product> products) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("customerId", customerId);
        parameters.put("jobId", jobId);
        parameters.put("serviceLocationId", serviceLocationId);
        parameters.put("actionStatusId", actionStatusId);
        parameters.put("payModeId", selectedPayModeId);
        // The product list and service charge objects are put in as they are, carrying the
        // discounts and charge edited on screen.
        parameters.put("productDetails", products);
        parameters.put("serviceChargeDetails", serviceCharge);


        view.showProgress();
        ApiRequest.request("CreateInvoice", repository.createInvoice(parameters), callback, this);
    }
}
