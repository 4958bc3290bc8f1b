/*
 * Abstract data-binding base that holds three views of one screen: a container, a circular
 * progress indicator and a list. A subclass looks these views up and passes them to the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ActivityChooseCounterBinding extends ViewDataBinding
{
  @NonNull
  public final LinearLayout contentContainer;
  @NonNull
  public final CircularProgressIndicator progressIndicator;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each view argument is stored unchanged in its final field, and the sdk int is handed to the
   * base class.
   */
  protected ActivityChooseCounterBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _sdkInt, @NonNull LinearLayout _contentContainer,
      @NonNull CircularProgressIndicator _progressIndicator, @NonNull RecyclerView _recyclerView) {
    super(_bindingComponent, _root, _sdkInt);
    this.contentContainer = _contentContainer;
    this.progressIndicator = _progressIndicator;
    this.recyclerView = _recyclerView;
  }
}
