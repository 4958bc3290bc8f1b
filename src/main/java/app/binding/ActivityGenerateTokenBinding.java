/*
 * Holds nine views of a screen as public final fields, so callers reach each view by field without
 * lookups. A subclass finds the views and passes them to the protected constructor, together with
 * the binding component, root view and local field count. The constructor hands those three to
 * ViewDataBinding and stores the views unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGenerateTokenBinding extends ViewDataBinding {

    @NonNull
        public final Button buttonBack;
    @NonNull
        public final Button buttonNext;
    @NonNull
        public final Button buttonClose;
    @NonNull
        public final ImageView playlistItemDetailCover;
    @NonNull
        public final LinearLayout container;
    @NonNull
        public final TextView playlistItemDetailTitle;
    @NonNull
        public final TextView playlistItemDetailSubtitle;
    @NonNull
        public final TextView playlistItemDetailCount;
    @NonNull
        public final TextView playlistItemDetailTime;
    /**
     * Order matters: three Buttons and four TextViews sit next to each other, so swapping two
     * compiles yet puts a view in the wrong field. Each argument is stored as given, with no null
     * check.
     */
    protected ActivityGenerateTokenBinding(Object bindingComponent, View root, int localFieldCount
        , Button buttonBack
        , Button buttonNext
        , Button buttonClose
        , ImageView playlistItemDetailCover
        , LinearLayout container
        , TextView playlistItemDetailTitle
        , TextView playlistItemDetailSubtitle
        , TextView playlistItemDetailCount
        , TextView playlistItemDetailTime
        ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonBack = buttonBack;
        this.buttonNext = buttonNext;
        this.buttonClose = buttonClose;
        this.playlistItemDetailCover = playlistItemDetailCover;
        this.container = container;
        this.playlistItemDetailTitle = playlistItemDetailTitle;
        this.playlistItemDetailSubtitle = playlistItemDetailSubtitle;
        this.playlistItemDetailCount = playlistItemDetailCount;
        this.playlistItemDetailTime = playlistItemDetailTime;
    }
}
