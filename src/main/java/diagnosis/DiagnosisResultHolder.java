package diagnosis;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemDiagnosticsResultBindingBase;

import android.text.TextUtils;
import android.view.View;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DiagnosisResult;

/**
 * One GSX diagnostic test row: test name, its status and the test message.
 */
public class DiagnosisResultHolder extends AbstractBetterViewHolder<DiagnosisResult, ItemDiagnosticsResultBindingBase> {

    /** Layout the rows are inflated from. */
    public static final int itemCallback = R.layout.item_diagnostics_result;

    public DiagnosisResultHolder(ItemDiagnosticsResultBindingBase binding) {
        super(binding);
    }

    @Override
    public void bind(DiagnosisResult item, int position) {
        binding.tertiaryText.setText(item.getTestName());
        binding.primaryText.setText(item.getTestStatus());
        binding.secondaryText.setText(item.getTestMessage());
        binding.secondaryText.setVisibility(TextUtils.isEmpty(item.getTestMessage()) ? View.GONE : View.VISIBLE);
    }
}
