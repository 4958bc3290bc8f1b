/*
 * Composable lambda that draws the icon button for leaving the review screen through onAbort.
 * invoke(Composer, int) keeps the click handler in the composer's remembered slot, keyed on the
 * activity. It hands the handler, with the modifier and icon content from ReviewScreenSingletons,
 * to IconButton. The two-argument invoke unboxes its arguments and forwards them to
 * invoke(Composer, int).
 */
package scanner.actions;

import androidx.compose.material3.IconButtonKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.unit.DpKt;

import androidx.compose.ui.Modifier;

import app.device.scan.DeviceScanUtilsKt;

import androidx.activity.ComponentActivity;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import alrelio.scanner.sdk.ConstantsKt;
import alrelio.scanner.sdk.Scanner;
import alrelio.scanner.sdk.ScannerCallback;

public final class ReviewDetailsPreviewContent implements Function2 {
   public final ComponentActivity $activity;

   public ReviewDetailsPreviewContent(ComponentActivity $activity) {
      this.$activity = $activity;
   }

   // Reports the abort, notifies the scanner callback and closes the activity
   public static final Unit onAbort(ComponentActivity $activity) {
      // The logged event carries one property, is_editable, with the value review.
      DeviceScanUtilsKt.trackEvent("scanner_abort", MapsKt.mapOf(TuplesKt.to("is_editable", "review")));
      ScannerCallback scannerCallback = Scanner.Companion.getScannerCallback();
      // With no callback registered, nothing receives the user-exit code, yet the activity still
      // finishes.
      if (scannerCallback != null) {
         scannerCallback.onFailed(ConstantsKt.FAILURE_CODE_USER_EXIT);
      }

      // Runs after the callback, so the failure is reported before the activity is asked to close.
      $activity.finish();
      return Unit.INSTANCE;
   }

   public final void invoke(Composer $composer, int $changed) {
      // Skips via skipToGroupEnd only when the low two bits of $changed equal 2 and the composer
      // reports skipping; otherwise the button is composed.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1761244969, $changed, -1, "alrelio.scanner.sdk.ui.screens.uniqueid.PreviewReviewDetails.<anonymous>.<anonymous>.<anonymous> (ReviewScreen.kt:126)");
         }

         Modifier modifier = ReviewScreenSingletons.iconModifier;
         $composer.startReplaceGroup(540663199);
         // Returns true when the activity differs from the one recorded in the previous
         // composition, which forces a fresh handler bound to the new activity.
         boolean invalid = $composer.changed(this.$activity);
         ComponentActivity activity = this.$activity;
         Object cached = $composer.rememberedValue();
         Function0 onClick;
         // Reuse the remembered click handler unless the activity changed
         if (invalid || cached == Composer.Companion.getEmpty()) {
            onClick = (Function0)(() -> {
               return onAbort(activity);
            });
            // Stores the handler so that recompositions with the same activity reuse one lambda
            // instance.
            $composer.updateRememberedValue(onClick);
            cached = onClick;
         }

         onClick = (Function0)cached;
         $composer.endReplaceGroup();
         IconButtonKt.IconButton(onClick, modifier, false, null, null, (Function2) ReviewScreenSingletons.iconContent, $composer, 196656, 28);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object p1, Object p2) {
      this.invoke((Composer)p1, ((Number)p2).intValue());
      return Unit.INSTANCE;
   }
}
