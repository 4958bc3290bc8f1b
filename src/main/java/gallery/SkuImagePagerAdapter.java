/*
 * Pages through a list of SKU images, inflating one sku_image_item view per page and loading its
 * URL into it with Glide behind a placeholder. The inflated view is itself the page key returned
 * from instantiateItem, so isViewFromObject compares by identity and destroyItem removes that same
 * view.
 */
package gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.dmi.model.SkuImages;

import java.util.List;

public class SkuImagePagerAdapter extends PagerAdapter{
	private final RequestManager glideManager;
	private final LayoutInflater inflater;
	private final List<SkuImages> images;

	public SkuImagePagerAdapter(Context context, RequestManager glideManager, List<SkuImages> images) {
		this.glideManager = glideManager;
		// Held by reference, so getCount reports the list's current size.
		this.images = images;

		inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		String imagePath = images.get(position).getImageUrl();

		View itemView = inflater.inflate(R.layout.sku_image_item, container,
			false);

		ImageView imageView = itemView.findViewById(R.id.sku_image_item);
		glideManager.load(imagePath)
			.placeholder(R.drawable.img_placeholder)
			.into(imageView);

		container.addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast expects the layout root to be a LinearLayout; any other root type would throw
		// ClassCastException here.
		container.removeView((LinearLayout) object);

	}
}
