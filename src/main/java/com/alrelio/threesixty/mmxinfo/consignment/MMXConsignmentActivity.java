package com.alrelio.threesixty.mmxinfo.consignment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.mmx.Consignment;
import com.alrelio.threesixty.data.models.mmx.PendingAction;
import com.alrelio.threesixty.mmxinfo.joblist.MMXJobListActivity;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityMmxconsignmentBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.util.UserSession;
import consignments.ConsignmentListPresenter;
import consignments.ConsignmentListView;

/**
 * Consignments sent to this service location; opening one lists its jobs to accept.
 */
public class MMXConsignmentActivity extends BaseActivity2 implements ConsignmentListView {

    public ConsignmentListPresenter presenter;
    private ActivityMmxconsignmentBinding binding;
    private final List<Consignment> consignments = new ArrayList<>();

    public static Intent createIntent(Context context, PendingAction action) {
        Intent intent = new Intent(context, MMXConsignmentActivity.class);
        intent.putExtra("PendingAction", action);
        return intent;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarTitle(getString(R.string.consignments)).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMmxconsignmentBinding) inflateBinding(R.layout.activity_mmxconsignment);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(32, 32, 32, 32);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Consignment consignment = consignments.get(position);
                ((TextView) holder.itemView).setText(consignment.getStockTransferNo() + " (" + consignment.getJobCount() + ")\n"
                        + consignment.getStockTransferDate());
                holder.itemView.setOnClickListener(v -> startActivity(MMXJobListActivity.createConsignmentIntent(MMXConsignmentActivity.this, consignment)));
            }

            @Override
            public int getItemCount() {
                return consignments.size();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.fetchConsignments(UserSession.getFirstServiceLocation());
    }

    @Override
    public void showConsignments(List<Consignment> list) {
        consignments.clear();
        consignments.addAll(list);
        binding.recyclerView.getAdapter().notifyDataSetChanged();
        binding.textView.setVisibility(consignments.isEmpty() ? View.VISIBLE : View.GONE);
        binding.textView.setText(R.string.no_data_available);
    }

    @Override
    public void showProgress() {
        binding.relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        binding.relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }
}
