package diagnosis;

import mvp.BaseView2;

import android.content.Context;

import app.tradein.repository.AlrelioRepository;
import schedulers.SchedulerProvider2;

/**
 * Despite its name, this factory builds MriDiagnosisPresenter.
 */
public final class ListPresenterFactory implements Qb.c_2{
    private final Qb.c_2<AlrelioRepository> repository;
    private final Qb.c_2<SchedulerProvider2> schedulerProvider;
    private final Qb.c_2<BaseView2> view;
    private final Qb.c_2<Context> context;

    public ListPresenterFactory(
            Qb.c_2<AlrelioRepository> repository, Qb.c_2<SchedulerProvider2> schedulerProvider, Qb.c_2<BaseView2> view, Qb.c_2<Context> context) {
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
        this.view = view;
        this.context = context;
    }

    public static ListPresenterFactory create(
            Qb.c_2<AlrelioRepository> repository,
            Qb.c_2<SchedulerProvider2> schedulerProvider,
            Qb.c_2<BaseView2> view,
            Qb.c_2<Context> context) {
        return new ListPresenterFactory(repository, schedulerProvider, view, context);
    }

    /**
     * Each call creates a new presenter; nothing is cached here.
     */
    public static MriDiagnosisPresenter newInstance(
            AlrelioRepository repository, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
        return new MriDiagnosisPresenter(repository, schedulerProvider, view, context);
    }
    @Override
    public MriDiagnosisPresenter get() {
        // Each provider is resolved on every call, so each call returns a new presenter.
        return newInstance(repository.get(), schedulerProvider.get(), view.get(), context.get());
    }
}
