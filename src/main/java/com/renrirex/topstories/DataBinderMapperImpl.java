/*
 * Answers data-binding lookups for this package and lists the mappers of the other packages it
 * depends on. Both layout tables are empty, so either getDataBinder returns null for every layout
 * id and getLayoutId returns 0 for every tag. The only name that convertBrIdToString can return is
 * "_all", for id 0. collectDependencies builds one new mapper per listed package on each call.
 */
package com.renrirex.topstories;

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
   * Empty, so get() returns its default of 0 for every layout id and the tag checks below never
   * run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive mapped id would need the view's tag, and a missing tag would then fail at
    // once with a RuntimeException.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array yields null before views[0] is read, which would otherwise throw.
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes to 0 when the tag is absent from the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an absent key, so every id other than 0 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 15 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renrirex.ads.DataBinderMapperImpl());
    result.add(new com.renrirex.article.api.DataBinderMapperImpl());
    result.add(new com.renrirex.cast.DataBinderMapperImpl());
    result.add(new com.renrirex.comments.DataBinderMapperImpl());
    result.add(new com.renrirex.core.DataBinderMapperImpl());
    result.add(new com.renrirex.data.DataBinderMapperImpl());
    result.add(new com.renrirex.myaccount.api.DataBinderMapperImpl());
    result.add(new com.renrirex.navigation.DataBinderMapperImpl());
    result.add(new com.renrirex.presenters.api.DataBinderMapperImpl());
    result.add(new com.renrirex.resources.DataBinderMapperImpl());
    result.add(new com.renrirex.shows.api.DataBinderMapperImpl());
    result.add(new com.renrirex.uicomponents.DataBinderMapperImpl());
    result.add(new com.renrirex.watch.DataBinderMapperImpl());
    result.add(new com.selrivik.analytics.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, it is initialized on first access and maps id 0 to "_all", matching
   * BR._all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Empty, so every tag lookup in getLayoutId misses.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
