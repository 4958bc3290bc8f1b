package scanner.theme

import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/** The scanner screens' colours and type. */
val ScreenBackgroundColor = Color(0xFFF4F5F7)

val ContentBackgroundColor = Color.White

val FieldIndicatorColor = Color(0xFF9E9E9E)

val ScannerColorScheme = lightColorScheme(
    primary = Color(0xFF1565C0),
    onPrimary = Color.White,
    background = ScreenBackgroundColor,
    surface = ContentBackgroundColor,
    error = Color(0xFFC62828)
)

val ScannerFontFamily = FontFamily.SansSerif

val ScannerTypography = Typography()
