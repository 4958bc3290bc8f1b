/*
 * Shows the details of one sold plan: its name, a coloured status badge with an optional tooltip
 * and cancellation line, a terms link, and three sections of form fields. The plan arrives as a
 * parcelable argument from newInstance. After createView inflates the binding, onViewCreated calls
 * readArguments, which runs initView once the plan is present. initView fills the header itself
 * and asks the presenter to build the contract fields, and showDetailFields is the view callback
 * that places the three field lists. The presenter field is set from outside, for example by
 * SoldPlanDetailFragmentInjector, and must be in place before onViewCreated.
 */
package ui.soldplan;

import app.util.AppUtils;
import app.form.FormFieldFactory;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.binding.SoldPlanDetailBinding;

import app.di3.BaseActivity2;

import app.di6.ActivityComponent;

import app.plan.DetailFieldsView;
import app.plan.SoldPlanPresenter;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DeviceDetailField;
import com.alrelio.threesixty.data.models.PlanDetail;
import com.alrelio.threesixty.data.models.SoldPlanCustomersData;
import com.alrelio.threesixty.data.models.StatusTextObject;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import ui.tooltip.Tooltip;

import base.BaseView2;
import ui.base.BaseFragment2;

import java.util.ArrayList;

public class SoldPlanDetailFragment extends BaseFragment2 implements DetailFieldsView {

    /**
     * Package-private so the injector class in this package can assign it.
     */
    SoldPlanPresenter presenter;

    private SoldPlanDetailBinding binding;

    /**
     * Null until readArguments finds the plan argument; initView reads it.
     */
    private SoldPlanCustomersData soldPlanData;

    public static SoldPlanDetailFragment newInstance(SoldPlanCustomersData soldPlanData) {
        SoldPlanDetailFragment fragment = new SoldPlanDetailFragment();
        Bundle bundle = new Bundle();
        // The key "soldPlans" must match the one readArguments reads.
        bundle.putParcelable("soldPlans", soldPlanData);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Missing arguments or a missing plan leave the view unfilled and skip the presenter call
        // entirely.
        if (args != null) {
            soldPlanData = args.getParcelable("soldPlans");
            if(soldPlanData != null) {
                initView();
            }
        }
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return null;
    }

    @Override
    public void showDetailFields(ArrayList<DeviceDetailField> planPcis, ArrayList<DeviceDetailField> plpdList, ArrayList<DeviceDetailField> adminInfoFields) {
        // Each list fills its own layout when it is non-empty, and an empty list hides the whole
        // section instead; a null list would throw here.
        if(!planPcis.isEmpty()) {
            showDeviceDetails(planPcis, binding.planPciLayout);
        } else {
            binding.planPciSection.setVisibility(View.GONE);
        }

        if(!plpdList.isEmpty()) {
            showDeviceDetails(plpdList, binding.plpdLayout);
        } else {
            binding.plpdSection.setVisibility(View.GONE);
        }

        if(!adminInfoFields.isEmpty()) {
            showDeviceDetails(adminInfoFields, binding.adminInfoLayout);
        } else {
            binding.adminInfoSection.setVisibility(View.GONE);
        }
    }

    private void showDeviceDetails(ArrayList<DeviceDetailField> fieldsDataList, LinearLayout linearLayout) {
        if (getActivity() == null)
            return;
        // Builds views for the fields and adds them into the given layout, passing the no-op
        // emptyCallback as the callback.
        FormFieldFactory.buildFields((BaseActivity2) getActivity(), fieldsDataList, () -> emptyCallback(), false, true, false, 1)
                .addView(linearLayout);
    }

    private static void emptyCallback() {

    }

    @Override
    protected void applyComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 createModule() {
        // The fragment acts as its own view module.
        return this;
    }

    /*** implementation of Presenter - View communication ***/

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isErrorMessage) {
        alrelioToast(message, Toast.LENGTH_SHORT,isErrorMessage);
    }

    public void initView() {
        if (getActivity() == null)
            return;

        // The header is filled only when this plan detail exists and has a name, but the contract
        // fields are requested either way.
        PlanDetail planDetail = presenter.getFirstPlanDetail(soldPlanData);

        if(planDetail != null && !TextUtils.isEmpty(planDetail.getPlanName())) {
            binding.planNameText.setText(planDetail.getPlanName());
            StatusTextObject objText = planDetail.getStatusTextObject();
            // Status text, icon and badge appear only when a status object, a status and a
            // non-empty text for that status all exist; otherwise the text and icon are hidden.
            if(objText != null && planDetail.getStatus() != null && !TextUtils.isEmpty(objText.getStatusTxt(getActivity(), planDetail.getStatus()))) {
                binding.statusText.setVisibility(View.VISIBLE);
                binding.statusInfoIcon.setVisibility(View.VISIBLE);
                binding.statusText.setText(objText.getStatusTxt(getActivity(), planDetail.getStatus().intValue()));
                binding.statusText.setTextColor(ContextCompat.getColor(getActivity(), objText.getStatusTextColor(planDetail.getStatus().intValue())));
                binding.statusContainer.setBackground(ContextCompat.getDrawable(getActivity(), objText.getStatusBackgroundColor(planDetail.getStatus())));
                binding.statusInfoIcon.setColorFilter(ContextCompat.getColor(getActivity(),
                        objText.getStatusTextColor(planDetail.getStatus().intValue())), PorterDuff.Mode.SRC_ATOP);
                // Status 1 with a non-empty cancel reason shows the cancellation line: the title,
                // plus a remaining-days note when at least one day is left. Example: 3 days gives
                // the title, a space and the days label formatted with 3, while 0 days gives the
                // title alone.
                if (planDetail.getStatus() == 1 && planDetail.getCancelReason() != null && !TextUtils.isEmpty(planDetail.getCancelReason())) {
                    binding.cancellationReasonText.setVisibility(View.VISIBLE);
                    StringBuilder stringBuilder = new StringBuilder(getActivity().getString(R.string.title_status_cancellation_reason));
                    int remainingDays = presenter.getRemainingClaimDays(planDetail, getActivity());
                    if (remainingDays >= 1)
                        stringBuilder.append(" ").append(getActivity().getString(R.string.label_no_of_days_remaining_claim, remainingDays));
                    binding.cancellationReasonText.setText(stringBuilder.toString());
                } else {
                    binding.cancellationReasonText.setVisibility(View.GONE);
                }
            } else {
                binding.statusText.setVisibility(View.GONE);
                binding.statusInfoIcon.setVisibility(View.GONE);
            }
            // The tooltip is wired only when there is display text to show.
            if(objText != null && objText.getDisplayText() != null && !TextUtils.isEmpty(objText.getDisplayText())) {
                binding.statusInfoIcon.setOnClickListener(view -> showStatusTooltip(objText, view));
            }
            // An empty terms link hides the terms section; otherwise tapping the link opens a
            // message dialog with it.
            if(TextUtils.isEmpty(planDetail.getTermsAndConditionsLink())) {
                binding.termsSection.setVisibility(View.GONE);
            } else {
                binding.termsLink.setOnClickListener(view -> openTermsLink(planDetail, view));
            }
        }
        presenter.buildContractDetailFields(soldPlanData);
    }

    private void showStatusTooltip(StatusTextObject objText, View view) {
        new Tooltip((BaseActivity2) getActivity()).show(view, objText.getDisplayText());
    }

    private void openTermsLink(PlanDetail currentPlan, View view) {
        if(getActivity() == null)
            return;
        AppUtils.showMessageDialog(context, currentPlan.getTermsAndConditionsLink(), getActivity().getString(R.string.il_terms_and_conditions));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after createView, so the binding exists by the time initView writes to it.
        readArguments();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sold_plan_detail_custom, container, false);
        return binding.getRoot();
    }

}
