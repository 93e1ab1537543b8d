/*
 * Compresses an image file into PNG within 720x1080 bounds, writes it to the public Pictures
 * directory, and returns the new file's absolute path.
 */
package app.animation.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

public class PictureCompressor {
    public static String compressPicture(Context context, String picFilePath) {
        try {
            ImageCompressHelper.Builder builder = new ImageCompressHelper.Builder(context);
            builder.setMaxWidth(720.0F);
            builder.setMaxHeight(1080.0F);
            builder.setQuality(90);
            builder.setNameSuffix(StringLookup.getString(""));
            // For lossless PNG, Android ignores the quality hint set above.
            builder.setCompressFormat(Bitmap.CompressFormat.PNG);
            builder.setCacheDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
            return builder.build().compress(new File(picFilePath)).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or compressing returns null instead of a path, so
            // callers must check.
            return null;
        }
    }
}
