/*
 * Collects search filters on a form (customer name, mobile number, IMEI, reference ID, mode,
 * service category, request status, trade-in type and a date range) and passes them on as a query
 * string plus a list of tagged ExtraFilter objects. onCreate binds the layout, readIntentExtras
 * unpacks the incoming query and filters, and initView writes them back into the fields and shows
 * the layout sections for the flow number. Picker fields load their options through the presenter
 * on first tap, and the StatusView callbacks build BindingAdapter selectors and restore earlier
 * picks from the passed filters. On submit, the filters are rebuilt from the fields and either
 * returned to the caller or sent to FilteredRequestResultActivity. Tag strings such as "Mobile
 * Number: " are compared with equals, so their exact spacing and colons act as keys.
 */
package com.alrelio.threesixty.home.advancedsearch;

import static alrelio.base.sdk.common.constants.ConstantsKt.IMEI_THRESHOLD_HIGHER;
import static alrelio.base.sdk.common.constants.ConstantsKt.IMEI_THRESHOLD_LOWER;
import app.status.StatusView;
import app.status.StatusPresenter;

import app.util.IntentExtras;
import app.util.UserSession;
import app.util.DialogUtils;
import app.util.AppSettings;
import app.util.DateUtils;
import app.util.AppUtils;
import app.util.FallbackValue;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.ExtraFilter;
import com.alrelio.threesixty.data.models.Mode;
import com.alrelio.threesixty.data.models.RequestState;
import com.alrelio.threesixty.data.models.Status;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.dmi.model.PayJustRequestDetailsKt;
import com.alrelio.threesixty.home.filteredrequest.FilteredRequestResultActivity;
import com.alrelio.threesixty.tradein.models.GarmevoRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.binding.ImageCardLayout;
import app.binding.ActivityAdvancedSearchActivityBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.viewholders.DownloadViewHolder;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import base.BaseView2;
import app.dialog.SelectionDialog;
import io.reactivex.rxjava3.core.Observable;
import tradein.helpers.TradeInHelper;

public class AdvancedSearchActivity extends BaseActivity2 implements StatusView, View.OnClickListener {


  /**
   * Assigned in onCreate before readIntentExtras runs, because readIntentExtras already sets the
   * input filter on the mobile number field.
   */
  private ActivityAdvancedSearchActivityBinding binding;

  /**
   * The free-text query. On submit it may be replaced by the field of the detected type, or by the
   * first mobile number, name or IMEI filter when it is empty.
   */
  private String searchQuery;

  /**
   * Holds the passed-in filters until submit, when buildFilters replaces it. The show* callbacks
   * read it to restore earlier choices, so it can be null when the intent carried no list.
   */
  private ArrayList<ExtraFilter> extraFilters;

  /**
   * When true, submit returns the filters with setResult. Otherwise it starts the result screen.
   */
  private boolean fromResultPage;

  /**
   * Date range filters tagged "From Date : " and "To Date : ", with values in dd-MM-yyyy form.
   */
  private ExtraFilter fromDayFilter;

  private ExtraFilter toDayFilter;

  /**
   * One of the tags "Customer Name: ", "Mobile Number: " or "IMEI: ", or null. buildFilters skips
   * the field with this tag because the query already carries that value.
   */
  private String detectedSearchType;

  StatusPresenter presenter;

  /**
   * The chosen start and end dates. Each one bounds the other's date picker.
   */
  private Calendar fromCalendar;

  private Calendar toCalendar;

  /**
   * Five days after the screen was set up. This is the upper limit of the end date picker.
   */
  private long maxDateMillis;

  /**
   * Each selector stays null until its list has been loaded. The open* methods use that null to
   * decide whether to call the presenter.
   */
  private BindingAdapter<Mode, ImageCardLayout> modeSelector;

  private BindingAdapter<String, ImageCardLayout> tradeInSelector;

  private BindingAdapter<String, ImageCardLayout> payJustStatusSelector;

  private BindingAdapter<RequestState, ImageCardLayout> requestStateSelector;

  private BindingAdapter<Status, ImageCardLayout> statusSelector;

  /**
   * Null until the user picks a mode or a passed filter matches one. While it is null,
   * buildFilters copies the passed "Mode: " filter instead of building a new one.
   */
  private Mode selectedMode;

  private RequestState selectedRequestState;

  private String selectedTradeInType;

  /**
   * Plain string status used only in flow 17, where statuses come from a local string list.
   */
  private String selectedStatusValue;
  /**
   * Read from Hawk storage in readIntentExtras. A missing key counts as false.
   */
  private boolean isGarmevo = false;
  private boolean isLiquidator = false;
  /**
   * Name of a GarmevoRequestViewType constant. Together with isLiquidator it picks which status
   * list flow 13 loads.
   */
  private String viewRequestType;

  /**
   * Packs each argument under the key that readIntentExtras reads back, so the keys in both places
   * must stay the same. The built intent is passed through IntentExtras.sanitizeIntent before it
   * is returned.
   */
  public static Intent createIntent(Context context, String searchQuery, ArrayList<ExtraFilter> extraFilters, ExtraFilter fromDayFilter, ExtraFilter toDayFilter, boolean fromResult, int flow,String viewRequestType) {
    Intent intent = new Intent(context, AdvancedSearchActivity.class);
    intent.putExtra("SearchQuery", searchQuery);
    intent.putExtra("ExtraFilters", extraFilters);
    intent.putExtra("FromDay", fromDayFilter);
    intent.putExtra("ToDay", toDayFilter);
    intent.putExtra("IsFromResultPage", fromResult);
    intent.putExtra("flow", flow);
    intent.putExtra("viewRequestType", viewRequestType);
    return IntentExtras.sanitizeIntent(intent);
  }

  /**
   * Defaults to 9 when the extra is missing, which shows the default layout in initView.
   */
  private int flow;

  private Status selectedStatus;

  /**
   * Must run after binding is set and before initView, which needs detectedSearchType and the
   * filter fields set here.
   */
  private void readIntentExtras() {
    IntentExtras.validateIntent(getIntent(), this);
    searchQuery = getIntent().getStringExtra("SearchQuery");
    extraFilters = getIntent().getParcelableArrayListExtra("ExtraFilters");
    fromResultPage = getIntent().getBooleanExtra("IsFromResultPage", false);
    fromDayFilter = getIntent().getParcelableExtra("FromDay");
    toDayFilter = getIntent().getParcelableExtra("ToDay");
    // Flow 9 is used when no flow is passed.
    flow = getIntent().getIntExtra("flow", 9);
    // Hawk.get gives null for an absent key, and FallbackValue turns that null into false.
    isLiquidator = FallbackValue.of(((Boolean) Hawk.get("isLiquidator")), false).resolve();
    isGarmevo = FallbackValue.of(((Boolean) Hawk.get("isGarmevo")), false).resolve();
    viewRequestType = getIntent().getStringExtra("viewRequestType");
    // A missing or empty view type falls back to VIEW_ALL_REQUEST, so the equals calls in
    // openStatusSelector never see null.
    if (TextUtils.isEmpty(viewRequestType)) {
      viewRequestType = GarmevoRequest.GarmevoRequestViewType.VIEW_ALL_REQUEST.name();
    }
    // Caps the mobile number input at the length the user session allows.
    binding.mobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(UserSession.getMobileNumberMaxLength()) {
    }});

    // Trade-in and garmevo flows pick their status again, so the passed status filter is dropped
    if (flow == 8 || flow == 13 || flow == 14 || flow == 15) {
      // In these flows the passed list must be non-null, since removeIf is called on it directly.
      extraFilters.removeIf(AdvancedSearchActivity::isRequestStatusFilter);
    }
    // With no query, detectedSearchType stays null, so no field is pre-filled from the query and
    // buildFilters drops no field.
    if (TextUtils.isEmpty(searchQuery)) return;
    detectSearchType();
  }

  private static boolean isRequestStatusFilter(ExtraFilter e) {
    return e.getFilterTag().equals("Request Status: ");
  }

  // Reads the query as a customer name, mobile number or IMEI from its digits and length
  private void detectSearchType() {
    // For example, "abc12" contains a non-digit and becomes a customer name. A digits-only query
    // of a session mobile length becomes a mobile number. A digits-only query matching neither
    // length nor an IMEI threshold leaves the type null.
    if (!TextUtils.isDigitsOnly(searchQuery)) {
      detectedSearchType = "Customer Name: ";
    } else if (UserSession.isMobileNumberLength(searchQuery.length())) {
      detectedSearchType = "Mobile Number: ";
    } else if (searchQuery.length() == IMEI_THRESHOLD_HIGHER || searchQuery.length() == IMEI_THRESHOLD_LOWER) {
      detectedSearchType = "IMEI: ";
    }
  }


  /**
   * Calls bindClickListeners, fills the field for the query, resets both calendars to now, applies
   * the passed filters, then the date filters, and finally shows the layout sections for the flow.
   */
  public void initView() {
    SystemBarInfoBuilder.setToolbarTitle(getString(R.string.filter_action));
    bindClickListeners();
    // Runs before the calendars are created. This is safe only because the detected type is never
    // a date tag.
    applyFilterToField(detectedSearchType, searchQuery);
    fromCalendar = Calendar.getInstance();
    toCalendar = Calendar.getInstance();
    if (extraFilters != null) {
      // fromIterable without a scheduler emits synchronously on this thread, so every field is
      // filled before the next line. dispose then releases the finished subscription.
      Observable.fromIterable(extraFilters).forEach(f -> applyExtraFilter(f)).dispose();
    }

    // The date filters come after the calendar reset, so a parsed date replaces "now". An empty
    // value leaves the calendar at now.
    if (fromDayFilter != null) {
      applyFilterToField(fromDayFilter.getFilterTag(), fromDayFilter.getValue());
    }
    if (toDayFilter != null) {
      applyFilterToField(toDayFilter.getFilterTag(), toDayFilter.getValue());
    }
    Calendar maxCalendar = Calendar.getInstance();
    maxCalendar.add(Calendar.DAY_OF_YEAR, 5);
    maxDateMillis = maxCalendar.getTimeInMillis();
    // Flows other than 9, 8, 13, 14, 15 and 17 change no visibility, so the layout's own defaults
    // apply.
    if (flow == 9) {
      binding.defaultFlowLayout.setVisibility(View.VISIBLE);
    } else if (flow == 8 || flow == 14 || flow == 15) {
      SystemBarInfoBuilder.setToolbarTitle(getString(R.string.filter_action)).setShowFaq(true);
      binding.tradeInAndPayJustLayout.setVisibility(View.VISIBLE);
      binding.nonTradeInLayout.setVisibility(View.GONE);
      binding.tradeInLayout.setVisibility(View.VISIBLE);
    } else if (flow == 13) {
      SystemBarInfoBuilder.setToolbarTitle(getString(R.string.filter_action)).setShowFaq(true);
      binding.garmevoHiddenLayout.setVisibility(View.GONE);
      binding.nonTradeInLayout.setVisibility(View.GONE);
      // Garmevo users in flow 13 get no trade-in/PayJust section at all.
      binding.tradeInAndPayJustLayout.setVisibility(isGarmevo ? View.GONE : View.VISIBLE);
      binding.tradeInLayout.setVisibility(View.GONE);
    } else if (flow == 17) {
      SystemBarInfoBuilder.setToolbarTitle(getString(R.string.pjneo_filter_title));
      binding.payJustHiddenTopLayout.setVisibility(View.GONE);
      binding.payJustHiddenMiddleLayout.setVisibility(View.GONE);
      binding.payJustHiddenBottomLayout.setVisibility(View.GONE);
      binding.tradeInAndPayJustLayout.setVisibility(View.VISIBLE);
    }

    // Applies the toolbar title and FAQ settings made through SystemBarInfoBuilder above.
    refreshSystemBars();
  }

  @SuppressLint("NonConstantResourceId")
  @Override
  public void onClick(View view) {
    // Routes taps from the views registered in bindClickListeners. The constant case labels need
    // the lint suppression above.
    switch (view.getId()) {
      case R.id.search:
        onSearchSubmit();
        break;
      case R.id.startDate:
        showStartDatePicker();
        break;
      case R.id.endDate:
        showEndDatePicker();
        break;
      case R.id.mode:
        openModeSelector();
        break;
      case R.id.serviceCategory:
        openRequestStateSelector();
        break;
      case R.id.requestStatus:
        openStatusSelector();
        break;
      case R.id.tradeInType:
        openTradeInSelector();
        break;
    }
  }

  public void bindClickListeners() {
    binding.startDate.setOnClickListener(this);
    binding.endDate.setOnClickListener(this);
    binding.mode.setOnClickListener(this);
    binding.serviceCategory.setOnClickListener(this);
    binding.requestStatus.setOnClickListener(this);
    binding.search.setOnClickListener(this);
    binding.tradeInType.setOnClickListener(this);
  }

  /**
   * The first tap only asks the presenter for the list, and showRequestStatuses builds the
   * adapter. Later taps reuse the cached adapter.
   */
  private void openRequestStateSelector() {
    if (requestStateSelector == null) {
      presenter.loadRequestStatuses();
    } else {
      showSelector(false);
    }
  }

  /**
   * On first tap the list is loaded, and showModes both builds the adapter and opens the sheet.
   */
  private void openModeSelector() {
    if (modeSelector == null) {
      presenter.loadModes();
    } else {
      showSelector(true);
    }
  }

  private void openTradeInSelector() {
    if (tradeInSelector == null) {
      presenter.loadTradeInTypes();
    }
    // Clears any earlier search text filter so the sheet opens on the full list.
    tradeInSelector.getFilter().filter("");
    bindSelectorSearch(tradeInSelector, getString(R.string.trade_in_type));
  }

  /**
   * On first tap the list source depends on the flow. Flows 8, 14 and 15 load trade-in statuses.
   * Flow 13 loads all request statuses only for a liquidator viewing all requests, and trade-in
   * statuses otherwise. Flow 17 uses a local string list with no presenter call. Other flows load
   * the plain statuses. Flow 17 never sets statusSelector, so each of its taps goes through
   * applyPayJustStatuses again.
   */
  private void openStatusSelector() {
    if (statusSelector == null) {
      if (flow == 8 || flow == 14 || flow == 15) {
        presenter.loadTradeInStatuses();
      } else if (flow == 13) {
        if (isLiquidator && (viewRequestType.equals(GarmevoRequest.GarmevoRequestViewType.VIEW_ASSIGN_REQUEST.name()))) {
          presenter.loadTradeInStatuses();
        } else if (isLiquidator && (viewRequestType.equals(GarmevoRequest.GarmevoRequestViewType.VIEW_ALL_REQUEST.name()))) {
          presenter.loadAllRequestStatuses();
        } else {
          presenter.loadTradeInStatuses();
        }
      } else if (flow == 17) {
        applyPayJustStatuses(PayJustRequestDetailsKt.getPayJustStatusList(this));
        return;
      } else {
        presenter.loadStatuses();
        return;
      }
      return;
    }
    statusSelector.getFilter().filter("");
    bindSelectorSearch(statusSelector, getString(R.string.status));
  }

  /**
   * Builds or refreshes the string selector, then restores the earlier pick from the value of a
   * passed "Request Status: " filter. buildFilters reads that value for flow 17.
   */
  private void applyPayJustStatuses(java.util.List<String> values) {
    setupStringSelector(values);
    if (extraFilters == null) return;
    ExtraFilter match = AppUtils.findFirst(extraFilters, f -> isRequestStatusFilterFlag(f));
    if (match != null) selectedStatusValue = match.getValue();
    if (payJustStatusSelector != null)
      bindSelectorSearch(payJustStatusSelector, getString(R.string.status));
  }

  /**
   * The flag picks both the sheet title and the adapter: true gives the mode list, false the
   * service category list.
   */
  private void showSelector(boolean isModeSelector) {
    DialogUtils.showRecyclerSheet(bottomSheetDialog, this, isModeSelector ? getString(R.string.select_mode) : getString(R.string.service_category), "", isModeSelector ? modeSelector : requestStateSelector, null);
  }

  /**
   * The minimum is the start date plus 500 ms, so the end must fall after the start. The maximum
   * is maxDateMillis.
   */
  private void showEndDatePicker() {
    SelectionDialog.newInstance(new SelectionDialog.DateSetListener() {
      @Override
      public long getMinDate() {
        return fromCalendar.getTimeInMillis() + 500L;
      }

      @Override
      public long getMaxDate() {
        return maxDateMillis;
      }

      @Override
      public Calendar getSelectedDate() {
        return toCalendar;
      }

      @Override
      public void onDateSelected(Calendar calendar) {
        setEndDate(calendar);
      }
    }, getString(R.string.select_to_date)).show(getSupportFragmentManager(), "selectEndDate");

  }

  /**
   * The text uses the display format from AppSettings. The tag keeps dd-MM-yyyy, which
   * onSearchSubmit reads and parseCalendar expects.
   */
  private void setEndDate(Calendar calendar) {

    toCalendar = calendar;
    binding.endDate.setText(DateUtils.formatCalendar(toCalendar, AppSettings.getSearchDateFormat(), screenContext));
    binding.endDate.setTag(DateUtils.formatCalendar(toCalendar, "dd-MM-yyyy", screenContext));
  }

  /**
   * The minimum of 0 is the epoch, so any past date is allowed. The maximum is the current end
   * date.
   */
  private void showStartDatePicker() {

    SelectionDialog.newInstance(new SelectionDialog.DateSetListener() {
      @Override
      public long getMinDate() {
        return 0;
      }

      @Override
      public long getMaxDate() {
        return toCalendar.getTimeInMillis();
      }

      @Override
      public Calendar getSelectedDate() {
        return fromCalendar;
      }

      @Override
      public void onDateSelected(Calendar calendar) {
        fromCalendar = calendar;
        binding.startDate.setText(DateUtils.formatCalendar(fromCalendar, AppSettings.getSearchDateFormat(), screenContext));
        binding.startDate.setTag(DateUtils.formatCalendar(fromCalendar, "dd-MM-yyyy", screenContext));
        // If the new start lies after the end, the end is moved to the same date and a toast asks
        // for a to-date.
        if (fromCalendar.after(toCalendar)) {
          showToastMessage(getString(R.string.select_to_date), false);
          setEndDate(calendar);
        }
      }
    }, getString(R.string.select_from_date)).show(getSupportFragmentManager(), "selectStartDate");

  }

  /**
   * Order matters here. buildFilters runs first, then fillQueryFromField uses detectedSearchType
   * to refresh the query, and only an empty query falls back to extracting one from the new
   * filters.
   */
  private void onSearchSubmit() {
    extraFilters = buildFilters();
    fillQueryFromField();
    if (TextUtils.isEmpty(searchQuery)) {
      extractSearchQuery();
    }

    // Stops when any filter value is rejected
    for (ExtraFilter filter : extraFilters) {
      if (IntentExtras.containsUnsafeValue(filter.getValue(), this)) return;
    }

    // The date filters take the dd-MM-yyyy tags set by the pickers or by applyFilterToField, not
    // the displayed text.
    fromDayFilter = new ExtraFilter("From Date : ", binding.startDate.getTag().toString().trim(), "", 0);
    toDayFilter = new ExtraFilter("To Date : ", binding.endDate.getTag().toString().trim(), "", 0);
    // When opened from a results page, the same four keys that createIntent uses are returned to
    // the caller. Otherwise a new result screen is started.
    if (fromResultPage) {
      Intent data = new Intent();
      data.putExtra("SearchQuery", searchQuery);
      data.putExtra("ExtraFilters", extraFilters);
      data.putExtra("FromDay", fromDayFilter);
      data.putExtra("ToDay", toDayFilter);
      setResult(RESULT_OK, data);
    } else {
      startActivity(FilteredRequestResultActivity.createIntent(this, searchQuery, extraFilters, fromDayFilter, toDayFilter, flow));
    }
    // Only the trade-in and garmevo flows log the applied filters to analytics.
    if (flow == 8 || flow == 13 || flow == 14 || flow == 15) {
      TradeInHelper.logFilterEvent(analyticsManager, "quick_search_filter_applied", appPreferences.getUserId(), UserSession.getCountryCode(), "filter_applied", extraFilters);
    }
    // finish runs before the transition so the slide animation applies to leaving this screen.
    finish();

    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
  }

  // Moves the first mobile number, customer name or IMEI filter into the search query
  private void extractSearchQuery() {
    // Priority is mobile number, then customer name, then IMEI. With a name filter "abc" and a
    // mobile filter present, the mobile value becomes the query. The chosen filter is removed so
    // its value is not sent twice.
    Observable<ExtraFilter> filters = Observable.fromIterable(extraFilters);
    filters = filters.filter(e -> isMobileNumberFilter(e));
    // blockingGet returns at once because the source is an in-memory list.
    if (filters.isEmpty().blockingGet()) {
      filters = Observable.fromIterable(extraFilters).filter(e -> isCustomerNameFilter(e));
    }
    if (filters.isEmpty().blockingGet()) {
      filters = Observable.fromIterable(extraFilters).filter(e -> isImeiFilter(e));
    }
    if (filters.isEmpty().blockingGet()) return;
    ExtraFilter extraFilter = filters.blockingFirst();
    searchQuery = extraFilter.getValue();
    extraFilters.remove(extraFilter);
  }

  private static boolean isMobileNumberFilter(ExtraFilter e) throws Throwable {
    return e.getFilterTag().equals("Mobile Number: ");
  }

  private static boolean isCustomerNameFilter(ExtraFilter e) throws Throwable {
    return e.getFilterTag().equals("Customer Name: ");
  }

  private static boolean isImeiFilter(ExtraFilter e) throws Throwable {
    return e.getFilterTag().equals("IMEI: ");
  }

  /**
   * The local list shadows the field, while this.extraFilters still holds the passed filters. Text
   * fields become new filters unless they match the detected type. Picker fields copy the passed
   * filter while nothing has been picked, which keeps its server value, and otherwise build a new
   * filter from the pick.
   */
  private ArrayList<ExtraFilter> buildFilters() {
    ArrayList<ExtraFilter> extraFilters = new ArrayList<>();
    if (!TextUtils.isEmpty(binding.customerName.getText().toString().trim()) && !"Customer Name: ".equals(detectedSearchType)) {
      extraFilters.add(new ExtraFilter("Customer Name: ", binding.customerName.getText().toString().trim(), "", 0));
    }
    if (!TextUtils.isEmpty(binding.mobileNumber.getText().toString().trim()) && !"Mobile Number: ".equals(detectedSearchType)) {
      extraFilters.add(new ExtraFilter("Mobile Number: ", binding.mobileNumber.getText().toString().trim(), "", 0));
    }
    if (!TextUtils.isEmpty(binding.imei.getText().toString().trim()) && !"IMEI: ".equals(detectedSearchType)) {
      extraFilters.add(new ExtraFilter("IMEI: ", binding.imei.getText().toString().trim(), "", 0));
    }
    if (!TextUtils.isEmpty(binding.referenceId.getText().toString().trim()) && !"Reference ID: ".equals(detectedSearchType)) {
      extraFilters.add(new ExtraFilter("Reference ID: ", binding.referenceId.getText().toString().trim(), "", 0));
    }
    // A picked mode with service type id 0, the "All" entry, adds no filter.
    if (!TextUtils.isEmpty(binding.mode.getText().toString().trim())) {
      if (selectedMode == null && this.extraFilters != null) {
        Observable<ExtraFilter> filters = Observable.fromIterable(this.extraFilters).filter(e -> isModeFilterFlag(e));
        if (filters.count().blockingGet() > 0) {
          extraFilters.add(filters.blockingFirst());
        }
      } else if (selectedMode != null && (selectedMode.getServiceTypeId() != null && selectedMode.getServiceTypeId() != 0 && !"Mode: ".equals(detectedSearchType))) {
        extraFilters.add(new ExtraFilter("Mode: ", binding.mode.getText().toString().trim(), selectedMode == null ? "" : String.valueOf(selectedMode.getServiceTypeId()), 0));
      }
    }
    if (!TextUtils.isEmpty(binding.requestStatus.getText().toString().trim())) {
      // Flow 17 sends the status string as both the display value and the server value.
      if (selectedStatusValue != null && flow == 17) {
        extraFilters.add(new ExtraFilter("Request Status: ", selectedStatusValue, selectedStatusValue, 0));
      } else if (selectedStatus == null && this.extraFilters != null) {
        Observable<ExtraFilter> filters = Observable.fromIterable(this.extraFilters).filter(e -> isRequestStatusFilterTest(e));
        if (filters.count().blockingGet() > 0) {
          extraFilters.add(filters.blockingFirst());
        }
      } else if (selectedStatus != null) {
        extraFilters.add(new ExtraFilter("Request Status: ", FallbackValue.of(selectedStatus.getStatus(), "").resolve(), FallbackValue.of(selectedStatus.getBucket(), "").resolve(), 0));
      }
    }
    if (!TextUtils.isEmpty(binding.tradeInType.getText().toString().trim())) {
      if (selectedTradeInType == null && this.extraFilters != null) {
        Observable<ExtraFilter> filters = Observable.fromIterable(this.extraFilters).filter(e -> isTradeInTypeFilterFlag(e));
        if (filters.count().blockingGet() > 0) {
          extraFilters.add(filters.blockingFirst());
        }
      } else if (selectedTradeInType != null) {
        // The server value is the code that TradeInHelper gives for the picked type name, or ""
        // when it gives null.
        extraFilters.add(new ExtraFilter("TradeInType : ", FallbackValue.of(selectedTradeInType, "").resolve(), FallbackValue.of(TradeInHelper.tradeInTypeToCode(selectedTradeInType, this), "").resolve(), 0));
      }

    }
    if (!TextUtils.isEmpty(binding.serviceCategory.getText().toString().trim())) {
      if (selectedRequestState == null && this.extraFilters != null) {
        Observable<ExtraFilter> filters = Observable.fromIterable(this.extraFilters).filter(e -> isServiceCategoryFilterFlag(e));
        if (filters.count().blockingGet() > 0) {
          extraFilters.add(filters.blockingFirst());
        }
      } else if (selectedRequestState != null && FallbackValue.of(selectedRequestState.getRequestStateID(), 0).resolve() != 0 && !"Service Category: ".equals(detectedSearchType)) {
        extraFilters.add(new ExtraFilter("Service Category: ", binding.serviceCategory.getText().toString().trim(), selectedRequestState == null || selectedRequestState.getRequestStateID() == null ? "0" : String.valueOf(selectedRequestState.getRequestStateID()), 0));
      }
    }
    return extraFilters;
  }

  /**
   * Tag predicates, whose throws clauses fit the RxJava Predicate used in the filter calls above.
   */
  private static boolean isServiceCategoryFilterFlag(ExtraFilter e) throws Throwable {
    return e.getFilterTag().equals("Service Category: ");
  }

  private static boolean isTradeInTypeFilterFlag(ExtraFilter e) throws Throwable {
    return e.getFilterTag().equals("TradeInType : ");
  }

  private static boolean isRequestStatusFilterTest(ExtraFilter e) throws Throwable {
    return e.getFilterTag().equals("Request Status: ");
  }

  /**
   * Tag predicate passed to AppUtils.findFirst, which takes no throwing predicate.
   */
  private static Boolean isRequestStatusFilterFlag(ExtraFilter e) {
    return e.getFilterTag().equals("Request Status: ");
  }

  private static boolean isModeFilterFlag(ExtraFilter e) throws Throwable {
    return e.getFilterTag().equals("Mode: ");
  }

  /**
   * Copies the current text of the detected type's field into the query, so edits made on this
   * screen take effect. With no detected type, the query is left unchanged.
   */
  private void fillQueryFromField() {
    if (TextUtils.isEmpty(detectedSearchType)) return;
    switch (detectedSearchType) {
      case "Mobile Number: ":
        searchQuery = binding.mobileNumber.getText().toString();
        break;
      case "Customer Name: ":
        searchQuery = binding.customerName.getText().toString();
        break;
      case "IMEI: ":
        searchQuery = binding.imei.getText().toString();
        break;
    }
  }

  /**
   * Shows a filter's value in the field for its tag. Unknown tags are ignored, and that includes
   * "TradeInType : ", so the trade-in field is not pre-filled here. An empty tag returns at once.
   */
  private void applyFilterToField(String filterTag, String value) {
    if (TextUtils.isEmpty(filterTag)) return;
    switch (filterTag) {
      case "Mobile Number: ":
        binding.mobileNumber.setText(value);
        break;
      case "Customer Name: ":
        binding.customerName.setText(value);
        break;
      case "Mode: ":
        binding.mode.setText(value);
        break;
      case "Request Status: ":
        binding.requestStatus.setText(value);
        break;
      case "Service Category: ":
        binding.serviceCategory.setText(value);
        break;
      case "IMEI: ":
        binding.imei.setText(value);
        break;
      case "From Date : ":
        // The tag keeps the raw dd-MM-yyyy value for submit, and the text shows it in the display
        // format. An empty value keeps the earlier calendar.
        binding.startDate.setTag(value);
        if (!TextUtils.isEmpty(value)) {
          fromCalendar = parseCalendar(value);
        }
        if (fromCalendar != null) {
          String dateString = DateUtils.formatCalendar(fromCalendar, AppSettings.getSearchDateFormat(), screenContext);
          binding.startDate.setText(dateString);
        } else {
          binding.startDate.setText(value);
        }
        break;
      case "To Date : ":
        binding.endDate.setTag(value);
        if (!TextUtils.isEmpty(value)) {
          toCalendar = parseCalendar(value);
        }
        if (toCalendar != null) {
          String dateString = DateUtils.formatCalendar(toCalendar, AppSettings.getSearchDateFormat(), screenContext);
          binding.endDate.setText(dateString);
        } else {
          binding.endDate.setText(value);
        }
        break;
      case "Reference ID: ":
        binding.referenceId.setText(value);
        break;
    }
  }

  /**
   * Expects dd-MM-yyyy, the form that the pickers store in the date field tags.
   */
  private Calendar parseCalendar(String filterDate) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(DateUtils.parseDate(filterDate, "dd-MM-yyyy", screenContext));
    return calendar;
  }

  @Override
  protected void injectDependencies(ActivityComponent component) {
    component.inject(this);
  }

  @Override
  protected BaseView2 getBaseView() {
    return this;
  }

  @Override
  protected SystemBarInfo getSystemBarInfo() {
    return SystemBarInfoBuilder.setToolbarTitleColorRes(R.color.colorDark)
        .setToolbarColorRes(R.color.colorWhite)
        .setNavigationBarColorRes(R.color.colorPrimary)
        .setNavigationIcon(R.drawable.ic_arrow_back).build();
  }

  @Override
  protected boolean hasSystemBarInfo() {
    return true;
  }

  /**
   * Called with the status list that openStatusSelector asked the presenter for.
   */
  @Override
  public void showStatuses(ArrayList<Status> statusList) {
    // Restores the earlier choice by matching the passed filter's value against status text, then
    // opens the sheet that the tap asked for.
    setupStatusSelector(statusList);
    if (extraFilters != null && extraFilters.size() != 0) {
      ExtraFilter extraStatusFilter = AppUtils.findFirst(extraFilters, f -> isRequestStatusFilterCheck(f));
      if (extraStatusFilter != null) {
        // A null list becomes an empty one, so no status is selected. Matching compares the
        // filter's display value with the status text.
        selectedStatus = AppUtils.findFirst((List<Status>) FallbackValue.of(statusList, new ArrayList<Status>()).resolve(), e -> matchesStatus(extraStatusFilter, e));
      }
    }
    bindSelectorSearch(statusSelector, getString(R.string.status));
  }

  @Override
  public void showRequestStatuses(ArrayList<RequestState> requestStates) {
    // Inserts an "All" entry with id 0 at the top of the passed list. buildFilters adds no filter
    // for id 0.
    requestStates.add(0, new RequestState(0, getString(R.string.all)));
    setupRequestStateSelector(requestStates);
    if (extraFilters == null) return;
    ExtraFilter extraFilter = AppUtils.findFirst(extraFilters, f -> isServiceCategoryFilter(f));
    // A request state matches when its name equals either the filter's server value or its display
    // value.
    if (extraFilter != null)
      selectedRequestState = AppUtils.findFirst((List<RequestState>) FallbackValue.of(requestStateSelector.getAll(), new ArrayList<>()).resolve(), state -> matchesRequestState(extraFilter, state));
  }

  @Override
  public void showModes(ArrayList<Mode> modes) {
    // Prepends an "All" mode with service type id 0. The sheet opens before the earlier pick is
    // restored.
    modes.add(0, new Mode(0, "", getString(R.string.all), "", "", "", null));
    setupModeSelector(modes);
    showSelector(true);
    if (extraFilters == null) return;
    ExtraFilter modeRequest = AppUtils.findFirst(extraFilters, f -> isModeFilter(f));
    if (modeRequest != null)
      selectedMode = AppUtils.findFirst((List<Mode>) FallbackValue.of(modeSelector.getAll(), new ArrayList<>()).resolve(), mode -> matchesMode(modeRequest, mode));
  }

  /**
   * Receives the trade-in types. It restores the earlier type from the passed filter's display
   * value, then opens the searchable sheet.
   */
  @Override
  public void showMessages(ArrayList<String> messages) {
    setupTradeInSelector(messages);
    if (extraFilters == null || extraFilters.size() == 0) return;
    ExtraFilter extraFilter = AppUtils.findFirst(extraFilters, f -> isTradeInTypeFilter(f));
    if (extraFilter != null)
      selectedTradeInType = extraFilter.getValue();
    if (tradeInSelector != null)
      bindSelectorSearch(tradeInSelector, getString(R.string.trade_in_type));
  }

  @Override
  public void showProgress() {
    // Uses the shared bottom sheet dialog for progress and shows it only when it is not already
    // visible.
    if (bottomSheetDialog != null && !bottomSheetDialog.isShowing()) {
      bottomSheetDialog.show();
    }
  }

  @Override
  public void showError(String error) {
    // An empty or null message falls back to the generic error string.
    showToastMessage(TextUtils.isEmpty(error) ? screenContext.getString(R.string.error) : error, true);
  }

  @Override
  public void showToastMessage(String message, boolean isError) {
    alrelioToast(message, Toast.LENGTH_LONG, isError);
  }

  @Override
  public void hideProgress() {
    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
      bottomSheetDialog.dismiss();
    }
  }

  /**
   * Adapter from an RxJava Consumer to applyFilterToField.
   */
  private void applyExtraFilter(ExtraFilter e) throws Throwable {
    applyFilterToField(e.getFilterTag(), e.getValue());
  }

  /**
   * Matches when the filter's server value equals the mode's service type id as text, or when the
   * mode type equals the display value. For example, a server value "3" matches the mode with id
   * 3. The parameter is a single Mode despite its name.
   */
  private static Boolean matchesMode(ExtraFilter earlierFilter, Mode arrayList) {
    return earlierFilter.getValueToBeSentToServer().equals("" + arrayList.getServiceTypeId()) || ((arrayList.getType() != null) && (arrayList.getType().equals(earlierFilter.getValue())));
  }

  private static Boolean isModeFilter(ExtraFilter e) {
    return e.getFilterTag().equals("Mode: ");
  }

  private static Boolean isRequestStatusFilterCheck(ExtraFilter e) {
    return e.getFilterTag().equals("Request Status: ");
  }

  private static Boolean isServiceCategoryFilter(ExtraFilter e) {
    return e.getFilterTag().equals("Service Category: ");
  }

  private static Boolean matchesRequestState(ExtraFilter earlierFilter, RequestState state) {
    return earlierFilter.getValueToBeSentToServer().equals(FallbackValue.of(state.getRequestStateName(), "").resolve())
        || FallbackValue.of(state.getRequestStateName(), "").resolve().equals(earlierFilter.getValue());
  }

  private static Boolean isTradeInTypeFilter(ExtraFilter e) {
    return e.getFilterTag().equals("TradeInType : ");
  }

  /**
   * Builds a new two-column, searchable, single-tap-select adapter each time modes are loaded.
   * Picks go to onModeSelected.
   */
  private void setupModeSelector(ArrayList<Mode> modes) {
    modeSelector = new AdapterBuilder<Mode, ImageCardLayout>(screenContext, Mode.class, R.layout.item_selector, parent -> createModeItem(parent))
        .setSearchable(true)
        .setSelectable(true)
        .setSpanCount(2)
        .setOnItemSelectionListener((param1, param2, param3) -> onModeSelected(param1, param2, param3))
        .setSelectionBinder((holder, isSelected) -> setModeItemChecked(holder, isSelected))
        .setItems(modes)
        .build();
  }

  private static DownloadViewHolder createModeItem(ImageCardLayout parent) {
    return new DownloadViewHolder<>(parent, true);
  }

  /**
   * Picking "All" leaves the mode field empty, so buildFilters skips the mode entirely.
   */
  private void onModeSelected(int position, Object view, boolean isFromUser) {
    selectedMode = (Mode) view;
    binding.mode.setText(selectedMode.toString().equals(getString(R.string.all)) ? "" : selectedMode.toString());
    bottomSheetDialog.dismiss();
  }

  private static void setModeItemChecked(AbstractBetterViewHolder holder, boolean isSelected) {
    ((DownloadViewHolder) holder).setItemSelected(isSelected);
  }

  private void setupRequestStateSelector(ArrayList<RequestState> requestStates) {
    requestStateSelector = new AdapterBuilder<RequestState, ImageCardLayout>(screenContext, RequestState.class, R.layout.item_selector, parent -> createRequestStateItem(parent))
        .setSearchable(true)
        .setSelectable(true)
        .setSpanCount(2)
        .setOnItemSelectionListener((position, view, isFromUser) -> onRequestStateSelected(position, view, isFromUser))
        .setSelectionBinder((holder, isSelected) -> setRequestStateItemChecked(holder, isSelected))
        .setItems(requestStates)
        .build();
  }

  private static DownloadViewHolder createRequestStateItem(ImageCardLayout parent) {
    return new DownloadViewHolder<>(parent, true);
  }

  /**
   * Shows the picked name even for "All". buildFilters still adds nothing for it, because its id
   * is 0.
   */
  private void onRequestStateSelected(int position, Object view, boolean isFromUser) {
    selectedRequestState = (RequestState) view;
    binding.serviceCategory.setText((CharSequence) FallbackValue.of(selectedRequestState.getRequestStateName(), "").resolve());
    bottomSheetDialog.dismiss();
  }

  private static void setRequestStateItemChecked(AbstractBetterViewHolder holder, boolean isSelected) {
    ((DownloadViewHolder) holder).setItemSelected(isSelected);
  }

  /**
   * Built once and refreshed with resetAllItems on later loads. It is clickable rather than
   * selectable, so onStatusSelected manages the selection by hand.
   */
  private void setupStatusSelector(ArrayList<Status> statusData) {
    if (statusSelector == null)
      statusSelector = new AdapterBuilder<Status, ImageCardLayout>(screenContext, Status.class, R.layout.item_selector, parent -> createStatusItem(parent))
          .setSearchable(true)
          .setClickable(true)
          .setSelectionBinder((holder, isSelected) -> setStatusItemChecked(holder, isSelected))
          .setItems(statusData)
          .setOnItemClickListener((position, view) -> onStatusSelected(position, view))
          .build();
    if (statusSelector != null)
      statusSelector.resetAllItems(statusData);
  }

  private static DownloadViewHolder createStatusItem(ImageCardLayout parent) {
    return new DownloadViewHolder<>(parent, true);
  }

  private static void setStatusItemChecked(AbstractBetterViewHolder holder, boolean isSelected) {
    ((DownloadViewHolder) holder).setItemSelected(isSelected);
  }

  private void onStatusSelected(int position, Object holder) {
    // Clearing before adding keeps at most one status marked as selected.
    statusSelector.getSelectedItems().clear();
    selectedStatus = statusSelector.get(position);
    statusSelector.addToSelectedItems(selectedStatus);
    if (selectedStatus == null) return;
    binding.requestStatus.setText(selectedStatus.getStatus());
    bottomSheetDialog.dismiss();
  }

  private static Boolean matchesStatus(ExtraFilter extraStatusFilter, Status statusData) {
    return extraStatusFilter.getValue().equals(statusData.getStatus());
  }

  /**
   * Same build-once, refresh-later pattern as the status selector, for the trade-in type names.
   */
  private void setupTradeInSelector(ArrayList<String> statusData) {
    if (tradeInSelector == null)
      tradeInSelector = new AdapterBuilder<String, ImageCardLayout>(screenContext, String.class, R.layout.item_selector, parent -> createTradeInItem(parent))
          .setSearchable(true)
          .setClickable(true)
          .setSelectionBinder((holder, isSelected) -> setTradeInItemChecked(holder, isSelected))
          .setItems(statusData)
          .setOnItemClickListener((position, view) -> onTradeInSelected(position, view))
          .build();
    if (tradeInSelector != null)
      tradeInSelector.resetAllItems(statusData);
  }

  private static DownloadViewHolder createTradeInItem(ImageCardLayout parent) {
    return new DownloadViewHolder<>(parent, true);
  }

  private static void setTradeInItemChecked(AbstractBetterViewHolder holder, boolean isSelected) {
    ((DownloadViewHolder) holder).setItemSelected(isSelected);
  }

  private void onTradeInSelected(int position, Object holder) {
    tradeInSelector.getSelectedItems().clear();
    selectedTradeInType = tradeInSelector.get(position);
    tradeInSelector.addToSelectedItems(selectedTradeInType);
    if (selectedTradeInType == null) return;
    binding.tradeInType.setText(selectedTradeInType);
    bottomSheetDialog.dismiss();
  }

  /**
   * Adapter for the flow 17 string statuses. It uses the same build-once, refresh-later pattern.
   */
  private void setupStringSelector(java.util.List<String> values) {
    if (payJustStatusSelector == null) {
      payJustStatusSelector = new AdapterBuilder<String, ImageCardLayout>(screenContext, String.class, R.layout.item_selector, parent -> createStringItem(parent))
          .setSearchable(true)
          .setClickable(true)
          .setSelectionBinder((holder, isSelected) -> setStringItemChecked(holder, isSelected))
          .setItems(values)
          .setOnItemClickListener((position, view) -> onRequestStatusStringSelected(position, view))
          .build();
    }
    if (payJustStatusSelector != null) payJustStatusSelector.resetAllItems(values);
  }

  private static DownloadViewHolder createStringItem(ImageCardLayout parent) {
    return new DownloadViewHolder<>(parent, false);
  }

  private static void setStringItemChecked(AbstractBetterViewHolder holder, boolean isSelected) {
    ((DownloadViewHolder) holder).setItemSelected(isSelected);
  }

  /**
   * Stores the plain string that buildFilters sends for flow 17.
   */
  private void onRequestStatusStringSelected(int position, Object holder) {
    selectedStatusValue = payJustStatusSelector.get(position);
    binding.requestStatus.setText(selectedStatusValue);
    bottomSheetDialog.dismiss();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_to_left, R.anim.slide_from_left);
  }

  /**
   * The layout must be bound before readIntentExtras, and readIntentExtras must run before
   * initView, which uses the fields it sets.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = (ActivityAdvancedSearchActivityBinding) bindContentView(R.layout.activity_advanced_search_activity);
    readIntentExtras();
    initView();
  }

  @Override
  protected void onDestroy() {
    // Detaches the presenter so its callbacks stop reaching this finished screen.
    if (presenter != null) {
      presenter.detach();
    }
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Shows the sheet with a search box above the list. Each edit filters the adapter with the
   * trimmed text, and the callers pass "" first to clear any earlier filter.
   */
  private void bindSelectorSearch(BindingAdapter<?, ?> adapter, String title) {
    DialogUtils.showTextInputSheet(bottomSheetDialog, this, title, adapter, new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        adapter.getFilter().filter(s.toString().trim());
      }
    });
  }
}
