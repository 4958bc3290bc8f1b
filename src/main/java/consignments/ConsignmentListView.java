/*
 * View contract for screens that are handed a list of Consignment objects to show.
 */
package consignments;

import base.BaseView2;
import com.alrelio.threesixty.data.models.mmx.Consignment;

import java.util.List;

public interface ConsignmentListView extends BaseView2 {
    void showConsignments(List<Consignment> consignmentList);
}
