/*
 * Lets the user choose one partner service location from a server list and saves it in Hawk under
 * "SelectedServiceLocation", the key PlansSalesAvailableOffer reads. initView starts the fetch,
 * caps the search text at 50 characters and wires the confirm button and the search box. When
 * locations arrive, showLocations builds a single-selection adapter and preselects the stored
 * location. Each pick updates selectedLocation and sets confirm's enabled state from
 * SalesFieldUtilsKt.isServiceLocationChanged against the stored value. Confirm writes the pick and
 * closes the screen.
 */
package com.alrelio.threesixty.insurance.mileLioDashboard;

import app.device.checks.PartnerLocationsUseCase;

import app.util.IntentExtras;
import app.util.ApiRequest;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import app.sales.SalesFieldUtilsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.ArrayList;
import java.util.HashMap;

import app.binding.ActivitySelectServiceLocationBinding;
import app.binding.ImageCardLayout;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.viewholders.DownloadViewHolder;

/**
 * Passed as the view to the location request; its progress and toast methods map to the activity's
 * loading dialog and toasts.
 */
public class SelectPartnerServiceLocationActivity extends BaseActivity2 implements BaseView2 {


    private ActivitySelectServiceLocationBinding binding;

    private BindingAdapter<ServiceLocation,ImageCardLayout> adapter;
    /**
     * Null until the server list arrives; it is also the adapter's item list.
     */
    private ArrayList<ServiceLocation> locations;
    /**
     * selectedLocation is the latest pick and is what confirm saves; pendingLocation is the value
     * stored in Hawk when the list loaded, used as the baseline for enabling confirm.
     */
    private ServiceLocation selectedLocation;
    private ServiceLocation pendingLocation;

    public static Intent createIntent(Context context) {
        return IntentExtras.addCommonExtras(new Intent(context, SelectPartnerServiceLocationActivity.class));
    }

    private void initFromIntent() {
        IntentExtras.readCommonExtras(getIntent(),this);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=(ActivitySelectServiceLocationBinding) bindContentView(2131558523);
        initFromIntent();
    }
    /**
     * Requests locations with an empty parameter map; a null-data response does nothing, so
     * neither a list nor a toast appears.
     */
    private void fetchLocations() {
        PartnerLocationsUseCase locationsUseCase = new PartnerLocationsUseCase(null);
        locationsUseCase.execute(new HashMap<>(), this, new ApiRequest.ApiCallbackAdapter() {



            @Override
            public void onSuccess(String message, AlrelioResponse<?> response, HashMap<String, Object> params) {
               // The payload is cast to a list of ServiceLocation; showLocations handles null and
               // empty lists.
               showLocations((ArrayList<ServiceLocation>) response.getData());
            }

            @Override
            public void onSuccessWithNullData(String message, AlrelioResponse<?> response, HashMap<String, Object> params) {
            }
        });
    }

    /**
     * Single selection: rows are not clickable as plain items, setLocationSelected mirrors the
     * selection on the card view, and each selection change goes to onLocationPicked.
     */
    private void setupAdapter() {
        adapter = new AdapterBuilder<>(screenContext,ServiceLocation.class, R.layout.layout_new_filter_item, SelectPartnerServiceLocationActivity::createLocationHolder)
                .setClickable(false)
                .setSelectable(true)
                .setSingleSelection(true)
                .setSelectionMode(AdapterBuilder.SINGLE)
                .setSelectionBinder(SelectPartnerServiceLocationActivity::setLocationSelected)
                .setOnItemSelectedListener(( (position, state , selected) -> onLocationPicked(position, state, selected)))
                .setItems(locations).build();
    }

    private static DownloadViewHolder<ServiceLocation> createLocationHolder(ImageCardLayout binding) {
        return new DownloadViewHolder<>(binding, false);
    }

    private static void setLocationSelected(AbstractBetterViewHolder holder, boolean selected) {
        DownloadViewHolder<?> holder1 = (DownloadViewHolder<?>) holder;
        holder1.getBinding().cardView.setSelected(selected);
    }

    private void onLocationPicked(int position, Object state , boolean selected) {

        // state carries the picked item itself, not its position.
        selectedLocation = (ServiceLocation)state;
        binding.confirmButton.setEnabled(SalesFieldUtilsKt.isServiceLocationChanged(pendingLocation, selectedLocation));
    }

    /**
     * Saves the current pick to Hawk, where PlansSalesAvailableOffer reads it in initView, then
     * leaves through onBackPressed and its transition.
     */
    private void onConfirmClicked(View view) {
        Hawk.put("SelectedServiceLocation",selectedLocation);
        onBackPressed();
    }

    /**
     * Keeps the received list in the field even when it is null or empty, but builds and attaches
     * the adapter only for a non-empty one.
     */
    private void showLocations(ArrayList<ServiceLocation> locations) {
        this.locations=locations;
        if(locations!=null&&!locations.isEmpty()){
            setupAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            binding.locationsRecyclerView.setLayoutManager(layoutManager);
            binding.locationsRecyclerView.setAdapter(adapter);

            binding.locationsRecyclerView.setHasFixedSize(false);
            // Keeps up to 30 off-screen rows bound; the list is not treated as fixed size.
            binding.locationsRecyclerView.setItemViewCacheSize(30);
            // Read after the adapter exists so that the stored location can be preselected, and
            // kept as the baseline for later picks.
            pendingLocation= (ServiceLocation) Hawk.get("SelectedServiceLocation");
            if(pendingLocation!=null){
                ArrayList<ServiceLocation> preSelect = new ArrayList<>();
                preSelect.add(pendingLocation);
                adapter.setSelected(preSelect);
            }

        }else {
            alrelioToast(getString(R.string.no_service_location_present), Toast.LENGTH_SHORT, false);
        }

    }




    @Override
    protected BaseView2 getBaseView() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return SystemBarInfoBuilder.setToolbarTitle(getString(R.string.select_partner_service_location))
                .setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131101136)
                .setNavigationIcon(R.drawable.back_arrow_gray)
                .build();
    }



    /**
     * Maps the BaseView2 progress calls to the activity's loading dialog, which showProgress opens
     * with an empty message.
     */
    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * The fetch returns asynchronously, so search and confirm are wired before any locations
     * exist.
     */
    public void initView() {
        fetchLocations();
        // Search input is capped at 50 characters.
        binding.searchInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
        setupSearch();

    }

    /**
     * Runs after confirm as well as on system back, closing with its own transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130771999);
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    /**
     * Also binds the confirm button, whose enabled state onLocationPicked controls.
     */
    public void setupSearch(){
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
        binding.searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void afterTextChanged(Editable s) {
                        // adapter is created only once locations arrive; typing before then or
                        // after an empty result has nothing to filter.
                        if (adapter == null) {
                            return;
                        }
                        // Filters on the trimmed text, so leading and trailing spaces do not
                        // change the match, then refreshes the whole list.
                        adapter.getFilter().filter(s.toString().trim());
                        adapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

    }

}
