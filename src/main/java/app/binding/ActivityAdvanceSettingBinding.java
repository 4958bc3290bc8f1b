/*
 * Holds final references to the views of a settings screen (a save button, a name input, five
 * section layouts, four switches and six text views) so callers reach them without lookups. The
 * class is abstract: a subclass finds the views in the inflated layout and hands them in once
 * through the protected constructor. Nothing here reads or changes view state.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * ActivityAdvanceSettingBinding - Generated DataBinding Class
 * Provides direct references to all UI components
 */
public abstract class ActivityAdvanceSettingBinding extends ViewDataBinding {

    public final Button saveButton;
    
    public final EditText nameInput;
    
    public final RelativeLayout topSection;
    
    public final RelativeLayout notifySection;
    
    public final RelativeLayout soundSection;
    
    public final RelativeLayout vibrateSection;
    
    public final RelativeLayout aboutSection;
    
    public final SwitchMaterial notifySwitch;
    
    public final SwitchMaterial soundSwitch;
    
    public final SwitchMaterial vibrateSwitch;
    
    public final SwitchMaterial darkModeSwitch;
    
    public final TextView titleText;
    
    public final TextView subtitleText;
    
    public final TextView summaryText;
    
    public final TextView versionText;
    
    public final TextView footerText;
    
    public final TextView hintText;

    /**
     * Views arrive in a fixed order. Parameters of the same type (six TextViews, four switches,
     * five layouts) are interchangeable to the compiler, so a swapped argument still compiles but
     * wires the wrong view to a field.
     */
    protected ActivityAdvanceSettingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button saveButton, EditText nameInput,
            RelativeLayout topSection, RelativeLayout notifySection,
            RelativeLayout soundSection, RelativeLayout vibrateSection,
            RelativeLayout aboutSection, SwitchMaterial notifySwitch,
            SwitchMaterial soundSwitch, SwitchMaterial vibrateSwitch,
            SwitchMaterial darkModeSwitch, TextView titleText,
            TextView subtitleText, TextView summaryText, TextView versionText,
            TextView footerText, TextView hintText) {
        // The base class must receive the binding component, root view and local field count
        // before any field is assigned. The subclass in this package passes 0 for the count.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final, so a view stays fixed for the life of the binding. Whatever the
        // subclass passes is stored as given, with no null check.
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.topSection = topSection;
        this.notifySection = notifySection;
        this.soundSection = soundSection;
        this.vibrateSection = vibrateSection;
        this.aboutSection = aboutSection;
        this.notifySwitch = notifySwitch;
        this.soundSwitch = soundSwitch;
        this.vibrateSwitch = vibrateSwitch;
        this.darkModeSwitch = darkModeSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.versionText = versionText;
        this.footerText = footerText;
        this.hintText = hintText;
    }
}
