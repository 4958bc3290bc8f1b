package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import scanner.theme.ScannerColorScheme
import scanner.theme.ScannerTypography

/** Puts the scanner's colours and type around its screens. */
@Composable
fun ThemeWrapper(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = ScannerColorScheme, typography = ScannerTypography, content = content)
}
