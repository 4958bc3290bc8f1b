package com.alrelio.threesixty.raiseRequest.completeRequest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.mmxinfo.requestDetails.MMXRequestDetailsActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.requestFulfilment.viewrequest.ViewRequestActivity;

import app.binding.CompleteRequestBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.util.FallbackValue;
import app.util.IntentExtras;

/**
 * Shown once a service request is raised (or an MMX job registered): its title, its reference,
 * a way to open it, and Done back to home.
 */
public class CompleteRequestActivity extends BaseActivity2 {

    private CompleteRequestBinding binding;
    private ConsumerServiceRequest request;
    private String jobId;

    public static Intent createIntent(Context context, ConsumerServiceRequest request, int titleRes) {
        Intent intent = new Intent(context, CompleteRequestActivity.class);
        intent.putExtra("ConsumerServiceRequest", request);
        intent.putExtra("Title", context.getString(titleRes));
        return IntentExtras.withFlags(intent);
    }

    public static Intent createIntent(Context context, String jobNumber, String successMessage, String jobId) {
        Intent intent = new Intent(context, CompleteRequestActivity.class);
        intent.putExtra("JobNumber", jobNumber);
        intent.putExtra("Title", successMessage);
        intent.putExtra("JobID", jobId);
        return IntentExtras.withFlags(intent);
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (CompleteRequestBinding) inflateBinding(R.layout.activity_complete_request);
        Intent intent = getIntent();
        request = intent.getParcelableExtra("ConsumerServiceRequest");
        jobId = intent.getStringExtra("JobID");
        String reference = request != null ? request.getReferenceId() : intent.getStringExtra("JobNumber");

        binding.textView2.setText(FallbackValue.of(intent.getStringExtra("Title"), "").resolve());
        binding.textView3.setText(TextUtils.isEmpty(reference) ? "" : getString(R.string.reference_id) + ": " + reference);
        binding.textView4.setVisibility(View.GONE);
        binding.textView.setVisibility(View.GONE);
        binding.textView5.setVisibility(View.GONE);
        binding.button2.setVisibility(View.GONE);
        binding.button3.setText(R.string.view_details);
        binding.button3.setVisibility(request != null || !TextUtils.isEmpty(jobId) ? View.VISIBLE : View.GONE);
        binding.button3.setOnClickListener(v -> openRequest());
        binding.button.setText(R.string.done);
        binding.button.setOnClickListener(v -> openHome());
    }

    private void openRequest() {
        if (request != null) {
            startActivity(ViewRequestActivity.createIntent(this,
                    FallbackValue.of(request.getConsumerServiceRequestID(), 0).resolve(), "CompleteRequestActivity"));
        } else {
            startActivity(MMXRequestDetailsActivity.createIntentWithJobId(this, jobId));
        }
        finish();
    }

    private void openHome() {
        Intent intent = HomeActivity.newIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        openHome();
    }
}
