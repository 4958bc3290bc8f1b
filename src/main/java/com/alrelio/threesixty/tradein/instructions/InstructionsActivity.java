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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adapter.AdapterBuilder;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.CheckableItemBinding;
import app.binding.ListItemBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.util.IntentExtras;
import tradein.helpers.TradeInHelper;

/**
 * The trade-in's instructions (flow 8, or 15 for ABB) before the next step: each one is ticked,
 * then Continue moves the trade-in on by its status.
 */
public class InstructionsActivity extends BaseActivity2 {

    private ListItemBinding binding;
    private TradeInDeviceDetails tradeInDeviceDetails;
    private int flow;
    private final Set<Integer> checked = new HashSet<>();
    private int count;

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
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setDisableBaseToolbar(true).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ListItemBinding) inflateBinding(R.layout.activity_instructions);
        tradeInDeviceDetails = getIntent().getParcelableExtra("tradeInDeviceDetails");
        flow = getIntent().getIntExtra("flow", -1);
        if (tradeInDeviceDetails == null) {
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        binding.titleText.setText(R.string.instructions);
        binding.backButton.setOnClickListener(v -> onBackPressed());
        Instructions instructions = tradeInDeviceDetails.getInstructions();
        List<InstructionList> items = instructions != null && instructions.getInstructionList() != null
                ? instructions.getInstructionList() : new ArrayList<>();
        count = items.size();
        String disclaimer = instructions != null ? instructions.getPickupInstructionsDisclaimer() : null;
        binding.footerText.setText(disclaimer);
        binding.footerText.setVisibility(TextUtils.isEmpty(disclaimer) ? View.GONE : View.VISIBLE);
        binding.subtitleText.setText(R.string.label_continue);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new AdapterBuilder<InstructionList, CheckableItemBinding>(this, InstructionList.class,
                R.layout.item_instructions, InstructionViewHolder::new).setItems(items).setClickable(false).build());
        binding.container.setOnClickListener(v -> {
            if (checked.size() < count) return;
            TradeInHelper.navigateToNextTradeInScreen(tradeInDeviceDetails, this, flow);
        });
        updateContinue();
    }

    private void updateContinue() {
        binding.container.setEnabled(checked.size() >= count);
        binding.container.setAlpha(checked.size() >= count ? 1f : 0.5f);
    }

    private class InstructionViewHolder extends AbstractBetterViewHolder<InstructionList, CheckableItemBinding> {

        InstructionViewHolder(CheckableItemBinding binding) {
            super(binding);
        }

        @Override
        public void bind(InstructionList model, int position) {
            binding.titleText.setText(model.getTitle());
            binding.subtitleText.setText(model.getDescription());
            binding.subtitleText.setVisibility(TextUtils.isEmpty(model.getDescription()) ? View.GONE : View.VISIBLE);
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setChecked(checked.contains(position));
            binding.checkBox.setOnCheckedChangeListener((box, isChecked) -> {
                if (isChecked) checked.add(position);
                else checked.remove(position);
                updateContinue();
            });
        }
    }
}
