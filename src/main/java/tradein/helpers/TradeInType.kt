package tradein.helpers

import androidx.annotation.StringRes
import com.alrelio.threesixty.R

/** How the traded-in device is collected: its code on an offer and its label. */
enum class TradeInType(val code: String, @StringRes val labelRes: Int) {
    STORE_DROP_OFF("STORE_DROP_OFF", R.string.store_drop_off),
    CUSTOMER_HOME_PICKUP("CUSTOMER_HOME_PICKUP", R.string.home_pickup);

    companion object {
        fun all(): List<TradeInType> = values().toList()
    }
}
