/*
 * Binds one Plan to an eligible-plan list row, filling in its name, optional description and
 * validity, an about link, a price line and a view-discounts link. The price line is built only
 * when the plan has a currency code, and its shape depends on how many billing configs the plan
 * has. With one config it shows a single price, which may be swapped for an offer spannable. With
 * two it shows either the first config's instalment amount or both prices joined by a separator,
 * with discounted prices struck through. With more than two it shows a heading plus the plan's
 * total amount per frequency. The discount step at the end either hides the view-discounts link,
 * when a displayable offer is already matched to a payment type, or shows it and wires it to
 * DiscountListener.
 */
package com.alrelio.threesixty.insurance.welravik.eligibleplan;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.di3.BaseActivity2;
import app.offers.PlanOfferUtils;
import app.sales.SalesFieldUtilsKt;
import app.util.AppUtils;
import app.util.FallbackValue;
import app.util.TextUtils2;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.BillingConfig;
import com.alrelio.threesixty.data.models.Plan;
import com.alrelio.threesixty.data.models.PlanDiscountOffers;
import com.alrelio.threesixty.data.models.PlanDiscounts;

import java.util.List;

import app.binding.EligiblePlanItemBinding;

/**
 * ViewHolder for a single eligible plan.
 */
public class PlanViewHolder extends AbstractBetterViewHolder<Plan, EligiblePlanItemBinding> {

    private final BaseActivity2 context;
    private final DiscountListener discountListener;

    /**
     * context supplies strings, colours and the web view launch, and discountListener receives
     * taps on the view-discounts link.
     */
    protected PlanViewHolder(EligiblePlanItemBinding binding, BaseActivity2 context, DiscountListener discountListener) {
        super(binding);
        this.context = context;
        this.discountListener = discountListener;
    }

    /**
     * Performs the tasks of setting the values of data to UI elements
     * also carry out other necessary tasks for data
     *
     * @param data data
     * @param pos  position
     */
    @Override
    public void bind(Plan data, int pos) {
        binding.planNameText.setText(data.toString());
        if (TextUtils.isEmpty(data.getPlanDescription())) {
            binding.planDescriptionText.setVisibility(View.GONE);
        } else {
            binding.planDescriptionText.setVisibility(View.VISIBLE);
            binding.planDescriptionText.setText(data.getPlanDescription());
        }
        if (TextUtils.isEmpty(data.getPlanValidity())) {
            binding.planValidityText.setVisibility(View.GONE);
        } else {
            binding.planValidityText.setVisibility(View.VISIBLE);
            binding.planValidityText.setText(String.format("%s: %s", context.getString(R.string.plan_validity), data.getPlanValidity()));
        }
        // The click listener is attached even when the link is hidden, so openAboutLink checks the
        // link again before it opens anything.
        binding.aboutLinkText.setVisibility(TextUtils.isEmpty(data.getAboutLink()) ? View.GONE : View.VISIBLE);
        binding.aboutLinkText.setOnClickListener(v -> openAboutLink(data, v));
        PlanDiscounts discounts = data.getPlanDiscounts();
        List<BillingConfig> configs = data.getAllBillingConfigList();
        if (data.getCurrencyCode() != null) {
            // With zero configs the default branch is taken, and because its size check fails,
            // planPriceText is left unchanged.
            switch (configs.size()) {
                case 1: {
                    String priceText = SalesFieldUtilsKt.buildBillingDisplayText(binding.getRoot().getContext(), configs.get(0), data.getCurrencyCode());
                    if (TextUtils.isEmpty(priceText)) {
                        binding.planPriceText.setVisibility(View.GONE);
                    } else {
                        binding.planPriceText.setVisibility(View.VISIBLE);
                        if (discounts != null) {
                            List<PlanDiscountOffers> discountList = discounts.getPlanDiscountOffers();
                            // The offer spannable is used only when there is exactly one offer and
                            // PlanOfferUtils reports it as displayable. In every other case the
                            // plain priceText is shown.
                            if (discountList != null && discountList.size() == 1 && PlanOfferUtils.INSTANCE.isOfferDisplayable(discountList.get(0))) {
                                String discountedPriceText = SalesFieldUtilsKt.buildDiscountedPriceText(discountList.get(0),
                                        priceText, data.getCurrencyCode());
                                if (!TextUtils.isEmpty(discountedPriceText)) {
                                    SpannableString spannableString = PlanOfferUtils.INSTANCE.createOfferSpannable(context, discountList.get(0),
                                            discountedPriceText, priceText);
                                    if (spannableString != null) {
                                        binding.planPriceText.setText(spannableString, TextView.BufferType.SPANNABLE);
                                        // Ends bind here, so the discount step at the end of the
                                        // method is not reached for this row.
                                        return;
                                    }
                                }
                            }
                        }
                        binding.planPriceText.setText(priceText);
                    }
                    break;
                }
                case 2: {
                    StringBuilder billingText = new StringBuilder();
                    // When upfront payment is not allowed, only the first config's instalment
                    // amount is shown, so the text has no separator.
                    if (!data.isUpfrontPaymentAllowed()) {
                        BillingConfig billingConfig = configs.get(0);
                        // A missing amount, frequency or unit falls back to 0, 0 or an empty
                        // string before formatting.
                        double emiAmount = FallbackValue.of(billingConfig.getEMIAmount(), 0D).resolve();
                        int frequency = FallbackValue.of(billingConfig.getFrequency(), 0).resolve();
                        String frequencyUnitDisplay = FallbackValue.of(billingConfig.getFrequencyUnitDisplay(), "").resolve();
                        String formattedAmount = SalesFieldUtilsKt.formatAmountPerFrequency(binding.getRoot().getContext(), emiAmount,
                                frequency, frequencyUnitDisplay,
                                data.getCurrencyCode());
                        if (!TextUtils.isEmpty(formattedAmount)) {
                            billingText.append(formattedAmount);
                        }
                    } else {
                        /*
                        Floats through all the BillingConfigs and creates the billing info string out of them.
                         */
                        for (BillingConfig billingConfig : configs) {

                            String planPriceStr;
                            // With any discounts present, each config's price comes from
                            // buildDiscountedBillingText instead of the plain billing text.
                            if (discounts == null) {
                                planPriceStr = SalesFieldUtilsKt.buildBillingDisplayText(binding.getRoot().getContext(), billingConfig, data.getCurrencyCode());
                            } else {
                                // Discount exists
                                planPriceStr = SalesFieldUtilsKt.buildDiscountedBillingText(binding.getRoot().getContext(), billingConfig,
                                        discounts, data.getCurrencyCode());
                            }

                            if (!TextUtils.isEmpty(planPriceStr)) {
                                billingText.append(planPriceStr);
                            }
                            // lastIndexOf compares with equals, so the separator goes after every
                            // config except the one found last. For configs A and B, A gives 0,
                            // which differs from 1, so " and " is appended, while B gives 1 and
                            // adds nothing. If A equals B, both give 1 and no separator is added.
                            if (configs.lastIndexOf(billingConfig) != (configs.size() - 1)) {
                                billingText.append(String.format(" %s ", context.getString(R.string.and_seperator_text)));
                            }
                        }
                    }

                    String text = billingText.toString();
                    if (TextUtils.isEmpty(text)) {
                        binding.planPriceText.setVisibility(View.GONE);
                    } else {
                        binding.planPriceText.setVisibility(View.VISIBLE);
                        String andText = context.getString(R.string.and_seperator_text);
                        // Text with no separator, such as an instalment-only line or one where a
                        // price was empty, is shown plain, and bind returns here, skipping the
                        // discount step.
                        if (!text.contains(andText)) {
                            binding.planPriceText.setText(text);
                            return;
                        } else {
                            SpannableString spanSpaces = new SpannableString(text);
                            // Only the first occurrence of the separator is coloured, using the
                            // E0E0E0 colour resource.
                            spanSpaces.setSpan(new ForegroundColorSpan(context.getColor(R.color.color_E0E0E0)),
                                    text.indexOf(context.getString(R.string.and_seperator_text)),
                                    (text.indexOf(context.getString(R.string.and_seperator_text)) + context.getString(R.string.and_seperator_text).length()), 0);

                            int green = context.getColor(R.color.color_00C189);
                            if (discounts != null && discounts.getPlanDiscountOffers() != null) {
                                if (discounts.hasSinglePlanDiscountAgainstPaymentType()) {
                                    String paymentType;
                                    for (BillingConfig billingConfig : configs) {
                                        // A missing or zero billing config ID maps to "UPFRONT"
                                        // and any other value maps to "MONTHLY". For example, an
                                        // ID of 3 looks up MONTHLY offers.
                                        paymentType = FallbackValue.of(billingConfig.getPlanPriceBillingConfigID(), 0).resolve() == 0 ? "UPFRONT" : "MONTHLY";
                                        List<PlanDiscountOffers> offerList = discounts.getDiscountedPlanList(paymentType);
                                        if (offerList.size() > 0) {
                                            PlanDiscountOffers item = offerList.get(0);
                                            if (item != null && PlanOfferUtils.INSTANCE.isOfferDisplayable(item)) {
                                                String priceToStrike;
                                                // With a concession, the whole billing display text
                                                // is struck through. Otherwise only the formatted
                                                // instalment amount is struck through, with a null
                                                // amount treated as 0.
                                                if (FallbackValue.of(item.getHasConcession(), false).resolve()) {
                                                    priceToStrike = SalesFieldUtilsKt.buildBillingDisplayText(binding.getRoot().getContext(), billingConfig, data.getCurrencyCode());
                                                } else {
                                                    priceToStrike = AppUtils.formatCurrency(FallbackValue.of(billingConfig.getEMIAmount(), 0D).resolve(), data.getCurrencyCode(), false);
                                                }
                                                // Each span covers the first occurrence of its
                                                // string in the full text. The offer text at 170 is
                                                // coloured with the value in green.
                                                spanSpaces.setSpan(new ForegroundColorSpan(context.getColor(R.color.color_E0E0E0)),
                                                        text.indexOf(priceToStrike), (text.indexOf(priceToStrike) + priceToStrike.length()), 0);
                                                spanSpaces.setSpan(new StrikethroughSpan(),
                                                        text.indexOf(priceToStrike), (text.indexOf(priceToStrike) + priceToStrike.length()), 0);
                                                String offerText = item.getFormattedOfferDisplayText(true);
                                                if (!TextUtils.isEmpty(offerText)) {
                                                    spanSpaces.setSpan(new ForegroundColorSpan(green),
                                                            text.indexOf(offerText), (text.indexOf(offerText) + offerText.length()), 0);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            binding.planPriceText.setText(spanSpaces, TextView.BufferType.SPANNABLE);
                        }
                    }
                    break;
                }
                default: {
                    if (configs.size() > 2) {
                        // Uses the plan-level total amount, frequency and unit rather than any one
                        // config, each falling back to 0, 0 or an empty string.
                        String workingbilling = String.format("%s %s",
                                context.getString(R.string.working_status_heading),
                                SalesFieldUtilsKt.formatAmountPerFrequency(binding.getRoot().getContext(),
                                        FallbackValue.of(data.getTotalEMIAmount(), 0D).resolve(),
                                        FallbackValue.of(data.getFrequency(), 0).resolve(),
                                        FallbackValue.of(data.getFrequencyUnitDisplay(), "").resolve(),
                                        data.getCurrencyCode()));
                        if (TextUtils.isEmpty(workingbilling)) {
                            binding.planPriceText.setVisibility(View.GONE);
                        } else {
                            binding.planPriceText.setVisibility(View.VISIBLE);
                            // Text that contains "font" is passed through TextUtils2.toSpanned
                            // before display, and any other text is set as it is.
                            if (workingbilling.contains("font")) {
                                binding.planPriceText.setText(TextUtils2.toSpanned(workingbilling));

                            } else {
                                binding.planPriceText.setText(workingbilling);
                            }
                        }
                    }
                    break;
                }
            }
        } else {
            binding.planPriceText.setVisibility(View.GONE);
        }
        if (discounts != null) {
            // The first config whose payment type has a displayable first offer hides the link and
            // ends bind, because the price line already covers that offer. If no config matches,
            // the link is shown.
            if (discounts.hasSinglePlanDiscountAgainstPaymentType() && !configs.isEmpty()) {
                String paymentType;
                for (BillingConfig billingConfig : configs) {
                    paymentType = FallbackValue.of(billingConfig.getPlanPriceBillingConfigID(), 0).resolve() == 0 ? "UPFRONT" : "MONTHLY";
                    List<PlanDiscountOffers> offerList = discounts.getDiscountedPlanList(paymentType);
                    if (!offerList.isEmpty()) {
                        PlanDiscountOffers item = offerList.get(0);
                        if (PlanOfferUtils.INSTANCE.isOfferDisplayable(item)) {
                            binding.viewDiscountsText.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
                binding.viewDiscountsText.setVisibility(View.VISIBLE);
            } else {
                binding.viewDiscountsText.setVisibility(View.VISIBLE);
            }
            // The listener is attached only on the paths that show the link.
            binding.viewDiscountsText.setOnClickListener(v -> showDiscounts(data, v));
        } else {
            binding.viewDiscountsText.setVisibility(View.GONE);
        }
    }

    /**
     * The eula string resource is passed as the third argument to the web view.
     */
    private void openAboutLink(Plan data, View v) {
        if (!TextUtils.isEmpty(data.getAboutLink()))
            AppUtils.openWebView(context, data.getAboutLink(), context.getString(R.string.eula));
    }

    private void showDiscounts(Plan data, View v) {
        discountListener.showDiscounts(data.getPlanDiscounts(), data.getPlanName());
    }

    /**
     * Callback for the view-discounts link, given the plan's discounts and its plan name.
     */
    public interface DiscountListener {
        void showDiscounts(PlanDiscounts discounts, String planName);
    }
}
