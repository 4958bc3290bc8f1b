/*
 * Binds one GroupDetail row of a timeline list: the connector lines above and below, the title, a
 * colored status label, an id label and value pair, generated form fields, and a tappable link
 * text. The holder is built with the list's total item count, and bind compares each position
 * against it to decide which connectors show and whether the timeline column shows at all. Taps on
 * the link text pass the detail's clickable field to the OnLinkClickListener. The holder is also
 * the FormActionListener for the generated fields, and its done callback does nothing.
 */
package com.alrelio.threesixty.tradein.tradeinInfo;

import app.di3.BaseActivity2;

import app.form.FormActionListener;
import app.form.FormFieldFactory;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.binding.ItemTradeinBinding;

import app.tradein.GroupDetail;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
public class TradeInInfoBinder extends AbstractBetterViewHolder<GroupDetail, ItemTradeinBinding> implements FormActionListener {
    /**
     * Receives the clickable-field text of the tapped row as its url argument.
     */
    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

    private final Context context;
    private final OnLinkClickListener linkListener;
    /**
     * Fixed at construction and used to find the last row and the single-row case, so it must
     * match the number of rows actually shown.
     */
    private final int itemCount;
    public TradeInInfoBinder(ItemTradeinBinding binding, Context context,
                             int itemCount, OnLinkClickListener linkListener) {
        super(binding);
        this.context = context;
        this.itemCount = itemCount;
        this.linkListener = linkListener;
    }


    /**
     * The view argument is not used; the url comes from the detail captured when the row was
     * bound.
     */
    private void handleLinkClick(GroupDetail detail, View view) {
        linkListener.onLinkClick(detail.getClickableField());
    }

    private void bindStatusLabel(GroupDetail detail) {
        // The text and color both come from the detail through the context, and the color value is
        // used as a color resource id by ContextCompat.
        if (detail.getStatus() != null && !TextUtils.isEmpty(detail.getStatus())) {
            binding.statusText.setVisibility(View.VISIBLE);
            binding.statusText.setText(detail.getStatusText(context));
            binding.statusText.setTextColor(ContextCompat.getColor(context, detail.getStatusColor(context)));
        } else {
            binding.statusText.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(GroupDetail detail, int position) {
        // Example: with itemCount 3, position 2 hides the bottom line while positions 0 and 1 show
        // it.
        if (position == itemCount -1 ){
            binding.bottomLine.setVisibility(View.GONE);
        } else {
            binding.bottomLine.setVisibility(View.VISIBLE);
        }

        // The first row hides its top connector; every other row shows it.
        if (position == 0){
            // INVISIBLE rather than GONE keeps the line's space, so the first row lines up with
            // the rest.
            binding.topLine.setVisibility(View.INVISIBLE);
        } else {
            binding.topLine.setVisibility(View.VISIBLE);
        }

        // With only one row there is nothing to connect, so the whole timeline column is removed
        // and the content padding set to zero.
        if (itemCount == 1){
            binding.timelineView.setVisibility(View.GONE);
            binding.contentLayout.setPadding(0, 0, 0, 0);
        } else {
            binding.timelineView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(detail.getGroupName())) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(detail.getGroupName());
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
        bindStatusLabel(detail);
        // The label and value show only as a pair; if either is empty, both are hidden.
        if (!TextUtils.isEmpty(detail.getIdTitle()) && !TextUtils.isEmpty(detail.getIdValue())) {
            binding.labelText.setVisibility(View.VISIBLE);
            binding.labelText.setText(detail.getIdTitle());
            binding.valueText.setVisibility(View.VISIBLE);
            binding.valueText.setText(detail.getIdValue());
        } else {
            binding.labelText.setVisibility(View.GONE);
            binding.valueText.setVisibility(View.GONE);
        }

        // Fields are built and attached on every bind with attributes; with none, the layout is
        // hidden.
        if (detail.getAttributes() != null && !detail.getAttributes().isEmpty()) {
            binding.attributesLayout.setVisibility(View.VISIBLE);
            // The context must be a BaseActivity2, or this cast throws ClassCastException; the
            // other arguments are fixed values.
            FormFieldFactory.buildFields(
                    (BaseActivity2) context,
                    detail.getAttributes(),
                    this,
                    false,
                    true,
                    false,
                    2
            ).attachTo(binding.attributesContainer);
        } else {
            binding.attributesLayout.setVisibility(View.GONE);
        }

        // Both connector lines get the same background resource on every bind.
        binding.bottomLine.setBackgroundResource(2131099721);
        binding.topLine.setBackgroundResource(2131099721);
        if (!TextUtils.isEmpty(detail.getClickableField())) {
            binding.clickableText.setVisibility(View.VISIBLE);
            binding.clickableText.setText(detail.getClickableField());
            // LinkMovementMethod lets link spans in the text respond to touch, while the click
            // listener forwards the whole field text to linkListener.
            binding.clickableText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.clickableText.setOnClickListener(v -> handleLinkClick(detail, v));
        } else {
            binding.clickableText.setVisibility(View.GONE);
        }
    }

    /**
     * Required by FormActionListener; done actions from the attribute fields have no effect here.
     */
    @Override
    public void onDone() {

    }
}
