/*
 * Single-choice picker shown as a tappable title. A tap opens a search dialog over the detail's
 * options through a filterable adapter, and picking one writes its text into the title, stores it
 * as the adapter's selection and closes the dialog. When flow is 21, a pick also calls
 * AppSession.updateField for the old and new option codes and can build the option's nested fields
 * into leftPanel. setValue and clear update the adapter and then forward to next, so the fields
 * form a chain. initView creates optionAdapter, so it must run before mapValues or finalizeValues,
 * which read the adapter without a null check.
 */
package app.form.fields;

import app.di3.BaseActivity2;

import app.util.AppSession;
import app.util.TextUtils2;
import app.util.DialogUtils;
import app.util.FallbackValue;

import adapter.BindingAdapter;
import adapter.AdapterBuilder;
import app.form.FormFieldFactory;
import app.form.FormField;
import app.form.FormActionListener;
import app.form.BaseFormField;

import app.binding.BaseLinearBinding;
import app.binding.OptionItemBinding;

import app.viewholders.SelectionItemHolder;

import io.reactivex.rxjava3.core.Observable;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DeviceDetailField;
import com.alrelio.threesixty.data.models.Option;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiSelectField extends BaseFormField<BaseLinearBinding> {
    private BindingAdapter<Option, OptionItemBinding> optionAdapter;
    /**
     * Holds the detail's flow, or -1 when it has none; only the value 21 changes behaviour here.
     */
    private final int flowType;
    private AppSession session;
    /**
     * Last field built by showNestedFields for the current option; set to null when a later pick
     * has no nested fields.
     */
    private FormField nestedFields;

    public MultiSelectField(DeviceDetailField detailField, FormField next, BaseActivity2 context, FormActionListener callback, boolean rootItem, boolean showBorder) {
        super(detailField, next, context, R.layout.base_layout, callback, rootItem, showBorder);
        flowType = FallbackValue.of(detailField.getFlow(), -1).resolve();
        session = AppSession.Companion.getInstance();
    }

    /**
     * These three helpers are the Observable forEach consumers in mapValues; the throws clause
     * matches the RxJava consumer signature.
     */
    private static void addOptionCode(ArrayList arrayList, Option option) throws Throwable {
        arrayList.add(option.getOptionCode());
    }

    private static void addDisplayText(ArrayList arrayList, Option option) throws Throwable { 
        arrayList.add(option.getDisplayText());
    }

    /**
     * Keys the entry by the question's display text, so with several selected options only the
     * last one's text would remain.
     */
    private void putDisplayText(HashMap hashMap, Option option) throws Throwable {
        //noinspection unchecked
        hashMap.put(this.detail.getDisplayText(), option.getDisplayText());
    }

    private void onSearchClick(View view) {
        applySearchText();
    }

    private static void onNestedDismiss() {
    }

    private static void onNestedCancel() {
    }

    private void onNestedValueChanged(DeviceDetailField deviceDetailFields, View readonlyView, Object value) {
        // Ignores the changed value and calls session.updateField on the nested field's key with
        // the same flags used for a newly selected option code.
        session.updateField(deviceDetailFields.getField(), null, true, false);
    }

    private void onOptionSelected(int position, Object item) {
        Option option = (Option) item;
        showSelectedOption(option);

        List<Option> optionList = new ArrayList<>();
        optionList.add(option);

        if (flowType == 21 && session != null) {
            // Before the selection is replaced, the previous option's code is updated with false.
            // After it, the new code is updated with true.
            if (optionAdapter.getSelected().size() > 0)
                session.updateField(optionAdapter.getSelected().get(0).getOptionCode(), null, false, false);

            optionAdapter.setSelected(optionList);

            session.updateField(optionAdapter.getSelected().get(0).getOptionCode(), null, true, false);

            // An option with nested details rebuilds the left panel. Otherwise a panel left from
            // an earlier pick is hidden and its reference dropped.
            if (option.getDeviceDetailField() != null && !option.getDeviceDetailField().isEmpty())
                showNestedFields(option.getDeviceDetailField());
            else if (nestedFields != null) {
                nestedFields = null;
                binding.leftPanel.setVisibility(View.GONE);
            }
        } else {
            // Each pick replaces the selection with a one-item list, so the adapter never holds
            // more than the latest option.
            optionAdapter.setSelected(optionList);
        }

        // Closes the popup opened by showSearchPopup once a choice is made.
        if (context instanceof BaseActivity2)
            ((BaseActivity2) context).popupDialog.dismiss();
    }

    private void applySearchText() {
        // The dialog title is whatever the subtitle currently shows.
        if (optionAdapter != null)
            showSearchPopup(optionAdapter, binding.subtitleText.getText().toString());
    }

    private void showSelectedOption(Option option) {
        binding.titleText.setText(option.getDisplayText());
        // The restyle applies only when bold is explicitly false, because a null flag resolves to
        // true.
        if (!FallbackValue.of(detail.isBold(), true).resolve()) {
            binding.titleText.setTextAppearance( R.style.TextAppearance_Ergo_Body2);
            binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.dark_grey_ver_2));
            // Index 2 of the relative compound drawables is the end drawable, so the title needs
            // one set in its layout for this tint to work.
            binding.titleText.getCompoundDrawablesRelative()[2].setTint(ContextCompat.getColor(context, R.color.dark_grey_ver_2));
            binding.titleText.setPadding(
                    context.getResources().getDimensionPixelSize(R.dimen.form_padding),
                    context.getResources().getDimensionPixelSize(R.dimen.form_padding),
                    context.getResources().getDimensionPixelSize(R.dimen.form_padding),
                    context.getResources().getDimensionPixelSize(R.dimen.form_padding));
        }

        // Called on every pick with no null check, so this field needs a non-null callback.
        callback.onDone();
    }

    private void showNestedFields(ArrayList<DeviceDetailField> deviceDetailFields) {
        if (context instanceof BaseActivity2) {
            BaseActivity2 activity = (BaseActivity2) context;
            binding.leftPanel.setVisibility(View.VISIBLE);

            // First builds the whole nested list and refreshes leftPanel with it. The loop then
            // adds the current view and replaces nestedFields with a single field per detail,
            // attaching a change listener on that detail's key.
            nestedFields = FormFieldFactory.buildFields(activity, deviceDetailFields,
                    MultiSelectField::onNestedDismiss, true, true, false, 3);

            nestedFields.refresh(binding.leftPanel);

            for (DeviceDetailField deviceDetailField : deviceDetailFields) {
                nestedFields.addView(binding.leftPanel);
                nestedFields = FormFieldFactory.buildField(activity, next,
                        deviceDetailField, MultiSelectField::onNestedCancel, true, true, binding.leftPanel);

                nestedFields.attachListener(deviceDetailField.getField(), (rootView, readonlyView) -> onNestedValueChanged(deviceDetailField, rootView, readonlyView), false);
            }
        }
    }

    private void createOptionAdapter() {
        // The adapter is not selectable by touch; onOptionSelected sets the selection by hand from
        // the click listener.
        optionAdapter = new AdapterBuilder<Option, OptionItemBinding>(context, Option.class, R.layout.option_item_selection, SelectionItemHolder::new)
                .setFilterable(true)
                .setSelectable(false)
                .setOnItemClickListener(this::onOptionSelected)
                .setItems(detail.getOptions())
                .build();
    }

    private void showSearchPopup(BindingAdapter adapter, String title) {
        if (context instanceof BaseActivity2) {
            BaseActivity2 activity = (BaseActivity2) context;
            // Reuses the activity's single popup dialog, so a showing one is closed first.
            if (activity.popupDialog.isShowing())
                activity.popupDialog.dismiss();

            // Clears any earlier filter so the dialog opens on the full list; each edit then
            // re-filters and refreshes it.
            adapter.getFilter().filter("");
            DialogUtils.showSearchDialog(activity.popupDialog, activity, title, "", "", adapter, null, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    adapter.getFilter().filter(s);
                    adapter.notifyDataSetChanged();
                }
            }, true, false, true);
        }
    }

    @Override
    protected boolean validateMandatory() {
        // A mandatory field needs non-empty title text, which showSelectedOption provides.
        return hasValidChildren();
    }

    @Override
    protected boolean validateOptional() {
        // Always true, so an optional multi-select passes validation with or without a selection.
        return true;
    }

    @Override
    public void setValue(String key, Object value) {
        // Only single-select fields sync the adapter. An option matches when its code equals the
        // value's code and its display text equals the key, both ignoring case, with null treated
        // as empty. For example, key "Red" with a value whose code is "R" selects it when the
        // detail has code "r" and text "red".
        if (!detail.isOptionMultiSelect()) {
            Option option = (Option) value;
            for (Option o : detail.getOptions()) {
                if (FallbackValue.of(o.getOptionCode(), "").resolve().equalsIgnoreCase(option.getOptionCode()) &&
                        FallbackValue.of(o.getDisplayText(), "").resolve().equalsIgnoreCase(key)) {
                    if (optionAdapter != null) {
                        List<Option> optionList = new ArrayList<>();
                        optionList.add(option);
                        optionAdapter.setSelected(optionList);
                    }
                }
            }
        }

        // Every call is forwarded to next, whether or not anything matched here.
        next.setValue(key, value);
    }

    @Override
    public void clear() {
        // Resets the adapter to the detail's options before passing clear down the chain.
        if (optionAdapter != null)
            optionAdapter.resetAllItems(detail.getOptions());

        next.clear();
    }

    /**
     * The mapValue mode picks the output. Empty gives a list of option codes under the field key.
     * "OptionDisplayText" gives a list of display texts. "QuestionAnswerDisplayText" puts the text
     * under the question and returns early. Any other mode adds nothing. fromIterable runs
     * synchronously here, so the list is filled before it is checked, and the returned Disposable
     * is not needed.
     */
    @SuppressLint("CheckResult")
    @Override
    protected HashMap<String, Object> mapValues(HashMap<String, Object> values, String mapValue) {
        ArrayList<Object> selectedValue = new ArrayList<>();

        if (TextUtils.isEmpty(mapValue)) {
            Observable.fromIterable(optionAdapter.getSelected()).forEach(option ->
                    addOptionCode(selectedValue, option));
        } else if (mapValue.equalsIgnoreCase("OptionDisplayText")) {
            Observable.fromIterable(optionAdapter.getSelected()).forEach(option ->
                    addDisplayText(selectedValue, option));
        } else if (mapValue.equalsIgnoreCase("QuestionAnswerDisplayText")) {
            Observable.fromIterable(optionAdapter.getSelected()).forEach(option ->
                    putDisplayText(values, option));

            return values;
        }

        if (!selectedValue.isEmpty())
            values.put(detail.getField(), selectedValue);

        return values;
    }

    @Override
    protected HashMap<String, Object> finalizeValues(HashMap<String, Object> values) {
        // Submits the selected option codes as a list, or leaves the map unchanged when nothing is
        // selected.
        ArrayList<Object> selectedValue = new ArrayList<>();

        for (Option option : optionAdapter.getSelected())
            selectedValue.add(option.getOptionCode());

        if (!selectedValue.isEmpty())
            values.put(detail.getField(), selectedValue);

        return values;
    }

    @Override
    protected View wrapView(View view) {
        // Flow 21 adds top padding, a larger subtitle style carrying the required-label text, and
        // a bottom margin when the panel sits in a LinearLayout.
        if (flowType == 21) {
            binding.rightPanel.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.double_padding), 0, 0);

            TextViewCompat.setTextAppearance(binding.subtitleText, R.style.TextAppearance_Ergo_Subtitle2);
            binding.subtitleText.setText(TextUtils2.formatRequiredLabel(context,
                            FallbackValue.of(detail.getDisplayText(), "").resolve(),
                    (boolean) FallbackValue.of(detail.isMandatory(), false).resolve()));

            if (binding.rightPanel.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.rightPanel.getLayoutParams();
                lp.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.base_padding);
                binding.rightPanel.setLayoutParams(lp);
            }
        }

        binding.titleText.setOnClickListener(this::onSearchClick);
        return super.wrapView(view);
    }

    @Override
    protected void initView() {
        binding.subtitleText.setText(detail.getDisplayText());
        createOptionAdapter();
    }

    @Override
    protected boolean hasValidChildren() {
        return !TextUtils.isEmpty(binding.titleText.getText().toString());
    }

    @Override
    protected void showError(boolean showBorder) {

    }

}
