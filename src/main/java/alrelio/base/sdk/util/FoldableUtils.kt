package alrelio.base.sdk.util

import android.app.Activity
import androidx.lifecycle.Lifecycle
import coroutines.CoroutineBuilders
import coroutines.CoroutineDispatchers
import coroutines.ScopeFactory
import window.FoldingFeature
import window.WindowInfoTracker

fun checkForFoldable(activity: Activity, function: (FoldingFeature?) -> Unit) {
    CoroutineBuilders.launch(ScopeFactory.create(CoroutineDispatchers.dispatcher())) {
        WindowInfoTracker.Companion.getOrCreate(activity).windowLayoutInfo(activity)
            .collect(CheckForFoldableCollector(function))
    }
}

fun isSeparating(foldingFeature: FoldingFeature?): Boolean {
    return foldingFeature != null && foldingFeature.getState() == FoldingFeature.State.FLAT
            && foldingFeature.isSeparating()
}

fun fullyOpen(foldingFeature: FoldingFeature?): Boolean {
    return foldingFeature != null && foldingFeature.getState() == FoldingFeature.State.FLAT
            && (foldingFeature.getOrientation() == FoldingFeature.Orientation.VERTICAL ||
            foldingFeature.getOrientation() == FoldingFeature.Orientation.HORIZONTAL)
}

fun isTableTopPosture(foldingFeature: FoldingFeature?): Boolean {
    return foldingFeature != null && foldingFeature.getState() == FoldingFeature.State.HALF_OPENED &&
            foldingFeature.getOrientation() == FoldingFeature.Orientation.HORIZONTAL
}

fun isBookPosture(foldingFeature: FoldingFeature?): Boolean {
    return foldingFeature != null && foldingFeature.getState() == FoldingFeature.State.HALF_OPENED &&
            foldingFeature.getOrientation() == FoldingFeature.Orientation.VERTICAL
}


fun handleFoldStateOfDevice(
    currentState: Lifecycle.State,
    foldingFeature: FoldingFeature?,
    openForIncomingCall: Boolean,
    onError: (isSplitScreen:Boolean)->Unit ,
    onSuccess: () -> Unit
) {
    if (currentState.isAtLeast(Lifecycle.State.RESUMED)){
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
