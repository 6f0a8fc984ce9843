/*
 * Answers the data-binding framework's lookups for this module and names seven other mappers it
 * depends on. Layout ids and tags go through static lookup tables that are empty here. As a
 * result, both getDataBinder overloads return null and getLayoutId returns zero.
 * convertBrIdToString reads the one-entry variable table, and collectDependencies builds a new
 * list of mapper instances on every call.
 */
package com.renrirex.uicatalog;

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
   * Empty table, so get returns its default 0 for every layout id and the tag checks below are not
   * reached.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returns null for any view, since this mapper registers no layouts of its own.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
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

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A tag absent from the map yields null, which is turned into 0 instead of being unboxed, so
    // no NullPointerException is thrown.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is stored and maps to "_all"; any other id gets null back from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list on each call, with capacity 7 matching the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renrirex.ads.DataBinderMapperImpl());
    result.add(new com.renrirex.navigation.DataBinderMapperImpl());
    result.add(new com.renrirex.notification.DataBinderMapperImpl());
    result.add(new com.renrirex.onboarding.DataBinderMapperImpl());
    result.add(new com.renrirex.resources.DataBinderMapperImpl());
    result.add(new com.renrirex.uicomponents.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static holder classes are initialized on first access, so each table is built only when a
   * lookup method first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

  }
}
