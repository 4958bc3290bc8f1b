/*
 * Binds one invoice product line into a charge row, filling the name, HSN code, quantity and unit
 * price, total, discount, taxable amount, the three GST parts and the subtotal from the model. The
 * list of all products is held only to find the last row, whose divider is hidden. Clicks go to
 * the optional listener with the product and its position.
 */
package app.invoice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import listeners.ItemClickListener;
import app.binding.ChargeItemBinding;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.mmx.Product;

import java.util.List;

public class ProductViewHolder extends AbstractBetterViewHolder<Product, ChargeItemBinding>{
    private final ItemClickListener listener;
    private final Context context;
    /**
     * Read only for its size, to tell whether the bound position is the last row.
     */
    private final List<Product> products;


    public ProductViewHolder(@NonNull final ChargeItemBinding binding, List<Product> products, ItemClickListener listener) {
        super(binding);
        this.products = products;
        this.listener = listener;
        this.context = binding.getRoot().getContext();
    }

    private void onItemClick(Product product,int position, View view) {
        // Reports layoutCharge, the view the click listener is attached to, rather than the view
        // argument.
        if (listener != null) listener.onProductClick(binding.layoutCharge, product, position);
    }

    /**
     * Turns off lint's check that the format arguments match the placeholders in the string
     * resources used below.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public void bind(Product model, int position) {
        binding.tvProductName.setText(model.getProductName());
        binding.tvHsnCode.setText(String.format(context.getString(R.string.label_hsn_code_value),model.getHsnCode()));
        // Label resources hold placeholders that are filled with model values, here quantity and
        // unit price in one string; the amounts on the other lines are set as the model returns
        // them, without formatting.
        binding.tvQuantityPrice.setText(String.format(context.getString(R.string.label_service_charge_and_quantity_value),model.getQuantity(),model.unitPrice()));
        binding.tvTotalPrice.setText(model.getTotalPrice());
        binding.tvDiscountLabel.setText(String.format(context.getString(R.string.label_discount_with_value), model.discountRate()));
        binding.tvDiscountAmount.setText(model.discountAmount());
        binding.tvTaxableAmount.setText(model.taxableAmount());
        binding.tvSgstLabel.setText(String.format(context.getString(R.string.label_sgst),model.sgstRate()));
        binding.tvSgstAmount.setText(model.sgstAmount());
        binding.tvCgstLabel.setText(String.format(context.getString(R.string.label_cgst),model.cgstRate()));
        binding.tvCgstAmount.setText(model.cgstAmount());
        binding.tvIgstLabel.setText(String.format(context.getString(R.string.label_igst),model.igstRate()));
        binding.tvIgstAmount.setText(model.igstAmount());
        binding.tvSubTotal.setText(model.subTotal());
        binding.layoutCharge.setOnClickListener((View v) -> onItemClick(model,position,v));

        // The divider is hidden on the last row and shown on every other row, so a recycled row
        // that was once last gets its divider back.
        if(position == products.size()-1)
            binding.divider.setVisibility(View.GONE);
        else
            binding.divider.setVisibility(View.VISIBLE);

    }
}
