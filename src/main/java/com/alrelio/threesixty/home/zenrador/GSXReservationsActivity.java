/*
 * Shows reservations as tabs, one fragment per reservation entry and titled by its date, loaded
 * through the presenter when the screen opens. onCreate binds the layout, reads the isPushed
 * extra, then initView sets the navigation icon, refreshes the bars and asks the presenter to
 * load. The presenter answers through the ReservationsView methods here: showProgress,
 * hideProgress, showReservations and showToastMessage. isPushed also chooses the exit animation in
 * onBackPressed, and the toolbar home button takes the same back path.
 */
package com.alrelio.threesixty.home.zenrador;

import app.binding.ActivityGsxreservationsBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import logging.Logger;
import base.BaseView2;
import app.reservations.ReservationFragment;
import app.reservations.ReservationsView;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.IntentExtras;

import gallery.FragmentTabAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.GSXReservationsList;
import com.alrelio.threesixty.data.models.SystemBarInfo;

public class GSXReservationsActivity extends BaseActivity2 implements ReservationsView {

    /**
     * initView calls loadReservations on this field, so it must be set before onCreate reaches
     * initView.
     */
    GSXReservationsPresenter presenter;
    private ActivityGsxreservationsBinding binding;
    /**
     * Chooses both the navigation icon and the exit animation.
     */
    private boolean isPushed = false;

    public static Intent createIntent(Context context, boolean isPushed) {
        Intent intent = new Intent(context, GSXReservationsActivity.class);
        // The key must match the one read in readIntentExtras.
        intent.putExtra("isPushed", isPushed);
        return IntentExtras.addCommonExtras(intent);
    }

    private void readIntentExtras() {
        IntentExtras.readCommonExtras(getIntent(), this);
        // A missing extra counts as pushed.
        isPushed = getIntent().getBooleanExtra("isPushed", true);
    }


    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarTitle(getString(R.string.reservations))
                .setToolbarTitleColorRes(R.color.dark_grey)
                .setToolbarColorRes(R.color.white)
                .setNavigationBarColorRes(R.color.text_black).build();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void showToastMessage(String message, boolean shortDuration) {
        // The Toast.LENGTH_SHORT constant is always passed; shortDuration is forwarded to
        // alrelioToast as its own argument.
        alrelioToast(message, Toast.LENGTH_SHORT, shortDuration);
    }

    @Override
    public void showReservations(GSXReservationsList list) {
        // A null response, a null inner list or an empty list leaves the pager untouched, so no
        // tabs appear and no message is shown.
        if (list != null && list.getReservationsList() != null && !list.getReservationsList().isEmpty()) {
            FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
            for (int i = 0; i < list.getReservationsList().size(); i++) {
                // Turns a year-first yyyy-MM-dd date into a day-first dd-MM-yyyy tab title.
                String title = DateUtils.convertDateFormat(list.getReservationsList().get(i).getDate(), "yyyy-MM-dd", "dd-MM-yyyy", context);
                Logger.debug("tab title " + title);
                // fall back to the raw date when it cannot be reformatted
                if (TextUtils.isEmpty(title)) {
                    title = list.getReservationsList().get(i).getDate();
                }
                adapter.addFragment(ReservationFragment.newInstance(list.getReservationsList().get(i)), title);
            }
            // The adapter is filled before it is set, and the tabs are linked only after the pager
            // has its adapter, so setupWithViewPager makes one tab per fragment.
            binding.pager.setAdapter(adapter);
            binding.tabs.setupWithViewPager(binding.pager);
            AppUtils.applyTabTypeface(context, binding.tabs);
            AppUtils.setTabMargins(binding.tabs, 30);
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    public void initView() {
        // Pushed screens get a back arrow, others a close icon; the bars are refreshed next so the
        // new icon is shown.
        systemBarInfoBuilder.setNavigationIcon(isPushed ? R.drawable.abc_ic_ab_back_mtrl_am_alpha : R.drawable.abc_ic_ab_back_mtrl_close);
        refreshSystemBars();
        presenter.loadReservations();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base back handling so this transition replaces the default one: popout
        // when pushed, pop_out_top otherwise.
        overridePendingTransition(R.anim.hold, isPushed ? R.anim.popout : R.anim.pop_out_top);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned before initView starts loading, because showReservations writes
        // to its pager and tabs.
        binding = (ActivityGsxreservationsBinding) bindContentView(R.layout.activity_gsxreservations);
        readIntentExtras();
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through onBackPressed, so it gets the same exit animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
