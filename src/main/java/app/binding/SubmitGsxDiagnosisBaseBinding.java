/*
 * Declares the typed view fields of the diagnosis submission screen, including an included header
 * binding. The constructor passes five of the views on to the parent constructor and also keeps
 * all twelve in its own public final fields. Callers therefore reach the same view objects through
 * both classes.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import databinding.ActivitySubmitGsxDiagnosisBinding;

public abstract class SubmitGsxDiagnosisBaseBinding extends ActivitySubmitGsxDiagnosisBinding {
    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final LinearLayout firstSection;

    @NonNull
    public final LinearLayout secondSection;

    @NonNull
    public final RelativeLayout rowOne;

    @NonNull
    public final RelativeLayout rowTwo;

    @NonNull
    public final RelativeLayout rowThree;

    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final HeaderBinding toolbarInclude;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    protected SubmitGsxDiagnosisBaseBinding(Object bindingComponent, View root, int localFieldCount, Button submitButton, EditText nameInput, EditText phoneInput, LinearLayout firstSection, LinearLayout secondSection, RelativeLayout rowOne, RelativeLayout rowTwo, RelativeLayout rowThree, ScrollView scrollContainer, HeaderBinding toolbarInclude, TextView titleText, TextView subtitleText) {
        // The parent constructor takes the five views in its own order: toolbarInclude,
        // submitButton, firstSection, phoneInput, nameInput. This differs from the order of this
        // constructor's parameters.
        super(bindingComponent, root, localFieldCount, toolbarInclude, submitButton, firstSection, phoneInput, nameInput);
        this.submitButton = submitButton;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.scrollContainer = scrollContainer;
        // An included layout is held as its own HeaderBinding, not as a plain view.
        this.toolbarInclude = toolbarInclude;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
