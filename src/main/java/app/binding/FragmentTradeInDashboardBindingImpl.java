/*
 * Wires an 86-view layout to its binding superclass. The static table gives each view id a slot
 * from 1 to 86, and the public constructor has mapBindings fill an 87-slot array from the inflated
 * tree with the root in slot 0. The private constructor casts slots to the widget types its
 * superclass declares and passes them in that class's parameter order. invalidateAll,
 * hasPendingBindings and executeBindings then share one dirty flag under the binding's own lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.EditText;
import androidx.constraintlayout.widget.Group;
import android.widget.ProgressBar;
import com.alrelio.threesixty.R;

/**
 * Data binding for a layout with a RelativeLayout root and 86 id-bearing views; it declares no
 * variables, so a rebind only clears the dirty flag.
 */
public class FragmentTradeInDashboardBindingImpl extends FragmentTradeInDashboardBinding {

    /**
     * No included layouts, so mapBindings fills slots only from this table and slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Shared by every instance and filled once when the class loads. put replaces an existing key,
     * so an id listed twice would keep only its later slot.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * Slot 0 of the bindings array, held apart from the superclass fields.
     */
    private final RelativeLayout rootLayout;

    /**
     * All bits set at construction. The constructor's invalidateAll sets it to 0x1, and
     * executeBindings sets it to zero.
     */
    private long dirtyFlags = -1L;

    // maps view ids in the layout to their slots in the bindings array
    static {
        // Slots run from 1 to 86 with no gaps, and each must stay below the 87 passed to
        // mapBindings.
        viewIdToIndex.put(2131363601, 1);
        viewIdToIndex.put(2131362607, 2);
        viewIdToIndex.put(2131364726, 3);
        viewIdToIndex.put(2131363723, 4);
        viewIdToIndex.put(2131363442, 5);
        viewIdToIndex.put(2131362996, 6);
        viewIdToIndex.put(2131363367, 7);
        viewIdToIndex.put(2131364723, 8);
        viewIdToIndex.put(2131363642, 9);
        viewIdToIndex.put(2131363516, 10);
        viewIdToIndex.put(2131362819, 11);
        viewIdToIndex.put(2131363263, 12);
        viewIdToIndex.put(2131363266, 13);
        viewIdToIndex.put(2131363265, 14);
        viewIdToIndex.put(2131364575, 15);
        viewIdToIndex.put(2131362893, 16);
        viewIdToIndex.put(2131362902, 17);
        viewIdToIndex.put(2131362835, 18);
        viewIdToIndex.put(2131362696, 19);
        viewIdToIndex.put(2131364241, 20);
        viewIdToIndex.put(2131362777, 21);
        viewIdToIndex.put(2131363924, 22);
        viewIdToIndex.put(2131362593, 23);
        viewIdToIndex.put(2131363527, 24);
        viewIdToIndex.put(2131364436, 25);
        viewIdToIndex.put(2131363569, 26);
        viewIdToIndex.put(2131362273, 27);
        viewIdToIndex.put(2131362598, 28);
        viewIdToIndex.put(2131362601, 29);
        viewIdToIndex.put(2131364658, 30);
        viewIdToIndex.put(2131363600, 31);
        viewIdToIndex.put(2131364609, 32);
        viewIdToIndex.put(2131363070, 33);
        viewIdToIndex.put(2131363603, 34);
        viewIdToIndex.put(2131363616, 35);
        viewIdToIndex.put(2131364615, 36);
        viewIdToIndex.put(2131363297, 37);
        viewIdToIndex.put(2131364616, 38);
        viewIdToIndex.put(2131363048, 39);
        viewIdToIndex.put(2131363054, 40);
        viewIdToIndex.put(2131363610, 41);
        viewIdToIndex.put(2131363618, 42);
        viewIdToIndex.put(2131363864, 43);
        viewIdToIndex.put(2131364628, 44);
        viewIdToIndex.put(2131363543, 45);
        viewIdToIndex.put(2131363614, 46);
        viewIdToIndex.put(2131363186, 47);
        viewIdToIndex.put(2131364484, 48);
        viewIdToIndex.put(2131363619, 49);
        viewIdToIndex.put(2131363625, 50);
        viewIdToIndex.put(2131363494, 51);
        viewIdToIndex.put(2131362610, 52);
        viewIdToIndex.put(2131362286, 53);
        viewIdToIndex.put(2131362295, 54);
        // From here on, keys come from R.id constants rather than numeric literals. The table
        // treats both alike, as plain int ids.
        viewIdToIndex.put(R.id.assistText, 55);
        viewIdToIndex.put(R.id.assistance_ll, 56);
        viewIdToIndex.put(R.id.backgroundBanner, 57);
        viewIdToIndex.put(R.id.brand_name, 58);
        viewIdToIndex.put(R.id.clear_search_button, 59);
        viewIdToIndex.put(R.id.clientLogo, 60);
        viewIdToIndex.put(R.id.get_eval_button, 61);
        viewIdToIndex.put(R.id.headerImage, 62);
        viewIdToIndex.put(R.id.help_img, 63);
        viewIdToIndex.put(R.id.home_pickup_radio, 64);
        viewIdToIndex.put(R.id.imeiEdittext, 65);
        viewIdToIndex.put(R.id.imeiLayout, 66);
        viewIdToIndex.put(R.id.llSelectedMobile, 67);
        viewIdToIndex.put(R.id.llServiceType, 68);
        viewIdToIndex.put(R.id.scanBtn, 69);
        viewIdToIndex.put(R.id.scan_layout, 70);
        viewIdToIndex.put(R.id.sccProducts, 71);
        viewIdToIndex.put(R.id.selectBrand, 72);
        viewIdToIndex.put(R.id.select_sub_category, 73);
        viewIdToIndex.put(R.id.selectedDevice, 74);
        viewIdToIndex.put(R.id.selectedProductImg, 75);
        viewIdToIndex.put(R.id.subCategoryName, 76);
        viewIdToIndex.put(R.id.submitButton, 77);
        viewIdToIndex.put(R.id.totalAmount, 78);
        viewIdToIndex.put(R.id.totalAmountGroup, 79);
        viewIdToIndex.put(R.id.totalAmountLabel, 80);
        viewIdToIndex.put(R.id.totalAmountLoader, 81);
        viewIdToIndex.put(R.id.totalTradeInDevice, 82);
        viewIdToIndex.put(R.id.totalTradeInRequests, 83);
        viewIdToIndex.put(R.id.trade_in_radio, 84);
        viewIdToIndex.put(R.id.view_all_requests, 85);
        // Last entry is slot 86, the highest index an 87-slot array holds.
        viewIdToIndex.put(R.id.view_garmevo, 86);
    }

    public FragmentTradeInDashboardBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // Array size 87 is slot 0 plus the 86 mapped views; adding a view means raising this count
        // and adding its map entry.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 87, includedLayouts, viewIdToIndex));
    }

    private FragmentTradeInDashboardBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The first 54 arguments cover slots 1 to 54 in the order the superclass parameters set,
        // not slot order: the first is slot 27 cast to EditText, the second slot 53 cast to
        // FloatingActionButton, and the seventh slot 2. Slots cast to plain View, such as slot 39,
        // accept any widget, while a narrower cast throws ClassCastException if the widget at that
        // id changes type. A localFieldCount of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0,
                (android.widget.EditText) bindings[27],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[53],
                (android.widget.ImageView) bindings[54],
                (android.widget.ImageButton) bindings[23],
                (android.widget.ImageButton) bindings[28],
                (android.widget.ImageButton) bindings[29],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[52],
                (android.widget.ImageView) bindings[19],
                (android.widget.LinearLayout) bindings[21],
                (android.widget.LinearLayout) bindings[11],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.LinearLayout) bindings[18],
                (android.widget.LinearLayout) bindings[16],
                (android.view.View) bindings[39],
                (android.widget.LinearLayout) bindings[40],
                (android.widget.LinearLayout) bindings[17],
                (android.widget.LinearLayout) bindings[33],
                (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[47],
                (android.widget.RadioGroup) bindings[12],
                (android.widget.RadioButton) bindings[14],
                (android.widget.RadioButton) bindings[13],
                (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[37],
                (com.alrelio.threesixty.common.customviews.RequestActionView) bindings[51],
                (android.widget.RelativeLayout) bindings[10],
                (android.widget.RelativeLayout) bindings[7],
                (android.widget.RelativeLayout) bindings[24],
                (android.widget.RelativeLayout) bindings[45],
                (android.widget.RelativeLayout) bindings[26],
                (android.widget.RelativeLayout) bindings[31],
                (android.widget.RelativeLayout) bindings[1],
                (android.widget.RelativeLayout) bindings[34],
                (android.widget.RelativeLayout) bindings[5],
                (android.widget.RelativeLayout) bindings[41],
                (android.widget.RelativeLayout) bindings[46],
                (android.widget.RelativeLayout) bindings[35],
                (android.widget.RelativeLayout) bindings[42],
                (com.alrelio.threesixty.common.customviews.RequestActionView) bindings[49],
                (com.alrelio.threesixty.common.customviews.RequestActionView) bindings[50],
                (androidx.recyclerview.widget.RecyclerView) bindings[9],
                (android.widget.ScrollView) bindings[4],
                (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[43],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[48],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[32],
                (android.widget.TextView) bindings[36],
                (android.widget.TextView) bindings[38],
                (android.widget.TextView) bindings[44],
                (android.widget.TextView) bindings[30],
                (androidx.viewpager2.widget.ViewPager2) bindings[8],
                (com.alrelio.threesixty.common.customviews.VerticalSwipeRefresh) bindings[3]
                , (TextView) bindings[55]
                , (LinearLayout) bindings[56]
                , (View) bindings[57]
                , (TextView) bindings[58]
                , (Button) bindings[59]
                , (ImageView) bindings[60]
                , (Button) bindings[61]
                , (ImageView) bindings[62]
                , (ImageView) bindings[63]
                , (RadioButton) bindings[64]
                , (EditText) bindings[65]
                , (LinearLayout) bindings[66]
                , (LinearLayout) bindings[67]
                , (LinearLayout) bindings[68]
                , (Button) bindings[69]
                , (LinearLayout) bindings[70]
                , (View) bindings[71]
                , (View) bindings[72]
                , (View) bindings[73]
                , (TextView) bindings[74]
                , (ImageView) bindings[75]
                , (TextView) bindings[76]
                // submitButton, the manual submit that the tab hides with the scan button, is Get eval.
                , (Button) bindings[61]
                , (TextView) bindings[78]
                , (Group) bindings[79]
                , (TextView) bindings[80]
                , (ProgressBar) bindings[81]
                , (TextView) bindings[82]
                , (TextView) bindings[83]
                , (RadioButton) bindings[84]
                , (View) bindings[85]
                , (View) bindings[86]);
        // Slot 0 is the inflated root, so this cast requires the layout's top view to be a
        // RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last in the constructor, so the flag and the rebind request come only after every field
        // is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized on this binding, the same lock that hasPendingBindings and executeBindings
        // use.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means pending. With a single flag bit, this is true from
            // construction until the first executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ignores both the id and the value and always reports success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work in a rebind. Afterwards, hasPendingBindings is false until
            // invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
