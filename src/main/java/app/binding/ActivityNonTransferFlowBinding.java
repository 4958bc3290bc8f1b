package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Button;
import androidx.constraintlayout.widget.Group;
import androidx.appcompat.widget.SwitchCompat;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityNonTransferFlowBinding extends ViewDataBinding {
    public final EditText categoryInput;
    public final LinearLayout deviceDetailsContainer;
    public final LinearLayout deviceDetailsLayout;
    public final EditText modelInput;
    public final EditText remarksInput;
    public final RecyclerView repairOutcomeList;
    public final LinearLayout skuContainer;
    public final EditText skuInput;
    public final Button submitButton;
    public final Group symptomGroup;
    public final EditText symptomInput;
    public final SwitchCompat transferSwitch;
    public final ActionRowBinding header;

    protected ActivityNonTransferFlowBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText categoryInput, LinearLayout deviceDetailsContainer, LinearLayout deviceDetailsLayout, EditText modelInput, EditText remarksInput, RecyclerView repairOutcomeList, LinearLayout skuContainer, EditText skuInput, Button submitButton, Group symptomGroup, EditText symptomInput, SwitchCompat transferSwitch, ActionRowBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryInput = categoryInput;
        this.deviceDetailsContainer = deviceDetailsContainer;
        this.deviceDetailsLayout = deviceDetailsLayout;
        this.modelInput = modelInput;
        this.remarksInput = remarksInput;
        this.repairOutcomeList = repairOutcomeList;
        this.skuContainer = skuContainer;
        this.skuInput = skuInput;
        this.submitButton = submitButton;
        this.symptomGroup = symptomGroup;
        this.symptomInput = symptomInput;
        this.transferSwitch = transferSwitch;
        this.header = header;
    }
}
