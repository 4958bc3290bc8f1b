/*
 * Collects the views of a RelativeLayout-rooted layout, including Material and custom widgets,
 * into typed superclass fields; the layout has no bound variables. mapBindings fills a 30-slot
 * array from the static id table. The private constructor casts each slot to the type the
 * superclass expects and then schedules a first binding pass. The only per-instance state besides
 * the root is a dirty flag guarded by the instance lock, which invalidateAll sets and
 * executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.threesixty.common.customviews.RequestActionView;
import com.alrelio.threesixty.common.customviews.VerticalSwipeRefresh;

public class FragmentGarmevoDashboardBinding extends DashboardBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // sIncludes is null, so no included layouts take part in the mapping.
    sIncludes = null;
    // Each entry maps a view id to its slot; slots run 1 to 29, with 0 held for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363601, 1);
    sViewsWithIds.put(2131362607, 2);
    sViewsWithIds.put(2131364725, 3);
    sViewsWithIds.put(2131363422, 4);
    sViewsWithIds.put(2131363516, 5);
    sViewsWithIds.put(2131362828, 6);
    sViewsWithIds.put(2131362852, 7);
    sViewsWithIds.put(2131364102, 8);
    sViewsWithIds.put(2131363358, 9);
    sViewsWithIds.put(2131362212, 10);
    sViewsWithIds.put(2131362598, 11);
    sViewsWithIds.put(2131362601, 12);
    sViewsWithIds.put(2131363600, 13);
    sViewsWithIds.put(2131364609, 14);
    sViewsWithIds.put(2131363048, 15);
    sViewsWithIds.put(2131363054, 16);
    sViewsWithIds.put(2131363579, 17);
    sViewsWithIds.put(2131363615, 18);
    sViewsWithIds.put(2131363292, 19);
    sViewsWithIds.put(2131364175, 20);
    sViewsWithIds.put(2131364555, 21);
    sViewsWithIds.put(2131363542, 22);
    sViewsWithIds.put(2131363613, 23);
    sViewsWithIds.put(2131363185, 24);
    sViewsWithIds.put(2131364483, 25);
    sViewsWithIds.put(2131363619, 26);
    sViewsWithIds.put(2131363621, 27);
    sViewsWithIds.put(2131362610, 28);
    sViewsWithIds.put(2131362286, 29);
  }
  /**
   * All bits are set until the constructor's invalidateAll sets the value to 1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout rootLayout;

  public FragmentGarmevoDashboardBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 30 slots: the root plus the 29 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  private FragmentGarmevoDashboardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the real widget class in the layout or it throws ClassCastException:
    // slots 26 and 27 must be RequestActionView instances, slot 3 a VerticalSwipeRefresh, and
    // bindings[15] is passed only as a plain View while slot 16 is cast to LinearLayout.
    super(bindingComponent, root, 0
        , (EditText) bindings[10]
        , (FloatingActionButton) bindings[29]
        , (ImageButton) bindings[11]
        , (ImageButton) bindings[12]
        , (ImageView) bindings[2]
        , (ImageView) bindings[28]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (View) bindings[15]
        , (LinearLayout) bindings[16]
        , (CircularProgressIndicator) bindings[24]
        , (CircularProgressIndicator) bindings[19]
        , (RelativeLayout) bindings[9]
        , (RelativeLayout) bindings[5]
        , (RelativeLayout) bindings[22]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[17]
        , (RelativeLayout) bindings[13]
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[23]
        , (RelativeLayout) bindings[18]
        , (RequestActionView) bindings[26]
        , (RequestActionView) bindings[27]
        , (TextView) bindings[8]
        , (TextView) bindings[25]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[14]
        , (VerticalSwipeRefresh) bindings[3]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag after mapping; setRootTag then ties the root to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules a pass that does nothing but clear the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag, since there are no variable bits.
        mDirtyFlags = 0b1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Checked under the lock, so a flag set by invalidateAll on another thread is seen here.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable is ignored and the call returns true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Marks the binding clean; no views are written.
      mDirtyFlags = 0;
    }
  }
}
