/*
 * Renders each track-and-trace entry as a timeline row with status, assigned-by, assigned-to,
 * location and date. The adapter keeps no list of its own: counts and items come from an
 * ItemProvider on every call, so the provider's data must be updated before notifyDataSetChanged.
 * Each bound row hides the connector lines at the ends of the timeline. After layout, it stretches
 * its indicator column to the height of its details.
 */
package com.alrelio.threesixty.requestFulfilment.track;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemTrackAndTraceBinding;
import app.util.DateUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.data.models.mmx.TrackAndTrace;

public class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.TrackViewHolder> {
    private final ItemProvider provider;
    private final Context context;

    /**
     * Source of rows; getItem is only asked for positions below the latest getItemCount.
     */
    public interface ItemProvider {
        TrackAndTrace getItem(int position);

        int getItemCount();
    }

    /**
     * Provider comes first, then context; TrackActivity passes itself for both.
     */
    TrackAdapter(final ItemProvider provider, final Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final TrackViewHolder holder, final int position) {
        final TrackAndTrace trackAndTrace = provider.getItem(position);
        holder.bind(trackAndTrace, position);
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrackViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558808, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null provider yields an empty list rather than an exception.
        return provider == null ? 0 : provider.getItemCount();
    }

    class TrackViewHolder extends AbstractBetterViewHolder<TrackAndTrace, ItemTrackAndTraceBinding> {

        public TrackViewHolder(ItemTrackAndTraceBinding dataBinding) {
            super(dataBinding);
        }

        @Override
        public void bind(TrackAndTrace item, int position) {
            // Missing fields show as "NA", and the three detail lines get a "- " prefix, so a
            // blank location reads "- NA".
            binding.statusText.setText(String.format("%s", TextUtils.isEmpty(item.getActionStatus()) ? "NA" : item.getActionStatus()));
            binding.assignedByText.setText(String.format("- %s", TextUtils.isEmpty(item.getAssignedBYUser()) ? "NA" : item.getAssignedBYUser()));
            binding.assignedToText.setText(String.format("- %s", TextUtils.isEmpty(item.getAssignedToUser()) ? "NA" : item.getAssignedToUser()));
            binding.locationText.setText(String.format("- %s", TextUtils.isEmpty(item.getServiceLocationName()) ? "NA" : item.getServiceLocationName()));
            // INVISIBLE keeps the connector's space so rows stay aligned. With three items, row 0
            // hides its top line, row 2 (3 - 1) hides its bottom line and row 1 shows both.
            binding.topConnector.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            binding.bottomConnector.setVisibility(position == provider.getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            // Reformats the date from a day-month-year input pattern to a day, short month name,
            // year form; parsing and any failure handling are left to DateUtils.
            final String date = DateUtils.format(item.getAssignedOn(), "dd-MM-yyyy", "dd MMM, yyyy", context);
            binding.dateText.setText(date);
            // Match the timeline column height to the details once they are laid out
            binding.detailsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes it run once per bind; left attached, it
                    // would fire again on every later layout pass.
                    binding.detailsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // The measured height is only known after layout, which is why this runs in
                    // the listener. It is set both as the minimum and as the layout height so the
                    // column matches the details.
                    int height = binding.detailsLayout.getMeasuredHeight();
                    binding.indicatorLayout.setMinimumHeight(height);
                    binding.indicatorLayout.getLayoutParams().height = height;
                }
            });
        }
    }
}
