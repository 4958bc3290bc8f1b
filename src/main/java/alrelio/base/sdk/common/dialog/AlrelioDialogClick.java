package alrelio.base.sdk.common.dialog;

import android.app.Dialog;

/**
 * The two buttons of an AlrelioDialog; each gets the dialog that is showing.
 */
public abstract class AlrelioDialogClick {

    public abstract void buttonOneClick(Dialog dialog);

    public abstract void buttonTwoClick(Dialog dialog);
}
