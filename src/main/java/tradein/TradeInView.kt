/*
 * Callbacks TradeInPresenter uses for instructions, diagnostic start data and error messages,
 * added to BaseView2.
 */
package tradein

import base.BaseView2
import com.alrelio.threesixty.tradein.models.Instructions

interface TradeInView: BaseView2 {

    fun onInstructionsLoaded(instructions: Instructions?)
    fun onDiagnosticsInitiated(data: HashMap<String, Any?>?)
    fun showErrorMessage(message: String)

}
