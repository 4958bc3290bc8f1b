/*
 * Callbacks the address presenter invokes after a successful add, update or delete.
 */
package app.address

import base.BaseView2
interface AddressView : BaseView2 {
    fun onAddressDeleted()
    fun onAddressAdded()
    fun onAddressUpdated()
}
