/*
 * Builds data-binding objects for two home bottom-sheet journey layouts. A layout resource id is
 * first turned into a local constant. The root view's tag then has to match the expected string
 * exactly, or the call throws. Tags can also be turned back into layout ids, and variable ids into
 * names. Anything this mapper does not know gives null or 0, and the base-adapters mapper is
 * listed as a dependency for other bindings.
 */
package com.is.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.is.android.databinding.HomeBottomSheetItemJourneyBindingImpl;
import com.is.android.databinding.HomeBottomSheetItemJourneyV2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of the app's own layouts (home bottom-sheet journey items): it makes the
 * binding of a layout from its root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_HOMEBOTTOMSHEETITEMJOURNEY = 1;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMJOURNEYV2 = 2;

  /**
   * Maps R.layout ids to the local constants 1 and 2 used by the switch below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_journey, LAYOUT_HOMEBOTTOMSHEETITEMJOURNEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_journey_v2, LAYOUT_HOMEBOTTOMSHEETITEMJOURNEYV2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get gives 0 for a missing key, so only the two known layouts pass this check.
    if (localizedLayoutId > 0) {
      // The binding is chosen by the tag that data binding puts on the root view; without a tag
      // the view can't be checked.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_HOMEBOTTOMSHEETITEMJOURNEY: {
          if ("layout/home_bottom_sheet_item_journey_0".equals(tag)) {
            return new HomeBottomSheetItemJourneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_bottom_sheet_item_journey is invalid. Received: " + tag);
        }
        case LAYOUT_HOMEBOTTOMSHEETITEMJOURNEYV2: {
          if ("layout/home_bottom_sheet_item_journey_v2_0".equals(tag)) {
            return new HomeBottomSheetItemJourneyV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_bottom_sheet_item_journey_v2 is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No binding is ever built here from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0, the value used for no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id with no entry in the table gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lets bindings from the base adapters library be resolved together with this app's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes: Java runs their static blocks only when one is first used, so the
   * tables are filled lazily.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/home_bottom_sheet_item_journey_0", R.layout.home_bottom_sheet_item_journey);
      sKeys.put("layout/home_bottom_sheet_item_journey_v2_0", R.layout.home_bottom_sheet_item_journey_v2);
    }
  }
}
