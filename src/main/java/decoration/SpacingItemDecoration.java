package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces a list's rows: the spacing is a dimension, and the given insets setter places it on the
 * sides it chooses of each row's rect.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /** Sets the insets of one row from the spacing in pixels. */
    public interface InsetsSetter {
        void apply(Rect outRect, int spacing);
    }

    private final int spacing;
    private final InsetsSetter setter;

    public SpacingItemDecoration(Context context, int spacingDimenRes, InsetsSetter setter) {
        this.spacing = context.getResources().getDimensionPixelSize(spacingDimenRes);
        this.setter = setter;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        setter.apply(outRect, spacing);
    }
}
