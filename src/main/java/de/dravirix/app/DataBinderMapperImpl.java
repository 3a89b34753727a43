/*
 * Maps Android layout resource ids and root-view tags to data-binding classes for eleven layouts,
 * and maps tags back to layout ids. A layout id is first translated to a small local constant,
 * then the view's tag is checked against the single tag string that layout expects before its
 * binding class is built. The reverse tag lookup and the variable-name lookup sit in nested holder
 * classes and reuse the same eleven tag strings. The data-binding library's base adapters mapper
 * is returned as the one dependency.
 */
package de.dravirix.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.dravirix.app.databinding.AsyncSectionComponentBindingImpl;
import de.dravirix.app.databinding.FingerprintBottomSheetBindingImpl;
import de.dravirix.app.databinding.LabelComponentViewBindingImpl;
import de.dravirix.app.databinding.ListComponentSwipeRefreshViewBindingImpl;
import de.dravirix.app.databinding.ListComponentViewBindingImpl;
import de.dravirix.app.databinding.PageComponentViewBindingImpl;
import de.dravirix.app.databinding.SortableListComponentViewBindingImpl;
import de.dravirix.app.databinding.TabContainerComponentLayoutTabsAndViewPagerBindingImpl;
import de.dravirix.app.databinding.TabContainerComponentTabLayoutDefaultBindingImpl;
import de.dravirix.app.databinding.TabContainerComponentTabLayoutTopicalStreamLeftBindingImpl;
import de.dravirix.app.databinding.TabContainerComponentViewPagerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 rather than 0 because SparseIntArray.get returns 0 for an absent
   * key, so 0 is free to mean "not a layout of this module".
   */
  private static final int LAYOUT_ASYNCSECTIONCOMPONENT = 1;

  private static final int LAYOUT_FINGERPRINTBOTTOMSHEET = 2;

  private static final int LAYOUT_LABELCOMPONENTVIEW = 3;

  private static final int LAYOUT_LISTCOMPONENTSWIPEREFRESHVIEW = 4;

  private static final int LAYOUT_LISTCOMPONENTVIEW = 5;

  private static final int LAYOUT_PAGECOMPONENTVIEW = 6;

  private static final int LAYOUT_SORTABLELISTCOMPONENTVIEW = 7;

  private static final int LAYOUT_TABCONTAINERCOMPONENTLAYOUTTABSANDVIEWPAGER = 8;

  private static final int LAYOUT_TABCONTAINERCOMPONENTTABLAYOUTDEFAULT = 9;

  private static final int LAYOUT_TABCONTAINERCOMPONENTTABLAYOUTTOPICALSTREAMLEFT = 10;

  private static final int LAYOUT_TABCONTAINERCOMPONENTVIEWPAGER = 11;

  /**
   * Capacity 11 matches the eleven puts below, and each R.layout id maps to exactly one local
   * constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.async_section_component, LAYOUT_ASYNCSECTIONCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fingerprint_bottom_sheet, LAYOUT_FINGERPRINTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.label_component_view, LAYOUT_LABELCOMPONENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_component_swipe_refresh_view, LAYOUT_LISTCOMPONENTSWIPEREFRESHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_component_view, LAYOUT_LISTCOMPONENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_component_view, LAYOUT_PAGECOMPONENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sortable_list_component_view, LAYOUT_SORTABLELISTCOMPONENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_container_component_layout_tabs_and_view_pager, LAYOUT_TABCONTAINERCOMPONENTLAYOUTTABSANDVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_container_component_tab_layout_default, LAYOUT_TABCONTAINERCOMPONENTTABLAYOUTDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_container_component_tab_layout_topical_stream_left, LAYOUT_TABCONTAINERCOMPONENTTABLAYOUTTOPICALSTREAMLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_container_component_view_pager, LAYOUT_TABCONTAINERCOMPONENTVIEWPAGER);
  }

  /**
   * Builds the binding for one root view. It returns null for a layout id outside the table,
   * throws RuntimeException for an untagged view, and throws IllegalArgumentException for a tag
   * that does not match. Example: R.layout.page_component_view looks up to 6, and with tag
   * "layout/page_component_view_0" the result is a PageComponentViewBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value of 0 means the id was absent, so control falls through to return null instead of
    // throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is tested before the switch, so a missing tag fails the same way for every layout
      // and is reported apart from a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ASYNCSECTIONCOMPONENT: {
          // Each case accepts only its "_0" tag. These strings are also the keys of
          // InnerLayoutIdLookup, so this check and getLayoutId must be kept identical.
          if ("layout/async_section_component_0".equals(tag)) {
            return new AsyncSectionComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for async_section_component is invalid. Received: " + tag);
        }
        case  LAYOUT_FINGERPRINTBOTTOMSHEET: {
          if ("layout/fingerprint_bottom_sheet_0".equals(tag)) {
            return new FingerprintBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fingerprint_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LABELCOMPONENTVIEW: {
          if ("layout/label_component_view_0".equals(tag)) {
            return new LabelComponentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for label_component_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTCOMPONENTSWIPEREFRESHVIEW: {
          if ("layout/list_component_swipe_refresh_view_0".equals(tag)) {
            return new ListComponentSwipeRefreshViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_component_swipe_refresh_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTCOMPONENTVIEW: {
          if ("layout/list_component_view_0".equals(tag)) {
            return new ListComponentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_component_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGECOMPONENTVIEW: {
          if ("layout/page_component_view_0".equals(tag)) {
            return new PageComponentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_component_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SORTABLELISTCOMPONENTVIEW: {
          if ("layout/sortable_list_component_view_0".equals(tag)) {
            return new SortableListComponentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sortable_list_component_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TABCONTAINERCOMPONENTLAYOUTTABSANDVIEWPAGER: {
          if ("layout/tab_container_component_layout_tabs_and_view_pager_0".equals(tag)) {
            return new TabContainerComponentLayoutTabsAndViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_container_component_layout_tabs_and_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_TABCONTAINERCOMPONENTTABLAYOUTDEFAULT: {
          if ("layout/tab_container_component_tab_layout_default_0".equals(tag)) {
            return new TabContainerComponentTabLayoutDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_container_component_tab_layout_default is invalid. Received: " + tag);
        }
        case  LAYOUT_TABCONTAINERCOMPONENTTABLAYOUTTOPICALSTREAMLEFT: {
          if ("layout/tab_container_component_tab_layout_topical_stream_left_0".equals(tag)) {
            return new TabContainerComponentTabLayoutTopicalStreamLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_container_component_tab_layout_topical_stream_left is invalid. Received: " + tag);
        }
        case  LAYOUT_TABCONTAINERCOMPONENTVIEWPAGER: {
          if ("layout/tab_container_component_view_pager_0".equals(tag)) {
            return new TabContainerComponentViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_container_component_view_pager is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside the table, since every known id either returns a binding or
    // throws above.
    return null;
  }

  /**
   * Variant for several root views. A null or empty array gives null. For a known layout only
   * views[0] must carry a tag, otherwise RuntimeException. Every path that does not throw returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: "layout/list_component_view_0" gives R.layout.list_component_view. A
   * null tag or any string not among the eleven keys gives 0. The null test on the boxed result
   * avoids a NullPointerException when it is unboxed.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding-variable name for an id. 0 gives "_all" and 1 gives "viewModel". Any other
   * id gives null, because SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, holding a fresh base adapters mapper from the
   * data-binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The names sit in a nested class, so the table is filled only when convertBrIdToString first
   * touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId, filled on first use of this class. Its keys must match
   * the tag strings checked in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/async_section_component_0", R.layout.async_section_component);
      sKeys.put("layout/fingerprint_bottom_sheet_0", R.layout.fingerprint_bottom_sheet);
      sKeys.put("layout/label_component_view_0", R.layout.label_component_view);
      sKeys.put("layout/list_component_swipe_refresh_view_0", R.layout.list_component_swipe_refresh_view);
      sKeys.put("layout/list_component_view_0", R.layout.list_component_view);
      sKeys.put("layout/page_component_view_0", R.layout.page_component_view);
      sKeys.put("layout/sortable_list_component_view_0", R.layout.sortable_list_component_view);
      sKeys.put("layout/tab_container_component_layout_tabs_and_view_pager_0", R.layout.tab_container_component_layout_tabs_and_view_pager);
      sKeys.put("layout/tab_container_component_tab_layout_default_0", R.layout.tab_container_component_tab_layout_default);
      sKeys.put("layout/tab_container_component_tab_layout_topical_stream_left_0", R.layout.tab_container_component_tab_layout_topical_stream_left);
      sKeys.put("layout/tab_container_component_view_pager_0", R.layout.tab_container_component_view_pager);
    }
  }
}
