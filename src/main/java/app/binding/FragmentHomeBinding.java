/*
 * Binds a large layout with no includes. mapBindings fills 61 slots: the RelativeLayout root at 0
 * and sixty views by id at 1 to 60. The private constructor passes those sixty, cast by slot, to
 * FragmentHomeBindingBase in its parameter order. There are no variables or observed fields, so a
 * pass only clears mDirtyFlags, and hasPendingBindings reads that flag under the same lock. The
 * static id map links layout ids to slots, and the constructor's casts link slots to base fields,
 * so both must change together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.threesixty.common.customviews.RequestActionView;
import com.alrelio.threesixty.common.customviews.VerticalSwipeRefresh;

/**
 * Binding implementation for the home screen layout.
 */
public class FragmentHomeBinding extends FragmentHomeBindingBase {

    // Static fields for includes
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id in the layout to its slot; its 60 entries cover slots 1 to 60.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    // Dirty flags
    private long mDirtyFlags = -1;

    /**
     * Root view from slot 0, used only to clear its tag during construction.
     */
    private final RelativeLayout rootLayout;

    public FragmentHomeBinding(DataBindingComponent component, View root) {
        // 61 is one above the highest slot, 60; a smaller count would push slot indexing out of
        // range.
        this(component, root, ViewDataBinding.mapBindings(component, root, 61, sIncludes, VIEWS_WITH_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value reports pending work, including the -1 set at construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored for any id; true is returned regardless.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the construction value of -1 with 1, so hasPendingBindings stays true until
            // the scheduled pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observed field can report a change.
        return false;
    }

    private FragmentHomeBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Sixty arguments, one per slot from 1 to 60, in base-parameter order rather than slot
        // order. For example, slot 19 is the first argument and must be a
        // CircularProgressIndicator, while slot 1 lands on rowEleventh. A view of another type at
        // a slot throws ClassCastException here.
        super(component, root, 0,
              (CircularProgressIndicator) bindings[19],
              (EditText) bindings[10],
              (ImageButton) bindings[13],
              (ImageButton) bindings[9],
              (ImageButton) bindings[14],
              (ImageButton) bindings[12],
              (ImageView) bindings[2],
              (ImageView) bindings[60],
              (CircularProgressIndicator) bindings[30],
              (GridLayout) bindings[15],
              (GridLayout) bindings[26],
              (LinearLayout) bindings[42],
              (LinearLayout) bindings[5],
              (ProgressBar) bindings[58],
              (RelativeLayout) bindings[55],
              (RequestActionView) bindings[48],
              (RelativeLayout) bindings[11],
              (RequestActionView) bindings[50],
              (RequestActionView) bindings[54],
              (RelativeLayout) bindings[18],
              (RequestActionView) bindings[47],
              (RequestActionView) bindings[40],
              (RequestActionView) bindings[43],
              (RelativeLayout) bindings[52],
              (RelativeLayout) bindings[37],
              (RelativeLayout) bindings[6],
              (RelativeLayout) bindings[29],
              (RequestActionView) bindings[39],
              (RelativeLayout) bindings[8],
              (RequestActionView) bindings[45],
              (RequestActionView) bindings[46],
              (RequestActionView) bindings[51],
              (RelativeLayout) bindings[23],
              (RequestActionView) bindings[41],
              (RequestActionView) bindings[44],
              (RelativeLayout) bindings[34],
              (RelativeLayout) bindings[1],
              (RequestActionView) bindings[49],
              (RecyclerView) bindings[57],
              (CircularProgressIndicator) bindings[24],
              (VerticalSwipeRefresh) bindings[3],
              (ScrollView) bindings[4],
              (CircularProgressIndicator) bindings[35],
              (TextView) bindings[56],
              (TextView) bindings[17],
              (TextView) bindings[20],
              (TextView) bindings[53],
              (TextView) bindings[38],
              (TextView) bindings[7],
              (TextView) bindings[28],
              (TextView) bindings[31],
              (TextView) bindings[59],
              (TextView) bindings[22],
              (TextView) bindings[25],
              (TextView) bindings[33],
              (TextView) bindings[36],
              (View) bindings[16],
              (View) bindings[27],
              (View) bindings[21],
              (View) bindings[32]);
        // Everything stays dirty until invalidateAll at the end of this constructor schedules the
        // first pass.
        mDirtyFlags = -1;

        rootLayout = (RelativeLayout) bindings[0];
        // Clears the mapping tag on the root before setRootTag attaches this binding to the view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Static initializer
    static {
        sIncludes = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // The slot number is the value, so entry order does not matter. For example, the id at
        // slot 2 becomes logoImage and the id at slot 60 becomes iconImage.
        VIEWS_WITH_IDS.put(2131363601, 1);
        VIEWS_WITH_IDS.put(2131362607, 2);
        VIEWS_WITH_IDS.put(2131363780, 3);
        VIEWS_WITH_IDS.put(2131363804, 4);
        VIEWS_WITH_IDS.put(2131362995, 5);
        VIEWS_WITH_IDS.put(2131363527, 6);
        VIEWS_WITH_IDS.put(2131364436, 7);
        VIEWS_WITH_IDS.put(2131363569, 8);
        VIEWS_WITH_IDS.put(2131362595, 9);
        VIEWS_WITH_IDS.put(2131362273, 10);
        VIEWS_WITH_IDS.put(2131363478, 11);
        VIEWS_WITH_IDS.put(2131362601, 12);
        VIEWS_WITH_IDS.put(2131362592, 13);
        VIEWS_WITH_IDS.put(2131362598, 14);
        VIEWS_WITH_IDS.put(2131362955, 15);
        VIEWS_WITH_IDS.put(2131364689, 16);
        VIEWS_WITH_IDS.put(2131364358, 17);
        VIEWS_WITH_IDS.put(2131363492, 18);
        VIEWS_WITH_IDS.put(2131362116, 19);
        VIEWS_WITH_IDS.put(2131364359, 20);
        VIEWS_WITH_IDS.put(2131364703, 21);
        VIEWS_WITH_IDS.put(2131364582, 22);
        VIEWS_WITH_IDS.put(2131363587, 23);
        VIEWS_WITH_IDS.put(2131363746, 24);
        VIEWS_WITH_IDS.put(2131364583, 25);
        VIEWS_WITH_IDS.put(2131362956, 26);
        VIEWS_WITH_IDS.put(2131364702, 27);
        VIEWS_WITH_IDS.put(2131364437, 28);
        VIEWS_WITH_IDS.put(2131363528, 29);
        VIEWS_WITH_IDS.put(2131362737, 30);
        VIEWS_WITH_IDS.put(2131364438, 31);
        VIEWS_WITH_IDS.put(2131364704, 32);
        VIEWS_WITH_IDS.put(2131364600, 33);
        VIEWS_WITH_IDS.put(2131363598, 34);
        VIEWS_WITH_IDS.put(2131363852, 35);
        VIEWS_WITH_IDS.put(2131364601, 36);
        VIEWS_WITH_IDS.put(2131363526, 37);
        VIEWS_WITH_IDS.put(2131364435, 38);
        VIEWS_WITH_IDS.put(2131363553, 39);
        VIEWS_WITH_IDS.put(2131363495, 40);
        VIEWS_WITH_IDS.put(2131363589, 41);
        VIEWS_WITH_IDS.put(2131362961, 42);
        VIEWS_WITH_IDS.put(2131363496, 43);
        VIEWS_WITH_IDS.put(2131363594, 44);
        VIEWS_WITH_IDS.put(2131363570, 45);
        VIEWS_WITH_IDS.put(2131363575, 46);
        VIEWS_WITH_IDS.put(2131363493, 47);
        VIEWS_WITH_IDS.put(2131363473, 48);
        VIEWS_WITH_IDS.put(2131363622, 49);
        VIEWS_WITH_IDS.put(2131363482, 50);
        VIEWS_WITH_IDS.put(2131363586, 51);
        VIEWS_WITH_IDS.put(2131363515, 52);
        VIEWS_WITH_IDS.put(2131364419, 53);
        VIEWS_WITH_IDS.put(2131363489, 54);
        VIEWS_WITH_IDS.put(2131363472, 55);
        VIEWS_WITH_IDS.put(2131364337, 56);
        VIEWS_WITH_IDS.put(2131363685, 57);
        VIEWS_WITH_IDS.put(2131363224, 58);
        VIEWS_WITH_IDS.put(2131364468, 59);
        VIEWS_WITH_IDS.put(2131362610, 60);
    }
}
