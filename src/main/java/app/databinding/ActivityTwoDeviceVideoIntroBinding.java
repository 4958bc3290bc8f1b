package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityTwoDeviceVideoIntroBinding extends ViewDataBinding {
    public final Button btnStart;
    public final ShapeableImageView ivPlay;
    public final ImageView ivThumbnail;
    public final LinearLayout progressView;
    public final RecyclerView rvInstructions;
    public final TwoDeviceToolbarV2Binding toolbar;
    public final TextView tvInstructionTitle;
    public final TextView tvThumbnailInstruction;

    protected ActivityTwoDeviceVideoIntroBinding(Object _bindingComponent, View _root, Button btnStart, ShapeableImageView ivPlay, ImageView ivThumbnail, LinearLayout progressView, RecyclerView rvInstructions, TwoDeviceToolbarV2Binding toolbar, TextView tvInstructionTitle, TextView tvThumbnailInstruction) {
        super(_bindingComponent, _root, 0);
        this.btnStart = btnStart;
        this.ivPlay = ivPlay;
        this.ivThumbnail = ivThumbnail;
        this.progressView = progressView;
        this.rvInstructions = rvInstructions;
        this.toolbar = toolbar;
        this.tvInstructionTitle = tvInstructionTitle;
        this.tvThumbnailInstruction = tvThumbnailInstruction;
    }
}
