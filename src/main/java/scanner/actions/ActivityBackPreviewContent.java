package scanner.actions;

import L0.u_2;

import O0.l_2;
import O0.o_2;

import R1.h_2;

import app.resourceids.i_2;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that draws a clickable icon which triggers the activity's back handling.
 */
public final class ActivityBackPreviewContent implements Function2 {
   public final Activity $activity;

   public ActivityBackPreviewContent(Activity $activity) {
      this.$activity = $activity;
   }

   /**
    * The activity must be a ComponentActivity, or this cast throws ClassCastException.
    */
   public static final Unit onBack(Activity $activity) {
      ((ComponentActivity) $activity).getOnBackPressedDispatcher().l();
      return Unit.INSTANCE;
   }

   public final void invoke(l_2 $composer, int $changed) {
      // When the low bits of $changed equal 2, the inputs have not changed, so if the composer
      // allows skipping, the whole body is skipped.
      if (($changed & 3) != 2 || !$composer.r()) {
         if (o_2.I()) {
            o_2.Q(-1939228909, $changed, -1, "alrelio.scanner.sdk.ui.screens.uniqueid.PreviewContent.<anonymous>.<anonymous> (ScannerScreen.kt:273)");
         }

         i_2 modifier = androidx.compose.foundation.layout.o_2.m(i_2.a_5, h_2.g(30));
         $composer.R(-1238937908);
         boolean invalid = $composer.l(this.$activity);
         Activity activity = this.$activity;
         Object cached = $composer.f();
         Function0 onClick;
         // Reuse the remembered click handler unless the activity changed
         if (invalid || cached == l_2.a.a()) {
            onClick = (Function0)(() -> {
               return onBack(activity);
            });
            $composer.I(onClick);
            cached = onClick;
         }

         onClick = (Function0)cached;
         $composer.H();
         // 196656 and 28 are the packed change and default flags for this call and must stay
         // consistent with its parameter list.
         u_2.a(onClick, modifier, false, null, null, (Function2) ScannerScreenSingletons.iconContent, $composer, 196656, 28);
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
