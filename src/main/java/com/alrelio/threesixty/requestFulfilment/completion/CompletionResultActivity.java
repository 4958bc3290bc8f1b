/*
 * Shows a result screen with a title and an action button whose texts come from intent extras.
 * newIntent writes those extras and onCreate reads them back under matching keys. onCreate binds
 * the layout, reads the extras, then fills the views and wires the clicks, so the extras must be
 * read before initView. The action button leads home, clearing activities above an existing home
 * screen and finishing this one. The back button runs the normal back handling with its own
 * transition.
 */
package com.alrelio.threesixty.requestFulfilment.completion;

import databinding.ActivityCompletionResultBinding;
import app.di6.ActivityComponent;
import base.BaseView2;
import app.di3.BaseActivity2;
import app.util.IntentExtras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;

public class CompletionResultActivity extends BaseActivity2 implements BaseView2, BaseView2.ActionCallback {

    private int flow;
    private String resultTitle, resultButtonText;
    private ActivityCompletionResultBinding binding;

    /**
     * Builds the launching intent; the three keys here must stay identical to those read in
     * readIntentExtras.
     */
    public static Intent newIntent(Context context,
                                   String resultTitle,
                                   String resultButtonText,
                                   int flow) {

        Intent intent = new Intent(context, CompletionResultActivity.class);
        intent.putExtra("resultTitle", resultTitle);
        intent.putExtra("resultButtonText", resultButtonText);
        intent.putExtra("flow", flow);
        return IntentExtras.prepare(intent);
    }

    /**
     * Restores extras before reading them; a missing flow extra yields -1, and missing strings
     * yield null.
     */
    private void readIntentExtras() {
        Intent i = getIntent();
        IntentExtras.restore(i, this);
        resultTitle = i.getStringExtra("resultTitle");
        resultButtonText = i.getStringExtra("resultButtonText");
        flow = i.getIntExtra("flow", -1);
    }

    private void onHomeClick(View v) {
        navigateToHome();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * CLEAR_TOP removes any activities above an existing home instance in the task, and finish()
     * drops this screen as well, so pressing back from home does not return here. The transition
     * is overridden right after starting and finishing so it applies to this switch.
     */
    private void navigateToHome() {
        Intent intent = HomeActivity.newIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(2130772034, 2130771999);
        finish();
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.injectCompletionResult(this);
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarColorRes(2131101136)
                .setNavigationBarColorRes(2131101136)
                .setDisableBaseToolbar(true)
                .build();
    }

    @Override
    protected boolean shouldShowBottomBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCompletionResultBinding) bindLayout(2131558454);
        readIntentExtras();
        initView();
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
    public void showToastMessage(String message, boolean isAnError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isAnError);
    }

    @Override
    public void showConfirmDialog(String title, String message, String positiveButtonText, Boolean isCancelable,
                           Runnable onOkClicked) {
        // Not implemented for this activity.
    }

    public void initView() {
        binding.titleText.setText(resultTitle);
        binding.actionButton.setText(resultButtonText);
        bindClickListeners();
    }

    public void bindClickListeners() {
        binding.actionButton.setOnClickListener(this::onHomeClick);
        binding.backButton.setOnClickListener(this::onBackClick);
    }

    /**
     * The base back handling runs first, then the keyboard is hidden and the transition is
     * overridden for the closing screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
        overridePendingTransition(2130772034, 2130772032);
    }
}
