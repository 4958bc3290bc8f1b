package mvp;

import base.BaseView2;

import com.alrelio.threesixty.data.models.mmx.Consignment;
import com.alrelio.threesixty.data.models.mmx.DeliveryChallanResponse;
import com.alrelio.threesixty.data.models.mmx.DeliveryMode;
import com.alrelio.threesixty.data.models.mmx.Job;

import java.util.List;

/**
 * What JobListPresenter reports back to the MMX job list screen.
 */
public interface JobListView extends BaseView2 {
    void showLoading(String message);

    void setJobs(List<Job> jobs);

    void setDeliveryModes(List<DeliveryMode> deliveryModes);

    void showDispatchNote(DeliveryChallanResponse response);

    void showUpdateError(String message);

    void showConsignmentDialog(Consignment consignment);

    void closeOnUpdate();
}
