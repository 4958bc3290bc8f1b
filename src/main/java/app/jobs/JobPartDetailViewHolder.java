/*
 * Binds one part detail of a job into the shared job detail row layout. The header row is hidden,
 * product type and code fill the first two labels, and part status and requested quantity fill the
 * third label and the footer, each paired with a string resource.
 */
package app.jobs;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.JobDetailBinding;
import app.util.FallbackValue;

import android.content.Context;
import android.view.View;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.mmx.JobPartDetail;

public class JobPartDetailViewHolder extends AbstractBetterViewHolder<JobPartDetail, JobDetailBinding> {

    /**
     * Field initializers run after super(binding) returns, so itemView is already set when its
     * context is read.
     */
    private final Context context = itemView.getContext();
    public JobPartDetailViewHolder(JobDetailBinding binding) {
        super(binding);
    }

    @Override
    public void bind(JobPartDetail model, int position) {
        binding.rowHeader.setVisibility(View.GONE);
        binding.labelThree.setVisibility(View.VISIBLE);
        binding.rowFooter.setVisibility(View.VISIBLE);

        binding.labelOne.setText((CharSequence) FallbackValue.of(model.getProductType(), "").resolve());
        binding.labelTwo.setText((CharSequence) FallbackValue.of(model.getProductCode(), "").resolve());
        binding.labelThree.setText(String.format("",
                context.getString(R.string.part_status),
                FallbackValue.of(model.getPartRequestStatus(), "").resolve()));
        binding.rowFooter.setText(String.format("",
                context.getString(R.string.qty_single),
                FallbackValue.of(model.getRequestedQty(), "").resolve()));

    }
}
