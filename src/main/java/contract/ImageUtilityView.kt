package contract

import base.BaseView2

/**
 * The full-screen image viewer driven by ImagePresenter; it needs only the base view's calls.
 */
interface ImageUtilityView : BaseView2
