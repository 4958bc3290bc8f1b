package partlist

import base.BaseView2
import com.alrelio.threesixty.data.models.PartDetails

/**
 * The screen that lists the parts a request can use.
 */
interface AddPartView : BaseView2 {
    fun showParts(parts: List<PartDetails>)
}
