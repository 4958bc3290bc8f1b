package tradein.helpers

/** The service mode last chosen on the trade-in screen, "TRADE_IN" or "HOME_PICKUP", kept while the app runs. */
object ServiceModeHolder {
    var serviceMode: String = "TRADE_IN"
}
