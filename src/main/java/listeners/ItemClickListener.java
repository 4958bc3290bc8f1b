package listeners;

import android.view.View;

/**
 * Told when a product row of a list is tapped, with the row's item and position.
 */
public interface ItemClickListener {
    void onProductClick(View view, Object item, int position);
}
