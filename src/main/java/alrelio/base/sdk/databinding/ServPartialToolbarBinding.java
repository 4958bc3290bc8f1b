package alrelio.base.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutRes;

/**
 * Abstract base for the toolbar layout's binding; each view field is handed in by the concrete
 * subclass, which is never this class itself.
 */
public abstract class ServPartialToolbarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llToolbarTextContainer;

  @NonNull
  public final Toolbar tbBaseToolbar;

  @NonNull
  public final TextView tvToolbarSubTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  public ServPartialToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llToolbarTextContainer, Toolbar tbBaseToolbar, TextView tvToolbarSubTitle,
      TextView tvToolbarTitle) {
    // The local field count goes to the base class unchanged, and it must match the generated
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final and assigned only here, so they stay fixed for the binding's lifetime.
    this.llToolbarTextContainer = llToolbarTextContainer;
    this.tbBaseToolbar = tbBaseToolbar;
    this.tvToolbarSubTitle = tvToolbarSubTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * This method binds the specified {@code view}.
   * @param view The view passed by the developer.
   * @return Returns the binding.
   */
  @NonNull
  public static ServPartialToolbarBinding bind(@NonNull View view) {
    // Passes the process-wide default component from DataBindingUtil, which can be null when none
    // was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method inflates a view with  {@link LayoutRes}
   * @param inflater The inflater for the {@link LayoutRes}
   * @return Returns the inflated binding.
   */
  @NonNull
  public static ServPartialToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServPartialToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)
   * } instead.
   * @param bindingComponent The binding component passed by the developer.
   * @param view The view passed by the developer.
   * @return Returns the binding.
   */
  @Deprecated
  public static ServPartialToolbarBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the result of the base bind for servPartialToolbar, so the view must come from that
    // layout or the cast fails.
    return (ServPartialToolbarBinding)bind(bindingComponent, view, LayoutRes.servPartialToolbar);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)
   * } instead.
   * @param inflater The inflater for the {@link LayoutRes}
   * @param bindingComponent The binding component passed by the developer.
   * @param root The root for the layoutRes
   * @param attachToRoot Whether to attach the view to the root
   * @return Returns the inflated binding.
   */
  @Deprecated
  @NonNull
  public static ServPartialToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast assumes inflateInternal built a binding for servPartialToolbar; using another
    // layout id here would fail at runtime with a ClassCastException.
    return (ServPartialToolbarBinding)inflateInternal(inflater, LayoutRes.servPartialToolbar, root, attachToRoot, bindingComponent);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)
   * } instead.
   * @param inflater The inflater for the {@link LayoutRes}
   * @param bindingComponent The binding component passed by the developer.
   * @return Returns the inflated binding.
   */
  @Deprecated
  @NonNull
  public static ServPartialToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false returns a detached view; since there is no parent, its
    // root layout parameters are not applied until it is added to one.
    return (ServPartialToolbarBinding)inflateInternal(inflater, LayoutRes.servPartialToolbar, null, false, bindingComponent);
  }
}
