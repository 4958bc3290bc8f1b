/*
 * Drives a home screen that shows sales figures from a SalesMatrixPresenter and offers shortcuts
 * to filtered request lists and a product flow. createView inflates the data binding,
 * onViewCreated wires pull-to-refresh and calls initView, which asks the presenter for data and
 * installs listeners. The presenter reports back through showSalesMatrix, showProgress,
 * hideProgress and showToastMessage. A mobile-number field gates the submit button through
 * isInputValid, and every request-list launch passes date filters built from DateUtils.
 */
package app.dmi3;

import app.util.AppSettings;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.FallbackValue;
import app.util.UserSession;

import app.binding.FragmentPayJustHomeBinding;

import app.di6.ActivityComponent;

import ui.base.BaseFragment2;

import base.BaseView2;
import config.BuildFlags;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.ExtraFilter;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.dmi.model.DmiDetails;
import com.alrelio.threesixty.dmi.model.SalesMatrix;
import com.alrelio.threesixty.dmi.selectProduct.SelectProductActivity;
import com.alrelio.threesixty.home.filteredrequest.FilteredRequestResultActivity;

import java.util.ArrayList;

public class DmiHomeFragment extends BaseFragment2 implements SalesMatrixView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Filled by DmiHomeFragmentMembersInjector during applyComponent; requestData dereferences it,
     * so injection must happen before initView.
     */
    SalesMatrixPresenter presenter;

    /**
     * Assigned only in createView; every other method dereferences it, so none may run before the
     * view is created.
     */
    private FragmentPayJustHomeBinding binding;


    /**
     * Re-runs on each text change, so the button always matches the current field contents.
     */
    private void updateSubmitButtonState() {
        boolean inputValid = isInputValid();
        binding.btnSubmit.setClickable(inputValid);
        binding.btnSubmit.setEnabled(inputValid);
    }

    private void openProductSelection() {
        if (getActivity() == null) {
            return;
        }
        DmiDetails dmiDetails = new DmiDetails();
        dmiDetails.setFlow(17);
        getActivity().startActivity(SelectProductActivity.newIntent(getActivity(), dmiDetails));
        getActivity().overridePendingTransition(2130772033, 2130772034);
    }

    private void openRequestsByStatus() {
        // The label passes the same string resource as both the display text and the value.
        if (getActivity() == null) return;
        ArrayList<ExtraFilter> extraFilters = new ArrayList<>();
        extraFilters.add(new ExtraFilter("Request Status: ", getString(2131952589), getString(2131952589), 0));
        getActivity().startActivity(FilteredRequestResultActivity.createIntent(getActivity(), "", extraFilters, createFromDateFilter(), createToDateFilter(), 17));
        getActivity().overridePendingTransition(2130772033, 2130772034);
    }

    private void openAllRequests() {
        if (getActivity() == null) {
            return;
        }
        ArrayList<ExtraFilter> extraFilters = new ArrayList<>();
        getActivity().startActivity(FilteredRequestResultActivity.createIntent(getActivity(), "", extraFilters, createFromDateFilter(), createToDateFilter(), 17));
        getActivity().overridePendingTransition(2130772033, 2130772034);
    }

    /**
     * Re-checks validity because the keyboard search action reaches here without going through the
     * disabled button.
     */
    private void submitSearch() {
        if (getActivity() == null) return;
        ArrayList<ExtraFilter> extraFilters = new ArrayList<>();
        String mobileNumber = binding.etMobileNumber.getText().toString().trim();

        if (isInputValid()) {
            getActivity().startActivity(FilteredRequestResultActivity.createIntent(getActivity(), mobileNumber, extraFilters, createFromDateFilter(), createToDateFilter(), 17));
            getActivity().overridePendingTransition(2130772033, 2130772034);
        }
    }

    /**
     * Passes 0 to DateUtils.formatDate where the from-date filter passes -1, with the same
     * dd-MM-yyyy pattern.
     */
    private ExtraFilter createToDateFilter() {
       return new ExtraFilter("To Date : ", DateUtils.formatDate(0, "dd-MM-yyyy", context), "", 0);
    }

    private ExtraFilter createFromDateFilter() {
        return new ExtraFilter("From Date : ", DateUtils.formatDate(-1, "dd-MM-yyyy", context), "", 0);
    }

    private void requestData() {
        presenter.fetchSalesMatrix();
    }

    // Valid only for a non-empty, digits-only number of an allowed length.
    private boolean isInputValid() {
        // Trimming first means " 98765 " is judged as "98765"; a value such as "98a65" fails the
        // digits-only check.
        String mobileNumber = binding.etMobileNumber.getText().toString().trim();
        return TextUtils.isEmpty(mobileNumber) || !TextUtils.isDigitsOnly(mobileNumber) || !UserSession.isMobileLengthAllowed(mobileNumber.length()) ? false : true;
    }

    /**
     * Returning true consumes the search action; any other action returns false so the platform
     * handles it.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch();
            return true;
        }
        return false;
    }

    public static DmiHomeFragment newInstance() {
        return new DmiHomeFragment();
    }

    public void setupListeners() {
        binding.tvViewAll.setOnClickListener(this);
        binding.tvViewByStatus.setOnClickListener(this);
        binding.ivLaunchDmi.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        // Caps typed characters at the session's mobile length, so the field cannot exceed what
        // isMobileLengthAllowed may accept.
        binding.etMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(UserSession.getMobileLength()) {
        }});
        binding.etMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etMobileNumber.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return null;
    }

    /**
     * The spinner is turned off by showSalesMatrix through hideRefreshing once data arrives.
     */
    @Override
    public void onRefresh() {
        binding.verticalSwipeRefresh.setRefreshing(true);
        requestData();
    }

    @Override
    protected void applyComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Supplies this fragment as the BaseView2 the injection graph hands to the presenter.
     */
    @Override
    protected BaseView2 createModule() {
        return this;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    public void initView() {
        AppUtils.loadLogo(
                context,
                binding.ivLogo,
                requestManager
        );
        // Runs before any text listener exists so the button starts disabled for an empty field.
        updateSubmitButtonState();
        requestData();
        setupListeners();

        String bannerUrl = AppSettings.getBannerUrl();
        // The banner shows only when a URL is configured and the build flag allows it; otherwise
        // the view is removed from layout.
        if (!TextUtils.isEmpty(bannerUrl) && BuildFlags.showBanner) {
            binding.ivBanner.setVisibility(View.VISIBLE);
            requestManager.load(bannerUrl)
                    .into(binding.ivBanner);
        } else {
            binding.ivBanner.setVisibility(View.GONE);
        }
    }

    public void hideRefreshing() {
        binding.verticalSwipeRefresh.setRefreshing(false);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_view_all:
                openAllRequests();
                break;
            case R.id.tv_view_by_status:
                openRequestsByStatus();
                break;
            case R.id.btn_submit:
                submitSearch();
                break;
            // With no break this case falls into default, which only breaks, so the effect is the
            // same.
            case R.id.logoImage:
                openProductSelection();
            default:

                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.verticalSwipeRefresh.setOnRefreshListener(this);
        initView();

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentPayJustHomeBinding)DataBindingUtil.inflate(inflater, 2131558633, container, false);
        return binding.getRoot();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String message, boolean showDelightful) {
        alrelioToast(message, Toast.LENGTH_SHORT, showDelightful);
    }

    @Override
    public void showSalesMatrix(SalesMatrix data) {
        // Returns early when detached or given no data, leaving the refresh spinner and old values
        // unchanged.
        if (getActivity() == null || data == null) {
            return;
        }

        hideRefreshing();

        binding.tvSalesAmountTitle.setText(String.format("%s (%s)", getString(2131953126),
                AppUtils.getDefaultCurrencySymbol().trim()));

        // A missing total uses the "0.0" fallback before currency formatting for the session's
        // country.
        binding.tvSalesAmount.setText(AppUtils.formatCurrency(
                FallbackValue.of(data.getTotalSalesAmount(), "0.0").resolve(),
                UserSession.getCurrentCountryCode(false, getActivity()),
                true)
        );

        // Counts fall back to 0 and are shown as plain integers.
        binding.tvTotalSales.setText(String.valueOf(FallbackValue.of(data.getTotalSales(), 0).resolve()));

        binding.tvPlansAttached.setText(String.valueOf(FallbackValue.of(data.getPlansAttached(), 0).resolve()));
    }



}
