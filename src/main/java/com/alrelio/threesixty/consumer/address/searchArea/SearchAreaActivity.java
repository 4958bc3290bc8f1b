/*
 * Lets the user pick an address from saved addresses, place search suggestions or the current
 * location, then either hands it back to the caller or opens the place editor with it.
 * readIntentExtras sets flow, consumer id and the saved list before initView builds the lists and
 * the search watcher. Typing filters saved addresses locally and passes the text to the presenter
 * for place suggestions. A tapped suggestion or a resolved location fills the shared location
 * fields, which buildAddressFromLocation copies into selectedAddress before returnAddress decides
 * where it goes. When the editor finishes with RESULT_OK, this screen closes too.
 */
package com.alrelio.threesixty.consumer.address.searchArea;

import app.di3.BaseBindingActivity;
import app.util.IntentExtras;
import app.util.AppUtils;
import app.util.FallbackValue;
import app.util.RxBus2;
import app.util.UserSession;

import app.binding.SearchAreaBinding;

import adapter.BindingAdapter;
import adapter.AdapterBuilder;

import base.BaseView2;
import app.ui.input.ActivityLauncher;

import scheduler.SchedulerProvider;

import app.search.SearchAreaPresenter;
import app.search.SearchAreaView;

import app.binding.ItemPlaceSearchSuggestionBindingBase;
import app.binding.ItemSavedAddressesBindingBase;

import io.reactivex.rxjava3.core.Observable;

import viewholder.SavedAddressHolder;

import toolbar.ToolbarConfig;

import app.di6.ActivityComponent;

import logging.Logger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.consumer.address.editPlace.EditPlaceActivity;
import com.alrelio.threesixty.data.models.ConsumerAddress;
import com.alrelio.threesixty.data.models.QuanoLio;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import places.Place;

public class SearchAreaActivity extends BaseBindingActivity<SearchAreaBinding>
        implements SearchAreaView, View.OnClickListener, SearchItemViewHolder.ItemClickListener {

    /**
     * Package-private key. When the extra is absent, readIntentExtras defaults it to true, so the
     * address is returned to the caller.
     */
    static final String RETURN_RESULT_KEY = "IsReturnResult";
    private static final String ARG_FLOW = "flow";
    private static final String ARG_CONSUMERID = "ConsumerID";
    private static final String ARG_PUSHED = "isPushed";
    private static final String KEY_CONSUMER_PRODUCT = "QuanoLio";
    private static final String KEY_CONSUMER_ADDRESS = "ConsumerAddress";
    private static final String ARG_SALES_DETAILS = "mileLioDetails";
    private static final String ARG_PURCHASE_DETAILS = "purchaseDetails";
    /**
     * Created at field init so it exists before any launch; its callback is attached in
     * onActivityCreated by registerResultLauncher.
     */
    private final ActivityLauncher<Intent, ActivityResult> resultLauncher = ActivityLauncher.create(this);
    @Inject
    SearchAreaPresenter presenter;
    @Inject
    SchedulerProvider analytics;
    /**
     * Location parts written by onCurrentLocationResolved and onPlaceDetailsFetched and read by
     * buildAddressFromLocation; countryCode, state and city start as "", landmark and userLandmark
     * as null.
     */
    private String landmark, userLandmark, countryCode = "", state = "", city = "";
    private BindingAdapter<ConsumerAddress, ItemSavedAddressesBindingBase> savedAddressesAdapter;
    private BindingAdapter<Place, ItemPlaceSearchSuggestionBindingBase> placesAdapter;
    /**
     * Full list from the "consumerAddresses" extra or showConsumerLocations; searchResults holds
     * the filtered subset and is rebuilt on every non-empty query.
     */
    private ArrayList<ConsumerAddress> savedAddresses;
    private ArrayList<ConsumerAddress> searchResults;
    private ConsumerAddress selectedAddress;
    private boolean isPushed = false;
    private double lat, lng;
    private boolean returnResult;
    private int flow;
    private String pinCode = "";
    /**
     * 0 stands for no id; it is filled from the intent, a QuanoLio extra or a "productVerified"
     * bus event.
     */
    private long consumerId = 0;
    private MileLioDetails mileLioDetails;
    private HashMap<String, Object> purchaseDetails;

    /**
     * Carries a consumer id but no sales or purchase details, so with this intent mileLioDetails
     * and purchaseDetails stay null when passed to the editor.
     */
    public static Intent createIntent(Context context, int flow, boolean isReturnResult, long consumerId, boolean isPushed) {
        Intent intent = new Intent(context, SearchAreaActivity.class);
        intent.putExtra(RETURN_RESULT_KEY, isReturnResult);
        intent.putExtra(ARG_FLOW, flow);
        intent.putExtra(ARG_CONSUMERID, consumerId);
        intent.putExtra(ARG_PUSHED, isPushed);

        return IntentExtras.prepare(intent);
    }

    /**
     * Carries the details but no consumer id, so consumerId starts at 0 unless a bus event later
     * supplies one.
     */
    public static Intent createIntentWithDetails(Context context, int flow, boolean isReturnResult, MileLioDetails mileLioDetails, HashMap<String, Object> purchaseDetails, boolean isPushed) {
        Intent intent = new Intent(context, SearchAreaActivity.class);
        intent.putExtra(RETURN_RESULT_KEY, isReturnResult);
        intent.putExtra(ARG_FLOW, flow);
        intent.putExtra(ARG_SALES_DETAILS, mileLioDetails);
        intent.putExtra(ARG_PURCHASE_DETAILS, purchaseDetails);
        intent.putExtra(ARG_PUSHED, isPushed);

        return IntentExtras.prepare(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_area;
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.loadingView.hide();
        // Extras must be read before initView, because setupHeader reads isPushed and initView
        // checks flow.
        readIntentExtras();
        initView();
        // Lets consumerId change while the screen is open, so a later openEditPlace stamps the
        // newest id.
        RxBus2.subscribe("productVerified", this, this::onProductVerified);
        registerResultLauncher();
    }

    private void requestCurrentLocation() {
        presenter.requestCurrentLocation(this);
    }

    private void finishWithTransition() {
        finish();
        // The exit animation mirrors how the screen came in: slide down when pushed, slide up
        // otherwise.
        overridePendingTransition(R.anim.stay, isPushed ? R.anim.slide_out_down : R.anim.slide_out_up);
    }

    private BindingAdapter<Place, ItemPlaceSearchSuggestionBindingBase> createPlacesAdapter(List<Place> items) {
        // Rows get their click handling from createItemHolder, so taps reach onItemClick instead
        // of an adapter click listener.
        return new AdapterBuilder<Place, ItemPlaceSearchSuggestionBindingBase>(context
                , Place.class,
                R.layout.item_place_search_suggestion,
                this::createItemHolder)
                .setClickable(true)
                .setItems(items)
                .build();
    }

    private BindingAdapter<ConsumerAddress, ItemSavedAddressesBindingBase> createSavedAddressesAdapter(ArrayList<ConsumerAddress> items) {
        return new AdapterBuilder<ConsumerAddress, ItemSavedAddressesBindingBase>(context, ConsumerAddress.class, R.layout.item_saved_addresses, SavedAddressHolder::new)
                .setClickable(true)
                .setItems(items)
                .setOnItemClickListener((item, savedAddress) -> onSavedAddressClicked(item, savedAddress))
                .build();
    }

    private void registerResultLauncher() {
        resultLauncher.setCallback(this::onActivityResult);
    }


    private void openEditPlace(ConsumerAddress savedAddress) {
        // Mutates the passed address so the editor receives the current consumerId.
        savedAddress.setConsumerID(consumerId);

        resultLauncher.launch(EditPlaceActivity.createIntent(
                        context,
                        flow,
                        consumerId,
                        savedAddress,
                        mileLioDetails,
                        purchaseDetails,
                        true)
        );

        overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    private void setupHeader() {
        String title = getString(R.string.search_area);

        binding.titleText.setText(title);

        // A pushed screen shows a white down arrow, any other a peach cross, matching the exit
        // animation in finishWithTransition.
        if (isPushed) {
            binding.backButton.setImageResource(R.drawable.ic_down_arrow);
            binding.backButton.setColorFilter(ContextCompat.getColor(context, R.color.white));
        } else {
            binding.backButton.setImageResource(R.drawable.ic_cross);
            binding.backButton.setColorFilter(ContextCompat.getColor(context, R.color.peach));
        }
    }

    private void onProductVerified(Object event) throws Throwable {
        // The bus can carry other event types, and only a QuanoLio updates the consumer id.
        if (!(event instanceof QuanoLio)) {
            return;
        }

        // A null id on the event resolves to 0L.
        consumerId = FallbackValue.of(((QuanoLio) event).getConsumerID(), 0L).resolve();
    }

    private SearchItemViewHolder createItemHolder(ItemPlaceSearchSuggestionBindingBase binding) {
        return new SearchItemViewHolder(binding, this);
    }

    @Override
    public void onItemClick(Place place, int position) {
        showProgress();
        presenter.fetchPlaceDetails(place);
    }

    /**
     * Case-insensitive only if query is already lowercase, as the watcher makes it. Null fields
     * are skipped, and the zipcode is compared as its decimal string only when positive: query
     * "56" matches zipcode 560001.
     */
    private boolean matchesAddress(ConsumerAddress savedAddress, String query) {
        return (savedAddress.getAddress() != null && savedAddress.getAddress().toLowerCase().contains(query))
                || (savedAddress.getLandmark() != null && savedAddress.getLandmark().toLowerCase().contains(query))
                || (savedAddress.getAddressType() != null && savedAddress.getAddressType().toLowerCase().contains(query))
                || (savedAddress.getZipcode() != null && savedAddress.getZipcode() > 0
                && String.valueOf(savedAddress.getZipcode()).contains(query));
    }

    private void onSavedAddressClicked(int index, ConsumerAddress savedAddress) {
        Logger.log("savedAddressesItem clicked");
        selectedAddress = savedAddress;
        returnAddress(savedAddress);
    }

    private void onActivityResult(ActivityResult result) {
        // Any other result code leaves this screen open so the user can pick again.
        if (result.getResultCode() == Activity.RESULT_OK) {
            finishWithTransition();
        }
    }

    /**
     * With returnResult set, the address goes back under "ConsumerAddress" with result code 42 and
     * the screen closes. Otherwise, flows 1, 5, 6, 7 and 10 open the editor, and any other flow
     * does nothing.
     */
    private void returnAddress(ConsumerAddress savedAddress) {
        if (returnResult) {
            Intent intent = new Intent();
            intent.putExtra(KEY_CONSUMER_ADDRESS, savedAddress);

            setResult(42, intent);
            finishWithTransition();
        } else if (flow == 1
                || flow == 10
                || flow == 5
                || flow == 6
                || flow == 7) {
            openEditPlace(savedAddress);
        }
    }

    /**
     * Must run after the location fields are set; pinCode is written as both pin code and zipcode.
     */
    private void buildAddressFromLocation() {
        selectedAddress = new ConsumerAddress();
        selectedAddress.setLandmark(landmark);
        selectedAddress.setUserLandmark(userLandmark);
        selectedAddress.setLng(String.valueOf(lng));
        selectedAddress.setLat(String.valueOf(lat));
        selectedAddress.setPinCode(pinCode);
        selectedAddress.setCountryCode(countryCode);
        selectedAddress.setState(state);
        selectedAddress.setCity(city);
        selectedAddress.setZipcode(pinCode);
    }

    /**
     * Creates the adapter once; later calls reuse it. updateSavedAddresses calls this before
     * resetAllItems because the adapter starts null.
     */
    private void setupSavedAddressesList() {
        if (savedAddressesAdapter == null) {
            savedAddressesAdapter = createSavedAddressesAdapter(savedAddresses);


            binding.savedAddressesList.setLayoutManager(new LinearLayoutManager(context));
            binding.savedAddressesList.setAdapter(savedAddressesAdapter);
            binding.savedAddressesList.setHasFixedSize(true);
        }
    }

    private void updateSavedAddresses(ArrayList<ConsumerAddress> savedAddresses) {
        Logger.log("updating saved addresses");

        // A null or empty list only hides the section; the adapter keeps its previous items.
        if (savedAddresses != null && savedAddresses.size() > 0) {
            setupSavedAddressesList();

            binding.savedAddressesList.setVisibility(View.VISIBLE);
            binding.savedAddressesTitle.setVisibility(View.VISIBLE);
            savedAddressesAdapter.resetAllItems(savedAddresses);
        } else {
            binding.savedAddressesList.setVisibility(View.GONE);
            binding.savedAddressesTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPlaces(List<Place> places) {
        // placesAdapter is created in initView, which runs before any search can reach this.
        placesAdapter.resetAllItems(places);

        if (places.size() > 0) {
            binding.placesList.setVisibility(View.VISIBLE);
            binding.placesTitle.setVisibility(View.VISIBLE);
        } else {
            binding.placesList.setVisibility(View.GONE);
            binding.placesTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from onActivityCreated and again from onResume, each time creating a fresh empty places
     * adapter.
     */
    public void initView() {

        setupHeader();

        /// Place list
        ArrayList<Place> list = new ArrayList<>();
        placesAdapter = createPlacesAdapter(list);


        binding.placesList.setLayoutManager(new LinearLayoutManager(context));
        binding.placesList.setAdapter(placesAdapter);

        setupSearchListener();

        // Flow 1 hides the current-location option, which is also the flow readIntentExtras
        // defaults to.
        if (flow == 1) {
            binding.useCurrentLocation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchStarted() {
    }

    @Override
    public void onSearchFinished() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Adds the same exit animation as the back button.
        finishWithTransition();
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.getting_address), false);
    }

    @Override
    public void showToastMessage(String message, boolean hasError) {
        alrelioToast(message, Toast.LENGTH_SHORT, true);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showConsumerLocations(ArrayList<ConsumerAddress> savedAddresses) {
        // A null list is ignored, leaving the loading view and list as they were.
        if (savedAddresses != null) {
            binding.loadingView.hide();
            this.savedAddresses = savedAddresses;

            updateSavedAddresses(savedAddresses);
        }
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(message, false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Listeners for both ids are attached in setupSearchListener.
        int viewId = v.getId();

        if (viewId == R.id.back_button) {
            finishWithTransition();
        } else if (viewId == R.id.use_current_location) {
            requestCurrentLocation();
        }
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarColorRes(R.color.background_grey)
                .setDisableBaseToolbar(true)
                .build();
    }

    @Override
    protected ToolbarConfig getToolbarConfig() {
        // No base toolbar config; getSystemBarInfo disables the base toolbar and the layout
        // supplies its own header.
        return null;
    }

    @Override
    protected boolean isLocationRequiredOnStart() {
        return false;
    }

    @Override
    protected void onLocationRequestFailed() {

    }

    @Override
    protected void onLocationReceived(Location location, int requestCode) {
    }

    @Override
    public void onCurrentLocationResolved(double lat, double lng, List<? extends Address> locs, String pin) {
        this.lat = lat;
        this.lng = lng;

        if (locs != null && !locs.isEmpty()) {
            countryCode = locs.get(0).getCountryCode();

            // The admin area is kept only when UserSession knows its index; otherwise state keeps
            // its earlier value, "" at first.
            if (UserSession.getStateIndex(locs.get(0).getAdminArea()) != -1) {
                state = locs.get(0).getAdminArea();
            }

            city = locs.get(0).getLocality();
            landmark = buildAddressText(locs.get(0));
            // Joins street number and street, then trims: subThoroughfare "12" with thoroughfare
            // "Main St" gives "12 Main St", and a null number gives "Main St".
            userLandmark = String.format("%s %s",
                    FallbackValue.of(locs.get(0).getSubThoroughfare(), "").resolve(),
                    FallbackValue.of(locs.get(0).getThoroughfare(), "").resolve()).trim();
            pinCode = pin;

            buildAddressFromLocation();
            returnAddress(selectedAddress);
        } else {
            showToastMessage(getString(R.string.try_again), true);
        }
    }

    @Override
    public void onPlaceDetailsFetched(Address address) {
        // Fall back to reading the pin code from the address text when the postal code is missing
        if (TextUtils.isEmpty(pinCode = address.getPostalCode())
                && TextUtils.isEmpty(pinCode = presenter.extractPinCode(buildAddressText(address)))) {
            hideProgress();
            showToastMessage(context.getString(2131951970), true);
            return;
        }

        hideProgress();
        // Same field mapping as onCurrentLocationResolved, so both sources produce addresses
        // shaped alike for returnAddress.
        lat = address.getLatitude();
        lng = address.getLongitude();
        countryCode = address.getCountryCode();

        if (UserSession.getStateIndex(address.getAdminArea()) != -1) {
            state = address.getAdminArea();
        }

        city = address.getLocality();
        landmark = buildAddressText(address);
        userLandmark = String.format("%s %s",
                FallbackValue.of(address.getSubThoroughfare(), "").resolve(),
                FallbackValue.of(address.getThoroughfare(), "").resolve()).trim();

        buildAddressFromLocation();
        returnAddress(selectedAddress);
    }

    /**
     * Lines are concatenated with no separator: "12 Main St" and "Springfield" give "12 Main
     * StSpringfield". A max line index below 0 also gives "".
     */
    public String buildAddressText(Address address) {
        StringBuilder strAddress = new StringBuilder();

        // Address lines are read from index 0 up to and including getMaxAddressLineIndex. A
        // line that throws is logged and skipped, and a null address gives "".
        if (address != null && address.getMaxAddressLineIndex() >= 0) {
            int index = 0;
            do {
                try {
                    strAddress.append(address.getAddressLine(index));
                } catch (Exception e) {
                    Logger.log("Exception in getting address line");
                }
                index++;
            } while (index <= address.getMaxAddressLineIndex());
        }

        return strAddress.toString();
    }

    public void setupSearchListener() {
        binding.useCurrentLocation.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);

        // Runs on every edit, including the programmatic clear in onResume.
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @SuppressLint("CheckResult")
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Reads the field itself and lowercases it to match matchesAddress's lowercase
                // comparison.
                String strQuery = binding.searchInput.getText().toString().toLowerCase();

                // An empty query restores the full saved list.
                if (TextUtils.isEmpty(strQuery)) {
                    updateSavedAddresses(savedAddresses);
                } else if (savedAddresses != null && savedAddresses.size() > 0) {
                    searchResults = new ArrayList<>();

                    // fromIterable without a scheduler runs synchronously on subscribe, so
                    // searchResults is complete before the log and update below.
                    Observable.fromIterable(savedAddresses)
                            .filter(address -> matchesAddress(address, strQuery))
                            .subscribe(address -> searchResults.add(address));

                    Logger.log("search result in saved addresses : " + searchResults.size());

                    updateSavedAddresses(searchResults);
                }

                // Receives the raw, not lowercased, text on every change, including an empty one.
                presenter.searchPlaces(binding.searchInput.getText());
            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onPermissionDeniedForever() {

    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.process(intent, this);

        // Defaults: returnResult true, isPushed false, flow 1, consumerId 0.
        returnResult = intent.getBooleanExtra(RETURN_RESULT_KEY, true);
        isPushed = intent.getBooleanExtra(ARG_PUSHED, false);
        flow = intent.getIntExtra(ARG_FLOW, 1);
        savedAddresses = intent.getParcelableArrayListExtra("consumerAddresses");
        QuanoLio quanoLio = (QuanoLio) intent.getParcelableExtra(KEY_CONSUMER_PRODUCT);
        consumerId = intent.getLongExtra(ARG_CONSUMERID, 0L);
        mileLioDetails = (MileLioDetails) intent.getParcelableExtra(ARG_SALES_DETAILS);

        // The QuanoLio extra is consulted only when no explicit consumer id was passed.
        if (consumerId == 0L && quanoLio != null) {
            consumerId = FallbackValue.of(quanoLio.getConsumerID(), 0L).resolve();
        }

        purchaseDetails = AppUtils.getSerializableExtra(getIntent(), ARG_PURCHASE_DETAILS, HashMap.class);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the view on each resume. Clearing the text fires the watcher, which restores
        // the full saved list and passes empty text to the presenter, and the places section is
        // then hidden.
        initView();

        binding.searchInput.setText("");
        binding.placesList.setVisibility(View.GONE);
        binding.placesTitle.setVisibility(View.GONE);
    }

}
