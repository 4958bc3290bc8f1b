/*
 * Displays a list of attachment files as image cards, loading each thumbnail with Glide and
 * opening the file in an image viewer when its card is tapped. onCreateViewHolder inflates the
 * card binding and wraps it in the inner AttachmentViewHolder. onBindViewHolder hands that holder
 * the file at the position in the inherited files list. The holder reads the adapter's
 * requestManager and the inherited activity, so it has to stay an inner, non-static class.
 */
package app.attachments;

import app.di3.BaseActivity2;

import app.util.AttachFileUtilsKt;

import gallery.AttachFileAdapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.AttachFile;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemDisplayDeviceSidesBinding;

/**
 * Shows each AttachFile as an ItemDisplayDeviceSidesBinding card; VB serves only as a cast target for that binding.
 */
public class AttachmentListAdapter<VB extends ViewDataBinding> extends AttachFileAdapter<VB> {

  /**
   * Kept here so the inner holder can both start and clear thumbnail loads; the same manager is
   * also handed to the superclass.
   */
  private final RequestManager requestManager;

  /**
   * Forwards the host, title, listener and request manager to AttachFileAdapter together with the
   * fixed flags false and true.
   */
  public AttachmentListAdapter(BaseActivity2 activity, int title, Listener listener,
                               RequestManager requestManager) {
    super(activity, title, listener, requestManager, false, true);
    this.requestManager = requestManager;
  }

  @Override
  public void onBindViewHolder(@NonNull AbstractBetterViewHolder<AttachFile, VB> holder, int position) {
    // The position indexes the inherited files list directly and is passed on unchanged to bind.
    holder.bind(files.get(position), position);
  }

  @NonNull
  @Override
  public AbstractBetterViewHolder<AttachFile, VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The parent is given so the card's layout params resolve, but attachToParent is false because
    // RecyclerView attaches item views itself.
    ItemDisplayDeviceSidesBinding cb = ItemDisplayDeviceSidesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    // Always inflates ItemDisplayDeviceSidesBinding whatever the viewType or VB; the cast to VB is unchecked.
    return new AttachmentViewHolder((VB) cb);
  }


  class AttachmentViewHolder extends AbstractBetterViewHolder<AttachFile, VB> {

    /**
     * The same binding the base holder keeps, held under its concrete type so cardView and
     * startImage can be reached without casting on each bind.
     */
    private final ItemDisplayDeviceSidesBinding binding2;

    AttachmentViewHolder(@NonNull VB binding) {
      super(binding);
      binding2 = (ItemDisplayDeviceSidesBinding) binding;
    }

    /**
     * Builds an image-viewer intent for this one file with the fixed arguments 0, true and false,
     * then starts it through the host activity's launch.
     */
    private void onAttachmentClicked(AttachFile file, View view) {
      Intent callingIntent = AttachFileUtilsKt.createShowImageIntent(file, 0,
          activity, true, false);
      activity.launch(callingIntent);
    }

    private void loadThumbnail(AttachFile item) {
      // A null item or a null or empty URL skips loading, and any earlier request on the image
      // view is cleared.
      if (item != null
          && item.getFileUrl() != null
          && !TextUtils.isEmpty(item.getFileUrl())) {
        RequestManager rm = requestManager;
        // The placeholder drawable shows while the image loads, and startImage is the target view.
        RequestBuilder<?> thumb = rm.load(item.getFileUrl())
            .placeholder(R.drawable.ic_svg_default_img);
        // If the load fails, Glide shows the drawable with this resource id instead.
        thumb.error(2131231452)
            .into(binding2.startImage);
      } else {
        // Clearing cancels any pending load so a recycled holder does not keep showing the
        // previous file's picture.
        requestManager.clear(binding2.startImage);
      }
    }

    @Override
    public void bind(AttachFile item, int pos) {
      loadThumbnail(item);
      // The listener is replaced on every bind, so a recycled card opens the file it currently
      // shows rather than one captured earlier.
      binding2.cardView.setOnClickListener(view -> this.onAttachmentClicked(item, view));
    }
  }
}
