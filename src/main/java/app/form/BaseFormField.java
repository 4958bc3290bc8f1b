/*
 * Links form fields into a chain in which each field holds the one built before it in next, ending
 * in an EmptyFormField. Calls such as validate, canProceed, collectValues, getValuesFor and
 * refresh go to next before this field does its own work, so the earliest built field acts first.
 * Lookups by field name (attachListener, setOptions) pass down the chain until a field with that
 * name takes them. Subclasses supply the view setup, validation, error display and value hooks.
 */
package app.form;

import app.util.AppUtils;
import app.util.FallbackValue;

import callbacks.ActionCallback;

import logging.Logger;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.data.models.DeviceDetailField;

import java.util.ArrayList;
import java.util.HashMap;

// Each field wraps the previously built one and forwards calls down that chain.
public abstract class BaseFormField<VB extends ViewDataBinding> implements FormField
{
    protected VB binding;
    protected View view;
    protected DeviceDetailField detail;
    protected FormField next;
    protected Context context;
    protected FormActionListener callback;
    protected boolean editable,mandatory,readOnly;
    protected ActionCallback listener;

    public BaseFormField(DeviceDetailField field,FormField next, Context context,int layout,FormActionListener callback,boolean readOnly,boolean allowMandatory)
    {
        this.detail = field;
        this.next = next;
        this.editable = FallbackValue.of(field.isEditable(), false).resolve();
        // A field counts as mandatory only when its data says so and the caller allows it; with
        // allowMandatory false, every check uses the optional one.
        this.mandatory = ((boolean)FallbackValue.of(field.isMandatory(), false).resolve()) && allowMandatory;
        this.readOnly = readOnly;
        this.context = context;
        this.callback = callback;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),layout,null,false);
        view = binding.getRoot();
        // This runs while the subclass is still being constructed, so subclass field initialisers
        // have not run yet; initialize() runs it again afterwards.
        initView();
    }

    protected void showMessage(String msg)
    {
        if (!TextUtils.isEmpty(msg))
            AppUtils.showToast(context,msg,Toast.LENGTH_SHORT,true);
    }

    protected HashMap<String,Object> mapValues(HashMap<String,Object> values,String followupId)
    {
        return values;
    }

    public HashMap<String, Object> getValuesFor(String followupPending)
    {
        // Takes next's map, or an empty one in its place, and lets mapValues add or change this
        // field's entries, so the map grows from the first built field outward.
        return mapValues((HashMap<String,Object>)FallbackValue.of(next.getValuesFor(followupPending), new HashMap<>()).resolve(),followupPending);
    }

    public void setValue(String field,Object value)
    {
        next.setValue(field,value);
    }

    public FormField removeLastView(ViewGroup parentView)
    {
        // Removes the parent's last child whatever it is, and returns next so the caller can keep
        // the shortened chain; an empty parent is left as it is.
        if (parentView.getChildCount() > 0) parentView.removeViewAt(parentView.getChildCount()-1);
        return next;
    }

    public void attachListener(String field, ActionCallback listener,boolean notify)
    {
        if (TextUtils.isEmpty(field) || listener==null){}
        else
        {
            // A matching field keeps the listener and stops the search, so only the nearest field
            // with that name, counting from the last built, gets it.
            if (detail.getField()!=null && detail.getField().equals(field))
            {
                this.listener = listener;
            }
            else next.attachListener(field, listener,notify);
        }
    }

    public void setOptions(String field,ArrayList<String> options)
    {
        if (TextUtils.isEmpty(field) || (options==null) || options.isEmpty());
        else if (detail.getField()==null || detail.getField().equals(field));
        else next.setOptions(field, options);
    }

    protected abstract boolean hasValidChildren();
    public boolean canProceed()
    {
        // Short-circuits: once an earlier field fails, hasValidChildren is not called here; an
        // optional field passes on its own side.
        return  next.canProceed() && (!mandatory || hasValidChildren());
    }

    protected abstract boolean validateMandatory();
    protected abstract boolean validateOptional();
    protected View decorateShown(View view){return view;}
    protected View wrapView(View view) {return view;}
    protected View decorateHidden(View view){return view;}
    protected abstract HashMap<String,Object> finalizeValues(HashMap<String,Object> values);
    protected abstract void showError(boolean show);
    public final boolean validate()
    {
        // next is validated first and in full, so every field in the chain runs its check and
        // shows its own error rather than stopping at the first failure.
        boolean nextValid = next.validate();
        boolean ownValid = (mandatory)?validateMandatory():validateOptional();
        boolean passed = nextValid && ownValid;
        if (!ownValid) showError(true);
        Logger.debug(String.format("Field : %s ChildValidation : %s OwnValidation : %s IsValid : %s",detail.getField(),nextValid,ownValid,passed));
        return passed;
    }
    protected abstract void initView();
    public void clear() { next.clear(); }
    public void addView(ViewGroup parent)
    {
        // A form built whole shows each earlier field first; a field added to a shown form adds only its own view.
        if (next instanceof BaseFormField && ((BaseFormField<?>) next).view.getParent() == null) next.addView(parent);
        parent.addView(wrapView(view));
        // A null hidden flag counts as shown.
        view.setVisibility((Boolean.TRUE.equals(detail.isHidden()))?View.GONE:View.VISIBLE);
    }
    public void refresh(ViewGroup parent)
    {
        // The recursion ends in EmptyFormField.refresh, which empties the parent, so the fields
        // are re-added from the first built to this one on a cleared parent.
        next.refresh(parent);
        parent.addView(wrapView(view));
        view.setVisibility((Boolean.TRUE.equals(detail.isHidden()))?View.GONE:View.VISIBLE);
        Logger.debug(String.format("Field : %s  Hidden : %s  Visibility : %s",detail.getField(),detail.isHidden(),view.getVisibility()==View.VISIBLE));
    }

    public final HashMap<String,Object> collectValues()
    {
        return finalizeValues((HashMap<String,Object>)FallbackValue.of(next.collectValues(), new HashMap<>()).resolve());
    }

    public void hideView()
    {
        decorateHidden(view);
    }

    public FormField removeViewById(ViewGroup parentView,int viewId)
    {
        // The index is moved back after a removal, so the child that shifts into slot i is
        // checked too.
        for (int i=0;i<parentView.getChildCount();i++)
        {
            View v = parentView.getChildAt(i);
            if (v.getId() == viewId)
            {
                parentView.removeViewAt(i);
                i--;
            }
        }
        return next;
    }

    public void showView() { decorateShown(view); }
    public void initialize() { initView(); }
}
