/*
 * Sends the user on from a priced plan. A plan that needs no device video opens purchase details
 * at once. Any other plan first fetches verification instructions keyed by plan, brand, product
 * and sub category, stores them on the details, and then asks for confirmation before starting
 * video verification. The error callbacks follow the same pattern as PlanActionHandler's, and
 * neither the input map nor the listener is read.
 */
package app.billing;

import app.api.ResponseListener;
import app.di3.BaseActivity2;
import app.sales.SalesFieldUtilsKt;
import app.usecase.BaseUseCase;
import app.usecase.RequestContext;
import app.util.ApiRequest;
import app.util.DialogUtils;

import android.widget.Toast;

import com.alrelio.threesixty.data.models.Plan;
import com.alrelio.threesixty.data.models.ValidatedProduct;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.insurance.welravik.VideoVerificationInstructions;
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.PurchaseDetailsActivity;
import com.alrelio.threesixty.insurance.welravik.videoVerification.VideoVerificationActivity;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;

/**
 * Opens purchase details, or for plans that need a device video fetches the
 * video verification instructions and asks to start the verification.
 */
public class PlanActionHandlerWithPrice extends BaseUseCase {
    /**
     * Kept as passed in, so setVideoVerificationInstructions writes into the caller's object, such
     * as PlanActionHandler's copy.
     */
    private final MileLioDetails salesDetails;

    public PlanActionHandlerWithPrice(RequestContext requestContext, MileLioDetails details) {
        super(requestContext);
        salesDetails = details;
    }

    @Override
    public void execute(HashMap<String, Object> inputMap, BaseActivity2 activity, ResponseListener listener) {
        // inputMap is not checked because execute never reads it.
        if (activity == null || salesDetails == null)
            return;

        Plan selectedPlan = salesDetails.getSelectedPlan();
        ValidatedProduct validatedProduct = salesDetails.getValidatedProduct();
        if (selectedPlan == null || validatedProduct == null) {
            return;
        }

        // The purchase details path makes no request and shows no progress.
        if (!SalesFieldUtilsKt.requiresDeviceVideo(selectedPlan)) {
            startPurchaseDetails(salesDetails, activity);
            return;
        }

        showProgress(activity);
        HashMap<String, Object> requestMap = new HashMap<>();
        // The getter values go in as they are, with none of the -1 fallbacks PlanActionHandler
        // applies.
        requestMap.put("PlanID", selectedPlan.getPlanId());
        requestMap.put("BrandID", validatedProduct.getBrandID());
        requestMap.put("ProductID", validatedProduct.getProductID());
        requestMap.put("ProductSubCategoryID", validatedProduct.getProductSubCategoryID()
        );

        ApiRequest.request("videoVerificationInstruction",


                activity.getBaseActivityComponent().
                        getRemoteDataSource().getPlanInstructions(requestMap),
                activity.getBaseActivityComponent().getSchedulerProvider(),
                new ApiRequest.ApiCallbackAdapter() {
                    @Override
                    public void onError(String requestName, Throwable t, HashMap<String, Object> requestMap) {
                        super.onError(requestName, t, requestMap);
                        hideProgress(activity);
                        activity.alrelioToast(activity.getString(2131953840), Toast.LENGTH_SHORT, true);
                    }

                    @Override
                    public void onFailure(String requestName, AlrelioResponse<?> response, HashMap<String, Object> requestMap) {
                        super.onFailure(requestName, response, requestMap);
                        if (!handleCommonFailure(response, activity)) {
                            hideProgress(activity);
                            activity.alrelioToast(response.getMsg(), Toast.LENGTH_SHORT, true);
                        }
                    }

                    @Override
                    public void onSuccess(String requestName, AlrelioResponse<?> response, HashMap<String, Object> requestMap) {
                        hideProgress(activity);
                        // The instructions are stored before the confirmation sheet is shown, so
                        // the intent built in startVideoVerification carries them with the
                        // details.
                        salesDetails.setVideoVerificationInstructions((VideoVerificationInstructions) response.getData());
                        confirmVideoVerification(salesDetails, activity);
                    }

                    @Override
                    public void onSuccessWithNullData(String requestName, AlrelioResponse<?> response, HashMap<String, Object> requestMap) {
                        hideProgress(activity);
                        // When the data is null the server's own message is shown, unlike
                        // PlanActionHandler, which uses a string resource here.
                        activity.alrelioToast(response.getMsg(), Toast.LENGTH_SHORT, true);
                    }
                }
        );
    }

    private static void startVideoVerification(BaseActivity2 activity, MileLioDetails data) {
        activity.startActivity(VideoVerificationActivity.createPlanIntent(activity, data, true));
        // Called right after startActivity so that these two animation resources apply to the
        // transition.
        activity.overridePendingTransition(2130771997, 2130772034);
    }

    private void startPurchaseDetails(MileLioDetails data, BaseActivity2 activity) {
        activity.startActivity(PurchaseDetailsActivity.buildStartIntent(activity, data));
        activity.overridePendingTransition(2130771997, 2130772034);
    }

    private void confirmVideoVerification(MileLioDetails data, BaseActivity2 activity) {
        // Video verification is launched only from the lambda passed here; the two trailing
        // arguments supply no further callbacks.
        DialogUtils.showSimpleActionSheet(activity.currentDialog, activity, "", activity.getString(2131954073),
                activity.getString(2131951956),
                "",
                true,
                () -> {
                    startVideoVerification(activity, data);
                },
                null,
                null
        );
    }
}
