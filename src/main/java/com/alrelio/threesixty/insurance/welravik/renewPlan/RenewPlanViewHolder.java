/*
 * Binds one renewal plan to a list row, showing the customer, the plan name and the expiry date,
 * and turns a mobile number, when one is present, into a tappable link. Tapping the number asks
 * PermissionHelper for the call permission, and the helper's callback places a direct call to that
 * number.
 */
package com.alrelio.threesixty.insurance.welravik.renewPlan;

import app.di3.BaseActivity2;

import app.util.UserSession;
import app.util.DateUtils;
import app.util.AppUtils;
import app.util.PermissionHelper;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.RenewPlan;

import logging.Logger;

import app.binding.ImageTextDataBinding;

public class RenewPlanViewHolder extends AbstractBetterViewHolder<RenewPlan, ImageTextDataBinding> {
    private final BaseActivity2 activity;

    protected RenewPlanViewHolder(ImageTextDataBinding binding, BaseActivity2 activity) {
        super(binding);
        this.activity = activity;
    }

    @SuppressLint("MissingPermission")
    private void callWithPermission(String phoneNumber){
        // Clears the helper's requested flag before each request, so every tap goes through the
        // permission flow again.
        PermissionHelper.setPermissionRequested(false);
        PermissionHelper.requestPermission(activity, Manifest.permission.CALL_PHONE, () -> dialNumber(phoneNumber), activity.bottomSheetDialog);
    }

    private void onCallClicked(RenewPlan plan, View view) {
        callWithPermission(plan.getMobileNo());
    }

    private void dialNumber(String phoneNumber){
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // ACTION_CALL with a tel URI places the call directly instead of opening the dialer,
            // which is why CALL_PHONE is requested first.
            intent.setData(Uri.parse("tel:" + phoneNumber));
            activity.startActivity(intent);
        } catch (Exception e){
            // A failed call is only logged, and the user sees nothing.
            Logger.d("Call failed", e);
        }
    }

    @Override
    public void bind(RenewPlan item, int position) {
        binding.customerName.setText(item.getCustomerName());
        binding.planName.setText(item.getPlanName());
        // The expiry date is formatted as day-month-year, for example 05-11-2024.
        binding.expiryDate.setText(activity.getString(R.string.expiry_date_formatted, DateUtils.formatDate(item.getExpiryDate(), "dd-MM-yyyy", activity)));
        if(!TextUtils.isEmpty(item.getMobileNo())){
            binding.mobileNumber.setVisibility(View.VISIBLE);
            // Prefixes the session phone code with a hyphen, so code 91 and number 5551234 show as
            // 91-5551234.
            binding.mobileNumber.setText(String.format("%s-%s", UserSession.getPhoneCode(), item.getMobileNo()));
            binding.mobileNumber.setOnClickListener(view -> onCallClicked(item, view));
            binding.mobileNumber.setMovementMethod(LinkMovementMethod.getInstance());
            AppUtils.styleAsLink(binding.mobileNumber);
        } else{
            // Hidden explicitly so a recycled row does not keep the number from an earlier item.
            binding.mobileNumber.setVisibility(View.GONE);
        }
    }
}
