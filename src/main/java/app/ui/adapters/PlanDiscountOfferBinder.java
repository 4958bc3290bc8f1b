/*
 * View holder that shows one PlanDiscountOffers item: bind() sets fixed padding, picks the
 * home-page or list text by the mode fixed at construction, and loads the same drawable through
 * Glide for every item.
 */
package app.ui.adapters;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import android.content.Context;
import android.text.TextUtils;
import app.binding.SubCategoryItemData;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.alrelio.threesixty.data.models.PlanDiscountOffers;

public class PlanDiscountOfferBinder extends AbstractBetterViewHolder<PlanDiscountOffers, SubCategoryItemData> {

    private final boolean homePageMode;
    private final Context context;

    public PlanDiscountOfferBinder(SubCategoryItemData binding, boolean homePageMode) {
        super(binding);
        this.homePageMode = homePageMode;
        this.context = binding.getRoot().getContext();
    }

    @Override
    public void bind(PlanDiscountOffers planDiscountOffers, int position) {
        // 8dp vertical and 24dp horizontal padding, converted to pixels for the current screen
        // density on every bind.
        int topPadding = AppUtils.dpToPx(8, context);
        int leftPadding = AppUtils.dpToPx(24, context);
        binding.container.setPadding(leftPadding, topPadding, leftPadding, topPadding);

        // home page and offer list show different texts
        CharSequence content;
        if (homePageMode) {
            // TextUtils.isEmpty is true for null or zero length, so a missing text becomes an
            // empty string and clears any text left in the view by an earlier bind.
            if (!TextUtils.isEmpty(planDiscountOffers.homePageDisplayContent()))
                content = planDiscountOffers.homePageDisplayContent();
            else
                content = "";


        } else {
            if (!TextUtils.isEmpty(planDiscountOffers.offerItemDisplayContent()))
                content = planDiscountOffers.offerItemDisplayContent();
            else
                content = "";

        }
        binding.contentText.setText(content);

        Glide.with(binding.getRoot())
                .load(2131231239)
                .into(binding.imageView);

    }
}
