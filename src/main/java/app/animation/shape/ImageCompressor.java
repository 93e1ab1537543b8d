/*
 * Downscales an image from a content address and saves it as a new file. It decodes in two passes
 * over the content resolver: the first reads only the size, and the second decodes with a
 * power-of-two sample size. That bitmap is then scaled to the exact target size and compressed
 * into the named file. It never enlarges an image, and on any IOException or undecodable input it
 * logs and returns null.
 */
package app.animation.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/** Scales a picture down to fit maxWidth x maxHeight and writes it in the given format into a folder. */
public final class ImageCompressor {

    public static File compress(Context context, Uri source, float maxWidth, float maxHeight,
                                Bitmap.CompressFormat format, Bitmap.Config config, int quality,
                                String directory, String prefix, String suffix) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            // The scale is never above 1, so images only shrink. Example: a 4000x3000 image with a
            // 1000x1000 limit gives min(1, 0.25, 0.333) = 0.25, so the target is 1000x750.
            float scale = Math.min(1f, Math.min(maxWidth / bounds.outWidth, maxHeight / bounds.outHeight));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = config;
            options.inSampleSize = 1;
            // Doubles the sample size while a decode at twice the current size would still reach
            // the target on both sides. In the 4000x3000 example, 2 and 4 both pass (1000 >= 1000,
            // 750 >= 750) but 8 fails, so it decodes at 1000x750.
            while (bounds.outWidth / (options.inSampleSize * 2) >= bounds.outWidth * scale
                    && bounds.outHeight / (options.inSampleSize * 2) >= bounds.outHeight * scale) {
                options.inSampleSize *= 2;
            }
            Bitmap decoded;
            // The stream is opened again because the bounds pass has already consumed and closed
            // the first one.
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                decoded = BitmapFactory.decodeStream(in, null, options);
            }
            if (decoded == null) return null;
            // The final size comes from the original bounds, not the sampled bitmap, and is at
            // least 1 pixel per side.
            int width = Math.max(1, Math.round(bounds.outWidth * scale));
            int height = Math.max(1, Math.round(bounds.outHeight * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);

            String name = new File(source.getPath()).getName();
            int dot = name.lastIndexOf('.');
            // The extension is removed only when the dot is not the first character, so a name
            // like ".nomedia" stays whole.
            if (dot > 0) name = name.substring(0, dot);
            // Example: source "IMG_1.jpg", prefix "small_", no suffix and format JPEG give
            // "small_IMG_1.jpeg".
            File target = new File(directory, (prefix == null ? "" : prefix) + name + (suffix == null ? "" : suffix)
                    + "." + format.name().toLowerCase(Locale.ROOT));
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                scaled.compress(format, quality, out);
            }
            return target;
        } catch (IOException e) {
            Logger4.log(e.toString());
            return null;
        }
    }
}
