/*
 * Lets the user set up a diagnosis for a consumer service request and send it to the presenter.
 * onCreate reads the request from the intent and builds the screen only when consumer, quanoLio
 * and request IDs are all present and non-zero. Two option buttons decide whether the selectable
 * grid of diagnosis labels is shown. Two toggles record a second choice. The diagnose button opens
 * a dialog with two actions, each leading to a confirm dialog that submits with initiation type 10
 * or 11. When the presenter reports a QR code, the activity opens ShowQRCodeActivity and closes
 * itself.
 */
package com.alrelio.threesixty.requestFulfilment.initiateDiagnosis;

import diagnosis.InitiateDiagnosisPresenter;
import diagnosis.InitiateDiagnosisView;

import base.BaseView2;
import app.binding.InitiateDiagnosisBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.util.AppSettings;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.IntentExtras;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.QRCode;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.requestFulfilment.initiateDiagnosis.showQRCode.ShowQRCodeActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import java.util.ArrayList;

public class InitiateDiagnosisActivity extends BaseActivity2 implements InitiateDiagnosisView, View.OnClickListener {

    /**
     * Set from outside through InitiateDiagnosisActivityMembersInjector when inject runs, and used
     * by submitRequest and onDestroy.
     */
    InitiateDiagnosisPresenter presenter;

    private InitiateDiagnosisBinding binding;
    private DiagnosisItemAdapter adapter;
    /**
     * Filled only by readRequestFromIntent and passed unchanged to the presenter on submit.
     */
    private long consumerId, quanoLioId;
    private int consumerServiceRequestId;

    @Override
    protected void inject(ActivityComponent conponent) {
        conponent.inject(this);
    }

    @Override
    protected BaseView2 getView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarTitle(getString(2131952603))
                .setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099689)
                .setNavigationIcon(2131231181)
                .build();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void navigateBack() {
        onBackPressed();
    }

    @Override
    public void onQrCodeReceived(QRCode qr) {
        // Finishing after starting the QR screen takes this activity off the back stack, so going
        // back from the QR screen skips the form.
        startActivity(ShowQRCodeActivity.createIntent(context, qr));
        finish();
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
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * Order matters: the default selections are set before the grid and listeners exist, so the
     * first click handler sees option 1 and toggle 1 already selected.
     */
    public void initView() {
        resetToggles();
        setupGrid();
        setClickListeners();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130771997, 2130772034);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.option_1:
                selectFirstOption();
                break;
            case R.id.option_2:
                selectSecondOption();
                break;
            case R.id.tog_1:
                selectPrimaryToggle();
                break;
            case R.id.tog_2:
                selectSecondaryToggle();
                break;
            case R.id.diagnoseBtn:
                onDiagnosisClicked();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (InitiateDiagnosisBinding) bindContentView(2131558477);
        readRequestFromIntent();
    }

    @Override
    protected void onDestroy() {
        // The view is detached before the base teardown, so the presenter stops calling back into
        // an activity being destroyed.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    void onDiagnosisClicked() {
        showDiagnosisDialog();
    }

    /**
     * Option 1 always shows the button. Option 2 shows it only when at least one grid label is
     * picked. With neither option selected it stays hidden.
     */
    private void updateSubmitVisibility() {
        if (binding.option1.isSelected()) {
            binding.diagnoseBtn.setVisibility(View.VISIBLE);
        } else if (binding.option2.isSelected()) {
            if (adapter == null || adapter.getSelectedItemsList().isEmpty()) {
                binding.diagnoseBtn.setVisibility(View.GONE);
            } else {
                binding.diagnoseBtn.setVisibility(View.VISIBLE);
            }
        } else {
            binding.diagnoseBtn.setVisibility(View.GONE);
        }
    }

    private void selectSecondOption() {
        binding.option1.setSelected(false);
        binding.option2.setSelected(true);
        // The grid of labels is shown only for option 2.
        binding.optionsLayout.setVisibility(View.VISIBLE);
        updateSubmitVisibility();
    }

    private void selectFirstOption() {
        binding.option1.setSelected(true);
        binding.option2.setSelected(false);
        binding.optionsLayout.setVisibility(View.GONE);
        updateSubmitVisibility();
    }

    private void selectPrimaryToggle() {
        binding.tog1.setSelected(true);
        binding.tog2.setSelected(false);
    }

    private void selectSecondaryToggle() {
        binding.tog1.setSelected(false);
        binding.tog2.setSelected(true);
    }

    private void readRequestFromIntent() {
        IntentExtras.inject(getIntent(), this);
        ConsumerServiceRequest consumerServiceRequest = getIntent().getParcelableExtra("ConsumerServiceRequest");
        // Each ID getter is null-checked before it is unboxed, because assigning a null to these
        // primitive fields would throw.
        if (consumerServiceRequest != null && consumerServiceRequest.getConsumerID() != null &&
                consumerServiceRequest.getQuanoLioID() != null &&
                consumerServiceRequest.getConsumerServiceRequestID() != null) {
            consumerId = consumerServiceRequest.getConsumerID();
            quanoLioId = consumerServiceRequest.getQuanoLioID();
            consumerServiceRequestId = consumerServiceRequest.getConsumerServiceRequestID();
            // A zero ID counts as missing. In that case, as with a null, the view is never set up,
            // no click listeners are attached, and only the error toast appears.
            if (consumerId != 0 && quanoLioId != 0 && consumerServiceRequestId != 0) {
                initView();
                return;
            }
        }
        showToastMessage(getString(2131953840), true);
    }

    /**
     * Inflates the same item layout the adapter uses, so the measured size matches a real row.
     * Both specs are UNSPECIFIED, so the layout reports its natural width, and the 4dp added on
     * top leaves a margin. Capping to the row width happens later, in getSpanSize.
     */
    private int measureItemWidth(String label, int maxWidth) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View layout = getLayoutInflater().inflate(2131558779, null);
        TextView textView = layout.findViewById(R.id.label);
        textView.setText(label);
        layout.measure(widthSpec, heightSpec);
        return layout.getMeasuredWidth() + AppUtils.dpToPixels(4.0F, context);
    }

    /**
     * Used as the adapter's selection callback. The adapter has already updated its set, so the
     * button state reflects the click that was just made.
     */
    private void onSelectionChanged(View view, Object item) {
        updateSubmitVisibility();
    }

    /**
     * Option 1 always submits an empty label list, even if grid labels were picked earlier under
     * option 2. The option and toggle choices are sent as booleans taken from option 1 and toggle
     * 1.
     */
    private void submitRequest(int initiationType) {
        ArrayList<String> selections = adapter != null && !binding.option1.isSelected() ?
                adapter.getSelectedItemsList() : new ArrayList<>();
        presenter.submitDiagnosis(initiationType, consumerId, quanoLioId,
                consumerServiceRequestId, selections,
                binding.option1.isSelected(), binding.tog1.isSelected());
    }

    private void onFirstDialogConfirm() {
        showConfirmDialog(10);
    }

    private void onSecondDialogConfirm() {
        showConfirmDialog(11);
    }

    private void setupGrid() {
        ArrayList<String> options = AppSettings.getDiagnosisOptions();
        ArrayList<Integer> widths = new ArrayList<>();
        // With no configured options, no adapter is created, so updateSubmitVisibility and
        // submitRequest take their adapter-null paths.
        if (options.size() > 0) {
            final InitiateDiagnosisActivity self = this;
            // Row width in pixels: the screen width minus 64dp. For example, a 1080px screen at
            // density 3 gives 1080 − 192 = 888.
            int itemWidth = AppUtils.getScreenWidth() - AppUtils.dpToPixels(64.0F, context);
            int i = 0;
            while (i < options.size()) {
                widths.add(measureItemWidth(options.get(i), itemWidth));
                i++;
            }
            adapter = new DiagnosisItemAdapter(options);
            // The listener is set before the adapter is attached, since toggleSelection ignores
            // taps while no listener is present.
            adapter.setSelectionListener((view, item) -> self.onSelectionChanged(view, item));
            // One span per pixel, so each option takes up its measured width
            GridLayoutManager layoutManager = new GridLayoutManager(context, itemWidth);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // Capping keeps any one label from asking for more spans than a row has. With
                    // 888 spans, labels measuring 312px fit two to a row (624), and a third (936)
                    // wraps to the next row.
                    return Math.min(widths.get(i), itemWidth);
                }
            });
            binding.optionGrid.setLayoutManager(layoutManager);
            binding.optionGrid.setAdapter(adapter);
            binding.optionGrid.setHasFixedSize(true);
        }
    }

    private void resetToggles() {
        // Defaults: toggle 1 and option 1 selected, matching a hidden grid and a visible diagnose
        // button.
        binding.tog1.setSelected(true);
        binding.tog2.setSelected(false);
        binding.option1.setSelected(true);
        binding.option2.setSelected(false);
    }

    private void showConfirmDialog(final int action) {
        final InitiateDiagnosisActivity self = this;
        // The confirm dialog passes only a positive action, and that action submits with the type
        // chosen in the diagnosis dialog.
        DialogUtils.showDialog(dialogHost, this,
                "",
                getString(2131951750),
                getString(2131952908), getString(2131954144),
                true, null,
                () -> self.submitRequest(action),
                null);
    }

    private void showDiagnosisDialog() {
        final InitiateDiagnosisActivity self = this;
        // The two actions of this dialog lead to confirm dialogs with initiation types 10 and 11.
        DialogUtils.showDialog(dialogHost, this,
                "",
                getString(2131952605),
                getString(2131952957), getString(2131953246),
                true,
                () -> self.onFirstDialogConfirm(),
                () -> self.onSecondDialogConfirm(),
                null);
    }

    public void setClickListeners() {
        binding.option1.setOnClickListener(this);
        binding.option2.setOnClickListener(this);
        binding.tog1.setOnClickListener(InitiateDiagnosisActivity.this);
        binding.tog2.setOnClickListener(InitiateDiagnosisActivity.this);
        binding.diagnoseBtn.setOnClickListener(this);
    }

}
