/*
 * Dagger members injector that fills BaseFragment's injected fields. It keeps one provider per
 * field. injectMembers asks each provider for a value and hands it to a static per-field setter
 * that assigns the fragment field directly. The two create factories differ only in provider type:
 * the second adapts javax.inject providers before building the injector.
 */
package alrelio.base.sdk.base.fragment;

import dagger.MembersInjector;

import dagger.internal.Provider;
import dagger.internal.Providers;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;

import alrelio.base.sdk.android.BaseDependencyInjectorComponent;
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBaseActivityContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkLoadingDialog;
import alrelio.base.sdk.data.AlrelioPref;

public final class BaseFragment_MembersInjector<B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding>
		implements MembersInjector<BaseFragment<B, D, C>> {
	/**
	 * Supplies the activity-scoped Context; appContextProvider supplies the application one, and
	 * the qualifiers on the setters keep the two apart.
	 */
	private final Provider<Context> contextProvider;

	private final Provider<Context> appContextProvider;

	private final Provider<AppCompatActivity> activityProvider;

	private final Provider<Dialog> loadingDialogProvider;

	private final Provider<AlrelioPref> alrelioPrefProvider;

	private final Provider<RequestManager> glideProvider;

	/**
	 * Only stores the providers; nothing is resolved until injectMembers runs, and each call asks
	 * every provider again.
	 */
	public BaseFragment_MembersInjector(
			Provider<Context> contextProvider,
			Provider<Context> appContextProvider,
			Provider<AppCompatActivity> activityProvider,
			Provider<Dialog> loadingDialogProvider,
			Provider<AlrelioPref> alrelioPrefProvider,
			Provider<RequestManager> glideProvider) {
		this.contextProvider = contextProvider;
		this.appContextProvider = appContextProvider;
		this.activityProvider = activityProvider;
		this.loadingDialogProvider = loadingDialogProvider;
		this.alrelioPrefProvider = alrelioPrefProvider;
		this.glideProvider = glideProvider;
	}

	/**
	 * Type parameters are inferred at the call site; the argument order must match the
	 * constructor's.
	 */
	public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> MembersInjector<BaseFragment<B, D, C>> create(
			Provider<Context> contextProvider,
			Provider<Context> appContextProvider,
			Provider<AppCompatActivity> activityProvider,
			Provider<Dialog> loadingDialogProvider,
			Provider<AlrelioPref> alrelioPrefProvider,
			Provider<RequestManager> glideProvider) {
		return new BaseFragment_MembersInjector<B, D, C>(
				contextProvider, appContextProvider, activityProvider, loadingDialogProvider, alrelioPrefProvider, glideProvider);
	}

	/**
	 * Overload for providers of the other javax.inject.Provider type; each one is adapted with
	 * Providers.asDaggerProvider before use.
	 */
	public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> MembersInjector<BaseFragment<B, D, C>> create(
			javax.inject.Provider<Context> contextProvider,
			javax.inject.Provider<Context> appContextProvider,
			javax.inject.Provider<AppCompatActivity> activityProvider,
			javax.inject.Provider<Dialog> loadingDialogProvider,
			javax.inject.Provider<AlrelioPref> alrelioPrefProvider,
			javax.inject.Provider<RequestManager> glideProvider) {
		// Wraps each provider with Providers.asDaggerProvider, keeping the same order as the
		// constructor.
		return new BaseFragment_MembersInjector<B, D, C>(
				Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(appContextProvider),
				Providers.asDaggerProvider(activityProvider), Providers.asDaggerProvider(loadingDialogProvider),
				Providers.asDaggerProvider(alrelioPrefProvider), Providers.asDaggerProvider(glideProvider));
	}

	@Override
	public void injectMembers(BaseFragment<B, D, C> instance) {
		// Fields are set one at a time in this order; if a provider throws, the fields after it
		// stay unset.
		injectContext(instance, contextProvider.get());
		injectAppContext(instance, appContextProvider.get());
		injectActivity(instance, activityProvider.get());
		injectLoadingDialog(instance, loadingDialogProvider.get());
		injectAlrelioPref(instance, alrelioPrefProvider.get());
		injectGlide(instance, glideProvider.get());
	}

	/**
	 * Each setter is static, so it can fill one field of an existing fragment without the other
	 * providers.
	 */
	@BaseSdkBaseActivityContext
	public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectContext(
			BaseFragment<B, D, C> instance, Context context) {
		instance.context = context;
	}

	@BaseSdkApplicationContext
	public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectAppContext(
			BaseFragment<B, D, C> instance, Context appContext) {
		instance.appContext = appContext;
	}

	public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectActivity(
			BaseFragment<B, D, C> instance, AppCompatActivity activity) {
		// Sets the host activity field that subclasses such as BaseLocationFragment pass to
		// permission checks.
		instance.activity = activity;
	}

	@BaseSdkLoadingDialog
	public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectLoadingDialog(
			BaseFragment<B, D, C> instance, Dialog loadingDialog) {
		// The dialog that BaseFragment's showLoadingDialog and dismissLoadingDialog operate on.
		instance.loadingDialog = loadingDialog;
	}

	public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectAlrelioPref(
			BaseFragment<B, D, C> instance, AlrelioPref alrelioPref) {
		instance.alrelioPref = alrelioPref;
	}

	public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectGlide(
			BaseFragment<B, D, C> instance, RequestManager glide) {
		// Sets the image-loading request manager that subclasses load images with.
		instance.glide = glide;
	}
}
