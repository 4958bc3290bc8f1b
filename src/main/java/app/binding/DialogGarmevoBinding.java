/*
 * View binding for a dialog layout with a RelativeLayout root, made without the data binding
 * library. inflate loads the layout and hands its root to bind. bind checks seven children in
 * order (a button, a text field, a linear layout, an inner relative layout, a list and two text
 * views) and builds the holder only if all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

public final class DialogGarmevoBinding {

    public final Button bn;

    public final EditText ed;
    public final LinearLayout ll;
    public final RelativeLayout mx;
    public final RecyclerView rc;
    /**
     * Private, with getRoot as the accessor; bind casts its argument to RelativeLayout, so any
     * other root type throws ClassCastException.
     */
    private final RelativeLayout rootView;

    public final TextView te;

    public final TextView tx;

    private DialogGarmevoBinding(RelativeLayout rootView2, Button bn, EditText ed, LinearLayout ll2, RelativeLayout mx2, RecyclerView rc2, TextView te, TextView tx) {
        this.rootView = rootView2;
        this.bn = bn;
        this.ed = ed;
        this.ll = ll2;
        this.mx = mx2;
        this.rc = rc2;
        this.te = te;
        this.tx = tx;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static DialogGarmevoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only while attachToParent is false, since addView is otherwise called
        // on it; the inflate call passes false, so the parent just lends layout params.
        View root = inflater.inflate(2131558566, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogGarmevoBinding bind(View rootView2) {
        // id of the first required view that is missing
        int i;
        View view = rootView2;
        // A null result at any step records that step's id in i and skips every later lookup, so
        // only the first missing view is reported.
        View bn = ViewFinder.findChildViewById(view, 2131362002);
        if (bn != null) {
            Button button = (Button) bn;
            View ed = ViewFinder.findChildViewById(view, 2131362235);
            if (ed != null) {
                EditText editText = (EditText) ed;
                View ll2 = ViewFinder.findChildViewById(view, 2131362877);
                if (ll2 != null) {
                    LinearLayout linearLayout = (LinearLayout) ll2;
                    View mx2 = ViewFinder.findChildViewById(view, 2131363320);
                    if (mx2 != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) mx2;
                        View rc2 = ViewFinder.findChildViewById(view, 2131363640);
                        if (rc2 != null) {
                            RecyclerView recyclerView = (RecyclerView) rc2;
                            View te = ViewFinder.findChildViewById(view, 2131363973);
                            if (te != null) {
                                TextView textView = (TextView) te;
                                View tx = ViewFinder.findChildViewById(view, 2131364256);
                                if (tx != null) {
                                    // Once all seven are found, the casts already done give the
                                    // typed views, and the root is cast last.
                                    return new DialogGarmevoBinding((RelativeLayout) rootView2, button, editText, linearLayout, relativeLayout, recyclerView, textView, (TextView) tx);
                                }
                                i = 2131364256;
                            } else {
                                i = 2131363973;
                            }
                        } else {
                            i = 2131363640;
                        }
                    } else {
                        i = 2131363320;
                    }
                } else {
                    i = 2131362877;
                }
            } else {
                i = 2131362235;
            }
        } else {
            i = 2131362002;
        }
        // For example, if rc2 is null after bn, ed, ll2 and mx2 are found, i holds the rc2 lookup
        // id and the message carries its resource name.
        String resourceName = rootView2.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
