package scanner.actions

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The scanner screen's toolbar icon: back. */
object ScannerScreenSingletons {
    @JvmField
    val iconModifier: Modifier = Modifier.size(30.dp)

    @JvmField
    val iconContent: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
}

/** The review screen's toolbar icon: close, which aborts the scan. */
object ReviewScreenSingletons {
    @JvmField
    val iconModifier: Modifier = Modifier.size(30.dp)

    @JvmField
    val iconContent: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = null) }
}
