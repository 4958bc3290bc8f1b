/*
 * Exposes the SDK's application-wide objects under one application-level scope: its application
 * context, preferences, remote repository, Glide request manager and scheduler provider. It also
 * fills the Alrelio entry object's fields through injectDependencies.
 */
package alrelio.consumer.mirrortestsdk.android;

import app.velsaren.repo.VelsaRenRepository;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.SDKLevelApplicationScope;
import scheduler.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;

@SDKLevelApplicationScope
public interface AlrelioAppComponent {

    /**
     * Fills the injected fields of the Alrelio entry object.
     */
    void injectDependencies(Alrelio alrelio);

    /**
     * The qualifier selects the application context binding rather than an activity context.
     */
    @BaseSdkApplicationContext
    Context getContext();

    AlrelioPref getAlrelioPref();

    VelsaRenRepository getRemoteDataSource();

    RequestManager getGlide();

    SchedulerProvider getSchedulerProvider();

}
