/*
 * Lists a request's charges in a LinearLayout and writes its two totals into TextViews.
 * renderCharges clears the holder and hands each charge to addChargeRow, which adds that charge's
 * row and then calls addTaxRows so the tax rows sit directly below it. Every row comes from the
 * same row_charge layout, which has a tvTitle and a tvAmount view.
 */
@file:JvmName("BillingViewsKt")

package app.util

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.Charge
import com.alrelio.threesixty.data.models.Tax
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest

/**
 * Skips a null charge, so a null entry in the list adds no rows. A null amount is shown as 0.
 */
private fun addChargeRow(
    charge: Charge?,
    layout: LinearLayout,
    inflater: LayoutInflater
) {
    if (charge == null) return

    // Inflates with attachToRoot false, so the row gets layout params from the holder but still
    // has to be added by the addView call below.
    val row = inflater.inflate(R.layout.row_charge, layout, false)
    row.findViewById<TextView>(R.id.tvTitle).text = charge.name
    row.findViewById<TextView>(R.id.tvAmount).text =
        (charge.charge ?: 0).toString()

    layout.addView(row)

    if (!charge.taxArray.isNullOrEmpty()) {
        addTaxRows(charge.taxArray, layout, inflater)
    }
}

private fun addTaxRows(
    taxes: List<Tax>?,
    layout: LinearLayout,
    inflater: LayoutInflater
) {
    taxes ?: return

    for (tax in taxes) {
        val row = inflater.inflate(R.layout.row_charge, layout, false)
        val title = row.findViewById<TextView>(R.id.tvTitle)

        // Picks the label in this order: taxDisplay if it is non-empty, else taxType with the slab
        // in parentheses (taxType "GST" and slab 18 give "GST (18)"), else an empty title.
        val label = when {
            !tax.taxDisplay.isNullOrEmpty() ->
                tax.taxDisplay

            !tax.taxType.isNullOrEmpty() ->
                tax.taxType +
                        (tax.taxSlab?.let { " ($it)" } ?: "")

            else -> ""
        }

        title.text = label

        // A missing taxVal leaves the amount blank, while a missing charge amount shows 0.
        row.findViewById<TextView>(R.id.tvAmount).text =
            (tax.taxVal ?: "").toString()

        layout.addView(row)
    }
}
fun renderCharges(
    context: Context?,
    llHolder: LinearLayout,
    tvTotalAmount: TextView,
    tvTotalPayable: TextView,
    request: ConsumerServiceRequest?
) {
    // Returns before clearing the holder, so a null request or charge list leaves any earlier rows
    // in place.
    request?.charges ?: return

    // Clearing first stops rows from piling up when the same holder is rendered again.
    llHolder.removeAllViews()
    request.charges!!.forEach { charge ->
        val inflater = LayoutInflater.from(context)
        addChargeRow(charge, llHolder, inflater)
    }

    // Both totals fall back to 0 when missing.
    tvTotalAmount.text = (request.totalBilledAmount ?: 0).toString()
    tvTotalPayable.text = (request.consumerAmount ?: 0).toString()
}
