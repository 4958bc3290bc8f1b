/*
 * Shows a trade-in or garmevo quote and sends the user on to the customer-detail, diagnosis-QR or
 * question screens. onCreate binds the layout and reads the extras. That picks a flow (8, 13 or
 * 15) and either lays out the garmevo section or calls initView, which asks the injected presenter
 * for an amount. The presenter answers through the TradeInView callbacks, and those update the
 * views or start the next screen. The flow field and the withoutDiagnosisPending flag are shared
 * by the click handler, those callbacks and requestDiagnosis, so each step reads whatever the last
 * step left there.
 */
package com.alrelio.threesixty.tradein.calculateAmount;

import app.util.AppUtils;
import app.util.ApiRequest;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.tradein4.TradeInRequestUpdater;
import app.binding.ActivityCalculateTradeInAmountBinding;
import app.binding.ItemTradeinApplyOfferBindingBase;

import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.tradein.consumerLogin.CustomerDetailActivity;
import com.alrelio.threesixty.tradein.diagnosis.ShowDiagnosisQRCodeActivity;
import com.alrelio.threesixty.tradein.models.Amount;
import com.alrelio.threesixty.tradein.models.Offer;
import com.alrelio.threesixty.tradein.models.QRCodeTradeIn;
import com.alrelio.threesixty.tradein.models.GarmevoAmount;
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.GarmevoRequest;
import com.alrelio.threesixty.tradein.models.TradeInAmount;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.tradeInQuestions.TradeInQuestionsActivity;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import tradein.helpers.TradeInHelper;
import com.alrelio.threesixty.tradein.consumerLogin.OfferViewHolder;
import tradein2.TradeInPresenter;
import tradein2.TradeInView;

import base.BaseView2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Screen that fetches and shows the trade-in quote for flows 8 and 15, or a garmevo for flow 13.
 * Flow 8 is the without-diagnosis path and flow 15 the with-diagnosis path, and the flow value
 * switches between them as the user picks options.
 */
public class CalculateTradeInAmountActivity extends BaseActivity2 implements TradeInView, View.OnClickListener, BaseView2.ActionCallback {
  /**
   * Extra keys written by the two intent builders and read back in readIntentExtras; both sides
   * must use the same keys or the extras come back null.
   */
  private static final String EXTRA_TRADE_IN_DEVICE_DETAILS = "tradeInDeviceDetails";
  private static final String EXTRA_GARMEVO_DEVICE_DETAILS = "garmevoDeviceDetails";
  private static final String EXTRA_GARMEVO_REQUEST = "garmevoRequest";
  private static final String EXTRA_IS_FUNCTIONAL = "IsFunctional";
  private static final String EXTRA_FLOW = "flow";

  @Inject
  TradeInPresenter presenter;

  private ActivityCalculateTradeInAmountBinding binding;
  private TradeInDeviceDetails tradeInDeviceDetails;
  private GarmevoDeviceDetails garmevoDeviceDetails;
  private GarmevoRequest garmevoRequest;
  private String currency = "";
  /**
   * Set only in onTradeInAmount, from the up-to minimum amount; onOffersLoaded adds the top offer
   * to it to get the total shown.
   */
  private Double baseAmount;
  /**
   * Set true only by the without-diagnosis click while flow is 15, and cleared in onStart and
   * continueWithDiagnosis; requestDiagnosis reads it on success to decide whether to open customer
   * detail.
   */
  private boolean withoutDiagnosisPending = false;
  /**
   * Limits the view_offers analytics event to the first time this activity instance opens the
   * offers sheet.
   */
  private boolean firstOffersView = true;
  /**
   * Starts at -1 when the extra is missing. It is later rewritten by radio clicks,
   * updateFlowFromSelection, initView (forced to 15 when ABB details exist) and onTradeInAmount
   * (from the request's trade-in type).
   */
  private int flow;
  /**
   * Stays 0 until onDiagnosticsInitiated reads PollingFrequencyInSec.
   */
  private int pollingFrequency = 0;
  /**
   * Once onDiagnosticsRestricted sets this, it stays true for this instance and keeps
   * continueWithDiagnosis off the initiateDiagnostics path.
   */
  private boolean appleDiagnosticsDisabled = false;
  /**
   * Null until the first onOffersLoaded with a non-null list; while it is null, showOffers does
   * nothing.
   */
  private BindingAdapter<Offer, ItemTradeinApplyOfferBindingBase> offersDialog;

  /**
   * Builds the launch intent for a garmevo (flow 13). When isFunctional is true the screen shows
   * the garmevo section instead of fetching an amount.
   */
  public static Intent createGarmevoIntent(Context context, GarmevoRequest request, GarmevoDeviceDetails garmevoDeviceDetails, boolean isFunctional, int flow) {
    Intent intent = new Intent(context, CalculateTradeInAmountActivity.class);
    intent.putExtra(EXTRA_GARMEVO_REQUEST, request);
    intent.putExtra(EXTRA_GARMEVO_DEVICE_DETAILS, garmevoDeviceDetails);
    intent.putExtra(EXTRA_IS_FUNCTIONAL, isFunctional);
    intent.putExtra(EXTRA_FLOW, flow);
    return IntentExtras.prepare(intent);
  }

  /**
   * Used for flows 8 and 15; readIntentExtras closes the screen unless the details also carry a
   * trade-in request.
   */
  public static Intent createTradeInIntent(Context context, TradeInDeviceDetails detail, int flow) {
    Intent intent = new Intent(context, CalculateTradeInAmountActivity.class);
    intent.putExtra(EXTRA_TRADE_IN_DEVICE_DETAILS, detail);
    intent.putExtra(EXTRA_FLOW, flow);
    return IntentExtras.prepare(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    binding = (ActivityCalculateTradeInAmountBinding) bindContentView(2131558447);
    readIntentExtras();
  }

  @Override
  protected boolean hasToolbarNavigation() {
    return false;
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected BaseView2 getPresenter() {
    return this;
  }

  @Override
  protected void configureInjection(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  /**
   * Stores the new adapter in offersDialog as well as returning it. Tapping any offer only
   * dismisses the bottom sheet; nothing is applied.
   */
  private BindingAdapter<Offer, ItemTradeinApplyOfferBindingBase> createOffersDialog(List<Offer> offers) {
    return offersDialog = new AdapterBuilder<Offer, ItemTradeinApplyOfferBindingBase>(context, null, 2131558811, OfferViewHolder::new)
        .setSelectable(false)
        .setClickable(true)
        .setOnItemClickListener((position, item) -> {
          dismissOffers(position, item);
        })
        .setItems(offers)
        .build();
  }

  /**
   * generateQrCode is used here as a check that the link can be turned into a QR code. The
   * analytics event fires even when the request is missing, but the QR screen opens only when a
   * request exists.
   */
  private void openDiagnosisQrCode(String str, int frequency, String url) {
    if (AppUtils.generateQrCode(this, url) != null) {
      TradeInHelper.INSTANCE.trackTradeInEvent(analyticsManager,
          "trade_in_diagnosis_initiated",
          tradeInDeviceDetails,
          appPreferences.getUserId(),
          "diagnosis_qr_generated",
          Boolean.TRUE);
      if (tradeInDeviceDetails.getTradeInRequest() != null) {
        startActivity(ShowDiagnosisQRCodeActivity.createTradeInIntent(context, tradeInDeviceDetails, str, frequency, url, false, flow));
      }
    }
  }

  private void openGarmevoDiagnosisQrCode(String url) {
    // The garmevo QR screen also needs a trade-in request ID on the garmevo request, not only a
    // usable link.
    if (AppUtils.generateQrCode(this, url) != null && garmevoRequest.getTradeinRequestID() != null) {
      startActivity(ShowDiagnosisQRCodeActivity.createGarmevoIntent(context, garmevoDeviceDetails, garmevoRequest, url, false, flow));
    }
  }

  /**
   * Routing example: flow 13 with a garmevo request and isFunctional false goes to initView, which
   * requests a garmevo amount. Flow 15 with details but no trade-in request matches no branch, so
   * it shows the error toast and leaves through onBackPressed to home.
   */
  private void readIntentExtras() {
    Intent intent = getIntent();
    IntentExtras.restore(intent, this);
    tradeInDeviceDetails = intent.getParcelableExtra(EXTRA_TRADE_IN_DEVICE_DETAILS);
    garmevoDeviceDetails = intent.getParcelableExtra(EXTRA_GARMEVO_DEVICE_DETAILS);
    garmevoRequest = intent.getParcelableExtra(EXTRA_GARMEVO_REQUEST);
    final boolean isFunctional = intent.getBooleanExtra(EXTRA_IS_FUNCTIONAL, false);
    flow = intent.getIntExtra(EXTRA_FLOW, -1);
    if ((flow == 8 || flow == 15) && tradeInDeviceDetails != null && tradeInDeviceDetails.getTradeInRequest() != null) {
      initView();
    } else if (flow == 13 && garmevoRequest != null) {
      if (isFunctional) {
        setupGarmevoView();
      } else {
        initView();
      }
    } else {
      showToastMessage(getString(2131953840), false);
      onBackPressed();
    }
  }

  /**
   * Static access to the pending flag for the anonymous callback in requestDiagnosis.
   */
  static boolean isWithoutDiagnosisPending(CalculateTradeInAmountActivity activity) {
    return activity.withoutDiagnosisPending;
  }

  /**
   * Static entry into openCustomerDetail, called from requestDiagnosis's success callback.
   */
  static void proceedWithoutDiagnosis(CalculateTradeInAmountActivity activity) {
    activity.openCustomerDetail();
  }

  /**
   * Logs the without-diagnosis choice, then opens customer detail with false as the third
   * argument; onTradeInAmount passes true for its direct hand-off.
   */
  private void openCustomerDetail() {
    TradeInHelper.INSTANCE.trackTradeInEvent(analyticsManager,
        "trade_in_without_diagnosis_selected",
        tradeInDeviceDetails,
        appPreferences.getUserId(),
        "without_diagnosis_selected",
        Boolean.TRUE);
    startActivity(CustomerDetailActivity.tradeInIntent(this, tradeInDeviceDetails, false, flow));
    overridePendingTransition(2130771997, 2130772034);
  }

  private void dismissOffers(int position, Object object) {
    bottomSheetDialog.dismiss();
  }

  /**
   * The offers layout is switched on only from GONE, so if it is INVISIBLE it stays invisible.
   */
  private void showAmountViews() {
    binding.abbRow.setVisibility(View.VISIBLE);
    binding.abbAmountText.setVisibility(View.VISIBLE);
    binding.abbHint.setVisibility(View.VISIBLE);
    binding.withoutDiagnosisSection.setVisibility(View.VISIBLE);
    binding.diagnosisNote.setVisibility(View.VISIBLE);
    if (binding.viewOffersLayout.getVisibility() == View.GONE) {
      binding.viewOffersLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Only two cases change views: flow 8 with no ABB amount hides the ABB row and the
   * without-diagnosis radio, and flow 15 with an amount shows both radios and pads the container.
   * For example, flow 8 with an amount, or flow 15 with null, leaves every view as it is. initView
   * calls this with null, so flow 8 starts with those views hidden.
   */
  private void updateAbbAmountView(int flow, Amount abbAmount) {
    if (flow == 8 && abbAmount == null) {
      binding.abbRow.setVisibility(View.GONE);
      binding.withoutDiagnosisRadio.setVisibility(View.GONE);
    } else if (flow == 15 && abbAmount != null) {
      binding.abbRow.setVisibility(View.VISIBLE);
      binding.withDiagnosisRadio.setVisibility(View.VISIBLE);
      binding.diagnosisOptionsRow.setVisibility(View.VISIBLE);
      binding.withoutDiagnosisRadio.setVisibility(View.VISIBLE);
      int padding = getResources().getDimensionPixelOffset(2131165977);
      binding.amountContainer.setPadding(padding, padding, padding, padding);
    }
  }

  /**
   * When neither radio is checked, flow stays as it is, so flow 13 or -1 survives this call.
   */
  private void updateFlowFromSelection() {
    if (binding.withDiagnosisRadio.isChecked()) {
      flow = 15;
    } else if (binding.withoutDiagnosisRadio.isChecked()) {
      flow = 8;
    }
  }

  private void selectWithoutDiagnosis() {
    binding.withoutDiagnosisRadio.setChecked(true);
    binding.withoutDiagnosisSection.setVisibility(View.VISIBLE);
    binding.diagnosisNote.setVisibility(View.VISIBLE);
    binding.amountContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Posts TradeInRequestID with the current flow. The without-diagnosis click sets flow to 8
   * before calling this, so that request carries 8. A success with null data does nothing; only a
   * success with data can continue to customer detail.
   */
  private void requestDiagnosis() {
    if (tradeInDeviceDetails.getTradeInRequest() != null) {
      HashMap<String, Object> param = new HashMap<>();
      param.put("TradeInRequestID", tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId());
      new TradeInRequestUpdater(null, flow).execute(param, this, new ApiRequest.ApiCallbackAdapter() {
        @Override
        public void onSuccessWithNullData(String message, AlrelioResponse<?> alrelioResponse, HashMap<String, Object> requestParam) {
        }

        @Override
        public void onSuccess(String message, AlrelioResponse<?> alrelioResponse, HashMap<String, Object> requestParam) {
          if (isWithoutDiagnosisPending(CalculateTradeInAmountActivity.this)) {
            proceedWithoutDiagnosis(CalculateTradeInAmountActivity.this);
          }
        }
      });
    }
  }

  /**
   * Opens the bottom-sheet list of offers from the adapter built in onOffersLoaded.
   */
  private void showOffers() {
    if (offersDialog != null) {
      if (firstOffersView) {
        TradeInHelper.INSTANCE.trackTradeInEvent(analyticsManager,
            "trade_in_view_offers",
            tradeInDeviceDetails,
            appPreferences.getUserId(),
            "view_offers",
            Boolean.TRUE);
        firstOffersView = false;
      }
      DialogUtils.showListDialog(bottomSheetDialog, this, getString(2131952967), "", offersDialog, null);
    }
  }

  @Override
  public void onTradeInAmount(TradeInAmount tradeInAmount) {
    if (tradeInAmount.getNpoAmount() != null || tradeInAmount.getWDiagnosisAmount() != null) {
      selectWithoutDiagnosis();
      if (tradeInDeviceDetails.getTradeInRequest() != null && tradeInDeviceDetails.getTradeInRequest().getTradeInType() != null) {
        flow = TradeInHelper.INSTANCE.getRequestTypeCode(tradeInDeviceDetails.getTradeInRequest().getTradeInType());
      }
      startActivity(CustomerDetailActivity.tradeInIntent(this, tradeInDeviceDetails, true, flow));
      overridePendingTransition(2130772000, 2130772034);
      finish();
    } else {
      // A missing currency leaves an empty code for every formatCurrency call below.
      currency = tradeInAmount.getCurrency() != null ? tradeInAmount.getCurrency().getCurrencyCode() : "";
      if (tradeInAmount.getUpToAmount() != null && tradeInAmount.getUpToAmount().getMinAmount() != null && tradeInAmount.getNpoAmount() == null) {
        selectWithoutDiagnosis();
        binding.viewOffersLayout.setVisibility(View.VISIBLE);
        baseAmount = tradeInAmount.getUpToAmount().getMinAmount();
        binding.totalAmountText.setText(String.format("%s*", AppUtils.formatCurrency(baseAmount, currency, false)));
        presenter.requestOffers(tradeInDeviceDetails, tradeInAmount.getUpToAmount().getMinAmount(), flow);
      }
      // FallbackValue turns a null minimum into 0, so only a positive without-diagnosis amount
      // shows this text.
      if (tradeInAmount.getWoDiagnosisAmount() != null && FallbackValue.of(tradeInAmount.getWoDiagnosisAmount().getMinAmount(), 0d).resolve() > 0d) {
        selectWithoutDiagnosis();
        binding.woDiagnosisAmountText.setVisibility(View.VISIBLE);
        // Without product and SKU, the text view is made visible but keeps its current text.
        if (tradeInDeviceDetails.getProduct() != null && tradeInDeviceDetails.getSku() != null) {
          binding.woDiagnosisAmountText.setText(String.format(getString(2131953827), AppUtils.formatCurrency(tradeInAmount.getWoDiagnosisAmount().getMinAmount(), currency, false)));
        }
      }
      // ABB uses the maximum amount; a null or zero maximum hides the three ABB views instead.
      if (tradeInAmount.getAbbAmount() != null && FallbackValue.of(tradeInAmount.getAbbAmount().getMaxAmount(), 0d).resolve() > 0d) {
        showAmountViews();
        binding.abbAmountText.setText(String.format("%s*", AppUtils.formatCurrency(tradeInAmount.getAbbAmount().getMaxAmount(), currency, false)));
        updateAbbAmountView(flow, tradeInAmount.getAbbAmount());
      } else {
        binding.abbRow.setVisibility(View.GONE);
        binding.abbAmountText.setVisibility(View.GONE);
        binding.abbHint.setVisibility(View.GONE);
      }
      // Runs last so that flow matches whichever radio the branches above left checked.
      updateFlowFromSelection();
    }
  }

  @Override
  public void onGarmevoAmount(GarmevoAmount amount) {
    // A null garmevo amount leaves the screen open with no feedback.
    if (amount != null) {
      startActivity(CustomerDetailActivity.garmevoIntent(this, garmevoDeviceDetails, garmevoRequest, amount, true, flow));
      overridePendingTransition(2130772000, 2130772034);
      finish();
    }
  }

  @Override
  public void onOffersLoaded(List<Offer> offers) {
    if (offers != null) {
      offersDialog = createOffersDialog(offers);
      if (!offers.isEmpty()) {
        binding.offersButton.setVisibility(View.VISIBLE);
        Double offerAmount = presenter.getTopOfferValue(offers);
        Double totalAmount = baseAmount + offerAmount;
        binding.totalAmountText.setText(String.format("%s*", AppUtils.formatCurrency(totalAmount, currency, false)));
        binding.offersSummaryText.setText(context.getString(2131952510, AppUtils.formatCurrency(baseAmount, currency, false), AppUtils.formatCurrency(offerAmount, currency, false)));
        binding.offersSummaryText.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onQrCodeGenerated(QRCodeTradeIn tradeIn) {
    if (TextUtils.isEmpty(tradeIn.getQrCode())) {
      showToastMessage(getString(2131953840), true);
      return;
    }

    if (flow == 8 || flow == 15) {
      if (TextUtils.isEmpty(tradeIn.getQrCodeLink())) {
        showToastMessage(getString(2131953840), true);
        return;
      }
      requestDiagnosis();
      openDiagnosisQrCode(tradeIn.getQrCode(), FallbackValue.of(tradeIn.getPollingFrequencyInSec(), 0).resolve(), tradeIn.getQrCodeLink());
    } else if (flow == 13) {
      // Garmevo passes the QR code value itself as the URL, unlike the trade-in path, which uses
      // the link.
      openGarmevoDiagnosisQrCode(tradeIn.getQrCode());
    }
  }

  @Override
  public void onDiagnosticsInitiated(HashMap<String, Object> response) {
    requestDiagnosis();
    if (response.containsKey("DiagnosticID") && tradeInDeviceDetails != null) {
      int id = ((Double) FallbackValue.of(response.get("DiagnosticID"), 0d).resolve()).intValue();
      tradeInDeviceDetails.setDiagnosticId(id);
    }
    if (response.containsKey("PollingFrequencyInSec")) {
      int PollingFrequencyInSec = ((Double) FallbackValue.of(response.get("PollingFrequencyInSec"), 0d).resolve()).intValue();
      pollingFrequency = PollingFrequencyInSec;
    }
    String qrLink = "diags://";
    if (AppUtils.generateQrCode(this, qrLink) != null && tradeInDeviceDetails.getTradeInRequest() != null) {
      TradeInHelper.INSTANCE.trackTradeInEvent(analyticsManager,
          "trade_in_diagnosis_initiated",
          tradeInDeviceDetails,
          appPreferences.getUserId(),
          "apple_mri_diagnostics",
          Boolean.TRUE);
      startActivity(ShowDiagnosisQRCodeActivity.createTradeInIntent(context, tradeInDeviceDetails, "", pollingFrequency, qrLink, false, flow));
    }
  }

  @Override
  public void onDiagnosticsRestricted() {
    appleDiagnosticsDisabled = true;
    tradeInDeviceDetails.disableAppleDiagnosticsFeature();
    if (tradeInDeviceDetails.isAppleCosmeticCompleted()) {
      startActivity(new Intent(TradeInQuestionsActivity.createTradeInIntent(context, tradeInDeviceDetails, new ArrayList<>(), flow, "", appleDiagnosticsDisabled)));
      overridePendingTransition(2130771997, 2130772034);
    }
  }

  @Override
  public void showProgress() {
    showLoadingDialog("", false);
  }

  @Override
  public void hideProgress() {
    dismissLoadingDialog();
  }

  @Override
  public void showToastMessage(String message, boolean isError) {
    alrelioToast(message, Toast.LENGTH_LONG, isError);
  }

  @Override
  protected void onStart() {
    super.onStart();
    withoutDiagnosisPending = false;
    updateFlowFromSelection();
  }

  /**
   * Listeners are set, and on flow 8 the ABB views are hidden, before the amount request goes out.
   * Flow becomes 15 when ABB details exist, so the amount is calculated for the with-diagnosis
   * path. A null request ID is sent as 0.
   */
  public void initView() {
    if (flow == 8 || flow == 15) {
      systemBarInfoBuilder.setToolbarTitle(TradeInHelper.INSTANCE.getRequestTypeLabel(flow, this))
          .setToolbarSubTitle(TradeInHelper.INSTANCE.formatTradeInReferenceTitle(this, TradeInHelper.INSTANCE.getTradeInReferenceId(tradeInDeviceDetails)));
    } else {
      systemBarInfoBuilder.setToolbarTitle(TradeInHelper.INSTANCE.getRequestTypeLabel(flow, this))
          .setToolbarSubTitle(TradeInHelper.INSTANCE.formatGarmevoReferenceTitle(this, TradeInHelper.INSTANCE.getGarmevoReferenceId(garmevoRequest)));
    }
    refreshSystemBars();
    setClickListeners();
    updateAbbAmountView(flow, null);

    // Tint the without-diagnosis icon drawables
    for (Drawable drawable : binding.woDiagnosisAmountText.getCompoundDrawables()) {
      if (drawable != null) {
        drawable.setColorFilter(ContextCompat.getColor(context, 2131099721), android.graphics.PorterDuff.Mode.SRC_IN);
      }
    }

    if (flow == 8 || flow == 15) {
      if (tradeInDeviceDetails.getAbbDetails() != null) {
        flow = 15;
      }
      if (tradeInDeviceDetails.getTradeInRequest() != null) {
        presenter.calculateTradeInAmount(FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId(), 0).resolve(), flow);
      }
      TradeInHelper.INSTANCE.setTradeInDeviceLabel(tradeInDeviceDetails, binding.deviceLabel);
    } else if (flow == 13) {
      // A null garmevo reference ID is sent as an empty string.
      presenter.requestGarmevoAmount(FallbackValue.of(garmevoRequest.getTradeInReferenceID(), "").resolve(), appPreferences.getUserId());
      TradeInHelper.INSTANCE.setGarmevoDeviceLabel(garmevoDeviceDetails, binding.deviceLabel);
    }
  }

  /**
   * Garmevo layout for a functional device. It hides the amount views and shows only the garmevo
   * section and a continue button. No amount is requested here.
   */
  public void setupGarmevoView() {
    if (flow == 8 || flow == 15) {
      systemBarInfoBuilder.setToolbarTitle(TradeInHelper.INSTANCE.getRequestTypeLabel(flow, this))
          .setToolbarSubTitle(TradeInHelper.INSTANCE.formatTradeInReferenceTitle(this, TradeInHelper.INSTANCE.getTradeInReferenceId(tradeInDeviceDetails)));
    } else {
      systemBarInfoBuilder.setToolbarTitle(TradeInHelper.INSTANCE.getRequestTypeLabel(flow, this))
          .setToolbarSubTitle(TradeInHelper.INSTANCE.formatGarmevoReferenceTitle(this, TradeInHelper.INSTANCE.getGarmevoReferenceId(garmevoRequest)));
    }
    refreshSystemBars();
    setClickListeners();
    binding.garmevoSection.setVisibility(View.VISIBLE);
    binding.woDiagnosisAmountText.setVisibility(View.GONE);
    binding.continueButton.setVisibility(View.VISIBLE);
    binding.withoutDiagnosisSection.setVisibility(View.GONE);
    binding.amountContainer.setVisibility(View.GONE);
    binding.deviceLabel.setVisibility(View.GONE);
    binding.diagnosisNote.setVisibility(View.GONE);
  }

  @Override
  protected SystemBarInfo getSystemBarInfo() {
    return systemBarInfoBuilder.setToolbarTitleColorRes(2131101110)
        .setToolbarColorRes(2131101105)
        .setNavigationBarColorRes(2131099678)
        .setNavigationIcon(2131231181)
        .setShowFaq(true)
        .build();
  }

  /**
   * Every listener goes to onClick; a view whose ID has no case there does nothing when tapped.
   */
  public void setClickListeners() {
    binding.viewOffersLayout.setOnClickListener(this);
    binding.woDiagnosisAmountText.setOnClickListener(this);
    binding.offersButton.setOnClickListener(this);
    binding.amountContainer.setOnClickListener(this);
    binding.abbRow.setOnClickListener(this);
    binding.withoutDiagnosisRadio.setOnClickListener(this);
    binding.withDiagnosisRadio.setOnClickListener(this);
    binding.continueButton.setOnClickListener(this);
  }

  /**
   * Apple diagnostics starts only when flow is not 15, the brand is Apple, an Apple diagnostics
   * option is enabled, the with-diagnosis radio is unchecked and diagnostics was not restricted.
   * Every other case asks for a QR code. The answer comes back through onDiagnosticsInitiated or
   * onQrCodeGenerated.
   */
  private void continueWithDiagnosis() {
    withoutDiagnosisPending = false;
    switch (flow) {
      case 8:
      case 15:
        TradeInHelper.INSTANCE.trackTradeInEvent(analyticsManager,
            "trade_in_with_diagnosis_selected",
            tradeInDeviceDetails,
            appPreferences.getUserId(),
            "with_diagnosis_selected",
            Boolean.TRUE);
        if (tradeInDeviceDetails.getTradeInRequest() != null) {
          if (flow != 15 &&
              (tradeInDeviceDetails.isAppleMRIDiagnosticsEnable() || tradeInDeviceDetails.isAppleDiagnosticsEnable()) &&
              tradeInDeviceDetails.isAppleBrand() && binding.withDiagnosisRadio.isChecked() == false && !appleDiagnosticsDisabled) {
            presenter.initiateDiagnostics(FallbackValue.of(tradeInDeviceDetails.getTradeInRequestID(), 0).resolve());
          } else {
            presenter.generateQrCode(FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId(), 0).resolve(), appPreferences.getUserId());
          }
        }
        break;

      case 13:
        // With no trade-in request ID on the garmevo request, no QR code is requested.
        if (garmevoRequest != null && garmevoRequest.getTradeinRequestID() != null) {
          presenter.generateQrCode(FallbackValue.of(garmevoRequest.getTradeinRequestID(), 0).resolve(), appPreferences.getUserId());
        }
        break;
    }
  }

  @SuppressLint("NonConstantResourceId")
  @Override
  public void onClick(View view) {
    int viewID = view.getId();
    switch (viewID) {
      case 2131364302:
        showOffers();
        break;

      case 2131363279:
      case 2131363442:
        flow = 8;
        binding.withoutDiagnosisRadio.setChecked(true);
        binding.withDiagnosisRadio.setChecked(false);
        break;

      case 2131363278:
      case 2131363314:
        flow = 15;
        binding.withoutDiagnosisRadio.setChecked(false);
        binding.withDiagnosisRadio.setChecked(true);
        break;

      case 2131364317:
        if (flow == 15) {
          withoutDiagnosisPending = true;
          flow = 8;
          requestDiagnosis();
        } else {
          openCustomerDetail();
        }
        break;

      case 2131361954:
      case 2131361961:
        continueWithDiagnosis();
        break;
    }
  }

  @Override
  public void showConfirmDialog(String title, String message, String agreeButton, Boolean showCancel, Runnable agreeClickRunnable) {
    DialogUtils.showAlertDialog(bottomSheetDialog, this, title, message, agreeButton, "", showCancel, agreeClickRunnable, null, null);
  }

  @Override
  public com.google.android.material.bottomsheet.BottomSheetDialog getBottomSheetDialog() {
    return bottomSheetDialog;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    Intent intent = HomeActivity.newIntent(context);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    overridePendingTransition(2130772000, 2130772034);
    finish();
  }
}
