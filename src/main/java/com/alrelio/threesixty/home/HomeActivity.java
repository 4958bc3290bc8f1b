/*
 * Hosts the bottom tab bar and swaps one fragment into the container for each tab. On creation it
 * shows the tabs allowed by the user's feature list and build flags. It then picks a start tab
 * from those features, or from intent extras, starts fetches for countries and config, and shows
 * that tab. Each show method returns early when the container already holds a fragment of its
 * type; otherwise it highlights its tab and replaces the fragment. Back leads to the home tab only
 * for users with request features; otherwise the task's activities close.
 */
package com.alrelio.threesixty.home;

import advancepay.AdvancePayFragment;

import app.device.checks.HandlerFactory;
import app.device.checks.LegalConfigUseCase;

import app.di3.BaseActivity2;
import app.counter.HomeFragment;

import app.util.FragmentHelper;
import app.util.IntentExtras;
import app.util.UserSession;

import app.milelio.MileLioDashboardFragment;

import app.features.AppFeature;
import app.binding.HomeBinding;
import app.dmi3.DmiHomeFragment;
import profilecreation.DefaultFragment;
import garmevo.ui.GarmevoFragment;
import tradein3.TradeInFragment;
import app.di6.ActivityComponent;
import base.BaseView2;
import config.BuildFlags;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrelio.threesixty.data.models.SystemBarInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Bottom tab host. Tab positions 0 to 6 are Home, Default (profile creation), Buy Plans, Trade In,
 * Garmevo, Pay Just and Advance Pay; showTab, selectTab, resolveStartTab and onClick must agree on
 * these numbers.
 */
public class HomeActivity extends BaseActivity2 implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private HomeBinding binding;

    public static Intent newIntent(final Context context) {
        final Intent intent = new Intent(context, HomeActivity.class);
        // Clears the current task, so this activity becomes the root of a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return IntentExtras.decorate(intent);
    }

    @Override
    protected void injectDependencies(final ActivityComponent b) {
        b.inject(this);
    }

    @Override
    protected BaseView2 getBaseView() {
        return null;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarBuilder.setToolbarColorRes(2131101136)
            .setNavigationBarColorRes(2131101136)
            .setDisableBaseToolbar(true)
            .build();
    }

    @Override
    protected boolean isRootScreen() {
        return true;
    }


    private void fetchConfig() {
        // Runs with an empty parameter map; nothing in this class reads a result.
        new LegalConfigUseCase(null).execute(new HashMap<>(), this, null);
    }

    private void fetchCountries() {
        // The handler may be null; the first lookup only tests for it, and a second lookup
        // supplies the handler that runs.
        if (HandlerFactory.createHandler(null, "GetCountriesHandler") != null) {
            HandlerFactory.createHandler(null, "GetCountriesHandler").execute(new HashMap<>(), this, null);
        }
    }

    // Picks the first tab that the user's enabled features allow
    private int resolveStartTab() {
        // For example, features holding TRADE_IN and PAY_JUST but neither request feature give 3;
        // no matching feature gives 1.
        final ArrayList<Integer> features = UserSession.getFeatureList();
        if (features.contains(AppFeature.REQUEST_RAISE.getCode()) || features.contains(AppFeature.ACCEPT_RETURN_DEVICE.getCode())) {
            // The language-status fetch runs only when the home tab is chosen.
            fetchLanguageStatus();
            return 0;
        } else if (features.contains(AppFeature.TRADE_IN.getCode()) || features.contains(AppFeature.ABB.getCode())) {
            return 3;
        } else if (features.contains(AppFeature.GARMEVO.getCode())) {
            return 4;
        } else if ((BuildFlags.primaryBuild || BuildFlags.secondaryBuild || BuildFlags.regionalBuild || BuildFlags.partnerBuild) && features.contains(AppFeature.BUY_PLANS.getCode())) {
            return 2;
        } else if (features.contains(AppFeature.PAY_JUST.getCode())) {
            return 5;
        } else if (features.contains(AppFeature.ADVANCE_PAY.getCode())) {
            return 6;
        }
        return 1;
    }

    private void fetchLanguageStatus() {
        if (HandlerFactory.createHandler(null, "GetLanguageSpecificStatusHandler") != null) {
            HandlerFactory.createHandler(null, "GetLanguageSpecificStatusHandler").execute(new HashMap<>(), this, null);
        }
    }

    private void init() {
        fragmentManager = getSupportFragmentManager();
        // Highlights home before any fragment is shown; showTab later moves the highlight.
        selectTab(0);
        setTabListeners();
        final Bundle b = getIntent().getExtras();
        updateTabVisibility();
        int tabPosition = resolveStartTab();
        // fragId overrides the feature choice only when "intent_value" is non-empty; a missing
        // fragId reads as 0 and opens home.
        if (b != null && !TextUtils.isEmpty(getIntent().getStringExtra("intent_value"))) {
            tabPosition = b.getInt("fragId");
        }
        fetchCountries();
        fetchConfig();
        showTab(tabPosition);
        // Intent extras are handled after the start tab is on screen.
        IntentExtras.handle(this.getIntent(), this);
    }

    private void showAdvancePayFragment(Fragment fragment) {
        if (fragment instanceof AdvancePayFragment) return;
        selectTab(6);
        FragmentHelper.replace(fragmentManager, getContainerId(),
            AdvancePayFragment.newInstance(), false);
    }

    private void showTab(int tabPosition) {
        // The fragment now in the container lets each show method skip a replace for the tab
        // already shown.
        Fragment desiredFragment = fragmentManager.findFragmentById(R.id.container);
        // Positions outside 1 to 6 highlight home and fall to the default case; showTab(9) shows
        // the home fragment.
        selectTab(tabPosition >= 1 && tabPosition <= 6 ? tabPosition : 0);
        switch (tabPosition) {
            case 1:
                showDefaultFragment(desiredFragment);
                break;
            case 2:
                showBuyPlansFragment(desiredFragment);
                break;
            case 3:
                showTradeInFragment(desiredFragment);
                break;
            case 4:
                showGarmevoFragment(desiredFragment);
                break;
            case 5:
                showPayJustFragment(desiredFragment);
                break;
            case 6:
                showAdvancePayFragment(desiredFragment);
                break;
            default:
                showHomeFragment(desiredFragment);
                break;
        }
    }

    private void showHomeFragment(Fragment fragment) {
        // Returning early keeps the current fragment when its tab is tapped again.
        if (fragment instanceof HomeFragment) return;
        selectTab(0);
        FragmentHelper.replace(fragmentManager, getContainerId(),
            HomeFragment.newInstance(), false);
    }

    private void showPayJustFragment(Fragment fragment) {
        if (fragment instanceof DmiHomeFragment) return;
        selectTab(5);
        FragmentHelper.replace(fragmentManager, getContainerId(),
            DmiHomeFragment.newInstance(), false);
    }

    private void showBuyPlansFragment(Fragment fragment) {
        if (fragment instanceof MileLioDashboardFragment) return;
        selectTab(2);
        FragmentHelper.replace(fragmentManager, getContainerId(),
            MileLioDashboardFragment.newInstance(), false);
    }
    private void showDefaultFragment(Fragment fragment) {
        if (fragment instanceof DefaultFragment) return;
        selectTab(1);
        FragmentHelper.replace(fragmentManager, getContainerId(),
            DefaultFragment.newInstance(), false);
    }

    private void showGarmevoFragment(Fragment fragment) {
        if (fragment instanceof GarmevoFragment) return;
        selectTab(4);
        FragmentHelper.replace(fragmentManager, getContainerId(),
            GarmevoFragment.newInstance(), false);
    }

    private void showTradeInFragment(Fragment fragment) {
        if (fragment instanceof TradeInFragment) return;
        selectTab(3);
        FragmentHelper.replace(fragmentManager, getContainerId(),
            TradeInFragment.newInstance(), false);
    }

    /**
     * Exactly one tab is highlighted for positions 0 to 6; any other value clears all seven.
     */
    private void selectTab(final int tabPosition) {
        setTabSelected(binding.homeText, binding.homeIcon, (tabPosition == 0));
        setTabSelected(binding.profileCreationText, binding.profileCreationIcon, (tabPosition == 1));
        setTabSelected(binding.buyPlanText, binding.buyPlanIcon, (tabPosition == 2));
        setTabSelected(binding.tradeInText, binding.tradeInIcon, (tabPosition == 3));
        setTabSelected(binding.garmevoText, binding.garmevoIcon, (tabPosition == 4));
        setTabSelected(binding.payJustText, binding.payJustIcon, (tabPosition == 5));
        setTabSelected(binding.advancePayText, binding.advancePayIcon, (tabPosition == 6));
    }

    private void setTabListeners() {
        binding.homeTab.setOnClickListener(this);
        binding.profileCreationTab.setOnClickListener(this);
        binding.buyPlanTab.setOnClickListener(this);
        binding.tradeInTab.setOnClickListener(this);
        binding.garmevoTab.setOnClickListener(this);
        binding.payJustTab.setOnClickListener(this);
        binding.advancePayTab.setOnClickListener(this);
    }

    private void setTabSelected(final TextView textView, final ImageView imageView, final Boolean isSelected) {
        imageView.setSelected(isSelected);
        textView.setSelected(isSelected);
        // Applies one of two text styles for the selected and unselected states.
        textView.setTextAppearance(isSelected ? 2132017479 :
            2132017482);
    }

    /**
     * Tabs are only ever set VISIBLE here; a tab whose feature is missing keeps the visibility the
     * layout gives it.
     */
    private void updateTabVisibility() {
        final ArrayList<Integer> features = UserSession.getFeatureList();
        if (features.contains(AppFeature.TRADE_IN.getCode()) || features.contains(AppFeature.ABB.getCode())) {
            binding.tradeInTab.setVisibility(View.VISIBLE);
        }
        if (features.contains(AppFeature.GARMEVO.getCode())) {
            binding.garmevoTab.setVisibility(View.VISIBLE);
        }
        if ((BuildFlags.primaryBuild || BuildFlags.secondaryBuild || BuildFlags.regionalBuild || BuildFlags.partnerBuild) && features.contains(AppFeature.BUY_PLANS.getCode())) {
            binding.buyPlanTab.setVisibility(View.VISIBLE);
        }
        if (features.contains(AppFeature.PAY_JUST.getCode())) {
            binding.payJustTab.setVisibility(View.VISIBLE);
        }
        if (features.contains(AppFeature.ADVANCE_PAY.getCode())) {
            binding.advancePayTab.setVisibility(View.VISIBLE);
        }
    }

    protected int getContainerId() {
        // showTab, onActivityResult and onBackPressed read R.id.container directly, so a different
        // id returned here would hide the placed fragment from their checks.
        return R.id.container;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final Fragment desiredFragment = fragmentManager.findFragmentById(R.id.container);
        // Results are forwarded only to TradeInFragment; other fragments in the container do not
        // receive them.
        if (desiredFragment instanceof TradeInFragment) {
            desiredFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onBackPressed() {
        final Fragment desiredFragment = fragmentManager.findFragmentById(R.id.container);
        if (!(desiredFragment instanceof HomeFragment)) {
            final ArrayList<Integer> features = UserSession.getFeatureList();
            // Users with request features return to the home tab instead of leaving.
            if (features.contains(AppFeature.REQUEST_RAISE.getCode()) || features.contains(AppFeature.ACCEPT_RETURN_DEVICE.getCode())) {
                showTab(0);
            } else {
                super.onBackPressed();
                // finishAffinity closes this activity and any others below it in the task.
                finishAffinity();
            }
        } else {
            super.onBackPressed();
            finishAffinity();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ll_home_tab:
                showTab(0);
                break;
            case R.id.ll_profile_creation_tab:
                showTab(1);
                break;
            case R.id.ll_buy_plan_tab:
                showTab(2);
                break;
            case R.id.ll_trade_in_tab:
                showTab(3);
                break;
            // The view with id ll_request_tab opens position 4, the Garmevo tab.
            case R.id.ll_request_tab:
                showTab(4);
                break;
            case R.id.ll_pay_just_tab:
                showTab(5);
                break;
            case R.id.ll_advance_pay_tab:
                showTab(6);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before init, because selectTab and setTabListeners use it.
        binding = (HomeBinding) bindContentView(2131558475);
        init();
    }
}
