/*
 * Composable content lambda for the scanner screen. Each time its body runs, it logs a
 * scanner_scan_start event and then renders ScanReporter.ScannerContent with the stored navigation
 * controller and parameters. When Compose skips the group, neither step happens.
 */
package scanner.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import alrelio.scanner.sdk.model.ScannerParameters;

import app.device.scan.DeviceScanUtilsKt;

public final class ScannerScreenContent implements Function2 {
   public final NavController $navController;
   public final ScannerParameters $parameters;

   public ScannerScreenContent(NavController $navController, ScannerParameters $parameters) {
      this.$navController = $navController;
      this.$parameters = $parameters;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer $composer = (Composer) p1;
      int $changed = ((Number) p2).intValue();
      // The body is skipped only when the low two bits of $changed equal 2 and the composer
      // reports skipping.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1707663754, $changed, -1, "alrelio.scanner.sdk.ui.screens.uniqueid.ScannerScreen.<anonymous> (ScannerScreen.kt:136)");
         }

         // Logged inside composition, so the event fires on every execution of this body,
         // including recompositions that are not skipped.
         DeviceScanUtilsKt.trackEvent("scanner_scan_start", null);
         ScanReporter.ScannerContent(this.$navController, this.$parameters, $composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
