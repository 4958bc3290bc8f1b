package com.alrelio.threesixty.payment.paytm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alrelio.threesixty.R;

/**
 * Asks for an OTP sent to [mobile]: Submit hands the code to the listener, Resend (where a mobile
 * is passed) asks for a new one, Cancel closes. The listener is the one set, else the host fragment or activity. The
 * extra string and the address type go back with each call; the remaining arguments are kept for
 * the callers.
 */
public class OtpDialogFragment extends DialogFragment {

    /** The host of the OTP dialog. */
    public interface OtpActionListener {
        void onOtpEntered(String otp, String mobile, String extra, int addressType);

        void onOtpResendRequested(String mobile, boolean isManualRetry, int addressType);

        default void onOtpDialogClosed() {
        }

        /** Called when a skippable code is skipped; the screen confirms it. */
        default void showVerificationSkipDialog() {
        }

        /** Called when the dialog is on screen, ready for the code. */
        default void onDataReady() {
        }
    }

    private OtpActionListener listener;

    public static OtpDialogFragment newInstance(String title, String mobile, boolean isWallet, String extra, int otpLength,
                                                int addressType, boolean skippable) {
        OtpDialogFragment fragment = new OtpDialogFragment();
        Bundle args = new Bundle();
        args.putString("Title", title);
        args.putString("Mobile", mobile);
        args.putBoolean("IsWallet", isWallet);
        args.putString("Extra", extra);
        args.putInt("OtpLength", otpLength);
        args.putInt("AddressType", addressType);
        args.putBoolean("Skippable", skippable);
        fragment.setArguments(args);
        return fragment;
    }

    public OtpDialogFragment setListener(OtpActionListener listener) {
        this.listener = listener;
        return this;
    }

    private OtpActionListener listener() {
        if (listener != null) return listener;
        if (getParentFragment() instanceof OtpActionListener) return (OtpActionListener) getParentFragment();
        if (getActivity() instanceof OtpActionListener) return (OtpActionListener) getActivity();
        return null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String mobile = args.getString("Mobile", "");
        String extra = args.getString("Extra", "");
        int addressType = args.getInt("AddressType");
        int otpLength = args.getInt("OtpLength");
        EditText input = new EditText(requireContext());
        input.setHint(R.string.enter_otp);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (otpLength > 0) input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(otpLength)});
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("Title"))
                .setMessage(mobile)
                .setView(input)
                .setPositiveButton(R.string.dialogSubmitText, null)
                .setNegativeButton(R.string.cancel, (d, which) -> {
                    OtpActionListener l = listener();
                    if (l != null) l.onOtpDialogClosed();
                })
                .create();
        // A code sent to no mobile is not sent again: Resend is offered only with a mobile.
        if (!TextUtils.isEmpty(mobile)) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.resend_otp), (d, which) -> {
                OtpActionListener l = listener();
                if (l != null) l.onOtpResendRequested(mobile, true, addressType);
            });
        }
        // A skippable code offers to skip the verification in place of cancel.
        if (args.getBoolean("Skippable")) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.skip), (d, which) -> {
                OtpActionListener l = listener();
                if (l != null) l.showVerificationSkipDialog();
            });
        }
        // Submit keeps the dialog open while no code is typed.
        dialog.setOnShowListener(d -> {
            // The title is the whole instruction, on as many lines as it takes.
            ((TextView) dialog.findViewById(R.id.alertTitle)).setSingleLine(false);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                String otp = input.getText().toString().trim();
                if (TextUtils.isEmpty(otp)) {
                    input.setError(getString(R.string.enter_otp));
                    return;
                }
                OtpActionListener l = listener();
                if (l != null) l.onOtpEntered(otp, mobile, extra, addressType);
                dismiss();
            });
            OtpActionListener l = listener();
            if (l != null) l.onDataReady();
        });
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        OtpActionListener l = listener();
        if (l != null) l.onOtpDialogClosed();
    }
}
