/*
 * Shows one text field for writing or viewing an issue description and hands the text back to the
 * caller. createIntent packs the description, a read-only flag and a pushed flag into extras, and
 * onCreate reads them back before it builds the toolbar, the listeners and the field. The back
 * press and the action button both end in finishWithResult, which returns issueDescription. Only
 * the button path first replaces that value with the trimmed field text, so backing out returns
 * the text that came in. The pushed flag chooses both the navigation icon and the exit animation.
 */
package com.alrelio.threesixty.raiseRequest.issues.writeIssue;

import app.util.IntentExtras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.binding.ActivityWriteIssueBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import base.BaseView2;
public class WriteIssueActivity extends BaseActivity2 {

    private static String title = "Write Issue";
    /**
     * Holds the last accepted text: the extra's value at start, then the trimmed input after a
     * submit. finishWithResult returns it and onTextChanged compares against it. It is null when
     * the extra is absent.
     */
    private String issueDescription = "";
    private boolean readOnly;
    /**
     * Defaults to true when the extra is missing (see readIntentExtras).
     */
    private boolean pushed;
    private ActivityWriteIssueBinding binding;

    @Override
    protected void inject(ActivityComponent component) {
        component.injectWriteIssueActivity(WriteIssueActivity.this);
    }

    @Override
    protected BaseView2 createPresenter() {
        return null;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return SystemBarInfoBuilder.setToolbarTitleColorRes(R.color.global_black)
                .setToolbarColorRes(R.color.global_background).setNavigationBarColorRes(R.color.global_white).build();
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Does not call super; finishWithResult finishes the screen itself, so the caller gets a
        // result on every back press.
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setupToolbar, because setupToolbar calls setupListeners,
        // which uses binding.actionButton.
        binding = (ActivityWriteIssueBinding) bindContentView(R.layout.activity_inspection_note);
        readIntentExtras();
        setupToolbar();

        // Read-only mode only disables the field; the action button keeps its click listener.
        binding.inputField.setEnabled(!readOnly);
        // Adding the watcher before the text is filled lets the initial fill run onTextChanged, so
        // the button label starts out matching the incoming text.
        setupTextWatcher();
        if (issueDescription != null) {
            binding.inputField.setText(issueDescription);
        }
        binding.inputField.setText(issueDescription);
    }

    private void setupTextWatcher() {
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Do nothing
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Comparison is on trimmed text, so typing "Leak " against a stored "Leak" still
                // counts as unchanged and keeps the add_note label.
                String currentInput = charSequence.toString().trim();
                if (currentInput.equals(issueDescription)) {
                    binding.actionButton.setText(getString(R.string.add_note));
                } else {
                    binding.actionButton.setText(getString(R.string.save_note));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Do nothing
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        title = readOnly ? "View Issue" : title;
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // Same key that createIntent writes and readIntentExtras reads, so callers read the result
        // with one key.
        intent.putExtra("IssueDescription", issueDescription);
        IntentExtras.addAuthExtras(intent);
        setResult(50, intent);
        finish();
        // Called after finish so it sets this screen's exit animation: pushed screens slide off to
        // the right, and the others use slide_in_left_quick.
        if(pushed)
            overridePendingTransition(R.anim.no_animation, R.anim.slide_off_right);
        else
            overridePendingTransition(R.anim.no_animation, R.anim.slide_in_left_quick);
    }

    public static Intent createIntent(Context context, String issueDescription, boolean isReadOnly, boolean isPushed) {
        Intent intent = new Intent(context, WriteIssueActivity.class);
        intent.putExtra("IssueDescription", issueDescription);
        intent.putExtra("IsReadOnly", isReadOnly);
        intent.putExtra("isPushed", isPushed);
        // The auth extras added here are what readIntentExtras checks through
        // IntentExtras.validateExtras.
        return IntentExtras.addAuthExtras(intent);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.validateExtras(intent, this);
        issueDescription = intent.getStringExtra("IssueDescription");
        readOnly = intent.getBooleanExtra("IsReadOnly", false);
        pushed = intent.getBooleanExtra("isPushed", true);
    }

    private void setupToolbar() {
        // Read-only shows the str_issue title; pushed shows a back arrow, otherwise a close
        // button.
        String toolbarTitle = getString(readOnly ? R.string.str_issue : R.string.write_issue);
        SystemBarInfoBuilder.setToolbarTitle(toolbarTitle).
                setNavigationIcon(pushed ? R.drawable.ic_back_navigation : R.drawable.close_button);
        // Needed because the builder is changed after getSystemBarInfo has already run, so the new
        // title and icon only show once the bars are refreshed.
        refreshSystemBars();
        setupListeners();
    }

    private void onSubmitClicked(View v) {
        String inputMessage = binding.inputField.getText().toString().trim();
        // When the helper rejects the text, the screen stays open and issueDescription keeps its
        // previous value.
        if(IntentExtras.isInvalidInput(inputMessage, this))
            return;
        issueDescription = binding.inputField.getText().toString().trim();
        finishWithResult();
    }

    private void setupListeners() {
        binding.actionButton.setOnClickListener(this::onSubmitClicked);

    }
}
