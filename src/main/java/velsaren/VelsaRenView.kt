/*
 * View contract that the crack-screen presenter casts its BaseView to. It receives the loaded
 * config, the device characteristics (null on failure) and changes to the loading state.
 */
package velsaren

import alrelio.base.sdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics

interface VelsaRenView : BaseView {
    fun onCrackConfigLoaded(config: CrackDConfig)
    fun onDeviceCharacteristicsLoaded(deviceCharacteristics: DeviceCharacteristics?)
    fun setLoading(loading: Boolean)
}
