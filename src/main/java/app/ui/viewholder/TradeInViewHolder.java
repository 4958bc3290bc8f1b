/*
 * Fills a trade-in summary card from the TradeInDeviceDetails in the ListItem. A liquidator flag
 * read from Hawk under "isLiquidator", false when absent, decides much of what the card shows. For
 * liquidators, the mobile number, AWB number, vendor and request type are hidden, the reference
 * line uses the CSR reference id, and the secondary detail shows the SKU. For other users, the
 * primary or secondary detail shows a currency amount chosen by request type. bindStatus sets the
 * status text, color and end icon, and the collection-type line.
 */
package app.ui.viewholder;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import gallery.ListItem;

import app.binding.CardSummaryBindingBase;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.FallbackValue;

import tradein.helpers.TradeInHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.models.TradeInRequest;

public class TradeInViewHolder extends AbstractBetterViewHolder<ListItem, CardSummaryBindingBase> {


    private final Context context;

    public TradeInViewHolder(CardSummaryBindingBase b) {
        super(b);
        context = b.getRoot().getContext();
    }

    /**
     * For a COMPLETED or DEVICE_DUE_FOR_DISPATCH status (case ignored) with a collection type, the
     * collection line is shown and the status icon is removed; every other non-empty status hides
     * that line and puts the drawable on the right side of the status text.
     */
    private void bindStatus(TradeInRequest request) {
        String statusCode = request.getStatus();
        if (TextUtils.isEmpty(statusCode)) {
            binding.tvStatus.setVisibility(View.GONE);
        } else {
            binding.tvStatus.setVisibility(View.VISIBLE);
            binding.tvStatus.setText(request.getStatusTxt(context));
            binding.tvStatus.setTextColor(ContextCompat.getColor(context, request.getStatusTextColor(context)));
            if ("COMPLETED".equalsIgnoreCase(statusCode) || "DEVICE_DUE_FOR_DISPATCH".equalsIgnoreCase(statusCode)) {
                if (!TextUtils.isEmpty(request.getDeviceCollectionType())) {
                    // The collection type is compared exactly, case included: CUSTOMER_HOME_PICKUP
                    // selects one string resource, and any other non-empty type selects the other.
                    String collect = request.getDeviceCollectionType().equals("CUSTOMER_HOME_PICKUP") ? context.getString(2131951781) : context.getString(2131951780);
                    binding.tvCollectionType.setText(collect);
                    binding.tvCollectionType.setVisibility(View.VISIBLE);
                    // Passing all nulls clears any icon an earlier bind of this view placed on the
                    // status text.
                    binding.tvStatus.setCompoundDrawables(null, null, null, null);
                } else {
                    binding.tvCollectionType.setVisibility(View.GONE);
                    binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ContextCompat.getDrawable(context, 2131231194), null);
                }
            } else {
                binding.tvCollectionType.setVisibility(View.GONE);
                binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, ContextCompat.getDrawable(context, 2131231194), null);
            }
        }
    }

    @Override
    public void bind(ListItem item, int position) {
        TradeInDeviceDetails details = (TradeInDeviceDetails) item.getData();
        // Hawk.get gives null for a key never stored; false is the fallback, so the unboxing to
        // boolean has a value to work with.
        boolean isLiquidator = FallbackValue.of((Boolean) Hawk.get("isLiquidator"), false).resolve();
        // The mobile row needs a consumer, a non-empty number and a non-liquidator user, and the
        // number is passed through TradeInHelper.maskMobileNumber before display.
        if (details.getConsumer() != null && !TextUtils.isEmpty(details.getConsumer().getMobileNo()) && !isLiquidator) {
            binding.tvMobileNo.setVisibility(View.VISIBLE);
            binding.tvMobileNo.setText(String.format("%s: %s",
                    context.getString(2131952014),
                    FallbackValue.of(TradeInHelper.maskMobileNumber(details.getConsumer().getMobileNo()), "").resolve()));
        } else {
            binding.tvMobileNo.setVisibility(View.GONE);
        }

        if (details.getProduct() != null) {
            binding.tvProductName.setText(String.format("%s: %s",
                    context.getString(2131952046),
                    FallbackValue.of(details.getProduct().getProductName(), "").resolve()));
        } else {
            // With no product, the label is still shown, followed by an empty value.
            binding.tvProductName.setText(String.format("%s: %s",
                    context.getString(2131952046), ""));
        }
        if (details.getTradeInRequest() != null) {
            bindStatus(details.getTradeInRequest());
            // Liquidators see the CSR reference id with a " : " separator under one label; others
            // see the request reference id with ": " under another.
            if (isLiquidator) {
                binding.tvReferenceId.setText(String.format("%s : %s",
                        context.getString(2131951992),
                        FallbackValue.of(details.getTradeInRequest().getCSRReferenceID(), "").resolve()));
            } else {
                binding.tvReferenceId.setText(String.format("%s: %s",
                        context.getString(2131953279),
                        FallbackValue.of(details.getTradeInRequest().getReferenceID(), "").resolve()));
            }
            if (!TextUtils.isEmpty(details.getTradeInRequest().getProductUniqueId())) {
                String label;
                // The label depends on whether the device is in the smartphone subcategory; the
                // row itself is hidden when the id is empty.
                if (details.isSmartPhoneSubcategory()) {
                    label = context.getString(2131952585);
                } else {
                    label = context.getString(2131953509);
                }

                binding.tvProductUniqueId.setText(String.format("%s: %s", label, FallbackValue.of(details.getTradeInRequest().getProductUniqueId(), "").resolve()));
                binding.tvProductUniqueId.setVisibility(View.VISIBLE);
            } else {
                binding.tvProductUniqueId.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(details.getTradeInRequest().getAwbNumber()) && !isLiquidator) {
                binding.tvAwbNumber.setVisibility(View.VISIBLE);
                binding.tvAwbNumber.setText(String.format("%s: %s", context.getString(2131951782), details.getTradeInRequest().getAwbNumber()));
            } else {
                binding.tvAwbNumber.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(details.getTradeInRequest().getVendor()) && !isLiquidator) {
                binding.tvVendor.setVisibility(View.VISIBLE);
                binding.tvVendor.setText(String.format("%s: %s", context.getString(2131952694), details.getTradeInRequest().getVendor()));
            } else {
                binding.tvVendor.setVisibility(View.GONE);
            }

            // The request type is resolved with the context and compared case-insensitively
            // against TRADE_IN, HOME_PICKUP and ABB.
            String rType = details.getTradeInRequest().getTypeOfRequest(context);

            if (!isLiquidator) {
                // Other request types show neither detail view.
                if (rType.equalsIgnoreCase("TRADE_IN") || rType.equalsIgnoreCase("HOME_PICKUP")) {
                    binding.tvPrimaryDetail.setVisibility(View.VISIBLE);
                    binding.tvSecondaryDetail.setVisibility(View.GONE);
                    // A missing amount falls back to 0.0, so the row stays visible and shows what
                    // AppUtils.formatCurrency produces for zero.
                    binding.tvPrimaryDetail.setText(String.format("%s: %s", context.getString(2131952020),
                            AppUtils.formatCurrency(FallbackValue.of(details.getTradeInRequest().getTradeInAmountWithoutMargin(), 0.0).resolve(), "", false)));
                } else if (rType.equalsIgnoreCase("ABB")) {
                    // Without ABB details the secondary view is hidden, and the primary one is
                    // hidden in either case.
                    if (details.getAbbDetails() != null) {
                        binding.tvSecondaryDetail.setText(String.format("%s: %s", context.getString(2131951763),
                                AppUtils.formatCurrency(FallbackValue.of(details.getAbbDetails().getAbbAmount(), 0.0).resolve(), "", false)));
                        binding.tvSecondaryDetail.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvSecondaryDetail.setVisibility(View.GONE);
                    }
                    binding.tvPrimaryDetail.setVisibility(View.GONE);
                } else {
                    binding.tvPrimaryDetail.setVisibility(View.GONE);
                    binding.tvSecondaryDetail.setVisibility(View.GONE);
                }
            } else {
                if (details.getSku() != null) {
                    binding.tvSecondaryDetail.setText(String.format("%s : %s",
                            context.getString(2131954061),
                            FallbackValue.of(details.getSku().getDisplayName(), "").resolve()));
                    binding.tvSecondaryDetail.setVisibility(View.VISIBLE);
                } else {
                    binding.tvSecondaryDetail.setVisibility(View.GONE);
                }
                // For liquidators, the primary line carries the request reference id under its own
                // label instead of an amount.
                binding.tvPrimaryDetail.setText(String.format("%s: %s", context.getString(2131953962),
                        FallbackValue.of(details.getTradeInRequest().getReferenceID(), "").resolve()));
            }
            String tradeInDate = "-";
            if (!TextUtils.isEmpty(details.getTradeInRequest().getTradeInDate())) {
                tradeInDate = DateUtils.convertDate(details.getTradeInRequest().getTradeInDate(),
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd-MM-yyyy", context);
            }
            // The date is parsed from yyyy-MM-dd'T'HH:mm:ss.SSSZ and shown as dd-MM-yyyy, or as
            // "-" when the request has no date.
            binding.tvTradeInDate.setText(String.format("%s: %s", context.getString(2131953957), tradeInDate));
            if (isLiquidator) {
                binding.tvRequestType.setVisibility(View.GONE);
            } else {
                // A string resource is given as the fallback when the display type is missing, so
                // this line has text even without one.
                binding.tvRequestType.setText(FallbackValue
                        .of(details.getTradeInRequest().getTradeInDisplayType(), context.getString(2131953954))
                        .resolve());
            }
        }
    }
}
