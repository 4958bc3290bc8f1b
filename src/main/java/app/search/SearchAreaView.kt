package app.search

import android.location.Address
import com.alrelio.threesixty.data.models.ConsumerAddress
import places.Place

interface SearchAreaView : base.BaseView2 {
    /**
     * The list may be null when the response carried no data.
     */
    fun showConsumerLocations(consumerLocations: ArrayList<ConsumerAddress>?)

    fun showPlaces(places: List<Place>)

    fun onSearchStarted()

    fun onSearchFinished()

    fun showLoading(message: String)

    /** The geocoded addresses of the device's location (null or empty when none was found), and its pin code. */
    fun onCurrentLocationResolved(lat: Double, lng: Double, locs: List<Address>?, pin: String?)

    fun onPlaceDetailsFetched(address: Address)

    fun onPermissionDeniedForever()
}
