/*
 * Fills the mirror-test activities and fragments with their base members and presenters, drawing
 * dependencies from a parent BaseActivityComponent plus the BaseView held by a BaseViewModule. The
 * constructor wraps four component lookups in Provider adapters and feeds them, with a view
 * provider, into seven presenter providers cached by DoubleCheck, so each of those presenters is
 * built once per injector on first use, while the crack-screen intro presenter is built anew per
 * injection. Each injectDependencies overload hands its target to a private inject method that
 * sets the shared base members first, then that screen's own fields. Most getters pass the parent
 * component's objects through with a null check.
 */
package app.di7;

import app.velsaren.repo.VelsaRenRepository;
import app.velsaren.ui.BackPanelPresenterProvider;
import app.velsaren.ui.DiagnosisPresenter;
import app.quadarex.ui.VideoCapturePresenter;
import app.quadarex.ui.VideoCapturePresenterProvider;

import review.QuadaRexVideoFragment;
import review.QuadaRexReviewFragment;

import velsaren.CrackScreenIntroPresenter;

import session.SessionCreationPresenter;
import session.SessionCreationPresenterProvider;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.RequestManager;

import velsaren.presentation.CameraCapturePresenter;
import velsaren.presentation.CameraCapturePresenterProvider;
import velsaren.presentation.QuadaRexDetectionPresenterProvider;
import velsaren.presentation.QuadaRexIntroPresenter;
import velsaren.presentation.QuadaRexIntroPresenterProvider;

import velsaren.presenter.VelsaRenCameraXPresenterProvider;
import velsaren.presenter.VelsaRenPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alrelio.base.sdk.base.activity.BaseActivity_MembersInjector;
import alrelio.base.sdk.base.activity.BaseViewModule;
import alrelio.base.sdk.base.activity.BaseViewModule_GetBaseViewFactory;
import alrelio.base.sdk.base.activity.BaseViewModule_GetBaseViewModuleFactory;
import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.fragment.BaseFragment_MembersInjector;
import scheduler.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.mirrortestsdk.android.BaseActivityComponent;
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.velsaren.backpanel.BackPanelDiagnosisActivity;
import alrelio.consumer.mirrortestsdk.velsaren.camerax.VelsaRenCameraXActivity;
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.CameraCaptureActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexPresenter;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexResultActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.ViewImageActivity;
import alrelio.consumer.mirrortestsdk.velsaren.twodevicevideo.QuadaRexVideoCaptureActivity;
import alrelio.consumer.mirrortestsdk.velsaren.twodevicevideo.QuadaRexVideoIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.video.VideoPlayerActivity;
import alrelio.consumer.mirrortestsdk.sdkauth.SessionCreationActivity;

public final class ActivityDependencyInjector implements DependencyInjectorComponent {
  /**
   * This adapter and the ones for the repository, prefs and context read the parent component
   * lazily, on every get(), and are shared inputs to all seven presenter providers.
   */
  public final SchedulerProviderSource schedulerProviderSource;

  public final RemoteDataSourceProvider remoteDataSourceProvider;

  /**
   * Backs baseView() and baseViewModule(); presenters see its BaseView only through
   * baseViewProvider.
   */
  public final BaseViewModule viewModule;

  /**
   * Each getter except baseView() and baseViewModule() queries this component again on every call
   * rather than using a stored value.
   */
  public final BaseActivityComponent activityComponent;

  public final BaseViewModule_GetBaseViewFactory baseViewProvider;

  public final ContextProvider contextProvider;

  public final AlrelioPrefProvider alrelioPrefProvider;

  /**
   * Each presenter provider field holds a DoubleCheck wrapper: the first get() builds the
   * presenter, and later calls from any inject method return that same object for as long as this
   * injector lives.
   */
  public final Provider<VelsaRenPresenter> getVelsaRenPresenterProvider;

  public final Provider<SessionCreationPresenter> getSessionCreationPresenterProvider;

  public final Provider<DiagnosisPresenter> BackPanelPresenterProvider;

  public final Provider<QuadaRexIntroPresenter> quadaRexIntroPresenterProvider;

  public final Provider<QuadaRexPresenter> quadaRexPresenterProvider;

  public final Provider<CameraCapturePresenter> cameraCapturePresenterProvider;

  public final Provider<VideoCapturePresenter> provideQuadaRexVideoIntroPresenterProvider;

  /**
   * Only wires providers; DoubleCheck defers each scoped presenter's creation to the first get()
   * made from an inject method.
   */
  public ActivityDependencyInjector(
      BaseViewModule vvModule, BaseActivityComponent acComponent) {
    this.viewModule = vvModule;
    this.activityComponent = acComponent;
    // These five assignments must come before the presenter providers, which capture them; reading
    // a blank final field before it is assigned would not compile.
    this.remoteDataSourceProvider = new RemoteDataSourceProvider(acComponent);
    this.schedulerProviderSource = new SchedulerProviderSource(acComponent);
    // Not cached by this class; every presenter built here receives the view that this module
    // supplies.
    this.baseViewProvider = BaseViewModule_GetBaseViewFactory.create(vvModule);
    this.alrelioPrefProvider = new AlrelioPrefProvider(acComponent);
    this.contextProvider = new ContextProvider(acComponent);
    // All seven presenter providers take the same five inputs in the same order: repository,
    // schedulers, view, prefs, context.
    this.getVelsaRenPresenterProvider =
        DoubleCheck.provider(
            new VelsaRenCameraXPresenterProvider(
                remoteDataSourceProvider,
                schedulerProviderSource,
                baseViewProvider,
                alrelioPrefProvider,
                contextProvider));
    this.getSessionCreationPresenterProvider =
        DoubleCheck.provider(
            new SessionCreationPresenterProvider(
                remoteDataSourceProvider,
                schedulerProviderSource,
                baseViewProvider,
                alrelioPrefProvider,
                contextProvider));
    // The field shares its name with the imported provider type; after new, Java resolves the name
    // as the type, so this builds the provider class.
    this.BackPanelPresenterProvider =
        DoubleCheck.provider(
            new BackPanelPresenterProvider(
                remoteDataSourceProvider,
                schedulerProviderSource,
                baseViewProvider,
                alrelioPrefProvider,
                contextProvider));
    this.quadaRexIntroPresenterProvider =
        DoubleCheck.provider(
            new QuadaRexIntroPresenterProvider(
                remoteDataSourceProvider,
                schedulerProviderSource,
                baseViewProvider,
                alrelioPrefProvider,
                contextProvider));
    // The field name says "presenter" while the provider class says "detection". Its value goes
    // only to QuadaRexDetectionActivity.
    this.quadaRexPresenterProvider =
        DoubleCheck.provider(
            new QuadaRexDetectionPresenterProvider(
                remoteDataSourceProvider,
                schedulerProviderSource,
                baseViewProvider,
                alrelioPrefProvider,
                contextProvider));
    this.cameraCapturePresenterProvider =
        DoubleCheck.provider(
            new CameraCapturePresenterProvider(
                remoteDataSourceProvider,
                schedulerProviderSource,
                baseViewProvider,
                alrelioPrefProvider,
                contextProvider));
    // The name mentions video intro, but the only consumer is QuadaRexVideoCaptureActivity.
    // QuadaRexVideoIntroActivity receives no presenter.
    this.provideQuadaRexVideoIntroPresenterProvider =
        DoubleCheck.provider(
            new VideoCapturePresenterProvider(
                remoteDataSourceProvider,
                schedulerProviderSource,
                baseViewProvider,
                alrelioPrefProvider,
                contextProvider));
  }

  /**
   * Java picks the overload by the argument's static type, so an activity passed under a declared
   * parent type gets that parent's injection; the returned instance of the inject method is
   * discarded.
   */
  @Override
  public void injectDependencies(
      VideoPlayerActivity videoPlayerActivity) {
    injectVideoPlayerActivity(videoPlayerActivity);
  }

  @Override
  public void injectDependencies(
      CrackScreenIntroActivity crackScreenIntroActivity) {
    injectCrackScreenIntroActivity(crackScreenIntroActivity);
  }

  @Override
  public void injectDependencies(
      VelsaRenCameraXActivity velsaRenCameraXActivity) {
    injectVelsaRenCameraXActivity(velsaRenCameraXActivity);
  }

  @Override
  public void injectDependencies(
      SessionCreationActivity sessionCreationActivity) {
    injectSessionCreationActivity(sessionCreationActivity);
  }

  @Override
  public void injectDependencies(
      BackPanelDiagnosisActivity BackPanelDiagnosisActivity) {
    injectBackPanelDiagnosisActivity(BackPanelDiagnosisActivity);
  }

  @Override
  public void injectDependencies(
      QuadaRexIntroActivity quadaRexIntroActivity) {
    injectQuadaRexIntroActivity(quadaRexIntroActivity);
  }

  @Override
  public void injectDependencies(
      QuadaRexDetectionActivity quadaRexDetectionActivity) {
    injectQuadaRexDetectionActivity(quadaRexDetectionActivity);
  }

  @Override
  public void injectDependencies(
      QuadaRexReviewFragment quadaRexReviewFragment) {
    injectQuadaRexReviewFragment(quadaRexReviewFragment);
  }

  @Override
  public void injectDependencies(
      ViewImageActivity viewImageActivity) {
    injectViewImageActivity(viewImageActivity);
  }

  @Override
  public void injectDependencies(
      QuadaRexResultActivity quadaRexResultActivity) {
    injectQuadaRexResultActivity(quadaRexResultActivity);
  }

  @Override
  public void injectDependencies(
      CameraCaptureActivity cameraCaptureActivity) {
    injectCameraCaptureActivity(cameraCaptureActivity);
  }

  @Override
  public void injectDependencies(
      QuadaRexVideoIntroActivity quadaRexVideoIntroActivity) {
    injectQuadaRexVideoIntroActivity(quadaRexVideoIntroActivity);
  }

  @Override
  public void injectDependencies(
      QuadaRexVideoCaptureActivity quadaRexVideoCaptureActivity) {
    injectQuadaRexVideoCaptureActivity(quadaRexVideoCaptureActivity);
  }

  @Override
  public void injectDependencies(
      QuadaRexVideoFragment deviceCheckFragment) {
    injectDeviceCheckFragment(deviceCheckFragment);
  }

  /**
   * These pass-through getters throw NullPointerException when the parent component returns null,
   * and each call asks the component again, so repeated calls return whatever the component
   * returns at that moment.
   */
  @Override
  public Dialog dialog() {
    return Preconditions.checkNotNullFromComponent(activityComponent.dialog());
  }

  @Override
  public AlrelioPref getAlrelioPref() {
    return Preconditions.checkNotNullFromComponent(activityComponent.getAlrelioPref());
  }

  @Override
  public Context getContext() {
    return Preconditions.checkNotNullFromComponent(activityComponent.getContext());
  }

  /**
   * Kept apart from getContext(): the inject methods pass this value as the context member and
   * getContext() as the app-context member.
   */
  @Override
  public Context getActivityContext() {
    return Preconditions.checkNotNullFromComponent(activityComponent.activityContext());
  }

  @Override
  public VelsaRenRepository getRemoteDataSource() {
    return Preconditions.checkNotNullFromComponent(activityComponent.getRemoteDataSource());
  }

  @Override
  public ReadDeviceUtils getReadDeviceUtils() {
    return Preconditions.checkNotNullFromComponent(activityComponent.getReadDeviceUtils());
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return Preconditions.checkNotNullFromComponent(activityComponent.getSchedulerProvider());
  }

  @Override
  public RequestManager getGlide() {
    return Preconditions.checkNotNullFromComponent(activityComponent.getGlide());
  }

  @Override
  public AppCompatActivity getActivity() {
    return Preconditions.checkNotNullFromComponent(activityComponent.getActivity());
  }

  /**
   * This getter and baseView() read the view module instead of the parent component and add no
   * null check of their own.
   */
  @Override
  public BaseViewModule baseViewModule() {
    return BaseViewModule_GetBaseViewModuleFactory.getBaseViewModule(viewModule);
  }

  @Override
  public BaseView baseView() {
    return BaseViewModule_GetBaseViewFactory.getBaseView(viewModule);
  }

  /**
   * Separate from dialog(): activities receive both, fragments receive only this one, as their
   * loading dialog.
   */
  @Override
  public Dialog loadindDialog() {
    return Preconditions.checkNotNullFromComponent(activityComponent.loadindDialog());
  }

  /**
   * Unlike the seven cached presenters, each call returns a new instance; its arguments go through
   * the null-checked getters, so a missing dependency fails during injection.
   */
  private CrackScreenIntroPresenter crackScreenIntroPresenter() {
    return new CrackScreenIntroPresenter(getRemoteDataSource(), getSchedulerProvider(), baseView(), getAlrelioPref(), getContext());
  }

  /**
   * Fragment path: the base order is activity context, app context, activity, loading dialog,
   * prefs, Glide; no dialog() is set on fragments.
   */
  private QuadaRexVideoFragment injectDeviceCheckFragment(QuadaRexVideoFragment instance) {
    BaseFragment_MembersInjector.injectContext(instance, getActivityContext());
    BaseFragment_MembersInjector.injectAppContext(instance, getContext());
    BaseFragment_MembersInjector.injectActivity(instance, getActivity());
    BaseFragment_MembersInjector.injectLoadingDialog(instance, loadindDialog());
    BaseFragment_MembersInjector.injectAlrelioPref(instance, getAlrelioPref());
    BaseFragment_MembersInjector.injectGlide(instance, getGlide());
    instance.readDeviceUtils = getReadDeviceUtils();
    return instance;
  }

  private QuadaRexReviewFragment injectQuadaRexReviewFragment(
      QuadaRexReviewFragment instance) {
    BaseFragment_MembersInjector.injectContext(instance, getActivityContext());
    BaseFragment_MembersInjector.injectAppContext(instance, getContext());
    BaseFragment_MembersInjector.injectActivity(instance, getActivity());
    BaseFragment_MembersInjector.injectLoadingDialog(instance, loadindDialog());
    BaseFragment_MembersInjector.injectAlrelioPref(instance, getAlrelioPref());
    BaseFragment_MembersInjector.injectGlide(instance, getGlide());
    // A second field filled from getGlide(), in addition to the base Glide member set just above.
    instance.glideRequestManager = getGlide();
    instance.readDeviceUtils = getReadDeviceUtils();
    return instance;
  }

  /**
   * Activity path: the six base members go in the same order in every activity method (loading
   * dialog, activity context, app context, dialog, prefs, Glide), so a null lookup stops injection
   * before any screen-specific field is set.
   */
  private ViewImageActivity injectViewImageActivity(
      ViewImageActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(instance, loadindDialog());
    BaseActivity_MembersInjector.injectContext(instance, getActivityContext());
    BaseActivity_MembersInjector.injectAppContext(instance, getContext());
    BaseActivity_MembersInjector.injectDialog(instance, dialog());
    BaseActivity_MembersInjector.injectAlrelioPref(instance, getAlrelioPref());
    BaseActivity_MembersInjector.injectGlide(instance, getGlide());
    instance.glideManager = getGlide();
    instance.readDeviceUtils = getReadDeviceUtils();
    return instance;
  }

  /**
   * Receives the base members only: no presenter and no ReadDeviceUtils.
   */
  private VideoPlayerActivity injectVideoPlayerActivity(
      VideoPlayerActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(instance, loadindDialog());
    BaseActivity_MembersInjector.injectContext(instance, getActivityContext());
    BaseActivity_MembersInjector.injectAppContext(instance, getContext());
    BaseActivity_MembersInjector.injectDialog(instance, dialog());
    BaseActivity_MembersInjector.injectAlrelioPref(instance, getAlrelioPref());
    BaseActivity_MembersInjector.injectGlide(instance, getGlide());
    return instance;
  }

  /**
   * Gets the cached camera-capture presenter but, unlike most screens, no ReadDeviceUtils.
   */
  private CameraCaptureActivity injectCameraCaptureActivity(
      CameraCaptureActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(instance, loadindDialog());
    BaseActivity_MembersInjector.injectContext(instance, getActivityContext());
    BaseActivity_MembersInjector.injectAppContext(instance, getContext());
    BaseActivity_MembersInjector.injectDialog(instance, dialog());
    BaseActivity_MembersInjector.injectAlrelioPref(instance, getAlrelioPref());
    BaseActivity_MembersInjector.injectGlide(instance, getGlide());
    instance.presenter = cameraCapturePresenterProvider.get();
    return instance;
  }

  private CrackScreenIntroActivity injectCrackScreenIntroActivity(
      CrackScreenIntroActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(instance, loadindDialog());
    BaseActivity_MembersInjector.injectContext(instance, getActivityContext());
    BaseActivity_MembersInjector.injectAppContext(instance, getContext());
    BaseActivity_MembersInjector.injectDialog(instance, dialog());
    BaseActivity_MembersInjector.injectAlrelioPref(instance, getAlrelioPref());
    BaseActivity_MembersInjector.injectGlide(instance, getGlide());
    // A fresh presenter per injection, so two instances of this activity never share one.
    instance.presenter = crackScreenIntroPresenter();
    instance.readDeviceUtils = getReadDeviceUtils();
    return instance;
  }

  private VelsaRenCameraXActivity injectVelsaRenCameraXActivity(
      VelsaRenCameraXActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(instance, loadindDialog());
    BaseActivity_MembersInjector.injectContext(instance, getActivityContext());
    BaseActivity_MembersInjector.injectAppContext(instance, getContext());
    BaseActivity_MembersInjector.injectDialog(instance, dialog());
    BaseActivity_MembersInjector.injectAlrelioPref(instance, getAlrelioPref());
    BaseActivity_MembersInjector.injectGlide(instance, getGlide());
    // A scoped instance. A second VelsaRenCameraXActivity injected by this same injector
    // reuses the first presenter and whatever view it holds.
    instance.presenter = getVelsaRenPresenterProvider.get();
    // Like the review fragment, this activity gets Glide both as a base member and in its own
    // field.
    instance.requestManager = getGlide();
    instance.readDeviceUtils = getReadDeviceUtils();
    return instance;
  }

  /**
   * The scoped session presenter is shared by every SessionCreationActivity injected through this
   * injector.
   */
  private SessionCreationActivity injectSessionCreationActivity(
      SessionCreationActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(instance, loadindDialog());
    BaseActivity_MembersInjector.injectContext(instance, getActivityContext());
    BaseActivity_MembersInjector.injectAppContext(instance, getContext());
    BaseActivity_MembersInjector.injectDialog(instance, dialog());
    BaseActivity_MembersInjector.injectAlrelioPref(instance, getAlrelioPref());
    BaseActivity_MembersInjector.injectGlide(instance, getGlide());
    instance.presenter = getSessionCreationPresenterProvider.get();
    // only checked for null; the activity does not keep it
    getReadDeviceUtils();
    return instance;
  }

  private BackPanelDiagnosisActivity injectBackPanelDiagnosisActivity(
      BackPanelDiagnosisActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(instance, loadindDialog());
    BaseActivity_MembersInjector.injectContext(instance, getActivityContext());
    BaseActivity_MembersInjector.injectAppContext(instance, getContext());
    BaseActivity_MembersInjector.injectDialog(instance, dialog());
    BaseActivity_MembersInjector.injectAlrelioPref(instance, getAlrelioPref());
    BaseActivity_MembersInjector.injectGlide(instance, getGlide());
    // Resolves to the field, not the type: a plain name used as an expression refers to the
    // variable.
    instance.presenter = BackPanelPresenterProvider.get();
    return instance;
  }

  private QuadaRexIntroActivity injectQuadaRexIntroActivity(
      QuadaRexIntroActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(instance, loadindDialog());
    BaseActivity_MembersInjector.injectContext(instance, getActivityContext());
    BaseActivity_MembersInjector.injectAppContext(instance, getContext());
    BaseActivity_MembersInjector.injectDialog(instance, dialog());
    BaseActivity_MembersInjector.injectAlrelioPref(instance, getAlrelioPref());
    BaseActivity_MembersInjector.injectGlide(instance, getGlide());
    // the presenter is created but the activity does not keep it
    quadaRexIntroPresenterProvider.get();
    instance.readDeviceUtils = getReadDeviceUtils();
    return instance;
  }

  /**
   * Base members plus ReadDeviceUtils; no presenter reaches this screen.
   */
  private QuadaRexVideoIntroActivity injectQuadaRexVideoIntroActivity(
      QuadaRexVideoIntroActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(instance, loadindDialog());
    BaseActivity_MembersInjector.injectContext(instance, getActivityContext());
    BaseActivity_MembersInjector.injectAppContext(instance, getContext());
    BaseActivity_MembersInjector.injectDialog(instance, dialog());
    BaseActivity_MembersInjector.injectAlrelioPref(instance, getAlrelioPref());
    BaseActivity_MembersInjector.injectGlide(instance, getGlide());
    instance.readDeviceUtils = getReadDeviceUtils();
    return instance;
  }

  /**
   * Same shape as the video intro screen: base members and ReadDeviceUtils, no presenter.
   */
  private QuadaRexResultActivity injectQuadaRexResultActivity(
      QuadaRexResultActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(instance, loadindDialog());
    BaseActivity_MembersInjector.injectContext(instance, getActivityContext());
    BaseActivity_MembersInjector.injectAppContext(instance, getContext());
    BaseActivity_MembersInjector.injectDialog(instance, dialog());
    BaseActivity_MembersInjector.injectAlrelioPref(instance, getAlrelioPref());
    BaseActivity_MembersInjector.injectGlide(instance, getGlide());
    instance.readDeviceUtils = getReadDeviceUtils();
    return instance;
  }

  private QuadaRexDetectionActivity injectQuadaRexDetectionActivity(
      QuadaRexDetectionActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(instance, loadindDialog());
    BaseActivity_MembersInjector.injectContext(instance, getActivityContext());
    BaseActivity_MembersInjector.injectAppContext(instance, getContext());
    BaseActivity_MembersInjector.injectDialog(instance, dialog());
    BaseActivity_MembersInjector.injectAlrelioPref(instance, getAlrelioPref());
    BaseActivity_MembersInjector.injectGlide(instance, getGlide());
    // Scoped like the others, so a second detection activity receives the presenter created for
    // the first.
    instance.presenter = quadaRexPresenterProvider.get();
    instance.readDeviceUtils = getReadDeviceUtils();
    return instance;
  }

  private QuadaRexVideoCaptureActivity injectQuadaRexVideoCaptureActivity(
      QuadaRexVideoCaptureActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(instance, loadindDialog());
    BaseActivity_MembersInjector.injectContext(instance, getActivityContext());
    BaseActivity_MembersInjector.injectAppContext(instance, getContext());
    BaseActivity_MembersInjector.injectDialog(instance, dialog());
    BaseActivity_MembersInjector.injectAlrelioPref(instance, getAlrelioPref());
    BaseActivity_MembersInjector.injectGlide(instance, getGlide());
    // Built once per injector; a later capture activity gets the same presenter object.
    instance.presenter = provideQuadaRexVideoIntroPresenterProvider.get();
    instance.readDeviceUtils = getReadDeviceUtils();
    return instance;
  }

  /**
   * Adapts the component's scheduler lookup to Provider so presenter providers can fetch it
   * lazily; no caching, and a null result throws NullPointerException.
   */
  public static final class SchedulerProviderSource implements Provider<SchedulerProvider> {
    public final BaseActivityComponent component;

    public SchedulerProviderSource(BaseActivityComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNullFromComponent(component.getSchedulerProvider());
    }
  }

  /**
   * Same adapter pattern, for the repository the presenters use.
   */
  public static final class RemoteDataSourceProvider implements Provider<VelsaRenRepository> {
    public final BaseActivityComponent component;

    public RemoteDataSourceProvider(BaseActivityComponent component) {
      this.component = component;
    }

    @Override
    public VelsaRenRepository get() {
      return Preconditions.checkNotNullFromComponent(component.getRemoteDataSource());
    }
  }

  /**
   * Same adapter pattern, for the shared preferences object.
   */
  public static final class AlrelioPrefProvider implements Provider<AlrelioPref> {
    public final BaseActivityComponent component;

    public AlrelioPrefProvider(BaseActivityComponent component) {
      this.component = component;
    }

    @Override
    public AlrelioPref get() {
      return Preconditions.checkNotNullFromComponent(component.getAlrelioPref());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final BaseActivityComponent component;

    public ContextProvider(BaseActivityComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      // Uses getContext(), not activityContext(), so presenters built here receive the object
      // injected elsewhere as the app context.
      return Preconditions.checkNotNullFromComponent(component.getContext());
    }
  }
}
