/*
 * Shows one token's customer, the service requests tied to it, and actions for releasing the
 * token. onCreate subscribes to two bus events and reads the request and counter from the intent.
 * It then either binds the header views and asks the presenter for the filtered request list, or
 * toasts and closes when no request arrived. The presenter answers through the view callbacks:
 * showRequests rebuilds the list adapter, showReleaseResult offers to take the next token, and
 * showRequest reopens this screen for the new token. The two remark dialogs both release the token
 * through the presenter, each with its own numeric code.
 */
package com.alrelio.threesixty.token.tokencustomerdetails;

import app.consumerrequest.ConsumerRequestPresenter;
import app.consumerrequest.ConsumerRequestView;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.binding.AbstractProfileBinding;
import app.binding.ActivityTokenCustomerDetailsBinding;
import base.BaseView2;
import app.prefs.AlrelioPreferences;
import app.requests.ConsumerServiceRequestViewHolder;
import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.RxBus2;
import app.util.UserSession;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrelio.threesixty.data.models.Counter;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.raiseRequest.createnewconsumer.CreateNewConsumerActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.requestFulfilment.viewrequest.ViewRequestActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@SuppressLint({"NonConstantResourceId"})
public class TokenCustomerDetailsActivity extends BaseActivity2 implements ConsumerRequestView, ConsumerServiceRequestViewHolder.Listener, View.OnClickListener {

    public static final String TAG = "TokenCustomerDetailsActivity";
    private ActivityTokenCustomerDetailsBinding binding;
    private String mobileNo;

    @Inject
    ConsumerRequestPresenter presenter;
    // Replaced wholesale, never appended to, whenever showRequests receives a non-empty list; the
    // adapter built in setupRequestList keeps a reference to whichever list it was given.
    List<ConsumerServiceRequest> requests = new ArrayList<>();
    private BindingAdapter<ConsumerServiceRequest, AbstractProfileBinding> adapter;
    // Zero when the request carries no token ID; sent to ViewRequestActivity together with token
    // when a row is opened.
    private long tokenId;
    private String token;
    // Null only when the intent lacked the extra; initView then closes the screen instead of
    // binding views or attaching click listeners.
    private ConsumerServiceRequest consumerServiceRequest;
    private Counter counter;

    /*****************************************************
     * Initialisation methods
     *****************************************************/
    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView2 getMvpView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return SystemBarInfoBuilder.setToolbarTitle(getString(2131952659))
                .setToolbarTitleColorRes(2131101110).setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099678).setNavigationIcon(2131231198)
                .build();
    }

    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private BindingAdapter<ConsumerServiceRequest, AbstractProfileBinding> createAdapter(List<ConsumerServiceRequest> elements) {
        // Each row gets a ConsumerServiceRequestViewHolder with this activity as its listener, and
        // the rows are clickable.
        return new AdapterBuilder<>(screenContext, ConsumerServiceRequest.class, 2131558769, this::createRequestItemPresenter)
                .setClickable(true).setItems(elements).build();
    }

    public static Intent createIntent(Context context, ConsumerServiceRequest consumerServiceRequest, Counter counter) {
        Intent intent = new Intent(context, TokenCustomerDetailsActivity.class);
        intent.putExtra("ConsumerServiceRequest", consumerServiceRequest);
        intent.putExtra("Counter", counter);
        // The intent goes through IntentExtras.prepare, and readIntentExtras runs
        // IntentExtras.verify on the received one, so callers should build intents for this screen
        // through this factory.
        return IntentExtras.prepare(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityTokenCustomerDetailsBinding) bindContentView(2131558535);

        // Both bus events lead to the same refetch of the request list for the current request.
        RxBus2.subscribe("serviceRequestUpdated", this, (object) -> {
            this.onServiceRequestUpdated(object);

        });
        RxBus2.subscribe("consumerRequestUpdated", this, (object) -> {
            this.onConsumerRequestUpdated(object);

        });
        readIntentExtras();
        initView();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.verify(intent, this);
        this.consumerServiceRequest = intent.getParcelableExtra("ConsumerServiceRequest");
        this.counter = intent.getParcelableExtra("Counter");

        if (consumerServiceRequest != null) {
            this.token = consumerServiceRequest.getToken();
            // A missing token ID resolves to 0L, so tokenId always holds a usable primitive.
            this.tokenId = FallbackValue.of(consumerServiceRequest.getTokenID(), 0L).resolve();
        }
    }

    private ConsumerServiceRequestViewHolder createRequestItemPresenter(AbstractProfileBinding binding) {
        return new ConsumerServiceRequestViewHolder(binding, this);
    }

    private void submitRemarkOne(String remark) {
        // This remark dialog releases the token with code 1; submitRemarkTwo sends the same call
        // with code 2.
        presenter.releaseToken(consumerServiceRequest, counter, appPreferences, remark, 1);
    }

    private void submitRemarkTwo(String remark) {
        presenter.releaseToken(consumerServiceRequest, counter, appPreferences, remark, 2);
    }

    private void onServiceRequestUpdated(Object object) throws Throwable {
        fetchServiceRequest();
    }

    private void onConsumerRequestUpdated(Object object) throws Throwable {
        fetchServiceRequest();
    }


    private void submitTokenUpdate() {
        // The next token of this counter, at the session's service location; showRequest opens it.
        presenter.assignNewToken(counter, appPreferences.getUserId(), UserSession.getFirstServiceLocation());
    }

    private void fetchServiceRequest() {
        presenter.fetchFilteredRequests(consumerServiceRequest);
    }

    private void showToken() {
        // A missing token falls back to the same placeholder string used for missing consumer
        // fields.
        binding.tokenText.setText(FallbackValue.of(consumerServiceRequest.getToken(),
                getString(2131951621)).resolve());
    }

    private void showConsumerDetails() {

        // With no consumer, both fields show the placeholder and mobileNo stays null, so the call
        // case in onClick does nothing.
        if (consumerServiceRequest.getConsumer() != null) {

            binding.consumerNameText.setText(FallbackValue.of(consumerServiceRequest.getConsumer().getName(),
                    getString(2131951621)).resolve());
            binding.mobileNoText.setText(FallbackValue.of(consumerServiceRequest.getConsumer().getMobileNo(),
                    getString(2131951621)).resolve());
            this.mobileNo = consumerServiceRequest.getConsumer().getMobileNo();

        } else {
            binding.consumerNameText.setText(getString(2131951621));
            binding.mobileNoText.setText(getString(2131951621));
        }
    }

    private void bindViews() {
        showConsumerDetails();
        showToken();
        showAppointmentActions(consumerServiceRequest);
    }

    public void showAppointmentActions(ConsumerServiceRequest consumerServiceRequest) {
        // Only appointment type ID 3 shows the appointment actions. A null request, a null type,
        // or a null ID (resolved to -1) keeps the default actions. After each call exactly one of
        // the two action views is visible.
        if (consumerServiceRequest == null || consumerServiceRequest.getAppointmentType() == null
                || FallbackValue.of(consumerServiceRequest.getAppointmentType().getAppointmentTypeID()
                , -1).resolve() != 3) {
            binding.appointmentActionView.setVisibility(View.GONE);
            binding.defaultActionView.setVisibility(View.VISIBLE);
        } else {
            binding.appointmentActionView.setVisibility(View.VISIBLE);
            binding.defaultActionView.setVisibility(View.GONE);
        }
    }

    private void setupRequestList() {
        // A fresh adapter is built each time rather than updated, because requests may now be a
        // different list object from the one the old adapter holds.
        this.adapter = createAdapter(requests);
        LinearLayoutManager lm = new LinearLayoutManager(screenContext);
        binding.recyclerView.setLayoutManager(lm);
        binding.recyclerView.setHasFixedSize(true);
        this.binding.recyclerView.setAdapter(adapter);
    }

    private void showConfirmDialog(String title, Runnable onPositiveButtonClicked, Runnable onNegativeButtonClicked) {

        // A title that is blank after trimming is replaced by a default string; title must not be
        // null, since trim is called on it.
        DialogUtils.showConfirmationDialog(bottomSheetDialog, this, TextUtils
                .isEmpty(title.trim()) ? getString(2131951750) : title,
                "", screenContext.getString(2131952908),
                screenContext.getString(2131954144), false,
                onPositiveButtonClicked, onNegativeButtonClicked, null);
    }


    private void setEmptyState(boolean isEmpty) {
        this.binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        this.binding.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130772032);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    /*****************************************************
     * Mvp view methods
     *****************************************************/


    @Override
    public void showToastMessage(String message, boolean isOnTop) {
        alrelioToast(message, Toast.LENGTH_SHORT, isOnTop);
    }

    @Override
    public void showErrorWithAction(String text, String buttonText, Runnable buttonAction) {
        DialogUtils.showErrorDialog(bottomSheetDialog, this, buttonText, text, buttonAction, true);
    }

    @Override
    public boolean isActionVisible(ConsumerServiceRequest ConsumerServiceRequest) {
        // Actions show only on the row equal to this screen's own request, and only once that
        // request has a non-zero ID; a null ID resolves to 0 and hides them on every row.
        return FallbackValue.of(this.consumerServiceRequest.getConsumerServiceRequestID(), 0).resolve() != 0 && this.consumerServiceRequest
                .equals(ConsumerServiceRequest);
    }

    @Override
    public void onItemSelected(int pos) {
        // A null entry gets the generic error toast instead of opening a request.
        if (requests.get(pos) == null) {
            showToastMessage(getString(2131953840), true);
            return;
        }

        // The token and token ID read from the intent travel with the selected request, and TAG
        // identifies the calling screen.
        startActivity(ViewRequestActivity.createIntentWithRequest(screenContext, requests.get(pos), counter, TAG, this.token, this.tokenId));
        overridePendingTransition(2130771997, 2130772034);
    }

    @Override
    public void onRetry() {
        // Leaves this flow entirely: opens home and finishes this screen.
        startActivity(HomeActivity.newIntent(this));
        finish();
        overridePendingTransition(2130772034, 2130771999);
    }

    @Override
    public void setRefreshing(boolean show) {
        // The spinner and the scroll view swap visibility, so content is hidden while loading.
        binding.circularProgressIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.scrollView.setVisibility(show ? View.GONE : View.VISIBLE);

    }

    @Override
    public void showRequests(List<ConsumerServiceRequest> consumerServiceRequests, boolean isLoadMore) {
        // A null or empty result leaves the previous list and adapter in place, and the empty
        // state is then judged on that previous list; an empty first load therefore shows the
        // empty view.
        if (consumerServiceRequests != null && !consumerServiceRequests.isEmpty()) {
            // Clears the old list object, which the current adapter still references, before the
            // field is pointed at the new list.
            this.requests.clear();
            this.requests = consumerServiceRequests;
            setupRequestList();

        }
        binding.loadMoreView.setVisibility(isLoadMore ? View.VISIBLE : View.GONE);
        setEmptyState(requests.isEmpty());
    }

    @Override
    public AlrelioPreferences getAlrelioPref() {
        return this.appPreferences;
    }

    @Override
    public void showReleaseResult(boolean success, String message) {
        if (success) {
            // On success, the positive button asks for the next token through submitTokenUpdate,
            // and the negative button leaves for home through onRetry.
            showConfirmDialog(getString(2131952123),
                    () -> submitTokenUpdate(), this::onRetry);
        } else {
            // An empty message falls back to the generic error string.
            showToastMessage(TextUtils.isEmpty(message)
                    ? getString(2131953840) : message,
                    true);
        }
    }

    @Override
    public void showRequest(ConsumerServiceRequest ConsumerServiceRequest) {

        // Reopens this same screen for the newly assigned request with the same counter, and
        // finishes the current instance so the two do not stack.
        startActivity(createIntent(screenContext, ConsumerServiceRequest, counter));
        overridePendingTransition(2130771997, 2130772034);
        finish();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        // Dismisses only when the loading dialog is showing, so repeated calls have no effect.
        if (isProgressVisible()) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onClick(View view) {
        // The cases are view IDs. One opens consumer creation with this token, with a missing
        // token ID becoming 0L. One opens the remark dialog that releases with code 1. Two IDs
        // share the dialog that releases with code 2. One dials mobileNo when it is set. Any other
        // ID is ignored.
        switch (view.getId()) {
            case 2131363955:
                startActivity(CreateNewConsumerActivity.createIntentForConsumerWithToken(screenContext,
                        consumerServiceRequest.getConsumer(), consumerServiceRequest.getToken(),
                        FallbackValue.of(consumerServiceRequest.getTokenID(), 0L).resolve()));
                overridePendingTransition(2130771997, 2130772034);
                break;
            case 2131363397:
                DialogUtils.showRemarkDialog(bottomSheetDialog, this, getString(2131951752),
                        "", false, this::submitRemarkOne);
                break;
            case 2131363330:
            case 2131363331:
                DialogUtils.showRemarkDialog(bottomSheetDialog, this,
                        getString(2131953182),
                        "", false, this::submitRemarkTwo);
                break;
            case 2131363315:
                if (!TextUtils.isEmpty(mobileNo)) AppUtils.callPhone(this, mobileNo);
                break;
        }
    }

    public void initView() {

        // Views are bound before listeners are attached, and the list fetch runs last; without a
        // request nothing can be bound, so the screen toasts and closes.
        if (consumerServiceRequest != null) {
            bindViews();
            setClickListeners();
            fetchServiceRequest();
        } else {
            showToastMessage(getString(2131953840), true);
            finish();
            overridePendingTransition(2130772034, 2130771999);
        }
    }

    public void setClickListeners() {

        // All five views route to onClick; only the IDs matched there react.
        this.binding.consumerDetailsView.setOnClickListener(this);
        this.binding.loadMoreView.setOnClickListener(this);
        binding.actionView.setOnClickListener(this);
        binding.defaultActionView.setOnClickListener(this);
        binding.appointmentActionView.setOnClickListener(this);

    }
}
