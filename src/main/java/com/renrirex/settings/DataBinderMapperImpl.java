/*
 * Data-binding mapper for a module that declares no binding layouts. Both getDataBinder overloads
 * return null, every tag maps to layout id 0, and only variable id 0 converts to a name.
 * collectDependencies returns new mapper instances for nine other packages, which the data-binding
 * runtime can consult for layouts this mapper does not know.
 */
package com.renrirex.settings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns its default 0 for any id and the tag checks below never fire. An entry
   * above 0 would mark a layout as handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout handled here would need a tagged root view. With the empty table, the call falls
    // through to null, meaning no binding from this mapper.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the value meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for ids with no entry, so only 0 maps to a name ("_all").
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renrirex.core.DataBinderMapperImpl());
    result.add(new com.renrirex.data.DataBinderMapperImpl());
    result.add(new com.renrirex.myaccount.api.DataBinderMapperImpl());
    result.add(new com.renrirex.navigation.DataBinderMapperImpl());
    result.add(new com.renrirex.notification.DataBinderMapperImpl());
    result.add(new com.renrirex.resources.DataBinderMapperImpl());
    result.add(new com.renrirex.uicomponents.DataBinderMapperImpl());
    result.add(new com.selrivik.analytics.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder, so the map is filled only when the class is first touched, on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Left empty, so getLayoutId returns 0 for every non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
