package app.reservations

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.AdapterBuilder
import app.binding.FragmentGsxReservationsBindingImpl
import app.databinding.ServItemIntroBinding
import app.di6.ActivityComponent
import base.BaseView2
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.GSXReservations
import com.alrelio.threesixty.data.models.Reservation
import com.alrelio.threesixty.data.models.SystemBarInfo
import ui.base.BaseFragment2

/**
 * One day's GSX reservations: the count, then a line per reservation (slot, customer, product,
 * status).
 */
class ReservationFragment : BaseFragment2() {

    private var binding: FragmentGsxReservationsBindingImpl? = null

    override fun applyComponent(component: ActivityComponent) = component.inject(this)

    override fun getSystemBarInfo(): SystemBarInfo? = null

    override fun createModule(): BaseView2? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gsx_reservations, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val day = arguments?.getParcelable<GSXReservations>("Reservations") ?: return
        binding?.textView?.text = day.date
        binding?.textView2?.text = (day.reservationCount ?: day.reservations?.size ?: 0).toString()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = AdapterBuilder<Reservation, ServItemIntroBinding>(
            requireContext(), Reservation::class.java, R.layout.serv_item_intro
        ) { rowBinding: ServItemIntroBinding -> ReservationViewHolder(rowBinding) }
            .setItems(day.reservations.orEmpty())
            .setClickable(false)
            .build()
    }

    private class ReservationViewHolder(binding: ServItemIntroBinding) :
        AbstractBetterViewHolder<Reservation, ServItemIntroBinding>(binding) {
        override fun bind(model: Reservation, position: Int) {
            val customer = listOfNotNull(model.customer?.firstName, model.customer?.lastName).joinToString(" ")
            binding.titleText.text = listOfNotNull(model.slotTime, customer.ifEmpty { null },
                model.productCode, model.currentStatus).joinToString(" · ")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(reservations: GSXReservations): ReservationFragment =
            ReservationFragment().apply { arguments = Bundle().apply { putParcelable("Reservations", reservations) } }
    }
}
