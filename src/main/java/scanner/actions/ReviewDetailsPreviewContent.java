package scanner.actions;

import L0.u_2;

import O0.l_2;
import O0.o_2;

import R1.h_2;

import app.resourceids.i_2;

import app.device.scan.DeviceScanUtilsKt;

import androidx.activity.ComponentActivity;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import alrelio.scanner.sdk.Scanner;
import alrelio.scanner.sdk.ScannerCallback;

/**
 * Composable body for the review screen's close icon, which aborts the whole scan.
 */
public final class ReviewDetailsPreviewContent implements Function2 {
   public final ComponentActivity $activity;

   public ReviewDetailsPreviewContent(ComponentActivity $activity) {
      this.$activity = $activity;
   }

   // Reports the abort, notifies the scanner callback and closes the activity
   public static final Unit onAbort(ComponentActivity $activity) {
      // The "is_editable" key carries the screen name "review" to tell this abort apart from
      // others.
      DeviceScanUtilsKt.trackEvent("scanner_abort", MapsKt.mapOf(TuplesKt.to("is_editable", "review")));
      ScannerCallback scannerCallback = Scanner.Companion.getScannerCallback();
      if (scannerCallback != null) {
         scannerCallback.onFailed(1);
      }

      $activity.finish();
      return Unit.INSTANCE;
   }

   public final void invoke(l_2 $composer, int $changed) {
      // Low bits equal to 2 mean unchanged inputs; the body is skipped when the composer permits.
      if (($changed & 3) != 2 || !$composer.r()) {
         if (o_2.I()) {
            o_2.Q(-1761244969, $changed, -1, "alrelio.scanner.sdk.ui.screens.uniqueid.PreviewReviewDetails.<anonymous>.<anonymous>.<anonymous> (ReviewScreen.kt:126)");
         }

         i_2 modifier = androidx.compose.foundation.layout.o_2.m(i_2.a_5, h_2.g(30));
         $composer.R(540663199);
         boolean invalid = $composer.l(this.$activity);
         ComponentActivity activity = this.$activity;
         Object cached = $composer.f();
         Function0 onClick;
         // Reuse the remembered click handler unless the activity changed
         if (invalid || cached == l_2.a.a()) {
            onClick = (Function0)(() -> {
               return onAbort(activity);
            });
            $composer.I(onClick);
            cached = onClick;
         }

         onClick = (Function0)cached;
         $composer.H();
         // The trailing integers are packed change and default flags tied to this call's parameter
         // list.
         u_2.a(onClick, modifier, false, null, null, (Function2) ReviewScreenSingletons.iconContent, $composer, 196656, 28);
         if (o_2.I()) {
            o_2.P();
         }
      } else {
         $composer.y();
      }

   }

   @Override
   public Object invoke(Object p1, Object p2) {
      this.invoke((l_2)p1, ((Number)p2).intValue());
      return Unit.INSTANCE;
   }
}
