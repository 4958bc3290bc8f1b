/*
 * Ends every field chain: it holds no view or value, passes every check, and gives each recursive
 * call its base case.
 */
package app.form;

import android.view.ViewGroup;

import callbacks.ActionCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class EmptyFormField implements FormField
{
    @Override
    public HashMap<String, Object> getValuesFor(String followupPending) {
        return new HashMap<>();
    }

    @Override
    public void setValue(String field, Object value) {

    }

    @Override
    public FormField removeLastView(ViewGroup parent) {
        // Null here tells a caller popping fields with removeLastView that no field is left.
        return null;
    }

    @Override
    public void attachListener(String field, ActionCallback listener, boolean active) {

    }

    @Override
    public void setOptions(String field, ArrayList<String> options) {

    }

    @Override
    public boolean canProceed() {
        return true;
    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    public void clear() {

    }

    @Override
    public void addView(ViewGroup parent) {

    }

    @Override
    public void refresh(ViewGroup parent) {
        // Each BaseFormField.refresh reaches this call before re-adding its own view, so the
        // parent is emptied once before the whole form is rebuilt.
        parent.removeAllViews();
    }

    @Override
    public HashMap<String, Object> collectValues() {
        // The empty map is the start that collectValues builds on.
        return new HashMap<>();
    }

    @Override
    public void hideView() {

    }

    @Override
    public FormField removeViewById(ViewGroup parentView, int viewId) {
        return null;
    }

    @Override
    public void showView() {

    }

    @Override
    public void initialize() {

    }
}
