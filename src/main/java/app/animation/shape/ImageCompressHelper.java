/*
 * Holds the compression settings and passes them with a file's Uri to ImageCompressor, which
 * returns the compressed file. The defaults are 720 by 960, JPEG, ARGB_8888 and quality 80. The
 * Builder changes one helper and returns that same object from build.
 */
package app.animation.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class ImageCompressHelper {
    public Context context;
    public float maxWidth = 720.0f;
    public float maxHeight = 960.0f;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    public int quality = 80;
    public String namePrefix;
    public String nameSuffix;
    public String cacheDirectory;

    public File compress(File sourceFile) {
        // Every setting is read when this is called, so later changes to the fields affect the
        // next compression.
        return ImageCompressor.compress(context, Uri.fromFile(sourceFile), maxWidth, maxHeight, compressFormat, bitmapConfig, quality, cacheDirectory, namePrefix, nameSuffix);
    }

    public ImageCompressHelper(Context context) {
        this.context = context;
        // The default output directory is the "CompressHelper" folder under the app cache
        // directory.
        this.cacheDirectory = context.getCacheDir().getPath() + File.separator + "CompressHelper";
    }

    public static class Builder {
        /**
         * build returns this same object, so setters called after build still change the built
         * helper.
         */
        public ImageCompressHelper helper;

        public Builder(Context context) {
            helper = new ImageCompressHelper(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            helper.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            helper.maxHeight = maxHeight;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            helper.compressFormat = compressFormat;
            return this;
        }

        public Builder setNameSuffix(String suffix) {
            helper.nameSuffix = suffix;
            return this;
        }

        public Builder setQuality(int quality) {
            helper.quality = quality;
            return this;
        }

        public Builder setCacheDirectory(String directory) {
            helper.cacheDirectory = directory;
            return this;
        }

        public ImageCompressHelper build() {
            return helper;
        }
    }
}
