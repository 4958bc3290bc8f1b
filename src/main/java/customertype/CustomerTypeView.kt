package customertype

import base.BaseView2

/**
 * The customer type screen; it adds nothing to BaseView2.
 */
interface CustomerTypeView : BaseView2
