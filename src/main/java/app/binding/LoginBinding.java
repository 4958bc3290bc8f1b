/*
 * Binds a form layout with a RelativeLayout root to typed superclass fields; the layout holds edit
 * fields, an auto-complete text field, a check box, buttons and labels, and has no variables.
 * mapBindings fills 28 slots from the static table, and the private constructor casts them in the
 * superclass's parameter order. A dirty flag under the instance lock tracks whether the first pass
 * has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoginBinding extends LoginActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts; every slot comes from sViewsWithIds.
    sIncludes = null;
    // Ids map to slots 1 to 27, with slot 0 kept for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363853, 1);
    sViewsWithIds.put(2131364104, 2);
    sViewsWithIds.put(2131364103, 3);
    sViewsWithIds.put(2131364570, 4);
    sViewsWithIds.put(2131362957, 5);
    sViewsWithIds.put(2131362644, 6);
    sViewsWithIds.put(2131362652, 7);
    sViewsWithIds.put(2131364301, 8);
    sViewsWithIds.put(2131363952, 9);
    sViewsWithIds.put(2131362841, 10);
    sViewsWithIds.put(2131362239, 11);
    sViewsWithIds.put(2131364494, 12);
    sViewsWithIds.put(2131362229, 13);
    sViewsWithIds.put(2131362676, 14);
    sViewsWithIds.put(2131364077, 15);
    sViewsWithIds.put(2131364022, 16);
    sViewsWithIds.put(2131362840, 17);
    sViewsWithIds.put(2131364013, 18);
    sViewsWithIds.put(2131362218, 19);
    sViewsWithIds.put(2131362907, 20);
    sViewsWithIds.put(2131362071, 21);
    sViewsWithIds.put(2131364262, 22);
    sViewsWithIds.put(2131362839, 23);
    sViewsWithIds.put(2131362002, 24);
    sViewsWithIds.put(2131361999, 25);
    sViewsWithIds.put(2131361971, 26);
    sViewsWithIds.put(2131361972, 27);
  }
  /**
   * Every bit is set until invalidateAll in the constructor sets the value to 1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout rootLayout;

  public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 28 slots: the root plus 27 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass parameters: slots 26 and 27 come first as TextViews, then 25
    // and 24 as Buttons; bindings[11] must be an AppCompatAutoCompleteTextView, while bindings[8]
    // is typed only as View.
    super(bindingComponent, root, 0
        , (TextView) bindings[26]
        , (TextView) bindings[27]
        , (Button) bindings[25]
        , (Button) bindings[24]
        , (CheckBox) bindings[21]
        , (EditText) bindings[19]
        , (EditText) bindings[13]
        , (AppCompatAutoCompleteTextView) bindings[11]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[14]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[23]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[20]
        , (TextView) bindings[1]
        , (TextView) bindings[9]
        , (TextView) bindings[18]
        , (TextView) bindings[16]
        , (TextView) bindings[15]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[12]
        , (TextView) bindings[4]
        , (TextView) bindings[22]
        , (View) bindings[8]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag once mapping is done; setRootTag then associates the root with this
    // binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used, since there are no variables or observed fields.
        mDirtyFlags = 0b1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock used by invalidateAll and executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and value without storing anything, and returns true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change is reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The pass writes no views and only resets the flag to clean.
      mDirtyFlags = 0;
    }
  }
}
