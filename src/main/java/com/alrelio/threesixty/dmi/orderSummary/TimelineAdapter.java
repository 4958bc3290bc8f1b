/*
 * Binds one TimelineDetail to a timeline row: its title and description, an optional action link
 * and button, an icon picked from the status, and dividers chosen by the row's position. The total
 * row count is fixed in the constructor and drives the last-row and single-row rules. When an
 * action text is empty, its view is hidden and its listener is swapped for a no-op, so a recycled
 * row does not keep the previous item's handler.
 */
package com.alrelio.threesixty.dmi.orderSummary;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.dmi.model.TimelineDetail;

import app.binding.ActionRowBinding;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
public class TimelineAdapter extends AbstractBetterViewHolder<TimelineDetail, ActionRowBinding> {

    /**
     * Total rows in the list, the same for every holder built by
     * OrderSummaryActivity.createAdapter.
     */
    private final int itemCount;

    protected TimelineAdapter(ActionRowBinding binding, int itemCount) {
        super(binding);
        this.itemCount = itemCount;
    }

    @Override
    public void bind(TimelineDetail item, int position) {
        binding.valueText.setText(item.getGroupName());
        binding.subtitleText.setText(item.getGroupDescription());
        // An action text with a null runnable still shows the link, but clicking it does nothing.
        if (!TextUtils.isEmpty(item.getGroupActionText())) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(item.getGroupActionText());
            if (item.getGroupAction() != null) {
                binding.titleText.setOnClickListener(v -> runGroupAction(item, v));
            } else {
                binding.titleText.setOnClickListener(TimelineAdapter::onNoActionClick);
            }
        } else {
            binding.titleText.setVisibility(View.GONE);
            binding.titleText.setOnClickListener(TimelineAdapter::onHiddenActionClick);
        }
        if (!TextUtils.isEmpty(item.getGroupButtonText())) {
            binding.button.setVisibility(View.VISIBLE);
            binding.button.setText(item.getGroupButtonText());
            if (item.getGroupButtonAction() != null) {
                binding.button.setOnClickListener(v -> runGroupButtonAction(item, v));
            }
        } else {
            binding.button.setVisibility(View.GONE);
            binding.button.setOnClickListener(TimelineAdapter::onHiddenButtonClick);
        }
        // Status 1 shows the check icon and -1 the red cross. Any other value shows the spinner
        // without touching the color filter, so a red tint set on a reused view stays.
        if (item.getStatus() == 1) {
            binding.icon.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_upvoted_xmaterial));
        } else if (item.getStatus() == -1) {
            binding.icon.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_downvoted_xmaterial));
            binding.icon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.redError));

        } else {
            binding.icon.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_spinner_dotted_drawable));

        }

        // With three rows, row 0 loses its bottom divider and gains spacing_24 top padding, row 2
        // loses its top divider, and row 1 keeps both.
        if (position == 0) {
            binding.getRoot().setPadding(0, binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.spacing_24), 0 , 0);
            binding.bottomDivider.setVisibility(View.GONE);
        } else {
            binding.bottomDivider.setVisibility(View.VISIBLE);
        }
        if (position == itemCount - 1) {
            binding.topDivider.setVisibility(View.GONE);
        } else {
            binding.topDivider.setVisibility(View.VISIBLE);
        }
        // A single-row list hides the row itself; OrderSummaryActivity always builds two or three
        // rows, so its timelines never take this branch.
        if (itemCount == 1) {
            binding.getRoot().setVisibility(View.GONE);
            binding.panel.setPadding(0, 0, 0 , 0);
        } else {
            binding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The runnable is read from the item when the click happens, not when the row is bound.
     */
    private static void runGroupAction(TimelineDetail details, View v) {
        details.getGroupAction().run();
    }

    private static void onNoActionClick(View v) {

    }

    private static void onHiddenActionClick(View v) {

    }

    private static void runGroupButtonAction(TimelineDetail detail, View v) {
        detail.getGroupButtonAction().run();
    }

    private static void onHiddenButtonClick(View v) {

    }


}
