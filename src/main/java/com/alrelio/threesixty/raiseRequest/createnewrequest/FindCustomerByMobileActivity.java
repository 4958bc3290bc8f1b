/*
 * Searches for a customer by a typed mobile number or a longer code, shows the match, and passes
 * it on to CreateNewConsumerActivity. Intent extras set the title and the maximum query length,
 * and these shape the toolbar, the prompt and the input filters. The text watcher starts searches
 * through the injected presenter, which answers through the FindCustomerView callbacks. Matches
 * also arrive as event-bus events from other screens. Either path stores the consumer or customer
 * and at once opens the creation screen with it. onCreate must inflate the binding and read the
 * extras before initView, because the view setup reads both.
 */
package com.alrelio.threesixty.raiseRequest.createnewrequest;

import app.di6.ActivityComponent;
import app.di3.BaseActivity2;
import app.ui.input.ActivityCallbacks;
import app.binding.ActivityFindCustomerByMobileBinding;
import app.util.AppUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.RxBus2;
import app.util.UserSession;
import config.BuildFlags;
import app.api.Constants;
import base.BaseView2;
import findcustomer.FindCustomerPresenter;
import findcustomer.FindCustomerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.Consumer;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.mmx.Customer;
import com.alrelio.threesixty.raiseRequest.createnewconsumer.CreateNewConsumerActivity;

import java.util.HashMap;

import javax.inject.Inject;

public class FindCustomerByMobileActivity extends BaseActivity2 implements FindCustomerView, ActivityCallbacks, View.OnClickListener {

    /**
     * Extra keys read back by readIntentExtras; createIntent fills both of them.
     */
    public static final String ARG_MAX_QUERY_LENGTH = "MaxQueryLength";
    public static final String ARG_TITLE = "Title";

    private String title;
    /**
     * Caps the input length and is also the length at which typing starts a search by itself;
     * defaults to 10 when the extra is missing.
     */
    private int maxQueryLength = 10;
    /**
     * Chooses the navigation icon and the back-exit animation; it comes from an "isPushed" extra
     * that createIntent does not put, so it stays false for intents built there.
     */
    private boolean isPushed = false;

    /**
     * Last search results: navigateToCreateConsumer uses consumer first, then customer.
     * onCustomerFound clears consumer, but onConsumerFound leaves customer as it was.
     */
    private Consumer consumer = null;
    private Customer customer = null;

    @Inject public FindCustomerPresenter presenter;

    private ActivityFindCustomerByMobileBinding binding;

    public FindCustomerByMobileActivity() {
    }

    /**
     * Starts creation from whatever is currently typed rather than from a found record; used when
     * nothing matched, if the build flag allows it, and from the create button.
     */
    private void openCreateConsumer() {
        startActivity(CreateNewConsumerActivity.createIntentWithMobileNumber(screenContext, binding.searchInput.getText().toString()));
        overridePendingTransition(2130771997, 2130772034);
    }

    /**
     * IntentExtras adds source extras, which readIntentExtras later binds back onto this activity.
     */
    public static Intent createIntent(Context context, String title, int maxQueryLength) {
        Intent intent = new Intent(context, FindCustomerByMobileActivity.class);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_MAX_QUERY_LENGTH, maxQueryLength);
        return IntentExtras.withSourceExtras(intent);
    }

    private void readIntentExtras(){
        Intent intent = getIntent();

        IntentExtras.bindIntentExtras(intent, this);

        title = intent.getStringExtra(ARG_TITLE);
        // A missing or empty title falls back to a string resource, because the prompt, the error
        // toast and the toolbar all embed it.
        if (TextUtils.isEmpty(title)) {
            title = getString(2131952819);
        }
        maxQueryLength = intent.getIntExtra(ARG_MAX_QUERY_LENGTH, 10);
        isPushed = intent.getBooleanExtra("isPushed", false);
    }

    /**
     * Event-bus handler that ignores any payload that is not a Consumer, so other events on the
     * same topic do nothing.
     */
    private void onDeviceInspectionComplete(Object event) throws Throwable {
        if (event instanceof Consumer) {
            onConsumerFound((Consumer) event);
        }
    }

    private void onCustomerCreated(Object event) throws Throwable {
        if (event instanceof Customer) {
            onCustomerFound((Customer) event);
        }
    }

    /**
     * The clear button is always hidden, but the other views are switched only when the prompt is
     * not already visible, so repeated calls while typing don't toggle them again.
     */
    private void showSearchPrompt() {
        binding.clearButton.setVisibility(View.GONE);
        if (binding.searchPrompt.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.resultContainer.setVisibility(View.GONE);
        binding.emptyContainer.setVisibility(View.GONE);
        binding.searchPrompt.setVisibility(View.VISIBLE);
    }

    /**
     * Returns without navigating when neither result is set, so tapping the result area before any
     * match does nothing.
     */
    private void navigateToCreateConsumer() {
        if (consumer != null) {
            startActivity(CreateNewConsumerActivity.createIntentForConsumer(screenContext, consumer));
        } else if (customer != null) {
            startActivity(CreateNewConsumerActivity.createIntentWithCustomer(screenContext, customer));
        } else {
            return;
        }
        overridePendingTransition(2130771997, 2130772034);
    }

    /**
     * Only exact lengths pass: Constants.MOBILE_LENGTH or 15. For example, a 7-character query
     * fails and shows the error string followed by the title.
     */
    private void searchCustomer(String value) {
        if (TextUtils.isEmpty(value) || !(value.length() == Constants.MOBILE_LENGTH || value.length() == 15)) {
            showToastMessage(String.format("%s %s", getString(2131953148), title), true);
            return;
        }

        presenter.findCustomer(value, this);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void logEvent(String search, HashMap<String, String> extras) {
        binding.searchInput.setText(search);
    }

    private void showConsumerDetails(Consumer consumer) {
        binding.emailText.setText(FallbackValue.of(consumer.getEmailId(), "").resolve());
        binding.emailText.setVisibility(TextUtils.isEmpty(consumer.getEmailId()) ? View.GONE : View.VISIBLE);

        // Name fallback: with no name, one placeholder string is shown; with neither a name nor an
        // email, a different one is shown.
        String name = FallbackValue.of(consumer.getName(), "").resolve();
        if (TextUtils.isEmpty(consumer.getName())) {
            name = getString(2131951680);
            if (TextUtils.isEmpty(consumer.getEmailId())) {
                name = getString(2131951679);
            }
        }
        binding.nameText.setText(name);
        // Navigation follows straight after rendering, so the result view is shown only briefly
        // before the creation screen opens.
        navigateToCreateConsumer();
    }

    private void showCustomerDetails(Customer customer) {
        binding.emailText.setText(FallbackValue.of(customer.getEmailId(), "").resolve());
        binding.emailText.setVisibility(TextUtils.isEmpty(customer.getEmailId()) ? View.GONE : View.VISIBLE);

        String name = "";
        // Joins the parts that are present, each followed by a space: first "Ana", no middle and
        // last "Ray" give "Ana Ray " with a trailing space.
        name += TextUtils.isEmpty(customer.getCustFirstName()) ? "" : customer.getCustFirstName() + " ";
        name += TextUtils.isEmpty(customer.getCustMiddleName()) ? "" : customer.getCustMiddleName()+ " ";
        name += TextUtils.isEmpty(customer.getCustLastName()) ? "" : customer.getCustLastName()+ " ";
        binding.nameText.setText(name);
        navigateToCreateConsumer();
    }


    private void configureInput() {
        // LengthFilter stops typing past maxQueryLength, and AllCaps upper-cases letters as they
        // are entered.
        binding.searchInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxQueryLength),
                new InputFilter.AllCaps()
        });
        // Queries longer than a mobile number may contain letters
        if (maxQueryLength > Constants.MOBILE_LENGTH) {
            binding.searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    private void onSearchClicked() {
        String query = binding.searchInput.getText().toString().trim();
        searchCustomer(query);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before readIntentExtras and initView, which write to its views;
        // the extras are read first because initView uses title and maxQueryLength.
        binding = (ActivityFindCustomerByMobileBinding) inflateBinding(2131558471);
        readIntentExtras();
        initView();

        // Subscriptions are tied to this activity, so found records sent from other screens take
        // the same path as presenter results.
        RxBus2.subscribe("deviceInspectionComplete", this, this::onDeviceInspectionComplete);
        RxBus2.subscribe("customerCreated", this, this::onCustomerCreated);
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return SystemBarInfoBuilder.setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099678)
                .build();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.injectFindCustomerByMobileActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onConsumerFound(Consumer consumer) {
        // A null result is treated as no match, so callers can pass null instead of calling
        // onCustomerNotFound.
        if (consumer == null) {
            onCustomerNotFound();
            return;
        }
        this.consumer = consumer;
        binding.emptyContainer.setVisibility(View.GONE);
        binding.searchPrompt.setVisibility(View.GONE);
        binding.resultContainer.setVisibility(View.VISIBLE);
        showConsumerDetails(consumer);
    }

    @Override
    public void onCustomerNotFound() {
        binding.searchPrompt.setVisibility(View.GONE);
        binding.resultContainer.setVisibility(View.GONE);
        binding.emptyContainer.setVisibility(View.VISIBLE);
        // With the build flag on, a miss goes straight on to creation with the typed number, after
        // the empty state has been set.
        if (BuildFlags.ENABLE_AUTO_CREATE) {
            openCreateConsumer();
        }
    }

    @Override
    public void onCustomerFound(Customer customer1) {
        if (customer1 == null) {
            onCustomerNotFound();
            return;
        }
        this.customer = customer1;
        // Clearing consumer makes navigateToCreateConsumer pick this customer instead of an
        // earlier consumer.
        this.consumer = null;
        binding.emptyContainer.setVisibility(View.GONE);
        binding.searchPrompt.setVisibility(View.GONE);
        binding.resultContainer.setVisibility(View.VISIBLE);
        showCustomerDetails(customer);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Ids not listed here, such as the clear button and the container, fall through with no
        // action.
        switch (v.getId()) {
            case R.id.scan_code:
                AppUtils.scanCode(this, this, false, false, false);
                break;
            case R.id.search_button:
                onSearchClicked();
                break;
            case R.id.create_button:
                openCreateConsumer();
                break;
            case R.id.result_container:
                navigateToCreateConsumer();
                break;
        }
    }

    public void initView() {
        // The navigation icon depends on isPushed and matches the exit animation chosen in
        // onBackPressed.
        SystemBarInfoBuilder.setToolbarTitle(title)
                .setNavigationIcon(isPushed ? 2131231181 : 2131231198);

        refreshSystemBars();
        binding.searchPrompt.setText(getString(2131953138, title));
        binding.searchPrompt.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(UserSession.getMobileLength())});
        binding.container.setVisibility(binding.container.getVisibility());
        // The screen starts in the prompt state; configureInput relies on maxQueryLength having
        // been read already.
        showSearchPrompt();
        configureInput();
        bindListeners();
    }

    public void bindListeners() {
        binding.clearButton.setOnClickListener(this);
        binding.createButton.setOnClickListener(this);
        binding.resultContainer.setOnClickListener(this);
        binding.container.setOnClickListener(this);

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed length drives every branch: any length other than MOBILE_LENGTH or
                // 15 sends the screen back to the prompt.
                String text = s.toString().trim();
                if (text.length() != Constants.MOBILE_LENGTH && text.length() != 15) {
                    showSearchPrompt();
                    return;
                }
                // Search automatically once the input reaches the maximum length
                if (text.length() == maxQueryLength) {
                    searchCustomer(text);
                    return;
                }
                // When IntentExtras accepts the text for the source, the method stops here and the
                // clear button keeps its current state.
                if (IntentExtras.isSourceValid(text, FindCustomerByMobileActivity.this)) {
                    return;
                }
                binding.clearButton.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation depends on isPushed and matches the navigation icon chosen in
        // initView.
        overridePendingTransition(2130772034, isPushed ? 2130771999 : 2130772032);
    }
}
