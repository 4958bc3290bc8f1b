/*
 * Shows the consumer passed in the "Consumer" extra and lets the user edit the name, email and
 * alternate mobile number. onCreate inflates the binding, then loadConsumer either shows a toast
 * when the extra is missing or fills the rows through initView. Tapping an empty row or an edit
 * control switches to edit mode, which hides the text rows, shows the inputs and sets isEditMode.
 * Saving validates the inputs, sends the update to the injected presenter and returns to view
 * mode, and close or back also return to view mode. The presenter reports back through the
 * ConsumerProfileView callbacks, and onDestroy detaches it.
 */
package com.alrelio.threesixty.user.profile;

import app.api.Constants;
import app.util.IntentExtras;
import app.util.UserSession;
import app.util.FallbackValue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.data.models.Consumer;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import java.text.MessageFormat;

import javax.inject.Inject;

import app.binding.ActivityProfileBinding;
import app.consumer.profile.ConsumerProfilePresenter;
import app.consumer.profile.ConsumerProfileView;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
public class ProfileActivity extends BaseActivity2 implements ConsumerProfileView, View.OnClickListener {

    /**
     * Held per instance, so the mode belongs to this activity only; onBackPressed
     * reads it to decide whether back leaves edit mode or closes the screen.
     */
    private boolean isEditMode = false;

    /**
     * ProfileMembersInjector writes this field directly, so it must stay non-private; onDestroy
     * allows for it still being null.
     */
    @Inject
    ConsumerProfilePresenter presenter;

    /**
     * Stays null when the intent has no "Consumer" extra; initView then never runs, so no click
     * listeners are set and saveProfile, which dereferences it, cannot be reached.
     */
    private Consumer consumer;

    private ActivityProfileBinding binding;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return null;
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.injectProfileActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityProfileBinding) inflateBinding(2131558509);

        loadConsumer();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.detach();
        super.onDestroy();
    }

    private void loadConsumer() {

        IntentExtras.apply(getIntent(), this);

        consumer = getIntent().getParcelableExtra("Consumer");

        if (consumer == null) {
            showToastMessage(getString(2131953840), true);
        } else {
            initView();
        }
    }

    // ------------------- VIEW SETUP -------------------
    public void initView() {
        // initView runs again on every mode switch and presenter summary, so these listeners are
        // re-registered each time, each call replacing the previous one.
        setClickListeners();

        String name = consumer.getName();
        String email = consumer.getEmailId();
        String mobile = consumer.getMobileNo();
        String altMobile = consumer.getAltMobileNo();

        // Personal Name Row
        if (name != null && !name.isEmpty()) {
            binding.nameText.setText(name);
            binding.nameText.setClickable(false);
        } else {
            // An empty or missing value shows the fallback string, and the row becomes tappable so
            // it opens edit mode.
            binding.nameText.setText(2131952539);
            binding.nameText.setClickable(true);
            binding.nameText.setOnClickListener(this);
        }

        // Mobile Number Row
        binding.mobileText.setText(MessageFormat.format("{0}{1}", UserSession.getMobilePrefix(), mobile));

        // Personal Email Row
        if (email != null && !email.isEmpty()) {
            binding.emailText.setText(email);
            binding.emailText.setClickable(false);
        } else {
            binding.emailText.setText(2131952539);
            binding.emailText.setClickable(true);
            binding.emailText.setOnClickListener(this);
        }

        // Alternate Mobile Number Row
        if (altMobile != null && !altMobile.isEmpty()) {
            binding.altMobileText.setText(altMobile);
            binding.altMobileText.setClickable(false);
        } else {
            binding.altMobileText.setText(2131952539);
            binding.altMobileText.setClickable(true);
            binding.altMobileText.setOnClickListener(this);
        }
    }

    public void setClickListeners() {
        binding.saveButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        binding.editButton.setOnClickListener(this);
    }

    // ------------------- ONCLICK -------------------
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Four ids share the edit-mode branch, one id saves and one switches back to view mode;
        // any other id does nothing.
        switch (v.getId()) {
            case 2131364155:
            case 2131364153:
            case 2131364151:
            case 2131362577:
                showEditMode();
                break;

            case 2131362006:
                saveProfile();
                break;

            case 2131362576:
                showViewMode();
                break;
        }
    }

    // ------------------- EDIT MODE -------------------
    private void showEditMode() {
        // Hide the view-mode rows and the edit button

        binding.nameText.setVisibility(View.GONE);
        // The edit button is hidden as well, so edit mode can be left only through close, save or
        // back.
        binding.emailText.setVisibility(View.GONE);
        binding.altMobileText.setVisibility(View.GONE);
        binding.editButton.setVisibility(View.GONE);

        // Show and animate edit layouts
        binding.nameInput.setVisibility(View.VISIBLE);
        binding.nameInput.requestFocus();
        binding.nameInput.setAlpha(0f);
        binding.nameInput.animate().alpha(1f).setDuration(400).start();

        binding.emailInput.setVisibility(View.VISIBLE);
        binding.emailInput.setAlpha(0f);
        binding.emailInput.animate().alpha(1f).setDuration(400).start();

        binding.altMobileInput.setVisibility(View.VISIBLE);

        binding.closeButton.setVisibility(View.VISIBLE);
        binding.closeButton.setAlpha(0f);
        binding.closeButton.animate().alpha(1f).setDuration(400).start();

        // Show save
        binding.saveButton.setVisibility(View.VISIBLE);

        // Reload displayed values
        initView();

        // Set after the views switch, so onBackPressed now returns to view mode instead of closing
        // the screen.
        isEditMode = true;

        // Show keyboard
        InputMethodManager imm = (InputMethodManager) screenContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED opens the soft keyboard even though the focus came from code and not
            // from a tap.
            imm.toggleSoftInputFromWindow(
                    binding.nameInput.getWindowToken(),
                    InputMethodManager.SHOW_FORCED,
                    0);
        }
    }

    // ------------------- VIEW MODE -------------------
    private void showViewMode() {

        // View mode visible
        binding.nameText.setVisibility(View.VISIBLE);
        // Each text row starts fully transparent and fades in over 400 ms.
        binding.nameText.setAlpha(0f);
        binding.nameText.animate().alpha(1f).setDuration(400).start();

        binding.emailText.setVisibility(View.VISIBLE);
        binding.emailText.setAlpha(0f);
        binding.emailText.animate().alpha(1f).setDuration(400).start();

        binding.altMobileText.setVisibility(View.VISIBLE);
        binding.altMobileText.setAlpha(0f);
        binding.altMobileText.animate().alpha(1f).setDuration(400).start();

        binding.editButton.setVisibility(View.VISIBLE);


        // Load current data into view fields
        initView();

        // Cleared here so that the next back press closes the activity.
        isEditMode = false;

        // Edit fields hidden
        binding.nameInput.setVisibility(View.GONE);
        binding.emailInput.setVisibility(View.GONE);
        binding.altMobileInput.setVisibility(View.GONE);

        // Close and save hidden
        binding.closeButton.setVisibility(View.GONE);
        binding.saveButton.setVisibility(View.GONE);

        // Hide keyboard
        hideKeyboard();
    }



    // ------------------- SAVE PROFILE -------------------
    void saveProfile() {

        // The network check runs first, so offline input is neither validated nor sent.
        if (!isNetworkOnline()) {
            showToastMessage(getString(2131952159), true);
            return;
        }

        // The stored primary number is used only to reject an alternate number that duplicates it.
        String number = Hawk.get("MobileNumber");
        String name = binding.nameInput.getText().toString().trim();
        String email = binding.emailInput.getText().toString().trim();
        String alternateMobile = binding.altMobileInput.getText().toString().trim();

        if (validateInput(name, email, alternateMobile, number)) {
            // The consumer ID passes through FallbackValue with 0 as the fallback value before it
            // is sent.
            long consumerId = FallbackValue.of(consumer.getConsumerID(), 0L).resolve();
            presenter.updateProfile(consumerId, name, email, alternateMobile);
            // The screen switches back right after the request is sent and does not wait for a
            // reply, so the rows show the held consumer until a presenter callback updates it.
            showViewMode();
        }

    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and stops the rest. A
     * blank alternate number passes. A non-blank one is rejected if it is shorter than
     * Constants.MOBILE_LENGTH or if it equals the stored mobile number; equalsIgnoreCase returns
     * false for a null stored number, so in that case the duplicate check passes.
     */
    private boolean validateInput(String name, String email, String alternateNumber, String mobileNumber) {
        if (name.isEmpty()) {
            showToastMessage(getString(2131952899), true);
            return false;
        }

        if (email.isEmpty()) {
            showToastMessage(getString(2131952150), true);
            return false;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToastMessage(getString(2131952155), true);
            return false;
        }

        if (!alternateNumber.isEmpty()) {
            if (alternateNumber.length() < Constants.MOBILE_LENGTH) {
                showToastMessage(getString(2131951720), true);
                return false;
            }
            if (alternateNumber.equalsIgnoreCase(mobileNumber)) {
                showToastMessage(getString(2131951719), true);
                return false;
            }
        }
        return true;
    }

    // ------------------- BACK BUTTON -------------------
    @Override
    public void onBackPressed() {
        // In edit mode back only leaves edit mode, and a second press then closes the screen.
        if (isEditMode) {
            showViewMode();
        } else {
            super.onBackPressed();
        }
    }

    // ------------------- PRESENTER CALLBACKS -------------------
    @Override
    public void showConsumerProfile(Consumer consumer) {
        // Only stores the new consumer without redrawing; the next initView call shows it.
        this.consumer = consumer;
    }

    @Override
    public void showConsumerSummary(Consumer consumer) {
        // Ignores its argument and redraws from the consumer already held.
        initView();
    }

    @Override
    public void showToastMessage(@Nullable String message, boolean isLoad) {
        alrelioToast(message, Toast.LENGTH_SHORT, isLoad);
    }

    @Override
    public void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }
}
