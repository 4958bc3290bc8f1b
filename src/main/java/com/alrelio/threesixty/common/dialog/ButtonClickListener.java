/*
 * Routes clicks from the dialog's two buttons, by view id, to subclass callbacks. Each callback
 * receives the dialog in CustomDialog.currentDialog, the one CustomDialog created most recently.
 * Clicks on views with other ids are ignored.
 */
package com.alrelio.threesixty.common.dialog;

import android.app.Dialog;
import android.view.View;

import logging.Logger;
import com.alrelio.threesixty.R;

public abstract class ButtonClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAllow:
                Logger.debug("onClick: btnAllow ");
                buttonOneClick(CustomDialog.currentDialog);
                break;
            case R.id.btnSkip:
                Logger.debug("onClick: btnSkip ");
                buttonTwoClick(CustomDialog.currentDialog);
                break;
        }
    }

    protected abstract void buttonOneClick(Dialog dialog);

    protected abstract void buttonTwoClick(Dialog dialog);
}
