/*
 * Lets the user pick one aggregator from the list built by the loading screen, then either opens
 * customer details or sends a location check. On creation it reads DmiDetails and the aggregator
 * list from the intent and finishes if either is missing or the list is empty. It then fills a
 * single-selection list. Checking an item shows the confirm button and unchecking hides it.
 * Confirming reads the selected item, and its source decides the next step. Location callbacks
 * fill missing coordinates and the spoofer flag that submitLocationCheck sends.
 */
package com.alrelio.threesixty.dmi.aggregatorDetails;

import app.di3.BaseBindingActivity;
import app.di6.ActivityComponent;
import app.binding.AggregatorSelectionBinding;
import app.binding.ItemFinancePartnerBinding;
import app.payment.requests.PaymentLinkWebViewRequest;
import app.util.IntentExtras;
import toolbar.ToolbarConfig;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import base.BaseView2;
import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import com.google.android.libraries.places.api.model.Place;
import holders.AggregatorItemHolder;
import places.LocationView;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.dmi.customerDetails.MoreCustomerDetailsActivity;
import com.alrelio.threesixty.dmi.model.Aggregator;
import com.alrelio.threesixty.dmi.model.DmiDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lets the user pick one of the aggregators
 */
public class AggregatorSelectionActivity extends BaseBindingActivity<AggregatorSelectionBinding> implements BaseView2, LocationView
{
    /**
     * @return generates this activity intent
     */
    public static Intent getStartIntent(Context context, DmiDetails dmiDetails, ArrayList<Aggregator> aggregators)
    {
        Intent intent = new Intent(context, AggregatorSelectionActivity.class);
        intent.putExtra("DmiDetails", dmiDetails);
        // "Aggregators" must match the key readIntentExtras reads with
        // getParcelableArrayListExtra.
        intent.putExtra("Aggregators", aggregators);
        return IntentExtras.attachCommonExtras(intent);
    }

    private DmiDetails dmiDetails;

    /**
     * List of aggregators to choose from
     */
    private ArrayList<Aggregator> aggregators;

    private BindingAdapter<Aggregator, ItemFinancePartnerBinding> adapter;

    /**
     * If location spoofer is detected.
     */
    private int spooferDetected;

    public void initView()
    {
        setupContinueButton();
        setupList(aggregators);
    }

    private void readIntentExtras()
    {
        IntentExtras.readCommonExtras(getIntent(), this);
        dmiDetails = getIntent().getParcelableExtra("DmiDetails");
        aggregators = getIntent().getParcelableArrayListExtra("Aggregators");
        // An empty list finishes too, since there would be nothing to select and
        // onAggregatorChosen reads the first selected item.
        if (dmiDetails == null || aggregators == null || aggregators.isEmpty())
        {
            finish();
            return;
        }

        initView();
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent)
    {
        activityComponent.injectAggregatorSelectionActivity(this);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_aggregator_selection;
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
        // Unlike the loading screen, progress is a modal dialog with an empty message instead of
        // an inline view.
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress()
    {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean danger)
    {
        alrelioToast(message, Toast.LENGTH_SHORT, danger);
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

    public void setupContinueButton()
    {
        viewBinding.confirmButton.setOnClickListener(v -> onContinueClicked(v));
    }

    private void onContinueClicked(View v)
    {
        onAggregatorChosen();
    }

    private AggregatorItemHolder createItemHolder(ItemFinancePartnerBinding layoutBinding)
    {
        return new AggregatorItemHolder(layoutBinding, resourceProvider);
    }

    public void setupList(ArrayList<Aggregator> shops)
    {
        // Single selection with toggling enabled lets a tap on the checked row uncheck it. The
        // checked binder updates each holder's checkbox state, and the selection listener drives
        // the confirm button.
        adapter = new AdapterBuilder<Aggregator, ItemFinancePartnerBinding>(context, Aggregator.class, R.layout.item_finance_partner,
                layoutBinding -> createItemHolder(layoutBinding)).setPaginationEnabled(false)
                .setSelectable(true)
                .setSelectionMode(AdapterBuilder.SINGLE)
                .setToggleEnabled(true)
                .setOnItemCheckedBinder((holder, addToSelectedList) -> setItemChecked(holder, addToSelectedList))
                .setOnSelectionChangedListener((viewType, aggregator, isChecked) -> updateContinueButton(viewType, aggregator, isChecked))
                .setItems(shops)
                .build();

        viewBinding.itemList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.itemList.setHasFixedSize(true);
        viewBinding.itemList.setAdapter(adapter);
    }

    private static void setItemChecked(AbstractBetterViewHolder holder, boolean addToSelectedList)
    {
        ((AggregatorItemHolder) holder).setChecked(addToSelectedList);
    }

    private void updateContinueButton(int viewType, Object aggregator, boolean isChecked)
    {
     // Shows the button only while the latest change reported checked. After the user unchecks the
     // single selection, the button hides again.
     viewBinding.confirmButton.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    private void onAggregatorChosen()
    {
        // get(0) assumes a selection exists, which holds because the confirm button is visible
        // only after a checked selection change.
        Aggregator chosenAggregator = (adapter.getSelected()).get(0);

        // A "shopSe" source continues to customer details with the choice stored in DmiDetails. A
        // "dmi" source starts the location check, and any other source does nothing. This screen
        // is not finished here, so back from the next screen returns to this list.
        if ("shopSe".equalsIgnoreCase(chosenAggregator.getSource()))
        {
            dmiDetails.setSelectedAggregator(chosenAggregator);
            startActivity(MoreCustomerDetailsActivity.newIntent(this, dmiDetails));
            overridePendingTransition(R.anim.anim_slide_in_slow, R.anim.anim_slide_out_slow);
        }
        else if ("dmi".equalsIgnoreCase(chosenAggregator.getSource()))
        {
            submitLocationCheck();
        }
    }

    @Override
    protected void onLocationFetched(Location location, int isSpooferDetected)
    {
        // Fills a coordinate only when it is present and exactly zero. For example, a stored lng
        // of 0.0 takes the device longitude, while null or non-zero values are left as they are.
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
        // Same payload as the loading screen: applicationId, current lat and lng, and the spoofer
        // flag. The null callback leaves the response unhandled here.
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
        super.onCreated(savedInstanceState);

        // Runs after base setup so that viewBinding and the adapter context exist before setupList
        // uses them.
        readIntentExtras();
    }
}
