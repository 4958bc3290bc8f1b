/*
 * Turns a sold plan into an ordered list of label/value rows for display. The list runs from
 * purchase and product info through customer contact and payment frequency to transaction details.
 * Thin divider entries separate these groups. Most missing values show as "-", while some rows are
 * left out entirely. Labels come from string resources looked up through the Context, and dates
 * are reformatted from yyyy-MM-dd to dd-MM-yyyy.
 */
package sales

import android.content.Context
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.data.models.SoldPlan
import app.sales.createLabelValueField
import app.sales.getResourceIdByName
import app.util.AppUtils
import app.util.DateUtils
import app.util.FallbackValue
import app.util.UserSession

object PlanDetailsBuilder {

    /**
     * Builds a list of [DeviceDetailField] from the given [SoldPlan].
     * Translates label strings using Android resources.
     */
    fun buildDetailFields(context: Context, plan: SoldPlan?): ArrayList<DeviceDetailField> {
        // Each call builds a new list, and a null plan returns it empty.
        val details = ArrayList<DeviceDetailField>()
        if (plan != null) {
            var date = plan.dateOfPurchase ?: "-"
            // The purchase-date row is added only when the value has no '-' in it, so a null date,
            // which becomes "-", adds no row.
            if (!date.contains("-")) {
                details.add(
                    createLabelValueField(
                        context.getString(2131953118),
                        DateUtils.convertDateFormat(date, "yyyy-MM-dd", "dd-MM-yyyy", context)
                    )
                )
            }
            // The `date` variable is reused as a scratch holder for each string value in turn, not
            // only for dates.
            date = plan.productUniqueID ?: "-"
            details.add(createLabelValueField(context.getString(2131953510), date))
            // A divider is an entry whose field and type are both "DividerThin", with no
            // label/value.
            val dis = DeviceDetailField()
            dis.field = "DividerThin"
            dis.type = "DividerThin"
            details.add(dis)

            // If the last name is present, the row shows "first last", otherwise the first name
            // alone. When both names are null or empty, the row shows "-".
            var name: String? = plan.firstName

            if (!plan.lastName.isNullOrEmpty()) {
                name = plan.firstName + " " + plan.lastName
            }

            if (!name.isNullOrEmpty()) {
                details.add(createLabelValueField(context.getString(2131952015), name))
            } else {
                details.add(createLabelValueField(context.getString(2131952015), "-"))
            }

            // The phone code and number are joined with a hyphen, e.g. code "+91" and number
            // "9876543210" give "+91-9876543210".
            if (!plan.mobileNo.isNullOrEmpty()) {
                details.add(
                    createLabelValueField(
                        context.getString(2131952014),
                        UserSession.getPhoneCode() + "-" + plan.mobileNo
                    )
                )
            } else {
                details.add(createLabelValueField(context.getString(2131952014), "-"))
            }

            date = plan.emailID ?: "-"
            details.add(createLabelValueField(context.getString(2131952008), date))
            val separator = DeviceDetailField()
            separator.field = "DividerThin"
            separator.type = "DividerThin"
            details.add(separator)

            // The payment frequency is treated as a resource name. If a positive id is found, the
            // localized string is shown; otherwise the raw value, or "-", is shown.
            date = plan.paymentFrequency ?: "-"
            val resId = getResourceIdByName(date)
            if (resId > 0) {
                date = context.getString(resId)
            }

            details.add(
                createLabelValueField(
                    context.getString(2131953069),
                    date
                )
            )

            date = plan.transactionDate ?: "-"
            // An empty date, or one containing '-', including the "-" placeholder, is shown
            // unchanged; only other values are converted.
            if (date.isEmpty() || date.contains("-")) {
                details.add(createLabelValueField(context.getString(2131953973), date))
            } else {
                details.add(
                    createLabelValueField(
                        context.getString(2131953973),
                        DateUtils.convertDateFormat(date, "yyyy-MM-dd", "dd-MM-yyyy", context)
                    )
                )
            }

            val completionDate = plan.transactionCompletionDate
            // The completion-date row appears only when that date is non-null and non-empty, and
            // it is always converted.
            if (!completionDate.isNullOrEmpty()) {
                details.add(
                    createLabelValueField(
                        context.getString(2131953972),
                        DateUtils.convertDateFormat(
                            completionDate,
                            "yyyy-MM-dd",
                            "dd-MM-yyyy",
                            context
                        )
                    )
                )
            }

            // The amount row is skipped when the amount is exactly 0.0. Its label is "<label>
            // (<currency symbol>)", with the symbol trimmed.
            if (plan.transactionAmount != 0.0) {
                details.add(
                    createLabelValueField(
                        String.format(
                            "%s (%s)",
                            context.getString(2131953970),
                            AppUtils.getDefaultCurrencySymbol().trim()),
                        AppUtils.formatCurrency(
                            FallbackValue.of(plan.transactionAmount, 0.0).resolve(), "IN",
                            true
                        )
                    )
                )
            }
        }
        return details
    }
}
