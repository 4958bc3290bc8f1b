/*
 * Lets the user choose a partner service location and a transaction purpose to filter wallet
 * transactions. The wallet reference and the previous filters arrive in the intent under
 * "ExtraFilter". They are copied into filters and shown in two labels, and the presenter loads the
 * available choices into filterValues. Tapping a label opens a searchable bottom-sheet list, and a
 * chosen item is written into filters. firstButton returns the map under "ExtraFilters" with
 * RESULT_OK and closes; secondButton empties it.
 */
package com.alrelio.threesixty.advancePay.transactions;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import app.di3.BaseActivity2;
import app.binding.ActivityWalletFilterBinding;
import app.binding.ImageCardLayout;
import app.di6.ActivityComponent;
import app.inspection2.ResultListener;
import base.BaseView2;
import app.wallet.transactions.WalletFilterView;
import app.wallet.transactions.WalletTransactionPresenter;
import app.util.DialogUtils;
import app.util.IntentExtras;
import app.viewholders.DownloadViewHolder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.WalletTransactionFilterValues;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation;

import java.util.HashMap;
import java.util.List;

public class WalletFilterActivity extends BaseActivity2 implements WalletFilterView, View.OnClickListener {

    WalletTransactionPresenter presenter;

    private ActivityWalletFilterBinding binding;
    private String walletReferenceId;
    /**
     * The working selection, keyed by TxnPurpose, PartnerServiceLocation and
     * PartnerServiceLocationID; it is returned whole when applied.
     */
    private HashMap<String, Object> filters;
    /**
     * Null until showFilterValues runs; onClick reads its lists when a label is tapped.
     */
    private WalletTransactionFilterValues filterValues;

    public static Intent createIntent(Context context, String walletReferenceId, HashMap<String, Object> appliedFilters) {
        Intent intent = new Intent(context, WalletFilterActivity.class);
        intent.putExtra("WalletReferenceID", walletReferenceId);
        intent.putExtra("ExtraFilter", appliedFilters);
        return IntentExtras.prepare(intent);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        this.walletReferenceId = intent.getStringExtra("WalletReferenceID");
        // The map may be null when the caller has no filters yet.
        HashMap appliedFilters = (HashMap) intent.getSerializableExtra("ExtraFilter");

        IntentExtras.handle(getIntent(), this);

        // Clear is enabled only when there is something to clear.
        if (appliedFilters == null || appliedFilters.isEmpty()) {
            this.filters = new HashMap();
            binding.secondButton.setEnabled(false);
        }
        else {
            // A copy, so clearing here does not change the map read from the intent.
            this.filters = new HashMap(appliedFilters);
            binding.secondButton.setEnabled(true);
        }
        initView();
    }

    @Override
    protected void injectDependencies(ActivityComponent newComponent) {
        newComponent.injectWalletFilter(this);
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }


    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131101136)
                .setToolbarTitle(getString(2131952260))
                .setNavigationIcon(2131231181)
                .build();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isRemote) {
        alrelioToast(message, Toast.LENGTH_SHORT, isRemote);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(2130772034, 2130771999);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityWalletFilterBinding) inflateBinding(2131558555);
        readIntentExtras();
    }

    public void initView() {
        presenter.fetchFilterValues(walletReferenceId);
        // Apply stays disabled until a value is picked or the filters are cleared.
        binding.firstButton.setEnabled(false);
        bindListeners();
        populateFilters();
    }

    public void bindListeners() {
        binding.thirdLabel.setOnClickListener(this);
        binding.firstLabel.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
    }

    private void onApplyClicked() {
        applyFilters();
    }

    private static DownloadViewHolder createViewHolder(ImageCardLayout layout) {
        return new DownloadViewHolder(layout, false);
    }

    /**
     * Passes the tapped item to the waiting listener, then closes the sheet.
     */
    private void onItemSelected(ResultListener listener, int pos, Object obj) {
        listener.onResult(obj);
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Only the two label keys are shown; PartnerServiceLocationID has no label and is skipped.
     */
    private void applyFilterValue(String key, Object value) {
        if (key.equals("TxnPurpose") && value != null) {
            binding.thirdLabel.setText(value.toString());
        }
        if (key.equals("PartnerServiceLocation")) {
            binding.firstLabel.setText(value.toString());
        }
    }

    /**
     * The result is set before onBackPressed finishes the screen, so the caller's launcher
     * receives the map.
     */
    private void applyFilters() {
        Intent intent = new Intent();
        intent.putExtra("ExtraFilters", filters);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    /**
     * Apply is enabled so that an empty map can be returned, which leaves only the wallet and the
     * dates on the caller's request.
     */
    private void clearFilters() {
        this.filters.clear();
        binding.thirdLabel.setText("");
        binding.firstLabel.setText("");
        binding.secondButton.setEnabled(false);
        binding.firstButton.setEnabled(true);
    }

    private void populateFilters() {
        filters.forEach(this::applyFilterValue);
    }

    /**
     * Any open sheet is dismissed first, and filtering with "" fills the adapter with every value
     * before it is shown.
     */
    private void showSelectionDialog(String title, List values, Class valueClazz, ResultListener listener) {
        if (bottomSheetDialog.isShowing()) bottomSheetDialog.dismiss();
        BindingAdapter adapter = createAdapter(values, valueClazz, listener);
        adapter.getFilter().filter("");
        DialogUtils.showSearchableListDialog(bottomSheetDialog, this, title, "", "", adapter,
                null, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void afterTextChanged(Editable s) {
                        // Each edit of the search text filters the list again.
                        adapter.getFilter().filter(s);
                        adapter.notifyDataSetChanged();
                    }
                }, false, false, true);
    }

    /**
     * Rows use DownloadViewHolder, and a tap goes through onItemSelected to the given listener.
     */
    private BindingAdapter createAdapter(List values, Class valueClazz, ResultListener listener) {
        return new AdapterBuilder<>(screenContext, valueClazz, 2131558782,
                WalletFilterActivity::createViewHolder)
                .setFilterable(true)
                .setOnItemClickListener(((pos, obj) -> onItemSelected(listener, pos, obj)))
                .setItems(values)
                .build();
    }

    @Override
    public void showFilterValues(WalletTransactionFilterValues filterValues) {
        this.filterValues = filterValues;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.first_button:
                onApplyClicked();
                break;
            case R.id.second_button:
                clearFilters();
                break;
            case R.id.first_label:
                // Both the location name, which populateFilters shows on reopen, and its ID go
                // into the map.
                showSelectionDialog(getString(2131953450), filterValues.getPartnerServiceLocation(),
                        ServiceLocation.class, new ResultListener<ServiceLocation>() {
                            @Override
                            public void onResult(ServiceLocation location) {
                                binding.firstButton.setEnabled(true);
                                binding.firstLabel.setText(location.toString());
                                filters.put("PartnerServiceLocation", location.getServiceLocationName());
                                filters.put("PartnerServiceLocationID", location.getPartnerServiceLocationID());
                            }
                });
                break;
            case R.id.third_label:
                // Purposes are plain strings, so the chosen value is both the label text and the
                // filter value.
                showSelectionDialog(getString(2131953483), filterValues.getTxnPurpose(),
                        String.class, new ResultListener<String>() {
                            @Override
                            public void onResult(String purpose) {
                                binding.firstButton.setEnabled(true);
                                binding.thirdLabel.setText(purpose);
                                filters.put("TxnPurpose", purpose);
                            }
                });
                break;
        }
    }
}
