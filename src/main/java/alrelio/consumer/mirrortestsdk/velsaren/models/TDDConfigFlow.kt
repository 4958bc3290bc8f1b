/*
 * Parcelable flow enum; each constant carries a camelCase string in flowName.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TDDConfigFlow(val flowName: String): Parcelable {

    DEFAULT("default"),
    SERVICE_FLOW_INTERNAL("serviceFlowInternal"),
    SERVICE_FLOW_EXTERNAL("serviceFlowExternal");
}
