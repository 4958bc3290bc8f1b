/*
 * Shows a consent screen in one of two modes, chosen from the LegalConfigWrapper passed in the
 * intent. In contact mode the user enters a mobile number and ticks a consent box. The number is
 * then either accepted at once or checked by an OTP sent and verified through OtpDialogFragment
 * callbacks. In document mode the consent text gets tappable labels for terms, privacy and plan
 * documents. Documents fetched or picked are written into mileLioDetails and sent back as link
 * attributes when consent is logged. Both modes end through finishWithResult, which sets RESULT_OK
 * and closes the screen.
 */
package com.alrelio.threesixty.insurance.welravik.contactInfo;

import app.binding.ImageCardLayout;
import app.binding.ActivityContactInfoBinding;
import app.billing.ConsentLogRequest;
import app.billing.OtpRequest;
import app.billing.OtpVerifyRequest;
import app.billing.SoldPlanDocumentRequest;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
import app.util.ApiRequest;
import app.util.AppSettings;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.LegalConsentKt;
import app.util.UserSession;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import app.viewholders.DownloadViewHolder;

import io.reactivex.rxjava3.core.Observable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.Attributes;
import com.alrelio.threesixty.data.models.LegalConfigWrapper;
import com.alrelio.threesixty.data.models.SoldPlanDocument;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.payment.paytm.OtpDialogFragment;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ContactInfoActivity extends BaseActivity2 implements OtpDialogFragment.OtpActionListener {
    /**
     * Required; onCreate closes the screen when it is missing. It also selects the mode and
     * supplies the consent text and the OTP flag.
     */
    private LegalConfigWrapper legalConfigWrapper;
    /**
     * Caller-supplied attributes; submitAttributes copies them into every consent-log request
     * before adding link entries.
     */
    private ArrayList<Attributes> attributes;
    /**
     * The mobile number and email from the intent are used only in the document-mode consent
     * payload; contact mode reads the typed number from inputField instead.
     */
    private String mobileNumber;
    private String emailId;
    /**
     * Shared state: loadSoldPlanDocuments and openDocument store the chosen IPID and related
     * documents here, and submitAttributes reads their URLs back. It is null when the activity was
     * started through createIntent alone.
     */
    private MileLioDetails mileLioDetails;
    private ActivityContactInfoBinding binding;
    /**
     * Null until loadSoldPlanDocuments gets a non-empty list of the matching type back; the
     * dialogs show a no-document toast while they are null or empty.
     */
    private List<SoldPlanDocument> ipidDocuments;
    private List<SoldPlanDocument> intermediaryDocuments;

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 getBaseView() {
        return null;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        // Toolbar and navigation bar styling plus the back icon; the toolbar title is set later by
        // setupContactForm or setupConsentView.
        return SystemBarInfoBuilder.setToolbarTitleColorRes(R.color.colorWhite)
                .setToolbarColorRes(R.color.colorPrimary)
                .setNavigationBarColorRes(2131101136)
                .setNavigationIcon(R.drawable.ic_back_wite)
                .build();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-out animation must be applied after super.onBackPressed has started finishing.
        // finishWithResult also ends here, so every exit uses this animation.
        overridePendingTransition(R.anim.left_to_right, R.anim.stationary);
    }

    /**
     * The extra keys written here and in createIntentWithDetails must match the keys onCreate
     * reads. Extras that are not written come back as null.
     */
    public static Intent createIntent(final Context context,
                                      final LegalConfigWrapper legalConfigWrapper) {
        Intent intent = new Intent(context, ContactInfoActivity.class);
        intent.putExtra("legalConfigWrapper", legalConfigWrapper);
        return IntentExtras.wrap(intent);
    }

    /**
     * Builds on createIntent, so the wrapper extra is always present, and adds the data that
     * document mode needs for payloads and document lookups.
     */
    public static Intent createIntentWithDetails(final Context context,
                                                  final LegalConfigWrapper legalConfigWrapper,
                                                  final MileLioDetails mileLioDetails,
                                                  final String mobileNumber,
                                                  final String emailId,
                                                  final ArrayList<Attributes> attributes) {
        Intent intent = createIntent(context, legalConfigWrapper);
        intent.putExtra("mileLioDetails", mileLioDetails);
        intent.putExtra("MobileNumber", mobileNumber);
        intent.putExtra("EmailID", emailId);
        intent.putExtra("Attributes", attributes);
        return IntentExtras.wrap(intent);
    }

    // Used by FinishOnSuccessCallback, which cannot reach the private method.
    static void finishFromCallback(ContactInfoActivity activity) {
        activity.finishWithResult();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is needed before any view work, so it is created before the extras are read
        // and before initView runs.
        binding = (ActivityContactInfoBinding) bindContentView(R.layout.activity_contact_info);
        IntentExtras.check(getIntent(), this);

        legalConfigWrapper = getIntent().getParcelableExtra("legalConfigWrapper");
        mobileNumber = getIntent().getStringExtra("MobileNumber");
        emailId = getIntent().getStringExtra("EmailID");

        attributes = getIntent().getParcelableArrayListExtra("Attributes");
        mileLioDetails = getIntent().getParcelableExtra("mileLioDetails");

        // Without a config there is neither a mode nor any text to show, so the screen closes with
        // no result set.
        if (legalConfigWrapper == null) {
            finish();
        } else {
            initView();
        }
    }

    private void initView() {
        // Contact consent takes priority when both are enabled. When neither is enabled, both
        // layouts keep the visibility given in the layout file and no listeners are attached.
        if (LegalConsentKt.isContactConsentEnabled(legalConfigWrapper)) {
            binding.contactInfoLayout.setVisibility(View.VISIBLE);
            binding.consentLayout.setVisibility(View.GONE);
            setupContactForm();
        } else if (LegalConsentKt.isDocumentConsentEnabled(legalConfigWrapper)) {
            binding.contactInfoLayout.setVisibility(View.GONE);
            binding.consentLayout.setVisibility(View.VISIBLE);
            setupConsentView();
        }
    }

    private void setupContactForm() {
        // The title is changed on the builder shared with getSystemBarInfo, and refreshSystemBars
        // re-applies it.
        SystemBarInfoBuilder.setToolbarTitle(getString(R.string.heading_contact_information));
        refreshSystemBars();
        binding.consentCheckLayout.setVisibility(LegalConsentKt.isContactConsentEnabled(legalConfigWrapper) ? View.VISIBLE : View.GONE);
        binding.contactConsentText.setText(LegalConsentKt.getConfigText(legalConfigWrapper));
        // The submit button and the checkbox both feed into updateSubmitButtonVisibility, so
        // submit is shown only with a non-empty input and a ticked box.
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.checkBox.setOnCheckedChangeListener(this::onConsentChanged);
        binding.inputField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Re-evaluated after every edit, so clearing the field hides the submit button again.
            public void afterTextChanged(Editable editable) {
                ContactInfoActivity.this.updateSubmitButtonVisibility();
            }
        });
    }

    /**
     * In document mode the consent text carries its own links, and the separate submit button
     * sends the consent log.
     */
    private void setupConsentView() {
        SystemBarInfoBuilder.setToolbarTitle(getString(R.string.consent_heading));
        refreshSystemBars();
        applyTextWithLinks(LegalConsentKt.getConfigText(legalConfigWrapper));
        binding.submitConsentButton.setOnClickListener(this::submitAttributes);
    }

    /**
     * Accepts the trimmed input only when every character is a digit and the length equals
     * UserSession.getMobileNumberLength(). For example, with a length of 10, "0123456789" passes,
     * while "01234" or "01234 6789" shows the invalid-contact toast.
     */
    void submitMobileNumber() {
        String mobileNumber = binding.inputField.getText().toString().trim();
        if (TextUtils.isDigitsOnly(mobileNumber) && mobileNumber.length() == UserSession.getMobileNumberLength()) {
            // A missing legal config or a null requiresOTP resolves to false, and the screen then
            // finishes at once with RESULT_OK and no server call.
            if (legalConfigWrapper.getLegalConfig() != null && FallbackValue.of(legalConfigWrapper.getLegalConfig().getRequiresOTP(), Boolean.FALSE).resolve()) {
                onOtpResendRequested(mobileNumber, false, 0);
            } else {
                finishWithResult();
            }
        } else {
            alrelioToast(getString(R.string.invalid_contact_information), Toast.LENGTH_SHORT, true);
        }
    }

    @Override
    public void onOtpResendRequested(final String mobileNumber, final boolean fromManualRetry, final int retryAttempt) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("MobileNo", mobileNumber);
        // Every OTP request is flagged as a consent OTP, whatever triggered it.
        request.put("isConsent", Boolean.valueOf(true));
        // Either success callback opens the dialog, so a response without data still lets the user
        // enter the code.
        new OtpRequest(null).execute(request, this, new ApiRequest.ApiCallbackAdapter() {
            public void onSuccess(String msg, AlrelioResponse<?> response, HashMap<String, Object> request) {
                ContactInfoActivity.this.showOtpDialog(mobileNumber);
            }

            public void onSuccessWithNullData(String msg, AlrelioResponse<?> response, HashMap<String, Object> request) {
                ContactInfoActivity.this.showOtpDialog(mobileNumber);
            }
        });
    }

    private void showOtpDialog(String mobileNumber) {
        // The title and number are shown in the dialog. The dialog reports back through
        // onOtpEntered, onOtpResendRequested and onOtpDialogClosed.
        OtpDialogFragment.newInstance(getString(R.string.title_verify_number), mobileNumber, false, "", 0, 0, false).show(getSupportFragmentManager(), OtpDialogFragment.class.getName());
    }

    @Override
    public void onOtpDialogClosed() {

    }

    /**
     * setResult must come before onBackPressed so the result is recorded before the activity
     * finishes. It is reached after a no-OTP submit, a verified OTP or a logged document consent.
     */
    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        onBackPressed();
    }

    @Override
    public void onOtpEntered(String OTP, String MobileNumber, String retryType, int retryCount) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("MobileNumber", MobileNumber);
        request.put("Otp", OTP);

        // The OTP is also carried as an attribute inside the consent payload, next to the
        // top-level Otp key.
        ArrayList<Attributes> attributes = new ArrayList<>();
        attributes.add(new Attributes("OTP", OTP));
        request.putAll(LegalConsentKt.buildConsentPayloadWithoutEmail(binding.inputField.getText().toString().trim(), binding.contactConsentText.getText().toString(), attributes, legalConfigWrapper));

        // The screen finishes with RESULT_OK on either success callback.
        new OtpVerifyRequest(null).execute(request, this, new ApiRequest.ApiCallbackAdapter() {
            public void onSuccess(String msg, AlrelioResponse<?> response, HashMap<String, Object> request) {
                ContactInfoActivity.this.finishWithResult();
            }

            public void onSuccessWithNullData(String msg, AlrelioResponse<?> response, HashMap<String, Object> request) {
                ContactInfoActivity.this.finishWithResult();
            }
        });
    }

    private void onSubmitClick(View view) {
        submitMobileNumber();
    }

    private void onConsentChanged(CompoundButton compoundButton, boolean flag) {
        updateSubmitButtonVisibility();
    }

    void updateSubmitButtonVisibility() {
        boolean visible;
        int visibility;
        ActivityContactInfoBinding screenBinding = binding;
        View view = screenBinding.submitButton;
        // Visible only when the field is non-empty and the consent box is ticked. The check is on
        // the raw text, so spaces alone still count as input.
        if (screenBinding.inputField.getText().toString().isEmpty() || !binding.checkBox.isChecked()) {
            visible = false;
        } else {
            visible = true;
        }
        if (visible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
    }

    private void showIpidDialog() {
        // mileLioDetails is required because openDocument writes the chosen document into it.
        if (ipidDocuments != null && !ipidDocuments.isEmpty() && mileLioDetails != null) {
            // Each item uses DownloadViewHolder on the image card layout. A tap goes through
            // onIpidSelected to openDocument, which records the choice and opens it.
            BindingAdapter<SoldPlanDocument, ImageCardLayout> adapter = new AdapterBuilder<SoldPlanDocument, ImageCardLayout>(screenContext, SoldPlanDocument.class, R.layout.image_btn_sheet_item, itemBinding -> createIpidHolder(itemBinding))
                    .setClickable(true)
                    .setSelectable(false)
                    .setOnItemClickListener((i, soldPlanDocument) -> this.onIpidSelected(i, soldPlanDocument))
                    .setItems(ipidDocuments)
                    .build();
            // The bottom sheet is shown with empty title strings; openDocument dismisses the same
            // bottomSheetDialog after a pick.
            DialogUtils.showBottomSheetList(bottomSheetDialog, this, "", "", adapter, null);
        } else {
            alrelioToast(getString(R.string.no_document_available), Toast.LENGTH_SHORT, true);
        }
    }

    private static DownloadViewHolder createIpidHolder(ImageCardLayout binding) {
        return new DownloadViewHolder<>(binding, false);
    }

    private void onIpidSelected(int position, Object item) {
        openDocument((SoldPlanDocument) item);
    }

    private void showIntermediaryDialog() {
        // Same checks and flow as showIpidDialog, but over the intermediary list.
        if (intermediaryDocuments != null && !intermediaryDocuments.isEmpty() && mileLioDetails != null) {
            BindingAdapter<SoldPlanDocument, ImageCardLayout> adapter = new AdapterBuilder<SoldPlanDocument, ImageCardLayout>(screenContext, SoldPlanDocument.class, R.layout.image_btn_sheet_item, itemBinding -> createIntermediaryHolder(itemBinding))
                    .setClickable(true)
                    .setSelectable(false)
                    .setOnItemClickListener((i, soldPlanDocument) -> this.onIntermediarySelected(i, soldPlanDocument))
                    .setItems(intermediaryDocuments)
                    .build();
            DialogUtils.showBottomSheetList(bottomSheetDialog, this, "", "", adapter, null);
        } else {
            alrelioToast(getString(R.string.no_document_available), Toast.LENGTH_SHORT, true);
        }
    }

    private static DownloadViewHolder createIntermediaryHolder(ImageCardLayout binding) {
        return new DownloadViewHolder<>(binding, false);
    }

    private void onIntermediarySelected(int position, Object item) {
        openDocument((SoldPlanDocument) item);
    }

    /**
     * Records the picked document for the consent log and then opens it. This relies on
     * mileLioDetails being non-null, which both dialogs check before they list any items.
     */
    private void openDocument(SoldPlanDocument document) {
        // Only the exact type "IPID" is stored as the IPID document. Any other type, including
        // null, replaces the related document.
        if (document.getPlanDocumentType() != null && document.getPlanDocumentType().equals("IPID")) {
            mileLioDetails.setSoldPlanDocumentIpid(document);
        } else {
            mileLioDetails.setSoldPlanDocumentRelatedDocument(document);
        }
        // A null URL becomes "", which gives an empty title. The dialog itself still receives the
        // unmodified URL.
        String documentUrl = FallbackValue.of(document.getDocumentURL(), "").resolve();
        String[] split = documentUrl.split("\\?");
        String title = split[0];
        // The title is the last path segment of the URL without its query. For example,
        // "docs/plan/card.pdf?v=2" splits to "docs/plan/card.pdf" and then becomes "card.pdf". A
        // URL with no "/" keeps its whole part before the "?".
        title = title.substring(title.lastIndexOf('/') + 1);
        AppUtils.showMessageDialog(screenContext, document.getDocumentURL(), title);
        // The list sheet is closed after the document dialog is requested, so only the document
        // view stays on screen.
        bottomSheetDialog.dismiss();
    }

    private void openTermsAndConditions() {
        // Does nothing when no plan details were passed in, so the terms link is then inert.
        if (mileLioDetails != null && mileLioDetails.getPlanDetails() != null) {
            AppUtils.showMessageDialog(screenContext, mileLioDetails.getPlanDetails().getTermsAndConditionsLink(), mileLioDetails.getPlanDetails().getPlanHeader());
        }
    }

    private void openPrivacyPolicy() {
        // The privacy URL comes from AppSettings rather than from the plan, so this link works
        // without mileLioDetails.
        AppUtils.showMessageDialog(screenContext, AppSettings.getPrivacyPolicyUrl(), getString(R.string.title_privacy_policy));
    }

    /**
     * When the IPID list is still null or empty, a document fetch is requested before the list
     * sheet is shown.
     */
    private void openInsuranceCardDocuments() {
        if (ipidDocuments == null || ipidDocuments.isEmpty()) {
            loadSoldPlanDocuments();
        }
        showIpidDialog();
    }

    /**
     * Checks the intermediary list before fetching, then shows the intermediary sheet.
     */
    private void openRelatedDocuments() {
        if (intermediaryDocuments == null || intermediaryDocuments.isEmpty()) {
            loadSoldPlanDocuments();
        }
        showIntermediaryDialog();
    }

    /**
     * Uses the same intermediary list and sheet as openRelatedDocuments.
     */
    private void openProductInfoSheet() {
        if (intermediaryDocuments == null || intermediaryDocuments.isEmpty()) {
            loadSoldPlanDocuments();
        }
        showIntermediaryDialog();
    }

    /**
     * Turns the configured consent text into the shown text. It fills the placeholders, may render
     * bullets and bold, and adds a clickable span for each placeholder it finds.
     */
    private void applyTextWithLinks(String legalText) {
        // Documents are requested up front whenever the text will show a document link. This also
        // preselects the first document of each type for the consent log.
        if (legalText.contains("@insurancecard@") || legalText.contains("@relateddocuments@") || legalText.contains("@productInfoSheet@")) {
            loadSoldPlanDocuments();
        }
        // The placeholder checks below test the original legalText, because the replaced text no
        // longer contains the "@...@" markers.
        String updateTermsAndConditions = replaceDocumentPlaceholders(legalText);

        boolean isMultiLineText = false;
        // A bullet sign or an asterisk anywhere in the text switches on multi-line mode. In that
        // mode the markers are removed and each line becomes a bullet item.
        if (updateTermsAndConditions.contains("•") || updateTermsAndConditions.contains("*")) {
            isMultiLineText = true;
        }

        if (isMultiLineText) {
            updateTermsAndConditions = updateTermsAndConditions.replaceAll("•", "").replaceAll("\\*", "");
        }

        // In plain mode the text is trimmed first, so the span indexes below match the shown text.
        if (!isMultiLineText) {
            updateTermsAndConditions = updateTermsAndConditions.trim();
        }
        // In multi-line mode this plain SpannableString is replaced by the built bullet list
        // below.
        SpannableString spannableString = new SpannableString(updateTermsAndConditions);

        if (isMultiLineText) {
            // The bold phrases are collected while the <b> tags are still present, and the tags
            // are then removed from the text the bullets are built from.
            List<String> boldTextList = AppUtils.extractBoldTexts(updateTermsAndConditions);
            updateTermsAndConditions = updateTermsAndConditions.replaceAll("<b>", "").replaceAll("</b>", "");
            spannableString = AppUtils.buildBulletList(Arrays.asList(updateTermsAndConditions.split("\n")), androidx.core.content.ContextCompat.getColor(screenContext, R.color.colorBlack), null);
            if (!boldTextList.isEmpty()) {
                for (String boldText : boldTextList) {
                    // Each bold phrase is found by its first occurrence in the tag-free text, so a
                    // phrase that appears twice is bolded only once.
                    int startIndex = updateTermsAndConditions.indexOf(boldText);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + boldText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Extra line spacing is added only for bullet text; plain text keeps the view's
            // default spacing.
            binding.consentText.setLineSpacing(10, 1.2f);
        }

        // Handle terms and conditions link
        if (legalText.contains("@tnc@")) {
            int index = 0;
            // The text is split at each terms label and one span is set per piece. index adds up
            // each piece's length plus one separator character, turning the local offsets into
            // positions in the whole text. The extra +1 on the end makes the link one character
            // longer than the label, except at the end of the text.
            for (String tncText : LegalConsentKt.splitByConstant(updateTermsAndConditions, getString(R.string.label_terms_and_conditions))) {
                int startIndex = tncText.indexOf(getString(R.string.label_terms_and_conditions));
                int endIndex = startIndex + getString(R.string.label_terms_and_conditions).length() + 1;
                spannableString.setSpan(createDocumentLinkSpan(this::openTermsAndConditions),
                        startIndex + index, Math.min(endIndex + index, spannableString.length()),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index += tncText.length() + 1;
            }
        }

        if (legalText.contains("@privacy@")) {
            // Only the first occurrence of the privacy title is made clickable. The same
            // first-occurrence rule applies to the insurance card and related documents labels.
            int startIndex = updateTermsAndConditions.indexOf(getString(R.string.title_privacy_policy));
            int endIndex = startIndex + getString(R.string.title_privacy_policy).length();
            spannableString.setSpan(
                    createDocumentLinkSpan(this::openPrivacyPolicy),
                    startIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (legalText.contains("@insurancecard@")) {
            int startIndex = updateTermsAndConditions.indexOf(getString(R.string.title_insurance_card));
            int endIndex = startIndex + getString(R.string.title_insurance_card).length();
            spannableString.setSpan(
                    createDocumentLinkSpan(this::openInsuranceCardDocuments),
                    startIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (legalText.contains("@relateddocuments@")) {
            int startIndex = updateTermsAndConditions.indexOf(getString(R.string.title_related_documents));
            int endIndex = startIndex + getString(R.string.title_related_documents).length();
            spannableString.setSpan(
                    createDocumentLinkSpan(this::openRelatedDocuments),
                    startIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Uses the same offset scheme as the terms loop: each piece's local index is shifted by
        // the running total. For example, if the first piece has length 12, offsets in the second
        // piece are shifted by 13.
        if (legalText.contains("@productInfoSheet@")) {
            int index = 0;
            for (String prodText : LegalConsentKt.splitByConstant(updateTermsAndConditions, getString(R.string.title_product_information_sheet))) {
                int startIndex = prodText.indexOf(getString(R.string.title_product_information_sheet));
                int endIndex = startIndex + getString(R.string.title_product_information_sheet).length() + 1;
                spannableString.setSpan(createDocumentLinkSpan(this::openProductInfoSheet), startIndex + index, Math.min(endIndex + index, spannableString.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index += prodText.length() + 1;
            }
        }

        // When the built text is empty, the raw configured text is shown instead, with no links
        // and no movement method.
        if (TextUtils.isEmpty(spannableString)) {
            binding.consentText.setText(legalText);
        } else {
            binding.consentText.setText(spannableString);
            // LinkMovementMethod is what makes the ClickableSpans respond to taps. A transparent
            // highlight stops the tapped range from being tinted.
            binding.consentText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.consentText.setHighlightColor(android.graphics.Color.TRANSPARENT);
        }
    }

    /**
     * Runs the given action on tap. super.updateDrawState keeps the default link styling, and the
     * override then removes only the underline.
     */
    private ClickableSpan createDocumentLinkSpan(Runnable action) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.run();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Swaps each marker for its shown label or for the country name. applyTextWithLinks then finds
     * those labels by text to place its spans. Each contains check is made on the original text.
     */
    private String replaceDocumentPlaceholders(String text) {
        String result = text;
        if (text.contains("@tnc@")) {
            result = result.replaceAll("@tnc@", getString(R.string.label_terms_and_conditions));
        }
        if (text.contains("@country@")) {
            result = result.replaceAll("@country@", UserSession.getCountryName());
        }
        if (text.contains("@privacy@")) {
            result = result.replaceAll("@privacy@", getString(R.string.title_privacy_policy));
        }
        if (text.contains("@insurancecard@")) {
            result = result.replaceAll("@insurancecard@", getString(R.string.title_insurance_card));
        }
        if (text.contains("@relateddocuments@")) {
            result = result.replaceAll("@relateddocuments@", getString(R.string.title_related_documents));
        }
        if (text.contains("@productInfoSheet@")) {
            result = result.replaceAll("@productInfoSheet@", getString(R.string.title_product_information_sheet));
        }
        return result;
    }

    /**
     * Each tap builds a fresh list from the passed attributes, so tapping submit again sends the
     * same link entries.
     */
    private void submitAttributes(View view) {
        // A copy is built so that the caller's attributes list never gains the link entries.
        ArrayList<Attributes> attributes = new ArrayList<>();
        if (this.attributes != null) {
            attributes.addAll(this.attributes);
        }

        // The plan-based links need plan details. The terms link is sent whenever it is non-empty,
        // while the document links are sent only when the consent text contains their placeholder
        // and a URL is stored.
        if (mileLioDetails != null && mileLioDetails.getPlanDetails() != null) {
            if (!TextUtils.isEmpty(mileLioDetails.getPlanDetails().getTermsAndConditionsLink())) {
                attributes.add(new Attributes("TermsAndConditionsLink", mileLioDetails.getPlanDetails().getTermsAndConditionsLink()));
            }
            if (LegalConsentKt.consentTextContains("@insurancecard@")) {
                if (mileLioDetails.getSoldPlanDocumentIpid() != null && !TextUtils.isEmpty(mileLioDetails.getSoldPlanDocumentIpid().getDocumentURL())) {
                    attributes.add(new Attributes("InsuranceCardLink", mileLioDetails.getSoldPlanDocumentIpid().getDocumentURL()));
                }
            }
            if (LegalConsentKt.consentTextContains("@relateddocuments@")) {
                if (mileLioDetails.getSoldPlanDocumentRelatedDocument() != null && !TextUtils.isEmpty(mileLioDetails.getSoldPlanDocumentRelatedDocument().getDocumentURL())) {
                    attributes.add(new Attributes("OtherRelatedDocumentLink", mileLioDetails.getSoldPlanDocumentRelatedDocument().getDocumentURL()));
                }
            }
            // The product information sheet entry reuses the stored related document, so it
            // carries the same URL as OtherRelatedDocumentLink.
            if (LegalConsentKt.consentTextContains("@productInfoSheet@")) {
                if (mileLioDetails.getSoldPlanDocumentRelatedDocument() != null && !TextUtils.isEmpty(mileLioDetails.getSoldPlanDocumentRelatedDocument().getDocumentURL())) {
                    attributes.add(new Attributes("PRODUCT_INFO_SHEET", mileLioDetails.getSoldPlanDocumentRelatedDocument().getDocumentURL()));
                }
            }
        }

        // The privacy link sits outside the plan check, so it is sent even when no plan details
        // were passed in.
        if (LegalConsentKt.consentTextContains("@privacy@") && !TextUtils.isEmpty(AppSettings.getPrivacyPolicyUrl())) {
            attributes.add(new Attributes("PrivacyPolicyLink", AppSettings.getPrivacyPolicyUrl()));
        }

        // The payload combines the intent's mobile number and email, the shown consent text and
        // the attributes. It is copied into a HashMap for the request.
        HashMap<String, Object> request = new HashMap<>(LegalConsentKt.buildConsentPayload(mobileNumber, emailId, binding.consentText.getText().toString(), attributes, legalConfigWrapper));

        // FinishOnSuccessCallback closes the screen with RESULT_OK on a success with data.
        new ConsentLogRequest(null).execute(request, this, new FinishOnSuccessCallback(this));
    }

    private void loadSoldPlanDocuments() {
        // Nothing is requested without a plan id, and the document lists then stay as they were.
        if (mileLioDetails != null && mileLioDetails.getPlanDetails() != null && mileLioDetails.getPlanDetails().getPlanId() != null) {
            HashMap<String, Object> request = new HashMap<>();
            request.put("EntityType", "PlanID");
            request.put("EntityValue", mileLioDetails.getPlanDetails().getPlanId());
            // Three document types are requested for the session's country, but the results are
            // sorted below into the IPID and intermediary lists only.
            List<String> requiredDocumentTypes = Arrays.asList("IPID", "INSURANCE_INTERMEDIARY", "PRODUCT_INFO_SHEET");
            request.put("PlanDocumentTypeArray", requiredDocumentTypes);
            request.put("CountryIDArray", Collections.singletonList(UserSession.getCountryId()));
            new SoldPlanDocumentRequest(null).execute(request, this, new ApiRequest.ApiCallbackAdapter() {
                private static boolean isIpid(SoldPlanDocument document) throws Throwable {
                    // A null type resolves to "", so such documents match neither filter and are
                    // dropped.
                    String documentType = FallbackValue.of(document.getPlanDocumentType(), "").resolve();
                    return documentType.equals("IPID");
                }

                private static boolean isIntermediary(SoldPlanDocument document) throws Throwable {
                    String documentType = FallbackValue.of(document.getPlanDocumentType(), "").resolve();
                    return documentType.equals("INSURANCE_INTERMEDIARY");
                }

                public void onSuccess(String msg, AlrelioResponse<?> response, HashMap<String, Object> request) {
                    List<SoldPlanDocument> soldPlanDocumentList = (List<SoldPlanDocument>) response.getData();
                    if (soldPlanDocumentList != null && !soldPlanDocumentList.isEmpty()) {
                        // blockingGet only collects the filtered in-memory list; it does not wait
                        // on any network call.
                        List<SoldPlanDocument> ipidList = Observable.fromIterable(soldPlanDocumentList)
                                .filter(document -> isIpid(document))
                                .toList().blockingGet();
                        if (ipidList != null && !ipidList.isEmpty()) {
                            ipidDocuments = ipidList;
                            // The first match is preselected, so submitAttributes can send a link
                            // even when the user never opens the sheet.
                            mileLioDetails.setSoldPlanDocumentIpid(ipidList.get(0));
                        }
                        List<SoldPlanDocument> intermediaryList = Observable.fromIterable(soldPlanDocumentList)
                                .filter(document -> isIntermediary(document))
                                .toList().blockingGet();
                        if (intermediaryList != null && !intermediaryList.isEmpty()) {
                            intermediaryDocuments = intermediaryList;
                            mileLioDetails.setSoldPlanDocumentRelatedDocument(intermediaryList.get(0));
                        }
                    }
                }

                public void onSuccessWithNullData(String msg, AlrelioResponse<?> response, HashMap<String, Object> request) {
                    // A success with no data shows the server's message in a toast and leaves both
                    // lists unchanged.
                    ContactInfoActivity.this.alrelioToast(response.getMsg(), Toast.LENGTH_SHORT, false);
                }
            });
        }
    }
}
