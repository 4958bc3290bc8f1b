package app.search

import com.alrelio.threesixty.data.models.ConsumerAddress

interface SearchAreaView : base.BaseView2 {
    /**
     * The list may be null when the response carried no data.
     */
    fun showConsumerLocations(consumerLocations: ArrayList<ConsumerAddress>?)
}
