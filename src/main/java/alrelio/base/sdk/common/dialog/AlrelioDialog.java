package alrelio.base.sdk.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The SDK's two-button alert. with() starts a new one that getInstance() then returns; one dialog
 * shows at a time, and dismiss() closes it whichever builder is asked.
 */
public class AlrelioDialog {
    private static AlrelioDialog instance;
    private static Dialog currentDialog;

    private final Context context;
    private String title;
    private String description;
    private String buttonOneText;
    private String buttonTwoText;
    private boolean cancelable = true;
    private DialogInterface.OnCancelListener cancelListener;
    private AlrelioDialogClick clickListener;

    private AlrelioDialog(Context context) {
        this.context = context;
    }

    public static AlrelioDialog with(Context context) {
        instance = new AlrelioDialog(context);
        return instance;
    }

    public static AlrelioDialog getInstance() {
        return instance;
    }

    public AlrelioDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlrelioDialog setDescription(String description) {
        this.description = description;
        return this;
    }

    public AlrelioDialog setButtonOneText(String text) {
        buttonOneText = text;
        return this;
    }

    public AlrelioDialog setButtonTwoText(String text) {
        buttonTwoText = text;
        return this;
    }

    public AlrelioDialog setIsCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlrelioDialog setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public AlrelioDialog setClickListener(AlrelioDialogClick clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void show() {
        dismiss();
        // A button without a label is left out.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(description)
                .setCancelable(cancelable)
                .setOnCancelListener(cancelListener);
        if (buttonOneText != null && !buttonOneText.isEmpty()) {
            builder.setPositiveButton(buttonOneText, (d, which) -> {
                if (clickListener != null) clickListener.buttonOneClick(currentDialog);
            });
        }
        if (buttonTwoText != null && !buttonTwoText.isEmpty()) {
            builder.setNegativeButton(buttonTwoText, (d, which) -> {
                if (clickListener != null) clickListener.buttonTwoClick(currentDialog);
            });
        }
        currentDialog = builder.show();
    }

    public void dismiss() {
        if (currentDialog != null && currentDialog.isShowing()) currentDialog.dismiss();
    }
}
