/*
 * Grid of tag-style option chips that can be single- or multi-select. setupOptionGrid gives each
 * option a span sized from its measured text width, on a GridLayoutManager whose span count equals
 * the available width in pixels, so one span is one pixel. Checked events go to listener.onAction
 * or callback.onDone depending on the option's flags. setValue and clear update the adapter and
 * then forward to next, and finalizeValues submits the selected codes.
 */
package app.form.fields;

import app.util.AppUtils;
import app.util.FallbackValue;

import adapter.BindingAdapter;
import adapter.AdapterBuilder;
import app.form.FormField;
import app.form.FormActionListener;
import app.form.BaseFormField;

import app.options.OptionTextViewHolder;
import app.binding.BaseTwoFieldBinding;
import app.binding.GridFieldBinding;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DeviceDetailField;
import com.alrelio.threesixty.data.models.Option;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OptionGridField extends BaseFormField<GridFieldBinding> {
    private BindingAdapter<Option, BaseTwoFieldBinding> gridAdapter;

    public OptionGridField(DeviceDetailField detailField, FormField next, Context context, FormActionListener callback, boolean rootItem, boolean showBorder) {
        super(detailField, next, context, R.layout.option_grid_field, callback, rootItem, showBorder);
    }

    private AdapterBuilder.OnSelection createSelectionListener() {
        return this::onOptionCheckChanged;
    }

    /**
     * Unchecking is ignored. Flags are tested in order: last, proof-required, exclusive. Each of
     * these is sent to listener.onAction, and a proof-required option also calls onDone. An option
     * with none of the flags only calls onDone.
     */
    private void onOptionCheckChanged(int position, Object item, boolean checked) {
        if (!checked)
            return;

        Option option = (Option) item;

        if (FallbackValue.of(option.isLastOption(), false).resolve())
            listener.onAction(null, option);
        else if (FallbackValue.of(option.isProofRequired(), false).resolve()) {
            listener.onAction(null, option);
            callback.onDone();
        } else if (FallbackValue.of(option.isExclusiveOption(), false).resolve())
            listener.onAction(null, option);
        else
            this.callback.onDone();
    }

    /**
     * Casts to OptionTextViewHolder, which matches the holder factory given to the adapter below.
     */
    private static void setItemSelected(AbstractBetterViewHolder holder, boolean isSelected) {
        OptionTextViewHolder optionHolder = (OptionTextViewHolder) holder;
        optionHolder.getBinding().tagContainer.setSelected(isSelected);
        optionHolder.getBinding().tagText.setSelected(isSelected);
    }

    private void setupOptionGrid(boolean isMultiSelect) {
        // The multi-select hint is visible only when several options can be picked.
        binding.multiSelectHint.setVisibility(isMultiSelect ? View.VISIBLE : View.GONE);

        int screenWidth = AppUtils.getScreenWidth();
        int spanFactor = 5;
        // Example: a 1080 px screen minus 64 dp, which is 168 px at density 2.625, leaves 912 px,
        // so spanSize is 912 / 5 = 182. Text measuring 100 px gets a span of 182, while text
        // measuring 300 px keeps 300.
        int availableWidth = screenWidth - AppUtils.dpToPixels(64.0F, this.context);
        int spanSize = availableWidth / spanFactor;

        for (int i = 0; i < detail.getOptions().size(); i++) {
            int width = AppUtils.measureTextWidth(this.context, detail.getOptions().get(i).getDisplayText(), availableWidth);
            detail.getOptions().get(i).setSpan(Math.max(width, spanSize));
        }


        // Using the pixel width as the span count lets each option's span stand directly for its
        // width in pixels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, availableWidth);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Caps a span at the full row, so a very wide label takes one whole row instead of
                // exceeding the grid.
                return Math.min(detail.getOptions().get(i).getSpan(), availableWidth);
            }
        });

        binding.itemList.setLayoutManager(gridLayoutManager);
        binding.itemList.setHasFixedSize(true);

        // Single-select mode lets the adapter keep only one choice, and in multi-select mode the
        // limit is the number of options.
        gridAdapter = new AdapterBuilder<Option, BaseTwoFieldBinding>(this.context, Option.class, R.layout.item_tag, OptionTextViewHolder::new)
                .setSelectable(true)
                .setSingleSelect(!isMultiSelect)
                .setMaxSelection(!isMultiSelect ? 2 : detail.getOptions().size())
                .setSelectionBinder((holder, isSelected) -> setItemSelected(holder, isSelected))
                .setOnSelectionListener(createSelectionListener())
                .setItems(detail.getOptions())
                .build();

        binding.itemList.setAdapter(gridAdapter);
    }

    @Override
    protected boolean validateMandatory() {
        return false;
    }

    @Override
    protected boolean validateOptional() {
        return false;
    }

    @Override
    public void setValue(String key, Object value) {
        // Same matching as MultiSelectField.setValue, except a null multi-select flag counts as
        // single-select.
        if (!FallbackValue.of(detail.isOptionMultiSelect(), false).resolve()) {
            Option option = (Option) value;
            for (Option o : detail.getOptions()) {
                if (FallbackValue.of(o.getOptionCode(), "").resolve().equalsIgnoreCase(option.getOptionCode()) &&
                        FallbackValue.of(o.getDisplayText(), "").resolve().equalsIgnoreCase(key)) {
                    if (gridAdapter != null) {
                        List<Option> optionList = new ArrayList<>();
                        optionList.add(option);
                        gridAdapter.setSelected(optionList);
                    }
                }
            }
        }

        next.setValue(key, value);
    }

    @Override
    public void clear() {
        // Resets the adapter to the detail's options, then passes clear down the chain.
        if (gridAdapter != null)
            gridAdapter.resetAllItems(detail.getOptions());

        next.clear();
    }

    @Override
    protected HashMap<String, Object> finalizeValues(HashMap<String, Object> values) {
        // Reads gridAdapter directly, so initView must have built it first.
        ArrayList<Object> selectedValue = new ArrayList<>();

        for (Option option : gridAdapter.getSelected())
            selectedValue.add(option.getOptionCode());

        if (!selectedValue.isEmpty())
            values.put(detail.getField(), selectedValue);

        return values;
    }

    @Override
    protected View wrapView(View view) {
        return super.wrapView(view);
    }

    @Override
    protected void initView() {
        binding.titleText.setText(detail.getDisplayText());
        // Nested scrolling is off, so the outer form scrolls the whole grid.
        binding.itemList.setNestedScrollingEnabled(false);

        setupOptionGrid((boolean) FallbackValue.of(detail.isOptionMultiSelect(), false).resolve());
    }

    @Override
    protected boolean hasValidChildren() {
        return false;
    }

    @Override
    protected void showError(boolean showBorder) {

    }

}
