/*
 * A single callback that receives a status change as an integer.
 */
package velsaren.presenter

interface StatusListener {

    fun onStatusChanged(status: Int)

}
