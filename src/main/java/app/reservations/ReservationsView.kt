package app.reservations

import base.BaseView2
import com.alrelio.threesixty.data.models.GSXReservationsList

/**
 * A screen that lists GSX reservations.
 */
interface ReservationsView : BaseView2 {
    fun showReservations(list: GSXReservationsList?)
}
