/*
 * Single-method listener that signals some work has finished.
 */
package app.normeVio

interface Callback {
    fun notifyDone()
}
