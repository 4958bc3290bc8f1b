package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class CrackScreenIntroBinding extends ViewDataBinding {
    public final Button btnStart;
    public final ProgressBar imgLoader;
    public final ImageView mirrorMainImage;
    public final TextView tvLoading;
    public final RecyclerView recyclerView;
    public final TextView textScreenName;

    protected CrackScreenIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnStart, ProgressBar imgLoader, ImageView mirrorMainImage, TextView tvLoading, RecyclerView recyclerView, TextView textScreenName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
        this.imgLoader = imgLoader;
        this.mirrorMainImage = mirrorMainImage;
        this.tvLoading = tvLoading;
        this.recyclerView = recyclerView;
        this.textScreenName = textScreenName;
    }
}
