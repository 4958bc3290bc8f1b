package com.alrelio.threesixty.tradein.diagnosis.diagnosisResult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.tradein.models.DiagnosisResultTI;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapter.AdapterBuilder;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.DiagnosisResultTradeInBinding;
import app.binding.ItemDiagnosisResultAppleBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.tradein.presenter.TradeInPresenter;
import app.tradein.presenter.TradeInView;
import app.util.IntentExtras;
import base.BaseView2;

/**
 * The Apple diagnostics result of a trade-in device: each test of the diagnosis with its outcome.
 */
public class DiagnosisResultAppleActivity extends BaseActivity2 implements TradeInView {

    private DiagnosisResultTradeInBinding binding;
    private TradeInPresenter presenter;
    private TradeInDeviceDetails tradeInDeviceDetails;

    public static Intent newIntent(Context context, TradeInDeviceDetails tradeInDeviceDetails, int flow) {
        Intent intent = new Intent(context, DiagnosisResultAppleActivity.class);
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
        binding = (DiagnosisResultTradeInBinding) inflateBinding(R.layout.activity_diagnosis_result_trade_in);
        tradeInDeviceDetails = getIntent().getParcelableExtra("tradeInDeviceDetails");
        if (tradeInDeviceDetails == null) {
            finish();
            return;
        }
        presenter = new TradeInPresenter(alrelioRepository, schedulerProvider, this, context);
        binding.textView.setText(R.string.diagnosis_title);
        binding.recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        presenter.getDiagnosisDetails(tradeInDeviceDetails);
    }

    @Override
    public void showDiagnosis(DiagnosisResultTI diagnosisResultTI) {
        List<Map.Entry<String, Object>> tests = new ArrayList<>();
        if (diagnosisResultTI != null && diagnosisResultTI.getDiagnosisData() != null) {
            tests.addAll(diagnosisResultTI.getDiagnosisData().entrySet());
        }
        binding.textView5.setText(diagnosisResultTI != null ? diagnosisResultTI.getProductUniqueID() : null);
        binding.textView4.setText(R.string.no_data_available);
        binding.textView4.setVisibility(tests.isEmpty() ? View.VISIBLE : View.GONE);
        @SuppressWarnings({"unchecked", "rawtypes"})
        Class<Map.Entry<String, Object>> type = (Class) Map.Entry.class;
        binding.recyclerView2.setAdapter(new AdapterBuilder<Map.Entry<String, Object>, ItemDiagnosisResultAppleBinding>(this, type,
                R.layout.item_diagnosis_result_apple, TestViewHolder::new).setItems(tests).setClickable(false).build());
    }

    @Override
    public void showTradeInDetails(TradeInDeviceDetails tradeInDetailsModel) {
        if (tradeInDetailsModel != null) tradeInDeviceDetails = tradeInDetailsModel;
    }

    @Override
    public void showLoadError(boolean show) {
        binding.textView4.setText(R.string.something_went_wrong_please_try_again);
        binding.textView4.setVisibility(View.VISIBLE);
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

    /** One test: its name, and its outcome (each part of a structured outcome on its own line). */
    private static class TestViewHolder extends AbstractBetterViewHolder<Map.Entry<String, Object>, ItemDiagnosisResultAppleBinding> {

        TestViewHolder(ItemDiagnosisResultAppleBinding binding) {
            super(binding);
        }

        @Override
        public void bind(Map.Entry<String, Object> model, int position) {
            binding.titleText.setText(model.getKey());
            Object value = model.getValue();
            String outcome;
            if (value instanceof Map) {
                List<String> parts = new ArrayList<>();
                for (Map.Entry<?, ?> part : ((Map<?, ?>) value).entrySet()) {
                    parts.add(part.getKey() + ": " + text(part.getValue()));
                }
                outcome = TextUtils.join("\n", parts);
            } else {
                outcome = text(value);
            }
            binding.subtitleText.setText(outcome);
            binding.icon.setVisibility(View.GONE);
        }

        /** A value as read: JSON numbers come as doubles, and a whole one (a count, such as the battery's cycles) reads without ".0". */
        private static String text(Object value) {
            return value instanceof Double && (Double) value % 1 == 0 ? String.valueOf(((Double) value).longValue()) : String.valueOf(value);
        }
    }
}
