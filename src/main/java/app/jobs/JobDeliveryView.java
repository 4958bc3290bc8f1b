/*
 * View contract for job delivery screens: callbacks to show a job, its delivery challan and the
 * available delivery modes, plus separate toggles for the progress and refreshing indicators.
 */
package app.jobs;

import base.BaseView2;
import com.alrelio.threesixty.data.models.mmx.DeliveryChallanResponse;
import com.alrelio.threesixty.data.models.mmx.DeliveryMode;
import com.alrelio.threesixty.data.models.mmx.Job;

import java.util.List;

public interface JobDeliveryView extends BaseView2 {

    void showJob(Job job);

    void showDeliveryChallan(DeliveryChallanResponse deliveryChallan);

    void showProgress();

    void hideProgress();

    void showDeliveryModes(List<DeliveryMode> deliveryModes);

    void showRefreshing();

    void hideRefreshing();
}
