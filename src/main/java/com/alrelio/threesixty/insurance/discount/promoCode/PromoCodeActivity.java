/*
 * Lists the discount offers passed in the launching intent and lets the user pick one, either by
 * tapping a row or by typing a matching code and pressing apply. Both paths end in returnResult,
 * which puts the chosen offer under applyPromoCode, sets RESULT_OK and closes the screen. onCreate
 * must bind the layout before readIntentExtras, because reading the extras also runs initView,
 * which builds the list and listeners on that binding. The currency code is used only by each
 * row's view holder.
 */
package com.alrelio.threesixty.insurance.discount.promoCode;

import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.binding.ActivityPromoCodeBinding;
import app.binding.ItemPromoCodeBindingBase;
import base.BaseView2;
import app.dalmevex.MileLioUtilsKt;
import app.promocode.PromoCodeViewHolder;
import app.util.IntentExtras;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.PlanDiscountOffers;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import java.util.ArrayList;
import java.util.List;

public class PromoCodeActivity extends BaseActivity2 {

    /**
     * Taken from the promoCodeList extra; when it is null or empty the text watcher keeps apply
     * disabled.
     */
    private List<PlanDiscountOffers> promoCodes;
    private ActivityPromoCodeBinding binding;
    private String currencyCode;

    public static Intent createIntent(Context context,
                                      ArrayList<PlanDiscountOffers> promoCodes,
                                      String currencyCode) {
        Intent intent = new Intent(context, PromoCodeActivity.class);
        // The keys here must match those read in readIntentExtras.
        intent.putParcelableArrayListExtra("promoCodeList", promoCodes);
        intent.putExtra("CurrencyCode", currencyCode);
        return IntentExtras.addCommonExtras(intent);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.readCommonExtras(intent, this);
        promoCodes = intent.getParcelableArrayListExtra("promoCodeList");
        currencyCode = intent.getStringExtra("CurrencyCode");

        // Called here so the list and the watcher are set up only after promoCodes and
        // currencyCode are known.
        initView();
    }

    private void onApplyClicked(View v) {
        // The text watcher enables apply only when hasDiscountOffer matches the current text, so
        // this lookup uses the same list and text.
        PlanDiscountOffers inputOffer = MileLioUtilsKt.findDiscountOffer(promoCodes,
                binding.promoCodeInput.getText().toString());
        returnResult(inputOffer);
    }

    private PromoCodeViewHolder createPromoViewHolder(ItemPromoCodeBindingBase binding) {
        // Each row gets the currency code read from the intent.
        return new PromoCodeViewHolder(binding, currencyCode);
    }

    private void onPromoItemClicked(int position, Object item) {
        // The adapter was built for PlanDiscountOffers.class, so each clicked item is an offer.
        PlanDiscountOffers promoCode = (PlanDiscountOffers) item;
        returnResult(promoCode);
    }

    private void returnResult(PlanDiscountOffers applyPromoCode) {
        Intent intent = new Intent();
        intent.putExtra("applyPromoCode", applyPromoCode);
        // The result is set before onBackPressed finishes the screen, so the caller receives it.
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    private void setupRecycler() {
        BindingAdapter adapter =
                new AdapterBuilder<>(context,
                        PlanDiscountOffers.class,
                        R.layout.item_promo_code,
                        this::createPromoViewHolder)
                        .setItemClickEnabled(true)
                        .setItems(promoCodes)
                        .setOnItemClickListener(
                                (position, item) -> onPromoItemClicked(position, item)
                        )
                        .build();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }


    @Override
    protected BaseView2 getBaseView() {
        // This screen gives the base activity no BaseView2.
        return null;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarTitle(getString(R.string.promo_codes))
                .setToolbarTitleColorRes(R.color.dark_grey)
                .setToolbarColorRes(R.color.white)
                .setNavigationBarColorRes(R.color.black)
                .setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha)
                .build();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    public void initView() {
        setupRecycler();
        setupListeners();
    }

    public void setupListeners() {
        binding.promoCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // apply is only possible for a code that matches one of the offers
                if (!(TextUtils.isEmpty(s.toString())) && promoCodes != null && promoCodes.size() > 0
                        && MileLioUtilsKt.hasDiscountOffer(promoCodes, s.toString())) {
                    binding.errorText.setVisibility(View.GONE);
                    binding.applyButton.setEnabled(true);
                } else {
                    // Empty text, a missing or empty offer list, or a code with no match all
                    // disable apply and show the error text, including when the field is cleared.
                    binding.applyButton.setEnabled(false);
                    binding.errorText.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.applyButton.setOnClickListener(this::onApplyClicked);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base back handling so this exit animation replaces the default one.
        overridePendingTransition(R.anim.hold, R.anim.popout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before readIntentExtras, which builds the list and listeners on
        // it through initView.
        binding = (ActivityPromoCodeBinding) bindContentView(R.layout.activity_promo_code);
        readIntentExtras();
    }
}
