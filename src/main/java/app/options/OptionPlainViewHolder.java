/*
 * Binds one Option to the same multichoice checkbox row as a plain item: the label text, vertical
 * padding chosen by the option type, and an icon loaded through Glide from the option's image URL.
 * Unlike the image holder, it never reads the selection state and leaves the check view and
 * background untouched. It tints the icon only when one of three build flags is set.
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

public class OptionPlainViewHolder extends AbstractBetterViewHolder<Option, ItemMultichoiceCheckboxBinding> {
    public static int LAYOUT = 2131558783;

    private final RequestManager imageLoader;
    private final Context context;
    private final int optionType;

    public OptionPlainViewHolder(ItemMultichoiceCheckboxBinding viewDataBinding, RequestManager imageLoader, int optionType) {
        super(viewDataBinding);
        this.imageLoader = imageLoader;
        this.context = viewDataBinding.getRoot().getContext();
        this.optionType = FallbackValue.of(optionType, -1).resolve();
    }

    @Override
    public void bind(Option option, int position) {
        binding.labelText.setText(option.getDisplayText());
        // Type 21 takes one padding dimension for top and bottom; any other value takes another.
        if (optionType==21) {

            binding.container.setPadding(0,context.getResources().getDimensionPixelOffset(2131165234),0,context.getResources().getDimensionPixelOffset(2131165234));

        } else {
            binding.container.setPadding(0,context.getResources().getDimensionPixelOffset(2131165186),0,context.getResources().getDimensionPixelOffset(2131165186));

        }
        String url = option.getOptionsImage();
        if (!TextUtils.isEmpty(url)) {
            binding.iconImage.setVisibility(View.VISIBLE);
            imageLoader.load(url).placeholder(2131231314).error(2131231452).into(binding.iconImage);
            if (BuildFlags.tintVariantPrimary || BuildFlags.tintVariantSecondary || BuildFlags.tintVariantTertiary)
                binding.iconImage.setColorFilter(ContextCompat.getColor(context, 2131099721), PorterDuff.Mode.MULTIPLY);

        } else {
            // With no URL, any earlier Glide request on this recycled view is cleared before the
            // placeholder is set, so a late load cannot replace it.
            imageLoader.clear(binding.iconImage);
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, 2131231314));
        }
    }

    public ItemMultichoiceCheckboxBinding getBinding() {
        return binding;
    }
}
