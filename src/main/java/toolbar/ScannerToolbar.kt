/*
 * Draws a full-width white top bar below the status bar and display cutout, with optional leading
 * and trailing slots around a centered toolbar image and a light-gray divider underneath. When the
 * composition's context is an Activity, it also sets the status bar icons to their
 * light-appearance mode.
 */
package toolbar

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.compose.ui.graphics.Color
import res.Drawables
import androidx.compose.ui.layout.ContentScale

@Composable
fun ScannerToolbar(
    leadingContent: (@Composable () -> Unit)?,
    trailingContent: (@Composable () -> Unit)?
) {
    // The safe cast gives null instead of throwing when the context is not itself an Activity, and
    // the icon step is then skipped.
    val view  = LocalContext.current as? Activity
    // light-appearance system bar icons
    if (view != null) { WindowCompat.getInsetsController(view.window,view.window.decorView).isAppearanceLightStatusBars = true  }

    // background first, then the two window-inset paddings
    Column(modifier = Modifier.fillMaxWidth().background(color = Color.White).statusBarsPadding().displayCutoutPadding()) {
    Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // A missing slot becomes a 30 dp spacer, the same width as the trailing fallback.
        if (leadingContent != null) { leadingContent() } else { Spacer(modifier = Modifier.width(30.dp)) }

        // This spacer and the one after the image split the leftover width equally, so the image
        // is screen-centered only when both sides are equally wide, as with two 30 dp fallbacks.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(Drawables.toolbarImage),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.weight(1f))

        if (trailingContent != null) { trailingContent() } else { Spacer(modifier = Modifier.width(30.dp)) }
    }

        // The divider sits outside the padded row, so it spans the full width.
        Spacer(modifier = Modifier.height(1.dp).fillMaxWidth().background(color = Color.LightGray))
    }
}
