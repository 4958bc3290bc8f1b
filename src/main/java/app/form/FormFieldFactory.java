/*
 * Turns field descriptions into a chain of form fields. buildFields may sort the list and insert
 * one divider, then links each created field onto the previous one, starting from an
 * EmptyFormField, and returns the last. buildField adds one field to an existing, shown chain and
 * attaches its view. createField picks the field class from the type string.
 */
package app.form;

import app.di3.BaseActivity2;

import app.form.fields.AutoCompleteField;
import app.form.fields.ActionButtonField;
import app.form.fields.DateField;
import app.form.fields.DocumentImageField;
import app.form.fields.DocumentImageListField;
import app.form.fields.InfoField;
import app.form.fields.MultiSelectField;
import app.form.fields.OptionGridField;
import app.form.fields.OptionsField;
import app.form.fields.SpacedInfoField;
import app.form.fields.TextInputField;
import app.form.fields.TextInputField2;
import app.form.fields.TitleValueField;
import app.form.fields.YesNoField;

import app.util.FallbackValue;

import logging.Logger;

import android.view.ViewGroup;

import com.alrelio.threesixty.data.models.DeviceDetailField;

import java.util.Comparator;
import java.util.List;

public class FormFieldFactory
{
    /**
     * Boolean.compare orders false before true, so this puts non-editable fields first and
     * editable ones last; editableFirst swaps the arguments for the reverse.
     */
    private static final Comparator<DeviceDetailField> editableLast = (a, b) -> compareEditableAsc(a, b);
    private static final Comparator<DeviceDetailField> editableFirst = (a, b) -> compareEditableDesc(a, b);
    private static final Comparator<DeviceDetailField> byDisplayOrder = Comparator.comparingInt(DeviceDetailField::getDisplayOrder);

    private static void addDivider(List<DeviceDetailField> fields)
    {
        // Starts at index 1 so no divider can lead the list, and stops after the first insert.
        // Example: editable flags [true, true, false, false] give a divider at index 2, between
        // the editable block and the rest.
        for (int i = 1; i < fields.size(); i++)
        {
            Logger.debug(fields.get(i).getField()+" isEditable : "+fields.get(i).isEditable());
            if (!fields.get(i).isEditable())
            {
                DeviceDetailField field = new DeviceDetailField();
                field.setField("Divider");
                field.setType("Divider");
                fields.add(i,field);
                Logger.debug("adding divider at : "+i);
                break;
            }
        }
    }

    public static FormField buildField(BaseActivity2 context, FormField form, DeviceDetailField field, FormActionListener callback, boolean readOnly, boolean allowMandatory, ViewGroup parent)
    {
        // Unlike buildFields, this adds the new field's view at once; the existing chain's views
        // are already shown, so addView adds only this one.
        FormField f = createField(field,form,context,callback,readOnly,allowMandatory);
        f.addView(parent);
        return f;
    }

    private static FormField createField(DeviceDetailField field,FormField form,BaseActivity2 context,FormActionListener callback,boolean readOnly,boolean allowMandatory)
    {
        // A missing field or type, like an unknown type string, returns the chain unchanged, so no
        // link is added.
        if (field==null || field.getType()==null) return form;
        FormField f = form;
        switch (field.getType())
        {

            case "Date":
                f= new DateField(field,form,context,callback,readOnly,allowMandatory,context.getSupportFragmentManager());
                break;
            // Text and Number build the same field class.
            case "Text":
            case "Number":
                f= new TextInputField2(field,form,context,callback,readOnly,allowMandatory);
                break;


            case "Options":
                f= new OptionsField(field,form,context,callback,readOnly,allowMandatory);
                break;
            case "Bool":
                f= new YesNoField(field,form,context,callback,readOnly,allowMandatory);
                break;
            case "DropDown":
                f= new MultiSelectField(field,form,context,callback,readOnly,allowMandatory);
                break;
            case "Divider":
                // Dividers inserted by addDivider carry the type Divider and end up here.
                f= new InfoField(field,form,context,callback,readOnly,allowMandatory);
                break;
            case "TextArea":
                f= new TextInputField(field,form,context,callback,readOnly,allowMandatory);
                break;
            case "DividerThin":
                f= new SpacedInfoField(field,form,context,callback,readOnly,allowMandatory);
                break;
            case "LabelValue":
                f= new TitleValueField(field,form,context,callback,readOnly,allowMandatory);
                break;
            case "UploadImage":
                f= new DocumentImageField(field,form,context,callback,readOnly,allowMandatory);
                break;
            case "UploadVideo":
                f= new DocumentImageListField(field,form,context,callback,readOnly,allowMandatory);
                break;
            case "AutoComplete":
                f= new AutoCompleteField(field,form,context,callback,readOnly,allowMandatory);
                break;
            case "FlexOptions":
                f= new OptionGridField(field,form,context,callback,readOnly,allowMandatory);
                break;
            case "Clickable":
                f= new ActionButtonField(field,form,context,callback,readOnly,allowMandatory);
                break;
        }
        return f;
    }

    public static FormField buildFields(BaseActivity2 context,List<DeviceDetailField> fields,FormActionListener callback,boolean readOnly,boolean allowMandatory,boolean addDivider,int sortType)
    {
        // Any other sortType keeps the caller's order; the sort changes the caller's list in
        // place, and List.sort is stable, so ties keep their input order.
        switch (sortType)
        {
            case 1:
                fields.sort(editableLast);
                break;
            case 2:
                fields.sort(editableFirst);
                break;
            case 3:
                fields.sort(byDisplayOrder);
                break;
        }
        if (addDivider) addDivider(fields);
        // The first field in the list becomes the innermost link, so it validates and collects
        // values first.
        FormField ret = new EmptyFormField();
        for (DeviceDetailField field : fields)
        {
            try
            {
                ret = createField(field,ret,context,callback,readOnly,allowMandatory);
            }
            catch (Exception ex)
            {
                // A field whose construction throws is logged and left out, and the chain keeps
                // its previous head.
                Logger.error(FallbackValue.of(ex.getMessage(), "").resolve());
            }
        }
        // No view is added to a parent here.
        return ret;
    }

    private static int compareEditableAsc(DeviceDetailField a,DeviceDetailField b)
    {
        return Boolean.compare(a.isEditable(),b.isEditable());
    }

    private static int compareEditableDesc(DeviceDetailField a,DeviceDetailField b)
    {
        return Boolean.compare(b.isEditable(),a.isEditable());
    }
}
