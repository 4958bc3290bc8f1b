/*
 * Supplies the composable body of the scanner screen. Each time it composes, it remembers a
 * navigation controller, runs the scan reporter, and builds the navigation host from that
 * controller and the activity's scanner parameters.
 */
package alrelio.scanner.sdk.ui.screens.uniqueid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import scanner.actions.ScanReporter;

import androidx.navigation.Navigator;

import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostControllerKt;

import scannernav.ScannerNavigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UniqueIdContent implements Function2 {

    public final ScannerActivity activity;

    public UniqueIdContent( ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int integer = ((Number) changedObject).intValue();
        // The body is skipped only when the low two bits of the changed value equal 2 and the
        // composer reports that it is skipping; in every other case the navigation host is
        // composed again.
        if ((integer & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace markers are emitted only while a composition trace is running, and the end
            // marker below pairs with this start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(417448473, integer, -1, "alrelio.scanner.sdk.ui.screens.uniqueid.ScannerActivity.onCreate.<anonymous>.<anonymous> (ScannerActivity.kt:46)");
            }
            NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);
            ScanReporter.report(composer, 0);
            ScannerNavigation.navHost(navController, activity.scannerParameters, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
