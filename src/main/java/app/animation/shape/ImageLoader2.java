/*
 * Wraps Glide image loading into an ImageView so that a request starts only from an Activity that
 * is not finishing, and any exception is printed instead of thrown.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader2 {

    public static void load(Context context, Object source, ImageView target, int placeholder) {
        // The int is used as the placeholder resource shown until Glide delivers the image.
        load(context, source, target, new RequestOptions().placeholder(placeholder));
    }

    public static void load(Context context, Object source, ImageView target, RequestOptions options) {
        try {
            // Any other context, such as an application context, skips the load silently, so the
            // target keeps whatever image it already shows.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                Glide.with(context).load(source).apply(options).into(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImage(Context context, Object source, ImageView target){
        try {
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                RequestOptions options = new RequestOptions();
                Glide.with(context).load(source).apply(options).into(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
