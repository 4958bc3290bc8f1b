/*
 * Looks up the price of the selected plan, writes a single returned price into a copy of the sales
 * details, and then hands that copy to PlanActionHandlerWithPrice. execute validates its inputs,
 * keeps the activity, shows progress and sends one request built from a plan id array and an
 * identifier list. The callbacks hide progress and either show a toast or pass the price list on.
 * The activity field is set only inside execute and later read by applyPriceList and
 * runVideoVerification, so those steps assume execute got past its checks.
 */
package app.billing;

import app.api.ResponseListener;
import app.di3.BaseActivity2;
import app.usecase.BaseUseCase;
import app.usecase.RequestContext;
import app.util.ApiRequest;
import app.util.FallbackValue;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alrelio.threesixty.data.models.BillingConfig;
import com.alrelio.threesixty.data.models.Plan;
import com.alrelio.threesixty.data.models.PlanPrice;
import com.alrelio.threesixty.data.models.ValidatedProduct;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fetches plan price details for selected plan
 */
public class PlanActionHandler extends BaseUseCase {
    /**
     * Holds what copy() returned for the constructor argument; every read and price write in this
     * class goes to this object.
     */
    private final MileLioDetails salesDetails;
    /**
     * Stays null until execute passes its checks; the response callbacks and runVideoVerification
     * depend on it.
     */
    private BaseActivity2 activity;

    public PlanActionHandler(RequestContext requestContext, MileLioDetails salesDetails) {
        super(requestContext);
        // The argument must be non-null, because copy() is called on it directly.
        this.salesDetails = salesDetails.copy();
    }

    @Override
    public void execute(HashMap<String, Object> inputMap, BaseActivity2 activity, ResponseListener listener) {
        // Returns without showing progress or a toast, so a rejected call leaves the screen
        // unchanged.
        if (activity == null || inputMap == null || salesDetails == null)
            return;

        Plan selectedPlan = salesDetails.getSelectedPlan();
        ValidatedProduct validatedProduct = salesDetails.getValidatedProduct();
        if (selectedPlan == null || validatedProduct == null) {
            return;
        }
        // Stored only after every null check has passed, so the later success path never sees a
        // half-validated call.
        this.activity = activity;

        showProgress(activity);
        HashMap<String, Object> requestMap = new HashMap<>();
        // The plan id is sent as a one-element int array, with -1 passed to FallbackValue as the
        // fallback.
        requestMap.put("PlanArray", new int[]{FallbackValue.of(selectedPlan.getPlanId(), -1).resolve()});
        requestMap.put("IdentifierArray", buildIdentifiers(activity, validatedProduct, salesDetails));

        ApiRequest.request("getPlanPriceByIdentifiers",

                activity.getBaseActivityComponent().
                        getRemoteDataSource().getPlanPriceByIdentifiers(requestMap),
                activity.getBaseActivityComponent().getSchedulerProvider(),
                new ApiRequest.ApiCallbackAdapter() {
                    @Override
                    public void onError(String requestName, Throwable t, HashMap<String, Object> requestMap) {
                        super.onError(requestName, t, requestMap);
                        // A transport error hides progress and shows a generic string resource
                        // rather than a server message.
                        hideProgress(activity);
                        activity.alrelioToast(activity.getString(2131953840), Toast.LENGTH_SHORT, true);
                    }

                    @Override
                    public void onFailure(String requestName, AlrelioResponse<?> response, HashMap<String, Object> requestMap) {
                        super.onFailure(requestName, response, requestMap);
                        // If handleCommonFailure returns true, it has dealt with the response and
                        // progress is not hidden here; otherwise the server's message is shown.
                        if (!handleCommonFailure(response, activity)) {
                            hideProgress(activity);
                            activity.alrelioToast(response.getMsg(), Toast.LENGTH_SHORT, true);
                        }
                    }

                    @Override
                    public void onSuccess(String requestName, AlrelioResponse<?> response, HashMap<String, Object> requestMap) {
                        hideProgress(activity);
                        // The response data is cast to a list of PlanPrice; applyPriceList then
                        // requires exactly one entry.
                        applyPriceList((List<PlanPrice>) response.getData());
                    }

                    @Override
                    public void onSuccessWithNullData(String requestName, AlrelioResponse<?> response, HashMap<String, Object> requestMap) {
                        hideProgress(activity);
                        activity.alrelioToast(activity.getString(2131953116), Toast.LENGTH_SHORT, true);
                    }
                }
        );
    }

    /**
     * Each identifier is sent as a two-key map of the form {"Type": type, "Value": value}.
     */
    private HashMap<String, Object> makeField(String type, Object value) {
        HashMap<String, Object> field = new HashMap<>();
        field.put("Type", type);
        field.put("Value", value);
        return field;
    }

    /**
     * Always starts with four entries (ProductID, BrandID, ProductSubCategoryID, app), then adds
     * optional ones. For example, flow 10 with an external plan code, cost 0, empty RAM and
     * storage "64" gives six entries.
     */
    private ArrayList<HashMap<String, Object>> buildIdentifiers(Context ctx, ValidatedProduct product, MileLioDetails details) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        list.add(makeField("ProductID", FallbackValue.of(product.getProductID(), -1).resolve()));
        list.add(makeField("BrandID", FallbackValue.of(product.getBrandID(), -1).resolve()));
        list.add(makeField("ProductSubCategoryID", FallbackValue.of(product.getProductSubCategoryID(), -1).resolve()));
        list.add(makeField("app", ctx.getString(2131953359)));

        // getFlow() is checked for null before being compared with 10, so a null flow never
        // reaches unboxing.
        if (details.getFlow() != null && details.getFlow() == 10
                && details.getSelectedPlan() != null && !TextUtils.isEmpty(details.getSelectedPlan().getExternalPlanCode()))
            list.add(makeField("ExternalPlanCode", details.getSelectedPlan().getExternalPlanCode()));

        // A null or non-positive purchase cost leaves this identifier out of the list.
        if (product.getProductPurchaseCost() != null && product.getProductPurchaseCost() > 0) {
            list.add(makeField("ProductPurchaseCost", product.getProductPurchaseCost()));
        }

        // TextUtils.isEmpty is true for both null and "", so either value skips the entry.
        if (!TextUtils.isEmpty(product.getRam())) {
            list.add(makeField("RAM", product.getRam()));
        }

        if (!TextUtils.isEmpty(product.getStorageCapacity())) {
            list.add(makeField("StorageCapacity", product.getStorageCapacity()));
        }

        return list;
    }

    /**
     * Copies total price, price id, currency code and currency id onto the selected plan. It also
     * sets a BillingConfig from the same total and price id, then moves the flow on.
     */
    private void applyPrice(PlanPrice planPrice) {
        if (planPrice == null || salesDetails.getSelectedPlan() == null)
            return;

        salesDetails.getSelectedPlan().setTotalPrice(planPrice.getTotalPrice());
        salesDetails.getSelectedPlan().setPlanPriceID(planPrice.getPlanPriceID());
        salesDetails.getSelectedPlan().setCurrencyCode(planPrice.getCurrencyCode());
        salesDetails.getSelectedPlan().setCurrencyId(planPrice.getCurrencyID());
        salesDetails.setSelectedBillingConfig(new BillingConfig(
                planPrice.getTotalPrice(),
                planPrice.getPlanPriceID()
        ));
        // Runs only after the price fields are written, so the next handler sees the priced plan.
        runVideoVerification(salesDetails);
    }

    private void runVideoVerification(MileLioDetails salesDetails) {
        // Passes the same details object along with a null RequestContext and a null listener; the
        // next handler's execute does not read the listener or the input map.
        new PlanActionHandlerWithPrice(null, salesDetails).execute(new HashMap<>(), activity, null);
    }

    private void applyPriceList(List<PlanPrice> priceList) {
        // A null list, an empty list or one with several prices all show a toast; progress was
        // already hidden in onSuccess.
        if (priceList == null || priceList.size() != 1) {
            activity.alrelioToast(activity.getString(2131953213), Toast.LENGTH_SHORT, true);
            return;
        }

        applyPrice(priceList.get(0));
    }
}
