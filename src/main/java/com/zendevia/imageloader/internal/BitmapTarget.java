/*
 * Carries everything needed to finish one image load: the target view, an optional listener, the
 * option that supplies the error resource and is handed to each transformer, and an ordered
 * transformer list. applyBitmap is the single step that uses them, treating a null bitmap as a
 * failed load.
 */
package com.zendevia.imageloader.internal;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zendevia.imageloader.FwImageLoaderListener;
import com.zendevia.imageloader.FwImageLoaderOption;
import com.zendevia.imageloader.FwImageLoaderTransformer;

import java.util.List;

/**
 * Applies a loaded bitmap (after running it through the transformers) to the image view and
 * calls the listener; shows the error placeholder if loading of the image failed.
 */
public final class BitmapTarget {
    public final ImageView imageView;
    public final FwImageLoaderListener listener;
    public final FwImageLoaderOption option;
    public final List<FwImageLoaderTransformer> transformers;

    public BitmapTarget(
            ImageView imageView,
            FwImageLoaderListener listener,
            FwImageLoaderOption option,
            List<FwImageLoaderTransformer> transformers
    ) {
        this.imageView = imageView;
        this.listener = listener;
        this.option = option;
        this.transformers = transformers;
    }

    /**
     * The listener, when present, hears exactly one action per call, ON_ERROR or ON_SUCCESS, and
     * only after the view has been updated.
     */
    public final void applyBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            int errorId = option.getErrorResId();
            // Zero means no error placeholder is configured, so the view keeps whatever it
            // currently shows.
            if (errorId != 0) {
                imageView.setImageResource(errorId);
            }
            if (listener != null) {
                listener.onAction(FwImageLoaderListener.Action.ON_ERROR);
            }
        } else {
            Bitmap newBitmap = bitmap;
            // Transformers run in list order, each receiving the previous output, so [A, B] yields
            // B(A(bitmap)); an empty list sets the bitmap unchanged, while a null list would throw
            // here.
            for (FwImageLoaderTransformer transformer : transformers) {
                newBitmap = transformer.transform(newBitmap, option);
            }
            imageView.setImageBitmap(newBitmap);
            if (listener != null) {
                listener.onAction(FwImageLoaderListener.Action.ON_SUCCESS);
            }
        }
    }
}
