package tracking;

import com.alrelio.threesixty.data.models.mmx.TrackAndTrace;

import java.util.ArrayList;

import base.BaseView2;

/**
 * The track screen: shows a job's track-and-trace entries.
 */
public interface ServifyView extends BaseView2 {

    void showTraces(ArrayList<TrackAndTrace> traces);
}
