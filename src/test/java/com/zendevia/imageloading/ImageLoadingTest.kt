/*
 * Loads a PNG served by the backend into an ImageView twice: once with the built-in loader, and
 * once with the loader that a scope resolves from imageLoaderModule. Each time it also checks that
 * a missing image reports failure. loadsInto holds the checks, and png() makes a fresh 8×6 red
 * image whose width identifies it once drawn.
 */
package com.zendevia.imageloading

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zendevia.imageloading.firework.FireworkImageLoaderFactory
import com.zendevia.di.functions.scope
import com.zendevia.imageloading.firework.imageLoaderModule
import com.zendevia.imageloading.picasso.internal.PicassoImageLoader
import com.zendevia.sdk.TestSdk
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The built-in loader and the Picasso one put an image from the network into a view. */
@RunWith(AndroidJUnit4::class)
class ImageLoadingTest {

    /**
     * 8 pixels wide and 6 high. The width is what loadsInto asserts.
     */
    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * Runs inside its own withBackend, so the image is registered on that backend.
     */
    private fun loadsInto(loader: ImageLoader, name: String) = TestSdk.withBackend { backend ->
        backend.images[name] = png()
        val context = RuntimeEnvironment.getApplication()
        val view = ImageView(context)
        var completed = false
        // Set by the failure callback of either load.
        var failed = false
        loader.load("${TestSdk.BASE_URL}/images/$name", view, ImageLoaderConfig.Builder()
            .onLoadCompleted { completed = true }.onLoadFailed { failed = true }.build())
        // missing.png is never added to backend.images, so this load must end in onLoadFailed.
        loader.load("${TestSdk.BASE_URL}/images/missing.png", ImageView(context), ImageLoaderConfig.Builder()
            .onLoadFailed { failed = true }.build())
        assertTrue(TestSdk.awaitTrue { completed && failed })
        // The cast fails if the view did not get a BitmapDrawable.
        assertEquals(8, (view.drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun builtInLoaderShowsTheImageAndReportsAMissingOne() =
        loadsInto(FireworkImageLoaderFactory.createInstance(RuntimeEnvironment.getApplication()), "built-in.png")

    /** The host app gave FireworkSdkConfig a Picasso loader (TestSdk): a scope's image loader is that one. */
    @Test
    fun hostPicassoLoaderShowsTheImageAndReportsAMissingOne() {
        // Only the lookup needs withBackend. The loader is used afterwards in loadsInto's own
        // backend.
        val loader = TestSdk.withBackend { scope { module(imageLoaderModule) }.provide<ImageLoader>() }
        assertTrue(loader is PicassoImageLoader)
        loadsInto(loader, "picasso.png")
    }
}
