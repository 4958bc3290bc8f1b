/*
 * Concrete binding, despite its name, for a banner layout of six identified views under a
 * RelativeLayout root. mapBindings gathers the views into seven slots, the private constructor
 * casts them and passes them to the base type, and the last two Buttons trail the other arguments.
 * A one-bit dirty flag tracks pending work that executeBindings clears, since nothing is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;
import com.alrelio.threesixty.R;

public class VideoBannerBinding extends VideoBannerBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    // Each id maps to its slot in the bindings array; slot 0 is the root, so indices start at 1
    // and must stay below the count of 7 passed to mapBindings.
    VIEW_IDS.put(R.id.video_banner_card, 1);
    VIEW_IDS.put(R.id.rel_video_banner, 2);
    VIEW_IDS.put(R.id.btn_got_it, 3);
    VIEW_IDS.put(R.id.vv_app_banner, 4);
    VIEW_IDS.put(R.id.btnBack, 5);
    VIEW_IDS.put(R.id.btnDownload, 6);
  }

  /**
   * -1 keeps the binding dirty until the constructor's invalidateAll sets the value to 1.
   */
  private long dirtyFlags = -1;

  public VideoBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
  }

  private VideoBannerBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slot 3 (btn_got_it) is the first view argument and slot 0, the root, is the fifth. btnBack
    // and btnDownload, at slots 5 and 6, come last.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[3],
        (android.widget.ImageView) bindings[2],
        (android.widget.RelativeLayout) bindings[1],
        (android.widget.VideoView) bindings[4],
        (android.widget.RelativeLayout) bindings[0]
                , (Button) bindings[5]
                , (Button) bindings[6]);

    // overlayLayout's mapping tag is cleared before setRootTag records this binding on the root.
    this.overlayLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the single dirty bit, then schedules the rebind rather than running it inline.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True until executeBindings resets the flag to 0.
      if (dirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable is kept, and every id returns true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so a rebind only marks the binding clean.
      this.dirtyFlags = 0;
    }
  }

}
