/*
 * Shows the paged transactions of one wallet for the date range in the AdvancePayDetails passed in
 * the intent. fetchTransactions sends requestFilters and currentPage to the presenter.
 * showTransactions adds each page to transactions and advances currentPage. EndlessScrollListener
 * asks isLoading and isLastPage before calling loadMoreItems for the next page. The filter button
 * opens WalletFilterActivity for a result, and the returned map replaces requestFilters and
 * restarts at page 1. The wallet ID and the dates are added again on every request.
 */
package com.alrelio.threesixty.advancePay.transactions;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import app.di3.BaseActivity2;
import app.binding.ActivityAdvancePayTransactionBinding;
import app.binding.TransactionItemBinding;
import app.di6.ActivityComponent;
import base.BaseView2;
import pagination.EndlessScrollListener;
import pagination.PaginatedView;
import app.wallet.transactions.TransactionItemBinder;
import app.wallet.transactions.TransactionListView;
import app.wallet.transactions.WalletTransactionPresenter;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.IntentExtras;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrelio.threesixty.data.models.AdvancePayDetails;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.TransactionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdvancePayTransactionsActivity extends BaseActivity2 implements TransactionListView, PaginatedView {

    WalletTransactionPresenter presenter;
    /**
     * Set by showTransactions once the page just shown equals the reported total.
     */
    private boolean lastPage = false;
    private ActivityAdvancePayTransactionBinding binding;
    /**
     * The page the next fetch asks for; showTransactions increments it after every result, empty
     * ones included.
     */
    private int currentPage = 1;
    private BindingAdapter<TransactionData, TransactionItemBinding> adapter;
    /**
     * Pages gathered so far; the adapter gets a copy of it after each page.
     */
    private List<TransactionData> transactions;
    /**
     * The map sent to the presenter: the applied filters plus the wallet ID and dates that
     * fetchTransactions adds.
     */
    private HashMap<String, Object> requestFilters;
    /**
     * Only the selections returned by the filter screen, handed back to it when it is reopened; it
     * may become null if a result carries no filters.
     */
    private HashMap<String, Object> appliedFilters;
    private AdvancePayDetails advancePayDetails;
    /**
     * Registered as a field initializer because AndroidX requires registration before the activity
     * reaches STARTED.
     */
    ActivityResultLauncher<Intent> filterLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onFilterResult);

    public static Intent createIntent(Context context, AdvancePayDetails advancePayDetails) {
        Intent intent = new Intent(context, AdvancePayTransactionsActivity.class);
        intent.putExtra("AdvancePayDetails", advancePayDetails);
        return IntentExtras.prepare(intent);
    }

    /**
     * Both the details and their wallet details must be present; otherwise the screen closes
     * before initView runs.
     */
    private void readIntentDetails() {
        Intent intent = getIntent();
        IntentExtras.handle(getIntent(), this);
        AdvancePayDetails advancePayDetails = intent.getParcelableExtra("AdvancePayDetails");
        this.advancePayDetails = advancePayDetails;
        if (advancePayDetails == null || advancePayDetails.getWalletDetails() == null) {
            finish();
            return;
        }
        initView();
    }

    @Override
    protected void injectDependencies(ActivityComponent newComponent) {
        newComponent.injectAdvancePayTransactions(this);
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
                .setToolbarTitle(getString(2131953974))
                .setNavigationIcon(2131231181)
                .build();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(2130772034, 2130771999);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityAdvancePayTransactionBinding) inflateBinding(2131558432);
        readIntentDetails();
    }

    /**
     * The list and the page counter are reset before setupRecyclerView, because the adapter is
     * built from transactions.
     */
    public void initView() {
        requestFilters = new HashMap<>();
        appliedFilters = new HashMap<>();
        transactions = new ArrayList<>();
        currentPage = 1;
        setupRecyclerView();
        fetchTransactions();
        bindListeners();
        displayDateRange();
    }

    private void setupRecyclerView() {
        adapter = new AdapterBuilder<>(screenContext, TransactionData.class, 2131558815, this::createTransactionItem)
                .setFilterable(true)
                .setItems(transactions)
                .build();

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        binding.transactionsList.setLayoutManager(llm);
        binding.transactionsList.setHasFixedSize(true);
        binding.transactionsList.setAdapter(adapter);
        AppUtils.prepareRecyclerView(binding.transactionsList, binding.transactionsList);
        // The listener gets this activity as its PaginatedView, so paging is driven by isLoading,
        // isLastPage and loadMoreItems below.
        binding.transactionsList.addOnScrollListener(new EndlessScrollListener(llm, this, 30));
    }

    private void displayDateRange() {
        // Both dates are stored as yyyy-MM-dd and shown as dd-MM-yyyy.
        binding.startDateText.setText(DateUtils.convertDateFormat(advancePayDetails.getStartDate(), "yyyy-MM-dd", "dd-MM-yyyy", this));
        binding.endDateText.setText(DateUtils.convertDateFormat(advancePayDetails.getEndDate(), "yyyy-MM-dd", "dd-MM-yyyy", this));
    }

    private TransactionItemBinder createTransactionItem(TransactionItemBinding binding) {
        return new TransactionItemBinder(binding, this);
    }


    public void bindListeners() {
        binding.filterButton.setOnClickListener(this::onFilterClicked);
    }

    /**
     * Applying filters replaces the request filters with the returned set and restarts at page 1.
     * The wallet ID and dates are added again in fetchTransactions. The visible list is not
     * cleared here; the next page result replaces the adapter items, or an empty one hides them.
     */
    private void onFilterResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                requestFilters.clear();
                appliedFilters = (HashMap<String, Object>) data.getSerializableExtra("ExtraFilters");
                if (appliedFilters != null && !appliedFilters.isEmpty()) {
                    requestFilters.putAll(appliedFilters);
                }
                currentPage = 1;
                fetchTransactions();
            }
        }
    }

    private void onFilterClicked(View view) {
        openFilters();
    }

    private void openFilters() {
        if (advancePayDetails.getWalletDetails() != null) {
            // The current selections go with the wallet reference so the filter screen opens
            // showing them.
            filterLauncher.launch(WalletFilterActivity.createIntent(screenContext, advancePayDetails.getWalletDetails().getReferenceID(), appliedFilters));
            overridePendingTransition(2130772033, 2130772034);
        }
    }

    public void fetchTransactions() {
        if (advancePayDetails.getWalletDetails() != null && requestFilters != null) {
            // Put on every call because onFilterResult clears requestFilters, which would
            // otherwise drop the wallet and the date range.
            requestFilters.put("WalletReferenceID", advancePayDetails.getWalletDetails().getReferenceID());
            requestFilters.put("FromDate", advancePayDetails.getStartDate());
            requestFilters.put("ToDate", advancePayDetails.getEndDate());
            presenter.fetchTransactions(requestFilters, currentPage);
        }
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
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    public boolean isLoading() {
        // The progress bar doubles as the in-flight flag: loadMoreItems shows it and
        // showTransactions hides it, so no second page is requested while one is pending.
        return binding.progressBar.getVisibility() == View.VISIBLE ;
    }

    @Override
    public void loadMoreItems() {
        binding.progressBar.setVisibility(View.VISIBLE);
        fetchTransactions();
    }

    /**
     * The adapter is reset to the transactions list, which keeps accumulating across pages and
     * starts afresh at page 1.
     */
    @Override
    public void showTransactions(List<TransactionData> transactionDataList, int totalPages, int responseCode) {
        binding.progressBar.setVisibility(View.GONE);
        if (transactionDataList == null || transactionDataList.isEmpty()) {
            showEmptyState();
        }
        else {
            binding.transactionsList.setVisibility(View.VISIBLE);
            binding.emptyMessageText.setVisibility(View.GONE);
            if (currentPage == 1) {
                transactions.clear();
            }
            transactions.addAll(transactionDataList);
            adapter.resetAllItems(new ArrayList<>(transactions));
        }
        // Example: with 3 total pages, showing page 3 sets lastPage and moves currentPage to 4.
        lastPage = totalPages == currentPage;
        currentPage++;
    }

    /**
     * Hides the list without clearing transactions or the adapter.
     */
    public void showEmptyState() {
        binding.transactionsList.setVisibility(View.GONE);
        binding.emptyMessageText.setVisibility(View.VISIBLE);
        binding.emptyMessageText.setText(getString(2131952942));
    }


    @Override
    public boolean isLastPage() {
        return lastPage;
    }
}
