package tradein3

/** What the trade-in screen does on its own: set up its views and listeners, and open help. */
interface TradeInActions {
    fun initView()

    fun setupListeners()

    fun openHelpScreen()
}
