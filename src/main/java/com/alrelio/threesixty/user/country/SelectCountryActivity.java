/*
 * Shows a searchable list of countries and hands the picked country back to the caller as an
 * activity result. createIntent puts the list under "CountryDataList", and getCountryList reads it
 * back under the same key, falling back to the list Hawk stores under "allCountryData". onCreate
 * must inflate the binding before initView runs, and initView builds the adapter before it wires
 * the search box, because every text change goes through filterCountries and updateList into that
 * adapter. Tapping a row calls returnResult, which sets RESULT_OK with "RegionCode" and
 * "CountryData" extras and finishes the screen.
 */
package com.alrelio.threesixty.user.country;

import app.util.IntentExtras;
import app.util.AppSettings;
import app.util.AppUtils;
import app.util.FallbackValue;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.data.models.CountryData;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import java.util.ArrayList;
import java.util.List;

import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.binding.ItemCountryDataBinding;
import app.binding.ActivitySelectCountryBindingImpl;
import base.BaseView2;
import logging.Logger;

public class SelectCountryActivity extends BaseActivity2 {

    private ActivitySelectCountryBindingImpl binding;
    private BindingAdapter<CountryData, ItemCountryDataBinding> countryAdapter;

    /**
     * Callers start the returned intent for a result and read the "RegionCode" and "CountryData"
     * extras that returnResult sets.
     */
    public static Intent createIntent(Context context, ArrayList<CountryData> countryDataList) {
        Intent intent = new Intent(context, SelectCountryActivity.class);
        intent.putParcelableArrayListExtra("CountryDataList", countryDataList);
        return IntentExtras.prepare(intent);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        // The base toolbar is disabled because this layout has its own title text and back button.
        return systemBarInfoBuilder
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131101114)
                .setDisableBaseToolbar(Boolean.TRUE)
                .build();
    }

    @Override
    protected BaseView2 getBaseView() {
        return null;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.injectSelectCountryActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view access in initView and the listeners goes through binding, so it has to be
        // assigned before initView runs.
        binding = (ActivitySelectCountryBindingImpl) inflateBinding(2131558518);
        initView();
    }

    public void initView() {

        IntentExtras.apply(getIntent(), this);


        // The title is a string resource followed by a single space and the suffix from
        // AppSettings.
        String finalString = screenContext.getString(2131951994) + " " + AppSettings.getTitleSuffix();
        binding.titleText.setText(finalString);


        // The adapter must exist before setupListeners, because the first keystroke reaches
        // updateList, which calls countryAdapter.
        countryAdapter = createAdapter(getCountryList());


        binding.countryList.setLayoutManager(new LinearLayoutManager(this));
        binding.countryList.setAdapter(countryAdapter);

        // Apply window insets to the list
        AppUtils.applyImmersiveInsets(binding.countryList, binding.countryList);

        setupListeners();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        // Uses the same exit transition as returnResult, so leaving by back and leaving by a
        // selection look the same.
        overridePendingTransition(2130772034, 2130772032); // back animation
    }

    @SuppressLint("ClickableViewAccessibility")
    private BindingAdapter<CountryData, ItemCountryDataBinding> createAdapter(List<CountryData> countryDataList) {
        return new AdapterBuilder<>(
                screenContext,
                CountryData.class,
                2131558756,
                this::createCountryItem)
                .setSelectable(true)
                .setItems(countryDataList)
                .setOnItemClickListener(this::onCountrySelected)
                .build();
    }


    /**
     * Returns null when neither the intent nor Hawk has a list; filterCountries checks for that
     * case.
     */
    private List<CountryData> getCountryList() {
        List<CountryData> countryDataList = getIntent().getParcelableArrayListExtra("CountryDataList");
        if (countryDataList == null) {
            return Hawk.get("allCountryData");
        }
        return countryDataList;
    }

    private CountryViewHolder createCountryItem(@NonNull ItemCountryDataBinding binding) {
        return new CountryViewHolder(binding, glide);
    }

    /**
     * Only the row's country code and object go back to the caller; the position is not used.
     */
    private void onCountrySelected(int position, @NonNull CountryData pair) {

        returnResult(pair.getCountryCode(), pair);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Filters from the full list on every call rather than from the list currently shown, so after
     * typing "ind" and deleting back to "in", the wider set of matches comes back.
     */
    private void filterCountries(String query) {


        CountryData countryData = new CountryData();

        List<CountryData> countryDataList = getCountryList();
        // With no source list the adapter is left as it is.
        if (countryDataList == null || countryDataList.isEmpty()) return;

        // Each element passes through FallbackValue with a fresh CountryData as the fallback, and
        // the identity check then drops any element that resolved to that fallback object. Without
        // schedulers the chain runs synchronously, and blockingGet collects the result on the
        // calling UI thread.
        io.reactivex.rxjava3.core.Observable<CountryData> filtered = io.reactivex.rxjava3.core.Observable.fromIterable(countryDataList)
                .map(c -> FallbackValue.of(c, countryData).resolve())
                .filter(c -> c != countryData)
                .filter(c -> AppUtils.matchesSearch(query, c.getPhoneCode(), c.getCountryName()));

        // An empty match empties the list too.
        updateList(filtered.toList().blockingGet());
    }

    // Navigate back
    public void returnResult(String countryCode, CountryData countryData) {
        // A null or empty code returns nothing, and the screen stays open after logging.
        if (!TextUtils.isEmpty(countryCode)) {
            final Intent intent = new Intent();
            intent.putExtra("RegionCode", countryCode);
            intent.putExtra("CountryData", countryData);
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(2130772034, 2130772032);
        } else {
            Logger.log("countryData Null");
        }
    }


    public void setupListeners() {
        binding.backButton.setOnClickListener(this::onBackClicked);

        // Only afterTextChanged acts, so every edit, deletions included, re-runs the filter once.
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming lets "  in " match the same countries as "in".
                String query = binding.searchInput.getText().toString().trim();
                filterCountries(query);
            }
        });
    }

    public void updateList(List<CountryData> countryDataList) {
        // Ignores a null list, so the adapter keeps its current items; an empty list empties it.
        if (countryDataList == null)
            return;
        countryAdapter.resetAllItems(countryDataList);
    }
}
