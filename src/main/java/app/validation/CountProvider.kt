/*
 * Declares one contract: getCount returns an Int count, with no range stated.
 */
package app.validation

interface CountProvider {
    fun getCount(): Int
}
