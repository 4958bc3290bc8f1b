/*
 * Supplies the activity context from a BaseActivityModule: get() and the static activityContext
 * both call module.activityContext() and pass the result through Preconditions.checkNotNull, so a
 * null context fails instead of being returned.
 */
package alrelio.base.sdk.base.activity;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;

public final class BaseActivityModule_ActivityContextFactory implements Provider {
    private final BaseActivityModule module;

    public BaseActivityModule_ActivityContextFactory(BaseActivityModule module) {
        this.module = module;
    }

    public static Context activityContext(BaseActivityModule module) {
        return Preconditions.checkNotNull(
                module.activityContext()
        );
    }

    public static BaseActivityModule_ActivityContextFactory create(BaseActivityModule module) {
        return new BaseActivityModule_ActivityContextFactory(module);
    }

    @Override
    public Context get() {
        return activityContext(module);
    }
}
