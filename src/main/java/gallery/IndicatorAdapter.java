package gallery;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The dots under a pager: one a page, the selected page's dot dark and the others light.
 */
public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.DotHolder> {
	private final int count;
	private int selectedPosition;

	public IndicatorAdapter(int count, int selectedPosition) {
		this.count = count;
		this.selectedPosition = selectedPosition;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public DotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		int size = (int) (8 * parent.getResources().getDisplayMetrics().density);
		View dot = new View(parent.getContext());
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
		params.setMargins(size / 2, 0, size / 2, 0);
		dot.setLayoutParams(params);
		return new DotHolder(dot);
	}

	@Override
	public void onBindViewHolder(@NonNull DotHolder holder, int position) {
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.OVAL);
		shape.setColor(position == selectedPosition ? Color.DKGRAY : Color.LTGRAY);
		holder.itemView.setBackground(shape);
	}

	@Override
	public int getItemCount() {
		return count;
	}

	static class DotHolder extends RecyclerView.ViewHolder {
		DotHolder(@NonNull View itemView) {
			super(itemView);
		}
	}
}
