/*
 * Maps Android layout resource ids to binding classes that wrap already-inflated views, as an
 * androidx DataBinderMapper. A static SparseIntArray turns each LayoutIds value into a private
 * ordinal from 1 to 27. getDataBinder switches on that ordinal, checks the root view's tag string
 * and constructs the matching binding. getLayoutId runs in the other direction, from tag string to
 * LayoutIds value, through the InnerLayoutIdLookup map, and convertBrIdToString reads the
 * one-entry BrIdMap. All tables are filled in static initializers, so no call order is needed, and
 * an unknown layout id or tag yields null or 0 rather than an exception.
 */
package alrelio.consumer.mirrortestsdk;

import app.databinding.CameraScreenBinding;
import app.databinding.CameraPreviewBinding;
import app.databinding.CameraOverlayBinding;
import app.databinding.DeviceCameraBinding;
import app.databinding.ListScreenBinding;
import app.databinding.ActivityTwoDeviceResultBindingImpl;
import app.databinding.ActivityTwoDeviceVideoCaptureBindingImpl;
import app.databinding.ActivityTwoDeviceVideoIntroBindingImpl;
import app.databinding.VideoPlayerBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.ServActivityDiagnosisSelectionBindingImpl;
import app.databinding.ServActivityViewImageBindingImpl;
import app.databinding.ToolbarScreenBinding;
import app.databinding.ServErrorItemBindingImpl;
import app.databinding.ServFragmentImagesBindingImpl;
import app.databinding.ServFragmentScreenDiagnosisResultBindingImpl;
import app.databinding.ServFragmentUploadProgressBindingImpl;
import app.databinding.ServFragmentVideoBindingImpl;
import app.databinding.ServItemDisplayDeviceSidesBindingImpl;
import app.databinding.ServItemIntroBindingImpl;
import app.databinding.ServItemTwoDeviceInstructionBindingImpl;
import app.databinding.ServItemTwoDeviceVideoInstructionBindingImpl;
import app.databinding.ImageOnlyItemBinding;
import app.databinding.ServScreenDiagnosisErrorDialogBinding;
import app.databinding.ServVisualGuideBinding;
import app.databinding.QuadaRexToolbarBinding;
import app.databinding.TwoDeviceToolbarV2BindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.LayoutIds;
import app.res.MessageFormatter;

/**
 * Each layout handled here appears in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. A layout added to only some of them goes unresolved, returning null or 0,
 * or is rejected with an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Ordinals run 1 through 27 with no gaps and none at 0. Zero is kept free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout this
   * class does not handle.
   */
  private static final int LAYOUT_ACTIVITYBACKPANELDIAGNOSIS = 1;

  private static final int LAYOUT_ACTIVITYCAMERACAPTURE = 2;

  private static final int LAYOUT_ACTIVITYCRACKDCAMERAX = 3;

  private static final int LAYOUT_ACTIVITYTWODEVICEDETECTION = 4;

  private static final int LAYOUT_ACTIVITYTWODEVICEINTRO = 5;

  private static final int LAYOUT_ACTIVITYTWODEVICERESULT = 6;

  private static final int LAYOUT_ACTIVITYTWODEVICEVIDEOCAPTURE = 7;

  private static final int LAYOUT_ACTIVITYTWODEVICEVIDEOINTRO = 8;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 9;

  private static final int LAYOUT_SERVACTIVITYCRACKSCREENINTRO = 10;

  private static final int LAYOUT_SERVACTIVITYDIAGNOSISSELECTION = 11;

  private static final int LAYOUT_SERVACTIVITYVIEWIMAGE = 12;

  private static final int LAYOUT_SERVBASELAYOUT = 13;

  private static final int LAYOUT_SERVERRORITEM = 14;

  private static final int LAYOUT_SERVFRAGMENTIMAGES = 15;

  private static final int LAYOUT_SERVFRAGMENTSCREENDIAGNOSISRESULT = 16;

  private static final int LAYOUT_SERVFRAGMENTUPLOADPROGRESS = 17;

  private static final int LAYOUT_SERVFRAGMENTVIDEO = 18;

  private static final int LAYOUT_SERVITEMDISPLAYDEVICESIDES = 19;

  private static final int LAYOUT_SERVITEMINTRO = 20;

  private static final int LAYOUT_SERVITEMTWODEVICEINSTRUCTION = 21;

  private static final int LAYOUT_SERVITEMTWODEVICEVIDEOINSTRUCTION = 22;

  private static final int LAYOUT_SERVLAYOUTTURNILLUSTRATION = 23;

  private static final int LAYOUT_SERVSCREENDIAGNOSISERRORDIALOG = 24;

  private static final int LAYOUT_SERVVISUALGUIDE = 25;

  private static final int LAYOUT_TWODEVICETOOLBAR = 26;

  private static final int LAYOUT_TWODEVICETOOLBARV2 = 27;

  /**
   * Keyed by the layout resource id and valued by the private ordinal. The initial capacity of 27
   * matches the puts below; more entries would only make the array grow. If two LayoutIds values
   * were equal, the later put would overwrite the earlier ordinal and that layout would dispatch
   * to the wrong case.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Runs once when the class is initialized, before any method can read the table. The order of
    // the puts does not affect lookups, because SparseIntArray keeps its keys sorted itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_back_panel_diagnosis, LAYOUT_ACTIVITYBACKPANELDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_camera_capture, LAYOUT_ACTIVITYCAMERACAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_crackd_camera_x, LAYOUT_ACTIVITYCRACKDCAMERAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_two_device_detection, LAYOUT_ACTIVITYTWODEVICEDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_two_device_intro, LAYOUT_ACTIVITYTWODEVICEINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_two_device_result, LAYOUT_ACTIVITYTWODEVICERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_two_device_video_capture, LAYOUT_ACTIVITYTWODEVICEVIDEOCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_two_device_video_intro, LAYOUT_ACTIVITYTWODEVICEVIDEOINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_activity_crack_screen_intro, LAYOUT_SERVACTIVITYCRACKSCREENINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_activity_diagnosis_selection, LAYOUT_SERVACTIVITYDIAGNOSISSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_activity_view_image, LAYOUT_SERVACTIVITYVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_base_layout, LAYOUT_SERVBASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_error_item, LAYOUT_SERVERRORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_fragment_images, LAYOUT_SERVFRAGMENTIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_fragment_screen_diagnosis_result, LAYOUT_SERVFRAGMENTSCREENDIAGNOSISRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_fragment_upload_progress, LAYOUT_SERVFRAGMENTUPLOADPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_fragment_video, LAYOUT_SERVFRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_item_display_device_sides, LAYOUT_SERVITEMDISPLAYDEVICESIDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_item_intro, LAYOUT_SERVITEMINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_item_two_device_instruction, LAYOUT_SERVITEMTWODEVICEINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_item_two_device_video_instruction, LAYOUT_SERVITEMTWODEVICEVIDEOINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_layout_turn_illustration, LAYOUT_SERVLAYOUTTURNILLUSTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_screen_diagnosis_error_dialog, LAYOUT_SERVSCREENDIAGNOSISERRORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_visual_guide, LAYOUT_SERVVISUALGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.two_device_toolbar, LAYOUT_TWODEVICETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.two_device_toolbar_v2, LAYOUT_TWODEVICETOOLBARV2);
  }

  /**
   * Returns two further mappers, one from the androidx base adapters and one from
   * alrelio.base.sdk, built fresh on every call. Layouts and BR ids not listed in this class can
   * be served by those mappers rather than here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new alrelio.base.sdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Only id 0 is registered in BrIdMap, so 0 gives "_all" and every other id gives null, since
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdMap.namesById.get(localId);
  }

  /**
   * Converts the layout resource id to its private ordinal, then checks the root view's tag before
   * building the binding. For example, with layoutId equal to LayoutIds.serv_item_intro the lookup
   * gives 20, the tag must equal "layout/serv_item_intro_0", and a ServItemIntroBindingImpl
   * wrapping that view is returned. An id missing from the table maps to 0 and falls through to
   * null without reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be handled here, so views of other layouts
      // never need a tag. For every handled layout, a null tag fails with a RuntimeException
      // before any per-layout comparison.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. The literal is the receiver of equals, so a tag
      // that is not a String, or that is spelled differently, never matches and reaches the
      // IllegalArgumentException; its message includes the received tag. Every case either returns
      // or throws, so no case falls into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBACKPANELDIAGNOSIS: {
          if ("layout/activity_back_panel_diagnosis_0".equals(tag)) {
            // The class built for a case need not share the layout's name; here
            // activity_back_panel_diagnosis yields CameraScreenBinding. This switch, not the
            // naming, decides which class wraps the view, so renaming a binding class means
            // changing its case.
            return new CameraScreenBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_back_panel_diagnosis is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYCAMERACAPTURE: {
          if ("layout/activity_camera_capture_0".equals(tag)) {
            return new CameraPreviewBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_camera_capture is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYCRACKDCAMERAX: {
          if ("layout/activity_crackd_camera_x_0".equals(tag)) {
            return new CameraOverlayBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_crackd_camera_x is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTWODEVICEDETECTION: {
          if ("layout/activity_two_device_detection_0".equals(tag)) {
            return new DeviceCameraBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_two_device_detection is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTWODEVICEINTRO: {
          if ("layout/activity_two_device_intro_0".equals(tag)) {
            return new ListScreenBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_two_device_intro is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTWODEVICERESULT: {
          if ("layout/activity_two_device_result_0".equals(tag)) {
            return new ActivityTwoDeviceResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_two_device_result is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTWODEVICEVIDEOCAPTURE: {
          if ("layout/activity_two_device_video_capture_0".equals(tag)) {
            return new ActivityTwoDeviceVideoCaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_two_device_video_capture is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTWODEVICEVIDEOINTRO: {
          if ("layout/activity_two_device_video_intro_0".equals(tag)) {
            return new ActivityTwoDeviceVideoIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_two_device_video_intro is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new VideoPlayerBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_video_player is invalid. Received: ", tag));
        }
        case  LAYOUT_SERVACTIVITYCRACKSCREENINTRO: {
          if ("layout/serv_activity_crack_screen_intro_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for serv_activity_crack_screen_intro is invalid. Received: ", tag));
        }
        case  LAYOUT_SERVACTIVITYDIAGNOSISSELECTION: {
          if ("layout/serv_activity_diagnosis_selection_0".equals(tag)) {
            return new ServActivityDiagnosisSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for serv_activity_diagnosis_selection is invalid. Received: ", tag));
        }
        case  LAYOUT_SERVACTIVITYVIEWIMAGE: {
          if ("layout/serv_activity_view_image_0".equals(tag)) {
            return new ServActivityViewImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for serv_activity_view_image is invalid. Received: ", tag));
        }
        case  LAYOUT_SERVBASELAYOUT: {
          if ("layout/serv_base_layout_0".equals(tag)) {
            return new ToolbarScreenBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for serv_base_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_SERVERRORITEM: {
          if ("layout/serv_error_item_0".equals(tag)) {
            return new ServErrorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for serv_error_item is invalid. Received: ", tag));
        }
        case  LAYOUT_SERVFRAGMENTIMAGES: {
          if ("layout/serv_fragment_images_0".equals(tag)) {
            return new ServFragmentImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for serv_fragment_images is invalid. Received: ", tag));
        }
        case  LAYOUT_SERVFRAGMENTSCREENDIAGNOSISRESULT: {
          if ("layout/serv_fragment_screen_diagnosis_result_0".equals(tag)) {
            return new ServFragmentScreenDiagnosisResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for serv_fragment_screen_diagnosis_result is invalid. Received: ", tag));
        }
        case  LAYOUT_SERVFRAGMENTUPLOADPROGRESS: {
          if ("layout/serv_fragment_upload_progress_0".equals(tag)) {
            return new ServFragmentUploadProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for serv_fragment_upload_progress is invalid. Received: ", tag));
        }
        case  LAYOUT_SERVFRAGMENTVIDEO: {
          if ("layout/serv_fragment_video_0".equals(tag)) {
            return new ServFragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for serv_fragment_video is invalid. Received: ", tag));
        }
        case  LAYOUT_SERVITEMDISPLAYDEVICESIDES: {
          if ("layout/serv_item_display_device_sides_0".equals(tag)) {
            return new ServItemDisplayDeviceSidesBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for serv_item_display_device_sides is invalid. Received: ", tag));
        }
        case  LAYOUT_SERVITEMINTRO: {
          if ("layout/serv_item_intro_0".equals(tag)) {
            return new ServItemIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for serv_item_intro is invalid. Received: ", tag));
        }
        case  LAYOUT_SERVITEMTWODEVICEINSTRUCTION: {
          if ("layout/serv_item_two_device_instruction_0".equals(tag)) {
            return new ServItemTwoDeviceInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for serv_item_two_device_instruction is invalid. Received: ", tag));
        }
        case  LAYOUT_SERVITEMTWODEVICEVIDEOINSTRUCTION: {
          if ("layout/serv_item_two_device_video_instruction_0".equals(tag)) {
            return new ServItemTwoDeviceVideoInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for serv_item_two_device_video_instruction is invalid. Received: ", tag));
        }
        case  LAYOUT_SERVLAYOUTTURNILLUSTRATION: {
          if ("layout/serv_layout_turn_illustration_0".equals(tag)) {
            return new ImageOnlyItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for serv_layout_turn_illustration is invalid. Received: ", tag));
        }
        case  LAYOUT_SERVSCREENDIAGNOSISERRORDIALOG: {
          if ("layout/serv_screen_diagnosis_error_dialog_0".equals(tag)) {
            return new ServScreenDiagnosisErrorDialogBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for serv_screen_diagnosis_error_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_SERVVISUALGUIDE: {
          if ("layout/serv_visual_guide_0".equals(tag)) {
            return new ServVisualGuideBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for serv_visual_guide is invalid. Received: ", tag));
        }
        case  LAYOUT_TWODEVICETOOLBAR: {
          if ("layout/two_device_toolbar_0".equals(tag)) {
            return new QuadaRexToolbarBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for two_device_toolbar is invalid. Received: ", tag));
        }
        // Ordinal 27 is the highest. A new layout would take 28 and need a case here, as well as
        // its constant, its lookup put and its tag entry.
        case  LAYOUT_TWODEVICETOOLBARV2: {
          if ("layout/two_device_toolbar_v2_0".equals(tag)) {
            return new TwoDeviceToolbarV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for two_device_toolbar_v2 is invalid. Received: ", tag));
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when its ordinal has no
    // case. Null tells the caller that this mapper produced no binding.
    return null;
  }

  /**
   * Resolves a view tag string back to its layout resource id through InnerLayoutIdLookup. For
   * "layout/two_device_toolbar_v2_0" it returns LayoutIds.two_device_toolbar_v2. A null tag, or a
   * string that is not in the map, returns 0, the same value this class uses for "unknown"
   * elsewhere.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Assigning a null Integer directly to the int return would throw NullPointerException on
    // unboxing, so a miss is turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a binding that spans several root views. A null or empty array returns null at
   * once. For a handled layout id only the first view's tag is checked, and a RuntimeException is
   * thrown when it is null. No branch constructs a binding, so every path that does not throw ends
   * in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Reading view[0] depends on the length check above; without it an empty array would raise
      // ArrayIndexOutOfBoundsException.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holds the BR id-to-name table read by convertBrIdToString. Capacity 1 matches its single
   * entry, which maps 0 to "_all". As a nested class, its table is built the first time namesById
   * is accessed, not when the outer class is initialized.
   */
  public static final class BrIdMap {
    public static final SparseArray<String> namesById = new SparseArray<String>(1);
    static {
      namesById.put(0, "_all");
    }
  }

  /**
   * Reverses INTERNAL_LAYOUT_ID_LOOKUP at the tag level. Each key is the exact tag string that the
   * matching switch case in getDataBinder accepts, and each value is the resource id that the
   * SparseIntArray maps to that case's ordinal. getLayoutId and getDataBinder agree only while
   * these strings match the case literals character for character. The map is filled the first
   * time getLayoutId reads sKeys.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * The capacity is 27 for 27 keys, but with HashMap's default load factor of 0.75 a table of 32
     * buckets holds only 24 entries before resizing. It therefore grows once to 64 while the
     * static block runs, which costs time but does not change results.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);
    static {
      sKeys.put("layout/activity_back_panel_diagnosis_0", LayoutIds.activity_back_panel_diagnosis);
      sKeys.put("layout/activity_camera_capture_0", LayoutIds.activity_camera_capture);
      sKeys.put("layout/activity_crackd_camera_x_0", LayoutIds.activity_crackd_camera_x);
      sKeys.put("layout/activity_two_device_detection_0", LayoutIds.activity_two_device_detection);
      sKeys.put("layout/activity_two_device_intro_0", LayoutIds.activity_two_device_intro);
      sKeys.put("layout/activity_two_device_result_0", LayoutIds.activity_two_device_result);
      sKeys.put("layout/activity_two_device_video_capture_0", LayoutIds.activity_two_device_video_capture);
      sKeys.put("layout/activity_two_device_video_intro_0", LayoutIds.activity_two_device_video_intro);
      sKeys.put("layout/activity_video_player_0", LayoutIds.activity_video_player);
      sKeys.put("layout/serv_activity_crack_screen_intro_0", LayoutIds.serv_activity_crack_screen_intro);
      sKeys.put("layout/serv_activity_diagnosis_selection_0", LayoutIds.serv_activity_diagnosis_selection);
      sKeys.put("layout/serv_activity_view_image_0", LayoutIds.serv_activity_view_image);
      sKeys.put("layout/serv_base_layout_0", LayoutIds.serv_base_layout);
      sKeys.put("layout/serv_error_item_0", LayoutIds.serv_error_item);
      sKeys.put("layout/serv_fragment_images_0", LayoutIds.serv_fragment_images);
      sKeys.put("layout/serv_fragment_screen_diagnosis_result_0", LayoutIds.serv_fragment_screen_diagnosis_result);
      sKeys.put("layout/serv_fragment_upload_progress_0", LayoutIds.serv_fragment_upload_progress);
      sKeys.put("layout/serv_fragment_video_0", LayoutIds.serv_fragment_video);
      sKeys.put("layout/serv_item_display_device_sides_0", LayoutIds.serv_item_display_device_sides);
      sKeys.put("layout/serv_item_intro_0", LayoutIds.serv_item_intro);
      sKeys.put("layout/serv_item_two_device_instruction_0", LayoutIds.serv_item_two_device_instruction);
      sKeys.put("layout/serv_item_two_device_video_instruction_0", LayoutIds.serv_item_two_device_video_instruction);
      sKeys.put("layout/serv_layout_turn_illustration_0", LayoutIds.serv_layout_turn_illustration);
      sKeys.put("layout/serv_screen_diagnosis_error_dialog_0", LayoutIds.serv_screen_diagnosis_error_dialog);
      sKeys.put("layout/serv_visual_guide_0", LayoutIds.serv_visual_guide);
      sKeys.put("layout/two_device_toolbar_0", LayoutIds.two_device_toolbar);
      sKeys.put("layout/two_device_toolbar_v2_0", LayoutIds.two_device_toolbar_v2);
    }
  }
}
