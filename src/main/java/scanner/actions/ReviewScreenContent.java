package scanner.actions;

import O0.l_2;
import O0.o_2;

import androidx.navigation.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import alrelio.scanner.sdk.model.ScannerParameters;

import app.device.scan.DeviceScanUtilsKt;

/**
 * Composable content for the review screen, handing the navigation controller and parameters to
 * the review details.
 */
public final class ReviewScreenContent implements Function2 {
   public final ScannerParameters $parameters;
   public final c_2 $navController;

   public ReviewScreenContent(c_2 $navController, ScannerParameters $parameters) {
      this.$parameters = $parameters;
      this.$navController = $navController;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      l_2 $composer = (l_2) p1;
      int $changed = ((Number) p2).intValue();
      // When inputs are unchanged and skipping is allowed, neither the event nor the content runs.
      if (($changed & 3) != 2 || !$composer.r()) {
         if (o_2.I()) {
            o_2.Q(573462781, $changed, -1, "alrelio.scanner.sdk.ui.screens.uniqueid.ReviewScreen.<anonymous> (ReviewScreen.kt:91)");
         }

         // Tracked on every execution of this body, so recompositions can record the review event
         // more than once.
         DeviceScanUtilsKt.trackEvent("scanner_review", null);
         ReviewScreenKt.PreviewReviewDetails(0, $composer, this.$navController, this.$parameters);
         if (o_2.I()) {
            o_2.P();
         }
      } else {
         $composer.y();
      }

      return Unit.INSTANCE;
   }
}
