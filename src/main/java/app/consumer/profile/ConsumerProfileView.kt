/*
 * Screen contract that receives a loaded Consumer for its profile and summary.
 */
package app.consumer.profile

import base.BaseView2
import com.alrelio.threesixty.data.models.Consumer

interface ConsumerProfileView : BaseView2 {
    fun showConsumerProfile(consumer: Consumer)
    fun showConsumerSummary(consumer: Consumer)
}
