/*
 * Composable content lambda for the review screen. Each time its body runs, it logs a
 * scanner_review event and then renders PreviewReviewDetails with the stored parameters and
 * navigation controller. When Compose skips the group, neither step happens.
 */
package scanner.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import alrelio.scanner.sdk.model.ScannerParameters;

import app.device.scan.DeviceScanUtilsKt;

public final class ReviewScreenContent implements Function2 {
   public final ScannerParameters $parameters;
   public final NavController $navController;

   /**
    * Takes the navController first, while PreviewReviewDetails receives the parameters first.
    */
   public ReviewScreenContent(NavController $navController, ScannerParameters $parameters) {
      this.$parameters = $parameters;
      this.$navController = $navController;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer $composer = (Composer) p1;
      int $changed = ((Number) p2).intValue();
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(573462781, $changed, -1, "alrelio.scanner.sdk.ui.screens.uniqueid.ReviewScreen.<anonymous> (ReviewScreen.kt:91)");
         }

         // Logged inside composition, so the event fires on every execution of this body,
         // including recompositions that are not skipped.
         DeviceScanUtilsKt.trackEvent("scanner_review", null);
         ReviewScreenKt.PreviewReviewDetails(this.$parameters, this.$navController, $composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
