package contract

import base.BaseView2

/**
 * The full-screen image viewer driven by ImagePresenter: the base view's calls, and the close
 * once its image is deleted.
 */
interface ImageUtilityView : BaseView2 {
    fun onImageDeleted()
}
