package factories;

import android.content.Context;

import javax.inject.Provider;

import scheduler.SchedulerProvider;
import app.tradein.repository.AlrelioRepository;
import base.BaseView2;
/**
 * Builds a new TradeInPresenter on every get(), asking each provider for its dependency at that
 * moment.
 */
public final class TradeInPresenterFactory implements Provider<TradeInPresenter> {
    private final Provider<AlrelioRepository> storeProvider;
    private final Provider<SchedulerProvider> prefsProvider;
    private final Provider<BaseView2> clientProvider;
    private final Provider<Context> contextProvider;

    /**
     * Field names differ from the types they supply. Assignment follows the order repository,
     * scheduler, view, context.
     */
    public TradeInPresenterFactory(Provider<AlrelioRepository> storeProvider, Provider<SchedulerProvider> prefsProvider, Provider<BaseView2> clientProvider, Provider<Context> contextProvider) {
        this.storeProvider = storeProvider;
        this.prefsProvider = prefsProvider;
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;

    }

    public static TradeInPresenterFactory create(Provider<AlrelioRepository> storeProvider, Provider<SchedulerProvider> prefsProvider, Provider<BaseView2> clientProvider, Provider<Context> contextProvider) {
        return new TradeInPresenterFactory(storeProvider, prefsProvider, clientProvider, contextProvider);
    }

    /**
     * Arguments must stay in the TradeInPresenter constructor's order: repository, scheduler
     * provider, view, context.
     */
    public static TradeInPresenter newInstance(AlrelioRepository tradeInRepository, SchedulerProvider schedulerProvider, BaseView2 baseView2, Context context) {
        return new TradeInPresenter(tradeInRepository, schedulerProvider, baseView2, context);
    }

    @Override
    public TradeInPresenter get() {
        return TradeInPresenterFactory.newInstance(storeProvider.get(), prefsProvider.get(), clientProvider.get(), contextProvider.get());
    }
}
