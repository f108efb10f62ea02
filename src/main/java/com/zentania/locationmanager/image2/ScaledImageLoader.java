/*
 * Decodes an image file to a Bitmap, shrunk by a sample size taken from its size against 500
 * pixels, by reading only the bounds first and then decoding.
 */
package com.zentania.locationmanager.image2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public final class ScaledImageLoader {
  private String filepath = "";
  
  
  public ScaledImageLoader(String filepath) {
    this.filepath = filepath;
  }

 
  public final Bitmap loadBitmap() {

    File file = new File(filepath);
    String tempPath = file.getPath();

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(tempPath, options);

    // A 1200 x 900 image gives ceil(2.4) = 3 and ceil(1.8) = 2, and the larger value, 3, becomes
    // inSampleSize; images up to 500 px on both sides keep the default.
    int widthUpSample = (int)Math.ceil(options.outWidth / 500.0);
    int heightUpSample = (int)Math.ceil(options.outHeight / 500.0);

    if (widthUpSample > 1 || heightUpSample > 1) {
      if (widthUpSample > heightUpSample) {
        options.inSampleSize = widthUpSample;
      } else {
        options.inSampleSize = heightUpSample;
      }
    }

    options.inJustDecodeBounds = false;
    
    return BitmapFactory.decodeFile(tempPath, options);
  }
}
