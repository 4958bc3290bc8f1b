/*
 * Connects this module's data-binding layouts to their generated binding classes at runtime. A
 * static table turns each layout resource id into a small internal code, and getDataBinder uses
 * that code to pick the binding class, after checking the view's tag. The nested lookup classes
 * support the reverse mappings: layoutIds maps a root tag string back to a layout resource id, and
 * brIds maps a binding-variable id to its name. collectDependencies adds the base-adapters mapper,
 * so layouts from that library are resolved alongside these.
 */
package alrelio.base.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources.LayoutRes;

import ui.binding.ServFragmentAttentionConfirmBindingImpl;
import ui.binding.ServFragmentAttentionInstructionBindingImpl;
import ui.binding.ServPartialToolbarBindingImpl;
import ui.binding.ToolbarFrameBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_SERVBASELAYOUT = 1;

  private static final int LAYOUT_SERVFRAGMENTATTENTIONCONFIRM = 2;

  private static final int LAYOUT_SERVFRAGMENTATTENTIONINSTRUCTION = 3;

  private static final int LAYOUT_SERVPARTIALTOOLBAR = 4;

  /**
   * Internal codes start at 1, because SparseIntArray.get returns 0 for a missing key;
   * getDataBinder relies on this to tell an unknown layout from a known one.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.serv_base_layout, LAYOUT_SERVBASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.serv_fragment_attention_confirm, LAYOUT_SERVFRAGMENTATTENTIONCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.serv_fragment_attention_instruction, LAYOUT_SERVFRAGMENTATTENTIONINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.serv_partial_toolbar, LAYOUT_SERVPARTIALTOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module gives 0 here, so the method skips the switch and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The generated root tag has the form "layout/<name>_0". A tag that does not match the
      // expected string throws instead of building a mismatched binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // The serv_base_layout tag is bound with ToolbarFrameBindingImpl.
        case  LAYOUT_SERVBASELAYOUT: {
          if ("layout/serv_base_layout_0".equals(tag)) {
            return new ToolbarFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_base_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVFRAGMENTATTENTIONCONFIRM: {
          if ("layout/serv_fragment_attention_confirm_0".equals(tag)) {
            return new ServFragmentAttentionConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_fragment_attention_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVFRAGMENTATTENTIONINSTRUCTION: {
          if ("layout/serv_fragment_attention_instruction_0".equals(tag)) {
            return new ServFragmentAttentionInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_fragment_attention_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVPARTIALTOOLBAR: {
          if ("layout/serv_partial_toolbar_0".equals(tag)) {
            return new ServPartialToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_partial_toolbar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, only the first root view's tag is checked, and a missing tag throws.
      // Every path through this method then reaches the final null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0. The ternary below avoids unboxing a null Integer.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in brIds. Id 0 gives "_all".
    return BrIdLookup.brIds.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Without this entry, bindings for layouts from the base-adapters library would not be found
    // through this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static final class BrIdLookup {
    public static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      brIds.put(0, "_all");
    }
  }

  public static final class LayoutIdLookup {
    public static final HashMap<String,Integer> layoutIds = new HashMap<String,Integer>(4);

    static {
      layoutIds.put("layout/serv_base_layout_0", LayoutRes.serv_base_layout);
      layoutIds.put("layout/serv_fragment_attention_confirm_0", LayoutRes.serv_fragment_attention_confirm);
      layoutIds.put("layout/serv_fragment_attention_instruction_0", LayoutRes.serv_fragment_attention_instruction);
      layoutIds.put("layout/serv_partial_toolbar_0", LayoutRes.serv_partial_toolbar);
    }
  }
}
