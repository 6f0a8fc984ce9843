/*
 * Center-crops a bitmap to a square and draws it as a circle on a fresh bitmap, as a Picasso
 * transformation whose key names it.
 */
package com.zendevia.imageloading.picasso.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public final class CircleTransformation implements Transformation {
  @Override
  public final String key() {
    return "circle";
  }

  @Override
  public final Bitmap transform(Bitmap source) {
    int size = Math.min(source.getWidth(), source.getHeight());
    // Offsets center the crop, e.g. 300x200 gives size 200, x 50, y 0.
    int x = (source.getWidth() - size) / 2;
    int y = (source.getHeight() - size) / 2;

    Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
    // For an already square source createBitmap can return the same instance, which must not be
    // recycled yet.
    if (squaredBitmap != source) {
      source.recycle();
    }

    Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    paint.setShader(shader);
    paint.setAntiAlias(true);

    float r = size/2f;
    canvas.drawCircle(r, r, r, paint);

    // Picasso expects the input recycled when a new bitmap is returned.
    squaredBitmap.recycle();
    return bitmap;
  }
}
