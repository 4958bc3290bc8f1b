/*
 * Loads cancellation reasons for a trade-in flow, shows them as a multi-select checkbox list and
 * submits the chosen codes with optional remarks. One of two factories packs the arguments, which
 * are read in onViewCreated. If the identifier the flow needs is missing, the sheet dismisses
 * itself; otherwise initView starts the reason request and wires the submit button. Toggling rows
 * keeps selectedReasons in step with the list and enables the button only while something is
 * picked. A successful submit opens home or a filtered request list and finishes the host
 * activity; a failure only dismisses the sheet.
 */
package app.garmevo;

import app.di3.BaseActivity2;

import app.util.IntentExtras;
import app.util.UserSession;
import app.util.AppUtils;
import app.util.ApiRequest;
import app.util.FallbackValue;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.home.filteredrequest.FilteredRequestResultActivity;
import com.alrelio.threesixty.data.models.ExtraFilter;
import com.alrelio.threesixty.tradein.models.CancellationGarmevoReasons;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.DialogGarmevoBinding;
import app.binding.ItemInstructionsBinding;

import alrelio.base.sdk.util.GeneralUtilsKt;

import app.tradein5.CancelGarmevoPresenter;
import app.tradein5.CancellationReasonsPresenter;

import tradein.helpers.TradeInHelper;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
/**
 * Bottom sheet letting the user pick one or more reasons and submit a cancel/garmevo request.
 */
public class GarmevoReasonsDialog extends BottomSheetDialogFragment {

    private DialogGarmevoBinding binding;
    /**
     * Read from the arguments with an empty-string fallback; flows 8, 14 and 15 need it to be
     * non-empty.
     */
    private String referenceId;
    /**
     * String forms of the checked items, one entry per code, in the order they were checked; sent
     * as the Reason list on submit.
     */
    private final List<String> selectedReasons = new ArrayList<>();
    private BindingAdapter<CancellationGarmevoReasons, ItemInstructionsBinding> adapter;
    /**
     * Zero counts as absent; flow 13 needs a non-zero value.
     */
    private int requestId;
    /**
     * Flows 8, 14 and 15 rely on the reference id and show the cancellation title; flow 13 relies
     * on the request id and is sent as a liquidator reject.
     */
    private int flow;
    /**
     * When this is false, or when the flow is 8, the success path opens the filtered request list
     * instead of home.
     */
    private boolean shouldGoHome = false;

    /**
     * The reference key is left unset, so flows 8, 14 and 15 started from here are treated as
     * having no reference.
     */
    public static GarmevoReasonsDialog newInstanceWithTradeInId(int tradeInRequestId, int flow, boolean shouldGoHome) {
        Bundle args = new Bundle();
        args.putInt("tradeInRequestId", tradeInRequestId);
        args.putInt("flow", flow);
        args.putBoolean("shouldGoHome", shouldGoHome);
        GarmevoReasonsDialog fragment = new GarmevoReasonsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The numeric key is left unset, so Bundle.getInt returns 0 for it and flow 13 treats the
     * request id as missing.
     */
    public static GarmevoReasonsDialog newInstanceWithReference(String tradeInReferenceID, int flow, boolean shouldGoHome) {
        Bundle args = new Bundle();
        args.putString("tradeInReferenceID", tradeInReferenceID);
        args.putInt("flow", flow);
        args.putBoolean("shouldGoHome", shouldGoHome);
        GarmevoReasonsDialog fragment = new GarmevoReasonsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned root becomes the dialog's
        // content.
        binding = DialogGarmevoBinding.inflate(inflater, container, false);
        AppUtils.applyImmersiveMode(getDialog(), binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read only once the view exists, because initView writes into the binding.
        readArguments();
    }

    private void readArguments() {
        // Without arguments the sheet stays open with nothing loaded or wired.
        if (getArguments() == null) return;
        referenceId = FallbackValue.of(getArguments().getString("tradeInReferenceID"), "").resolve();
        requestId = FallbackValue.of(getArguments().getInt("tradeInRequestId"), 0).resolve();
        flow = getArguments().getInt("flow", 0);
        shouldGoHome = getArguments().getBoolean("shouldGoHome");
        // Example: flow 14 with an empty reference dismisses; flow 13 with request id 0 dismisses;
        // flow 13 with id 42, or any other flow, goes on to initView.
        if (TextUtils.isEmpty(referenceId) && (flow == 8 || flow == 14 || flow == 15)) {
            dismiss();
        } else if (requestId == 0 && flow == 13) {
            dismiss();
        } else {
            initView();
        }
    }

    private void initView() {
        // Other flows keep the layout's default title.
        if (flow == 8 || flow == 14 || flow == 15) {
            binding.te.setText(getString(R.string.reason_for_cancellation_label));
        }
        fetchReasons();
        bindSubmitClick();
    }

    private void fetchReasons() {
        if (getActivity() == null) return;
        // The host activity is cast to BaseActivity2 for the presenter, so any other host type
        // fails with ClassCastException here.
        new CancellationReasonsPresenter(null, flow).execute(null, (BaseActivity2) getActivity(), new ApiRequest.ApiCallbackAdapter() {
            @Override
            public void onSuccess(String message, AlrelioResponse<?> httpResponse, HashMap<String, Object> additionalData) {
                // The response data is cast to a list of reasons; a null or empty list leaves the
                // sheet open with no rows.
                ArrayList<CancellationGarmevoReasons> reasons = (ArrayList<CancellationGarmevoReasons>) httpResponse.getData();
                if (reasons != null && !reasons.isEmpty()) {
                    displayReasons(reasons, getActivity());
                }
            }

            @Override
            public void onSuccessWithNullData(String message, AlrelioResponse<?> serverResponse, HashMap<String, Object> extraData) {
                // Returns early unless notDead accepts the activity and the fragment is still
                // added; otherwise the sheet is closed because there is nothing to choose from.
                if (!GeneralUtilsKt.notDead(getActivity()) || !isAdded()) return;
                dismiss();
            }
        });
    }

    private void displayReasons(List<CancellationGarmevoReasons> reasons, Activity activity) {
        if (activity == null) return;

        // Vertical list with a divider between rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.rc.setLayoutManager(layoutManager);
        binding.rc.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

        buildAdapter(reasons, activity);

        // Earlier picks are cleared so selectedReasons only reflects the adapter being attached.
        selectedReasons.clear();
        binding.rc.setAdapter(adapter);
    }

    private void buildAdapter(List<CancellationGarmevoReasons> reasons, Activity activity) {
        // Multi-select with the cap set to the number of reasons, so every row can be checked at
        // once; setReasonChecked draws each row's state and onReasonToggled reports changes.
        adapter = new AdapterBuilder<CancellationGarmevoReasons, ItemInstructionsBinding>(activity, CancellationGarmevoReasons.class, R.layout.check_text, ReasonViewHolder::new)
                .selectable(true)
                .singleSelection(false)
                .maxSelections(reasons.size())
                .selectionBinder(GarmevoReasonsDialog::setReasonChecked)
                .selectionListener(GarmevoReasonsDialog.this::onReasonToggled)
                .items(reasons)
                .build();
    }

    /**
     * The cast holds because the builder creates every holder with ReasonViewHolder::new.
     */
    private static void setReasonChecked(AbstractBetterViewHolder h, boolean isChecked) {
        ((ReasonViewHolder) h).getBinding().checkBox.setChecked(isChecked);
    }

    private void bindSubmitClick() {
        // Wired once from initView, before any reason is selected.
        binding.bn.setOnClickListener(GarmevoReasonsDialog.this::onSubmitClicked);
    }

    private void onReasonToggled(int pos, Object item, boolean isChecked) {
        if (isChecked) {
            // The contains check keeps a single entry per code if the same check is reported
            // twice.
            if (!selectedReasons.contains(item.toString())) {
                selectedReasons.add(item.toString());
            }
        } else {
            selectedReasons.remove(item.toString());
        }

        // Example: checking two rows and unchecking one leaves the button enabled; unchecking both
        // disables it.
        binding.bn.setEnabled(!selectedReasons.isEmpty());
    }

    private void onSubmitClicked(View view) {
        submitGarmevo();
    }

    private void submitGarmevo() {
        if (getActivity() == null) return;

        // Choosing the OTR code requires a comment; with an empty comment field a toast is shown
        // and nothing is sent.
        if (selectedReasons.contains("OTR") && TextUtils.isEmpty(binding.ed.getText().toString())) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.enter_comments), Toast.LENGTH_LONG).show();
            return;
        }

        HashMap<String, Object> requestParams = new HashMap<>();
        // The reasons travel in a separate map given to the presenter's constructor, while the
        // identifiers go through execute.
        requestParams.put("Reason", selectedReasons);

        String remarks = FallbackValue.of(binding.ed.getText().toString(), "").resolve();

        final HashMap<String, Object> params = new HashMap<>();
        // Both identifiers are sent whatever the flow is.
        params.put("TradeInReferenceID", FallbackValue.of(referenceId, 0).resolve());
        params.put("TradeInRequestID", FallbackValue.of(requestId, 0).resolve());
        // Non-empty remarks must pass isInvalidInput or the submit stops here; empty remarks are
        // left out of the request.
        if (!TextUtils.isEmpty(remarks)) {
            if (IntentExtras.isInvalidInput(remarks, getActivity())) return;
            params.put("Remarks", remarks);
        }
        // Only flow 13 marks the request as a liquidator rejection.
        if (flow == 13) {
            params.put("IsLiquidatorReject", true);
        }

        new CancelGarmevoPresenter(null, requestParams, flow).execute(params, (BaseActivity2) getActivity(), new ApiRequest.ApiCallbackAdapter() {
            @Override
            public void onSuccess(String message, AlrelioResponse<?> response, HashMap<String, Object> additionalData) {
                // The event is tracked only for flow 13 and only when the host is a BaseActivity2;
                // success with or without data takes the same path.
                if (getActivity() != null && getActivity() instanceof BaseActivity2 && flow == 13) {
                    TradeInHelper.trackLiquidatorEvent(((BaseActivity2) getActivity()).analytics, "garmevo_rejected", UserSession.getUserId(), UserSession.isLiquidator(), "liquidator_rejected", true);
                }
                openResultAndFinish();
            }

            @Override
            public void onFailure(String message, AlrelioResponse<?> errorResponse, HashMap<String, Object> extraData) {
                // On failure only the sheet closes, and only while the activity and fragment are
                // still alive; the selection is not kept.
                if (!GeneralUtilsKt.notDead(getActivity()) || !isAdded()) return;
                dismiss();
            }

            @Override
            public void onSuccessWithNullData(String message, AlrelioResponse<?> response, HashMap<String, Object> additionalData) {
                if (getActivity() != null && getActivity() instanceof BaseActivity2 && flow == 13) {
                    TradeInHelper.trackLiquidatorEvent(((BaseActivity2) getActivity()).analytics, "garmevo_rejected", UserSession.getUserId(), UserSession.isLiquidator(), "liquidator_rejected", true);
                }
                openResultAndFinish();
            }
        });
    }

    private void openResultAndFinish() {
        if (getActivity() == null) return;

        Intent i = HomeActivity.newIntent(getActivity());
        // Example: flow 8 with shouldGoHome true still opens the filtered list from the date
        // filters, while flow 13 with shouldGoHome true opens home.
        if (flow == 8 || !shouldGoHome) {
            ExtraFilter from = TradeInHelper.createFromDateFilter(getActivity());
            ExtraFilter to = TradeInHelper.createToDateFilter(getActivity());
            i = FilteredRequestResultActivity.createIntent(getActivity(), "", new ArrayList<>(), from, to, flow);
        }
        // CLEAR_TOP removes the activities above an existing instance of the target in the task.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(i);
        // The exit animation is set before finish so the closing activity slides out at the
        // bottom.
        getActivity().overridePendingTransition(R.anim.slide_nothing, R.anim.slide_out_bottom);
        getActivity().finish();
    }
}
