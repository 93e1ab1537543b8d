/*
 * Inserts a bitmap into the system image store and returns the content address that MediaStore
 * gives back. A null bitmap returns null without touching the store.
 */
package app.animation.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/** Saves a picture to the phone's gallery; returns its content address, or null when it could not be saved. */
public class ImageSaver {

    public static String save(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The current time in milliseconds keeps the title different for each save.
        String title = "account_" + System.currentTimeMillis();
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title);
    }
}
