/*
 * The screen contract for the appointment presenter: it takes appointment types, the consumer
 * profile, an issued token with its type, or a server message.
 */
package app.appointment

import base.BaseView2
import com.alrelio.threesixty.data.models.AppointmentType
import com.alrelio.threesixty.data.models.Consumer
import java.util.ArrayList

interface AppointmentView : BaseView2 {
    fun showAppointmentTypes(data: ArrayList<AppointmentType>?)
    fun showConsumerProfile(consumer: Consumer?)
    fun showToken(appointmentType: AppointmentType?, token: String?, tokenId: Long)
    fun showMessage(msg: String?)

}
