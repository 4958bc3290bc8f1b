/*
 * Shows a list of customer products in a RecyclerView and narrows it by a typed query. The list
 * passed in stays the source, while a second reference drives the item count and binding. Both
 * references point to the same list until a filter result is published. The Filter scans the
 * source, then swaps in the matching list and redraws every row. The inner view holder binds each
 * row and hands clicks to the shared listener with the product and its position.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import listeners.ItemClickListener;
import app.binding.ProductItemBinding;
import app.util.FallbackValue;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.mmx.CustomerProduct;

import java.util.List;

public class CustomerProductAdapter extends RecyclerView.Adapter<CustomerProductAdapter.CustomerProductViewHolder> implements Filterable {

    /**
     * Source list that every filter pass scans; it is never replaced, so clearing the query brings
     * back all items.
     */
    private final List<CustomerProduct> products;
    /**
     * List that is actually displayed; it is reassigned only in publishResults.
     */
    private List<CustomerProduct> filteredProducts;
    private final ItemClickListener listener;
    /**
     * Used by the view holders to look up label strings and colours while binding.
     */
    private final Context context;

    public CustomerProductAdapter(List<CustomerProduct> products, ItemClickListener listener, Context context) {
        this.products = products;
        // Starts as the same list instance as products, so everything is shown before any filter
        // runs.
        this.filteredProducts = products;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public CustomerProductViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        final ProductItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.product_item, parent, false);

        return new CustomerProductViewHolder(binding, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomerProductViewHolder holder, final int position) {
        // Positions index the filtered list, matching getItemCount, so a position taken from the
        // full list could pick the wrong product.
        final CustomerProduct product = filteredProducts.get(position);
        holder.bind(product, position);
    }

    @Override
    public int getItemCount() {
        return filteredProducts.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // A null or whitespace-only query such as "  " trims to empty and returns the
                // whole source list unfiltered.
                if (charSequence == null || charSequence.toString().trim().isEmpty()) {
                    filterResults.values = products;
                    filterResults.count = products.size();
                } else {
                    // Keeps the products whose containsSequence accepts the query and collects
                    // them into a new list, leaving the source list untouched.
                    final List<CustomerProduct> filteredProducts = io.reactivex.rxjava3.core.Observable.fromIterable(products)
                            .filter(product -> product.containsSequence(charSequence))
                            .toList().blockingGet();
                    filterResults.values = filteredProducts;
                    filterResults.count = filteredProducts.size();
                }
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread after performFiltering; the cast holds because both
                // branches store a List of CustomerProduct.
                filteredProducts = (List<CustomerProduct>) filterResults.values;
                // The old and new lists can differ anywhere, so the whole set is redrawn rather
                // than computing finer change notifications.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Inner class rather than static, so bind can read the adapter's context.
     */
    class CustomerProductViewHolder extends AbstractBetterViewHolder<CustomerProduct, ProductItemBinding> {
        private final ItemClickListener listener;

        CustomerProductViewHolder(@NonNull ProductItemBinding binding, ItemClickListener listener) {
            super(binding);
            this.listener = listener;
        }

        private void onItemClick(CustomerProduct byAccount, int position, View view) {
            if (listener != null)
                listener.onProductClick(view, byAccount, position);
        }

        @Override
        public void bind(CustomerProduct model, int position) {
            if (model != null) {

                // Rows in this list never show an image, so the image view is hidden on every
                // bind.
                binding.ivProduct.setVisibility(View.GONE);

                // Title is hidden when the name is empty and shown otherwise, so a recycled row
                // gets its visibility set on every bind.
                if (TextUtils.isEmpty(model.getProdutName()))
                    binding.tvTitle.setVisibility(View.GONE);
                else
                    binding.tvTitle.setVisibility(View.VISIBLE);

                binding.tvTitle.setText(model.getProdutName());

                if (!TextUtils.isEmpty(model.getModelName())) {
                    binding.tvSubtitle.setText(model.getModelName());
                    binding.tvSubtitle.setVisibility(View.VISIBLE);
                } else
                    binding.tvSubtitle.setVisibility(View.GONE);


                // A missing IMEI is shown as a dash after the label, for example "label: -".
                binding.tvImeiOne.setText(String.format("%s: %s", context.getString(R.string.label_imei), TextUtils.isEmpty(model.getImei()) ? "-" : model.getImei()));
                // A missing DOA date falls back to the not-available string instead of a dash.
                binding.tvPurchaseDate.setText(String.format("%s: %s", context.getString(R.string.label_doa_date), TextUtils.isEmpty(model.getDoaDate()) ? context.getString(R.string.label_na) : model.getDoaDate()));

                if (model.hasJob()) {
                    binding.tvActivationDate.setText(String.format("%s: %s", context.getString(R.string.label_last_job_number), FallbackValue.of(model.getJobId(), "-")
                            .resolve()));
                }
                binding.tvActivationDate.setVisibility(View.GONE);
                // A null warranty flag hides the status; otherwise true gives green under-warranty
                // text and false gives red not-under-warranty text.
                binding.tvWarrantyStatus.setVisibility(model.isUnderWarranty() != null ? View.VISIBLE : View.GONE);
                if (model.isUnderWarranty() != null) {
                    binding.tvWarrantyStatus.setText(context.getString(FallbackValue.of(model.isUnderWarranty(), false).resolve() ? R.string.label_status_under_warranty : R.string.label_status_not_under_warranty));
                    binding.tvWarrantyStatus.setTextColor(ContextCompat.getColor(context, FallbackValue.of(model.isUnderWarranty(), false).resolve() ? R.color.text_green : R.color.red));
                }


            }
            binding.layoutItem.setOnClickListener((View v) -> onItemClick(model, position, v));
        }
    }
}
