/*
 * Base for fragments that share a progress overlay and an error view inflated on demand. bindViews
 * attaches ButterKnife to the fragment's view and fills progressBar and viewStub. showErrorView
 * inflates the stub on first use, caches the error image and text views, and fills them with
 * online or offline messages depending on network state; the error view is hidden again when the
 * fragment is hidden. onDestroyView unbinds and drops the cached views, so the next view hierarchy
 * gets its own.
 */
package com.welmeren.presentation.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmeren.common.utils.ApiPlatformKt;
import com.welmeren.common.utils.ResourceProvider;

import uk.selrivik.app.R;

public abstract class BaseFragment extends Fragment {

    /**
     * Root of the inflated error layout. It is null until showErrorView first inflates the stub,
     * and onDestroyView resets it.
     */
    public View rootView;
    public ImageView errorImage;
    public TextView errorTitle;
    public TextView errorSubtitle;

    @BindView(R.id.progressBar)
    public View progressBar;
    @BindView(R.id.stub_import)
    public ViewStub viewStub;

    @Nullable
    public Unbinder unbinder;

    /**
     * Does nothing when the fragment is detached from its activity or progressBar was not bound.
     * While the progress is visible, FLAG_NOT_TOUCHABLE on the activity's window blocks every
     * touch to that window, not just this fragment's views, until the progress is hidden.
     */
    public void setProgressVisible(boolean visible) {
        Window window = null;
        if (getActivity() != null) {
            window = getActivity().getWindow();
        }

        if (progressBar != null && window != null) {
            if (visible) {
                progressBar.setVisibility(View.VISIBLE);
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                );
            } else {
                progressBar.setVisibility(View.GONE);
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
        rootView = null;
        errorImage = null;
        errorTitle = null;
        errorSubtitle = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            showErrorView(false);
        }
    }

    public View bindViews(View fragmentsView) {
        unbinder = ButterKnife.bind(this, fragmentsView);
        return fragmentsView;
    }

    public boolean isTablet() {
        return getResources().getBoolean(R.bool.is_tablet);
    }

    /**
     * The network check picks the icon and both strings together, so an error always shows the
     * matching online or offline set.
     */
    public final void populateErrorViews(ImageView errorImage, TextView errorTitle, TextView errorSubtitle) {
        final @DrawableRes
        int iconRes;
        final @StringRes
        int titleRes;
        final @StringRes
        int subtitleRes;

        if (ApiPlatformKt.isNetworkAvailable(requireContext())) {
            iconRes = R.drawable.ic_error_outline_white_200dp;
            titleRes = R.string.online_error_title;
            subtitleRes = R.string.online_error_subtitle;
        } else {
            iconRes = R.drawable.ic_cloud_off_white_200dp;
            titleRes = R.string.offline_error_title;
            subtitleRes = R.string.offline_error_subtitle;
        }

        Drawable drawable = VectorDrawableCompat.create(getResources(), iconRes, null);
        errorImage.setImageDrawable(drawable);

        // With no ResourceProvider, the TextViews resolve the string ids themselves.
        if (getResourceProvider() == null) {
            errorTitle.setText(titleRes);
            errorSubtitle.setText(subtitleRes);
        } else {
            errorTitle.setText(getResourceProvider().getString(titleRes));
            errorSubtitle.setText(getResourceProvider().getString(subtitleRes));
        }
    }

    public void showErrorView(boolean visible) {
        if (visible) {
            // A ViewStub inflates only once, so the result is kept in rootView and reused, and
            // each child view is looked up only when it is not already cached.
            if (rootView == null && viewStub != null) {
                rootView = viewStub.inflate();
            }
            if (rootView != null) {
                if (errorImage == null) {
                    errorImage = rootView.findViewById(R.id.iv_error);
                }

                if (errorTitle == null) {
                    errorTitle = rootView.findViewById(R.id.tv_error_title);
                }

                if (errorSubtitle == null) {
                    errorSubtitle = rootView.findViewById(R.id.tv_error_subtitle);
                }
                // The text is refilled on every show, so it reflects network state at that moment.
                populateErrorViews(errorImage, errorTitle, errorSubtitle);
                rootView.setVisibility(View.VISIBLE);
            }
        } else {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns null here, so populateErrorViews uses plain resource ids unless a subclass overrides
     * this.
     */
    public ResourceProvider getResourceProvider() {
        return null;
    }
}
