package scanner.actions;

import O0.l_2;
import O0.o_2;

import androidx.navigation.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import alrelio.scanner.sdk.model.ScannerParameters;

import app.device.scan.DeviceScanUtilsKt;

/**
 * Composable content for the scanner screen, passing the navigation controller and parameters into
 * the scanner UI.
 */
public final class ScannerScreenContent implements Function2 {
   public final c_2 $navController;
   public final ScannerParameters $parameters;

   public ScannerScreenContent(c_2 $navController, ScannerParameters $parameters) {
      this.$navController = $navController;
      this.$parameters = $parameters;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      l_2 $composer = (l_2) p1;
      int $changed = ((Number) p2).intValue();
      // Skipped entirely when inputs are unchanged and the composer allows skipping, so neither
      // tracking nor content runs then.
      if (($changed & 3) != 2 || !$composer.r()) {
         if (o_2.I()) {
            o_2.Q(-1707663754, $changed, -1, "alrelio.scanner.sdk.ui.screens.uniqueid.ScannerScreen.<anonymous> (ScannerScreen.kt:136)");
         }

         // Runs each time this body executes, not once per visit, so recompositions may record the
         // start event more than once.
         DeviceScanUtilsKt.trackEvent("scanner_scan_start", null);
         ScanReporter.ScannerContent(0, $composer, this.$navController, this.$parameters);
         if (o_2.I()) {
            o_2.P();
         }
      } else {
         $composer.y();
      }

      return Unit.INSTANCE;
   }
}
