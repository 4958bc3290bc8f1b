/*
 * Builds and shows a Dialog in its constructor from the values DialogBuilder collects. The dialog
 * is kept in the static currentDialog, which DialogBuilder.dismiss and ButtonClickListener also
 * read. A new instance dismisses the dialog already showing before replacing it. Empty or null
 * texts hide the matching view, and a progress message takes over the message area.
 */
package com.alrelio.threesixty.common.dialog;

import app.util.AppUtils;
import app.util.TextUtils2;
import logging.Logger;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.alrelio.threesixty.R;

public class CustomDialog {

    private final Context context;
    private final String title;
    private final String message;
    private final String progressMessage;
    private final String imageUrl;
    private final boolean cancelable;
    private final ButtonClickListener listener;
    private final String buttonOneText, buttonTwoText;
    /**
     * Holds the last dialog created and is shared within the package. It is replaced on each show
     * but never cleared on dismiss.
     */
    static Dialog currentDialog;

    CustomDialog(Context context, String title, String message, String progressMessage, String imageUrl, boolean cancelable, String btn1, String btn2, ButtonClickListener listener) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.progressMessage = progressMessage;
        this.imageUrl = imageUrl;
        this.cancelable = cancelable;
        this.buttonOneText = btn1;
        this.buttonTwoText = btn2;
        this.listener = listener;
        showDialog();
    }

    private void showDialog() {
        if (currentDialog != null && currentDialog.isShowing()) currentDialog.dismiss();
        currentDialog = new Dialog(context);
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        AppUtils.setDialogLayout(currentDialog, 2131558886);

        ImageView imgDialog = currentDialog.findViewById(R.id.imageView);
        TextView tvTitle = currentDialog.findViewById(R.id.tvTitle);
        TextView tvMessage = currentDialog.findViewById(R.id.tvMessage);
        Button btnAllow = currentDialog.findViewById(R.id.btnAllow);
        Button btnSkip = currentDialog.findViewById(R.id.btnSkip);
        btnSkip.setVisibility(View.VISIBLE);

        currentDialog.setCancelable(cancelable);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else tvTitle.setVisibility(View.GONE);

        // Line breaks are added before and after the message, then the HTML string is converted to
        // styled text.
        if (!TextUtils.isEmpty(message)) tvMessage.setText(TextUtils2.toSpanned("<br/> " + message + " <br/>"));
        ProgressBar progressBar = currentDialog.findViewById(R.id.progressBar);
        // A progress message replaces any message text, shows the spinner and makes the dialog
        // non-cancelable whatever the cancelable flag says.
        if (!TextUtils.isEmpty(progressMessage)) {
            tvMessage.setText(TextUtils2.toSpanned("<br/> " + progressMessage + " <br/>"));
            progressBar.setVisibility(View.VISIBLE);
            currentDialog.setCancelable(false);
        } else {
            progressBar.setVisibility(View.GONE);
            currentDialog.setCancelable(cancelable);
        }

        // A button with no text is hidden, so giving neither text leaves the dialog without
        // buttons.
        if (!TextUtils.isEmpty(buttonOneText)) btnAllow.setText(buttonOneText);
        else btnAllow.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(buttonTwoText)) btnSkip.setText(buttonTwoText);
        else btnSkip.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(imageUrl))
            Glide.with(context).load(imageUrl).centerCrop().into(imgDialog);
        else imgDialog.setVisibility(View.GONE);

        // Both buttons share one listener, which tells them apart by view id. Without a listener,
        // clicks do nothing.
        if (this.listener != null) {
            btnAllow.setOnClickListener(this.listener);
            btnSkip.setOnClickListener(this.listener);
        }
        // An exception from show is logged and not rethrown, and currentDialog still refers to the
        // dialog that failed to show.
        try { currentDialog.show(); }
        catch (Exception e) { Logger.error(e.getMessage()); }
    }
}
