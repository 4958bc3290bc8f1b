/*
 * Lists the counters of the first service location and assigns the one the user taps through
 * ChooseCounterPresenter. onCreate binds the layout and restores intent extras. initView then
 * requests counters and builds an empty adapter, whose items showCounters later replaces. A tap
 * sends the counter's id, its name, the id from appPreferences and the location to assignCounter.
 * When success arrives through onCounterAssigned, a "counterAssigned" event is posted on RxBus2
 * and the screen goes back with a slide animation.
 */
package com.alrelio.threesixty.token.chooseCounter;

import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.RxBus2;
import app.util.UserSession;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.BrandItemData;
import app.binding.ActivityChooseCounterBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;

import app.counter.ChooseCounterPresenter;
import app.counter.ChooseCounterView;
import app.counter.CounterViewHolder;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.Counter;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import base.BaseView2;
public class ChooseCounterActivity extends BaseActivity2 implements ChooseCounterView {

    @Inject
    ChooseCounterPresenter presenter;

    private ActivityChooseCounterBinding binding;

    /**
     * setupRecyclerView creates it empty, and showCounters fills it, so it has to exist before
     * results are shown.
     */
    private BindingAdapter<Counter, BrandItemData> counterAdapter;

    /**
     * Carries no extras of its own. IntentExtras.prepare pairs with the restore call in onCreate.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ChooseCounterActivity.class);

        return IntentExtras.prepare(intent);
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return SystemBarInfoBuilder.setToolbarTitle(getString(R.string.choose_counter_screen_title)).setToolbarTitleColorRes(R.color.toolbarTitleColor).setToolbarColorRes(R.color.toolbarColor).setNavigationBarColorRes(R.color.navigationBarColor).setNavigationIcon(R.drawable.ic_arrow_back).build();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityChooseCounterBinding) bindContentView(R.layout.activity_choose_counter);

        IntentExtras.restore(getIntent(), this);

        initView();
    }


    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // Here, progress means the content container is shown; hideProgress hides it again.
        binding.contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToastMessage(String msg, boolean longToast) {
        alrelioToast(msg, Toast.LENGTH_SHORT, longToast);
    }

    @Override
    public void hideProgress() {
        binding.contentContainer.setVisibility(View.GONE);
        // Also closes the loading dialog that showProgressMessage opens.
        dismissLoadingDialog();
    }

    public void initView() {
        fetchCounters();
        setupRecyclerView();
    }

    @Override
    public void onBackPressed() {
        // Leaves through the default back handling and then plays the slide-out-right transition;
        // onCounterAssigned reuses this path.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }

    private void fetchCounters() {
        presenter.loadCounters(UserSession.getFirstServiceLocation());
    }

    @SuppressLint("ClickableViewAccessibility")
    private BindingAdapter<Counter, BrandItemData> createCounterAdapter(List<Counter> counterData) {
        // Rows use brand_item with CounterViewHolder, and clicks arrive at onCounterSelected as a
        // position plus an item.
        return new AdapterBuilder<>(context, Counter.class, R.layout.brand_item, CounterViewHolder::new).setClickable(true).setItems(counterData).setOnItemClick(this::onCounterSelected).build();
    }

    private void onCounterSelected(int position, Counter counter) {
        // A null counter is ignored.
        if (counter != null) {
            // FallbackValue is given 0 as the fallback for the counter id.
            presenter.assignCounter(FallbackValue.of(counter.getCounterID(), 0).resolve(), counter.getCounterName(), appPreferences.getId(), UserSession.getFirstServiceLocation());
        }
    }

    @Override
    public void onCounterAssigned() {
        // Posting before leaving lets subscribers of the "counterAssigned" key react to the
        // assignment.
        RxBus2.post("counterAssigned", true);
        onBackPressed();
    }

    private void setupRecyclerView() {
        // Starts from an empty list; rows appear only once showCounters resets the items.
        counterAdapter = createCounterAdapter(new ArrayList<>());

        LinearLayoutManager llm = new LinearLayoutManager(context);

        binding.recyclerView.setLayoutManager(llm);
        // setHasFixedSize tells the RecyclerView that item changes never alter its own size.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(counterAdapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void showProgressMessage(String text) {
        showLoadingDialog(text, false);
    }

    @Override
    public void showCounters(ArrayList<Counter> counters) {
        // Replaces all current items with the new list.
        counterAdapter.resetAllItems(counters);
    }
}
