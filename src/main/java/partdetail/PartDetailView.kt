package partdetail

import base.BaseView2

/**
 * The screen where a chosen part gets its source and condition.
 */
interface PartDetailView : BaseView2 {
    fun onDetailSaved()
}
