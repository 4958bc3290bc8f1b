/*
 * Resolves the child views of a RelativeLayout root into array slots through a static id table,
 * then hands them, typed, to the superclass in its parameter order. Numeric ids and R.id constants
 * in the table work the same way: each is one key that mapBindings looks up. Apart from the root
 * reference, the only per-instance state is a dirty flag, which invalidateAll sets and
 * executeBindings clears under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alrelio.threesixty.R;

/**
 * Binding for a layout with no variables. It passes its 20 child views to the superclass.
 */
public class ContactInfoBinding extends ActivityContactInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Without included layouts, only sViewsWithIds decides which view lands in which slot.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so these 20 ids fill slots 1 to 20 of the bindings array.
    sViewsWithIds.put(2131363501, 1);
    sViewsWithIds.put(2131364379, 2);
    sViewsWithIds.put(2131362024, 3);
    sViewsWithIds.put(2131363488, 4);
    sViewsWithIds.put(2131364678, 5);
    sViewsWithIds.put(2131362987, 6);
    sViewsWithIds.put(2131364397, 7);
    sViewsWithIds.put(2131362253, 8);
    sViewsWithIds.put(2131363505, 9);
    sViewsWithIds.put(2131364385, 10);
    sViewsWithIds.put(2131362074, 11);
    sViewsWithIds.put(2131364320, 12);
    sViewsWithIds.put(2131362046, 13);
    sViewsWithIds.put(R.id.consentCheckLayout, 14);
    sViewsWithIds.put(R.id.consentLayout, 15);
    sViewsWithIds.put(R.id.consentText, 16);
    sViewsWithIds.put(R.id.contactConsentText, 17);
    sViewsWithIds.put(R.id.contactInfoLayout, 18);
    sViewsWithIds.put(R.id.submitButton, 19);
    sViewsWithIds.put(R.id.submitConsentButton, 20);
  }
  /**
   * Every bit is set until invalidateAll in the constructor narrows the value to 1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout rootLayout;

  public ContactInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 21 must stay one above the highest slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private ContactInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass's parameters, not the slots: bindings[3] comes first as a
    // Button, bindings[5] is typed only as View, and slots 14 to 20, keyed by R.id constants, are
    // passed last.
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (Button) bindings[13]
        , (CheckBox) bindings[11]
        , (EditText) bindings[8]
        , (LinearLayout) bindings[6]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[9]
        , (TextView) bindings[2]
        , (TextView) bindings[10]
        , (TextView) bindings[7]
        , (TextView) bindings[12]
        , (View) bindings[5]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (LinearLayout) bindings[18]
                , (Button) bindings[19]
                , (Button) bindings[20]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag after mapping; setRootTag then links the root to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // hasPendingBindings stays true until the scheduled executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag used, since there are no variables.
        mDirtyFlags = 0b1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flag under the same lock that invalidateAll and executeBindings write it with.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores both the id and the value; there are no variables to set, yet every call returns
    // true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields nothing is observed, so no change is reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view is updated here; the pass only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
