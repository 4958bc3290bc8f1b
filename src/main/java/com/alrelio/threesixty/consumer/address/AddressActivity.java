/*
 * Lists a consumer's saved addresses and reacts to a tap according to the flow number passed at
 * launch. readArguments reads the product, service request, flow and an optional preloaded list,
 * then initView either shows that list or fetches one; flow 7 fetches billing details through
 * FetchBillingDetailsUseCase, other flows ask AddressPresenter. In flow 6 a tap copies the address
 * into the service request and opens the issue screen, in flow 7 it saves the address as selected,
 * and in other flows it opens the place editor. An "updatedPlaces" bus event sets a flag, so the
 * next onResume fetches again.
 */
package com.alrelio.threesixty.consumer.address;

import app.util.ApiRequest;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.RxBus2;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import addressitem.AddressItemPresenter;
import app.di3.BaseActivity2;
import app.billing.FetchBillingDetailsUseCase;
import binding.AddressActivityBinding;
import app.binding.ItemAddressBinding;
import app.di6.ActivityComponent;
import app.presenter.address.AddressPresenter;
import app.presenter.address.AddressView;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.consumer.address.editPlace.EditPlaceActivity;
import com.alrelio.threesixty.consumer.address.searchArea.SearchAreaActivity;
import com.alrelio.threesixty.data.models.ConsumerAddress;
import com.alrelio.threesixty.data.models.QuanoLio;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.raiseRequest.issues.IssueActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import base.BaseView2;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.inject.Inject;

public class AddressActivity extends BaseActivity2 implements AddressView, AddressItemPresenter.Listener {

    /**
     * Set through injectComponent or AddressActivityInjector; every fetch and save below goes
     * through it.
     */
    @Inject
    AddressPresenter presenter;
    /**
     * Holds the list from the intent; when it is empty in initView, addresses are fetched instead
     * of shown.
     */
    private ArrayList<ConsumerAddress> addresses;
    private AddressActivityBinding binding;
    private ConsumerServiceRequest serviceRequest;
    /**
     * Stays 0 without a service request; sent as ConsumerServiceRequestID for billing fetches and
     * saves.
     */
    private int serviceRequestId;
    /**
     * Screen mode from the "flow" extra, default 0: 6 copies the tapped address into the service
     * request, 7 works on the billing address, any other value opens the place editor.
     */
    private int flow;
    /**
     * Stays 0 when no product was passed.
     */
    private long consumerId;
    private QuanoLio product;
    private String requestStatus;
    /**
     * Set by the "updatedPlaces" bus event and cleared in onResume after the fetch, so each event
     * causes one fetch.
     */
    private boolean pendingRefresh = false;

    /**
     * Row flags by flow: (false, false) for 6, (false, true) for 7, (true, false) for any other
     * value, e.g. flow 0.
     */
    private AddressItemPresenter createAddressPresenter(ItemAddressBinding binding1) {
        boolean allowSelection = (flow != 6) && (flow != 7);
        boolean isShipping = (flow == 7);
        return new AddressItemPresenter(binding1, this, allowSelection, isShipping);
    }

    @SuppressLint("ClickableViewAccessibility")
    private BindingAdapter<ConsumerAddress, ItemAddressBinding> createAdapter(ArrayList<ConsumerAddress> addresses) {
        // Each row gets its own AddressItemPresenter from createAddressPresenter, which reads flow
        // when the row is created.
        return new AdapterBuilder<ConsumerAddress, ItemAddressBinding>(context, ConsumerAddress.class, R.layout.row_address, this::createAddressPresenter)
                .setEnabled(true)
                .setItems(addresses)
                .build();
    }

    /**
     * Product and request are not checked here; readArguments copes with null for both, but flow 6
     * taps use the request.
     */
    public static Intent createIntent(Context context, QuanoLio product, ConsumerServiceRequest request, int flow) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("QuanoLio", product);
        intent.putExtra("ConsumerServiceRequest", request);
        intent.putExtra("flow", flow);
        return IntentExtras.wrapIntent(intent);
    }

    /**
     * A non-empty list is shown without a fetch; requestStatus decides whether the invoice prompt
     * follows a billing save.
     */
    public static Intent createIntentWithList(Context context, QuanoLio product, ConsumerServiceRequest request, int flow, ArrayList<ConsumerAddress> list, String requestStatus) {
        Intent intent = createIntent(context, product, request, flow);
        intent.putParcelableArrayListExtra("consumerAddressList", list);
        intent.putExtra("ConsumerServiceRequestStatus", requestStatus);
        return IntentExtras.wrapIntent(intent);
    }

    /**
     * Flow 7 calls the billing use case with consumer and request IDs and sends both success and
     * null-data responses to presenter.handleLocationsResponse; other flows ask the presenter for
     * the consumer's locations.
     */
    private void fetchAddresses() {
        if (flow == 7) {
            showProgress();
            HashMap<String, Object> params = new HashMap<>();
            params.put("ConsumerID", consumerId);
            params.put("ConsumerServiceRequestID", serviceRequestId);
            // The activity context is cast to BaseActivity2 for the use case.
            new FetchBillingDetailsUseCase(null).execute(params, (BaseActivity2) context, new ApiRequest.ApiCallbackAdapter() {
                @Override
                public void onSuccess(String tag, AlrelioResponse<?> response, HashMap<String, Object> originalRequest) {
                    hideProgress();
                    presenter.handleLocationsResponse((AlrelioResponse) response);
                }

                @Override
                public void onSuccessWithNullData(String tag, AlrelioResponse<?> response, HashMap<String, Object> originalRequest) {
                    hideProgress();
                    presenter.handleLocationsResponse((AlrelioResponse) response);
                }
            });
        } else {
            presenter.fetchUserLocations(consumerId);
        }
    }

    /**
     * Calls initView last, so flow, addresses and both IDs must be set above it.
     */
    private void readArguments() {
        IntentExtras.injectExtras(getIntent(), this);
        flow = getIntent().getIntExtra("flow", 0);
        addresses = FallbackValue.of(getIntent().<ConsumerAddress>getParcelableArrayListExtra("consumerAddressList"), new ArrayList<ConsumerAddress>()).resolve();
        serviceRequest = getIntent().getParcelableExtra("ConsumerServiceRequest");
        product = getIntent().getParcelableExtra("QuanoLio");
        requestStatus = getIntent().getStringExtra("ConsumerServiceRequestStatus");

        // Without a product consumerId keeps its default 0; the same holds for serviceRequestId
        // without a request.
        if (product != null) {
            consumerId = FallbackValue.of(product.getConsumerID(), 0L).resolve();
        }

        if (serviceRequest != null) {
            serviceRequestId = FallbackValue.of(serviceRequest.getConsumerServiceRequestID(), 0).resolve();
        }
        initView();
    }

    @Override
    protected void injectComponent(ActivityComponent dialogActivityComponent) {
        dialogActivityComponent.inject(this);
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return SystemBarInfoBuilder.setToolbarTitleColorRes(R.color.primary_text)
                .setToolbarColorRes(R.color.primary)
                .setNavigationBarColorRes(R.color.background)
                .setNavigationIcon(R.drawable.ic_back_white)
                .build();
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public void onAddressClick(ConsumerAddress address, int position) {
        // Only addresses with a non-zero favourite-location ID act; others do nothing. The
        // location fields go into the shared service request, the no-address and non-partner flags
        // are cleared, then IssueActivity opens with it.
        if (flow == 6) {
            int consumerFavoriteLocationID = FallbackValue.of(address.getConsumerFavouriteLocationID(), 0).resolve();
            if (consumerFavoriteLocationID != 0) {
                serviceRequest.setAddress(address.getAddress());
                serviceRequest.setLandmark(address.getLandmark());
                serviceRequest.setLat(address.getLat());
                serviceRequest.setLng(address.getLng());
                serviceRequest.setZipCode(address.getPinCode());
                serviceRequest.setConsumerFavoriteLocationID(address.getConsumerFavouriteLocationID());
                serviceRequest.setState(address.getState());
                serviceRequest.setStateId(address.getStateId());
                serviceRequest.setCity(address.getCity());
                serviceRequest.setNoAddress(false);
                serviceRequest.setNonPartner(0);
                startActivity(IssueActivity.getStartIntent(context, serviceRequest, product));
                overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
            }
        } else if (flow == 7) {
            // Saves the tapped address as selected for serviceRequestId.
            presenter.saveSelectedAddress(address, serviceRequestId);
        } else {
            // Other flows open EditPlaceActivity for the tapped address.
            context.startActivity(EditPlaceActivity.createIntent(context, flow, consumerId, address, null, null, true));
            overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
        }
    }

    /**
     * When the request status equals "Service invoice generated", ignoring case, an input sheet
     * asks before generating the service invoice; any other or missing status just closes the
     * screen.
     */
    @Override
    public void onAddressSaved() {
        String status = FallbackValue.of(requestStatus, "").resolve();
        if (status.equalsIgnoreCase("Service invoice generated")) {
            DialogUtils.showInputSheet(bottomSheetDialog, this, getString(R.string.need_raise_invoice), getString(R.string.generate_service_invoice), true, confirmed -> {
                generateServiceInvoice(confirmed);
            });
        } else {
            onBackPressed();
        }
    }

    /**
     * Uses -1 when the request has no service type and always sends the fixed status "Service
     * invoice generated".
     */
    private void generateServiceInvoice(String requestStatus) {
        int serviceTypeID = FallbackValue.of(serviceRequest.getServiceTypeID(), -1).resolve();
        presenter.updateServiceRequest(serviceTypeID, serviceRequestId, "", "Service invoice generated", 0L, "");
    }

    @Override
    public void onRequestUpdated(ConsumerServiceRequest serviceRequest) {
        // Posts the updated request under "consumerRequestUpdated" before closing.
        RxBus2.post("consumerRequestUpdated", serviceRequest);
        onBackPressed();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    public void initView() {
        // Flow 7 gets the billing-address title, every other flow the addresses title.
        SystemBarInfoBuilder.setToolbarTitle((flow == 7 ? getString(R.string.choose_billing_address) : getString(R.string.addresses)));
        refreshSystemBars();
        setupListeners();

        // A preloaded list is shown as it is; only an empty one triggers fetchAddresses.
        if (addresses.isEmpty()) {
            fetchAddresses();
        } else {
            showAddresses(addresses);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (AddressActivityBinding) bindLayout(R.layout.address_activity);
        readArguments();
        // Subscribed after readArguments; the handler only sets pendingRefresh.
        RxBus2.subscribe("updatedPlaces", this, this::onPlacesUpdated);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches first, then clears the flag.
        if (pendingRefresh) {
            fetchAddresses();
            pendingRefresh = false;
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * Boolean form passed to AppUtils.findFirst in showSelectedAddress.
     */
    private static Boolean isAddressSelected(ConsumerAddress address) {
        return FallbackValue.of(address.isSelected(), Boolean.FALSE).resolve();
    }

    /**
     * Declares throws Throwable so it fits RxJava's Predicate, used by filter in showAddresses.
     */
    private static boolean isSelectedAddress(ConsumerAddress address) throws Throwable {
        return FallbackValue.of(address.isSelected(), Boolean.FALSE).resolve();
    }

    public void setupListeners() {
        binding.searchArea.setOnClickListener(this::openSearchArea);
    }

    private void openSearchArea(View view) {
        startActivity(SearchAreaActivity.createIntent(context, flow, false, consumerId, true));
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    /**
     * Declares throws Throwable to fit the bus handler; it only marks a refresh, which onResume
     * performs.
     */
    private void onPlacesUpdated(Object unused) throws Throwable {
        pendingRefresh = true;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showAddresses(ArrayList<ConsumerAddress> addresses) {
        // A null list leaves the current adapter in place.
        if (addresses == null) return;

        if (flow == 7) {
            // The selected address is shown separately, so it is left out of the list
            showSelectedAddress(addresses);
            // Collects the selected addresses and removes them from the passed list itself, e.g.
            // three addresses with one selected leave two rows; with none left the list container
            // is hidden.
            Collection<?> selected = (Collection<?>) io.reactivex.rxjava3.core.Observable.fromIterable(addresses)
                    .filter(AddressActivity::isSelectedAddress)
                    .toList()
                    .blockingGet();
            addresses.removeAll(selected);
            binding.addressListContainer.setVisibility(addresses.size() == 0 ? View.GONE : View.VISIBLE);
        }

        // A new adapter is built on every call and replaces the previous one.
        RecyclerView.Adapter<?> adapter = createAdapter(addresses);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void showSelectedAddress(ArrayList<ConsumerAddress> addresses) {
        // Takes the first selected address; with none, the selected layout keeps its current
        // visibility, and its text is only filled when the address string is non-empty.
        ConsumerAddress selectedAddress = AppUtils.findFirst(addresses, AddressActivity::isAddressSelected);

        if (selectedAddress != null) {
            binding.selectedAddressLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(selectedAddress.getAddress())) {
                String addressType = selectedAddress.getAddressType();
                // Billing name on the first line, then address, landmark and zipcode joined by ",
                // ".
                String addressValue = selectedAddress.getBillingname() + "\n"
                        + selectedAddress.getAddress() + ", "
                        + selectedAddress.getLandmark() + ", "
                        + selectedAddress.getZipcode();

                String taxDetails = AppUtils.formatTaxDetails(selectedAddress);
                binding.taxDetailsText.setText(taxDetails);
                binding.taxDetailsText.setVisibility(TextUtils.isEmpty(taxDetails) ? View.GONE : View.VISIBLE);

                binding.addressTypeText.setText(addressType);
                binding.addressTypeText.setVisibility(TextUtils.isEmpty(addressType) ? View.GONE : View.VISIBLE);
                binding.addressText.setText(addressValue);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Exit slides down, matching the slide-up entry used when other screens are opened from
        // here.
        overridePendingTransition(R.anim.no_animation, R.anim.out_to_bottom);
    }
}
