/*
 * Abstract FrameLayout holding a ViewPager whose adapter pages over an internal item list, with
 * each page built by the subclass's createItemView. With Options, the pager gets a fixed height
 * and a page margin; without them, onMeasure sizes it to 16:9 of the given width. setData replaces
 * the list and rebuilds the pages, and an attached PaginationView is redrawn on each data change
 * and each page selection.
 */
package com.welmeren.sscomponents;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged carousel of items: one page per item, made by the subclass, with an optional page
 * indicator that follows the shown page.
 */
public abstract class SSCarouselRow<T> extends FrameLayout {

    /** Size of a carousel that does not fill its parent's width. */
    public static class Options {
        /**
         * Fixed pager height in pixels; passing any Options also turns off the 16:9 sizing.
         */
        final int heightPx;
        final int pageMarginPx;

        public Options(int heightPx, int pageMarginPx) {
            this.heightPx = heightPx;
            this.pageMarginPx = pageMarginPx;
        }
    }

    /** One dot a page; the shown page's dot is opaque, the others faded. */
    public static class PaginationView extends LinearLayout {
        private final int dotRes;

        public PaginationView(Context context, int dotRes) {
            super(context);
            this.dotRes = dotRes;
            setOrientation(HORIZONTAL);
        }

        void setPages(int count, int selected) {
            removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(getContext());
                dot.setImageResource(dotRes);
                // Padding is in raw pixels, not dp, so dot spacing varies with screen density.
                dot.setPadding(4, 0, 4, 0);
                dot.setAlpha(i == selected ? 1f : 0.4f);
                addView(dot);
            }
            // With 0 or 1 pages the indicator is GONE; with 2 it shows two dots, the selected one
            // opaque.
            setVisibility(count > 1 ? VISIBLE : GONE);
        }
    }

    private final List<T> items = new ArrayList<>();
    private final ViewPager pager;
    private PaginationView paginationView;
    private final boolean fixedHeight;

    public SSCarouselRow(Context context, Options options) {
        super(context);
        pager = new ViewPager(context);
        int height = options != null ? options.heightPx : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (options != null) {
            pager.setPageMargin(options.pageMarginPx);
        }
        fixedHeight = options != null;
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The subclass adds the page to container itself, because ViewPager expects
                // instantiateItem to have added it and destroyItem removes it.
                return createItemView(container, items.get(position));
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged recreate every page instead of keeping
                // the old ones, so setData always shows the new items.
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (paginationView != null) {
                    paginationView.setPages(items.size(), position);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!fixedHeight) {
            // Without options the carousel is 16:9 of its width.
            int height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
            // The pager's own layout height is set as well, so the child matches. For example, a
            // width of 1080 px gives 1080*9/16 = 607 px, since integer division drops the .5.
            pager.getLayoutParams().height = height;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Makes the page of one item, adds it to the parent and returns it. */
    public abstract View createItemView(ViewGroup parent, T item);

    public void setPaginationView(PaginationView view) {
        paginationView = view;
        // Draws the dots at once for the current data and page; the view must not be null.
        view.setPages(items.size(), pager.getCurrentItem());
    }

    public void setData(List<T> data) {
        // A null list empties the carousel. Items are copied, so later changes to the caller's
        // list appear only after another setData.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        pager.getAdapter().notifyDataSetChanged();
        if (paginationView != null) {
            paginationView.setPages(items.size(), pager.getCurrentItem());
        }
    }
}
