/*
 * Lets the store review a pending garmevo and confirm it, reject it, view its uploaded images or
 * open chat. onCreate binds the layout and reads the pending request and flow, closing the screen
 * when either the request or its garmevo request ID is null. initView then binds the header, wires
 * the buttons, reshapes the accept button for a CONFIRMED request and asks the presenter to load
 * details by the garmevo reference ID. showDeviceDetails stores the details that image fetching
 * needs later, and showRequestComparison fills in the amounts and questions before asking the
 * presenter to load the garmevo. Confirm, reject and the success dialog each end with the home
 * screen opening and this one finishing.
 */
package com.alrelio.threesixty.tradein.garmevo.storeAproval;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import approval.RequoteApprovalPresenter;
import approval.RequoteApprovalView;
import base.BaseView2;
import app.tradein5.CancelGarmevoPresenter;
import compare.QuestionItem;
import app.di3.BaseActivity2;
import app.binding.ActivityGarmevoAprovalBinding;
import databinding.ItemQuestionBinding;
import app.di6.ActivityComponent;
import tradein.helpers.TradeInHelper;
import app.tradein4.GarmevoPresenter;
import app.tradein4.TradeInDocumentPresenter;
import app.util.ApiRequest;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.TextUtils2;
import app.util.UserSession;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.tradein.models.CompareRequest;
import com.alrelio.threesixty.tradein.models.PendingGarmevoRequest;
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.TradeInInspectionQuestions;
import com.alrelio.threesixty.tradein.uploadDeviceImages.UploadDeviceImagesActivity;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The store-side approval screen for a pending garmevo: confirm, reject, view uploaded images, or
 * chat. The presenter is set by GarmevoApprovalActivityInjector before onCreate uses it.
 */
public class GarmevoApprovalActivity extends BaseActivity2 implements RequoteApprovalView, View.OnClickListener, BaseView2.ActionCallback {

    /**
     * Package-private so that GarmevoApprovalActivityInjector can set it; it has to be set before
     * initView calls loadDetails.
     */
    RequoteApprovalPresenter presenter;
    private ActivityGarmevoAprovalBinding binding;
    /**
     * Stays null until showDeviceDetails assigns it; that method also makes the upload button
     * visible, and fetchDocumentsAndUpload dereferences this field.
     */
    private GarmevoDeviceDetails garmevoDeviceDetails;
    /**
     * Non-null once readIntentExtras gets past its check; its status string decides the layout of
     * the buttons and which action confirmGarmevo takes.
     */
    private PendingGarmevoRequest pendingRequest;
    private BindingAdapter<TradeInInspectionQuestions, ItemQuestionBinding> adapter;
    /**
     * Falls back to -1 when absent and is passed to the cancel, confirm and image screens.
     */
    private int flow;

    private void setupQuestionsAdapter(List<TradeInInspectionQuestions> originalRequest, List<TradeInInspectionQuestions> garmevoRequest) {
        // Rows follow the original list, and every QuestionItem gets the whole garmevo list, just
        // as in CompareRequestsActivity.
        adapter = new AdapterBuilder<TradeInInspectionQuestions, ItemQuestionBinding>(this, TradeInInspectionQuestions.class, 2131558755, binding -> createQuestionItem(garmevoRequest, binding))
                .items(originalRequest)
                .build();
    }

    private void setupRecyclerView(List<TradeInInspectionQuestions> originalRequest, List<TradeInInspectionQuestions> garmevoRequest) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvQuestions.setLayoutManager(layoutManager);
        setupQuestionsAdapter(originalRequest, garmevoRequest);
        binding.rvQuestions.setAdapter(adapter);
    }

    @Override
    public void showErrorMessage(String error) {
        showToastMessage(error, true);
    }

    @Override
    public void showMessageAndFinish(String message) {
        // A null or empty message neither shows a toast nor finishes, so the screen stays open.
        if (!TextUtils.isEmpty(message)) {
            showToastMessage(message, true);
            finish();
        }
    }

    /**
     * The keys must match the ones readIntentExtras reads; the pending request travels as a
     * Parcelable.
     */
    public static Intent createIntent(Context caller, PendingGarmevoRequest pendingRequest, int flow) {
        Intent intent = new Intent(caller, GarmevoApprovalActivity.class);
        intent.putExtra("pendingRequest", pendingRequest);
        intent.putExtra("flow", flow);
        return IntentExtras.buildExtras(intent);
    }

    private static QuestionItem createQuestionItem(List<TradeInInspectionQuestions> tradeInInspectionQuestions, ItemQuestionBinding binding) {
        return new QuestionItem(binding, tradeInInspectionQuestions);
    }

    @Override
    protected void injectDependencies(ActivityComponent buildComponent) {
        buildComponent.inject(this);
    }

    @Override
    protected BaseView2 getPresenter() {
        // The base class receives the activity itself as its BaseView2.
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        // The base toolbar is switched off; bindHeaderViews provides the title and back button
        // within the layout itself.
        return systemBarInfoBuilder.setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099678)
                .setDisableBaseToolbar(Boolean.TRUE)
                .build();
    }

    @Override
    protected boolean shouldUseCustomToolbar() {
        return false;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showAcceptedDialog() {
        // Dismisses the shared bottom sheet first, so the success dialog does not stack over a
        // loading or confirmation sheet.
        bottomSheetDialog.dismiss();
        TradeInHelper.INSTANCE.trackLiquidatorEvent(analyticsManager, "garmevo_completion", appPreferences.getUserId(), UserSession.isLiquidator(), "garmevo_completion", true);
        // The success dialog's action opens the home screen, which also finishes this activity.
        TradeInHelper.INSTANCE.showRequestSuccessDialog(getString(2131953330),
                getString(2131953331), "", "", getString(2131951783), () -> openHomeScreen(), false, 13, this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.injectExtras(intent, this);
        pendingRequest = intent.getParcelableExtra("pendingRequest");
        // Defaults to -1 when the extra is absent.
        flow = intent.getIntExtra("flow", -1);
        // Only the garmevo request ID is checked. The reference ID used for loading falls back to
        // "".
        if (pendingRequest == null || pendingRequest.getGarmevoRequestID() == null) {
            finish();
            return;
        }
        initView();
    }

    public void initView() {
        bindHeaderViews();
        setClickListeners();
        // A CONFIRMED request hides Reject and, when the accept button sits in a LinearLayout,
        // gives it the same margin on all four sides so that it stands alone; its text changes as
        // well.
        if (FallbackValue.of(pendingRequest.getStatus(), "").resolve().equals("CONFIRMED")) {
            binding.btnReject.setVisibility(View.GONE);
            if (binding.btnAccept.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                int margin = getResources().getDimensionPixelOffset(2131165977);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.btnAccept.getLayoutParams();
                params.setMargins(margin, margin, margin, margin);
                binding.btnAccept.setLayoutParams(params);
            }
            binding.btnAccept.setText(screenContext.getString(2131951927));
        }

        // Uses the garmevo reference ID, while the check in readIntentExtras was on the request
        // ID; a null reference ID is sent as "".
        presenter.loadDetails(FallbackValue.of(pendingRequest.getGarmevoReferenceID(), "").resolve(), appPreferences.getUserId());
        binding.tvGarmevoAmountTitle.setText(String.format("%s (%s)", getString(2131953328), AppUtils.getDefaultCurrencySymbol().trim()));
        binding.tvOriginalAmountTitle.setText(String.format("%s (%s)", getString(2131951918), AppUtils.getDefaultCurrencySymbol().trim()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before readIntentExtras, because initView writes to it right
        // away.
        binding = (ActivityGarmevoAprovalBinding) setContentBinding(2131558514);
        readIntentExtras();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String message, boolean mode) {
        alrelioToast(message, Toast.LENGTH_LONG, mode);
    }

    @Override
    public void navigateToHome() {
        openHomeScreen();
    }

    @Override
    public void showDeviceDetails(GarmevoDeviceDetails garmevoDeviceDetails) {
        // Stored even when the details carry no garmevo request, in which case none of the views
        // below change.
        this.garmevoDeviceDetails = garmevoDeviceDetails;
        // The details block, including the upload button, appears only when a garmevo request is
        // present. The inner check repeats this condition and is always true.
        if (garmevoDeviceDetails.getGarmevoRequest() != null) {
            binding.requestDetailsLayout.setVisibility(View.VISIBLE);
            binding.btnUploadImages.setVisibility(View.VISIBLE);
            binding.requestDetailsDivider.setVisibility(View.VISIBLE);

            // The outer condition already holds here, so these three fields are always written
            // inside this block.
            if (garmevoDeviceDetails.getGarmevoRequest() != null) {
                binding.tvGarmevoReferenceId.setText(String.format("%s : %s", screenContext.getString(2131953338), FallbackValue.of(garmevoDeviceDetails.getGarmevoRequest().getTradeInReferenceID(), "").resolve()));
                // A null or empty creation date shows "-", and any other value is reformatted from
                // an ISO-style timestamp with milliseconds and zone into day-month-year.
                String createdDate = TextUtils.isEmpty(garmevoDeviceDetails.getGarmevoRequest().getCreatedDate()) ? "-" : DateUtils.formatDate(garmevoDeviceDetails.getGarmevoRequest().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd-MM-yyyy", screenContext);
                binding.tvRequestedDate.setText(String.format("%s : %s", screenContext.getString(2131953315), createdDate));
                binding.tvProductUniqueId.setText(String.format("%s : %s", screenContext.getString(2131952588), FallbackValue.of(garmevoDeviceDetails.getGarmevoRequest().getProductUniqueID(), "").resolve()));
            }

            // Each optional section below is written only when its part is present; otherwise that
            // text view keeps whatever it already shows.
            if (garmevoDeviceDetails.getTradeInRequest() != null) {
                binding.tvTradeInReferenceId.setText(String.format("%s : %s", screenContext.getString(2131953962), FallbackValue.of(garmevoDeviceDetails.getTradeInRequest().getReferenceID(), "").resolve()));
            }

            if (garmevoDeviceDetails.getBrand() != null) {
                binding.tvBrand.setText(String.format("%s : %s", screenContext.getString(2131951802), FallbackValue.of(garmevoDeviceDetails.getBrand().getBrandName(), "").resolve()));
            }

            if (garmevoDeviceDetails.getProduct() != null) {
                binding.tvProductSubCategory.setText(String.format("%s : %s", screenContext.getString(2131953207), FallbackValue.of(garmevoDeviceDetails.getProduct().getProductSubCategory(), "").resolve()));
                binding.tvProductName.setText(String.format("%s : %s", screenContext.getString(2131953206), FallbackValue.of(garmevoDeviceDetails.getProduct().getProductName(), "").resolve()));
            }

            if (garmevoDeviceDetails.getSku() != null) {
                binding.tvSku.setText(String.format("%s : %s", screenContext.getString(2131954061), FallbackValue.of(garmevoDeviceDetails.getSku().getDisplayName(), "").resolve()));
            }
        }
    }

    @Override
    public void showRequestComparison(CompareRequest compareRequest) {
        // No amount fields are checked here, since the amounts are read from pendingRequest rather
        // than from the comparison.
        if ((compareRequest.getGarmevoRequest() != null)
                && (compareRequest.getOrignalaRequest() != null)
                && (compareRequest.getOrignalaRequest().getCalculation() != null)
                && (compareRequest.getGarmevoRequest().getCalculation() != null)) {

            binding.deviceDetailsLayout.setVisibility(View.GONE);
            binding.deviceDetailsDivider.setVisibility(View.GONE);

            // Amounts come from the pending request, not the comparison. A null amount becomes an
            // empty string, and an empty currency code is passed to the formatter.
            String garmevoAmt = String.valueOf(FallbackValue.of(pendingRequest.getGarmevoAmount(), "").resolve());
            // Passing an empty currency code leaves the currency choice to
            // AppUtils.formatCurrency.
            binding.tvGarmevoAmount.setText(AppUtils.formatCurrency(garmevoAmt, "", false));

            String originalAmt = String.valueOf(FallbackValue.of(pendingRequest.getTradeInAmount(), "").resolve());
            binding.tvOriginalAmount.setText(AppUtils.formatCurrency(originalAmt, "", false));

            setupRecyclerView(compareRequest.getOrignalaRequest().getCalculation().getDepreceiation(), compareRequest.getGarmevoRequest().getCalculation().getDepreceiation());
            // Reject shows only when the two amount strings differ and the request is not
            // CONFIRMED, which matches the hiding done in initView; for example, differing amounts
            // on a CONFIRMED request still keep it hidden.
            binding.btnReject.setVisibility(!garmevoAmt.equals(originalAmt) && !FallbackValue.of(pendingRequest.getStatus(), "").resolve().equals("CONFIRMED") ? View.VISIBLE : View.GONE);

            // The garmevo is loaded only after a complete comparison, so an incomplete response
            // never triggers it.
            presenter.loadGarmevo(FallbackValue.of(pendingRequest.getGarmevoReferenceID(), "").resolve(), appPreferences.getUserId());
        }
    }

    @Override
    public void showConfirmDialog(String title, String message, String buttonText, Boolean is, Runnable runnable) {
        // Uses the same bottomSheetDialog that showAcceptedDialog and the confirm callbacks
        // dismiss.
        DialogUtils.showDialog(bottomSheetDialog, this, title, message, buttonText, "", is, runnable, null, null);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Any id not listed here is ignored; the back button has its own listener, set in
        // bindHeaderViews.
        switch (v.getId()) {
            case 2131362012:
                confirmGarmevo();
                break;
            case 2131362039:
                rejectGarmevo();
                break;
            case 2131362604:
                openChatBot();
                break;
            case 2131363502:
                onUploadImagesClicked();
                break;
        }
    }

    public void setClickListeners() {
        binding.btnAccept.setOnClickListener(this);
        binding.btnReject.setOnClickListener(this);
        binding.btnUploadImages.setOnClickListener(this);
        binding.btnChat.setOnClickListener(this);
    }

    /**
     * A public entry point for the upload button; it hands straight on to the document fetch.
     */
    public void onUploadImagesClicked() {
        fetchDocumentsAndUpload();
    }

    private void fetchDocumentsAndUpload() {

        // TradeInRequestID falls back to -1 and TradeInReferenceID falls back to -1 as well, and
        // an empty documents list goes with the request.
        HashMap<String, Object> params = new HashMap<>();
        if (garmevoDeviceDetails.getGarmevoRequest() != null) {
            // The TradeInRequestID entry is skipped when there is no garmevo request, but the next
            // line dereferences that same request unconditionally.
            params.put("TradeInRequestID", FallbackValue.of(garmevoDeviceDetails.getGarmevoRequest().getTradeinRequestID(), -1).resolve());
        }
        params.put("TradeInReferenceID", FallbackValue.of(garmevoDeviceDetails.getGarmevoRequest().getTradeInReferenceID(), -1).resolve());
        params.put("documents", new ArrayList<>());

        // A new TradeInDocumentPresenter is created per click; only the two success callbacks are
        // overridden here.
        new TradeInDocumentPresenter(null, true).loadDocuments(params, this,
                new ApiRequest.ApiCallbackAdapter() {
                    @Override
                    public void onSuccess(String callTag, AlrelioResponse<?> response, HashMap<String, Object> requestData) {
                        hideProgress();
                        // The response data is handed on as the document list, and the true flag
                        // opens the image screen in read-only mode.
                        startActivity(UploadDeviceImagesActivity.createGarmevoReadOnlyIntent(screenContext, garmevoDeviceDetails, (ArrayList) response.getData(), true, flow));
                        overridePendingTransition(2130771997, 2130772034);
                    }

                    @Override
                    public void onSuccessWithNullData(String callTag, AlrelioResponse<?> response, HashMap<String, Object> requestData) {
                        // A success with no data stays on this screen and shows the server's
                        // message.
                        hideProgress();
                        showToastMessage(response.getMessage(), true);
                    }
                });
    }

    public void rejectGarmevo() {
        if (pendingRequest == null) return;
        // Only the two entries below are sent with the cancel request.
        HashMap<String, Object> params = new HashMap<>();
        // Sends the garmevo request ID under the TradeInRequestID key; a null ID becomes 0.
        params.put("TradeInRequestID", FallbackValue.of(pendingRequest.getGarmevoRequestID(), 0).resolve());
        // The flag is false, and both success paths below log the rejection as store_rejected.
        params.put("IsLiquidatorReject", false);

        // screenContext is cast to BaseActivity2, so it has to be this activity or another
        // BaseActivity2; success with or without data is handled the same way.
        new CancelGarmevoPresenter(null, null, flow).execute(params, (BaseActivity2) screenContext, new ApiRequest.ApiCallbackAdapter() {
            @Override
            public void onFailure(String callTag, AlrelioResponse<?> response, HashMap<String, Object> requestData) {
                // On failure the screen stays open and only a toast is shown.
                showToastMessage(getString(2131953840), true);
            }

            @Override
            public void onSuccess(String callTag, AlrelioResponse<?> response, HashMap<String, Object> requestData) {
                TradeInHelper.INSTANCE.trackLiquidatorEvent(analyticsManager, "garmevo_rejected", appPreferences.getUserId(), UserSession.isLiquidator(), "store_rejected", true);
                returnToHome(GarmevoApprovalActivity.this);
            }

            @Override
            public void onSuccessWithNullData(String callTag, AlrelioResponse<?> response, HashMap<String, Object> requestData) {
                TradeInHelper.INSTANCE.trackLiquidatorEvent(analyticsManager, "garmevo_rejected", appPreferences.getUserId(), UserSession.isLiquidator(), "store_rejected", true);
                returnToHome(GarmevoApprovalActivity.this);
            }
        });
    }

    /**
     * A static helper, so the anonymous callbacks can reach openHomeScreen through the outer
     * instance.
     */
    private static void returnToHome(GarmevoApprovalActivity garmevoApprovalActivity) {
        garmevoApprovalActivity.openHomeScreen();
    }

    private void openHomeScreen() {
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing home screen, and this
        // screen then finishes itself.
        Intent intent = HomeActivity.newIntent(screenContext);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(2130772000, 2130772034);
        finish();
    }

    /**
     * Target of the back button's method reference; it behaves the same as the system back action.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void confirmGarmevo() {
        HashMap<String, Object> params = new HashMap<>();
        // PENDING_FOR_CONFIRMATION sends a status update first, CONFIRMED skips it and notifies
        // the presenter directly, and any other status does nothing, including null, which
        // resolves to "".
        if (pendingRequest != null && FallbackValue.of(pendingRequest.getStatus(), "").resolve().equals("PENDING_FOR_CONFIRMATION")) {
            params.put("TradeInRequestID", FallbackValue.of(pendingRequest.getGarmevoRequestID(), 0).resolve());
            params.put("Status", "CONFIRMED");

            new GarmevoPresenter(null, flow).execute(params, this, new ApiRequest.ApiCallbackAdapter() {
                @Override
                public void onFailure(String callTag, AlrelioResponse<?> response, HashMap<String, Object> requestData) {
                    // The shared sheet is dismissed on every outcome before any toast or
                    // follow-up, so it cannot stay open.
                    bottomSheetDialog.dismiss();
                    showToastMessage(getString(2131953840), true);
                }

                @Override
                public void onSuccess(String callTag, AlrelioResponse<?> response, HashMap<String, Object> requestData) {
                    bottomSheetDialog.dismiss();
                    TradeInHelper.INSTANCE.trackLiquidatorEvent(analyticsManager, "garmevo_accepted", appPreferences.getUserId(), UserSession.isLiquidator(), "store_accepted", true);
                    // Notifies with the reference ID, whereas the update above used the request
                    // ID.
                    presenter.notifyConfirmed(FallbackValue.of(pendingRequest.getGarmevoReferenceID(), "").resolve());
                }

                @Override
                public void onSuccessWithNullData(String callTag, AlrelioResponse<?> response, HashMap<String, Object> requestData) {
                    bottomSheetDialog.dismiss();
                    TradeInHelper.INSTANCE.trackLiquidatorEvent(analyticsManager, "garmevo_accepted", appPreferences.getUserId(), UserSession.isLiquidator(), "store_accepted", true);
                    presenter.notifyConfirmed(FallbackValue.of(pendingRequest.getGarmevoReferenceID(), "").resolve());
                }
            });
        } else if (pendingRequest != null && FallbackValue.of(pendingRequest.getStatus(), "").resolve().equals("CONFIRMED")) {
            presenter.notifyConfirmed(FallbackValue.of(pendingRequest.getGarmevoReferenceID(), "").resolve());
        }
    }

    private void bindHeaderViews() {
        binding.tvTitle.setText(getString(2131953317));

        // A null or empty expiry date shows "-", and any other value is reformatted to
        // day-month-year.
        String expiryDate = TextUtils.isEmpty(pendingRequest.getExpiryDate()) ? "-" : DateUtils.formatDate(pendingRequest.getExpiryDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd-MM-yyyy", screenContext);
        // The label and date are combined as HTML markup, so that toSpanned can render the date in
        // bold.
        binding.tvExpiryDate.setText(TextUtils2.toSpanned(String.format("%s <b>%s</b>", getString(2131953314), expiryDate)));

        // The chat button is shown only when the chatbot session reports that it is ready.
        binding.btnChat.setVisibility(UserSession.isChatBotReady() ? View.VISIBLE : View.GONE);

        AppUtils.enableLongPressCopy(this, binding.tvExpiryDate);
        binding.btnBack.setVisibility(View.VISIBLE);
        // The back button is made visible here because the base toolbar, which would otherwise
        // provide navigation, is disabled.
        binding.btnBack.setOnClickListener(this::onBackClicked);
    }
}
