/*
 * Renders one form question as a RecyclerView of options and reports the chosen options to the
 * form. wrapView sets the title and subtitle, wires the info icon and Next button, and builds
 * optionAdapter as a grid, radio or checkbox list, picked by the detail's option type. The
 * selection handlers then call the form callback. In flow 21 they also record each choice in the
 * shared AppSession and show nested fields in footerLayout. finalizeValues and mapValues read the
 * adapter's selection back as option codes or display texts. decorateShown and decorateHidden
 * toggle selectionEnabled, which both the touch interceptor and the click handlers read.
 */
package app.form.fields;

import app.di3.BaseActivity2;

import app.util.AppSession;
import app.util.AppUtils;
import app.util.FallbackValue;
import app.util.TextUtils2;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import callbacks.ActionCallback;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.form.BaseFormField;
import app.form.FormActionListener;
import app.form.FormField;
import app.form.FormFieldFactory;

import app.options.OptionImageViewHolder;
import app.options.OptionPlainViewHolder;
import app.options.OptionTextViewHolder;

import io.reactivex.rxjava3.core.Observable;

import app.binding.ItemMultichoiceCheckboxBinding;
import app.binding.BaseTwoFieldBinding;
import androidx.databinding.ViewDataBinding;
import app.binding.DynamicFieldOptionsBinding;

import com.bumptech.glide.RequestManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DeviceDetailField;
import com.alrelio.threesixty.data.models.Option;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Field for displaying options and details
 */
public class OptionsField extends BaseFormField<DynamicFieldOptionsBinding> {
    /**
     * Passed to the view holders built in createOptionViewHolder and createRadioViewHolder.
     */
    private final RequestManager glideManager;
    /**
     * Flow number from the detail, or -1 when absent. The value 21 turns on the compact styling,
     * hides Next in radio lists and enables AppSession dependency tracking.
     */
    private final int flowId;
    /**
     * Fetched once in the constructor. The flow-21 selection handlers skip their dependency writes
     * when it is null.
     */
    private AppSession dependencies;
    /**
     * Stays null until wrapView builds it for a non-empty option list of type 1 to 4. Every reader
     * outside the adapter's own callbacks checks it for null first.
     */
    private BindingAdapter<Option, ? extends ViewDataBinding> optionAdapter;
    /**
     * Holds the renderer of the most recent nested field built by showNestedFields. It is set back
     * to null, and the footer hidden, when a chosen option has no nested fields.
     */
    private FormField fieldRenderer;
    /**
     * decorateShown clears this and decorateHidden sets it again. While it is false, list touches
     * are intercepted and info and Next clicks do nothing.
     */
    private boolean selectionEnabled = true;

    /**
     * Constructor
     *
     * @param detail          {@link DeviceDetailField} containing field details
     * @param parent          {@link FormField} parent field
     * @param context         {@link BaseActivity2} context
     * @param callback        {@link FormActionListener} callback.
     */
    public OptionsField(DeviceDetailField detail, FormField parent, BaseActivity2 context,
                        FormActionListener callback, boolean attachedToScreen, boolean editable) {
        super(detail, parent, context, R.layout.dynamic_field_options, callback, attachedToScreen,
                editable);
        this.glideManager = context.getBaseActivityComponent().getGlide();
        this.flowId = FallbackValue.of(detail.getFlow(), -1).resolve();
        dependencies = AppSession.Companion.getSession();
    }

    /**
     * Grid lists report their selections to onOptionSelected through this listener.
     */
    private AdapterBuilder.OnSelection<Option> createSelectionListener() {
        return this::onOptionSelected;
    }

    /**
     * This helper and the next three are the per-option consumers used by mapValues. They declare
     * Throwable so they fit RxJava's Consumer signature.
     */
    private static void addOptionDisplayText(ArrayList<String> values, Option it) throws Throwable {
        values.add(it.getDisplayText());
    }

    /**
     * Ignores the option and adds the question's own display text, so the list holds that text
     * once per selected option.
     */
    private void addQuestionDisplayText(ArrayList<String> values, Option it) throws Throwable {
        values.add(this.detail.getDisplayText());
    }

    /**
     * Keys by the question text, so with several selections each put replaces the previous one and
     * only the last option's text remains.
     */
    private void putQuestionAnswerText(HashMap data, Option it) throws Throwable {
        data.put(this.detail.getDisplayText(), it.getDisplayText());
    }

    private static void addOptionCode(ArrayList<String> values, Option it) throws Throwable {
        values.add(it.getOptionCode());
    }

    /**
     * Passes the info icon view and this field's detail to the listener.
     */
    private void onInfoClicked(View view) {
        if (selectionEnabled && listener != null) {
            listener.onAction(binding.iconImage, detail);
        }
    }

    private void onNextClicked(View view) {
        if (selectionEnabled && callback != null) {
            // Only option type 3 blocks Next on an empty selection. With no adapter, or with any
            // other type, Next goes straight to onDone.
            if (detail.getOptionType() != null && detail.getOptionType() == 3 && optionAdapter != null
                    && optionAdapter.getSelected().size() == 0) {
                showMessage(context.getString(R.string.error_option_empty));
                return;
            } else {
                callback.onDone();
            }
        }
    }

    /**
     * Handles grid selections; deselection is ignored and null flags count as false. A last option
     * goes only to the listener, without finishing. An option that needs proof goes to the
     * listener and then finishes. Any other option just calls onDone.
     */
    private void onOptionSelected(int id, Option option, boolean isSelected) {
        if (!isSelected) {
            return;
        }
        if (FallbackValue.of(option.isLastOption(), false).resolve()) {
            listener.onAction(null, option);
        } else if (FallbackValue.of(option.isProofRequired(), false).resolve()) {
            listener.onAction(null, option);
            callback.onDone();
        } else {
            callback.onDone();
        }
    }

    /**
     * These no-op actions are passed to FormFieldFactory when showNestedFields builds nested
     * fields.
     */
    private static void ignoreFirstAction() {

    }

    private static void ignoreSecondAction() {

    }

    /**
     * Records a dependency for the clicked nested field's key with a null value. The view and
     * value are not used.
     */
    private void onDetailFieldClicked(DeviceDetailField deviceDetailField, View view, Object value) {
        dependencies.putDependency(deviceDetailField.getField(), null, true, false);
    }

    /**
     * Builds the checkbox-list holder and gives it the option type, which bindOptionCheckState
     * also branches on.
     */
    private OptionImageViewHolder createOptionViewHolder(ItemMultichoiceCheckboxBinding it) {
        return new OptionImageViewHolder(it, glideManager, detail.getOptionType(), flowId);
    }

    /**
     * The holder must come from createOptionViewHolder. Type 4 shows selection with the checkbox,
     * while type 2 marks selectedView as selected instead.
     */
    private void bindOptionCheckState(AbstractBetterViewHolder holder, boolean isSelected) {
        OptionImageViewHolder viewHolder = (OptionImageViewHolder) holder;
        if (detail.getOptionType() == 4) {
            viewHolder.getBinding().checkBox.setChecked(isSelected);
        } else {
            viewHolder.getBinding().selectedView.setSelected(isSelected);
        }
    }

    /**
     * Handles checkbox-list selections. In flow 21 it records the option code with its selected
     * state, passing true as the last argument where onSingleOptionSelected passes false. It then
     * shows or removes that option's nested fields. An option without nested fields or without an
     * ID drops fieldRenderer and hides the footer. In every flow, a selection (not a deselection)
     * then calls onDone.
     */
    private void onMultiOptionSelected(int position, Object item, boolean isSelected) {
        Option option = (Option) item;
        if (flowId == 21) {
            if (dependencies != null) {
                dependencies.putDependency(option.getOptionCode(), null, isSelected, true);
                if (option.getDeviceDetailField() != null && !option.getDeviceDetailField().isEmpty()
                        && option.getOptionsID() != null) {
                    showNestedFields(option, isSelected);
                } else {
                    if (fieldRenderer != null) {
                        fieldRenderer = null;
                        binding.footerLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
        if (isSelected) {
            callback.onDone();
        }
    }

    /**
     * The holder must come from OptionTextViewHolder::new in setupGridList. The row and the title
     * share the selected state.
     */
    private static void bindRadioState(AbstractBetterViewHolder holder, boolean isSelected) {
        OptionTextViewHolder viewHolder = (OptionTextViewHolder) holder;
        viewHolder.getBinding().rowLayout.setSelected(isSelected);
        viewHolder.getBinding().titleView.setSelected(isSelected);
    }

    private OptionPlainViewHolder createRadioViewHolder(ItemMultichoiceCheckboxBinding it) {
        return new OptionPlainViewHolder(it, glideManager, flowId);
    }

    /**
     * Binds the radio list; the holder must come from createRadioViewHolder.
     */
    private static void bindCheckedState(AbstractBetterViewHolder holder, boolean isSelected) {
        OptionPlainViewHolder viewHolder = (OptionPlainViewHolder) holder;
        viewHolder.getBinding().checkBox.setChecked(isSelected);
    }

    /**
     * A null flag counts as not exclusive.
     */
    private static boolean isExclusiveOption(Option it) throws Throwable {
        return FallbackValue.of(it.isExclusiveOption(), false).resolve();
    }

    /**
     * Handles radio-list selections. The flow-21 part matches onMultiOptionSelected except for the
     * false last argument, and this handler never calls onDone.
     */
    private void onSingleOptionSelected(int position, Object item, boolean isSelected) {
        Option option = (Option) item;
        if (flowId == 21) {
            if (dependencies != null) {
                dependencies.putDependency(option.getOptionCode(), null, isSelected, false);
                if (option.getDeviceDetailField() != null && !option.getDeviceDetailField().isEmpty()
                        && option.getOptionsID() != null) {
                    showNestedFields(option, isSelected);
                } else {
                    if (fieldRenderer != null) {
                        fieldRenderer = null;
                        binding.footerLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Observable.all yields true for an empty selection too. So when every selected option is
        // exclusive, or none is selected, the selection is replaced by this option alone.
        // blockingGet runs the check synchronously on the calling thread.
        if (isSelected) {
            boolean isExclusive = Observable.fromIterable(optionAdapter.getSelected())
                    .all(it -> isExclusiveOption(it)).blockingGet();

            if (isExclusive) {
                List<Option> selectedOptions = new ArrayList<>();
                selectedOptions.add(option);
                optionAdapter.setSelected(selectedOptions);
            }
        }
    }

    /**
     * Acts only when context is a BaseActivity2. The footer becomes visible even if the option
     * then lacks an ID or nested fields.
     */
    private void showNestedFields(Option option, boolean selected) {
        if (context instanceof BaseActivity2) {
            BaseActivity2 activity = (BaseActivity2) context;
            binding.footerLayout.setVisibility(View.VISIBLE);
            if (option != null && option.getOptionsID() != null && option.getDeviceDetailField() != null) {
                // On deselect, only the child views tagged with this option's ID are removed.
                if (!selected) {
                    removeViewById(binding.footerLayout, option.getOptionsID());
                    return;
                }
                fieldRenderer = FormFieldFactory.buildFields(activity, option.getDeviceDetailField(),
                        OptionsField::ignoreFirstAction, true, true, false, 3);

                // buildField appends each nested field to footerLayout, and that view, the last
                // child at that moment, gets the option's ID so the deselect branch can remove it.
                // fieldRenderer is reassigned on each pass. For types 2 and 4, addView therefore
                // adds the renderer from the previous pass, and the first pass uses the one from
                // buildFields.
                for (DeviceDetailField child : option.getDeviceDetailField()) {
                    if (this.detail.getOptionType() == 2 || this.detail.getOptionType() == 4) {
                        fieldRenderer.addView(binding.footerLayout);
                    }
                    fieldRenderer = FormFieldFactory.buildField(activity, this.next, child,
                            OptionsField::ignoreSecondAction, true, true, binding.footerLayout);
                    binding.footerLayout.getChildAt(binding.footerLayout.getChildCount() - 1)
                            .setId(option.getOptionsID());
                    // A click on a nested field records it in AppSession through
                    // onDetailFieldClicked.
                    fieldRenderer.attachListener(child.getField(), (view, item) -> onDetailFieldClicked(
                            child, view, item), false);
                }
            }
        }
    }

    /**
     * Serves option types 2 and 4 as a vertical multi-select list. Deselection is allowed, there
     * is no Next button, and selections go to onMultiOptionSelected.
     */
    private void setupCheckboxList() {
        binding.actionButton.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setHasFixedSize(true);
        optionAdapter = new AdapterBuilder<Option, ItemMultichoiceCheckboxBinding>(context,
                Option.class, OptionImageViewHolder.LAYOUT, this::createOptionViewHolder)
                .setSelectable(true)
                .setDeselectable(true)
                .setSpanCount(2)
                .setAutoSelect(false)
                .setBinder(this::bindOptionCheckState)
                .setSelectionListener((position, item, selected) -> onMultiOptionSelected(position, item, selected))
                .setItems(detail.getOptions())
                .build();
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds space below every row. The dimension is read directly in pixels.
                outRect.bottom = context.getResources().getDimensionPixelSize(R
                        .dimen.space_mid);
            }
        });
        binding.recyclerView.setAdapter(optionAdapter);
    }

    /**
     * Null options leave optionAdapter unset. Next is shown only for multi-select grids.
     */
    private void setupGridList(boolean multiSelect) {
        if (detail.getOptions() == null) {
            return;
        }
        binding.actionButton.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        // Each option's span is its measured text width in pixels, but at least a fifth of the
        // usable width. For example, a 1080px screen where 64dp is 192px gives maxWidth 888 and
        // minWidth 177 (888 / 5, truncated). A label measuring 120px then gets span 177, and one
        // measuring 400px gets 400.
        int gridSize = 5;
        int deviceWidth = AppUtils.getScreenWidth();
        int padding = AppUtils.dpToPixels(64.0F, context);
        int maxWidth = (deviceWidth - padding);
        int minWidth = maxWidth / gridSize;

        for (int i = 0; i < detail.getOptions().size(); i++) {
            int computedWidth = AppUtils.measureTextWidth(context,
                    detail.getOptions().get(i).getDisplayText(), maxWidth);
            detail.getOptions().get(i).setSpan(Math.max(computedWidth, minWidth));
        }
        // The grid has maxWidth spans, one per pixel of usable width, so options share a row until
        // their spans add up to maxWidth.
        GridLayoutManager layoutManager = new GridLayoutManager(context, maxWidth);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A null span falls back to 0. The clamp to maxWidth keeps each span within the
                // span count, since GridLayoutManager rejects larger span sizes.
                int span = FallbackValue.of(detail.getOptions().get(position).getSpan(), 0)
                        .resolve();
                return Math.min(span, maxWidth);
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);

        // Deselection is allowed only when the grid is not multi-select. Selections go to
        // onOptionSelected.
        optionAdapter = new AdapterBuilder<Option, BaseTwoFieldBinding>(context,
                Option.class, R.layout.row_options_single_choice, OptionTextViewHolder::new)
                .setSelectable(true)
                .setDeselectable(!multiSelect)
                .setSpanCount(multiSelect ? detail.getOptions().size() : 2)
                .setBinder(OptionsField::bindRadioState)
                .setSelectionListener(createSelectionListener())
                .setItems(detail.getOptions())
                .build();
        binding.recyclerView.setAdapter(optionAdapter);
    }

    /**
     * Serves option type 3 as a vertical single-choice list without deselection, with selections
     * going to onSingleOptionSelected. Next is hidden in flow 21.
     */
    private void setupRadioList() {
        binding.actionButton.setVisibility(flowId == 21 ? View.GONE
                : View.VISIBLE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setHasFixedSize(true);
        optionAdapter = new AdapterBuilder<Option, ItemMultichoiceCheckboxBinding>(context,
                Option.class, OptionPlainViewHolder.LAYOUT, this::createRadioViewHolder)
                .setSelectable(true)
                .setDeselectable(false)
                .setSpanCount(FallbackValue.of(detail.getOptions().size(), 1).resolve())
                .setBinder(OptionsField::bindCheckedState)
                .setSelectionListener((position, item, selected) -> onSingleOptionSelected(position, item, selected))
                .setItems(detail.getOptions())
                .build();
        binding.recyclerView.setAdapter(optionAdapter);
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
    protected void initView() {

    }

    @Override
    public void addView(ViewGroup parent) {
        // Clears the following field before this view is added, and shows it again in
        // refresh.
        next.clear();
        super.addView(parent);
    }

    @Override
    protected boolean hasValidChildren() {
        return false;
    }

    @Override
    public void setValue(String key, Object value) {
        // Matched as in MultiSelectField: the option code, and the key against the display text,
        // ignoring case. The adapter exists only when the field has options.
        if (!FallbackValue.of(detail.isOptionMultiSelect(), false).resolve() && optionAdapter != null) {
            // The value must be an Option, or this cast throws. Each match replaces the whole
            // selection, so if several options match, the last one in detail.getOptions() stays
            // selected.
            Option option = (Option) value;
            for (Option o : detail.getOptions()) {
                if (FallbackValue.of(o.getOptionCode(), "").resolve().equalsIgnoreCase(option.getOptionCode()) &&
                        FallbackValue.of(o.getDisplayText(), "").resolve().equalsIgnoreCase(key)) {
                    List<Option> optionList = new ArrayList<>();
                    optionList.add(o);
                    optionAdapter.setSelected(optionList);
                }
            }
        }
        // The key and value always go on to the next field, whether or not an option matched here.
        next.setValue(key, value);
    }

    @Override
    public void clear() {
        // Resets the adapter to the detail's options, then clears the next field.
        if (optionAdapter != null)
            optionAdapter.resetAllItems(detail.getOptions());
        next.clear();
    }

    @Override
    protected void showError(boolean showError) {

    }

    @Override
    public void attachListener(String field, ActionCallback callback, boolean enabled) {
        super.attachListener(field, callback, enabled);
        // The info icon is visible only while the listener is enabled.
        binding.iconImage.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh(ViewGroup parent) {
        super.refresh(parent);
        next.showView();
    }

    @Override
    protected HashMap<String, Object> finalizeValues(HashMap<String, Object> fields) {
        // Stores the selected option codes as a list under the field key. Nothing is stored for an
        // empty or missing selection, so any existing entry for that key is kept.
        ArrayList<String> selectedValues = new ArrayList<>();
        if (optionAdapter != null) {
            for (Option option : optionAdapter.getSelected()) {
                selectedValues.add(option.getOptionCode());
            }
        }
        if (!selectedValues.isEmpty()) {
            fields.put(detail.getField(), selectedValues);
        }
        return fields;
    }

    @Override
    protected HashMap<String, Object> mapValues(HashMap<String, Object> data, String tag) {
        // The tag chooses the output. QuestionDisplayText repeats the question text per selection,
        // OptionDisplayText lists option texts and any other tag lists option codes; each list is
        // stored under the field key only if non-empty. QuestionAnswerDisplayText puts
        // question-to-answer pairs straight into data. For example, OptionDisplayText with Red and
        // Blue selected stores [Red, Blue]. A null tag throws, because switching on a null String
        // does.
        ArrayList<String> formValue = new ArrayList<>();
        if (optionAdapter == null) {
            return data;
        }
        switch (tag) {
            case "QuestionDisplayText":
                Observable.fromIterable(optionAdapter.getSelected())
                        .forEach(it -> addQuestionDisplayText(formValue, it));
                break;
            case "QuestionAnswerDisplayText":
                Observable.fromIterable(optionAdapter.getSelected())
                        .forEach(it -> putQuestionAnswerText(data, it));
                return data;
            case "OptionDisplayText":
                Observable.fromIterable(optionAdapter.getSelected()).forEach(it -> addOptionDisplayText(formValue, it));
                break;
            default:
                Observable.fromIterable(optionAdapter.getSelected()).forEach(it -> addOptionCode(formValue, it));
                break;
        }
        if (!formValue.isEmpty()) {
            data.put(this.detail.getField(), formValue);
        }
        return data;
    }

    @Override
    protected View decorateShown(View view) {
        // While the field is shown, selection is switched off and the header appears. The current
        // selections are kept.
        selectionEnabled = false;
        binding.headerLayout.setVisibility(View.VISIBLE);
        return super.decorateShown(view);
    }

    @Override
    protected View wrapView(View view) {
        binding.subtitleText.setText(detail.getFieldDescription());
        // A null or empty description hides the subtitle.
        if (TextUtils.isEmpty(detail.getFieldDescription())) {
            binding.subtitleText.setVisibility(View.GONE);
        }
        // Flow 21 uses flat padding, the InputTitle style, a required-marker title and no empty
        // hint. Other flows use TitleStyle and a hint that depends on multi-select.
        if (flowId == 21) {
            binding.divider.setVisibility(View.GONE);
            binding.contentLayout.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.space_title), 0, 0);
            binding.rootLayout.setPadding(0, 0, 0, 0);
            binding.titleText.setPadding(0, 0, 0, 0);
            binding.recyclerView.setPadding(0, 0, 0, 0);
            TextViewCompat.setTextAppearance(binding.titleText, R.style.InputTitle);
            if (binding.titleText.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
                marginParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.space_tiny);
                binding.titleText.setLayoutParams(marginParams);
            }
            binding.titleText.setText(TextUtils2.formatRequiredLabel(context, FallbackValue.of(
                    detail.getDisplayText(), "").resolve(), FallbackValue.of(detail.isMandatory(), false).resolve()));
            binding.emptyText.setVisibility(View.GONE);
            if (binding.recyclerView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) binding.recyclerView.getLayoutParams();
                marginParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.space_tiny);
                marginParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.space_tiny);
                binding.recyclerView.setLayoutParams(marginParams);
            }
        } else {
            binding.titleText.setText(detail.getDisplayText());
            TextViewCompat.setTextAppearance(binding.titleText, R.style.TitleStyle);
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.emptyText.setText(context.getString(FallbackValue.of(detail.isOptionMultiSelect(),
                    false).resolve() ? R.string.hint_tap_button : R.string.hint_tap_grid));
        }
        binding.iconImage.setOnClickListener(this::onInfoClicked);
        // The button text falls back to the action_next string when the detail gives none.
        binding.actionButton.setText(TextUtils.isEmpty(detail.getButtonText()) ? context.getString(R.string.action_next)
                : detail.getButtonText());
        binding.actionButton.setOnClickListener(this::onNextClicked);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            // Swallows touches on the list while selection is disabled
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                return !selectionEnabled;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });
        // Options with no type, or with a type other than 1 to 4, get no list setup, so
        // optionAdapter stays null. Next and value mapping then treat the field as having no
        // selection.
        if (detail.getOptions() != null && !detail.getOptions().isEmpty()) {
            // A null type resolves to 0, which matches no case.
            switch (FallbackValue.of(detail.getOptionType(), 0).resolve()) {
                case 1:
                    setupGridList(FallbackValue.of(detail.isOptionMultiSelect(), false).resolve());
                    break;
                case 3:
                    setupRadioList();
                    break;
                case 2:
                    setupCheckboxList();
                    break;
                case 4:
                    setupCheckboxList();
                    break;
            }
        }
        return super.wrapView(view);
    }

    @Override
    protected View decorateHidden(View view) {
        // Hiding re-enables selection, hides the header and resets the adapter to the detail's
        // options.
        selectionEnabled = true;
        binding.headerLayout.setVisibility(View.GONE);
        if (optionAdapter != null) {
            optionAdapter.resetAllItems(detail.getOptions());
        }
        return super.decorateHidden(view);
    }
}
