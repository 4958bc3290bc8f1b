/*
 * Shows one sold-plan document as a row, with the object's toString as its name and a fixed
 * document icon loaded through Glide.
 */
package app.payments;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SoldPlanDocuments;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemDocumentBindingBase;

public class DocumentViewHolder extends AbstractBetterViewHolder<SoldPlanDocuments, ItemDocumentBindingBase> {

  private final Context context;

  public DocumentViewHolder(Context context, @NonNull ItemDocumentBindingBase binding) {
    super(binding);
    this.context = context;
  }

  @Override
  public void bind(SoldPlanDocuments itemValue, int pos) {
    // The label text depends entirely on how SoldPlanDocuments overrides toString.
    binding.categoryName.setText(itemValue.toString());
    // Every row gets the same local icon, and the Glide request is tied to the context passed to
    // the constructor.
    Glide.with(context)
        .load(R.drawable.ic_document_mini)
        .into(binding.thumbnail);
  }
}
