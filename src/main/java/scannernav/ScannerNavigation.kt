package scannernav

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import Tb.PermissionScreen
import alrelio.scanner.sdk.model.ScannerParameters
import scanner.actions.ReviewScreen
import scanner.actions.ScannerScreenContent
import scanner.theme.ScreenBackgroundColor

/** The scanner's two screens: the camera (behind the camera permission), then the review. */
object ScannerNavigation {
    const val SCANNER_ROUTE = "scanner"
    const val REVIEW_ROUTE = "review"

    @JvmStatic
    @Composable
    fun navHost(navController: NavHostController, parameters: ScannerParameters?) {
        NavHost(navController = navController, startDestination = SCANNER_ROUTE) {
            composable(SCANNER_ROUTE) {
                Surface(modifier = Modifier.fillMaxSize(), color = ScreenBackgroundColor) {
                    PermissionScreen {
                        ScannerScreenContent(navController, parameters).invoke(currentComposer, 0)
                    }
                }
            }
            composable(REVIEW_ROUTE) {
                ReviewScreen(navController, parameters)
            }
        }
    }
}
