/*
 * Binds one filter name into a BrandItemData row by hiding its image and accessory views and
 * setting the string as the row's name.
 */
package garmevo.ui;

import android.view.View;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.BrandItemData;

public class FilterItemHolder extends AbstractBetterViewHolder<String, BrandItemData> {

    public FilterItemHolder(BrandItemData binding) {
        super(binding);
    }

    @Override
    public void bind(String item, int position) {
        b.ivImage.setVisibility(View.GONE);
        b.accessoryView.setVisibility(View.GONE);
        b.tvName.setText(item);
    }
}
