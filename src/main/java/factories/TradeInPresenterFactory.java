/*
 * Builds TradeInPresenter objects in the form of a dependency-injection factory. It holds four
 * Providers, for the repository, the scheduler provider, the view and the Context. Each get call
 * pulls one value from every provider and passes them to newInstance, which constructs a new
 * presenter. create is a static shortcut for the constructor, and newInstance can also be called
 * directly with dependencies that are already resolved.
 */
package factories;

import android.content.Context;

import javax.inject.Provider;

import scheduler.SchedulerProvider;
import app.tradein.repository.AlrelioRepository;
import base.BaseView2;
public final class TradeInPresenterFactory implements Provider<TradeInPresenter> {
    private final Provider<AlrelioRepository> repositoryProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<BaseView2> viewProvider;
    private final Provider<Context> contextProvider;

    public TradeInPresenterFactory(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;

    }

    public static TradeInPresenterFactory create(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
        return new TradeInPresenterFactory(repositoryProvider, schedulerProviderProvider, viewProvider, contextProvider);
    }

    /**
     * Argument order matches the TradeInPresenter constructor: repository, scheduler provider,
     * view, then context.
     */
    public static TradeInPresenter newInstance(AlrelioRepository tradeInRepository, SchedulerProvider schedulerProvider, BaseView2 baseView2, Context context) {
        return new TradeInPresenter(tradeInRepository, schedulerProvider, baseView2, context);
    }

    @Override
    public TradeInPresenter get() {
        // Every call resolves all four providers again and builds a new presenter, so no presenter
        // is cached here. Whether the dependencies are shared between presenters depends only on
        // the providers that were passed in.
        return TradeInPresenterFactory.newInstance(repositoryProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get());
    }
}
