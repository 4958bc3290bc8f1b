/*
 * Shows the track-and-trace history of one job as a vertical list. onCreate inflates the layout,
 * then reads the job ID from the launch intent. With no ID, it shows a message with
 * destroyActivity set; otherwise it builds the list and asks TrackPresenter to load traces. The
 * presenter reports back through showProgress, hideProgress and showTraces. The activity is also
 * the ItemProvider that TrackAdapter reads rows from, so the traces list is state that both share.
 * The presenter reference is set from outside through TrackActivityInjector and is detached in
 * onDestroy.
 */
package com.alrelio.threesixty.requestFulfilment.track;

import bindings.TrackActivityBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import tracking.ServifyView;
import base.BaseView2;
import app.util.IntentExtras;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.mmx.TrackAndTrace;

import java.util.ArrayList;

public class TrackActivity extends BaseActivity2 implements ServifyView,
        TrackAdapter.ItemProvider {
    /**
     * Backing list for the adapter. It is null until the first getItemCount call or showTraces,
     * and each showTraces replaces it with the presenter's list rather than copying into it.
     */
    private ArrayList<TrackAndTrace> traces;

    private String jobId;

    private TrackActivityBinding binding;

    private TrackAdapter adapter;

    /**
     * The job ID travels under "JobID", the same key fetchJob reads back, so the two must change
     * together.
     */
    public static Intent newIntent(final Context context, final String jobId) {
        Intent intent = new Intent(context, TrackActivity.class);
        intent.putExtra("JobID", jobId);
        return IntentExtras.prepare(intent);
    }

    private void fetchJob() {
        IntentExtras.inject(getIntent(), this);
        jobId = getIntent().getStringExtra("JobID");
        // An empty or null job ID stops here before the adapter is created, so no fetch is made
        // and showTraces is never reached.
        if (TextUtils.isEmpty(jobId)) {
            showToastMessage(context.getString(2131953840), true);
            return;
        }
        // The adapter must exist before the fetch starts, because showTraces calls
        // notifyDataSetChanged on it.
        setupRecyclerView();
        initView();
    }

    private void setupRecyclerView() {
        adapter = new TrackAdapter(this, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Shows either the empty view or the list, never both; with zero traces, showTraces passes
     * true and only the empty view is visible.
     */
    private void updateEmptyState(final boolean isEmpty) {
        binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showTraces(ArrayList<TrackAndTrace> track) {
        // The presenter passes an empty list instead of null when the response has no data, so the
        // isEmpty check below does not meet null on that path.
        this.traces = track;
        adapter.notifyDataSetChanged();
        updateEmptyState(traces.isEmpty());
    }

    @Override
    protected void injectComponent(ActivityComponent applicationComponent) {
        applicationComponent.injectTrackActivity(this);
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

    @Override
    protected SystemBarInfo createSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarTitle(getString(2131953952)).setToolbarTitleColorRes(2131101110).setToolbarColorRes(2131101105).setNavigationBarColorRes(2131099689).setNavigationIcon(2131231181).build();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public TrackAndTrace getItem(int position) {
        // RecyclerView only asks for positions below getItemCount, so traces is already non-null
        // when this runs.
        return traces.get(position);
    }

    @Override
    public int getItemCount() {
        // Creates an empty list on the first call so the adapter can ask for a count before any
        // data arrives; the count is then 0.
        if (traces == null) {
            traces = new ArrayList<>();
        }
        return traces.size();
    }

    @Override
    public void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }

    public void initView() {
        presenter.fetchTrackAndTrace(jobId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130771999);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to be set before fetchJob, since the list setup and the progress and
        // empty views all go through it.
        binding = (TrackActivityBinding) bindContentView(2131558537);
        fetchJob();
    }

    @Override
    protected void onDestroy() {
        // Guarded because the presenter is only ever set by the injector and may still be null
        // here.
        if (presenter != null)
            presenter.detach();
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToastMessage(final String message, final boolean destroyActivity) {
        alrelioToast(message, Toast.LENGTH_SHORT, destroyActivity);
    }

    /**
     * Package-private so TrackActivityInjector, in the same package, can assign it.
     */
    TrackPresenter presenter;
}
