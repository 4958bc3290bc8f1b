/*
 * Renders any item as an image card labelled with the item's toString, styled by three flags:
 * collapsed, expanded and compact. The two-argument constructor sets only collapsed. The
 * four-argument constructors also set a Context plus either expanded or compact, and bind applies
 * the compact footer, the expanded padding and any text size only when that Context is set.
 * setItemSelected marks the badge icon in expanded mode, and otherwise the trailing icon, plus the
 * footer in compact mode.
 */
package app.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alrelio.threesixty.R;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ImageCardLayout;

public class DownloadViewHolder<T> extends AbstractBetterViewHolder<T, ImageCardLayout> {

  private final boolean collapsed;

  /**
   * Set only by the constructor that takes expanded; it defaults to false.
   */
  private boolean expanded = false;

  /**
   * Set only by the constructor that takes compact; it defaults to false.
   */
  private boolean compact = false;

  /**
   * Null when the two-argument constructor is used, which turns off all context-based styling in
   * bind.
   */
  private Context context;

  public ImageCardLayout getBinding() {
    return binding;
  }

  private float textSize;

  public DownloadViewHolder(@NonNull ImageCardLayout binding, boolean collapsed) {
    super(binding);
    this.collapsed = collapsed;
  }

  @Override
  public void bind(T itemValue, int position) {
    binding.labelText.setText(itemValue.toString());
    // For example, collapsed true with expanded false gives: leading icon gone, trailing icon
    // visible, badge gone.
    binding.leadingIcon.setVisibility(collapsed ? View.GONE : View.VISIBLE);
    binding.trailingIcon.setVisibility(collapsed && !expanded ? View.VISIBLE : View.GONE);
    binding.badgeIcon.setVisibility(expanded ? View.VISIBLE : View.GONE);
    if(context != null){
      if(compact){
        binding.overlayView.setVisibility(View.GONE);
        Drawable footer = ContextCompat.getDrawable(context, R.drawable.footer_compact);
        binding.footerLayout.setBackground(footer);
        // Replaces the footer's layout params with wrap-content params, using card_altPadding as
        // the left and right margins and card_halfMargin as the top and bottom margins.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        int horizontalMargin = binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.card_altPadding);
        int verticalMargin = binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.card_halfMargin);
        frameLayoutParams.setMargins(horizontalMargin, verticalMargin,horizontalMargin,verticalMargin);
        binding.footerLayout.setLayoutParams(frameLayoutParams);
      }
      if(expanded){
        // setPadding runs left, top, right, bottom, so the label gets 0 on the left,
        // card_halfPadding above and below, and divider_padding on the right.
        binding.labelText.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.card_halfPadding), context.getResources().getDimensionPixelSize(R.dimen.divider_padding), context.getResources().getDimensionPixelSize(R.dimen.card_halfPadding));
      }

      // Only a positive size is applied, in raw pixels; at 0 the layout's own text size stays.
      if(textSize > 0){
        binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      }
    }
  }


  /**
   * In expanded mode only the badge shows, so the selection goes there; otherwise it goes to the
   * trailing icon, and in compact mode also to the footer background.
   */
  public void setItemSelected(boolean selected) {
    if (expanded) {
      binding.badgeIcon.setSelected(selected);
    } else {
      binding.trailingIcon.setSelected(selected);
      if (compact) {
        binding.footerLayout.setSelected(selected);
      }
    }
  }

  public DownloadViewHolder(@NonNull ImageCardLayout binding, Context context, boolean collapsed, boolean expanded) {
     super(binding);
     this.context = context;
     this.collapsed = collapsed;
     this.expanded = expanded;
  }

  public DownloadViewHolder(Context context, @NonNull ImageCardLayout binding,boolean collapsed, boolean compact){
    this(binding, collapsed);
    this.context = context;
    this.compact = compact;
  }
}
