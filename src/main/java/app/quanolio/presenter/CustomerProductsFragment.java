/*
 * Shows a customer's products in two lists and routes taps to a warranty check, a job's request
 * details or the add-device screen. The customer arrives as a parcelable argument; onViewCreated
 * reads it, and initView wires refresh, search, the add button and a bus subscription before
 * asking the presenter to load products. If the customer has no products, it jumps to adding a
 * device instead. The QuanoLioView methods it implements then fill the two adapters, show counts
 * and toggle progress. The refreshing flag, set by onRefresh, keeps showProgress and hideProgress
 * from touching binding.f while that refresh is in progress.
 */
package app.quanolio.presenter;

import app.util.RxBus2;
import app.util.AppUtils;
import app.util.FallbackValue;

import app.adapters.CustomerProductAdapter;
import app.binding.FragmentMyDevicesBinding;
import app.di6.ActivityComponent;
import ui.base.BaseFragment2;
import base.BaseView2;
import listeners.ItemClickListener;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrelio.threesixty.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import com.alrelio.threesixty.data.models.QuanoLio;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.UserDevicesResponse;
import com.alrelio.threesixty.data.models.mmx.Customer;
import com.alrelio.threesixty.data.models.mmx.CustomerProduct;
import com.alrelio.threesixty.data.models.mmx.Warrantydetails;
import com.alrelio.threesixty.mmxinfo.Issue.MMXIssuesActivity;
import com.alrelio.threesixty.mmxinfo.requestDetails.MMXRequestDetailsActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class CustomerProductsFragment extends BaseFragment2 implements QuanoLioView, SwipeRefreshLayout.OnRefreshListener, ItemClickListener {

    /**
     * Package-private so CustomerProductsFragmentMembersInjector in the same package can assign it
     * through injection (see applyComponent). Every presenter call here assumes that has already
     * happened.
     */
    QuanoLioPresenter presenter;
    private FragmentMyDevicesBinding binding;
    /**
     * Each stays null until its list first arrives non-empty, so the search watcher checks both
     * before filtering.
     */
    private CustomerProductAdapter adapter,secondAdapter;
    /**
     * The last CustomerProduct tapped in onProductClick.
     */
    private CustomerProduct selectedProduct;
    private Customer customer;
    private final boolean active = true;
    /**
     * True from onRefresh until initView or showLoadFailure clears it. While it is true,
     * showProgress and hideProgress leave binding.f as it is.
     */
    private boolean refreshing;


    public CustomerProductsFragment() {
        // Required empty public constructor
    }

    /**
     * The "Customer" key must match the one readArguments reads.
     */
    public static CustomerProductsFragment newInstance(Customer customer) {
        CustomerProductsFragment fragment = new CustomerProductsFragment();
        Bundle args = new Bundle();
        args.putParcelable("Customer", customer);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If the arguments or the customer are missing, only a toast is shown and initView never runs,
     * so no listeners are wired and nothing is loaded.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            customer = arguments.getParcelable("Customer");
            if (customer != null) {

                initView();
            } else {
                showToastMessage(getString(2131953840), true);
            }
        } else {
            showToastMessage(getString(2131953840), true);
        }
    }

    @Override
    public void showProgressMessage(String message) {
        showLoadingDialog(message, false);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is assigned here, and initView and every view callback dereference it, so they
        // must not run before this.
        binding = DataBindingUtil.inflate(inflater, 2131558631, container, false);
        return binding.getRoot();
    }

    @Override
    public void showProgress() {
        if (!refreshing) {
            binding.f.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void hideProgress() {
        if (!refreshing) {
            binding.f.setVisibility(View.GONE);
        }
        // binding.d is made visible and the loading dialog dismissed even during a refresh; only
        // binding.f depends on refreshing.
        binding.d.setVisibility(View.VISIBLE);
        dismissLoadingDialog();
    }

    @Override
    public void showLoadFailure() {
        // Clearing refreshing here means the next showProgress shows binding.f again.
        if (binding.l.isRefreshing()) {
            binding.l.setRefreshing(false);
        }
        refreshing = false;
    }

    @Override
    public void showToastMessage(String message, boolean terminal) {
        alrelioToast(message, Toast.LENGTH_SHORT, true);
    }

    @Override
    public void showNoProducts(boolean noProducts) {
        binding.n.setVisibility(noProducts ? View.VISIBLE : View.GONE);
    }

    public void initView() {

        binding.l.setOnRefreshListener(this);
        refreshing = false;
        binding.l.setProgressViewOffset(true, 0, AppUtils.dpToPixels(getResources().getDimension(2131165185), context));
        setupSearch();
        setupButtons();

        // Each scroll of binding.m re-evaluates whether binding.l may start a refresh; see
        // updateRefreshEnabled.
        binding.m.getViewTreeObserver().addOnScrollChangedListener(this::updateRefreshEnabled);
        // Customers posted under this bus key replace the current one and trigger a reload; see
        // onCustomerEdited.
        RxBus2.subscribe("quanoLioEdited", this, this::onCustomerEdited);
        if (customer != null) {
            showProducts();
        }
    }
    @Override
    public void showTokenAssigned(QuanoLio quanoLio) {

    }
    public void setupButtons() {
        binding.a.setOnClickListener(v -> onAddDeviceClick(v));
    }

    @Override
    public void showCustomerDetails(Customer customer) {
        // A null customer is ignored, which leaves the current customer and both lists in place.
        if (customer != null) {
            setCustomer(customer);
        }

    }

    @Override
    public void showUserDevices(UserDevicesResponse userDevicesResponse) {

    }

    @Override
    public void showWarrantyDetails(CustomerProduct product, Warrantydetails warrantydetails) {
        // Opens the issue screen for the product the presenter reports, paired with the current
        // customer.
        startActivity(MMXIssuesActivity.createIntent(context,customer,product,warrantydetails));
        overridePendingTransition(2130771997, 2130772034);

    }

    @Override
    public void onRefresh() {
        // Marks the load as refresh-driven before loadCustomer asks the presenter for the customer
        // again.
        refreshing = true;
        loadCustomer();
    }

    @Override
    protected BaseView2 createModule() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return null;
    }

    @Override
    protected void applyComponent(ActivityComponent buildComponent) {
        buildComponent.inject(this);
    }

    private void onAddDeviceClick(View view) {
        openAddDevice(false);
    }

    @Override
    public void showAppointmentToken(ConsumerServiceRequest consumerServiceRequest, QuanoLio quanoLio) {

    }

    /**
     * finish is true only when showProducts finds no products. For example, openAddDevice(true)
     * passes 2130772034 as both transition arguments and then finishes the host activity if one is
     * attached. openAddDevice(false), from the add button, keeps this screen open.
     */
    private void openAddDevice(boolean finish) {
        startActivity(AddDeviceDetailsActivity.createIntent(context, customer));
        overridePendingTransition(finish ? 2130772034 : 2130771997, 2130772034);
        if (finish && getActivity()  != null) {
            getActivity().finish();
        }
    }

    /**
     * A null product list is first replaced with an empty one so that showProducts can test it. An
     * empty list then sends the user to add a device and finishes the activity.
     */
    private void setCustomer(Customer customer) {
        this.customer = customer;
        if (this.customer.getProductList() == null) {
            this.customer.setProductList(new ArrayList<>());
        }
        showProducts();
    }

    private void setupSearch() {
        binding.b.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The same query filters both lists, and an adapter not yet created is skipped.
                if (adapter != null) {
                    adapter.getFilter().filter(charSequence.toString());
                }
                if (secondAdapter != null) {
                    secondAdapter.getFilter().filter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Payloads that are not a Customer are ignored.
     */
    private void onCustomerEdited(Object object) throws Throwable {
        if (object instanceof Customer) {
            customer = (Customer) object;
            loadCustomer();
        }
    }
    /**
     * Needs a non-null customer. For example, two products lead to
     * presenter.loadCustomerProducts(customer, true), while an empty or null list opens the
     * add-device screen with finish set.
     */
    private void showProducts() {
        if (customer.getProductList() != null && !customer.getProductList().isEmpty()) {
            presenter.loadCustomerProducts(customer, true);
        } else {
            openAddDevice(true);
}
    }
    private void loadCustomer() {
        presenter.fetchConsumerByMobileNumber(customer);

    }

    @Override
    public void showServicibleProducts(List<QuanoLio> consumerProducts, List<CustomerProduct> customerProductList) {
        // A null or empty list hides binding.h and leaves adapter as it was.
        if (customerProductList != null && !customerProductList.isEmpty()) {
            binding.h.setVisibility(View.VISIBLE);
            // The list size fills the format string; for example, three products pass 3.
            binding.o.setText(String.format(getString(2131953217), customerProductList.size()));

            // keep the list's scroll position across the adapter swap
            Parcelable listState = null;
            if (binding.j.getLayoutManager() != null) {
                listState = binding.j.getLayoutManager().onSaveInstanceState();
            }

            // Each call replaces both the adapter and the layout manager, which is why the state
            // saved above is restored onto the new manager.
            adapter = new CustomerProductAdapter(customerProductList, this,getContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);

            binding.j.setNestedScrollingEnabled(false);
            binding.j.setLayoutManager(layoutManager);
            binding.j.setAdapter(adapter);
            binding.j.setHasFixedSize(false);
            if (listState != null) {
                binding.j.getLayoutManager().onRestoreInstanceState(listState);
            }

        } else {
            binding.h.setVisibility(View.GONE);
        }
    }
    @Override
    public void showInRepairProducts(List<QuanoLio> consumerProducts, List<CustomerProduct> customerProductList) {
        // Mirrors showServicibleProducts for the second list, using binding.i, binding.p,
        // binding.k and secondAdapter with their own saved scroll state.
        if (customerProductList != null && !customerProductList.isEmpty()) {
            binding.i.setVisibility(View.VISIBLE);

            binding.p.setText(String.format(getString(2131953220), customerProductList.size()));

            Parcelable listState2 = null;
            if (binding.k.getLayoutManager() != null) {
                listState2 = binding.k.getLayoutManager().onSaveInstanceState();
            }

            secondAdapter = new CustomerProductAdapter(customerProductList, this,getContext());
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);

            binding.k.setNestedScrollingEnabled(false);
            binding.k.setLayoutManager(layoutManager2);
            binding.k.setAdapter(secondAdapter);
            binding.k.setHasFixedSize(false);
            if (listState2 != null) {
                binding.k.getLayoutManager().onRestoreInstanceState(listState2);
            }

        } else {
            binding.i.setVisibility(View.GONE);
        }
    }
    private void updateRefreshEnabled() {
        // The guard skips the update while the fragment is not attached. For example, scrollY 0
        // enables binding.l and scrollY 40 disables it, so a refresh can start only from the top.
        if (isAdded()) {
            int scrollY = binding.m.getScrollY();
            binding.l.setEnabled(scrollY == 0);
        }
    }

    @Override
    public void onDestroy() {

        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        presenter.detach();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, because readArguments may call initView, which uses binding.
        readArguments();
    }

    @Override
    public void onProductClick(View view, Object item, int position) {
        // Items other than CustomerProduct are ignored.
        if (item instanceof CustomerProduct) {

            selectedProduct = (CustomerProduct) item;
             // Products without a job go to warranty validation in the presenter, and those with a
             // job open request details by their job id.
             if (!selectedProduct.hasJob()){
                presenter.validateWarranty(selectedProduct);

            } else {
                // A job id that is blank after trimming, such as "  ", shows the toast instead of
                // opening the screen.
                if(!FallbackValue.of(selectedProduct.getJobId(),"").resolve().trim().isEmpty()){
                    startActivity(MMXRequestDetailsActivity.createIntentWithJobId(context,
                            FallbackValue.of(selectedProduct.getJobId(),"").resolve()
                            ));
                    overridePendingTransition(2130771997, 2130772034);
                }else {
                    showToastMessage(getString(2131952274), true);
                }
            }
        }
    }
}
