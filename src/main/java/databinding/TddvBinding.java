package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MainScreenBindingBase;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class TddvBinding extends ViewDataBinding {
    public final Button btnStart;
    public final ImageView ivThumbnail;
    public final MainScreenBindingBase toolbar;
    public final ProgressBar progressView;
    public final RecyclerView rvInstructions;
    public final TextView tvThumbnailInstruction;
    public final View ivPlay;
    public final View tvInstructionTitle;

    protected TddvBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnStart, ImageView ivThumbnail, MainScreenBindingBase toolbar, ProgressBar progressView, RecyclerView rvInstructions, TextView tvThumbnailInstruction, View ivPlay, View tvInstructionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
        this.ivThumbnail = ivThumbnail;
        this.toolbar = toolbar;
        this.progressView = progressView;
        this.rvInstructions = rvInstructions;
        this.tvThumbnailInstruction = tvThumbnailInstruction;
        this.ivPlay = ivPlay;
        this.tvInstructionTitle = tvInstructionTitle;
    }
}
