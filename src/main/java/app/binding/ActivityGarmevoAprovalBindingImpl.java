/*
 * Binds an inflated screen layout to its base binding class purely by view ID, with no data
 * variables or observable fields. The public constructor passes the static ID table to
 * mapBindings, which fills a 64-entry array. The private constructor casts each slot to the view
 * type the base constructor expects at that argument position. Construction ends by marking the
 * binding dirty and requesting a rebind, and that rebind's executeBindings only clears the dirty
 * flag, because there are no expressions to evaluate.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.threesixty.common.customviews.RequestActionView;
import com.alrelio.threesixty.R;

public class ActivityGarmevoAprovalBindingImpl extends ActivityGarmevoAprovalBinding {

  /**
   * Null tells mapBindings that this layout binds no included sub-layouts.
   */
  private static final IncludedLayouts sIncludes = null;

  /**
   * Keys are view IDs and values are indexes into the array that mapBindings builds; a view whose
   * ID is not listed gets no slot from this table.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 63; the base constructor below indexes this array by slot, so reordering entries
    // here changes which view each base field gets.
    sViewsWithIds.put(2131363601, 1);
    sViewsWithIds.put(2131362631, 2);
    sViewsWithIds.put(2131363068, 3);
    sViewsWithIds.put(2131364256, 4);
    sViewsWithIds.put(2131362604, 5);
    sViewsWithIds.put(2131364713, 6);
    sViewsWithIds.put(2131364592, 7);
    sViewsWithIds.put(2131363544, 8);
    sViewsWithIds.put(2131363054, 9);
    sViewsWithIds.put(2131363609, 10);
    sViewsWithIds.put(2131363617, 11);
    sViewsWithIds.put(2131363292, 12);
    sViewsWithIds.put(2131364556, 13);
    sViewsWithIds.put(2131363470, 14);
    sViewsWithIds.put(2131363612, 15);
    sViewsWithIds.put(2131363865, 16);
    sViewsWithIds.put(2131364631, 17);
    sViewsWithIds.put(2131363055, 18);
    sViewsWithIds.put(2131364409, 19);
    sViewsWithIds.put(2131364559, 20);
    sViewsWithIds.put(2131363485, 21);
    sViewsWithIds.put(2131364406, 22);
    sViewsWithIds.put(2131364422, 23);
    sViewsWithIds.put(2131364423, 24);
    sViewsWithIds.put(2131363643, 25);
    sViewsWithIds.put(2131364292, 26);
    sViewsWithIds.put(2131363502, 27);
    sViewsWithIds.put(2131363960, 28);
    sViewsWithIds.put(2131362790, 29);
    sViewsWithIds.put(2131364178, 30);
    sViewsWithIds.put(2131363956, 31);
    sViewsWithIds.put(2131364285, 32);
    sViewsWithIds.put(2131364145, 33);
    sViewsWithIds.put(2131363924, 34);
    sViewsWithIds.put(2131364144, 35);
    sViewsWithIds.put(2131364644, 36);
    sViewsWithIds.put(2131364638, 37);
    sViewsWithIds.put(2131362756, 38);
    sViewsWithIds.put(2131362012, 39);
    sViewsWithIds.put(2131362039, 40);
    // From slot 41 on, the IDs are given through R.id rather than as literals; these slots feed
    // the base constructor's trailing arguments in plain slot order, 41 through 63.
    sViewsWithIds.put(R.id.btnSubmit, 41);
    sViewsWithIds.put(R.id.btnBack, 42);
    sViewsWithIds.put(R.id.coverImage, 43);
    sViewsWithIds.put(R.id.tvGetHelp, 44);
    sViewsWithIds.put(R.id.requestActionView, 45);
    sViewsWithIds.put(R.id.deviceDetailsDivider, 46);
    sViewsWithIds.put(R.id.deviceDetailsLayout, 47);
    sViewsWithIds.put(R.id.requestDetailsDivider, 48);
    sViewsWithIds.put(R.id.requestDetailsLayout, 49);
    sViewsWithIds.put(R.id.tvBrand, 50);
    sViewsWithIds.put(R.id.tvExpiryDate, 51);
    sViewsWithIds.put(R.id.tvGarmevoAmount, 52);
    sViewsWithIds.put(R.id.tvGarmevoAmountTitle, 53);
    sViewsWithIds.put(R.id.tvGarmevoReferenceId, 54);
    sViewsWithIds.put(R.id.tvOriginalAmount, 55);
    sViewsWithIds.put(R.id.tvOriginalAmountTitle, 56);
    sViewsWithIds.put(R.id.tvProductName, 57);
    sViewsWithIds.put(R.id.tvProductSubCategory, 58);
    sViewsWithIds.put(R.id.tvProductUniqueId, 59);
    sViewsWithIds.put(R.id.tvRequestedDate, 60);
    sViewsWithIds.put(R.id.tvSku, 61);
    sViewsWithIds.put(R.id.tvTitle, 62);
    sViewsWithIds.put(R.id.tvTradeInReferenceId, 63);
  }
  private final RelativeLayout rootLayout;
  /**
   * Starts at -1 (all bits set) so the binding already counts as pending before invalidateAll
   * runs; invalidateAll narrows it to bit 0 and executeBindings zeroes it.
   */
  private long dirtyFlags = -1;

  public ActivityGarmevoAprovalBindingImpl(final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 64 is the root slot plus the sixty-three IDs listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
  }

  /**
   * bindings[0] is the root; slots 1 to 63 hold the views listed in sViewsWithIds, or null where
   * the inflated tree has no view with that ID.
   */
  private ActivityGarmevoAprovalBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
    // handle. Arguments 1 to 40 read slots out of order: the first two take slots 39 and 40 as
    // Buttons, and the third takes slot 5 as an ImageView. Changing a slot number in the table
    // without changing the matching index here hands a different view to that base field, or fails
    // the cast.
    super(bindingComponent, root, 0
        , (Button) bindings[39]
        , (Button) bindings[40]
        , (ImageView) bindings[5]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[38]
        , (LinearLayout) bindings[29]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[18]
        , (LinearLayout) bindings[3]
        , (CircularProgressIndicator) bindings[12]
        , (RelativeLayout) bindings[14]
        , (RelativeLayout) bindings[21]
        , (RequestActionView) bindings[27]
        , (RelativeLayout) bindings[8]
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[10]
        , (RelativeLayout) bindings[15]
        , (RelativeLayout) bindings[11]
        , (RecyclerView) bindings[25]
        , (CircularProgressIndicator) bindings[16]
        , (TextView) bindings[34]
        , (TextView) bindings[31]
        , (TextView) bindings[28]
        , (TextView) bindings[22]
        , (TextView) bindings[19]
        , (TextView) bindings[23]
        , (TextView) bindings[24]
        , (TextView) bindings[35]
        , (TextView) bindings[33]
        , (TextView) bindings[13]
        , (TextView) bindings[30]
        , (TextView) bindings[20]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[17]
        , (TextView) bindings[32]
        , (TextView) bindings[37]
        , (TextView) bindings[26]
        , (TextView) bindings[36]
        , (View) bindings[6]
                , (Button) bindings[41]
                , (Button) bindings[42]
                , (Button) bindings[43]
                , (Button) bindings[44]
                , (Button) bindings[45]
                , (View) bindings[46]
                , (LinearLayout) bindings[47]
                , (View) bindings[48]
                , (LinearLayout) bindings[49]
                , (TextView) bindings[50]
                , (TextView) bindings[51]
                , (TextView) bindings[52]
                , (TextView) bindings[53]
                , (TextView) bindings[54]
                , (TextView) bindings[55]
                , (TextView) bindings[56]
                , (TextView) bindings[57]
                , (TextView) bindings[58]
                , (TextView) bindings[59]
                , (TextView) bindings[60]
                , (TextView) bindings[61]
                , (TextView) bindings[62]
                , (TextView) bindings[63]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's plain view tag once mapping is done; setRootTag then records this binding
    // on the root so it can be looked up from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind, so hasPendingBindings stays true
    // until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // dirtyFlags is only read and written while holding this binding's monitor, so a rebind
    // request from another thread cannot interleave with executeBindings clearing it.
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero value counts as pending, including the initial -1.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Nothing is stored; the call returns true for every id and value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With nothing to evaluate, a rebind pass only resets the flags to zero, after which
    // hasPendingBindings returns false.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
