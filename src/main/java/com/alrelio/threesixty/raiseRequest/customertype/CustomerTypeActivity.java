/*
 * Lets the user pick one of two customer types for a product before a service request is raised.
 * Intent extras supply the product, optional token data and the warranty flag; without a product
 * the screen shows an error and never binds its click listeners. Choosing the type D option and
 * continuing while online makes a ScheduleSlotHandler build a ConsumerServiceRequest. navigateNext
 * then forwards it to the address screen or the issue screen, depending on the product's brand
 * flag. The type B option only shows an informational dialog.
 */
package com.alrelio.threesixty.raiseRequest.customertype;

import app.device.checks.ScheduleSlotHandler;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.binding.ActivityCustomerTypeBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
import customertype.CustomerTypePresenter;
import customertype.CustomerTypeView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.consumer.address.AddressActivity;
import com.alrelio.threesixty.data.models.QuanoLio;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.raiseRequest.issues.IssueActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import java.util.HashMap;

import javax.inject.Inject;

public class CustomerTypeActivity extends BaseActivity2 implements CustomerTypeView, View.OnClickListener{

    /**
     * Read from the intent and given to the ScheduleSlotHandler when it is constructed.
     */
    private boolean isWarrantyApplicable;

    private QuanoLio product;
    /**
     * Optional: when these extras are absent, token stays null and tokenId stays 0, and both are
     * passed to the handler as they are.
     */
    private String token;
    private long tokenId;

    @Inject CustomerTypePresenter presenter;

    private ActivityCustomerTypeBinding binding;

    public CustomerTypeActivity() {
    }

    /**
     * Same intent as createIntent, plus the token pair that readIntentExtras reads back.
     */
    public static Intent createTokenIntent(Context context, QuanoLio quanoLio, String token, long tokenId, boolean warrantyApplicable) {
        Intent intent = createIntent(context, quanoLio, warrantyApplicable);
        intent.putExtra("Token", token);
        intent.putExtra("TokenID", tokenId);
        return IntentExtras.withSourceExtras(intent);
    }

    public static Intent createIntent(Context context, QuanoLio quanoLio, boolean warrantyApplicable) {
        Intent intent = new Intent(context, CustomerTypeActivity.class);
        intent.putExtra("QuanoLio", quanoLio);
        intent.putExtra("IsWarrantyApplicable", warrantyApplicable);
        return IntentExtras.withSourceExtras(intent);
    }

    private void requestServiceRequest() {
        // The listener is set before handle runs, so the built request, or the error, reaches this
        // screen.
        ScheduleSlotHandler handler = new ScheduleSlotHandler(null, isWarrantyApplicable);
        handler.setListener(new ScheduleSlotHandler.Listener() {
            @Override
            public void onRequestReady(ConsumerServiceRequest consumerServiceRequest) {
                navigateNext(consumerServiceRequest);
            }

            // The handler's message is dropped, so the user always sees the same generic error
            // string.
            @Override
            public void onError2(String message) {
                showToastMessage(screenContext.getString(2131953840), true);
            }
        });
        handler.setQuanoLio(product);
        handler.setToken(token);
        handler.setTokenId(tokenId);
        // Called with an empty parameter map and a null last argument; the product, token and
        // tokenId are supplied through the setters above.
        handler.handle(new HashMap<>(), this, null);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();

        IntentExtras.bindIntentExtras(intent, this);

        product = intent.getParcelableExtra("QuanoLio");
        token = intent.getStringExtra("Token");
        tokenId = intent.getLongExtra("TokenID", 0);
        isWarrantyApplicable = intent.getBooleanExtra("IsWarrantyApplicable", false);
        // A missing product stops setup here, so the listeners are never bound and tapping the
        // options does nothing.
        if (product == null) {
            showToastMessage(getString(2131953840), true);
            return;
        }
        initView();
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.injectCustomerTypeActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCustomerTypeBinding) inflateBinding(2131558461);
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        // The null check lets onDestroy complete even if injection never assigned the presenter.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return SystemBarInfoBuilder.setToolbarTitle(getString(2131953435))
                .setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099678)
                .setNavigationIcon(2131231181)
                .build();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    public void navigateNext(ConsumerServiceRequest consumerServiceRequest) {
        // FallbackValue treats a null brand flag as false, so only an explicit true leads to the
        // address screen.
        if (product != null && FallbackValue.of(product.isAppleBrandID(), Boolean.FALSE).resolve()) {
            startActivity(AddressActivity.createIntent(screenContext, product, consumerServiceRequest, 6));
        } else {
            startActivity(IssueActivity.getStartIntent(screenContext, consumerServiceRequest, product));
        }
        overridePendingTransition(2130771997, 2130772034);
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(2131953205), false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String msg, boolean isError) {
        alrelioToast(msg, Toast.LENGTH_SHORT, isError);
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

    public void initView() {
        bindClickListeners();
    }

    public void bindClickListeners() {
        binding.selectionContainer.setOnClickListener(this);
        binding.typeDOption.setOnClickListener(this);
        binding.typeBOption.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130771999);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type_b_option:
                selectTypeB();
                break;
            case R.id.type_d_option:
                selectTypeD();
                break;
            case R.id.continue_button:
                onContinueClicked();
                break;
        }
    }

    private void showSelectionContainer() {
        binding.selectionContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The options are exclusive: selecting one deselects the other, and onContinueClicked later
     * reads isSelected as the user's choice.
     */
    private void selectTypeB() {
        binding.typeBOption.setSelected(true);
        binding.typeDOption.setSelected(false);
        showSelectionContainer();
    }

    private void selectTypeD() {
        binding.typeDOption.setSelected(true);
        binding.typeBOption.setSelected(false);
        showSelectionContainer();
    }

    /**
     * Type D is checked first; type B only shows a dialog and never moves on; with nothing
     * selected, a non-error prompt appears.
     */
    private void onContinueClicked() {
        if (binding.typeDOption.isSelected()) {

            // The network is checked before the request is built, so a tap while offline stops
            // with a toast and no handler is created.
            if (!isNetworkOnline()) {
                showToastMessage("No Internet Connection", true);
                return;
            }

            requestServiceRequest();
        } else if (binding.typeBOption.isSelected()) {
            showMessageDialog(getString(2131951895), false, "", CustomerTypeActivity::noOp);
        } else {
            showToastMessage("Please Select Customer Type", false);
        }
    }

    /**
     * Empty dialog callback, so closing the type B message leaves the user on this screen.
     */
    private static void noOp() {

    }
}
