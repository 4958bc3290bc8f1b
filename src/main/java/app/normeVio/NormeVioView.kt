package app.normeVio

import base.BaseView2

/**
 * Marker type that NormeVioPresenter casts its BaseView2 to when it is built.
 */
interface NormeVioView : BaseView2
