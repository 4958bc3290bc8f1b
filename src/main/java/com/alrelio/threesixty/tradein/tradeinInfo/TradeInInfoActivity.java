/*
 * Shows the details of one trade-in or garmevo request, chosen by the flow code in the launch
 * intent. readIntentExtras checks the flow and id, then initView wires the click handlers and asks
 * the injected presenter for one of two things: all trade-in details (flows 8, 14 and 15) or
 * garmevo details (flow 13). The presenter answers through the TradeInDetailView callbacks, mainly
 * showTradeInDetails and showGarmevoDetails. Trade-in details fill the header text views and
 * append GroupDetail rows to the shared detailRows list behind a RecyclerView. Status strings then
 * decide which action views are visible. Taps go through onClick to dialogs, document loads or
 * navigation, and each payout success dialog reloads the details.
 */
package com.alrelio.threesixty.tradein.tradeinInfo;

import app.tradein.GroupDetail;
import app.tradein.TradeInDetailPresenter;
import app.tradein.TradeInDetailView;

import app.util.ApiRequest;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.UserSession;

import app.di3.BaseActivity2;
import app.di6.ActivityComponent;

import app.binding.ItemTradeinBinding;
import app.binding.ActivityTradeInPaymentInfoBinding;
import app.binding.ImageCardLayout;

import app.form.FormActionListener;
import app.form.FormFieldFactory;

import app.garmevo.GarmevoReasonsDialog;

import app.tradein4.TradeInDocumentPresenter;
import app.tradein4.TradeInRequestUpdater;

import tradein.helpers.TradeInHelper;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import base.BaseView2;
import app.document.AlertDialogBuilder;
import app.viewholders.DownloadViewHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.addDevice.newSelectModel.NewSelectModelActivity;
import com.alrelio.threesixty.common.ImageUtility.ShowVideoActivity;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.DeviceDetailField;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.tradein.models.ABBPlanDetails;
import com.alrelio.threesixty.tradein.models.BrandDeviceDetail;
import com.alrelio.threesixty.tradein.models.CustomerPayoutDetails;
import com.alrelio.threesixty.tradein.models.DownloadLinks;
import com.alrelio.threesixty.tradein.models.Logistics;
import com.alrelio.threesixty.tradein.models.PartnerPayoutDetails;
import com.alrelio.threesixty.tradein.models.ProductDeviceDetail;
import com.alrelio.threesixty.tradein.models.ProductSubCategoryDetails;
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.GarmevoRequest;
import com.alrelio.threesixty.tradein.models.SKUDeviceDetails;
import com.alrelio.threesixty.tradein.models.TradeInConsumer;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.models.TradeInRequest;
import com.alrelio.threesixty.tradein.uploadDeviceImages.UploadDeviceImagesActivity;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Passes itself as its own BaseView2 from createPresenter. It is also the click, payout-link, form
 * and action callback for the views, rows and fields it builds, so every tap on this screen lands
 * in one of its methods.
 */
public class TradeInInfoActivity extends BaseActivity2 implements TradeInDetailView, View.OnClickListener, TradeInInfoBinder.OnLinkClickListener, FormActionListener, BaseView2.ActionCallback {

    @Inject
    TradeInDetailPresenter presenter;
    /**
     * Holds the group rows in display order. showTradeInDetails clears and refills this same list
     * instance on every load, and the details adapter is built once over it, so later loads appear
     * without a new adapter.
     */
    ArrayList<GroupDetail> detailRows = new ArrayList<>();
    private ActivityTradeInPaymentInfoBinding binding;
    private BindingAdapter<GroupDetail, ItemTradeinBinding> detailsAdapter;
    private BindingAdapter<DownloadLinks, ImageCardLayout> downloadAdapter;
    /**
     * Numeric request id from the intent, 0 when absent. It is used to fetch details for flows 8,
     * 14 and 15, and by the generate-payout and resend-link calls.
     */
    private int tradeInRequestId;
    /**
     * Reference id from the intent. Flow 13 uses it to fetch garmevo details, and it is the
     * toolbar subtitle whenever the flow is not 8, 14 or 15.
     */
    private String tradeInReferenceId;
    private int flow;
    /**
     * Null until showTradeInDetails runs. The upload, video and device-action handlers read it for
     * flows 8, 14 and 15.
     */
    private TradeInDeviceDetails tradeInDetails;
    /**
     * Set only by showGarmevoDetails. The cancel, not-traded-in, reasons-dialog and flow-13 upload
     * paths read it.
     */
    private GarmevoDeviceDetails garmevoDetails;
    /**
     * Comes only from createReferenceIntent and defaults to false. initView uses it to decide
     * whether flow 13 offers the not-traded-in action.
     */
    private boolean isLiquidator;

    /**
     * Holder factory for one download card. setupDownloadAdapter passes it to the adapter builder.
     */
    private static DownloadViewHolder createDownloadHolder(ImageCardLayout view) {
        return new DownloadViewHolder<>(view, false);
    }

    /**
     * Numeric-id entry point. readIntentExtras accepts it only when flow is 8, 14 or 15 and the id
     * is positive; otherwise the screen finishes at once.
     */
    public static Intent createTradeInIntent(Context context,
                                             int tradeInRequestId, int flow) {
        Intent intent = new Intent(context, TradeInInfoActivity.class);
        intent.putExtra("tradeInRequestId", tradeInRequestId);
        intent.putExtra("flow", flow);
        return IntentExtras.attach(intent);
    }

    /**
     * Reference entry point. readIntentExtras accepts it only with flow 13 and a non-null
     * reference. The "tradeInReferenceID" key must match the key read there.
     */
    public static Intent createReferenceIntent(Context context, String tradeInReference, int flow, boolean isLiquidator) {
        Intent intent = new Intent(context, TradeInInfoActivity.class);
        intent.putExtra("tradeInReferenceID", tradeInReference);
        intent.putExtra("isLiquidator", isLiquidator);
        intent.putExtra("flow", flow);
        return IntentExtras.attach(intent);
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarBuilder
                .setToolbarTitle(getString(R.string.trade_in_details))
                .setToolbarTitleColorRes(R.color.white)
                .setToolbarColorRes(R.color.color_black_1)
                .setNavigationBarColorRes(R.color.color_black_5)
                .setNavigationIcon(R.drawable.shape_x_button)
                .setShowFaq(true)
                .build();
    }

    @Override
    protected boolean isToolbarShown() {
        return false;
    }

    /**
     * Each row binder gets this activity as both of its listeners and the size of the list
     * captured when the adapter was built. Because that list is detailRows itself, the size is
     * read each time a holder is created, not once at build time.
     */
    private TradeInInfoBinder createDetailsHolder(List<GroupDetail> items, ItemTradeinBinding view) {
        return new TradeInInfoBinder(view, this, items.size(), this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Dispatches by view id, so each case must match a view registered in bindClickListeners.
        // The upload and view-video views both reach onUploadClick and differ only in the
        // showVideo flag.
        switch (view.getId()) {
            case R.id.tv_cancel_garmevo:
                confirmCancelGarmevo();
                break;
            case R.id.tv_mark_not_traded_in:
                markNotTradedIn();
                break;
            case R.id.tv_garmevo_details:
                showGarmevoDialog();
                break;
            case R.id.tv_tradein_details:
                showTradeInDialog();
                break;
            case R.id.tv_device_action:
                onDeviceAction();
                break;
            case R.id.tv_upload:
                onUploadClick(false);
                break;
            case R.id.tv_view_video:
                onUploadClick(true);
                break;
            default:
                break;
        }
    }

    /**
     * Registers this activity on all seven tappable views. It runs in initView, before any details
     * arrive, so handlers can be reached while tradeInDetails or garmevoDetails is still unset.
     */
    public void bindClickListeners() {
        binding.tvTradeinDetails.setOnClickListener(this);
        binding.tvDeviceAction.setOnClickListener(this);
        binding.tvGarmevoDetails.setOnClickListener(this);
        binding.tvCancelGarmevo.setOnClickListener(this);
        binding.tvUpload.setOnClickListener(this);
        binding.tvViewVideo.setOnClickListener(this);
        binding.tvMarkNotTradedIn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound before readIntentExtras, because initView reads the binding
        // straight away.
        binding = (ActivityTradeInPaymentInfoBinding) bindLayout(R.layout.detail_screen);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.read(intent, this);
        // Missing extras fall back to 0, null and false. The checks below reject those values for
        // the id and reference cases.
        tradeInRequestId = intent.getIntExtra("tradeInRequestId", 0);
        tradeInReferenceId = intent.getStringExtra("tradeInReferenceID");
        flow = intent.getIntExtra("flow", 0);
        isLiquidator = getIntent().getBooleanExtra("isLiquidator", false);
        // Example: flow 14 with id 57 calls initView, and flow 13 with a reference also calls
        // initView. Flow 8 with id 0, flow 13 without a reference, or any other flow code closes
        // the screen.
        if ((flow == 8 || flow == 14 || flow == 15) && tradeInRequestId > 0) {
            initView();
        } else if (flow == 13 && tradeInReferenceId != null) {
            initView();
        } else {
            finish();
        }
    }

    /**
     * The adapter is built only on the first call. Every call still sets a fresh layout manager
     * and animator and re-sets the adapter, which makes the list rebind from the current
     * detailRows.
     */
    private void showDetailRows() {
        if (detailsAdapter == null) {
            setupDetailsAdapter(detailRows);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        binding.rvDetails.setLayoutManager(manager);
        binding.rvDetails.setItemAnimator(new DefaultItemAnimator());
        binding.rvDetails.setAdapter(detailsAdapter);
    }

    private void setupDetailsAdapter(List<GroupDetail> items) {
        // The holder factory closes over items, which is the detailRows list. Holders created
        // after a reload therefore see the new row count.
        detailsAdapter = new AdapterBuilder<GroupDetail, ItemTradeinBinding>(context, GroupDetail.class, R.layout.view_group_detail, view -> createDetailsHolder(items, view))
                .setItems(items)
                .build();
    }

    /**
     * Flow 13 callback. It first shows the scroll view and the cancel action, then hides them
     * again for finished garmevo statuses. It also hides the not-traded-in and cancel actions once
     * the request is confirmed. If the garmevo request is null, only the first two visibility
     * changes and the stored details remain.
     */
    @Override
    public void showGarmevoDetails(ArrayList<DeviceDetailField> customerDeductions,
                                   ArrayList<DeviceDetailField> miscDeductions, GarmevoDeviceDetails garmevoDetails) {
        binding.nestedScrollView.setVisibility(View.VISIBLE);
        binding.tvCancelGarmevo.setVisibility(View.VISIBLE);
        this.garmevoDetails = garmevoDetails;
        if (garmevoDetails.getGarmevoRequest() != null) {
            // The status falls back to "", so a null status matches none of these five names and
            // the views stay visible. These comparisons are exact and case-sensitive.
            if (FallbackValue.of(garmevoDetails.getGarmevoRequest().getStatus(), "").resolve().equals("COMPLETED") ||
                    FallbackValue.of(garmevoDetails.getGarmevoRequest().getStatus(), "").resolve().equals("PENDING_FOR_CONFIRMATION") ||
                    FallbackValue.of(garmevoDetails.getGarmevoRequest().getStatus(), "").resolve().equals("GARMEVO_REJECTED") ||
                    FallbackValue.of(garmevoDetails.getGarmevoRequest().getStatus(), "").resolve().equals("GARMEVO_DEVICE_DELIVERED") ||
                    FallbackValue.of(garmevoDetails.getGarmevoRequest().getStatus(), "").resolve().equals("GARMEVO_AUTO_APPROVED")) {
                binding.nestedScrollView.setVisibility(View.GONE);
                binding.tvCancelGarmevo.setVisibility(View.GONE);
            }
            // A confirmed garmevo can no longer be cancelled or marked as not traded in.
            if (FallbackValue.of(garmevoDetails.getGarmevoRequest().getStatus(), "").resolve().equals("CONFIRMED")) {
                binding.tvMarkNotTradedIn.setVisibility(View.GONE);
                binding.tvCancelGarmevo.setVisibility(View.GONE);
            }
            // Each non-empty deduction list becomes form fields built with this activity as
            // context and FormActionListener, added into its own container, which is then shown. A
            // null or empty list leaves its container untouched. Each call adds a fresh set of
            // fields.
            if (miscDeductions != null && !miscDeductions.isEmpty()) {
                binding.llMisc.setVisibility(View.VISIBLE);
                FormFieldFactory.buildFields(
                        this,
                        miscDeductions,
                        this,
                        false,
                        true,
                        false,
                        2
                ).addView(binding.llMisc);
            }
            if (customerDeductions != null && !customerDeductions.isEmpty()) {
                binding.llCust.setVisibility(View.VISIBLE);
                FormFieldFactory.buildFields(
                        this,
                        customerDeductions,
                        this,
                        false,
                        true,
                        false,
                        2
                ).addView(binding.llCust);
            }
            // If garmevo is completed then enable devices images
            boolean garmevoCompleted =
                    FallbackValue.of(garmevoDetails.getGarmevoRequest().getStatus(), "").resolve().equalsIgnoreCase("COMPLETED");
            // Unlike the status checks above, this one ignores case. The action row and upload
            // view appear only for a completed garmevo.
            binding.llActions.setVisibility((garmevoCompleted ? View.VISIBLE : View.GONE));
            binding.tvUpload.setVisibility((garmevoCompleted ? View.VISIBLE : View.GONE));
            // Flow 13 never shows the video view, so its upload tap always goes to
            // uploadDeviceImages through onUploadClick.
            binding.tvViewVideo.setVisibility(View.GONE);
        }
    }

    private void showGarmevoDialog() {
        // Opens the reasons dialog for the garmevo's request id, always using flow code 13.
        if (garmevoDetails.getGarmevoRequest() != null) {
            GarmevoReasonsDialog
                    .newInstanceWithTradeInId(garmevoDetails.getGarmevoRequest().getTradeinRequestID(), 13, false)
                    .show(getSupportFragmentManager(), GarmevoReasonsDialog.class.getName());
        }
    }

    /**
     * Takes the reference id from the loaded trade-in details and opens the reasons dialog with
     * the current flow code. When that id is empty, the tap does nothing. showTradeInRequest shows
     * this view only for early request statuses.
     */
    private void showTradeInDialog() {
        if (!TextUtils.isEmpty(TradeInHelper.INSTANCE.getTradeInReferenceId(tradeInDetails))) {
            GarmevoReasonsDialog
                    .newInstanceWithReference(TradeInHelper.INSTANCE.getTradeInReferenceId(tradeInDetails), flow, false)
                    .show(getSupportFragmentManager(), GarmevoReasonsDialog.class.getName());
        }
    }

    @Override
    public void showTradeInDetails(TradeInDeviceDetails tradeInDeviceDetails, ArrayList<DeviceDetailField> customerDeductions) {
        // The rows are built again on each load, for example after a reload from a payout dialog.
        if (tradeInDeviceDetails != null) {
            // The details are stored before the request null check, so tradeInDetails is set even
            // when the screen then finishes.
            tradeInDetails = tradeInDeviceDetails;
            detailRows.clear();
            if (tradeInDeviceDetails.getTradeInRequest() == null) {
                finish();
                return;
            }
            // The main sections become visible only once a request is known to exist. Until then,
            // flows 8, 14 and 15 show none of them.
            binding.llFlowViews.setVisibility(View.VISIBLE);
            binding.rvDetails.setVisibility(View.VISIBLE);
            binding.llActionButtons.setVisibility(View.VISIBLE);
            binding.llDeviceInfo.setVisibility(View.VISIBLE);
            // This must run before the other row builders. It appends the first group row and sets
            // tvAbbAmount, which showAbbAmount then overwrites for ABB requests. Example: an
            // amount without margin of 1000 and an ABB plan amount of 800 display 800.
            showTradeInRequest(tradeInDeviceDetails.getTradeInRequest());
            if (tradeInDeviceDetails.getAbbDetails() != null && tradeInDeviceDetails.getTradeInRequest().getTypeOfRequest(context).equalsIgnoreCase("ABB")) {
                showAbbAmount(tradeInDeviceDetails.getAbbDetails());
            }
            // The logistics, customer payout and garmevo rows follow the request row in this
            // order. Each is added only when its data is non-null.
            addLogisticsRow(tradeInDeviceDetails.getLogistics());
            addCustomerPayoutRow(tradeInDeviceDetails.getCustomerPayoutDetails());
            addGarmevoRow(tradeInDeviceDetails.getGarmevoRequest());

            showConsumerDetails(tradeInDeviceDetails.getConsumer(), tradeInDeviceDetails.getTradeInRequest());
            showBrandName(tradeInDeviceDetails.getBrand());
            showProductName(tradeInDeviceDetails.getProduct());
            showSku(tradeInDeviceDetails.getSku());
            showSubCategory(tradeInDeviceDetails.getProductSubCategory());
            showDownloadLinks(tradeInDeviceDetails);

            // The partner payout row is added last, after the device fields, so it appears below
            // the garmevo row.
            addPartnerPayoutRow(tradeInDeviceDetails.getPartnerPayoutDetails());

            // Runs after every row has been appended, so the rebind covers the whole rebuilt list.
            showDetailRows();
        }
    }

    /**
     * A new download adapter is built and set on every load, unlike the details adapter, which is
     * reused.
     */
    private void setupDownloadList(List<DownloadLinks> downloadLinks) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        binding.rvDownloads.setLayoutManager(manager);
        setupDownloadAdapter(downloadLinks);
        binding.rvDownloads.setAdapter(downloadAdapter);
    }

    private void setupDownloadAdapter(List<DownloadLinks> downloadLinks) {
        // Item taps go to openDownloadLink. Every holder comes from createDownloadHolder.
        downloadAdapter = new AdapterBuilder<DownloadLinks, ImageCardLayout>(context, DownloadLinks.class, R.layout.view_download_file, view -> createDownloadHolder(view))
                .setEnabled(true)
                .setClickable(false)
                .setOnItemClick(this::openDownloadLink)
                .setItems(downloadLinks)
                .build();
    }

    /**
     * The cast holds because this adapter is built only over DownloadLinks items. The dialog
     * receives the file's link and name.
     */
    private void openDownloadLink(int position, Object item) {
        DownloadLinks downloadLinks = (DownloadLinks) item;
        new AlertDialogBuilder(context, downloadLinks.getLink(), downloadLinks.getName(), false, null, null, null, null, false, true).show();
    }

    private void showBrandName(BrandDeviceDetail brandDetail) {
        // The brand line is hidden when the detail is null or its name is empty. Because the name
        // is checked first, the "" fallback below never takes effect.
        if (brandDetail != null && !TextUtils.isEmpty(brandDetail.getBrandName())) {
            binding.tvBrandName.setVisibility(View.VISIBLE);
            binding.tvBrandName.setText(String.format("%s : %s", getString(R.string.brand_name), FallbackValue.of(brandDetail.getBrandName(), "").resolve()));
        } else binding.tvBrandName.setVisibility(View.GONE);
    }

    private void showProductName(ProductDeviceDetail productDeviceDetail) {
        // The product line shows whenever the detail exists. A null product name prints as the
        // label followed by " : " and nothing.
        if (productDeviceDetail != null) {
            binding.tvProductName.setVisibility(View.VISIBLE);
            binding.tvProductName.setText(String.format("%s : %s", getString(R.string.product_name), FallbackValue.of(productDeviceDetail.getProductName(), "").resolve()));
        } else binding.tvProductName.setVisibility(View.GONE);
    }

    private void showSubCategory(ProductSubCategoryDetails subCategoryDetails) {
        if (subCategoryDetails != null) {
            binding.tvProductSubcategory.setVisibility(View.VISIBLE);
            // The whole detail object is resolved and formatted with %s, so the shown text is that
            // object's string form.
            binding.tvProductSubcategory.setText(String.format("%s : %s", context.getString(R.string.product_subcategory),
                    FallbackValue.of(subCategoryDetails, "").resolve()));
        } else binding.tvProductSubcategory.setVisibility(View.GONE);
    }

    private void showSku(SKUDeviceDetails skuDetail) {
        if (skuDetail != null) {
            binding.tvSku.setVisibility(View.VISIBLE);
            // The SKU line follows the same rule as the subcategory line: the entire SKU object is
            // formatted through %s.
            binding.tvSku.setText(String.format("%s : %s", context.getString(R.string.sku), FallbackValue.of(skuDetail, "").resolve()));
        } else binding.tvSku.setVisibility(View.GONE);
    }

    private void showDownloadLinks(TradeInDeviceDetails tradeInDeviceDetails) {
        // Only null hides the section. An empty list still shows the heading, with a count of 0
        // between the downloads and files labels.
        if (tradeInDeviceDetails.getDownloadLinks() != null) {
            setupDownloadList(tradeInDeviceDetails.getDownloadLinks());
            binding.rvDownloads.setVisibility(View.VISIBLE);
            binding.tvDownloadsHeading.setText(String.format("%s - %s %s",
                    context.getString(R.string.downloads),
                    FallbackValue.of(tradeInDeviceDetails.getDownloadLinks().size(), "").resolve(),
                    context.getString(R.string.files)));
            binding.tvDownloadsHeading.setVisibility(View.VISIBLE);
        } else {
            binding.rvDownloads.setVisibility(View.GONE);
            binding.tvDownloadsHeading.setVisibility(View.GONE);
        }
    }

    private void showTradeInRequest(TradeInRequest tradeInRequest) {
        if (tradeInRequest != null) {
            // For flows 8, 14 and 15 the subtitle is the reference id taken from tradeInDetails
            // and formatted by TradeInHelper. Any other flow uses the intent's reference id.
            // refreshSystemBars then applies the change.
            systemBarBuilder.setToolbarSubTitle(flow == 8
                    || flow == 14 || flow == 15
                    ? FallbackValue.of(TradeInHelper.INSTANCE.formatTradeInReferenceTitle(this, TradeInHelper.INSTANCE.getTradeInReferenceId(tradeInDetails)), "").resolve()
                    : tradeInReferenceId);
            refreshSystemBars();
            // This writes the same tvAbbAmount view that showAbbAmount may overwrite later in
            // showTradeInDetails.
            if (tradeInRequest.getTradeInAmountWithoutMargin() != null) {
                binding.tvAbbAmount.setVisibility(View.VISIBLE);
                binding.tvAbbAmount.setText(String.format("%s : %s", context.getString(R.string.tradein_amount_text), AppUtils.formatCurrency(tradeInRequest.getTradeInAmountWithoutMargin(), "", false)));
            } else binding.tvAbbAmount.setVisibility(View.GONE);
            // Because the outer check requires a non-empty date, the "-" branch of the ternary
            // cannot be reached here. The date is reformatted from an ISO timestamp with zone
            // offset into day-month-year.
            if (!TextUtils.isEmpty(tradeInRequest.getTradeInDate()) && tradeInDetails != null) {
                binding.tvTradeinDate.setVisibility(View.VISIBLE);
                String tradeInDate = TextUtils.isEmpty(tradeInRequest.getTradeInDate()) ? "-"
                        : DateUtils.formatDate(tradeInRequest.getTradeInDate(),
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd-MM-yyyy", context);
                binding.tvTradeinDate.setText(String.format("%s : %s", context.getString(R.string.tradein_date),
                        tradeInDate));
            } else binding.tvTradeinDate.setVisibility(View.GONE);
            // A null status becomes "", which matches none of the lists below. That hides the
            // details, action, upload and video views and leaves device-action visibility to the
            // reset checks.
            String status = FallbackValue.of(tradeInRequest.getStatus(), "").resolve();
            // The details link appears only for the five pre-completion statuses, and the case of
            // the status is ignored.
            binding.tvTradeinDetails.setVisibility((status.equalsIgnoreCase("REQUEST_INITIATED") ||
                    status.equalsIgnoreCase("AMOUNT_CALCULATED") ||
                    status.equalsIgnoreCase("DIAGNOSIS_INITIATED") ||
                    status.equalsIgnoreCase("DIAGNOSIS_COMPLETED") ||
                    status.equalsIgnoreCase("CONFIRMED")) ? View.VISIBLE : View.GONE);
            if (binding.tvTradeinDetails.getVisibility() == View.VISIBLE) {
                binding.tvTradeinDetails.setText(context.getString(R.string.view_details));
            }
            if (!TextUtils.isEmpty(tradeInRequest.getProductUniqueId()) && tradeInDetails != null) {
                binding.tvProductUniqueId.setVisibility(View.VISIBLE);
                String uniqueIdText = context.getString(R.string.product_unique_id);
                // For smartphone subcategories the label depends on whether an alternate id
                // exists: the new-id label if so, the old-id label if not. Other subcategories use
                // the plain label.
                if (tradeInDetails.isSmartPhoneSubcategory()) {
                    uniqueIdText = !TextUtils.isEmpty(tradeInRequest.getAlternateProductUniqueID()) ?
                            context.getString(R.string.new_product_unique_id) :
                            context.getString(R.string.old_product_unique_id);
                }
                binding.tvProductUniqueId.setText(String.format("%s : %s", uniqueIdText,
                        FallbackValue.of(tradeInRequest.getProductUniqueId(), "").resolve()));
            } else binding.tvProductUniqueId.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(tradeInRequest.getAlternateProductUniqueID()) && tradeInDetails != null) {
                binding.tvOtherProductUniqueId.setVisibility(View.VISIBLE);
                binding.tvOtherProductUniqueId.setText(String.format("%s : %s", context.getString(R.string.product_unique_id_old),
                        FallbackValue.of(tradeInRequest.getAlternateProductUniqueID(), "").resolve()));
            } else binding.tvOtherProductUniqueId.setVisibility(View.GONE);
            // For post-completion statuses, the action row is hidden for home pickups. A request
            // counts as a home pickup when its type is HOME_PICKUP in any case, or when a TDD
            // reference exists. Upload and video exclude each other. Example: a walk-in with video
            // diagnosis disabled shows the row and upload and hides video. With video diagnosis
            // enabled, upload is hidden and video is shown.
            if (status.equalsIgnoreCase("COMPLETED") || status.equalsIgnoreCase("DEVICE_DUE_FOR_DISPATCH")
                    || status.equalsIgnoreCase("DEVICE_DISPATCHED") || status.equalsIgnoreCase("GARMEVO") || status.equalsIgnoreCase("DEVICE_PICKED_UP_WO_GARMEVO")
                    || status.equalsIgnoreCase("DEVICE_RETURNED") || status.equalsIgnoreCase("GARMEVO_AUTO_APPROVED") ) {
                boolean isHomePickUp = "HOME_PICKUP".equalsIgnoreCase(tradeInRequest.getTradeInType())
                        || !TextUtils.isEmpty(tradeInRequest.getTDDReferenceID());
                binding.llActions.setVisibility(isHomePickUp ? View.GONE : View.VISIBLE);
                binding.tvUpload.setVisibility(isHomePickUp || (tradeInDetails != null &&
                        FallbackValue.of(tradeInDetails.isVideoDiagnosisEnabled(), false).resolve()) ? View.GONE : View.VISIBLE);
                binding.tvViewVideo.setVisibility(tradeInDetails != null &&
                        FallbackValue.of(tradeInDetails.isVideoDiagnosisEnabled(), false).resolve() ? View.VISIBLE : View.GONE);
            }
            else {
                binding.llActions.setVisibility(View.GONE);
                binding.tvUpload.setVisibility(View.GONE);
                binding.tvViewVideo.setVisibility(View.GONE);
            }
            // Runs after the views above are set, so its device-action result is the final one for
            // this load.
            updateActionVisibility(status);
            // The first group row is titled "trade-in request" only for flow 8; flows 14 and 15
            // get the "trade-in details" title. This row is appended before the logistics, payout
            // and garmevo rows, so it always comes first in the list.
            detailRows.add(new GroupDetail(flow == 8 ? context.getString(R.string.tradein_request)
                    : context.getString(R.string.tradein_details),
                    tradeInRequest.getStatusDisplayName(),
                    context.getString(R.string.reference_id),
                    FallbackValue.of(tradeInRequest.getReferenceID(), "").resolve(), "",
                    tradeInRequest.getTradeInValues(tradeInDetails, this, flow)));
        }
    }

    /**
     * The partner payout row has no action label and no detail values. It is appended after the
     * device fields, so it comes last.
     */
    private void addPartnerPayoutRow(PartnerPayoutDetails customerPayoutDetails) {
        if (customerPayoutDetails != null) {
            detailRows.add(new GroupDetail(context.getString(R.string.partner_payout),
                    customerPayoutDetails.getPayoutStatus(),
                    context.getString(R.string.partner_payout_reference_id),
                    FallbackValue.of(String.valueOf(customerPayoutDetails.getPayoutReferenceID()), "").resolve(), "", null));
        }
    }

    private void addGarmevoRow(GarmevoRequest garmevoRequest) {
        if (garmevoRequest != null) {
            // Garmevo row: its status and reference fall back to "", and its values come from the
            // request's own garmevo detail builder.
            detailRows.add(new GroupDetail(context.getString(R.string.garmevo), FallbackValue.of(garmevoRequest.getStatusDisplayName(), "").resolve(),
                    context.getString(R.string.reference_id),
                    FallbackValue.of(garmevoRequest.getReferenceID(), "").resolve(),
                    "",
                    garmevoRequest.getGarmevoDetails(this)));
        }
    }

    private void addLogisticsRow(Logistics logistics) {
        if (logistics != null) {
            // Logistics row: the status and the AWB number each fall back to "". There is no
            // action label.
            detailRows.add(new GroupDetail(context.getString(R.string.logistics),
                    FallbackValue.of(logistics.getStatus(), "").resolve(),
                    context.getString(R.string.awb),
                    FallbackValue.of(logistics.getAwbNumber(), "").resolve(),
                    "",
                    logistics.getLogisticDetails(this)));
        }
    }

    private void addCustomerPayoutRow(CustomerPayoutDetails customerPayoutDetails) {
        if (customerPayoutDetails != null) {
            // The customer payout row is the only row with an action label. A tap on that label
            // comes back through onLinkClick.
            detailRows.add(new GroupDetail(context.getString(R.string.customer_payout),
                    customerPayoutDetails.getPayoutStatus(),
                    context.getString(R.string.payout_refernce_id),
                    FallbackValue.of(customerPayoutDetails.getPayoutReferenceID(), "").resolve(),
                    getPayoutActionLabel(customerPayoutDetails.getLinkType()),
                    customerPayoutDetails.getCustomerPayoutDetails(this)));
        }

    }

    private String getPayoutActionLabel(String linkType) {
        // Maps "generate" to the generate-payout label and "resend" to the resend-link label. Any
        // other value, including null, empty or a different case, gives "", so no action is shown.
        // onPaymentStatusClick compares these same labels to choose the presenter call.
        return !TextUtils.isEmpty(linkType) ? linkType.equals("generate") ? getString(R.string.generate_payout)
                : linkType.equals("resend") ? getString(R.string.resend_payout_link) : "" : "";
    }

    private void showAbbAmount(ABBPlanDetails abbPlanDetails) {
        if (abbPlanDetails != null) {
            // Called only for ABB requests. It overwrites the amount that showTradeInRequest wrote
            // with the plan's ABB amount.
            binding.tvAbbAmount.setVisibility(View.VISIBLE);
            binding.tvAbbAmount.setText(String.format("%s : %s",
                    context.getString(R.string.tradein_amount_text),
                    AppUtils.formatCurrency(abbPlanDetails.getAbbAmount(), "", false)));
        } else binding.tvAbbAmount.setVisibility(View.GONE);
    }

    private void showConsumerDetails(TradeInConsumer tradeInConsumer, TradeInRequest tradeInRequest) {
        if (tradeInConsumer != null) {
            binding.llConsumerDetails.setVisibility(View.VISIBLE);
            binding.tvConsumerName.setText(String.format("%s : %s", getString(R.string.name), FallbackValue.of(tradeInConsumer.getName(), "").resolve()));
            // The mobile number is masked by TradeInHelper before display. Null name, number or
            // email values print as empty after their labels.
            binding.tvMobileNo.setText(String.format("%s : %s", getString(R.string.contact), FallbackValue.of(TradeInHelper.maskMobileNumber(tradeInConsumer.getMobileNo()), "").resolve()));
            binding.tvEmailId.setText(String.format("%s : %s", getString(R.string.email_id), FallbackValue.of(tradeInConsumer.getEmailID(), "").resolve()));
            // The address appears only when it is non-empty and the collection type is exactly
            // CUSTOMER_HOME_PICKUP. The email row then gets a larger bottom padding to leave space
            // above it. Otherwise the address container is left as it was.
            if (!TextUtils.isEmpty(tradeInConsumer.getAddress()) && tradeInRequest != null
                    && !TextUtils.isEmpty(tradeInRequest.getDeviceCollectionType())
                    && tradeInRequest.getDeviceCollectionType().equals("CUSTOMER_HOME_PICKUP")) {
                String formattedAddress = formatAddress(tradeInConsumer.getAddress());
                binding.tvEmailId.setPadding(context.getResources().getDimensionPixelSize(R.dimen.margin_24),
                        context.getResources().getDimensionPixelSize(R.dimen.margin_8),
                        context.getResources().getDimensionPixelSize(R.dimen.margin_24),
                        context.getResources().getDimensionPixelSize(R.dimen.margin_32));
                binding.tvAddressLabel.setText(String.format("%s : ", getString(R.string.address)));
                binding.tvAddress.setText(formattedAddress);
                binding.llAddress.setVisibility(View.VISIBLE);
            }
        } else binding.llConsumerDetails.setVisibility(View.GONE);
    }

    // Joins the non-empty address lines into a single comma-separated line.
    public static String formatAddress(String address) {
        // Lines split on "\n", and trim also strips any trailing "\r". Only one trailing comma per
        // line is dropped. Example: "a,\n\n b ,\n" gives "a, b", and "a,," keeps "a,". Null or
        // blank input gives "".
        if (address == null || address.trim().isEmpty()) return "";
        String[] lines = address.split("\\n");
        StringBuilder result = new StringBuilder();
        for (String line : lines) {
            line = line.trim();
            if (!line.isEmpty()) {
                if (line.endsWith(",")) {
                    line = line.substring(0, line.length() - 1).trim();
                }
                if (result.length() > 0) {
                    result.append(", ").append(line);
                } else {
                    result.append(line);
                }
            }
        }
        return result.toString();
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
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_LONG, isError);
    }

    /**
     * A failed details load shows the error and closes the screen, so the user never sees a
     * half-filled page.
     */
    @Override
    public void showDetailsError(String errorMessage) {
        showToastMessage(errorMessage, true);
        finish();
    }

    @Override
    public void showGarmevoError(String message) {
        // An empty message leaves the screen open, with no toast.
        if (!TextUtils.isEmpty(message)) {
            showToastMessage(message, true);
            finish();
        }
    }

    private void updateActionVisibility(String status) {
        // The device action is hidden when the status is in this list, when the flow is 13, when
        // reset time is unavailable, or when the user may not reset. Otherwise it is shown. The
        // ternary binds more loosely than ||, so the whole disjunction is its condition.
        binding.tvDeviceAction.setVisibility(((status.equalsIgnoreCase("DEVICE_DISPATCHED") ||
                status.equalsIgnoreCase("GARMEVO") ||
                status.equalsIgnoreCase("RESET") ||
                status.equalsIgnoreCase("CANCELLED") ||
                status.equalsIgnoreCase("DEVICE_PICKED_UP_WO_GARMEVO") ||
                status.equalsIgnoreCase("DEVICE_RETURNED") ||
                status.equalsIgnoreCase("GARMEVO_AUTO_APPROVED") ||
                flow == 13) ||
                (tradeInDetails != null && !tradeInDetails.resetTimeAvailable())) ||
                !UserSession.canReset() ? View.GONE : View.VISIBLE);

        // For COMPLETED or DEVICE_DUE_FOR_DISPATCH with payout data, the visibility is recomputed.
        // Example: payout "pending", reset time available and reset allowed shows the action. A
        // payout of "Processed" or "processing" hides it.
        if (tradeInDetails != null && tradeInDetails.getCustomerPayoutDetails() != null) {
            String payoutStatus = FallbackValue.of(tradeInDetails.getCustomerPayoutDetails().getPayoutStatus(), "").resolve();
            if (status.equalsIgnoreCase("COMPLETED") || status.equalsIgnoreCase("DEVICE_DUE_FOR_DISPATCH")) {
                binding.tvDeviceAction.setVisibility(payoutStatus.equalsIgnoreCase("processed") || payoutStatus.equalsIgnoreCase("processing") ||
                        (tradeInDetails != null && !tradeInDetails.resetTimeAvailable()) || !UserSession.canReset() ? View.GONE : View.VISIBLE);
            }
        }
    }

    public void initView() {
        bindClickListeners();
        // Flow 13 shows only the garmevo sections. The not-traded-in action is offered only to
        // liquidators.
        if (flow == 8 || flow == 14 || flow == 15) {
            loadTradeInInfo();
        } else if (flow == 13) {
            binding.llTradeinDetails.setVisibility(View.VISIBLE);
            binding.llGarmevoInfo.setVisibility(View.VISIBLE);
            binding.tvMarkNotTradedIn.setVisibility(isLiquidator ? View.VISIBLE : View.GONE);
            // readIntentExtras already requires a non-null reference for flow 13, so the ""
            // fallback is not reached on this path.
            presenter.fetchGarmevoDetails(FallbackValue.of(tradeInReferenceId, "").resolve(),
                    UserSession.getUserId());
        }
    }

    public void loadTradeInInfo() {
        // Re-fetches everything by the intent's numeric id. The payout success dialogs call it to
        // rebuild the rows.
        presenter.fetchAllDetails(tradeInRequestId);
    }

    @Override
    public void showConfirmDialog(String title, String message, String buttonText, Boolean isCancelable, Runnable positiveAction) {
        // The dialog uses the activity's bottom sheet and has an empty second button with no
        // negative action. Only the given positive action runs.
        DialogUtils.showDialog(bottomSheet, this, title,
                message, buttonText, "",
                isCancelable, positiveAction, null, null);
    }

    @Override
    public void onPayoutGenerated(String customerName) {
        // The success dialog's action reloads the details, which rebuilds every row from fresh
        // data, including the payout status.
        TradeInHelper.INSTANCE.showRequestSuccessDialog(getString(R.string.request_submitted),
                getString(R.string.title_payout_generated),
                "",
                FallbackValue.of(customerName, "").resolve(),
                getString(R.string.okay),
                this::loadTradeInInfo, false, flow, this);
    }

    @Override
    public void onPayoutLinkSent(String customerName) {
        TradeInHelper.INSTANCE.showRequestSuccessDialog(getString(R.string.request_submitted),
                getString(R.string.title_payout_link_send),
                "",
                FallbackValue.of(customerName, "").resolve(),
                getString(R.string.okay),
                this::loadTradeInInfo, false, flow, this);
    }

    @Override
    public void onLinkClick(String payoutType) {
        // The tapped row label is passed through unchanged, and onPaymentStatusClick maps it to a
        // presenter call.
        onPaymentStatusClick(payoutType);
    }

    private void cancelGarmevo() {
        // TradeInHelper picks the next screen from the stored garmevo status.
        TradeInHelper.INSTANCE.navigateByGarmevoStatus(garmevoDetails, this);
    }

    private void confirmCancelGarmevo() {
        // The confirmation runs only after garmevo details with a request have loaded. Its message
        // is the garmevo amount text, and confirming calls cancelGarmevo.
        if (garmevoDetails != null && garmevoDetails.getGarmevoRequest() != null) {
            DialogUtils.showDialog(bottomSheet, this, getString(R.string.resume_requote),
                    TradeInHelper.INSTANCE.getGarmevoAmountText(garmevoDetails, this),
                    getString(R.string.confirm), "",
                    true, () -> cancelGarmevo(), null, null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit slide-down is applied after super, so it replaces the default close transition.
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
    }

    @Override
    public void onDone() {
    }

    private void markNotTradedIn() {
        HashMap<String, Object> params = new HashMap<>();
        if (garmevoDetails != null && garmevoDetails.getGarmevoRequest() != null) {
            // The garmevo request id is sent with a fallback of 0. Both a success and a success
            // with null data move on to model selection.
            params.put("TradeInRequestID", FallbackValue.of(garmevoDetails.getGarmevoRequest().getTradeinRequestID(), 0).resolve());
            // The update goes through TradeInRequestUpdater with flow code 13. Only the two
            // success callbacks are overridden here.
            params.put("Status", "NOT_TRADED_IN");
            new TradeInRequestUpdater(null, 13).execute(params, this, new ApiRequest.ApiCallbackAdapter() {

                @Override
                public void onSuccess(String tag, AlrelioResponse<?> response, HashMap<String, Object> params) {
                    openSelectModel();
                }

                @Override
                public void onSuccessWithNullData(String tag, AlrelioResponse<?> response, HashMap<String, Object> params) {
                    openSelectModel();
                }
            });
        }
    }

    private void openSelectModel() {
        // Passes the garmevo details and flow code 13 to the model selection screen.
        startActivity(NewSelectModelActivity.createGarmevoIntent(context, garmevoDetails, 13));
        // Slides the model selection screen up over this one, which stays unchanged underneath.
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
    }

    private void uploadDeviceImages() {
        HashMap<String, Object> params = new HashMap<>();
        // Only the request id is guarded. The reference id line below dereferences
        // getGarmevoRequest() unconditionally.
        if (garmevoDetails.getGarmevoRequest() != null)
            params.put("TradeInRequestID",
                    FallbackValue.of(garmevoDetails.getGarmevoRequest().getTradeinRequestID(), -1).resolve());
        params.put("TradeInReferenceID",
                FallbackValue.of(garmevoDetails.getGarmevoRequest().getTradeInReferenceID(), -1).resolve());
        // An empty documents list goes with the ids. On success the returned data is cast to a
        // list of AttachFile and opened read-only with the current flow.
        params.put("documents", new ArrayList<AttachFile>());
        new TradeInDocumentPresenter(null, true).loadDocuments(params, this, new ApiRequest.ApiCallbackAdapter() {
            @Override
            public void onSuccess(String tag, AlrelioResponse<?> response, HashMap<String, Object> param) {
                hideProgress();
                startActivity(UploadDeviceImagesActivity.createGarmevoReadOnlyIntent(context, garmevoDetails,
                        (ArrayList<AttachFile>) response.getData(), true, flow));
                overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
            }

            @Override
            public void onSuccessWithNullData(String tag, AlrelioResponse<?> response, HashMap<String, Object> params) {
                // Null data ends the wait with the server message as an error toast, and no screen
                // opens.
                hideProgress();
                showToastMessage(response.getMessage(), true);
            }
        });
    }

    private void openVideoOrImages(boolean isVideo) {
        if (tradeInDetails.getTradeInRequest() == null) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("TradeInRequestID",
                FallbackValue.of(tradeInDetails.getTradeInRequest().getTradeInRequestId(), -1).resolve());
        params.put("documents", new ArrayList<AttachFile>());
        new TradeInDocumentPresenter(null, true).loadDocuments(params, this, new ApiRequest.ApiCallbackAdapter() {
            @Override
            public void onSuccess(String tag, AlrelioResponse<?> response, HashMap<String, Object> params) {
                // The first file of type "video" is picked. If there is none, an empty AttachFile
                // stands in, so its URL check decides the video branch.
                ArrayList<AttachFile> files = (ArrayList<AttachFile>) response.getData();
                AttachFile videofile = new AttachFile();
                for (AttachFile file : files) {
                    if ("video".equals(file.getType())) {
                        videofile = file;
                        break;
                    }
                }
                // Example: files [image, video with URL] with isVideo true open the player on that
                // URL. When isVideo is true and no video has a URL, neither branch runs.
                if (isVideo && videofile.getFileUrl() != null) {
                    hideProgress();
                    startActivity(ShowVideoActivity.createIntent(context, videofile.getFileUrl(), true));
                    overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
                } else if (!isVideo) {
                    hideProgress();
                    // Images open read-only with flow code 8, whether the current flow is 8 or 15.
                    startActivity(UploadDeviceImagesActivity.createTradeInReadOnlyIntent(context, tradeInDetails,
                            (ArrayList<AttachFile>) response.getData(), true,
                            8));
                    overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
                }
            }

            @Override
            public void onSuccessWithNullData(String tag, AlrelioResponse<?> response, HashMap<String, Object> params) {
                hideProgress();
                showToastMessage(response.getMessage(), true);
            }
        });
    }

    @Override
    public com.google.android.material.bottomsheet.BottomSheetDialog getBottomSheet() {
        return bottomSheet;
    }

    public void onPaymentStatusClick(String payoutType) {
        if (!TextUtils.isEmpty(payoutType)) {
            // Matches the tapped label against the same resource strings that getPayoutActionLabel
            // produced, ignoring case. Both calls use the intent's tradeInRequestId.
            if (payoutType.equalsIgnoreCase(context.getString(R.string.generate_payout))) {
                presenter.generatePayout(tradeInRequestId);
            } else if (payoutType.equalsIgnoreCase(context.getString(R.string.resend_payout_link))) {
                presenter.sendPayoutLink(tradeInRequestId);
            }
        }
    }

    public void onUploadClick(boolean showVideo) {
        // Flow 13 shows garmevo images. Flows 8 and 15 show trade-in images or video. Flow 14 has
        // no upload path here.
        if (flow == 13 && garmevoDetails.getGarmevoRequest() != null) {
            uploadDeviceImages();
        } else if ((flow == 8
                || flow == 15) && tradeInDetails.getTradeInRequest() != null) {
            openVideoOrImages(showVideo);
        }
    }

    public void onDeviceAction() {
        // Flows 8 and 15 navigate with a request-type code derived from the request's type string.
        // Flow 14 navigates by status. Flow 13 does nothing, and updateActionVisibility keeps this
        // view hidden for it.
        if (tradeInDetails.getTradeInRequest() != null) {
            if (flow == 8
                    || flow == 15) {
                TradeInHelper.navigateToNextTradeInScreen(tradeInDetails, this,
                        TradeInHelper.INSTANCE.getRequestTypeCode(tradeInDetails.getTradeInRequest()
                                .getTypeOfRequest(context)));
            } else if (flow == 14) {
                TradeInHelper.INSTANCE.navigateByTradeInStatus(tradeInDetails, this);
            }
        }
    }

    @Override
    protected void onResume() {
        // Nothing is reloaded on return, so the shown details stay until a payout dialog triggers
        // loadTradeInInfo.
        super.onResume();
    }
}
