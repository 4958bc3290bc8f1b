/*
 * Picks which plans to offer for a sale and then starts selling the chosen plan. Plans come from
 * the plan groups whose groupStatus equals a given code, and can be narrowed to the sold plan's id
 * and to plans that have a price array. proceedWithPlanSale is the entry point for a sale: it
 * first decides whether an eligibility screen must run, then whether a disclaimer sheet must be
 * accepted. Only after that does launchSalesFlow hand off to a free or priced action handler,
 * chosen by planPriceID. The UserSession feature list and BuildFlags turn parts of both paths on
 * or off.
 */
package app.sales

import app.billing.PlanActionHandler
import app.billing.PlanActionHandlerWithPrice
import app.di3.BaseActivity2
import app.features.AppFeature
import app.util.DialogUtils
import app.util.or
import app.util.UserSession
import config.BuildFlags
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.Plan
import com.alrelio.threesixty.data.models.PlanGroup
import com.alrelio.threesixty.data.models.SoldPlan
import com.alrelio.threesixty.insurance.welravik.MileLioDetails
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.CheckEligibilityActivity
import java.util.HashMap

object PlanSaleHelper {

    /**
     * Flattens the planObject lists of each matching group into one new list, keeping group order.
     * A null or empty planGroups gives null, but groups that exist with none matching give an
     * empty list; groups whose planObject is null are skipped.
     */
    private fun getPlansByGroupStatus(planGroups: List<PlanGroup>?, status: Int): List<Plan>? {
        if (planGroups.isNullOrEmpty()) return null
        val filteredGroups = planGroups.filter { it.groupStatus == status }
        val result = mutableListOf<Plan>()
        filteredGroups.forEach { group ->
            group.planObject?.let { result.addAll(it) }
        }
        return result
    }

    fun filterPlansWithPriceArray(plans: List<Plan>?): List<Plan>? {
        // Filters only when CHECK_ELIGIBILITY_FIRST is in the feature list; null, empty or
        // unfiltered input is returned as given.
        if (UserSession.getFeatureList().contains(AppFeature.CHECK_ELIGIBILITY_FIRST.code) && !plans.isNullOrEmpty()) {
            return plans.filter { !it.planPriceArray.isNullOrEmpty() }
        }
        return plans
    }

    fun selectPlansForSoldPlan(planGroups: List<PlanGroup>?, soldPlan: SoldPlan?): List<Plan>? {
        // Status -2 picks the groups used here; a null result skips both later steps and is
        // returned as null.
        var plans = getPlansByGroupStatus(planGroups, -2)
        if (soldPlan != null && plans != null) {
            // Each id is read through or, with -1 on the plan side and 0 on the sold-plan side.
            val matchingPlans =
                plans.filter { it.planId.or(-1).get() == soldPlan.planId.or(0).get() }
            matchingPlans.forEach { plan ->
                plan.totalPrice = soldPlan.planPrice
                // A null planPriceID stays null.
                plan.planPriceID = soldPlan.planPriceID?.toInt()
                plan.currencyCode = soldPlan.currencyCode
                plan.currencyId = soldPlan.currencyID
            }
            plans = matchingPlans
        }
        // Runs after the id match, so a matched plan is still dropped when this flag is on and its
        // planPriceArray is null or empty.
        if (BuildFlags.filterPlansWithPrice && plans != null) {
            plans = plans.filter { !it.planPriceArray.isNullOrEmpty() }
        }
        return plans
    }

    fun selectPlansByPlanId(planGroups: List<PlanGroup>?, soldPlan: SoldPlan?): List<Plan>? {
        // Same lookup as selectPlansForSoldPlan but for group status -7, with only the id match:
        // no price copying and no price-array filter.
        var plans = getPlansByGroupStatus(planGroups, -7)
        if (soldPlan != null && plans != null) {
            plans =
                plans.filter { it.planId.or(-1).get() == soldPlan.planId.or(0).get() }
        }
        return plans
    }

    fun needsEligibilityCheck(selectedPlan: Plan, mileLioDetails: MileLioDetails): Boolean {
        // When CHECK_ELIGIBILITY_FIRST is on, this returns false whatever the flow or fields.
        if (UserSession.getFeatureList().contains(AppFeature.CHECK_ELIGIBILITY_FIRST.code)) {
            return false
        }

        // Flow 10 always needs the check; flow 1 needs it only when isEligibleForWarrantyCheck is
        // false.
        if (mileLioDetails.flow == 10 ||
            (mileLioDetails.flow == 1 && !mileLioDetails.isEligibleForWarrantyCheck())
        ) {
            return true
        }

        val fieldsToCheck = selectedPlan.superGroupEligibilityCheckFields
        if (fieldsToCheck != null) {
            // Any one of these three field names is enough to need the check.
            if (fieldsToCheck.contains("RepairDate") ||
                fieldsToCheck.contains("WarrantyEndDate") ||
                fieldsToCheck.contains("BirthDate")
            ) {
                return true
            }

            // ProductPurchaseCost counts only for a plan whose planPriceID reads as 0: a cost of
            // null or -1 returns true, while a cost of 0, or a planPriceID of 5, falls through to
            // false.
            if (selectedPlan.planPriceID.or(0).get() == 0 && fieldsToCheck.contains("ProductPurchaseCost")) {
                val purchaseCost = mileLioDetails.validatedProduct?.productPurchaseCost
                if (purchaseCost == null || purchaseCost < 0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A null flow is treated as 1 when collecting the required fields for the eligibility screen.
     */
    private fun startEligibilityCheck(mileLioDetails: MileLioDetails, activity: BaseActivity2) {
        val requiredFields = collectRequiredFields(
            mileLioDetails.selectedPlan,
            mileLioDetails.flow ?: 1
        )
        activity.startActivity(
            CheckEligibilityActivity.createIntent(
                activity,
                mileLioDetails,
                requiredFields,
                false
            )
        )
        // overridePendingTransition applies to the activity start just made, so it must follow
        // startActivity.
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    fun launchSalesFlow(mileLioDetails: MileLioDetails, selectedPlan: Plan, activity: BaseActivity2) {
        // A planPriceID that reads as 0 goes to PlanActionHandler; any other value, for example
        // 12, goes to PlanActionHandlerWithPrice. Both handlers get a new empty HashMap.
        val isFree = selectedPlan.planPriceID.or(0).get() == 0
        if (isFree) {
            PlanActionHandler(null, mileLioDetails).execute(HashMap(), activity, null)
        } else {
            PlanActionHandlerWithPrice(null, mileLioDetails).execute(HashMap(), activity, null)
        }
    }

    fun proceedWithPlanSale(mileLioDetails: MileLioDetails, selectedPlan: Plan, activity: BaseActivity2) {
        if (needsEligibilityCheck(selectedPlan, mileLioDetails)) {
            // The eligibility screen takes the place of the sale here: no disclaimer is shown and
            // no handler runs.
            startEligibilityCheck(mileLioDetails, activity)
            return
        }

        val disclaimerDescription = selectedPlan.planConfig?.disclaimer?.description
        // A null or empty description skips the sheet; otherwise the sale continues only from the
        // sheet's callback.
        if (disclaimerDescription != null && disclaimerDescription.isNotEmpty()) {
            DialogUtils.showOptionsSheet(
                activity.bottomSheet, activity,
                0,
                activity.getString(R.string.disclaimer),
                "",
                selectedPlan.planConfig.disclaimer.description,
                activity.getString(R.string.agree_text),
                true
            ) {
                continueWithPlanSale(mileLioDetails, selectedPlan, activity)
            }
        } else {
            launchSalesFlow(mileLioDetails, selectedPlan, activity)
        }
    }

    /**
     * Runs from the disclaimer sheet callback and takes the same launchSalesFlow path as a plan
     * with no disclaimer.
     */
    private fun continueWithPlanSale(mileLioDetails: MileLioDetails, selectedPlan: Plan, activity: BaseActivity2) {
        launchSalesFlow(mileLioDetails, selectedPlan, activity)
    }
}
