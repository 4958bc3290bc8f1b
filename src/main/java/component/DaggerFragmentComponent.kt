package component

import app.di3.ActivityComponent
import app.di3.ViewModule
import app.di6.DaggerActivityComponent
import dagger.internal.Preconditions

/**
 * A fragment's component: the host screen's component with the fragment's own view, so the
 * fragment's presenter reports to the fragment.
 */
object DaggerFragmentComponent {
    @JvmStatic
    fun builder(): Builder = Builder()

    class Builder internal constructor() {
        private var activityComponent: ActivityComponent? = null
        private var activityModule: ViewModule? = null

        fun activityComponent(activityComponent: ActivityComponent): Builder {
            this.activityComponent = Preconditions.checkNotNull(activityComponent)
            return this
        }

        fun activityModule(activityModule: ViewModule): Builder {
            this.activityModule = Preconditions.checkNotNull(activityModule)
            return this
        }

        fun build(): app.di6.ActivityComponent {
            Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent::class.java)
            Preconditions.checkBuilderRequirement(activityModule, ViewModule::class.java)
            return DaggerActivityComponent(activityComponent!!, activityModule!!)
        }
    }
}
