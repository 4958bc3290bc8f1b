/*
 * Starts the customer search screen in GSX display-order mode, passing a string resource as a
 * label and adding FLAG_ACTIVITY_NEW_TASK. It then sets the activity transition.
 */
package app.device.checks

import android.content.Intent
import app.api.ResponseListener
import app.constants.CustomerSearchMode
import app.di3.BaseActivity2 as BaseActivity
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import com.alrelio.threesixty.R
import com.alrelio.threesixty.raiseRequest.createnewrequest.FindCustomerByMobileActivity

class CustomerLookupAction(context: RequestContext?) : BaseUseCase(context) {

    override fun execute(data: HashMap<String, Any>?, activity: BaseActivity?, responseListener: ResponseListener?) {
        // The map's contents are never read; it only has to be non-null. A missing or finishing
        // activity also ends the call silently.
        if(activity == null || activity.isFinishing || data == null) {
            return
        }
        activity.startActivity(FindCustomerByMobileActivity.createIntent(activity,
                activity.getString(R.string.gsx_display_order_id),
                CustomerSearchMode.GSX_DISPLAY_ORDER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        activity.overridePendingTransition(2130772033, R.anim.activity_out)
    }
}
