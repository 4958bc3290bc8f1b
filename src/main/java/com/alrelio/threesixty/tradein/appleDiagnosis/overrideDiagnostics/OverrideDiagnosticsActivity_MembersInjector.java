/*
 * Assigns the activity's presenter field directly, which is why that field is package-private and
 * lives in the same package.
 */
package com.alrelio.threesixty.tradein.appleDiagnosis.overrideDiagnostics;

import inspection.InspectionPresenter;


public final class OverrideDiagnosticsActivity_MembersInjector {

    public static void injectPresenter(OverrideDiagnosticsActivity instance,
                                       InspectionPresenter presenter) {
        instance.presenter = presenter;
    }
}
