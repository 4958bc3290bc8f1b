/*
 * RecyclerView adapter that keeps no list of its own: lookup, counts, selection limit, locking and
 * toggle reactions all go through a Callback supplied by the owner. Rows of view type 1 show a
 * String header, and every other row shows an Issue chip whose click toggles its selection unless
 * it is locked or the limit is reached. Selection state lives on the Issue objects themselves, and
 * static helpers measure a chip offscreen for grid sizing and collect the selected issues.
 */
package com.alrelio.threesixty.raiseRequest.issues;

import app.util.FallbackValue;
import gallery.ListItem;
import io.reactivex.rxjava3.core.Observable;
import bindings.IssueItemBinding;
import app.binding.ImageCardLayout;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.Issue;

import java.util.ArrayList;
import java.util.List;

public class IssueAdapter extends RecyclerView.Adapter<AbstractBetterViewHolder<Issue, ViewDataBinding>> {
    private final Callback callback;

    public IssueAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public AbstractBetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 1 gets the header layout; every other type is treated as an issue chip.
        if (viewType == 1) {
            ImageCardLayout binding =
                    DataBindingUtil.inflate(inflater, 2131558782, parent, false);
            return new TextHeaderViewHolder(binding);
        }
        else {
            IssueItemBinding binding =
                    DataBindingUtil.inflate(inflater, 2131558779, parent, false);
            return new IssueViewHolder(binding);
        }
    }

    public ListItem getItem(int position) {
        return callback.getItem(position);
    }

    @Override
    public int getItemCount() {
        // A null callback yields zero rows.
        return callback == null ? 0 : callback.getItemCount();
    }
    @Override
    public int getItemViewType(int position) {
        return callback.getItem(position).getViewType();
    }

    /**
     * True when at least one issue row is selected, as computed by hasNoSelection.
     */
    public boolean hasSelection() {
        return hasNoSelection(callback.getItems());
    }

    @Override
    public void onBindViewHolder(AbstractBetterViewHolder holder, int position) {
        // The raw data goes to whichever holder the view type picked, so type-1 data must be a
        // String and other types an Issue.
        holder.bind(getItem(position).getData(),position);
    }

    class IssueViewHolder extends AbstractBetterViewHolder<Issue, IssueItemBinding> {

        IssueViewHolder(IssueItemBinding bind) {
            super(bind);
        }

        @Override
        public void bind(Issue item, int position) {

            // Locked items are drawn as selected and disabled; isLocked is captured here, so a
            // change in lock state shows only after the row is rebound.
            boolean isLocked = callback.isItemLocked(item);

            binding.label.setText(item.getDisplayText());
            binding.label.setSelected(item.isSelected() || isLocked);
            binding.container.setSelected(item.isSelected() || isLocked);
            binding.label.setEnabled(!isLocked);
            binding.container.setEnabled(!isLocked);
            binding.container.setOnClickListener(v -> onItemClick(isLocked, item, position,v));
        }

        private void onItemClick(boolean isLocked,Issue item,int position,View v) {
            if (isLocked) return;

            // Deselecting is always allowed; selecting is refused once the count reaches
            // getMaxSelection. Example: with a max of 4 and four selected, tapping a fifth calls
            // onSelectionLimitReached, while tapping a selected one drops the count to 3. The cast
            // requires getItems to return an ArrayList.
            boolean isReachedMax = !item.isSelected() && getSelectedIssues((ArrayList<ListItem>) callback.getItems()).size()>= callback.getMaxSelection();
            if (isReachedMax) {
                callback.onSelectionLimitReached();
            } else {
                // The Issue is flipped before onItemToggled runs, so the callback sees the new
                // state.
                item.setSelected(!item.isSelected());
                notifyItemChanged(position);
                callback.onItemToggled(position);
            }
        }

    }
    class TextHeaderViewHolder extends AbstractBetterViewHolder<String ,ImageCardLayout> {
           TextHeaderViewHolder(ImageCardLayout bind) {
            super(bind);
        }
        @Override
        public void bind(String text,int position) {
            binding.labelText.setText(text);
            binding.labelText.setTextAppearance(2132017547);
            binding.leadingIcon.setVisibility(View.GONE);
            binding.overlayView.setVisibility(View.GONE);
            // Left and bottom padding are cleared, top is kept, and the end padding is reapplied
            // as right padding.
            int paddingTop = binding.labelText.getPaddingTop();
            int paddingEnd = binding.labelText.getPaddingEnd();
            binding.labelText.setPadding(0, paddingTop, paddingEnd, 0);
        }
    }

    private boolean hasNoSelection(List<ListItem> listItems) {
        // A null list is swapped for an empty one, giving false; blockingGet returns at once
        // because fromIterable emits synchronously.
        return !Observable.fromIterable(FallbackValue.of(listItems, new ArrayList<ListItem>()).resolve())
                .filter(IssueAdapter::isIssueSelected)
                .isEmpty()
                .blockingGet();
    }

    // Items of view type 2 hold an Issue
    private static boolean isIssueSelected(ListItem item) throws Throwable {
        return item.getViewType() == 2 && FallbackValue.of(((Issue) item.getData()).isSelected(), Boolean.FALSE).resolve();
    }

    /**
     * Inflates a detached chip with the text and measures it with UNSPECIFIED specs, so the result
     * is its natural height plus twice the dimension resource.
     */
    public static int measureHeight(Context context, String issueText, int widthPx) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        View itemView = LayoutInflater.from(context).inflate(2131558779, null);
        TextView textView = itemView.findViewById(R.id.label);
        textView.setText(issueText);

        itemView.measure(widthMeasureSpec, heightMeasureSpec);
        int horizontalMargin = context.getResources().getDimensionPixelSize(2131165221) * 2;
        return itemView.getMeasuredHeight() + horizontalMargin;
    }

    /**
     * Like measureHeight but returns natural width plus twice the dimension; under UNSPECIFIED the
     * passed size is only a hint, so the result can exceed it, which is why showIssues clamps the
     * span.
     */
    public static int measureWidth(Context context, String issueText, int heightPx) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        View itemView = LayoutInflater.from(context).inflate(2131558779, null);
        TextView textView = itemView.findViewById(R.id.label);
        textView.setText(issueText);

        itemView.measure(widthMeasureSpec, heightMeasureSpec);
        int horizontalMargin = context.getResources().getDimensionPixelSize(2131165221) * 2;
        return itemView.getMeasuredWidth() + horizontalMargin;

    }

    /**
     * Delegates to the owner; IssueActivity's callback bounds-checks the position and redraws the
     * row.
     */
    public void setItemSelected(int position, boolean value) {
        callback.setItemSelected(position,value);
    }

    public interface Callback {
        ListItem getItem(int position);

        int getItemCount();

        void onItemToggled(int position);

        boolean isItemLocked(Issue item);

        void onSelectionLimitReached();

        int getMaxSelection();

        List<ListItem> getItems();
        void setItemSelected(int position, boolean value);
    }

    /**
     * Returns the Issue objects themselves in list order, dropping header rows and unselected
     * issues; this is what the activity copies onto the request.
     */
    public static List<Issue> getSelectedIssues(ArrayList<ListItem> items) {
        return Observable.fromIterable(items)
                .filter(IssueAdapter::isIssueSelectable)
                .map(IssueAdapter::toIssue)
                .toList()
                .blockingGet();
    }

    private static boolean isIssueSelectable(ListItem item) throws Throwable {
        return item.getViewType() == 2 && FallbackValue.of(((Issue) item.getData()).isSelected(), Boolean.FALSE).resolve();
    }

    private static Issue toIssue(ListItem item) throws Throwable {
        return (Issue) item.getData();
    }
}
