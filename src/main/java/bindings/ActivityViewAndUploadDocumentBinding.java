package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.ActionRowBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityViewAndUploadDocumentBinding extends ViewDataBinding {
    public final ActionRowBinding header;

    protected ActivityViewAndUploadDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionRowBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
    }
}
