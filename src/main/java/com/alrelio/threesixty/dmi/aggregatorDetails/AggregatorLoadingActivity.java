/*
 * Shows the first step of choosing a payment aggregator for the DmiDetails passed in the intent,
 * and hands the result on to the next screen or to a location check. On creation it reads the
 * extras, then asks the eligibility endpoint for aggregators. A single "dmi" result, a failure or
 * an empty payload goes straight to a location-check request. Any other non-empty result reveals a
 * continue button. The button either opens customer details for a lone "shopSe" entry or opens the
 * selection screen for several entries. onLocationFetched fills missing coordinates and the
 * spoofer flag that submitLocationCheck later sends.
 */
package com.alrelio.threesixty.dmi.aggregatorDetails;

import app.di3.BaseBindingActivity;
import app.di6.ActivityComponent;
import app.binding.AggregatorLoadingBinding;
import app.payment.requests.EligibilityRequest;
import app.payment.requests.PaymentLinkWebViewRequest;
import app.util.ApiRequest;
import app.util.FallbackValue;
import app.util.IntentExtras;
import toolbar.ToolbarConfig;
import base.BaseView2;
import places.LocationView;
import com.google.android.libraries.places.api.model.Place;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.dmi.customerDetails.MoreCustomerDetailsActivity;
import com.alrelio.threesixty.dmi.model.Aggregator;
import com.alrelio.threesixty.dmi.model.DmiDetails;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads in the aggregators list
 */
public class AggregatorLoadingActivity extends BaseBindingActivity<AggregatorLoadingBinding> implements BaseView2, LocationView
{
    /**
     * @return generates this activity intent
     */
    public static Intent getStartIntent(Context context, DmiDetails dmiDetails)
    {
        Intent intent = new Intent(context, AggregatorLoadingActivity.class);
        // The key "DmiDetails" must match the one readIntentExtras reads back.
        intent.putExtra("DmiDetails", dmiDetails);
        return IntentExtras.attachCommonExtras(intent);
    }

    private DmiDetails dmiDetails;

    /**
     * List of aggregators to choose from
     */
    private ArrayList<Aggregator> aggregators = new ArrayList<>();

    /**
     * If location spoofer is detected.
     */
    private int spooferDetected;

    public void initView()
    {
        setupClickListeners();
        loadAggregators();
    }

    /**
     * Runs once from onCreated. Without DmiDetails the activity finishes before any view setup or
     * request, since later steps dereference it.
     */
    private void readIntentExtras()
    {
        IntentExtras.readCommonExtras(getIntent(), this);
        dmiDetails = getIntent().getParcelableExtra("DmiDetails");
        if (dmiDetails == null)
        {
            finish();
            return;
        }

        initView();
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent)
    {
        activityComponent.injectAggregatorLoadingActivity(this);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_aggregator_loading;
    }

    @Override
    protected BaseView2 getBaseView()
    {
        return this;
    }

    @Override
    protected boolean hasOptionsMenu()
    {
        return false;
    }

    @Override
    protected ToolbarConfig getToolbarOptions()
    {
        return null;
    }

    @Override
    protected void setupToolbar()
    {

    }

    @Override
    protected SystemBarInfo getSystemBarInfo()
    {
        return SystemBarInfoBuilder.setToolbarTitle(getString(R.string.label_fraud_check))
                                   .setToolbarTitleColorRes(R.color.white)
                                   .setToolbarColorRes(R.color.appPrimaryColor)
                                   .setNavigationBarColorRes(R.color.blueGreyDarkColor)
                                   .setNavigationIcon(R.drawable.ic_back_home)
                                   .build();
    }

    @Override
    public void showProgress()
    {
        // Hides the content as well, so the content stays hidden until onSuccess makes it visible
        // again.
        viewBinding.progressView.setVisibility(View.VISIBLE);
        viewBinding.contentView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress()
    {
        viewBinding.progressView.setVisibility(View.GONE);
    }

    @Override
    public void showToastMessage(String message, boolean danger)
    {

    }

    @Override
    public void onLocationPermissionRequired(String locationPermissionLabel)
    {

    }

    @Override
    public void onPermissionDeniedForever()
    {

    }

    @Override
    public void onLocationUnavailable()
    {

    }

    @Override
    public void onPlacesLoaded(List<Place> results)
    {

    }

    @Override
    public void onAddressResolved(final Address street)
    {

    }

    @Override
    public void onLocationSettingsDenied()
    {

    }

    @Override
    public void onAddressesResolved(double lat, double lng, List<? extends Address> addresses, String toolbar_title)
    {

    }

    public void setupClickListeners()
    {
        viewBinding.continueButton.setOnClickListener(v -> onContinueClicked(v));
    }

    private void onContinueClicked(View v)
    {
        navigateToNextScreen();
    }

    /**
     * Chooses by list size. One "shopSe" entry goes straight to customer details, one entry from
     * any other source does nothing, several entries open the selection screen, and zero does
     * nothing. Each move finishes this screen, so back does not return here.
     */
    private void navigateToNextScreen()
    {
        if (aggregators.size() == 1)
        {
            // Only one aggregator case.
            if ("shopSe".equalsIgnoreCase(aggregators.get(0).getSource()))
            {
                // Saves the choice into the shared DmiDetails so it travels in the next intent.
                dmiDetails.setSelectedAggregator(aggregators.get(0));
                startActivity(MoreCustomerDetailsActivity.newIntent(this, dmiDetails));
                overridePendingTransition(R.anim.anim_slide_in_slow, R.anim.anim_slide_out_slow);
                finish();
            }
        }
        else if (aggregators.size() > 1)
        {
            startActivity(AggregatorSelectionActivity.getStartIntent(this, dmiDetails, aggregators));
            overridePendingTransition(R.anim.anim_slide_in_slow, R.anim.anim_slide_out_slow);
            finish();
        }
    }

    /**
     * Loads the eligible aggregators
     */
    private void loadAggregators()
    {
        // Carries applicationId and consumerId. newConsumer is added only when isNew resolves to
        // true; otherwise the key is left out rather than sent as false.
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("applicationId", dmiDetails.getApplicationId());
        requestParams.put("consumerId", dmiDetails.getConsumerID());
        if (FallbackValue.of(dmiDetails.isNew(), false).resolve())
        {
            requestParams.put("newConsumer", true);
        }
        // Clears any earlier result so a stale list cannot drive navigation while the request is
        // in flight.
        aggregators.clear();
        new EligibilityRequest(null).execute(requestParams, this, new ApiRequest.ApiCallbackAdapter()
        {
            @Override
            public void onSuccess(String type, AlrelioResponse<?> serviceResponse, HashMap<String, Object> extras)
            {
                // A null response or null data returns without showing the content or starting a
                // location check, so the screen stays as it was.
                if (serviceResponse == null || serviceResponse.getData() == null)
                {
                    return;
                }

                // Unchecked cast: the payload is assumed to be an ArrayList of Aggregator.
                aggregators = (ArrayList<Aggregator>) serviceResponse.getData();

                if (aggregators.isEmpty())
                {
                    return;
                }

                // A lone "dmi" aggregator needs no user choice, so the location check starts at
                // once. Every other non-empty list, including a lone "shopSe", waits for the
                // continue button.
                if (aggregators.size() == 1 && "dmi".equalsIgnoreCase(aggregators.get(0).getSource()))
                {
                    submitLocationCheck();
                }
                else
                {
                    viewBinding.contentView.setVisibility(View.VISIBLE);
                    viewBinding.continueButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String type, AlrelioResponse<?> serviceResponse, HashMap<String, Object> extras)
            {
                super.onFailure(type, serviceResponse, extras);
                // A failed eligibility call falls back to the location check, the same as a lone
                // "dmi" result.
                submitLocationCheck();
            }

            @Override
            public void onSuccessWithNullData(String type, AlrelioResponse<?> serviceResponse, HashMap<String, Object> extras)
            {
                submitLocationCheck();
            }
        });
    }

    @Override
    protected void onLocationFetched(Location location, int isSpooferDetected)
    {
        // Overwrites a coordinate only when it is present and exactly zero; a null coordinate
        // stays null. For example, a stored lat of 0.0 becomes the device latitude, while a stored
        // lat of 12.9 is kept.
        if (dmiDetails.getLat() != null && dmiDetails.getLat() == 0f)
        {
            dmiDetails.setLat(location.getLatitude());
        }
        if (dmiDetails.getLng() != null && dmiDetails.getLng() == 0f)
        {
            dmiDetails.setLng(location.getLongitude());
        }

        spooferDetected = isSpooferDetected;
    }

    private void submitLocationCheck()
    {
        // The null callback means this screen does nothing with the response itself.
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("applicationId", dmiDetails.getApplicationId());
        requestParams.put("lat", dmiDetails.getLat());
        requestParams.put("lng", dmiDetails.getLng());
        requestParams.put("isSpooferDetected", spooferDetected);

        new PaymentLinkWebViewRequest(null).execute(requestParams, this, null);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_out_slow, 2130771999);
    }

    @Override
    public void onCreated(final Bundle savedInstanceState)
    {
        // readIntentExtras must run after the base setup because initView uses viewBinding.
        super.onCreated(savedInstanceState);

        readIntentExtras();
    }
}
