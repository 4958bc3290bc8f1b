package gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.alrelio.threesixty.tradein.models.Banner;

import java.util.List;

/**
 * Pages of the promotion pager: one image a banner, its posted image or else its local one.
 */
public class BannerPagerAdapter extends RecyclerView.Adapter<BannerPagerAdapter.BannerHolder> {
	private final Context context;
	private final List<Banner> banners;
	private final RequestManager glideManager;
	private View.OnClickListener listener;

	public BannerPagerAdapter(Context context, List<Banner> banners, RequestManager glideManager) {
		this.context = context;
		this.banners = banners;
		this.glideManager = glideManager;
	}

	/** Hears a click on a banner page. */
	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	@NonNull
	@Override
	public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return new BannerHolder(imageView);
	}

	@Override
	public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
		Banner banner = banners.get(position);
		String image = banner.getPostImage() != null ? banner.getPostImage() : banner.getLocalImage();
		glideManager.load(image).into((ImageView) holder.itemView);
		holder.itemView.setOnClickListener(listener);
	}

	@Override
	public int getItemCount() {
		return banners == null ? 0 : banners.size();
	}

	static class BannerHolder extends RecyclerView.ViewHolder {
		BannerHolder(@NonNull View itemView) {
			super(itemView);
		}
	}
}
