/*
 * Reports whether the device runs API level 34 or newer.
 */
package telrotia

import android.os.Build

val isApi34OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
