/*
 * Callbacks through which the charge presenter delivers charge data, estimate URLs and add or
 * remove completions.
 */
package app.belbevio

import base.BaseView2
import com.alrelio.threesixty.data.models.BelbeVioData

interface BelbeVioView : BaseView2 {
    fun showEstimateFileUrl(url: String)

    fun onChargesRemoved()

    fun showBelbeVio(response: BelbeVioData)

    fun onChargesAdded()

}
