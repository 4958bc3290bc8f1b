package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrelio.threesixty.R;

/**
 * Binds layout home_fragment: each view is found by its id.
 */
public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_search_simple, 1);
        sViewsWithIds.put(R.id.button_appointments, 2);
        sViewsWithIds.put(R.id.button_choose_counter, 3);
        sViewsWithIds.put(R.id.button_counter_close, 4);
        sViewsWithIds.put(R.id.button_select_imei_type, 5);
        sViewsWithIds.put(R.id.button_request_new, 6);
        sViewsWithIds.put(R.id.button_gsx_reservations, 7);
        sViewsWithIds.put(R.id.button_logout, 8);
        sViewsWithIds.put(R.id.button_offline, 9);
        sViewsWithIds.put(R.id.button_on_break, 10);
        sViewsWithIds.put(R.id.button_counter_online, 11);
        sViewsWithIds.put(R.id.button_qr_scan, 12);
        sViewsWithIds.put(R.id.buttonLogo, 13);
        sViewsWithIds.put(R.id.button_search, 14);
        sViewsWithIds.put(R.id.searchInput, 15);
        sViewsWithIds.put(R.id.edit_request_no, 16);
        sViewsWithIds.put(R.id.logoImage, 17);
        sViewsWithIds.put(R.id.actionsLayout, 18);
        sViewsWithIds.put(R.id.newRequestLayout, 19);
        sViewsWithIds.put(R.id.optionsLayout, 20);
        sViewsWithIds.put(R.id.pendingActionsContainer, 21);
        sViewsWithIds.put(R.id.searchLayout, 22);
        sViewsWithIds.put(R.id.statsLayout, 23);
        sViewsWithIds.put(R.id.summaryLayout, 24);
        sViewsWithIds.put(R.id.loadingPanel, 25);
        sViewsWithIds.put(R.id.requestsList, 26);
        sViewsWithIds.put(R.id.scrollView, 27);
        sViewsWithIds.put(R.id.swipeRefresh, 28);
        sViewsWithIds.put(R.id.locationText, 29);
        sViewsWithIds.put(R.id.projectNameText, 30);
        sViewsWithIds.put(R.id.stateText, 31);
        sViewsWithIds.put(R.id.tokenText, 32);
        sViewsWithIds.put(R.id.emptyView, 33);
    }

    private long mDirtyFlags = -1;

    public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (Button) bindings[7]
                , (Button) bindings[8]
                , (Button) bindings[9]
                , (Button) bindings[10]
                , (Button) bindings[11]
                , (Button) bindings[12]
                , (Button) bindings[13]
                , (Button) bindings[14]
                , (EditText) bindings[15]
                , (ImageView) bindings[16]
                , (ImageView) bindings[17]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[24]
                , (ProgressBar) bindings[25]
                , (RecyclerView) bindings[26]
                , (ScrollView) bindings[27]
                , (SwipeRefreshLayout) bindings[28]
                , (TextView) bindings[29]
                , (TextView) bindings[30]
                , (TextView) bindings[31]
                , (TextView) bindings[32]
                , (View) bindings[33]);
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
