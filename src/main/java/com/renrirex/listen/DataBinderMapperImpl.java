/*
 * Answers androidx data binding lookups for this package, which declares no bound layouts and no
 * binding variable beyond _all, and lists the mappers of other modules it depends on. Both
 * getDataBinder overloads consult an empty layout table and return null, getLayoutId maps every
 * tag to 0, and convertBrIdToString knows only id 0. collectDependencies returns a fresh list of
 * sixteen other mappers.
 */
package com.renrirex.listen;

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
     * Maps a layout id to a local index; it starts with capacity 0 and nothing fills it, so get
     * returns the default 0 for any id.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only a positive index would demand a tag; with the table empty this branch is skipped
        // and null is returned.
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
        // A null or empty array returns null before views[0] is read, so no index error is thrown.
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
        if (tag == null) {
            return 0;
        }
        // The map has no entries, so a non-null tag also finds null here and 0 is returned.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id but 0, since SparseArray.get yields null for absent keys.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 16 matches the sixteen mappers added below; each call builds new mapper
        // instances.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renrirex.ads.DataBinderMapperImpl());
        result.add(new com.renrirex.article.api.DataBinderMapperImpl());
        result.add(new com.renrirex.cast.DataBinderMapperImpl());
        result.add(new com.renrirex.comments.DataBinderMapperImpl());
        result.add(new com.renrirex.core.DataBinderMapperImpl());
        result.add(new com.renrirex.myaccount.api.DataBinderMapperImpl());
        result.add(new com.renrirex.navigation.DataBinderMapperImpl());
        result.add(new com.renrirex.player.api.DataBinderMapperImpl());
        result.add(new com.renrirex.presenters.api.DataBinderMapperImpl());
        result.add(new com.renrirex.resources.DataBinderMapperImpl());
        result.add(new com.renrirex.settings.DataBinderMapperImpl());
        result.add(new com.renrirex.shows.api.DataBinderMapperImpl());
        result.add(new com.renrirex.uicomponents.DataBinderMapperImpl());
        result.add(new com.renrirex.watch.DataBinderMapperImpl());
        result.add(new com.selrivik.analytics.DataBinderMapperImpl());
        return result;
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
