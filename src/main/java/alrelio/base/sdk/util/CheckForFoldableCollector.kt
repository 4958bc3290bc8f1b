/*
 * Adapts the window-layout flow to a callback, passing each emission's first display feature if it
 * is a FoldingFeature, otherwise null.
 */
package alrelio.base.sdk.util

import kotlinx.coroutines.flow.FlowCollector
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo

internal class CheckForFoldableCollector(private val function: (FoldingFeature?) -> Unit) :
    FlowCollector<WindowLayoutInfo> {
    override suspend fun emit(value: WindowLayoutInfo) {
        function(value.displayFeatures.firstOrNull() as? FoldingFeature)
    }
}
