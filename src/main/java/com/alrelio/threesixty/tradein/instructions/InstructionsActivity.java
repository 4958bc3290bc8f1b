package com.alrelio.threesixty.tradein.instructions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.tradein.models.InstructionList;
import com.alrelio.threesixty.tradein.models.Instructions;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.reviewDetails.ReviewTradeInDetailsActivity;

import android.widget.Toast;

import com.alrelio.threesixty.tradein.models.FMIP;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import app.binding.ItemInstructionsBinding;
import app.binding.ActivityInstructionsBindingImpl;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.tradein7.InstructionListViewHolder;
import app.tradein7.TradeInPresenter;
import app.tradein7.TradeInView;
import app.util.IntentExtras;
import base.BaseView2;

/**
 * The trade-in's instructions (flow 8, or 15 for ABB) before the next step, fetched for the device's
 * sub-category and brand: each one is ticked, then Continue checks Find My iPhone on an Apple device
 * and goes on to the trade-in's review.
 */
public class InstructionsActivity extends BaseActivity2 implements TradeInView {

    private ActivityInstructionsBindingImpl binding;
    private TradeInDeviceDetails tradeInDeviceDetails;
    private TradeInPresenter presenter;
    private BindingAdapter<InstructionList, ItemInstructionsBinding> adapter;
    private int flow;

    public static Intent createIntent(Context context, TradeInDeviceDetails tradeInDeviceDetails, int flow) {
        Intent intent = new Intent(context, InstructionsActivity.class);
        intent.putExtra("tradeInDeviceDetails", tradeInDeviceDetails);
        intent.putExtra("flow", flow);
        return IntentExtras.prepare(intent);
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView2 getMvpView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setDisableBaseToolbar(true).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityInstructionsBindingImpl) inflateBinding(R.layout.activity_instructions);
        tradeInDeviceDetails = getIntent().getParcelableExtra("tradeInDeviceDetails");
        flow = getIntent().getIntExtra("flow", -1);
        if (tradeInDeviceDetails == null) {
            finish();
            return;
        }
        presenter = new TradeInPresenter(alrelioRepository, schedulerProvider, this, context);
        binding.titleText.setText(R.string.instructions);
        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.subtitleText.setText(R.string.label_continue);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.container.setOnClickListener(v -> onContinueClicked());
        showInstructions(tradeInDeviceDetails.getInstructions());
        presenter.requestTradeInInstructions(tradeInDeviceDetails.getProductSubCategoryID(),
                tradeInDeviceDetails.getBrand() != null ? tradeInDeviceDetails.getBrand().getBrandID() : 0, flow == 15 ? "abb" : "tradein");
    }

    @Override
    public void showInstructions(Instructions instructions) {
        tradeInDeviceDetails.setInstructions(instructions);
        List<InstructionList> items = instructions != null && instructions.getInstructionList() != null
                ? instructions.getInstructionList() : new ArrayList<>();
        String disclaimer = instructions != null ? instructions.getPickupInstructionsDisclaimer() : null;
        binding.footerText.setText(disclaimer);
        binding.footerText.setVisibility(TextUtils.isEmpty(disclaimer) ? View.GONE : View.VISIBLE);
        adapter = new AdapterBuilder<InstructionList, ItemInstructionsBinding>(this, InstructionList.class,
                R.layout.item_instructions, InstructionListViewHolder::new)
                .selectable(true)
                .singleSelection(false)
                .maxSelections(items.size())
                .selectionBinder((holder, isChecked) -> ((InstructionListViewHolder) holder).getBinding().checkBox.setChecked(isChecked))
                .selectionListener((position, item, isChecked) -> updateContinue())
                .items(items)
                .build();
        binding.recyclerView.setAdapter(adapter);
        updateContinue();
    }

    private boolean allTicked() {
        return adapter.getSelected().size() >= adapter.getItemCount();
    }

    private void updateContinue() {
        binding.container.setEnabled(allTicked());
        binding.container.setAlpha(allTicked() ? 1f : 0.5f);
    }

    /** An Apple device goes on only once Find My iPhone is off. */
    private void onContinueClicked() {
        if (!allTicked()) return;
        if (tradeInDeviceDetails.isAppleBrand()) {
            presenter.checkFmip(tradeInDeviceDetails.getProductUniqueCode(), tradeInDeviceDetails.getBrand().getBrandID());
        } else {
            openReview();
        }
    }

    @Override
    public void showFmip(FMIP fmip) {
        if (fmip != null && Boolean.TRUE.equals(fmip.getActive())) {
            showToastMessage(fmip.getActivationMessage(), true);
        } else {
            openReview();
        }
    }

    /** As a garmevo's documents go on to its review, the trade-in goes on to its review and completion. */
    private void openReview() {
        startActivity(ReviewTradeInDetailsActivity.createTradeInIntent(this, tradeInDeviceDetails, flow));
    }

    @Override
    public BottomSheetDialog getBottomSheet() {
        return bottomSheetDialog;
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.please_wait), false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_LONG, isError);
    }
}
