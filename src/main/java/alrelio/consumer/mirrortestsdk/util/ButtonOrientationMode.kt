/*
 * Limits an Int, checked by lint only, to LinearLayout.HORIZONTAL or VERTICAL, for the button
 * row's orientation.
 */
package alrelio.consumer.mirrortestsdk.util

import android.widget.LinearLayout.HORIZONTAL
import android.widget.LinearLayout.VERTICAL
import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(HORIZONTAL, VERTICAL)
annotation class ButtonOrientationMode ()
