/*
 * Screen callbacks TradeInPresenter uses: it shows instructions and FMIP results, and takes the
 * bottom sheet it uses for error handling.
 */
package app.tradein7

import base.BaseView2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alrelio.threesixty.tradein.models.FMIP
import com.alrelio.threesixty.tradein.models.Instructions

interface TradeInView : BaseView2 {
    fun showInstructions(instructions: Instructions?)
    fun getBottomSheet(): BottomSheetDialog?
    fun showFmip(fmip: FMIP?)
}
