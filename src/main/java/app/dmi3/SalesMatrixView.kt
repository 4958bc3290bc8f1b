/*
 * Lets the sales-matrix presenter hand a possibly null matrix to the screen.
 */
package app.dmi3

import base.BaseView2 as BaseView
import com.alrelio.threesixty.dmi.model.SalesMatrix

interface SalesMatrixView : BaseView {
    fun showSalesMatrix(salesMatrix: SalesMatrix?)

}
