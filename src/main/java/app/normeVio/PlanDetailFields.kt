/*
 * Turns a PlanDetail into the ordered rows of a detail screen: label-value fields from
 * createLabelValueField plus thin divider entries. The order is purchase date, plan id, divider,
 * name, mobile, email, divider, amount, then start, expiry and completion dates. The purchase
 * date, amount and completion date rows can be left out. A null planDetail gives an empty list,
 * and dates go to DateUtils.convertDate from yyyy-MM-dd to dd-MM-yyyy.
 */
package app.normeVio

import android.content.Context
import app.sales.createLabelValueField
import app.util.AppUtils
import app.util.DateUtils
import app.util.FallbackValue
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.data.models.PlanDetail

fun buildPlanDetailFields(context: Context, planDetail: PlanDetail?): ArrayList<DeviceDetailField> {
    val planDetailsList: ArrayList<DeviceDetailField> = ArrayList()

    if (planDetail != null) {
        val na = "N/A"

        val purchaseDate: String = planDetail.dateOfPurchase ?: "N/A"

        // A null date became N/A and is skipped, as is any text containing N/A, so no
        // purchase-date row appears instead of a placeholder.
        if (!purchaseDate.contains("N/A")) {
            planDetailsList.add(
                createLabelValueField(
                    context.getString(R.string.purchase_date),
                    DateUtils.convertDate(
                        purchaseDate,
                        "yyyy-MM-dd",
                        "dd-MM-yyyy",
                        context
                    )
                )
            )
        }
        // The plan id row always appears and falls back to N/A when productUniqueID is null.
        planDetailsList.add(
            createLabelValueField(
                context.getString(R.string.plan_id),
                planDetail.productUniqueID ?: na
            )
        )

        // A divider is a bare DeviceDetailField whose field and type are both DividerThin, with no
        // label or value.
        val divider = DeviceDetailField()
        divider.field = "DividerThin"
        divider.type = "DividerThin"
        planDetailsList.add(divider)

        // The last name is appended only when present. A missing first name with a last name
        // gives the last name alone.
        var name = planDetail.firstName
        if (!planDetail.lastName.isNullOrEmpty()) {
            name = if (planDetail.firstName.isNullOrEmpty()) planDetail.lastName else planDetail.firstName + " " + planDetail.lastName
        }

        // A null or empty name, for example when both parts are empty, shows as -.
        if (!name.isNullOrEmpty()) {
            planDetailsList.add(
                createLabelValueField(
                    context.getString(R.string.customer_name),
                    name
                )
            )
        } else {
            planDetailsList.add(
                createLabelValueField(
                    context.getString(R.string.customer_name),
                    "-"
                )
            )
        }

        // A present number is prefixed with the session phone code and a hyphen, so code 44 and
        // number 7700 show as 44-7700. A null or empty number shows as -.
        if (!planDetail.mobileNo.isNullOrEmpty()) {
            planDetailsList.add(
                createLabelValueField(
                    context.getString(R.string.lblCustomerMobile),
                    UserSession.getPhoneCode() + "-" + planDetail.mobileNo
                )
            )
        } else {
            planDetailsList.add(
                createLabelValueField(
                    context.getString(R.string.lblCustomerMobile),
                    "-"
                )
            )
        }
        // Only null becomes -, so an empty email is shown as empty text.
        planDetailsList.add(
            createLabelValueField(
                context.getString(R.string.customer_email),
                planDetail.emailID ?: "-"
            )
        )

        val divider1 = DeviceDetailField()
        divider1.field = "DividerThin"
        divider1.type = "DividerThin"
        planDetailsList.add(divider1)

        val transactionAmount: Double? = planDetail.transactionAmount

        // Only an amount of exactly 0.0 hides the row. A null amount does not equal 0.0, so it
        // still adds a row, with the value FallbackValue resolves against 0.0.
        if (transactionAmount != 0.0) {
            planDetailsList.add(
                createLabelValueField(
                    context.getString(R.string.transaction_amount),
                    AppUtils.formatCurrency(
                        FallbackValue.of(transactionAmount, 0.0).resolve(),
                        AppUtils.getDefaultCurrencySymbol(),
                        false
                    )
                )
            )
        }

        // A null start date becomes -, so it still produces a row under the start date label.
        val start: String = planDetail.transactionStartDate ?: "-"

        // Empty text and the "-" placeholder are shown raw. A date in yyyy-MM-dd form such as
        // "2020-01-31" is converted.
        if (start.isEmpty() || start == "-") {
            planDetailsList.add(
                createLabelValueField(
                    context.getString(R.string.transaction_start_date),
                    start
                )
            )
        } else {
            planDetailsList.add(
                createLabelValueField(
                    context.getString(R.string.transaction_start_date),
                    DateUtils.convertDate(
                        start,
                        "yyyy-MM-dd",
                        "dd-MM-yyyy",
                        context
                    )
                )
            )
        }

        // A null expiry date likewise produces a - row rather than no row.
        val end: String = planDetail.transactionEndDate ?: "-"

        // Same rule as the start date: the "-" placeholder, or empty text, is shown without
        // conversion.
        if (end.isEmpty() || end == "-") {
            planDetailsList.add(
                createLabelValueField(
                    context.getString(R.string.transaction_expiry_date),
                    end
                )
            )
        } else {
            planDetailsList.add(
                createLabelValueField(
                    context.getString(R.string.transaction_expiry_date),
                    DateUtils.convertDate(
                        end,
                        "yyyy-MM-dd",
                        "dd-MM-yyyy",
                        context
                    )
                )
            )
        }

        val transactionCompletionDate = planDetail.transactionCompletionDate
        // Unlike the start and expiry dates, a null or empty completion date adds no row at all.
        if (!transactionCompletionDate.isNullOrEmpty()) {
            planDetailsList.add(
                createLabelValueField(
                    context.getString(R.string.transaction_completion_date),
                    DateUtils.convertDate(
                        transactionCompletionDate,
                        "yyyy-MM-dd",
                        "dd-MM-yyyy",
                        context
                    )
                )
            )
        }
    }
    return planDetailsList
}
