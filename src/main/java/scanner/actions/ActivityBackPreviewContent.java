/*
 * Composable lambda that draws an icon button whose click sends a back press to the activity's
 * OnBackPressedDispatcher. invoke(Composer, int) builds or reuses the click handler through the
 * composer's remembered slot. It then passes the handler, with the shared modifier and icon
 * content from ScannerScreenSingletons, to IconButton. The two-argument invoke unboxes its
 * arguments and forwards them.
 */
package scanner.actions;

import androidx.compose.material3.IconButtonKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.unit.DpKt;

import androidx.compose.ui.Modifier;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActivityBackPreviewContent implements Function2 {
   public final Activity $activity;

   public ActivityBackPreviewContent(Activity $activity) {
      this.$activity = $activity;
   }

   /**
    * Requires the activity to be a ComponentActivity, because the cast fails for any other
    * Activity when the button is clicked.
    */
   public static final Unit onBack(Activity $activity) {
      ((ComponentActivity) $activity).getOnBackPressedDispatcher().onBackPressed();
      return Unit.INSTANCE;
   }

   public final void invoke(Composer $composer, int $changed) {
      // The body runs unless the low two bits of $changed equal 2 and the composer allows
      // skipping; in that case skipToGroupEnd keeps the earlier output.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1939228909, $changed, -1, "alrelio.scanner.sdk.ui.screens.uniqueid.PreviewContent.<anonymous>.<anonymous> (ScannerScreen.kt:273)");
         }

         Modifier modifier = ScannerScreenSingletons.iconModifier;
         $composer.startReplaceGroup(-1238937908);
         boolean invalid = $composer.changed(this.$activity);
         Activity activity = this.$activity;
         Object cached = $composer.rememberedValue();
         Function0 onClick;
         // Reuse the remembered click handler unless the activity changed
         if (invalid || cached == Composer.Companion.getEmpty()) {
            onClick = (Function0)(() -> {
               return onBack(activity);
            });
            // Storing the new lambda gives later recompositions with the same activity the
            // identical instance, so IconButton receives an unchanged onClick.
            $composer.updateRememberedValue(onClick);
            cached = onClick;
         }

         onClick = (Function0)cached;
         // Closes the group opened by startReplaceGroup, keeping the composer's group structure
         // balanced.
         $composer.endReplaceGroup();
         IconButtonKt.IconButton(onClick, modifier, false, null, null, (Function2) ScannerScreenSingletons.iconContent, $composer, 196656, 28);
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
