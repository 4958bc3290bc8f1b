package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.R;

/**
 * Binds layout activity_otp: each view is found by its id.
 */
public class ActivityOtpBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.resendButton, 1);
        sViewsWithIds.put(R.id.errorView, 2);
        sViewsWithIds.put(R.id.otpLayout, 3);
        sViewsWithIds.put(R.id.resendLayout, 4);
        sViewsWithIds.put(R.id.countdownText, 5);
        sViewsWithIds.put(R.id.messageText, 6);
        sViewsWithIds.put(R.id.otpDigit1, 7);
        sViewsWithIds.put(R.id.otpDigit2, 8);
        sViewsWithIds.put(R.id.otpDigit3, 9);
        sViewsWithIds.put(R.id.otpDigit4, 10);
        sViewsWithIds.put(R.id.otpDigit5, 11);
        sViewsWithIds.put(R.id.otpDigit6, 12);
        sViewsWithIds.put(R.id.otpSentText, 13);
        sViewsWithIds.put(R.id.digitLine1, 14);
        sViewsWithIds.put(R.id.digitLine2, 15);
        sViewsWithIds.put(R.id.digitLine3, 16);
        sViewsWithIds.put(R.id.digitLine4, 17);
        sViewsWithIds.put(R.id.digitLine5, 18);
        sViewsWithIds.put(R.id.digitLine6, 19);
    }

    public final Button resendButton;
    public final LinearLayout errorView;
    public final LinearLayout otpLayout;
    public final LinearLayout resendLayout;
    public final TextView countdownText;
    public final TextView messageText;
    public final EditText otpDigit1;
    public final EditText otpDigit2;
    public final EditText otpDigit3;
    public final EditText otpDigit4;
    public final EditText otpDigit5;
    public final EditText otpDigit6;
    public final TextView otpSentText;
    public final View digitLine1;
    public final View digitLine2;
    public final View digitLine3;
    public final View digitLine4;
    public final View digitLine5;
    public final View digitLine6;

    private long mDirtyFlags = -1;

    public ActivityOtpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.resendButton = (Button) bindings[1];
        this.errorView = (LinearLayout) bindings[2];
        this.otpLayout = (LinearLayout) bindings[3];
        this.resendLayout = (LinearLayout) bindings[4];
        this.countdownText = (TextView) bindings[5];
        this.messageText = (TextView) bindings[6];
        this.otpDigit1 = (EditText) bindings[7];
        this.otpDigit2 = (EditText) bindings[8];
        this.otpDigit3 = (EditText) bindings[9];
        this.otpDigit4 = (EditText) bindings[10];
        this.otpDigit5 = (EditText) bindings[11];
        this.otpDigit6 = (EditText) bindings[12];
        this.otpSentText = (TextView) bindings[13];
        this.digitLine1 = (View) bindings[14];
        this.digitLine2 = (View) bindings[15];
        this.digitLine3 = (View) bindings[16];
        this.digitLine4 = (View) bindings[17];
        this.digitLine5 = (View) bindings[18];
        this.digitLine6 = (View) bindings[19];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
