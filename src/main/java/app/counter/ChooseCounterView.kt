package app.counter

import base.BaseView2
import com.alrelio.threesixty.data.models.Counter

/**
 * The screen where the user takes a counter of the service location.
 */
interface ChooseCounterView : BaseView2 {
    fun showCounters(counters: ArrayList<Counter>)

    fun showProgressMessage(text: String)

    fun onCounterAssigned()
}
