package com.alrelio.threesixty.common.digitalSign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.requestFulfilment.utils.PrintableDocumentType;

import java.util.HashMap;

import app.binding.ActivityDigitalSignBinding;
import app.device.checks.DocumentPrintUseCase;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.util.AttachFileUtilsKt;
import base.BaseView2;

/**
 * Takes a signature on a printable document of a request: the drawn signature is uploaded to the
 * document service and the signed document is then fetched and shown.
 */
public class DigitalSignActivity extends BaseActivity2 implements BaseView2.UploadListener {

    private ActivityDigitalSignBinding binding;
    private ConsumerServiceRequest request;
    private PrintableDocumentType documentType;
    private HashMap<String, String> inputs;
    private boolean isCustomer;

    /** [isCustomer] tells whose signature it is: the customer's, else the user's. */
    public static Intent createIntent(Context context, String title, ConsumerServiceRequest request, boolean isCustomer,
                                      PrintableDocumentType documentType, HashMap<String, String> inputs) {
        Intent intent = new Intent(context, DigitalSignActivity.class);
        intent.putExtra("Title", title);
        intent.putExtra("ConsumerServiceRequest", request);
        intent.putExtra("IsCustomer", isCustomer);
        intent.putExtra("PrintableDocumentType", (android.os.Parcelable) documentType);
        intent.putExtra("Extras", inputs);
        return intent;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarTitle(getIntent().getStringExtra("Title")).build();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityDigitalSignBinding) inflateBinding(R.layout.activity_digital_sign);
        Intent intent = getIntent();
        request = intent.getParcelableExtra("ConsumerServiceRequest");
        documentType = intent.getParcelableExtra("PrintableDocumentType");
        inputs = (HashMap<String, String>) intent.getSerializableExtra("Extras");
        isCustomer = intent.getBooleanExtra("IsCustomer", true);
        if (request == null || documentType == null) {
            alrelioToast(getString(R.string.actionPerformFail), Toast.LENGTH_SHORT, true);
            finish();
            return;
        }
        binding.titleText.setText(intent.getStringExtra("Title"));
        binding.clearButton.setOnClickListener(v -> binding.signatureView.clear());
        binding.submitButton.setOnClickListener(v -> submit());
    }

    private void submit() {
        if (!binding.signatureView.isDrawn()) {
            alrelioToast(getString(R.string.signature_missing), Toast.LENGTH_SHORT, true);
            return;
        }
        AttachFile signature = AttachFileUtilsKt.createImageAttachment(alrelioPref, binding.signatureView.getImage(),
                isCustomer ? "CustomerSignature" : "UserSignature", null);
        signature.uploadOnDocService(this, this);
    }

    @Override
    public void onUploadStarted() {
        showLoadingDialog("", false);
    }

    /** The signed document is fetched with the signature's URL and shown. */
    @Override
    public void onUploadSuccess(String fileName, String filePath, String fileUrl) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("consumerServiceRequests", request);
        params.put("PrintableDocumentType", documentType);
        params.put("Extras", inputs);
        params.put(isCustomer ? "CustomerDigitalSignatureURL" : "UserDigitalSignatureURL", fileUrl);
        new DocumentPrintUseCase(null).execute(params, this, null);
    }

    @Override
    public void onUploadError() {
        alrelioToast(getString(R.string.actionPerformFail), Toast.LENGTH_SHORT, true);
    }

    @Override
    public void onUploadFinished() {
        dismissLoadingDialog();
    }
}
