package app.search

import android.content.Context
import app.tradein.repository.AlrelioRepository

/**
 * Adds nothing to the base presenter; it only fixes the constructor order the base expects.
 */
abstract class BaseAlrelioPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: app.SchedulerProvider,
    baseView: app.ui._BaseView,
    context: Context
) : app.ui._BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
