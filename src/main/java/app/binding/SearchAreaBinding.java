package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.R;

/**
 * Binds layout activity_search_area: each view is found by its id.
 */
public class SearchAreaBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.placesList, 2);
        sViewsWithIds.put(R.id.savedAddressesList, 3);
        sViewsWithIds.put(R.id.placesTitle, 4);
        sViewsWithIds.put(R.id.savedAddressesTitle, 5);
        sViewsWithIds.put(R.id.searchInput, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.loadingView, 8);
        sViewsWithIds.put(R.id.use_current_location, 9);
    }

    public final ImageView backButton;
    public final RecyclerView placesList;
    public final RecyclerView savedAddressesList;
    public final TextView placesTitle;
    public final TextView savedAddressesTitle;
    public final EditText searchInput;
    public final TextView titleText;
    public final ContentLoadingProgressBar loadingView;
    public final View useCurrentLocation;

    private long mDirtyFlags = -1;

    public SearchAreaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SearchAreaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backButton = (ImageView) bindings[1];
        this.placesList = (RecyclerView) bindings[2];
        this.savedAddressesList = (RecyclerView) bindings[3];
        this.placesTitle = (TextView) bindings[4];
        this.savedAddressesTitle = (TextView) bindings[5];
        this.searchInput = (EditText) bindings[6];
        this.titleText = (TextView) bindings[7];
        this.loadingView = (ContentLoadingProgressBar) bindings[8];
        this.useCurrentLocation = (View) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
