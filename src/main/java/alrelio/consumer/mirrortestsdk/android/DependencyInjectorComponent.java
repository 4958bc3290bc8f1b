/*
 * Lists each screen and fragment of the diagnosis flow that receives its dependencies from this
 * component, from session creation through the intro, capture, detection, review and result
 * screens, and also exposes the remote repository. Each screen calls the injectDependencies
 * overload that matches itself, and Java chooses the overload by the argument's static type, so a
 * screen typed as a supertype would match none of these. Because this interface extends the base
 * component, screens are handed the base type and must cast to this one before calling.
 */
package alrelio.consumer.mirrortestsdk.android;

import review.QuadaRexReviewFragment;
import review.QuadaRexVideoFragment;

import app.velsaren.repo.VelsaRenRepository;

import alrelio.base.sdk.android.BaseDependencyInjectorComponent;
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope;
import alrelio.consumer.mirrortestsdk.velsaren.backpanel.BackPanelDiagnosisActivity;
import alrelio.consumer.mirrortestsdk.velsaren.camerax.VelsaRenCameraXActivity;
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.CameraCaptureActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexResultActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.ViewImageActivity;
import alrelio.consumer.mirrortestsdk.velsaren.twodevicevideo.QuadaRexVideoCaptureActivity;
import alrelio.consumer.mirrortestsdk.velsaren.twodevicevideo.QuadaRexVideoIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.video.VideoPlayerActivity;
import alrelio.consumer.mirrortestsdk.sdkauth.SessionCreationActivity;

@BaseSdkActivityScope
public interface DependencyInjectorComponent extends BaseDependencyInjectorComponent {

    /**
     * SessionCreationActivity calls this from callDependencyInjector after casting the base
     * component it is handed.
     */
    void injectDependencies(SessionCreationActivity sessionCreationActivity);

    void injectDependencies(CrackScreenIntroActivity crackScreenIntroActivity);

    void injectDependencies(BackPanelDiagnosisActivity backPanelDiagnosisActivity);

    void injectDependencies(VelsaRenCameraXActivity velsaRenCameraXActivity);

    void injectDependencies(VideoPlayerActivity videoPlayerActivity);

    void injectDependencies(QuadaRexIntroActivity quadaRexIntroActivity);

    /**
     * Fragments are injected through the same component as the activities.
     */
    void injectDependencies(QuadaRexVideoFragment quadaRexVideoFragment);

    void injectDependencies(QuadaRexDetectionActivity quadaRexDetectionActivity);

    void injectDependencies(CameraCaptureActivity cameraCaptureActivity);

    void injectDependencies(QuadaRexReviewFragment quadaRexReviewFragment);

    void injectDependencies(ViewImageActivity viewImageActivity);

    void injectDependencies(QuadaRexVideoIntroActivity quadaRexVideoIntroActivity);

    void injectDependencies(QuadaRexVideoCaptureActivity quadaRexVideoCaptureActivity);

    void injectDependencies(QuadaRexResultActivity quadaRexResultActivity);

    VelsaRenRepository getRemoteDataSource();

}
