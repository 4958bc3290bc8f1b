/*
 * Lets the user pick up to four issues for a service request, add a written description, voice
 * note and images, then raise the request. onCreate reads the request and product from the intent
 * and asks the injected presenter for issues. showIssues lays them out in a grid of one-pixel
 * columns so each chip spans its measured width. Results from the write, speak and images screens
 * update description, voiceFile and imageFiles, and the last two are folded into the shared
 * attachments list. Submitting copies the description and selected issues onto the request,
 * confirms, raises it through the presenter, uploads any attachments, then opens the completion
 * screen.
 */
package com.alrelio.threesixty.raiseRequest.issues;

import app.binding.IssueBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.ui.input.ActivityLauncher;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import gallery.ListItem;
import inspectionrequest.InspectionPresenter;
import inspectionrequest.InspectionView;
import base.BaseView2;
import config.BuildFlags;
import io.reactivex.rxjava3.core.Observable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.QuanoLio;
import com.alrelio.threesixty.data.models.DocType;
import com.alrelio.threesixty.data.models.Issue;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.raiseRequest.completeRequest.CompleteRequestActivity;
import com.alrelio.threesixty.raiseRequest.issues.issueImage.IssueImagesActivity;
import com.alrelio.threesixty.raiseRequest.issues.speakIssue.SpeakIssueActivity;
import com.alrelio.threesixty.raiseRequest.issues.writeIssue.WriteIssueActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class IssueActivity extends BaseActivity2 implements InspectionView, View.OnClickListener {

    /**
     * Assigned by IssueActivity_MembersInjector; initView calls it from readIntentExtras in
     * onCreate, so injection has to happen before that point.
     */
    InspectionPresenter presenter;

    private IssueBinding binding;
    /**
     * Both come from the intent extras; showRequestRaised later replaces request with the
     * presenter's raised request, and that replaced object is what the completion screen receives.
     */
    private QuanoLio product;
    private ConsumerServiceRequest request;

    private IssueAdapter issueAdapter;
    /**
     * Combined upload list holding the current voice file plus the current images;
     * updateVoiceState and updateImagesState each remove their own type before re-adding, so each
     * rebuilds only its part.
     */
    private ArrayList<AttachFile> attachments = new ArrayList<>();
    /**
     * Latest results from the images, speak and write screens; each is passed back into its screen
     * when reopened so it starts from the current content.
     */
    private ArrayList<AttachFile> imageFiles;
    private AttachFile voiceFile;
    private String description;
    /**
     * The adapter's Callback reads this field on every call, so reassigning it in showIssues
     * changes what the adapter sees without a new reference being handed over.
     */
    private ArrayList<ListItem> issues = new ArrayList<>();


    /**
     * The three launchers are built at construction, but their result handlers are only attached
     * in registerResultCallbacks, called at the end of onCreate.
     */
    private final ActivityLauncher<Intent, ActivityResult> writeIssueLauncher =
            ActivityLauncher.create(this);

    private final ActivityLauncher<Intent, ActivityResult> speakIssueLauncher =
            ActivityLauncher.create(this);

    private final ActivityLauncher<Intent, ActivityResult> issueImagesLauncher =
            ActivityLauncher.create(this);

    private boolean submitted = false;
    private boolean hasVoice = false;
    private int imageCount = 0;

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Returns the activity itself, which implements the view interface the presenter reports to.
     */
    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

    @Override
    public void showMessage(String msg) {
        // Shows the text in the loading dialog rather than as a toast; hideProgress dismisses that
        // dialog.
        showLoadingDialog(msg,false);
    }

    @Override
    public void showProgress() {
        binding.progressView.setVisibility(View.VISIBLE);
        binding.contentView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        binding.progressView.setVisibility(View.GONE);
        binding.contentView.setVisibility(View.VISIBLE);
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String msg, boolean isError) {
        alrelioToast(msg, Toast.LENGTH_SHORT, isError);
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return SystemBarInfoBuilder
                .setToolbarTitle(getString(2131953447))
                .setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099678)
                .setNavigationIcon(2131231181)
                .build();
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public void showIssues(ArrayList<ListItem> listItems) {
        // The field is replaced even when listItems is null or empty; in that case no adapter is
        // built, so issueAdapter keeps its earlier value (null on first load) and the next button
        // stays hidden.
        issues=listItems;
        if (listItems != null && listItems.size() > 0) {

           // maxWidth is the screen width minus 64 dp, in pixels; it becomes both the grid's span
           // count and the cap on each chip's span, so one span equals one pixel.
           int maxWidth = AppUtils.getScreenWidth() - AppUtils.dpToPixels(64.0F, context);
            for (int i = 0; i < issues.size(); i++) {
                // Only type-2 rows carry an Issue, so only those get a measured span; header rows
                // always take the full row in getSpanSize.
                if(issues.get(i).getViewType()==2){
                    String issueText = ((Issue) issues.get(i).getData()).getDisplayText();
                    // span is the measured item width in pixels
                    ((Issue) issues.get(i).getData()).setSpan(IssueAdapter.measureWidth(context, issueText, maxWidth));
                }
            }

            // getMaxSelection caps selection at four in the adapter, and isItemLocked returning
            // false leaves every chip clickable.
            issueAdapter = new IssueAdapter(new IssueAdapter.Callback() {
                @Override
                public ListItem getItem(int position) {
                    return issues.get(position);
                }

                @Override
                public int getItemCount() {
                    return issues.size();
                }

                @Override
                public boolean isItemLocked(Issue item) {
                    return false;
                }

                @Override
                public void onSelectionLimitReached() {
                    showToastMessage(getString(2131951855), true);
                }

                @Override
                public int getMaxSelection() {
                    return 4;
                }

                @Override
                public void onItemToggled(int position) {
                    // The adapter has already flipped the item's selection before this runs, so
                    // isSelected below is the new state: selecting an issue that
                    // AppUtils.matchesAnyString accepts while no description is saved opens the
                    // write screen at once.
                    updateNextButton();

                    if(issues.get(position).getViewType()==2) {
                        Issue item = (Issue) issues.get(position).getData();
                        if (item.isSelected() &&
                                AppUtils.matchesAnyString(context, item.getIssue()) &&
                                TextUtils.isEmpty(description)) {
                            openWriteIssue();
                        }
                    }
                }

                @Override
                public List<ListItem> getItems() {
                    return issues;
                }

                @Override
                public void setItemSelected(int position, boolean value) {
                    // Positions past the end are ignored, as are header rows; only a changed issue
                    // row is redrawn.
                    if (position < issueAdapter.getItemCount()) {
                        if (issues.get(position).getViewType() == 2) {
                            ((Issue) issues.get(position).getData()).setSelected(value);
                            issueAdapter.notifyItemChanged(position);
                        }
                    }
                }
            });

            // Example: if maxWidth is 900 px, chips measured at 280 px take 280 columns each,
            // three fit on a row (840 px) and a fourth wraps to the next row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, maxWidth);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Check if the item is a header
                    if (issueAdapter.getItem(position).getViewType() == 1) {
                        return maxWidth;
                    }

                    // The stored span is measureWidth's result (natural chip width plus margins),
                    // which has no upper bound, so long text can exceed maxWidth; maxWidth is also
                    // passed as the fallback value.
                    int span = FallbackValue.of(((Issue) issueAdapter.getItem(position).getData()).getSpan(), maxWidth).resolve();
                    // Span can't exceed the span count
                    span = Math.min(span, maxWidth);

                    // Return total columns needed for the item
                    return span;
                }
            });


            // setHasFixedSize tells the RecyclerView that its own size does not change with the
            // adapter's contents.
            binding.issuesRecycler.setLayoutManager(gridLayoutManager);
            binding.issuesRecycler.setAdapter(issueAdapter);
            binding.issuesRecycler.setHasFixedSize(true);
        }
    }

    @Override
    public void showRequestRaised(ConsumerServiceRequest consumerServiceRequest) {
        // Keeps the presenter's returned request for openCompleteRequest; with no attachments the
        // completion screen opens immediately, otherwise it opens from onDocumentsSubmitted after
        // the upload.
        request=consumerServiceRequest;
        if(attachments!=null&&!attachments.isEmpty()){
            // fromIterable without a scheduler emits on this thread, so every attachment carries
            // the request id (0 as fallback) before submitRequestDocs reads the list; dispose runs
            // after the stream has already completed.
            Observable.fromIterable(attachments).subscribe(file -> setConsumerServiceRequestId(consumerServiceRequest,file)).dispose();
        presenter.submitRequestDocs(attachments);
        }else {
            openCompleteRequest();
        }
    }

    private static void setConsumerServiceRequestId(ConsumerServiceRequest consumerServiceRequest,AttachFile file) throws Throwable {
        file.setConsumerServiceRequestId(FallbackValue.of(consumerServiceRequest.getConsumerServiceRequestID(),0).resolve());
    }

    @Override
    public void onDocumentsSubmitted(boolean success, String message) {
        // The completion screen opens whether or not the upload succeeded, and message is not
        // shown.
        submitted=success;
        openCompleteRequest();
    }

    /**
     * Callers must supply both objects: readIntentExtras shows an error toast and skips initView
     * when either extra is missing.
     */
    public static Intent getStartIntent(Context context, ConsumerServiceRequest request, QuanoLio product) {
        Intent intent = new Intent(context, IssueActivity.class);
        intent.putExtra("ConsumerServiceRequest",request);
        intent.putExtra("QuanoLio",product);
        return IntentExtras.prepare(intent);
    }

    /**
     * Uses request as last set, which in the submit flow is the raised request from
     * showRequestRaised.
     */
    private void openCompleteRequest() {
        startActivity(CompleteRequestActivity.createIntent(context,request, 2131953317));
        overridePendingTransition(2130772033, 2130772034);
    }



    private void submitRequest() {
            // Reached only from the confirm dialog's positive action; the presenter answers
            // through showRequestRaised.
            presenter.raiseCarryInRequest(request);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only the four buttons wired in bindClickListeners reach here; any other id falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.nextButton:
                    onSubmitClick();
                break;

            case R.id.writeIssueButton:
                openWriteIssue();
                break;

            case R.id.speakButton:
                openSpeakIssue();

                break;

            case R.id.imagesButton:
                openIssueImages();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before readIntentExtras, because initView wires listeners on
        // binding's buttons.
        binding = (IssueBinding) bindContentView(2131558480);
        readIntentExtras();
        registerResultCallbacks();
    }

    private void onSubmitClick() {
        // A null adapter skips the empty-selection check; updateNextButton keeps the button hidden
        // while the adapter is null.
        if(issueAdapter != null && !issueAdapter.hasSelection()){
            showToastMessage(getString(2131953167), true);
        } else {
            // Description and issues are written onto the request before the dialog appears, so
            // cancelling leaves them set; the selected issues are copied into a new ArrayList.
            request.setDescription(description);
            request.setIssue(new ArrayList<>(IssueAdapter.getSelectedIssues(issues)));
            showConfirmDialog();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130771999);
    }

    @Override
    public void onDestroy() {
        // Null-checked because the presenter is only present once injection has run.
        if (presenter != null)
            presenter.detach();
        super.onDestroy();
    }

    public void bindClickListeners() {
        binding.nextButton.setOnClickListener(this);
        binding.writeIssueButton.setOnClickListener(this);
        binding.imagesButton.setOnClickListener(this);
        binding.speakButton.setOnClickListener(this);
    }

    /**
     * Images and speak buttons share one condition: both show when either media build flag is on.
     */
    private void updateSpeakVisibility() {
        binding.imagesButton.setVisibility(isSpeakEnabled() ? View.VISIBLE : View.GONE);
        binding.speakButton.setVisibility(isSpeakEnabled() ? View.VISIBLE : View.GONE);
    }

    private boolean isSpeakEnabled() {
        return BuildFlags.mediaEnabled || BuildFlags.mediaPreviewEnabled;
    }

    /**
     * Returns the first selected issue accepted by AppUtils.matchesAnyString, or null;
     * openWriteIssue uses it to let the write screen open even at the selection limit.
     */
    private Issue findMatchingIssue(ArrayList<Issue> selectedIssues) {
        for (Issue selectedIssue : selectedIssues) {
            if (AppUtils.matchesAnyString(context, selectedIssue.getIssue())) {
                return selectedIssue;
            }
        }
        return null;
    }


    private void updateNextButton() {
        // Visible only when an adapter exists and at least one issue row is selected; called after
        // every selection, description, voice or image change.
        binding.nextButton.setVisibility(issueAdapter!=null&&issueAdapter.hasSelection() ? View.VISIBLE : View.GONE);
    }



    private void updateDescriptionState() {
        // Description presence drives both the description panel and the row at
        // AppUtils.findOtherIssueIndex, which is selected when text exists and cleared when empty;
        // an index of -1 leaves every row unchanged.
        boolean hasDescription = !TextUtils.isEmpty(description);
        binding.descriptionContainer.setVisibility(!hasDescription ? View.GONE : View.VISIBLE);
        if(issueAdapter!=null&& AppUtils.findOtherIssueIndex(context,issues)!=-1)
        issueAdapter.setItemSelected(AppUtils.findOtherIssueIndex(context,issues), hasDescription);
        updateNextButton();
    }

    private void updateVoiceState() {
        // Removing audio entries before adding means repeated calls, from onResume and from each
        // result, never add the voice file twice.
        if (voiceFile != null) {
            hasVoice = true;
            removeAudioAttachments();
            attachments.add(voiceFile);
            setAttachmentsVisible(true);
        } else {
            hasVoice = false;
            removeAudioAttachments();
            setAttachmentsVisible(false);
        }
    }

    private void updateImagesState() {
        // Each call replaces the image entries with the current imageFiles; a null or empty list
        // just clears them and hides the images container.
        if (imageFiles != null && imageFiles.size() > 0) {
            imageCount = imageFiles.size();
            removeImageAttachments();
            attachments.addAll(imageFiles);
            setImagesVisible(true);
        } else {
            imageCount = 0;
            removeImageAttachments();
            setImagesVisible(false);
        }
    }

    private void removeImageAttachments() {
        // Files whose type contains the image doc type are collected first and removed after the
        // loop, since removing while iterating the list would throw
        // ConcurrentModificationException.
        ArrayList<AttachFile> toRemove = new ArrayList<>();
        if (attachments != null) {
            for (AttachFile file : attachments){
                if (file.getType().contains(DocType.TYPE_IMAGE.getType()))
                    toRemove.add(file);
            }
            attachments.removeAll(toRemove);
        } else
            attachments = new ArrayList<>();
    }

    private void removeAudioAttachments() {
        ArrayList<AttachFile> toRemove = new ArrayList<>();
        if (attachments != null) {
            for (AttachFile file : attachments){
                if (file.getType().contains(DocType.TYPE_AUDIO.getType()))
                    toRemove.add(file);
            }
            attachments.removeAll(toRemove);
        } else
            attachments = new ArrayList<>();
    }

    public void setAttachmentsVisible(boolean visible) {
        binding.attachmentsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateNextButton();
    }

    public void setImagesVisible(boolean visible) {
        binding.imagesContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateNextButton();
    }

    /**
     * If either parcelable is missing, initView is skipped, so no issues are fetched and no button
     * gets a click listener.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.validate(intent,this);
        request = intent.getParcelableExtra("ConsumerServiceRequest");
        product = intent.getParcelableExtra("QuanoLio");
        if (request != null && product != null){
            initView();
        } else
            showToastMessage(getString(2131953840), true);
    }

    public void initView() {
        // Issues are fetched only when the product has both a subcategory id and a brand id; the
        // presenter delivers them through showIssues.
        if (product != null && product.getProductSubCategoryID() != null && product.getBrandID() != null)
            presenter.fetchIssues(product.getProductSubCategoryID(), product.getBrandID());
        updateSpeakVisibility();
        bindClickListeners();
    }

    private void registerResultCallbacks() {
         writeIssueLauncher.setCallback(this::onDescriptionResult);
         speakIssueLauncher.setCallback(this::onVoiceResult);
         issueImagesLauncher.setCallback(this::onImagesResult);
    }
    private void openWriteIssue() {
        // Example: with four issues selected and none accepted by AppUtils.matchesAnyString, the
        // limit toast is shown and nothing opens; if one of the four is accepted, the write screen
        // opens.
        int max = 4;
        boolean reached =IssueAdapter.getSelectedIssues(issues).size() >= max && findMatchingIssue((ArrayList) IssueAdapter.getSelectedIssues(issues)) == null;
        if (reached) {
            showToastMessage(getString(2131951855), true);
            return;
        }
        // The current description is passed in so the write screen starts from it; the result
        // comes back through onDescriptionResult.
        writeIssueLauncher.launch(WriteIssueActivity.createIntent(context, description, false, false));
        overridePendingTransition(2130772033, 2130772034);
    }

    private void openSpeakIssue() {
        // Needs a request id; without one the tap does nothing.
        if (request != null && request.getConsumerServiceRequestID() != null) {
            speakIssueLauncher.launch(SpeakIssueActivity.newIntent(context, request.getConsumerServiceRequestID(), voiceFile, false, false));
            overridePendingTransition(2130772033, 2130772034);
        }
    }

    private void openIssueImages() {
        if (request != null && request.getConsumerServiceRequestID() != null) {
            Intent intent= IssueImagesActivity.newIntent(context, request.getConsumerServiceRequestID(), imageFiles, false, false);

            issueImagesLauncher.launch(intent);
                    overridePendingTransition(2130772033, 2130772034);
        }
    }

    private void onDescriptionResult(ActivityResult result) {
        // A result with no data intent leaves the previous description untouched, while a data
        // intent without the extra sets it to null and clears the description state.
        if (result.getData()!= null) {
            description = result.getData().getStringExtra("IssueDescription");
            updateDescriptionState();
        }
    }

    private void onVoiceResult(ActivityResult result) {
        if (result.getData()!= null) {
            // Replaces voiceFile with the returned one and rebuilds the audio part of attachments.
            voiceFile = result.getData().getParcelableExtra("IssueVoice");
            updateVoiceState();
        }
    }

    private void onImagesResult(ActivityResult result) {
        if (result.getData()!= null) {
            // Replaces imageFiles with the returned list and rebuilds the image part of
            // attachments.
            imageFiles = result.getData().getParcelableArrayListExtra("IssueImages");
            updateImagesState();
        }
    }

    private void showConfirmDialog() {
        // Only the positive action has a handler, submitRequest; the remaining two callbacks are
        // null.
        DialogUtils.showConfirmation(bottomSheetDialog,this, getString(2131953253),
                "",getString(2131954144),getString(2131951828),
                true, this::submitRequest, null, null);
    }

    @Override
    protected void onResume() {
        // Rebuilds all three states on every resume, relying on the remove-before-add steps so
        // panels, selection and attachments match the stored results without duplicates.
        super.onResume();
        updateDescriptionState();
        updateVoiceState();
        updateImagesState();
    }

}
