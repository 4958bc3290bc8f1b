package consignments;

import android.content.Context;

import com.alrelio.threesixty.data.models.mmx.Consignment;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.tradein.repository.AlrelioRepository;
import app.util.ApiRequest;
import base.BaseView2;
import scheduler.SchedulerProvider;

/**
 * Loads the consignments waiting at a service location for the MMX consignment screen.
 */
public class ConsignmentListPresenter extends ProductListPresenter {

    private final ConsignmentListView view;

    public ConsignmentListPresenter(AlrelioRepository repository, SchedulerProvider schedulerProvider, BaseView2 view, Context context) {
        super(repository, schedulerProvider, view, context);
        this.view = (ConsignmentListView) view;
    }

    public void fetchConsignments(int serviceLocationId) {
        view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("serviceLocationId", serviceLocationId);
        subscriptions.add(ApiRequest.request("ViewConsignmentList", repository.getConsignmentList(params), baseView, this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String tag, AlrelioResponse<?> response, HashMap<String, Object> params) {
        view.hideProgress();
        List<Consignment> consignments = (List<Consignment>) response.getData();
        view.showConsignments(consignments == null ? new ArrayList<>() : consignments);
    }

    @Override
    public void onSuccessWithNullData(String tag, AlrelioResponse<?> response, HashMap<String, Object> params) {
        view.hideProgress();
        view.showConsignments(new ArrayList<>());
    }

    @Override
    public void onFailure(String tag, AlrelioResponse<?> response, HashMap<String, Object> params) {
        view.hideProgress();
        super.onFailure(tag, response, params);
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> params) {
        view.hideProgress();
        super.onError(tag, e, params);
    }
}
