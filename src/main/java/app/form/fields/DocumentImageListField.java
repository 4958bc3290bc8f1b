/*
 * Image field variant whose adapter never starts with default entries, whatever the document type,
 * and is given source type 5.
 */
package app.form.fields;

import app.di3.BaseActivity2;

import app.form.FormActionListener;
import app.form.FormField;

import app.binding.ItemDevicePictureBinding;

import com.alrelio.threesixty.data.models.DeviceDetailField;

import gallery.AttachFileAdapter;

/**
 * Document Image List Field
 */
public class DocumentImageListField extends DocumentImageField {

    public DocumentImageListField(DeviceDetailField item, FormField parent, BaseActivity2 activity, FormActionListener callback, boolean mandatory, boolean editable) {
        super(item, parent, activity, callback, mandatory, editable);
    }

    @Override
    protected AttachFileAdapter<ItemDevicePictureBinding> createAdapter() {
        AttachFileAdapter<ItemDevicePictureBinding> adapter =
                new AttachFileAdapter<>(baseActivity, 0, this, glide,
                detail.isAddedImgReadOnly(), detail.isLocalImage());
        adapter.setDocServiceParam(detail.getDocServiceParam());
        // setupRecyclerView sets the document service parameter and the local-file flag again on
        // the returned adapter, so only the source type here is unique to this subclass.
        adapter.setSourceType(5);

        return adapter;
    }
}
