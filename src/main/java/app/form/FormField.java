package app.form;

import callbacks.ActionCallback;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each field is one link in a chain. Lookups by field name go down from the newest field.
 */
public interface FormField
{
    /**
     * Gives the chain's values, each field reshaping them with the given key.
     */
    public HashMap<String,Object> getValuesFor(String followupPending);
    public void hideView();
    public void setValue(String field,Object value);
    /**
     * Returns the new chain head after removing a view.
     */
    public FormField removeLastView(ViewGroup parentView);
    public FormField removeViewById(ViewGroup parentView,int viewId);
    public void attachListener(String field, ActionCallback listener,boolean notify);
    public void setOptions(String field,ArrayList<String> options);
    public boolean canProceed();
    public boolean validate();
    public void clear();
    public void addView(ViewGroup parent);
    public void refresh(ViewGroup parent);
    /**
     * Shows the whole form in the parent, in place of what the parent held.
     */
    public default void attachTo(ViewGroup parent) { refresh(parent); }
    public HashMap<String,Object> collectValues();
    public void showView();
    /**
     * Sets the field's view up again, once the subclass fields that construction skipped are set.
     */
    public void initialize();
}
