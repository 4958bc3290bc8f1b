/*
 * Casts the slots of a 36-entry mapBindings array onto the constructor of AbstractProfileBinding
 * and keeps the RelativeLayout root in a field of its own. The ID table decides which view lands
 * in which slot, and each base constructor argument reads one fixed slot. The binding starts dirty
 * and requests a rebind. executeBindings then only clears the flag, so after that pass
 * hasPendingBindings returns false until invalidateAll is called again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Profile header binding with thirty-five mapped views and no variables; job_list_item uses it too.
 */
public class ProfileHeaderBinding extends AbstractProfileBinding {

  private static final IncludedLayouts sIncludes = null;

  /**
   * A view listed here but missing from the inflated tree leaves its slot null, and the base field
   * for that slot receives null.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 21; two ID values here also occur in ItemGarmevoBindingImpl, but each layout numbers its
    // own slots.
    sViewsWithIds.put(2131363510, 1);
    sViewsWithIds.put(2131362900, 2);
    sViewsWithIds.put(2131364463, 3);
    sViewsWithIds.put(2131364591, 4);
    sViewsWithIds.put(2131362797, 5);
    sViewsWithIds.put(2131364525, 6);
    sViewsWithIds.put(2131364451, 7);
    sViewsWithIds.put(2131364426, 8);
    sViewsWithIds.put(2131364579, 9);
    sViewsWithIds.put(2131364544, 10);
    sViewsWithIds.put(2131364563, 11);
    sViewsWithIds.put(2131364564, 12);
    sViewsWithIds.put(2131364520, 13);
    sViewsWithIds.put(2131364611, 14);
    sViewsWithIds.put(2131362937, 15);
    sViewsWithIds.put(2131364321, 16);
    sViewsWithIds.put(2131364475, 17);
    sViewsWithIds.put(2131364448, 18);
    sViewsWithIds.put(2131362609, 19);
    sViewsWithIds.put(2131363483, 20);
    sViewsWithIds.put(2131362613, 21);
    // Slots 22 to 35: the job list row views of job_list_item.
    sViewsWithIds.put(com.alrelio.threesixty.R.id.selectCheckbox, 22);
    sViewsWithIds.put(com.alrelio.threesixty.R.id.customerMobileText, 23);
    sViewsWithIds.put(com.alrelio.threesixty.R.id.jobNumberText, 24);
    sViewsWithIds.put(com.alrelio.threesixty.R.id.elsButton, 25);
    sViewsWithIds.put(com.alrelio.threesixty.R.id.imeiOneText, 26);
    sViewsWithIds.put(com.alrelio.threesixty.R.id.imeiTwoText, 27);
    sViewsWithIds.put(com.alrelio.threesixty.R.id.createdOnText, 28);
    sViewsWithIds.put(com.alrelio.threesixty.R.id.estimateAmountText, 29);
    sViewsWithIds.put(com.alrelio.threesixty.R.id.revisedAmountText, 30);
    sViewsWithIds.put(com.alrelio.threesixty.R.id.outcomeLayout, 31);
    sViewsWithIds.put(com.alrelio.threesixty.R.id.outcomeOne, 32);
    sViewsWithIds.put(com.alrelio.threesixty.R.id.outcomeTwo, 33);
    sViewsWithIds.put(com.alrelio.threesixty.R.id.outcomeThree, 34);
    sViewsWithIds.put(com.alrelio.threesixty.R.id.button_positive, 35);
  }
  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1;

  public ProfileHeaderBinding(final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Array size 36 covers the root plus thirty-five slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
  }

  private ProfileHeaderBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slots 1 to 21 are passed in permuted order: the first two arguments are slots 19 and 21 as
    // ImageViews, and the third is slot 15 as a LinearLayout. Slots 22 to 35 follow in table
    // order, with slots 25 and 35 cast to Button. A slot moved in the table must be moved here
    // too.
    super(bindingComponent, root, 0
        , (ImageView) bindings[19]
        , (ImageView) bindings[21]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[2]
        , (RelativeLayout) bindings[20]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[16]
        , (TextView) bindings[8]
        , (TextView) bindings[18]
        , (TextView) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[17]
        , (TextView) bindings[13]
        , (TextView) bindings[6]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[9]
        , (TextView) bindings[4]
        , (TextView) bindings[14]
        , (ImageView) bindings[22]
        , (TextView) bindings[23]
        , (TextView) bindings[24]
        , (Button) bindings[25]
        , (TextView) bindings[26]
        , (TextView) bindings[27]
        , (TextView) bindings[28]
        , (TextView) bindings[29]
        , (TextView) bindings[30]
        , (LinearLayout) bindings[31]
        , (TextView) bindings[32]
        , (TextView) bindings[33]
        , (TextView) bindings[34]
        , (Button) bindings[35]
        );
    // Slot 0 is the root; the cast requires the layout's root to be a RelativeLayout.
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then records this binding on the root so it can be
    // found from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Written under this binding's monitor so that this write and the reset in executeBindings do
    // not interleave across threads.
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Nothing is stored; every id and value is reported as accepted.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields were registered (the 0 in the super call), so there is never a field change
    // to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    // With nothing to evaluate, a rebind pass reduces to clearing the flags.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
