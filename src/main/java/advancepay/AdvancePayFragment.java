package advancepay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.advancePay.addFund.AddAdvanceFundsActivity;
import com.alrelio.threesixty.advancePay.setting.AdvancePaySettingActivity;
import com.alrelio.threesixty.advancePay.transactions.AdvancePayTransactionsActivity;
import com.alrelio.threesixty.data.models.AdvancePayDetails;
import com.alrelio.threesixty.data.models.PanDetails;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.WalletAnalytics;
import com.alrelio.threesixty.data.models.WalletDetails;
import com.alrelio.threesixty.data.models.WalletSettings;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;

import app.binding.FragmentAdvancePayBinding;
import app.di6.ActivityComponent;
import app.util.AppUtils;
import app.util.DateUtils;
import app.wallet.WalletPresenter;
import app.wallet.WalletView;
import base.BaseView2;
import ui.base.BaseFragment2;

/**
 * The Advance Pay tab: the wallet of the partner's PAN (kept in Hawk "PanDetails" for the
 * settings screen), its balance and this month's figures, and the way to its transactions and
 * settings, and to adding funds to it.
 */
public class AdvancePayFragment extends BaseFragment2 implements WalletView {

    private FragmentAdvancePayBinding binding;
    private WalletPresenter presenter;
    private PanDetails panDetails;
    private WalletDetails walletDetails;
    private String startDate;
    private String endDate;

    public static AdvancePayFragment newInstance() {
        return new AdvancePayFragment();
    }

    @Override
    protected void applyComponent(ActivityComponent component) {
        component.inject(this);
        presenter = new WalletPresenter(component.getRemoteDataSource(), component.getSchedulerProvider(), this, requireContext());
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return null;
    }

    @Override
    protected BaseView2 createModule() {
        return this;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_advance_pay, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startDate = DateUtils.getCurrentDate("yyyy-MM-01");
        endDate = DateUtils.getCurrentDate("yyyy-MM-dd");
        binding.transactionsButton.setOnClickListener(v -> startActivity(AdvancePayTransactionsActivity.createIntent(requireContext(),
                new AdvancePayDetails(panDetails, walletDetails, startDate, endDate))));
        binding.settingsButton.setOnClickListener(v -> startActivity(AdvancePaySettingActivity.createIntent(requireContext())));
        binding.addFundsButton.setOnClickListener(v -> startActivity(AddAdvanceFundsActivity.createIntent(requireContext(), walletDetails)));
        presenter.getPanList();
    }

    @Override
    public void showPanList(List<PanDetails> panList) {
        if (panList == null || panList.isEmpty()) {
            showToastMessage(getString(R.string.message_error_occured), true);
            return;
        }
        PanDetails saved = Hawk.get("PanDetails");
        panDetails = panList.get(0);
        for (PanDetails pan : panList) {
            if (saved != null && pan.getPANNumber() != null && pan.getPANNumber().equals(saved.getPANNumber())) panDetails = pan;
        }
        Hawk.put("PanDetails", panDetails);
        binding.panText.setText(panDetails.getName() != null ? panDetails.getName() : panDetails.getPANNumber());
        presenter.fetchWalletDetails(panDetails.getPANNumber());
    }

    /** A PAN without a wallet gets one; this month's figures are the wallet's, once it is there. */
    @Override
    public void showWalletDetails(WalletDetails details) {
        if (details == null) {
            if (panDetails != null) presenter.checkAndCreateWallet(panDetails.getPANNumber());
            return;
        }
        walletDetails = details;
        HashMap<String, Object> params = new HashMap<>();
        params.put("PanNumber", panDetails.getPANNumber());
        params.put("FromDate", startDate);
        params.put("ToDate", endDate);
        presenter.fetchWalletAnalytics(params);
        if (details.getWallet() != null) {
            binding.balanceText.setText(AppUtils.formatCurrency(details.getWallet().getBalanceAmount(), details.getWallet().getCurrency()));
        }
    }

    @Override
    public void showWalletAnalytics(WalletAnalytics analytics) {
        if (analytics == null) return;
        binding.loadedAmountText.setText(AppUtils.formatCurrency(analytics.getLoadedAmount(), analytics.getCurrency()));
        binding.debitedAmountText.setText(AppUtils.formatCurrency(analytics.getDebitedAmount(), analytics.getCurrency()));
        binding.refundedAmountText.setText(AppUtils.formatCurrency(analytics.getRefundedAmount(), analytics.getCurrency()));
        binding.transactionsCountText.setText(String.valueOf(analytics.getTotalTransactions()));
    }

    /** The settings are the settings screen's; this tab does not ask for them. */
    @Override
    public void showWalletSettings(WalletSettings walletSettings) {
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
    public void showToastMessage(String message, boolean isError) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }
}
