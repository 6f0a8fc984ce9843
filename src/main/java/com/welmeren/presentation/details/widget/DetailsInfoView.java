/*
 * A LinearLayout that inflates the expandable details panel into itself and binds five public text
 * views, for guidance, language, genre, director and cast, which callers can write directly.
 */
package com.welmeren.presentation.details.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeren.R;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;

public class DetailsInfoView extends LinearLayout {

    @BindView(R.id.guidanceV)
    public TextView guidanceV;
    @BindView(R.id.languageV)
    public TextView languageV;
    @BindView(R.id.genreV)
    public TextView genreV;
    @BindView(R.id.directorV)
    public TextView directorV;
    @BindView(R.id.castV)
    public TextView castV;

    public DetailsInfoView(Context context) {
        super(context);
        initView(context);
    }

    public DetailsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, uk.selrivik.app.R.layout.expandable_panel_details_view, this);
        // Binding must follow inflation, since the bound ids live in the inflated layout; both
        // constructors share this path.
        ButterKnife.bind(this);

    }

    public void setData(ShowUiModel showUiModel) {
    }

    public void setData(SeriesUiModel seriesUiModel) {
    }
}
