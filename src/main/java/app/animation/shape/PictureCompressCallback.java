/*
 * Contract for compressing the picture at a path, reporting through AdCallback2.
 */
package app.animation.shape;

import android.content.Context;

public interface PictureCompressCallback {
    void compress(Context context,String picUrlPath, AdCallback2 callBack);
}
