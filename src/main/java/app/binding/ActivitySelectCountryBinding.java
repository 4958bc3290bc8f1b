/*
 * Holds final references to the views of a search form: a text input, an icon, layouts, three
 * labels, a back button and two recycler lists. A subclass such as
 * ActivitySelectCountryBindingImpl casts these views from its bindings array and passes them to
 * the constructor. They are set once and never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Button;

/**
 * Base binding class for a form with a text input and a result list
 */
public abstract class ActivitySelectCountryBinding extends ViewDataBinding {
    
    public final EditText searchInput;
    public final ImageView iconView;
    public final LinearLayout filterLayout;
    public final RelativeLayout headerLayout;
    public final RelativeLayout bodyLayout;
    /**
     * Two separate RecyclerView fields exist, resultList and countryList. Each is filled from its
     * own bindings slot by the subclass.
     */
    public final RecyclerView resultList;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final Button backButton;
    public final RecyclerView countryList;
    
    /**
     * Every view argument is positional. A caller that swaps two arguments of the same type, such
     * as the three TextViews, compiles but stores the wrong view in each field.
     */
    protected ActivitySelectCountryBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            EditText searchInput,
            ImageView iconView,
            LinearLayout filterLayout,
            RelativeLayout headerLayout,
            RelativeLayout bodyLayout,
            RecyclerView resultList,
            TextView titleText,
            TextView subtitleText,
            TextView statusText, Button backButton, RecyclerView countryList) {
        // The base constructor must run first; only then are the final fields assigned.
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.iconView = iconView;
        this.filterLayout = filterLayout;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.resultList = resultList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.backButton = backButton;
        this.countryList = countryList;
    }
}
