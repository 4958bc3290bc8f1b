/*
 * Collects dialog settings through chained setters and passes them to CustomDialog, whose
 * constructor shows the dialog at once. The builder and its context are static: create replaces
 * both, and getInstance returns the latest builder, or null before any create. build always uses
 * the context from the most recent create.
 */
package com.alrelio.threesixty.common.dialog;

import android.content.Context;

public class DialogBuilder {
    private static Context appContext;
    private static DialogBuilder instance;
    private ButtonClickListener listener;
    private String message;
    private String title;
    private String progressMessage;
    private String imageUrl;
    /**
     * Defaults to true, so dialogs can be cancelled unless setCancelable(false) is called or a
     * progress message is set.
     */
    private boolean cancelable = true;
    private String buttonOneText, buttonTwoText;

    public static DialogBuilder getInstance() { return instance; }

    public static DialogBuilder create(Context context) {
        instance = new DialogBuilder();
        appContext = context;
        return instance;
    }

    /**
     * Dismisses whichever dialog CustomDialog created last, even one built from another builder.
     */
    public void dismiss() {
        if (CustomDialog.currentDialog != null && CustomDialog.currentDialog.isShowing()) CustomDialog.currentDialog.dismiss();
    }

    public DialogBuilder setButtonOneText(String text) { buttonOneText = text; return this; }
    public DialogBuilder setButtonTwoText(String text) {
        buttonTwoText = text;
        return this;
    }

    public DialogBuilder setListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }
    public DialogBuilder setProgressMessage(String message) {
        progressMessage = message;
        return this;
    }
    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
    /**
     * Fields keep their values after build, so calling it again shows an identical new dialog and
     * dismisses the previous one.
     */
    public CustomDialog build() {
        return new CustomDialog(appContext, title, message, progressMessage, imageUrl, cancelable, buttonOneText, buttonTwoText, listener);
    }
}
