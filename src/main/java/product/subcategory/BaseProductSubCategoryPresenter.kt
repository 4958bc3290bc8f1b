/*
 * Abstract base for the subcategory presenter; it adds nothing and passes repository, scheduler,
 * view and context straight to BasePresenter.
 */
package product.subcategory

import base.BasePresenter
import base.BaseView2

import android.content.Context

import app.tradein.repository.AlrelioRepository

import scheduler.SchedulerProvider

abstract class BaseProductSubCategoryPresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView2, context: Context) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
