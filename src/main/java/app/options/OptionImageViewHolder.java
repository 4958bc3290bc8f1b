/*
 * Binds one Option to a multichoice checkbox row. It sets the label, chooses the check view's
 * visibility and the background from the layout style, chooses vertical padding from the layout
 * variant, and loads an icon through Glide. The style and variant are fixed at construction; the
 * variant passes through FallbackValue with -1 as its fallback.
 */
package app.options;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestManager;
import com.alrelio.threesixty.data.models.Option;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemMultichoiceCheckboxBinding;
import config.BuildFlags;
import app.util.FallbackValue;

public class OptionImageViewHolder extends AbstractBetterViewHolder<Option, ItemMultichoiceCheckboxBinding> {
    public static int LAYOUT = 2131558783;

    private final RequestManager imageLoader;
    private final Context context;
    private  int layoutStyle=-1;
    private int layoutVariant=-1;

    public OptionImageViewHolder(ItemMultichoiceCheckboxBinding viewDataBinding, RequestManager imageLoader, int layoutStyle, int layoutVariant) {
        super(viewDataBinding);
        this.context = viewDataBinding.getRoot().getContext();
        this.imageLoader = imageLoader;
        this.layoutStyle = layoutStyle;
        this.layoutVariant= FallbackValue.of(layoutVariant, -1).resolve();
    }

    @Override
    public void bind(Option option, int position) {
        binding.labelText.setText(option.getDisplayText());
        binding.indicatorView.setVisibility(View.GONE);
        // Style 4 shows the check view and leaves the background as it is; any other style hides
        // the check view and replaces the container background.
        if(layoutStyle==4)
            binding.checkView.setVisibility(View.VISIBLE);
        else {
            binding.checkView.setVisibility(View.GONE);
            binding.container.setBackground(ContextCompat.getDrawable(context, 2131231511));
        }
        binding.labelText.setTextColor(ContextCompat.getColorStateList(context, 2131101034));
        if (layoutVariant==21) {

            binding.container.setPadding(0,context.getResources().getDimensionPixelOffset(2131165184),0,context.getResources().getDimensionPixelOffset(2131165184));

        } else {
            binding.container.setPadding(0,context.getResources().getDimensionPixelOffset(2131165186),0,context.getResources().getDimensionPixelOffset(2131165186));

        }
        // bind never sets the container's selected state, so whatever set it before this call
        // decides whether the selected or the normal image URL is used.
        String url = binding.container.isSelected() ? option.getOptionsImageSelected() : option.getOptionsImage();
        if (!TextUtils.isEmpty(url)) {
            binding.iconImage.setVisibility(View.VISIBLE);
            imageLoader.load(url).placeholder(2131231314).error(2131231452).into(binding.iconImage);
            if (!BuildFlags.noImageTint)
                binding.iconImage.setColorFilter(ContextCompat.getColor(context, 2131099721), PorterDuff.Mode.MULTIPLY);

        } else {
            // Cancels any pending Glide request on this recycled view so that an earlier load
            // cannot overwrite the placeholder set next.
            imageLoader.clear(binding.iconImage);
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, 2131231314));
        }
    }

    public ItemMultichoiceCheckboxBinding getBinding() {
        return binding;
    }
}
