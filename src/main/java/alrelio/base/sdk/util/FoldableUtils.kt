/*
 * Watches the fold posture of an activity's window and classifies it. checkForFoldable collects
 * window layout on the main thread and stops when a lifecycle-owning activity is destroyed. The
 * predicates read the FoldingFeature that collection delivers. handleFoldStateOfDevice maps the
 * posture and the incoming-call flag to onError or onSuccess, but only while the lifecycle is at
 * least RESUMED.
 */
package alrelio.base.sdk.util

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker

fun checkForFoldable(activity: Activity, function: (FoldingFeature?) -> Unit) {
    // This scope is created on the spot, so the ON_DESTROY observer is its only cancellation, and
    // an activity that is not a LifecycleOwner keeps collecting.
    val job = CoroutineScope(Dispatchers.Main).launch {
        WindowInfoTracker.Companion.getOrCreate(activity).windowLayoutInfo(activity)
            .collect(CheckForFoldableCollector(function))
    }
    (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) job.cancel()
    })
}

fun isSeparating(foldingFeature: FoldingFeature?): Boolean {
    return foldingFeature != null && foldingFeature.state == FoldingFeature.State.FLAT
            && foldingFeature.isSeparating
}

/**
 * A FoldingFeature's orientation is always VERTICAL or HORIZONTAL, so this reduces to a non-null
 * feature in the FLAT state.
 */
fun fullyOpen(foldingFeature: FoldingFeature?): Boolean {
    return foldingFeature != null && foldingFeature.state == FoldingFeature.State.FLAT
            && (foldingFeature.orientation == FoldingFeature.Orientation.VERTICAL ||
            foldingFeature.orientation == FoldingFeature.Orientation.HORIZONTAL)
}

fun isTableTopPosture(foldingFeature: FoldingFeature?): Boolean {
    return foldingFeature != null && foldingFeature.state == FoldingFeature.State.HALF_OPENED &&
            foldingFeature.orientation == FoldingFeature.Orientation.HORIZONTAL
}

fun isBookPosture(foldingFeature: FoldingFeature?): Boolean {
    return foldingFeature != null && foldingFeature.state == FoldingFeature.State.HALF_OPENED &&
            foldingFeature.orientation == FoldingFeature.Orientation.VERTICAL
}


fun handleFoldStateOfDevice(
    currentState: Lifecycle.State,
    foldingFeature: FoldingFeature?,
    openForIncomingCall: Boolean,
    onError: (isSplitScreen:Boolean)->Unit ,
    onSuccess: () -> Unit
) {
    if (currentState.isAtLeast(Lifecycle.State.RESUMED)){
        // Example: FLAT with the flag true gives onError(true). A half-open fold gives
        // onError(flag). No fold gives onSuccess with the flag true, or onError(false) with it
        // false.
        if (fullyOpen(foldingFeature)) {
            if (openForIncomingCall)
                onError(true)
            else
                onSuccess()
        } else if(foldingFeature != null && (isTableTopPosture(foldingFeature) || isBookPosture(foldingFeature))){
            openForIncomingCall.let {
                if (it)
                    onError(true)
                else{
                    onError(false)
                }
            }
        }else{
            openForIncomingCall.let {
                if (!it){
                    onError(false)
                }else
                    onSuccess()
            }
        }
    }

}
