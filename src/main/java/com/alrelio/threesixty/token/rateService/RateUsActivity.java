/*
 * Shows a service rating form in a bottom sheet dialog: a touch on the rating bar sets a 1 to 5
 * rating, which picks a per-service-type feedback entry whose options become selectable issue
 * chips in a grid, next to a free-text box and a submit button. onCreate reads the extras, then
 * initView builds the sheet. Every rating change runs resetOptions, which rebuilds the issues, the
 * grid and the submit button's visibility from the shared rating, issues and selectedIssues
 * fields. Submission is checked locally and then handed to the presenter, which calls back through
 * the RateUsView methods to load products and either open another unrated request or move on.
 * Dismissing the sheet finishes the activity with RESULT_OK.
 */
package com.alrelio.threesixty.token.rateService;

import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.binding.ActivityRateUsBinding;
import app.binding.RateUsBaseBinding;
import app.features.AppFeature;
import logging.Logger;
import base.BaseView2;
import rateus.RateUsPresenter;
import rateus.RateUsView;
import app.util.AppSettings;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.TextUtils2;
import app.util.UserSession;

import gallery.ListItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.consumer.userDevices.UserDevicesActivity;
import com.alrelio.threesixty.data.models.Consumer;
import com.alrelio.threesixty.data.models.QuanoLio;
import com.alrelio.threesixty.data.models.Issue;
import com.alrelio.threesixty.data.models.ServiceFeedback;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.UserDevicesResponse;
import com.alrelio.threesixty.raiseRequest.issues.IssueAdapter;
import com.alrelio.threesixty.token.appointment.AppointmentTypeActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RateUsActivity extends BaseActivity2 implements RateUsView {
    /**
     * Fraction of the screen height given to the scroll view when the sheet is not returning a
     * result; for example a 2000 px screen gives 800 px.
     */
    private static final double BOTTOM_SHEET_HEIGHT = 0.4;
    /**
     * Smaller fraction used when isReturnResult is set, so a 2000 px screen gives 600 px.
     */
    private static final double BOTTOM_SHEET_HEIGHT_RETURN = 0.3;

    private ArrayList<ServiceFeedback> serviceFeedbacks = new ArrayList<>();
    private GridLayoutManager layoutManager;
    private String productName = "";
    private String requestCreatedDate = "";
    /**
     * Zero means no rating chosen yet; the touch handler sets it to 1..5, and it indexes
     * serviceFeedbacks as rating - 1.
     */
    private int rating = 0;
    /**
     * Usable row width in pixels, set in initView; it is both the grid's span count and the cap on
     * each issue's span.
     */
    private int issueMaxWidth = 0;
    private String feedbackText = "";
    private int consumerServiceRequestId, brandId, serviceTypeId;
    private BottomSheetBehavior bottomSheetBehavior;
    private boolean isReturnResult;
    private BottomSheetDialog dialog;

    @Inject
    RateUsPresenter presenter;
    private final ArrayList<String> selectedOptionNames = new ArrayList<>();
    private final ArrayList<Issue> issues = new ArrayList<>();
    /**
     * Rebuilt from the adapter's items on every toggle, and read by submitFeedback to build the
     * comma-joined option names.
     */
    private final ArrayList<Issue> selectedIssues = new ArrayList<>();
    private RateUsBaseBinding toolbarBinding;
    private Consumer consumer;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    private IssueAdapter issuesAdapter;
    private ActivityRateUsBinding binding;
    boolean initialised;

    /**
     * Recycler height in pixels: one measured row plus one more row for each wrap found in
     * initIssueWidths.
     */
    int minimumHeight;


    /**
     * Must run after initIssues has filled issues, because the widths, the adapter and the span
     * lookup all read that list; an empty list hides the recycler.
     */
    private void initRecyclerView() {
        Logger.info("initRecyclerView called");
        initIssueWidths();
        initAdapter();
        initLayoutManager();
        Logger.info("init adapter and layout manager completed");
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(issuesAdapter);
        binding.recyclerView.setVisibility(issues.size() > 0 ? View.VISIBLE : View.GONE);
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setMinimumHeight(minimumHeight);
    }


    private void onSubmitClicked(View view) {
        submitFeedback();
    }

    private void onSheetDismissed(DialogInterface dialogInterface) {
        hideKeyboard();
        finishWithResult();
    }

    /**
     * Only ACTION_UP commits a rating and rebuilds the options; DOWN and CANCEL just toggle the
     * pressed look, and returning true consumes every event so the bar's own drag handling never
     * changes the value.
     */
    private boolean onRatingTouch(View view, MotionEvent event) {
        int newRating;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            newRating = calculateRating(event.getX(), binding.ratingBar.getWidth());
            binding.ratingBar.setRating(newRating);
            rating = newRating;
            resetOptions();
            view.setPressed(false);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setPressed(true);
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setPressed(false);
        }
        return true;
    }


    /**
     * Opens a fresh rating screen for another request with isReturnResult false, then closes this
     * one; the request ID comes from the nested service request when present, otherwise from the
     * product itself, with 0 as the fallback.
     */
    private void openRateUsForProduct(QuanoLio quanoLio) {
        if (quanoLio == null) return;
        context.startActivity(createIntent(context,
                consumer,
                (int) FallbackValue.of(quanoLio.getConsumerServiceRequest() != null ? quanoLio.getConsumerServiceRequest().getConsumerServiceRequestID() : quanoLio.getConsumerServiceRequestID(), 0).resolve(),
                (int) FallbackValue.of(quanoLio.getBrandID(), 0).resolve(),
                quanoLio.getProduct() != null ? quanoLio.getProduct().getProductName() : "",
                quanoLio.getConsumerServiceRequest().getCreatedDate(),
                (int) FallbackValue.of(quanoLio.getConsumerServiceRequest() != null ? quanoLio.getConsumerServiceRequest().getServiceTypeID() : null, 0).resolve(),
                false));
        finish();
    }


    /**
     * Sets the touch listener for the rating bar.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setRatingTouchListener() {
        Logger.info("setRatingbarTouchListener called");
        binding.ratingBar.setOnTouchListener((view, event) -> onRatingTouch(view, event));
    }

    /**
     * Adds the feedback text watcher.
     */
    private void addFeedbackWatcher() {
        // Only onTextChanged acts, so the submit button appears or hides as soon as the text turns
        // blank or non-blank.
        binding.editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                updateSubmitVisibility();
            }
        });
    }

    /**
     * Updates visibility of the submit button based on the current rating, feedback text and selected issues.
     */
    private void updateSubmitVisibility() {
        // A rating of 0 also falls under this branch, so before any rating the button stays hidden
        // unless text or a selection exists. Above 3 the button always shows; at 3 or below it
        // needs non-blank text or at least one selected issue.
        if (rating <= 3) {
            if (binding.editText.getText().toString().trim().length() <= 0) {
                if (issuesAdapter == null || !issuesAdapter.hasSelection()) {
                    binding.button.setVisibility(View.GONE);
                } else {
                    binding.button.setVisibility(View.VISIBLE);
                }
            } else {
                binding.button.setVisibility(View.VISIBLE);
            }
        } else {
            binding.button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates an intent to start this activity.
     *
     * @param context                 The context.
     * @param consumer                The consumer.
     * @param consumerServiceRequestID The consumer service request id.
     * @param brandID                 The brand id.
     * @param productName             The product name.
     * @param requestCreatedDate      The request created date.
     * @param serviceTypeID           The service type id.
     * @param isReturnResult          Whether to return a result.
     * @return The intent.
     */
    public static Intent createIntent(Context context, Consumer consumer, int consumerServiceRequestID, int brandID, String productName, String requestCreatedDate, int serviceTypeID, boolean isReturnResult) {
        // The bundle keys here must match the ones readExtras reads back.
        Intent intent = new Intent(context, RateUsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("Consumer", consumer);
        bundle.putInt("ConsumerServiceRequestID", consumerServiceRequestID);
        bundle.putInt("BrandID", brandID);
        bundle.putString("ProductName", productName);
        bundle.putString("RequestCreatedDate", requestCreatedDate);
        bundle.putInt("ServiceTypeID", serviceTypeID);
        bundle.putBoolean("IsReturnResult", isReturnResult);
        intent.putExtras(bundle);
        return IntentExtras.wrapIntent(intent);
    }

    /**
     * Reads the extras from the intent.
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        // The bundle is taken before this call; the fields below are read from it only if the
        // intent had extras, otherwise their defaults stay.
        IntentExtras.readIntentExtras(getIntent(), this);
        if (bundle != null) {
            consumer = bundle.getParcelable("Consumer");
            consumerServiceRequestId = bundle.getInt("ConsumerServiceRequestID");
            brandId = bundle.getInt("BrandID");
            productName = bundle.getString("ProductName");
            requestCreatedDate = bundle.getString("RequestCreatedDate");
            serviceTypeId = bundle.getInt("ServiceTypeID");
            isReturnResult = bundle.getBoolean("IsReturnResult", false);
            // The feedback entries depend on the service type, so this must follow reading
            // ServiceTypeID; initIssues later indexes this list by rating.
            serviceFeedbacks = AppSettings.getServiceFeedbacks(serviceTypeId);
            Logger.info("isReturnResult : " + isReturnResult);
        }
    }

    /**
     * Finishes the activity with a result.
     */
    private void finishWithResult() {
        // Runs on every dismissal of the sheet, so a caller that waits for a result gets RESULT_OK
        // whether or not feedback was sent.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(2130772034, 2130772001);
    }

    /**
     * Calculates the rating based on the touch position.
     *
     * @param eventPosition The touch position.
     * @param totalWidth    The total width of the rating bar.
     * @return The calculated rating.
     */
    private int calculateRating(float eventPosition, float totalWidth) {
        // Maps the touch's share of the width onto five bands. For example, x at half the width
        // gives 0.5 * 5 = 2.5, truncated to 2, plus 1 = 3. x equal to the full width gives 6,
        // which the clamp lowers to 5.
        int pos = (int) ((eventPosition / totalWidth) * 5) + 1;
        if (pos >= 5) pos = 5;
        return pos;
    }

    /**
     * Opens the appointment flow.
     */
    private void openAppointmentFlow() {
        // With no consumer this does nothing and the activity stays open.
        if (consumer != null) {
            startActivity(AppointmentTypeActivity.createIntent(context, consumer));
            overridePendingTransition(2130772033, 2130772034);
            finish();
        }
    }

    /**
     * Opens the user devices activity.
     */
    private void openUserDevices() {
        // Passes the consumer ID with 0 as the fallback and an empty devices response, then closes
        // this screen.
        startActivity(UserDevicesActivity.createIntentForProducts(
                context,
                (long) FallbackValue.of(consumer.getConsumerID(), 0L).resolve(),
                new UserDevicesResponse(new ArrayList<>(), new ArrayList<>()),
                "",
                0));
        overridePendingTransition(2130772033, 2130772034);
        finish();
    }

    /**
     * Initializes the RecyclerView adapter.
     */
    private void initAdapter() {
        Logger.info("initAdapter called");
        // The adapter reads this wrapped list rather than issues directly; onItemToggled rescans
        // it to rebuild selectedIssues.
        List<ListItem> items = AppUtils.wrapWithIndex(2, issues);
        issuesAdapter = new IssueAdapter(new IssueAdapter.Callback() {

            @Override
            public void onSelectionLimitReached() {

            }

            @Override
            public boolean isItemLocked(Issue item) {
                return false;
            }

            @Override
            public int getMaxSelection() {
                // Every issue may be selected at once, so the limit callback above has no work to
                // do.
                return issues.size();
            }

            @Override
            public void onItemToggled(int flatIndex) {
                selectedIssues.clear();
                selectedIssues.addAll(IssueAdapter.getSelectedIssues(new ArrayList<>(items)));
                updateSubmitVisibility();
            }

            @Override
            public void setItemSelected(int flatIndex, boolean selected) {

            }


            @Override
            public ListItem getItem(int flatIndex) {
                return items.get(flatIndex);
            }

            @Override
            public int getItemCount() {
                return issues.size();
            }

            @Override
            public List<ListItem> getItems() {
                return items;
            }
        });
    }

    /**
     * Shows the bottom sheet.
     */
    private void showBottomSheet() {

        // The binding is inflated here, not in onCreate, so every other method that touches
        // binding must run after this line.
        dialog = new BottomSheetDialog(this, 2132017459);
        binding = ActivityRateUsBinding.inflate(LayoutInflater.from(this));
        AppUtils.setDialogContent(dialog, binding.getRoot());
        // The sheet can be cancelled by the user only when the caller expects a result; otherwise
        // it must be closed by finishing.
        dialog.setCancelable(isReturnResult);
        int height = (int) ((AppUtils.getScreenHeight() * (isReturnResult ? BOTTOM_SHEET_HEIGHT_RETURN : BOTTOM_SHEET_HEIGHT)));

        // The title is shown only for a sheet opened without a result and with a known request
        // date, which is parsed from an ISO-style timestamp and shown as day, short month and
        // year.
        if (!isReturnResult && !TextUtils.isEmpty(requestCreatedDate)) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(getString(2131952283, productName, DateUtils.formatDateTime(requestCreatedDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM, yyyy", context)));
        }
        // Runs before bottomSheetBehavior is set, which is why resizeForIssues checks it for null.
        resetOptions();
        initBottomSheetCallback();
        // The behavior is attached to the dialog's container around the content, so it is looked
        // up from the root's parent after setDialogContent.
        bottomSheetBehavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
        // Starts the scroll view at the fixed fraction height; resizeForIssues later switches it
        // to MATCH_PARENT once a rating has loaded options.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.ABOVE, R.id.button_submit);
        binding.scrollView.setLayoutParams(params);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        if (!isReturnResult) {
            binding.scrollView.setNestedScrollingEnabled(true);
        }
        binding.button.setOnClickListener((view) -> onSubmitClicked(view));
        // Dismissing hides the keyboard and finishes with a result; onDestroy clears this listener
        // first so its own dismiss does not finish the activity a second time.
        dialog.setOnDismissListener(dialogInterface -> {
            onSheetDismissed(dialogInterface);
        });
        dialog.show();
    }

    /**
     * Initializes the bottom sheet callback.
     */
    private void initBottomSheetCallback() {
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // A sheet that cannot be cancelled is snapped back to expanded as soon as the user
                // starts dragging it.
                if (newState == BottomSheetBehavior.STATE_DRAGGING && !isReturnResult) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(View view, float slideOffset) {
                Logger.debug("slideOffset " + slideOffset);
                // When a result is expected, sliding to the collapsed point or below ends the
                // activity. Otherwise any offset up to fully expanded re-expands the sheet, so it
                // effectively cannot be moved.
                if (isReturnResult && slideOffset <= 0) {
                    finishWithResult();
                }
                if (!isReturnResult && slideOffset <= 1) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        };
    }

    /**
     * Measures the span of each issue and grows the minimum height by one row whenever the issues wrap.
     */
    private void initIssueWidths() {
        Logger.info("initIssueWidths called");
        // Packs issues greedily into rows of maxLimit pixels. For example, with maxLimit 1000 and
        // spans 400, 500 and 300, the running totals are 400, 900 and 1200. The third overflows,
        // so a new row starts holding 300 and minimumHeight grows by one row.
        int maxLimit = issueMaxWidth;
        // The row height comes from measuring one fixed string at the full width, and that is
        // taken as the height of every row.
        int height = IssueAdapter.measureHeight(context, context.getString(2131951737), maxLimit);
        Logger.info("Item Height : " + height);
        minimumHeight = height;
        int sizeTaken = 0;
        for (Issue issue : issues) {
            int span = AppUtils.measureTextWidth(this, issue.toString(), maxLimit);
            // A span may not exceed the grid's span count, so very long text is capped to one full
            // row.
            if (span > maxLimit) {
                span = maxLimit;
            }
            issue.setSpan(span);
            sizeTaken += span;
            if (sizeTaken > maxLimit) {
                sizeTaken = span;
                minimumHeight += height;
            }
        }
        Logger.info("minimumHeight : " + minimumHeight);
    }

    /**
     * Initializes the issues.
     */
    private void initIssues() {
        Logger.info("initIssues called");
        if (rating > 0) {
            // Needs a non-null entry at index rating - 1; for example, rating 4 needs at least
            // four entries. Otherwise no issues are added and the headers keep their previous
            // state.
            if (serviceFeedbacks.size() >= rating && serviceFeedbacks.get(rating - 1) != null) {
                ServiceFeedback serviceFeedback = serviceFeedbacks.get(rating - 1);
                Logger.info("ServiceFeedback : " + new com.google.gson.Gson().toJson(serviceFeedback));
                for (String option : FallbackValue.of(serviceFeedback.getOptions(), new ArrayList<String>()).resolve()) {
                    // Each option string is used both as the display text and as the value that
                    // submitFeedback later reads with getIssue.
                    issues.add(new Issue(0, option, "", option, 0, "", 0, false, false, 1, 1));
                }
                binding.textHeader.setText(serviceFeedback.getTextHeader());
                binding.textOptionsHeader.setText(serviceFeedback.getOptionsHeader());
                binding.textHeader.setVisibility(View.VISIBLE);
                binding.textOptionsHeader.setVisibility(View.VISIBLE);
                binding.editText.setVisibility(View.VISIBLE);
                resizeForIssues();
                showBrandName();
                return;
            }
        }
        Logger.info("No service rating selected");
    }

    /**
     * Initializes the layout manager.
     */
    private void initLayoutManager() {
        Logger.info("initLayoutManager called");
        // The span count equals the row width in pixels, so each column is one pixel wide and an
        // issue's span is its measured text width.
        layoutManager = new GridLayoutManager(context, issueMaxWidth);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The position indexes issues directly, so the adapter's positions must line up
                // one to one with that list.
                return issues.get(position).getSpan();
            }
        };
        layoutManager.setSpanSizeLookup(spanSizeLookup);
    }


    /**
     * Resets all the options.
     */
    private void resetOptions() {
        Logger.info("initOptions called");
        // Clear previous options and selections
        issues.clear();
        selectedIssues.clear();
        selectedOptionNames.clear();
        feedbackText = "";
        binding.editText.setText(null);
        // The order matters: issues must be filled before the recycler measures them, and the
        // submit check runs last so it sees the new rating and the cleared text.
        initIssues();
        initRecyclerView();
        updateRatingBar();
        updateSubmitVisibility();
    }


    /**
     * Updates the rating bar.
     */
    private void updateRatingBar() {
        Logger.info("Rating : " + rating);
        binding.ratingBar.setRating(rating);
    }

    @Override
    public void goToNextScreen() {
        // The feature list decides the next screen: the appointment flow when the token system
        // feature code is present, otherwise the user devices list.
        if (UserSession.getFeatureList().contains(AppFeature.TOKEN_SYSTEM.getCode())) {
            openAppointmentFlow();
        } else {
            openUserDevices();
        }
    }

    public void showBrandName() {
        // An empty brand name hides the label; otherwise the text is converted to styled text
        // before it is shown.
        String brandName = AppSettings.getBrandName(brandId);
        if (TextUtils.isEmpty(brandName)) {
            binding.textBrandName.setVisibility(View.GONE);
        } else {
            binding.textBrandName.setText(TextUtils2.toSpanned(brandName));
            binding.textBrandName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 getActivityView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarColorRes(2131101019)
                .setNavigationBarColorRes(2131101136)
                .setDisableBaseToolbar(true)
                .build();
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }


    @Override
    public void onProductsLoaded(List<QuanoLio> productList) {
        // Walks products in order and stops at the first request whose display info says to show
        // rating and whose rating is 0 or missing. If none matches, or the list is null or empty,
        // it moves on to the next screen.
        if (productList != null && productList.size() > 0) {
            for (QuanoLio quanoLio : productList) {
                if (quanoLio.getConsumerServiceRequest() != null && quanoLio.getConsumerServiceRequest().getDisplayInfo() != null
                        && FallbackValue.of(quanoLio.getConsumerServiceRequest().getDisplayInfo().getShowRating(), false).resolve()
                ) {
                    if ((int) FallbackValue.of(quanoLio.getConsumerServiceRequest().getRating(), 0).resolve() == 0) {
                        openRateUsForProduct(quanoLio);
                        return;
                    }
                }
            }
        }
        goToNextScreen();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }


    /**
     * Called when the activity is created.
     *
     * @param savedInstanceState The saved instance state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarBinding = (RateUsBaseBinding) bindView(2131558511);
        readExtras();
        initView();
        Logger.info("on create completed");
    }


    /**
     * Initializes the view.
     */
    public void initView() {
        initialised = false;
        // Subtracts the same dimension twice, once for each side, from the screen width. This must
        // be set before showBottomSheet, because the first resetOptions measures issues against
        // it.
        issueMaxWidth = AppUtils.getScreenWidth() - (getResources().getDimensionPixelSize(2131165210) * 2);
        showBottomSheet();
        addFeedbackWatcher();
        setRatingTouchListener();
    }

    public void resizeForIssues() {
        // Once options are shown, the scroll view fills the space above the submit button instead
        // of keeping its fixed fraction height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ABOVE, R.id.button_submit);
        binding.scrollView.setLayoutParams(params);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(2131165223));
        binding.layoutContent.setLayoutParams(linearParams);
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    // Back is not handled here; only an offline warning is shown when the sheet cannot be dismissed.
    @Override
    public void onBackPressed() {
        // super is never called, so back never closes this screen.
        if (!isNetworkOnline() && !isReturnResult) {
            showToastMessage(getString(2131953132), true);
        }
    }


    /**
     * Called when the activity is being destroyed.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        if (dialog != null) {
            // The listener is removed before dismissing so the dismissal during teardown does not
            // call finishWithResult and finish again.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Validates the feedback.
     *
     * @param feedBackChecks The selected feedback checks.
     * @return True if the feedback is valid, false otherwise.
     */
    private boolean validateFeedback(String feedBackChecks) {
        // Checks in order: connectivity, then a rating of at least 1, then for ratings of 3 or
        // below at least one selected option or some text. The first failure shows its toast and
        // blocks submission.
        if (!isNetworkOnline()) {
            showToastMessage(getString(2131953132), true);
        } else if (rating < 1) {
            showToastMessage(getString(2131953172), true);
        } else if (TextUtils.isEmpty(feedBackChecks) && feedbackText.isEmpty() && rating <= 3) {
            showToastMessage(getString(2131953133), true);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void fetchProducts() {
        // Without a non-empty customer reference ID, no products are requested and no screen
        // change follows from this call.
        if (consumer.getCustomerReferenceId() != null && !TextUtils.isEmpty(consumer.getCustomerReferenceId())) {
            presenter.loadProducts(consumer.getCustomerReferenceId());
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(2131953205), false);
    }

    /**
     * Submits the feedback.
     */
    void submitFeedback() {
        // Rebuilt from selectedIssues at submit time; for example, selections "A" and "B" give the
        // check string "A,B", and none give an empty string.
        selectedOptionNames.clear();
        for (Issue issue : selectedIssues) {
            selectedOptionNames.add(issue.getIssue());
        }
        String feedBackChecks = TextUtils.join(",", selectedOptionNames);
        Logger.info("feedBackChecks : " + new com.google.gson.Gson().toJson(selectedOptionNames));
        // Text is read and trimmed here rather than kept up to date by the watcher, so
        // validateFeedback sees the latest input.
        feedbackText = binding.editText.getText().toString().trim();
        if (validateFeedback(feedBackChecks)) {
            presenter.submitRating(rating, consumerServiceRequestId, feedbackText, feedBackChecks);
        }
    }
}
