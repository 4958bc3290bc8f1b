/*
 * Contract for choosing one valid IMEI from candidate strings, or none.
 */
package alrelio.consumer.mirrortestsdk.android

import java.util.ArrayList

interface IMEIChecker {
    fun selectValidIMEI(first: ArrayList<String>): String?
}
