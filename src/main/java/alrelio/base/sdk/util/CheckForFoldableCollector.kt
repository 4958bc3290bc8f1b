package alrelio.base.sdk.util

import flow.FlowCollector
import window.FoldingFeature
import window.WindowLayoutInfo

internal class CheckForFoldableCollector(private val function: (FoldingFeature?) -> Unit) :
    FlowCollector<WindowLayoutInfo> {
    override suspend fun emit(value: WindowLayoutInfo) {
        function(value.getDisplayFeatures().firstOrNull() as? FoldingFeature)
    }
}
