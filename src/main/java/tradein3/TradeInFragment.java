/*
 * Runs the trade-in dashboard. It shows today's request totals and a banner carousel, lets the
 * user pick a product sub-category and a brand, and takes an IMEI or serial number, typed or read
 * through the scanner SDK, for a device lookup through the presenter. Presenter results come back
 * through the TradeInView callbacks, and user actions in onClick and the selection dialogs call
 * the presenter again. The fields selectedSubCategory, selectedBrand, requestType, secondaryImei
 * and the feature flags are shared state that submitRequest and showDeviceDetails read, so a
 * sub-category and a brand must be chosen before a lookup. A lookup result then leads to an
 * ongoing-request dialog, an ABB offer, a direct payout offer or the model selection screen.
 */
package tradein3;

import app.binding.BrandItemData;
import app.binding.FragmentTradeInDashboardBinding;
import app.binding.SubCategoryItemData;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.features.AppFeature;
import app.tradein.adapters.BrandDeviceDetailBinder;
import app.tradein.adapters.ProductSubCategoryDetailsBinder;
import app.tradein4.BtkValidationRequest;
import app.tradein4.CertificateVerificationApi;
import app.tradein4.TradeInRequestUpdater;
import app.util.ApiRequest;
import app.util.AppSettings;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.UserSession;
import config.BuildFlags;
import config.AppConstants;
import gallery.BannerPagerAdapter;
import gallery.IndicatorAdapter;
import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import logging.Logger;
import base.BaseView2;
import tradein.helpers.ServiceModeHolder;
import tradein.helpers.TradeInHelper;
import ui.base.BaseFragment2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.addDevice.newSelectModel.NewSelectModelActivity;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.filteredrequest.FilteredRequestResultActivity;
import com.alrelio.threesixty.payment.paytm.OtpDialogFragment;
import com.alrelio.threesixty.tradein.models.Banner;
import com.alrelio.threesixty.tradein.models.BrandDeviceDetail;
import com.alrelio.threesixty.tradein.models.DashBoardRightsRes;
import com.alrelio.threesixty.tradein.models.DiagnosisCertificate;
import com.alrelio.threesixty.tradein.models.ProductSubCategoryDetails;
import com.alrelio.threesixty.tradein.models.TradeInQuanoLio;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.models.TradeInFeature;
import com.alrelio.threesixty.tradein.models.TradeInRequestMatrix;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import alrelio.base.sdk.common.constants.ConstantsKt;
import alrelio.scanner.sdk.Scanner;
import alrelio.scanner.sdk.ScannerCallback;
import alrelio.scanner.sdk.model.DeviceUniqueIdentifier;
import alrelio.scanner.sdk.model.DeviceUniqueIdentifierType;
import alrelio.scanner.sdk.model.ScannerParameters;
import alrelio.scanner.sdk.model.ScannerRequestFields;
import static alrelio.scanner.sdk.ConstantsKt.FAILURE_CODE_TECHNICAL_ERROR;
import static alrelio.scanner.sdk.ConstantsKt.FAILURE_CODE_USER_EXIT;

/**
 * Acts as the presenter's view, the swipe-refresh listener, the click listener for the dashboard
 * controls and the BaseView2 action callback; createModule hands this same instance to the base
 * class as its view.
 */
public class TradeInFragment extends BaseFragment2 implements TradeInView,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, TradeInActions, BaseView2.ActionCallback {
    /**
     * Never assigned in this class, yet initView and the click handlers call it, so it must be set
     * before onViewCreated runs.
     */
    TradeInPresenter presenter;
    /**
     * Request type sent with lookups and model selection: initView and the trade-in radio set 8,
     * the home-pickup radio sets 14 and the ABB flow sets 15. Only 8 makes onBrandSelected fetch
     * features first and makes openDiagnosis take the next-screen path.
     */
    int requestType;
    private FragmentTradeInDashboardBinding binding;
    /**
     * Cached lists for the selection dialogs; null or empty makes the click handlers fetch them
     * instead of opening a dialog, and showSelectionDialog rewrites them in place without
     * duplicates.
     */
    private ArrayList<ProductSubCategoryDetails> subCategories;
    private ArrayList<BrandDeviceDetail> brands;
    /**
     * Rebuilt on every showBanners; the auto-scroll task reads its size to wrap around, and
     * resetForm reads it to decide whether the banner row comes back.
     */
    private ArrayList<Banner> banners;
    private ProductSubCategoryDetails selectedSubCategory;
    private BrandDeviceDetail selectedBrand;
    private IndicatorAdapter bannerAdapter;
    /**
     * Created once by showBannerCarousel and reused; both stay null until banners arrive, which is
     * why onResume and onPause check them before touching the task.
     */
    private Handler autoScrollHandler;
    private Runnable autoScrollTask;
    /**
     * Kept so a later carousel setup can unregister the previous callback before adding its own.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Second IMEI from the last scan, sent with every lookup; cleared whenever the input is reset
     * or a device is not found.
     */
    private String secondaryImei = "";
    /**
     * Adapter of the selection dialog now shown; the dialog's search watcher filters through this
     * field.
     */
    private BindingAdapter popup;
    /**
     * Feature flags from the last showTradeInFeature, false when absent; showDeviceDetails copies
     * them onto each looked-up device, and scannerSdkEnabled also turns mobile entry into
     * scan-and-submit.
     */
    private boolean appleDiagnosticsEnabled = false;
    private boolean imageCapturingEnabled = false;
    private boolean appleMriEnabled = false;
    private boolean videoDiagnosisEnabled = false;
    private boolean tddEnabled = false;
    private boolean scannerSdkEnabled = false;
    private boolean appleCosmeticEnabled = false;

    public static TradeInFragment newInstance() {
        return new TradeInFragment();
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return null;
    }

    /**
     * Each control registered in setupListeners routes here, and an id without a case is ignored.
     * The radio cases only change requestType and the shared service mode, which a later lookup
     * and the next initView read.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_all_requests:
                openAllRequests(TradeInDeviceDetails.TradeInRequestViewType.VIEW_ALL_REQUEST.name());
                break;
            case R.id.clear_search_button:
                resetForm();
                break;
            case R.id.get_eval_button:
                // A manual submit has no certificate reference, so the empty string is passed.
                validateAndSubmit("");
                break;
            case R.id.brand_name:
                onBrandClicked();
                break;
            case R.id.help_img:
                openHelpScreen();
                break;
            case R.id.select_sub_category:
                onSelectSubCategoryClicked();
                break;
            case R.id.view_garmevo:
                openGarmevoRequests(TradeInDeviceDetails.TradeInRequestViewType.VIEW_GARMEVO_REQUEST.name());
                break;
            case R.id.scan_layout:
                startScanner2();
                break;
            case R.id.home_pickup_radio:
                requestType = 14;
                ServiceModeHolder.INSTANCE.setServiceMode("HOME_PICKUP");
                break;
            case R.id.trade_in_radio:
                requestType = 8;
                ServiceModeHolder.INSTANCE.setServiceMode("TRADE_IN");
                break;
            // Asks for a code; a non-empty entry goes to presenter.fetchCertificate, and the flow
            // continues in showCertificate.
            case R.id.assistance_ll:
                DialogUtils.showInputDialog(networkBottomSheet, (BaseActivity2) getActivity(),
                        context.getString(R.string.onboard_assist_text), getString(R.string.cd_code_hint), false,
                        text -> onDialogInput(text, null));
                break;
        }
    }

    private void onDialogInput(String text, HashMap params) {
        // An empty or null entry is dropped without any request.
        if (!TextUtils.isEmpty(text)) {
            presenter.fetchCertificate(text);
        }
    }

    /**
     * With no cached list it fetches one and lets showSubCategories decide; with exactly one entry
     * it selects it without a dialog; otherwise it opens the searchable selection dialog.
     */
    private void onSelectSubCategoryClicked() {
        if (subCategories == null || subCategories.isEmpty()) {
            presenter.fetchEligibleSubCategories();
        } else {
            if (subCategories.size() == 1) {
                selectSubCategory(subCategories.get(0));
            } else {
                showSelectionDialog(subCategories, ProductSubCategoryDetails.class,
                        getString(R.string.title_select_sub_category), getString(R.string.choose_sub_category_hint));
            }
        }
    }

    /**
     * Sets requestType to 15 before opening model selection, so the model screen receives 15; the
     * value stays for later lookups until a radio click or initView changes it.
     */
    private void startAbbFlow(TradeInDeviceDetails deviceDetails) {
        requestType = 15;
        openSelectModel(deviceDetails);
    }

    /**
     * Needs a host activity. Results come back through the callback below, which fills the input
     * field and may submit on its own.
     */
    private void startScanner2() {
        if (getActivity() == null) {
            return;
        }

        Scanner.getInstance()
                .startScanner(getActivity(), createScannerParameters(), new ScannerCallback() {
                    @Override
                    public void onRetrievalOfUniqueIds(Set<DeviceUniqueIdentifier> set) {
                        // A null set leaves the form as it was.
                        if (set != null) {
                            String imeiValue = "";
                            String serialNumber = "";
                            HashMap<String, String> resultMap = new HashMap<>();
                            // Keys each identifier by its type name so the IMEI1, IMEI2 and serial
                            // values can be read below, with an absent type reading as an empty
                            // string.
                            resultMap = (HashMap<String, String>) set
                                    .stream()
                                    .collect(Collectors.toMap(
                                            deviceUnique -> typeName(deviceUnique),
                                            DeviceUniqueIdentifier::getValue));


                            imeiValue = resultMap.getOrDefault(DeviceUniqueIdentifierType.IMEI1.getTypeName(), "");
                            secondaryImei = resultMap.getOrDefault(DeviceUniqueIdentifierType.IMEI2.getTypeName(), "");

                            // A mobile scan needs both IMEIs; if either is missing the user gets a
                            // failure toast and nothing is filled in. For example, IMEI1 found
                            // with no IMEI2 stops here.
                            if (isMobileSubCategory() && (TextUtils.isEmpty(imeiValue) || TextUtils.isEmpty(secondaryImei))) {
                                showToastMessage(getString(R.string.failed_to_scan), true);
                                return;
                            }

                            if (!resultMap.isEmpty()) {
                                serialNumber = resultMap
                                        .getOrDefault(DeviceUniqueIdentifierType.SERIAL_NUMBER.getTypeName(), "");
                            }

                            // Clearing before appending replaces any earlier value, and both edits
                            // pass through the text watcher, so the submit button is recomputed
                            // for the new value.
                            binding.imeiEdittext.setText("");
                            binding.imeiEdittext.requestFocus();
                            // Outside mobile the IMEI is preferred and the serial number is the
                            // fallback; a mobile scan that got this far always has an IMEI and
                            // takes the else branch.
                            if (!isMobileSubCategory() || imeiValue == null || imeiValue.isEmpty()) {
                                if (imeiValue != null && !imeiValue.isEmpty()) {
                                    binding.imeiEdittext.append(imeiValue);
                                } else if (serialNumber != null && !serialNumber.isEmpty()) {
                                    binding.imeiEdittext.append(serialNumber);
                                }
                            } else {
                                binding.imeiEdittext.append(imeiValue);
                            }

                            TradeInHelper.trackTradeInEvent(appConfig, "trade_in_imei_scanned", null, networkMonitor.getUserId(), "scanned_imei", imeiValue);

                            // In scanner-SDK mobile mode a good scan submits at once, because
                            // updateFormForBrand hid the manual submit and scan buttons in that
                            // mode.
                            if (scannerSdkEnabled && isMobileSubCategory()) {
                                validateAndSubmit("");
                            }
                        }
                    }

                    private String typeName(DeviceUniqueIdentifier deviceUniqueIdentifier) {
                        return deviceUniqueIdentifier.getType().getTypeName();
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        // In scanner-SDK mobile mode a user exit or technical error returns to the
                        // dashboard, since the form has no submit or scan button to retry with;
                        // other error codes are ignored.
                        switch (errorCode) {
                            case FAILURE_CODE_USER_EXIT:
                                if (scannerSdkEnabled && isMobileSubCategory()) {
                                    resetForm();
                                }
                                break;
                            case FAILURE_CODE_TECHNICAL_ERROR:
                                showToastMessage(context.getString(R.string.failed_to_scan), true);
                                if (scannerSdkEnabled && isMobileSubCategory()) {
                                    resetForm();
                                }
                                break;
                        }

                    }

                    @Override
                    public void sendAnalyticsEvent(String event, HashMap<String, Object> map) {
                        // Events that come with a map are tagged with flow trade_in before
                        // logging; a null map is logged as given.
                        if (map != null) {
                            map.put("flow", "trade_in");
                        }
                        appConfig.logEvent(event, map);
                    }

                }, null, 0);

    }

    /**
     * Mobile asks for IMEI1 and IMEI2; anything else asks for the serial number and gets its own
     * instruction text. Every scan times out after 10 seconds (10000 ms) and shows the review
     * screen.
     */
    private ScannerParameters createScannerParameters() {
        HashSet<ScannerRequestFields> imeiParameterList = new HashSet<>();
        ScannerParameters sdkParameters = new ScannerParameters();

        if (isMobileSubCategory()) {
            imeiParameterList
                    .add(new ScannerRequestFields(DeviceUniqueIdentifierType.IMEI1, true, false, ""));
            imeiParameterList
                    .add(new ScannerRequestFields(DeviceUniqueIdentifierType.IMEI2, true, false, ""));
        } else {
            imeiParameterList
                    .add(new ScannerRequestFields(DeviceUniqueIdentifierType.SERIAL_NUMBER, false, true, ""));
            sdkParameters
                    .setInstructionText(String.format(context.getString(R.string.imei_instruction_text), context.getString(R.string.scan_serial_no)));
        }

        sdkParameters.setRequestFieldsList(imeiParameterList);
        sdkParameters.setScanTimeoutInMillis(TimeUnit.SECONDS.toMillis(10));
        sdkParameters.setShowReviewScreen(true);
        return sdkParameters;
    }

    /**
     * Mobile accepts a valid 15-digit IMEI, or for Apple a value whose length is one of
     * AppConstants.allowedLengths. Non-Apple, non-mobile input needs at least 5 characters after
     * trimming.
     */
    private boolean isInputValid() {
        // The trimmed text is checked, so spaces at either end never count toward the length;
        // outside mobile and Apple, "AB12" fails and "AB123" passes the five-character rule.
        String input = binding.imeiEdittext.getText().toString().trim();
        boolean isValid;

        if (isMobileSubCategory()) {
            isValid = AppUtils.isValidNumericId(input, 15) || (isAppleBrand() && AppUtils.hasAllowedLength(input, AppConstants.allowedLengths, true));
        } else {
            if (isAppleBrand()) {
                isValid = AppUtils.hasAllowedLength(input, AppConstants.allowedLengths, true);
            } else {
                isValid = !TextUtils.isEmpty(input) && input.length() >= 5;
            }
        }

        return isValid;
    }

    /**
     * False when no brand is chosen or when the brand's Apple flag is null.
     */
    private boolean isAppleBrand() {
        return selectedBrand != null && FallbackValue.of(selectedBrand.isAppleBrand(), false).resolve();
    }

    /**
     * Dereferences both selectedBrand and selectedSubCategory, so both must be set. Reached from
     * showTradeInFeature when requestType is 8, and straight from onBrandSelected for other types.
     */
    private void updateFormForBrand() {
        binding.selectBrand.setSelected(true);
        binding.brandName.setSelected(true);
        binding.brandName.setText(selectedBrand.getBrandName());

        if (isMobileSubCategory()) {
            // The length filters match the input rules: 15 characters for an IMEI, 12 for an Apple
            // serial and 50 for other serials; extra characters are dropped as they are typed.
            binding.imeiEdittext.setFilters(
                    new InputFilter[]{AppUtils.createInputFilter(), new InputFilter.AllCaps(), new InputFilter.LengthFilter(15)});
            binding.imeiEdittext.setHint(R.string.imei_hint);
            binding.scanBtn.setText(getString(R.string.scan_imei));
        } else {
            binding.imeiEdittext.setFilters(
                    new InputFilter[]{AppUtils.createInputFilter(), new InputFilter.AllCaps(),
                            new InputFilter.LengthFilter(isAppleBrand() ? 12 : 50)});
            binding.scanBtn.setText(getString(R.string.scan_serial_no));

            binding.imeiEdittext.setHint(
                    getString(R.string.search_hint, getString(R.string.trade_in_serial_number_hint)));
        }

        // In scanner-SDK mobile mode the scanner opens at once and manual entry has no submit or
        // scan button. Otherwise the form is cleared and shown in place of the service type,
        // banner and product views.
        if (scannerSdkEnabled && isMobileSubCategory()) {
            startScanner2();
            binding.submitButton.setVisibility(View.GONE);
            binding.scanBtn.setVisibility(View.GONE);
        } else {
            binding.imeiEdittext.setText("");
            secondaryImei = "";
            binding.selectedDevice.setVisibility(View.VISIBLE);
            binding.selectedDevice.setText(String.format("%s / %s",
                    selectedSubCategory.getProductSubCategory(), selectedBrand.getBrandName()));
            binding.imeiLayout.setVisibility(View.VISIBLE);
            binding.llServiceType.setVisibility(View.GONE);
            binding.bannerLayout.setVisibility(View.GONE);
            binding.sccProducts.setVisibility(View.GONE);
            binding.submitButton.setVisibility(View.VISIBLE);
            binding.scanBtn.setVisibility(View.VISIBLE);
        }
    }

    // Sub-category 12 is the mobile phone category
    private boolean isMobileSubCategory() {
        // A null ID falls back to -1, and with nothing selected the result is false, so every
        // mobile-only branch is skipped until a sub-category is chosen.
        return selectedSubCategory != null && FallbackValue.of(selectedSubCategory.getProductSubCategoryID(), -1).resolve() == ConstantsKt.PRODUCT_SUB_CATEGORY_MOBILE;
    }

    /**
     * Runs once per view from onViewCreated. It wires the listeners, starts the metrics, banner
     * and rights requests, and leaves the submit button disabled until the text watcher finds
     * valid input.
     */
    public void initView() {
        setupListeners();
        AppUtils.loadHeaderImage(context, binding.headerImage, requestManager);
        loadTradeInSummary();
        setupRefreshListener();
        presenter.fetchBanners();
        presenter.fetchDashboardRights(UserSession.getAccountId());
        binding.assistText
                .setText(String.format("%s (%s)", getString(R.string.assistance_label),
                        AppUtils.getLabelSuffix().trim()));
        binding.subCategoryName.setSelected(false);
        binding.brandName.setSelected(false);
        binding.getEvalButton.setEnabled(false);


        // Sub-categories are fetched and requestType defaults to 8 only when trade-in or ABB is
        // enabled. With HOME_PICKUP enabled, the radio and requestType are restored from the
        // shared service mode, and any mode other than TRADE_IN (case ignored) counts as home
        // pickup.
        if (AppUtils.isFeatureEnabled(AppFeature.TRADE_IN.getCode()) || AppUtils.isFeatureEnabled(AppFeature.ABB.getCode())) {
            presenter.fetchEligibleSubCategories();
            requestType = 8;

            if (AppUtils.isFeatureEnabled(AppFeature.HOME_PICKUP.getCode())) {
                binding.llServiceType.setVisibility(View.VISIBLE);
                if (ServiceModeHolder.INSTANCE.getServiceMode().equalsIgnoreCase("TRADE_IN")) {
                    binding.tradeInRadio.setChecked(true);
                    requestType = 8;
                } else {
                    binding.homePickupRadio.setChecked(true);
                    requestType = 14;
                }
            }
        }

        binding.assistanceLl.setVisibility(UserSession.canShowAssistance() ? View.VISIBLE : View.GONE);

        String clientLogUrl = AppSettings.getClientLogoUrl();
        // The client logo shows only when a URL is stored and the build flag allows it.
        if (!TextUtils.isEmpty(clientLogUrl) && BuildFlags.showLogo) {
            binding.clientLogo.setVisibility(View.VISIBLE);
            requestManager.load(clientLogUrl).into(binding.clientLogo);
        } else {
            binding.clientLogo.setVisibility(View.GONE);
        }
    }

    public void setupListeners() {
        binding.selectSubCategory.setOnClickListener(this);
        binding.brandName.setOnClickListener(this);
        binding.viewAllRequests.setOnClickListener(this);
        binding.helpImg.setOnClickListener(this);
        binding.scanLayout.setOnClickListener(this);
        binding.getEvalButton.setOnClickListener(this);
        binding.clearSearchButton.setOnClickListener(this);
        binding.viewGarmevo.setOnClickListener(this);
        binding.assistanceLl.setOnClickListener(this);
        binding.tradeInRadio.setOnClickListener(this);
        binding.homePickupRadio.setOnClickListener(this);
        // Every edit, whether typed, scanned or set in code, runs updateSubmitButton again.
        binding.imeiEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // A search action from the keyboard is consumed so the default IME handling does not run;
        // other actions pass through.
        binding.imeiEdittext.setOnEditorActionListener((v, actionId, event) -> {
            boolean consumed = false;

            if (isSearchAction(v, actionId, event)) {
                consumed = true;
            }

            return consumed;
        });
    }

    private static boolean isSearchAction(TextView v, int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_SEARCH;
    }


    /**
     * The button state follows isInputValid. A mobile entry of exactly 15 digits that still fails
     * validation also shows a toast, while shorter digit strings only disable the button quietly.
     */
    private void updateSubmitButton() {
        boolean isValid = isInputValid();
        binding.getEvalButton.setEnabled(isValid);
        String input = binding.imeiEdittext.getText().toString().trim();
        if (isMobileSubCategory() && TextUtils.isDigitsOnly(input) && !isValid && input.length() == 15) {
            showToastMessage(context.getString(R.string.enter_valid_imei_or_serial), true);
            binding.getEvalButton.setEnabled(false);
        }
    }

    @Override
    public void showToastMessage(String msg, boolean isError) {
        alrelioToast(msg, Toast.LENGTH_LONG, isError);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }

    /**
     * Inflates through data binding and keeps the binding; the other methods reach views through
     * it, so none of them can run before this.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_trade_in_dashboard, container, false);
        return binding.getRoot();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    /**
     * Metrics are always reloaded, but banners only while the dashboard shows, that is while the
     * IMEI form is hidden.
     */
    @Override
    public void onRefresh() {
        binding.swipeRefresh.setRefreshing(true);
        loadTradeInSummary();
        if (binding.imeiLayout.getVisibility() == View.GONE) {
            presenter.fetchBanners();
        }
    }

    /**
     * Asks for metrics from today to today in yyyy-MM-dd form, so the totals cover the current
     * day. With an account ID of 0, or both features off, no request is made and the spinner is
     * stopped here because no callback will come.
     */
    private void loadTradeInSummary() {
        if (UserSession.getAccountId() != 0 && (AppUtils.isFeatureEnabled(AppFeature.TRADE_IN.getCode())
                || (AppUtils.isFeatureEnabled(AppFeature.ABB.getCode())))) {
            presenter.fetchTradeInMetrics(UserSession.getAccountId(), DateUtils.getCurrentDate("yyyy-MM-dd"), DateUtils.getCurrentDate("yyyy-MM-dd"));
        } else {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Calls showMetricsError first to stop the spinner and swap the loader for the value views; a
     * null field keeps the text it already had.
     */
    @Override
    public void showTradeInMetrics(TradeInRequestMatrix tradeInRequestMatrix) {
        binding.swipeRefresh.setRefreshing(false);
        showMetricsError();
        if (tradeInRequestMatrix.getTotalTradeInPayout() != null) {
            String currencyCode = "";
            if (tradeInRequestMatrix.getCurrency() != null) {
                // Without a currency the code stays empty for AppUtils.formatCurrency.
                currencyCode = tradeInRequestMatrix.getCurrency().getCurrencyCode();
            }
            binding.totalAmount.setText(AppUtils
                    .formatCurrency(tradeInRequestMatrix.getTotalTradeInPayout(), currencyCode, true));
        }
        if (tradeInRequestMatrix.getTradeInCompleted() != null) {
            binding.totalTradeInDevice.setText(tradeInRequestMatrix.getTradeInCompleted());
        }
        if (tradeInRequestMatrix.getOnGoingTradeIn() != null) {
            binding.totalTradeInRequests.setText(tradeInRequestMatrix.getOnGoingTradeIn());
        }
    }

    /**
     * The reverse of showMetricsError: it shows the loader group and hides the three value views
     * until a result or an error swaps them back.
     */
    @Override
    public void showLoadingState() {
        binding.totalAmountLoader.setVisibility(View.VISIBLE);
        binding.totalAmountGroup.setVisibility(View.VISIBLE);
        binding.totalAmountLabel.setVisibility(View.VISIBLE);
        binding.totalTradeInRequests.setVisibility(View.GONE);
        binding.totalTradeInDevice.setVisibility(View.GONE);
        binding.totalAmount.setVisibility(View.GONE);
    }

    @Override
    public void showMetricsError() {
        binding.swipeRefresh.setRefreshing(false);
        binding.totalAmountLoader.setVisibility(View.GONE);
        binding.totalAmountGroup.setVisibility(View.GONE);
        binding.totalAmountLabel.setVisibility(View.GONE);
        binding.totalTradeInRequests.setVisibility(View.VISIBLE);
        binding.totalTradeInDevice.setVisibility(View.VISIBLE);
        binding.totalAmount.setVisibility(View.VISIBLE);
    }

    /**
     * The rights are only stored in UserSession here; the one view this method changes depends on
     * the Hawk flag, not on the rights object.
     */
    @Override
    public void showDashboardRights(DashBoardRightsRes dashBoardRightsRes) {
        UserSession.setDashboardRights(dashBoardRightsRes);
        // The garmevo entry point follows a flag stored in Hawk, and an absent value counts as
        // false.
        boolean isGarmevo = FallbackValue.of((Boolean) Hawk.get("isGarmevo"), false).resolve();
        binding.viewGarmevo.setVisibility(isGarmevo ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the list for later dialogs. A single entry is selected outright. With several, the
     * mobile entry is preselected if the list has one, and otherwise nothing is selected and the
     * user picks from the dialog. Null or empty hides the product and IMEI areas.
     */
    @Override
    public void showSubCategories(ArrayList<ProductSubCategoryDetails> subCategories) {
        this.subCategories = subCategories;
        if (subCategories == null || subCategories.isEmpty()) {
            showEmptySubCategories();
        } else {
            if (this.subCategories.size() == 1) {
                selectSubCategory(this.subCategories.get(0));
            } else {
                ProductSubCategoryDetails mobileCategory = AppUtils.findFirst(subCategories,
                        details -> isMobileDetails(details));
                if (null != mobileCategory) {
                    selectSubCategory(mobileCategory);
                }
            }
        }
    }

    /**
     * A null ID falls back to 0 here, where isMobileSubCategory uses -1.
     */
    private static Boolean isMobileDetails(ProductSubCategoryDetails details) {
        return (int) FallbackValue.of(details.getProductSubCategoryID(), 0).resolve() == ConstantsKt.PRODUCT_SUB_CATEGORY_MOBILE;
    }

    @Override
    public void showEmptySubCategories() {
        hideProgress();
        binding.sccProducts.setVisibility(View.GONE);
        binding.imeiLayout.setVisibility(View.GONE);
    }

    /**
     * Copies the list, so the in-place deduplication in showSelectionDialog never touches the
     * caller's list. An empty result hides the brand field, and the scan control shows only when
     * UserSession allows scanning.
     */
    @Override
    public void showBrands(List<BrandDeviceDetail> brands) {
        binding.brandName.setVisibility(View.VISIBLE);
        binding.scanLayout.setVisibility(UserSession.canScan() ? View.VISIBLE : View.GONE);
        this.brands = new ArrayList<>(brands);

        if (this.brands.isEmpty()) {
            showBrandsError();
        }
    }

    /**
     * Opens an OTP dialog for the certificate; the entered code, the certificate reference and the
     * user ID go to CertificateVerificationApi.
     */
    @Override
    public void showCertificate(DiagnosisCertificate diagnosisCertificate,
                                String certificateReferenceId) {
        OtpDialogFragment
                .newInstance(getString(R.string.title_redeem_certificate), "", false, "", 0, 0x10, false)
                .setListener(new OtpDialogFragment.OtpActionListener() {
                    @Override
                    public void onOtpEntered(String verificationCode, String txnId, String descrip,
                                           int attemptsCount) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("certificateReferenceId", certificateReferenceId);
                        params.put("verificationCode", verificationCode);
                        params.put("userId", networkMonitor.getUserId());
                        if (getActivity() == null) {
                            return;
                        }
                        new CertificateVerificationApi(null)
                                .execute(params, (BaseActivity2) getActivity(),
                                        new ApiRequest.ApiCallbackAdapter() {
                                            @Override
                                            public void onSuccess(String txnId,
                                                                  AlrelioResponse<?> response,
                                                                  HashMap<String, Object> params) {
                                                // Only a certificate with a SKU inside its
                                                // additional data goes on to a lookup; a null at any
                                                // level ends the flow without a message.
                                                if (diagnosisCertificate != null
                                                        && diagnosisCertificate.getAdditionalData() != null
                                                        && diagnosisCertificate.getAdditionalData()
                                                        .getSku() != null) {
                                                    Integer brandId = diagnosisCertificate.getAdditionalData().
                                                            getSku().getBrandID();
                                                    Integer brandIdtemp = FallbackValue.of(brandId, 0).resolve();
                                                    int brandID = brandIdtemp;
                                                    String productUniqueId = FallbackValue
                                                            .of(diagnosisCertificate.getProductUniqueID(), "")
                                                            .resolve();
                                                    // A missing brand ID resolves to 0 and a missing
                                                    // product ID to an empty string, and either one
                                                    // stops the submission.
                                                    if (brandID != 0 && !TextUtils
                                                            .isEmpty(productUniqueId)) {
                                                        // Replaces the user's selections with a mobile
                                                        // sub-category and a brand built from the
                                                        // certificate, marked Apple when its ID equals
                                                        // APPLE_BRAND_ID, and fills the field with the
                                                        // product ID, because submitRequest reads all three.
                                                        // submitRequest is called directly with the
                                                        // diagnosis UUID as the reference, so the checks in
                                                        // validateAndSubmit do not run on this path.
                                                        selectedSubCategory =
                                                                new ProductSubCategoryDetails(ConstantsKt.PRODUCT_SUB_CATEGORY_MOBILE, null,
                                                                        null);
                                                        binding.imeiEdittext
                                                                .setText(productUniqueId);
                                                        selectedBrand = new BrandDeviceDetail(
                                                                brandIdtemp, null,
                                                                null,
                                                                null, brandID == ConstantsKt.APPLE_BRAND_ID);
                                                        submitRequest(FallbackValue
                                                                .of(diagnosisCertificate
                                                                        .getDaignosisUUID(), "")
                                                                .resolve());
                                                    }
                                                }
                                            }

                                            // A success without data does nothing, so this path
                                            // ends without a lookup.
                                            @Override
                                            public void onSuccessWithNullData(String txnId,
                                                                              AlrelioResponse<?> response,
                                                                              HashMap<String, Object> params) {
                                            }
                                        });
                    }

                    @Override
                    public void onOtpResendRequested(String message, boolean canResend,
                                                     int attemptNumber) {

                    }

                    @Override
                    public void onOtpDialogClosed() {

                    }
                }).show(getChildFragmentManager(), OtpDialogFragment.class.getName());
    }

    /**
     * Starts from a new list each time, so a refresh replaces the banners rather than adding to
     * them; null or empty hides the carousel.
     */
    @Override
    public void showBanners(ArrayList<Banner> banners, int version) {
        this.banners = new ArrayList<>();
        if (banners != null && !banners.isEmpty()) {
            addBanners(banners);
        } else {
            binding.bannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    private void addBanners(ArrayList<Banner> banners) {
        this.banners.addAll(banners);
        if (this.banners.isEmpty()) {
            binding.bannerLayout.setVisibility(View.GONE);
        } else {
            showBannerCarousel(this.banners);
        }
    }

    /**
     * Giving backgroundBanner fresh LinearLayout params here is what lets setupBannerPager cast
     * its layout params afterwards.
     */
    private void showBannerCarousel(List<Banner> banners) {
        binding.bannerLayout.setVisibility(View.VISIBLE);
        binding.backgroundBanner
                .setLayoutParams(
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                AppUtils.getBannerHeight()));
        setupBannerPager((ArrayList) banners);
        setupIndicators(banners.size());

        // The handler and task are made on first use and then reused by later setups and by
        // onResume and onPause.
        if (this.autoScrollHandler == null) {
            autoScrollHandler = new android.os.Handler();
        }
        if (autoScrollTask == null) {
            autoScrollTask = new Runnable() {
                @Override
                public void run() {
                    // Wraps from the last page to the first: with 3 banners at item 2 the index
                    // becomes -1, and adding 1 gives page 0; from any other page it moves one page
                    // on. The task posts itself again every 3000 ms.
                    int currentItem = binding.pager.getCurrentItem();
                    if (currentItem == TradeInFragment.this.banners.size() - 1) {
                        currentItem = (0 - 1);
                    }
                    binding.pager.setCurrentItem(currentItem + 1, true);
                    autoScrollHandler.postDelayed(this, 3000);
                }
            };
        }

        // Cancels any run left from an earlier setup; the next run is posted by onPageScrolled or
        // onResume.
        autoScrollHandler.removeCallbacks(autoScrollTask);

        // Removing the old callback keeps repeated setups, such as one per refresh, from stacking
        // listeners that each post the task again.
        if (pageChangeCallback != null) {
            binding.pager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            // Every scroll, manual or automatic, moves the indicator and pushes the next
            // auto-advance 3 seconds away, so a swipe by the user delays it.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updateBannerIndicator(position);
                autoScrollHandler.removeCallbacks(autoScrollTask);
                autoScrollHandler.postDelayed(autoScrollTask, 3000);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        };
        binding.pager.registerOnPageChangeCallback(pageChangeCallback);
        setupSlowScroller();
    }

    /**
     * Looks up the indicator list in the host activity's views rather than the binding, and is
     * skipped when the fragment is not attached. A single banner hides the indicators.
     */
    private void setupIndicators(int count) {
        if (isAdded()) {
            bannerAdapter = new IndicatorAdapter(count, 0);
            RecyclerView indicatorList = activity.findViewById(R.id.indicator_list);
            indicatorList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            indicatorList.setAdapter(bannerAdapter);
            indicatorList.setItemAnimator(new DefaultItemAnimator());
            indicatorList.setHasFixedSize(false);
            indicatorList.setVisibility(count == 1 ? View.GONE : View.VISIBLE);
        }
    }

    private void updateBannerIndicator(int position) {
        // Ignored while the fragment is detached or hidden, or before any indicator adapter
        // exists.
        if (isAdded() && isVisible()) {
            IndicatorAdapter adapter = bannerAdapter;
            if (adapter != null) {
                adapter.setSelectedPosition(position);
            }
        }
    }

    // Swaps the pager's scroller through reflection so page changes use a fixed duration
    private void setupSlowScroller() {
        try {
            Field recyclerViewField = ViewPager2.class.getDeclaredField("mScroller");
            recyclerViewField.setAccessible(true);

            FixedDurationScroller scroller =
                    new FixedDurationScroller(context, 800);
            // A failure to find or set the field is caught and only logged, and the pager keeps
            // its default scroll speed.
            recyclerViewField.set(binding.pager, scroller);

        } catch (Exception exp) {
            Logger.logError("error of change scroller ");
        }
    }

    /**
     * Both startScroll overloads ignore the caller's duration and use the one given at
     * construction, 800 ms here, so every scroll it runs takes the same time.
     */
    private static class FixedDurationScroller extends Scroller {
        private final int scrollDuration;

        FixedDurationScroller(Context context, int scrollDuration) {
            super(context);
            this.scrollDuration = scrollDuration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy,
                                int ignoredDuration) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }
    }

    /**
     * Registers this fragment as the banner listener. With clipping off and horizontal padding,
     * neighbouring pages can show at the edges, the margin transformer spaces them apart, and up
     * to 3 pages on each side stay laid out.
     */
    private void setupBannerPager(ArrayList<Banner> bannerList) {
        BannerPagerAdapter bannerPagerAdapter =
                new BannerPagerAdapter(context, bannerList, requestManager);
        bannerPagerAdapter.setListener(this);
        binding.pager.setAdapter(bannerPagerAdapter);

        Resources resources = context.getResources();
        binding.pager.setClipToPadding(false);
        binding.pager.setClipChildren(false);
        binding.pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.pager.setOffscreenPageLimit(3);

        int pageMarginPx =
                resources.getDimensionPixelOffset(R.dimen.pageMargin);
        MarginPageTransformer pageTransformer =
                new MarginPageTransformer(pageMarginPx);
        binding.pager.setPageTransformer(pageTransformer);

        binding.pager.setPadding(
                resources.getDimensionPixelOffset(R.dimen.pagePadding),
                resources.getDimensionPixelOffset(
                        R.dimen.pagePaddingVertical),
                resources.getDimensionPixelOffset(R.dimen.pagePadding),
                resources.getDimensionPixelOffset(
                        R.dimen.pagePaddingVertical));

        LinearLayout.LayoutParams lp;
        // A negative bottom margin pulls the background banner up under the cards: card_inset for
        // a single banner and card_margin when several share the pager.
        if (bannerList.size() == 1) {
            lp = (LinearLayout.LayoutParams) binding.backgroundBanner.getLayoutParams();
            lp.bottomMargin = -resources.getDimensionPixelOffset(R.dimen.card_inset);
        } else {
            lp = (LinearLayout.LayoutParams) binding.backgroundBanner.getLayoutParams();
            lp.bottomMargin = -resources.getDimensionPixelOffset(R.dimen.card_margin);
        }
    }

    public void openHelpScreen() {
        AppUtils.openHelp(context);
    }

    private void setupRefreshListener() {
        binding.swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Returns to the dashboard. It clears the input and the second IMEI, hides the IMEI form, and
     * shows the products and service type, plus the banners only if some were loaded. The selected
     * sub-category and brand stay in their fields.
     */
    void resetForm() {
        binding.imeiEdittext.setText("");
        secondaryImei = "";
        binding.brandName.setText("");
        binding.imeiLayout.setVisibility(View.GONE);
        binding.sccProducts.setVisibility(View.VISIBLE);
        binding.llServiceType.setVisibility(View.VISIBLE);
        ArrayList<Banner> bannerList = banners;
        if (bannerList != null && !bannerList.isEmpty()) {
            binding.bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs the view event, then opens the filtered request list with the current input as search
     * text and the helper's default date range, passing 13 where openAllRequests passes 8.
     */
    void openGarmevoRequests(String viewType) {
        if (getActivity() == null) {
            return;
        }
        TradeInHelper.trackLiquidatorEvent(appConfig, "garmevo_view_garmevo_requests", networkMonitor.getUserId(), UserSession.getSessionInfo(), "view_garmevo_requests", true);
        Intent intent =
                FilteredRequestResultActivity.createIntentWithViewType(context, binding.imeiEdittext.getText().toString().trim(),
                        new ArrayList<>(), TradeInHelper.createFromDateFilter(context), TradeInHelper.createToDateFilter(context),
                        13,
                        viewType);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    /**
     * Opens the same filtered list as openGarmevoRequests, without the tracking event and with 8
     * in place of 13.
     */
    void openAllRequests(String viewType) {
        if (getActivity() == null) {
            return;
        }
        Intent intent =
                FilteredRequestResultActivity.createIntentWithViewType(context, binding.imeiEdittext.getText().toString().trim(),
                        new ArrayList<>(), TradeInHelper.createFromDateFilter(context), TradeInHelper.createToDateFilter(context),
                        8, viewType);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    /**
     * Reached after onBrandSelected asks for features when requestType is 8. Each absent flag
     * resolves to false, and the form is rebuilt only for a non-null feature, so a null result
     * leaves the earlier form on screen.
     */
    @Override
    public void showTradeInFeature(TradeInFeature feature) {
        if (feature != null) {
            appleDiagnosticsEnabled = FallbackValue.of(feature.isAppleDiagnosticsFeature(), false).resolve();
            appleCosmeticEnabled = FallbackValue.of(feature.isAppleCosmeticDiagnostics(), false).resolve();
            imageCapturingEnabled = FallbackValue.of(feature.isImageCapturingSDK(), false).resolve();
            videoDiagnosisEnabled = FallbackValue.of(feature.isVideoDiagnosis(), false).resolve();
            tddEnabled = FallbackValue.of(feature.isTDD(), false).resolve();
            appleMriEnabled = FallbackValue.of(feature.isAppleMRIDiagnostics(), false).resolve();
            scannerSdkEnabled = FallbackValue.of(feature.isScannerSDK(), false).resolve();
            updateFormForBrand();
        }
    }

    @Override
    public void showBrandsError() {
        hideProgress();
        binding.brandName.setVisibility(View.GONE);
    }

    /**
     * Clears the second IMEI so it cannot ride along with the next lookup; the field text is kept
     * for correction.
     */
    @Override
    public void showDeviceNotFound() {
        secondaryImei = "";
    }

    @Override
    public void showCertificateError() {
        hideProgress();
        showToastMessage(context.getString(R.string.failed_to_scan), true);
    }

    /**
     * Shared entry for manual, scanned and re-evaluated submissions. Nothing is sent without a
     * host activity, or when IntentExtras.isBlocked reports the untrimmed input as blocked.
     */
    void validateAndSubmit(String certificateReferenceId) {
        if (getActivity() == null) {
            return;
        }
        if (IntentExtras.isBlocked(binding.imeiEdittext.getText().toString(), activity)) {
            return;
        }

        // When the helper requires BTK, a mobile lookup first validates the trimmed ID and submits
        // from the validation's completion callback; otherwise the lookup is sent at once.
        if (TradeInHelper.INSTANCE.isBtkRequired2() && isMobileSubCategory()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ProductUniqueID", binding.imeiEdittext.getText().toString().trim());
            new BtkValidationRequest(null)
                    .executeWithCallback(params, (BaseActivity2) getActivity(), null, () -> submitRequest(certificateReferenceId));
        } else {
            submitRequest(certificateReferenceId);
        }
    }

    /**
     * Sends the trimmed input, the second IMEI, the location, the selected sub-category and brand
     * IDs and requestType, so both selections must be set; the presenter answers through this
     * view.
     */
    private void submitRequest(String certificateReferenceId) {
        presenter.fetchDeviceDetailsOnPuid(binding.imeiEdittext.getText().toString().trim(), secondaryImei, UserSession.getLocationId(),
                selectedSubCategory.getProductSubCategoryID(), selectedBrand.getBrandID(), requestType,
                certificateReferenceId);

    }

    @Override
    public void showConfirmDialog(String title, String message, String buttonText,
                                  Boolean isCancelable, Runnable completeProcess) {
        if (getActivity() == null) {
            return;
        }
        DialogUtils
                .showConfirmDialog(networkBottomSheet, getActivity(), title, message, buttonText,
                        "", isCancelable,
                        completeProcess, null, null);
    }


    /**
     * With no brands loaded it fetches them for the chosen sub-category, and does nothing when no
     * sub-category is chosen; otherwise it opens the searchable brand dialog.
     */
    void onBrandClicked() {
        if (null == brands || brands.isEmpty()) {
            ProductSubCategoryDetails selectedProduct = selectedSubCategory;
            if (null != selectedProduct) {
                presenter.fetchTradeInBrands(selectedProduct.getProductSubCategoryID());
            }
        } else {
            showSelectionDialog(brands, BrandDeviceDetail.class,
                    getString(R.string.title_select_brand), getString(R.string.choose_brand_hint));
        }
    }

    /**
     * Every dialog here shares one bottom sheet, so one already showing is closed first. The list
     * is rebuilt through a HashSet to drop entries that are equal by equals and hashCode, which
     * rewrites the cached field in place in the set's iteration order.
     */
    private void showSelectionDialog(ArrayList data, Class received, String title, String message) {
        if (getActivity() == null) {
            return;
        }
        if (networkBottomSheet.isShowing()) {
            networkBottomSheet.dismiss();
        }
        HashSet<Object> uniqueSet = new HashSet<>(data);
        data.clear();
        data.addAll(uniqueSet);

        // Any other class leaves popup as it was.
        if (received == ProductSubCategoryDetails.class) {
            popup = createSubCategoryPopup(data);
        } else if (received == BrandDeviceDetail.class) {
            popup = createBrandPopup(data);
        }

        DialogUtils.showSearchDialog(networkBottomSheet, getActivity(), title, message, "", popup,
                null, new TextWatcher() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Each edit filters the adapter by the typed text.
                        popup.getFilter().filter(editable);
                        popup.notifyDataSetChanged();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override public void onTextChanged(CharSequence charSequence, int i, int i1,
                                                        int i2) {
                    }
                }, true, false, true);
    }

    private BindingAdapter<BrandDeviceDetail, BrandItemData> createBrandPopup(
            ArrayList<BrandDeviceDetail> brandList) {
        return new AdapterBuilder<>(context, BrandDeviceDetail.class, R.layout.brand_item,
                BrandDeviceDetailBinder::new).setSearchEnabled(true)
                .setOnItemClick((viewType, data) -> onBrandSelected(viewType, data))
                .setItems(brandList).build();
    }

    /**
     * Saves the brand. For requestType 8 it waits for showTradeInFeature to rebuild the form with
     * fresh flags; other types rebuild it at once with the flags loaded last. The sheet is
     * dismissed in both cases.
     */
    private void onBrandSelected(int viewType, BrandDeviceDetail data) {
        selectedBrand = data;
        if (requestType == 8) {
            // Null IDs go to the presenter as 0.
            presenter.fetchTradeInFeature(FallbackValue.of(selectedSubCategory.getProductSubCategoryID(), 0).resolve(),
                    FallbackValue.of(selectedBrand.getBrandID(), 0).resolve());
        } else {
            updateFormForBrand();
        }

        if (networkBottomSheet != null) {
            networkBottomSheet.dismiss();
        }
    }

    private BindingAdapter<ProductSubCategoryDetails, SubCategoryItemData> createSubCategoryPopup(
            ArrayList<ProductSubCategoryDetails> categories) {
        return new AdapterBuilder<ProductSubCategoryDetails, SubCategoryItemData>(context, ProductSubCategoryDetails.class,
                R.layout.item_sub_category, item -> createSubCategoryItem(item)).setSearchEnabled(true)
                .setOnItemClick((viewType, data) -> onSubCategorySelected(viewType, data))
                .setItems(categories).build();
    }

    private ProductSubCategoryDetailsBinder createSubCategoryItem(SubCategoryItemData item) {
        return new ProductSubCategoryDetailsBinder(item, requestManager);
    }

    private void onSubCategorySelected(int viewType, ProductSubCategoryDetails data) {
        selectSubCategory(data);

        if (networkBottomSheet != null) {
            networkBottomSheet.dismiss();
        }
    }

    /**
     * Skipped when the fragment is detached. It shows the chosen sub-category with its image and
     * clears the brand label, but brands are fetched again only when the ID differs from the
     * current selection.
     */
    private void selectSubCategory(ProductSubCategoryDetails data) {
        if (!isAdded()) {
            return;
        }

        binding.selectSubCategory.setSelected(true);
        binding.llSelectedMobile.setVisibility(View.VISIBLE);
        binding.subCategoryName.setSelected(true);
        binding.subCategoryName.setText(data.getProductSubCategory());
        binding.brandName.setText("");
        requestManager.load(data.getImageUrl())
                .placeholder(R.drawable.img_placeholder_smartphone).into(binding.selectedProductImg);

        // The current ID falls back to 0 and the new one to -1, so two entries without IDs still
        // count as different and trigger a fetch; picking the same ID again keeps the loaded
        // brands.
        if (selectedSubCategory == null || (int) FallbackValue
                .of(selectedSubCategory.getProductSubCategoryID(), 0).resolve() != (int) FallbackValue
                .of(data.getProductSubCategoryID(), -1).resolve()) {
            selectedSubCategory = data;
            presenter.fetchTradeInBrands(selectedSubCategory.getProductSubCategoryID());
        }

        binding.brandName.setSelected(false);
    }

    private void openSelectModel(TradeInDeviceDetails deviceDetails) {
        if (getActivity() == null) {
            return;
        }
        // Passes requestType along with the device details, so the value set by the radios or the
        // ABB flow reaches the model screen.
        getActivity().startActivity(NewSelectModelActivity.createTradeInIntent(context, deviceDetails, requestType));
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_right);
    }

    private void proceedReevaluate(TradeInDeviceDetails data) {
        reevaluateDevice(data);
    }

    /**
     * Direct payout opens the same model selection screen as the default path.
     */
    private void proceedDirectPayout(TradeInDeviceDetails data) {
        openSelectModel(data);
    }

    /**
     * Marks the existing request NOT_TRADED_IN, sending 0 for a missing ID, then resubmits through
     * validateAndSubmit with the device's diagnosis UUID as the reference, whether or not the
     * response carries data. A device without a request does nothing.
     */
    private void reevaluateDevice(TradeInDeviceDetails data) {
        if (getActivity() == null) {
            return;
        }
        if (data.getTradeInRequest() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("TradeInRequestID",
                    FallbackValue.of(data.getTradeInRequest().getTradeInRequestId(), 0).resolve());
            params.put("Status", "NOT_TRADED_IN");
            TradeInHelper.trackTradeInEvent(appConfig, "trade_in_reevaluate_continue", data, networkMonitor.getUserId(), "reevaluate_continue", true);
            new TradeInRequestUpdater(null, requestType)
                    .execute(params, (BaseActivity2) getActivity(), new ApiRequest.ApiCallbackAdapter() {
                        @Override
                        public void onSuccess(String requestName, AlrelioResponse<?> serverResponse,
                                              HashMap<String, Object> responseParams) {
                            validateAndSubmit(
                                    FallbackValue.of(data.getDaignosisUUID(), "").resolve());
                        }

                        @Override
                        public void onSuccessWithNullData(String requestName,
                                                          AlrelioResponse<?> serverResponse,
                                                          HashMap<String, Object> responseParams) {
                            validateAndSubmit(
                                    FallbackValue.of(data.getDaignosisUUID(), "").resolve());
                        }
                    });
        }
    }

    private void proceedAbbFlow(TradeInDeviceDetails data) {
        startAbbFlow(data);
    }

    /**
     * Called only from the ongoing-request dialog, where getTradeInRequest is non-null. With
     * requestType 8 it moves to the next trade-in screen by the request's type code; any other
     * type navigates by the request status.
     */
    private void openDiagnosis(TradeInDeviceDetails data) {
        if (requestType == 8) {
            TradeInHelper.navigateToNextTradeInScreen(data, (BaseActivity2) getActivity(),
                    TradeInHelper.getRequestTypeCode(data.getTradeInRequest().getTypeOfRequest(context)));
        } else {
            TradeInHelper.INSTANCE.navigateByTradeInStatus(data, (BaseActivity2) getActivity());
        }
    }

    @Override
    protected void applyComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView2 createModule() {
        return this;
    }

    /**
     * Completes the looked-up device with local state before branching: the typed or scanned IDs,
     * the chosen sub-category and brand, and the feature flags. Values the server already filled
     * are kept.
     */
    @Override
    public void showDeviceDetails(TradeInDeviceDetails deviceDetails) {
        if (getActivity() == null) {
            return;
        }
        if (deviceDetails != null) {
            if (deviceDetails.getQuanoLio() == null) {
                String imeiNumber = binding.imeiEdittext.getText() != null ? binding.imeiEdittext.getText().toString().trim() : "";
                // The second IMEI is kept only when it is present and differs from the main value;
                // a scan with the same number in both slots gives null.
                String imeiSec = !TextUtils.isEmpty(secondaryImei)
                        && !Objects.equals(secondaryImei, imeiNumber) ? secondaryImei : null;
                TradeInQuanoLio quanoLio = new TradeInQuanoLio(imeiNumber, imeiSec);
                deviceDetails.setQuanoLio(quanoLio);
            }
            if (selectedSubCategory != null && deviceDetails.getProductSubCategory() == null) {
                deviceDetails.setProductSubCategory(selectedSubCategory);
            }
            if (selectedBrand != null && deviceDetails.getBrand() == null) {
                deviceDetails.setBrand(selectedBrand);
            }
            // Apple diagnostics are set only for an Apple brand with no ABB details that is not
            // blacklisted; MRI and cosmetic checks only need the device not to be blacklisted, and
            // the other flags are copied as they are.
            if (deviceDetails.getBrand() != null && (int) FallbackValue
                    .of(deviceDetails.getBrand().getBrandID(), 0).resolve() == ConstantsKt.APPLE_BRAND_ID
                    && deviceDetails.getAbbDetails() == null
                    && !deviceDetails.isDeviceBlacklisted()) {
                deviceDetails.setAppleDiagnosticsFeature(appleDiagnosticsEnabled);
            }
            if (!deviceDetails.isDeviceBlacklisted()) {
                deviceDetails.setAppleMRIDiagnostics(appleMriEnabled);
                deviceDetails.setAppleCosmeticDiagnostics(appleCosmeticEnabled);
            }
            deviceDetails.setImageCapturingSDK(imageCapturingEnabled);
            deviceDetails.setVideoDiagnosis(videoDiagnosisEnabled);
            deviceDetails.setTDD(tddEnabled);

            // The branch order sets the priority: an ongoing request comes before ABB details, ABB
            // details before direct payout, and the model screen is the fallback.
            if (deviceDetails.getTradeInRequest() != null) {
                // An ongoing request without a feature record turns the diagnostic features back
                // off, overriding the copies made above.
                if (deviceDetails.getTradeInRequest().getFeature() == null) {
                    deviceDetails.disableAppleDiagnosticsFeature();
                    deviceDetails.setVideoDiagnosis(false);
                    deviceDetails.setTDD(false);
                    deviceDetails.setImageCapturingSDK(false);
                }
                // Continue resumes the existing request through openDiagnosis, and the second
                // button re-evaluates it through proceedReevaluate.
                DialogUtils.showConfirmDialog(networkBottomSheet,
                        getActivity(),
                        getString(R.string.ongoing_request), FallbackValue
                                .of(TradeInHelper.INSTANCE.getTradeInAmountText(deviceDetails, (BaseActivity2) getActivity()), "")
                                .resolve(),
                        getString(R.string.continue_),
                        getString(R.string.reevaluate_device), true, () -> {
                            openDiagnosis(deviceDetails);
                        }, () -> {
                            proceedReevaluate(deviceDetails);
                        }, null);
            } else if (deviceDetails.getAbbDetails() != null) {
                // An ABB device without integration details gets a map holding only
                // DateOfPurchase, empty when the purchase date is missing, before the offer
                // dialog; continuing sets requestType to 15.
                if (deviceDetails.getIntegrationDetails() == null) {
                    HashMap<String, String> integrationDetails = new HashMap<>();
                    integrationDetails.put("DateOfPurchase",
                            FallbackValue
                                    .of(deviceDetails.getAbbDetails().getDeviceDateOfPurchase(), "")
                                    .resolve());
                    deviceDetails.setIntegrationDetails(integrationDetails);
                }
                DialogUtils.showMessageDialog(
                        networkBottomSheet, getActivity(), 0,
                        context.getString(R.string.abb_offer_desc),
                        "", TradeInHelper.INSTANCE.getAbbPlanPercentText(deviceDetails.getAbbDetails(), context),
                        context.getString(R.string.continue_),
                        false, () -> {
                            proceedAbbFlow(deviceDetails);
                        });
            } else if (FallbackValue.of(deviceDetails.isDirectPayout(), false).resolve()) {
                DialogUtils.showMessageDialog(
                        networkBottomSheet, getActivity(), 0,
                        context.getString(R.string.direct_payout_offer_title),
                        "",
                        context.getString(R.string.direct_payout_offer_desc),
                        context.getString(R.string.get_started), false,
                        () -> {
                            proceedDirectPayout(deviceDetails);
                        });
            } else {
                openSelectModel(deviceDetails);
            }
        }
    }

    @Override
    public BottomSheetDialog getBottomSheet() {
        return networkBottomSheet;
    }

    /**
     * Reloads the metrics and, once a carousel exists, restarts auto-scroll 3 seconds out.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTradeInSummary();
        if (autoScrollHandler != null && autoScrollTask != null) {
            autoScrollHandler.removeCallbacks(autoScrollTask);
            autoScrollHandler.postDelayed(autoScrollTask, 3000);
        }
    }

    /**
     * Stops auto-scroll while the fragment is paused so the task does not keep posting itself.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (autoScrollHandler != null && autoScrollTask != null) {
            autoScrollHandler.removeCallbacks(autoScrollTask);
        }
    }
}
