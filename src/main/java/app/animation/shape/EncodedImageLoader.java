/*
 * Turns a Base64 string into a BitmapDrawable sized for the current screen. BitmapFactory reads
 * the decoded bytes with a source density of 480 by default, or 240 when the given density is not
 * positive. The display's densityDpi is the target density, so the bitmap is scaled by the ratio
 * of the two. Any failure yields null, and the stream is closed in every case through
 * closeQuietly.
 */
package app.animation.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

/**
 * 编码图片加载工具类
 * 
 * 负责将编码后的图片数据解码，并转换为Android可用的Drawable对象，
 * 同时按屏幕密度进行适配。
 * 
 */
public class EncodedImageLoader {

    /**
     * 从编码数据中加载Drawable（使用默认密度480）
     * 
     * @param encodedData 编码的图片数据
     * @param context 应用上下文对象
     * @return 解码后的Drawable，解码失败时返回null
     */
    public static Drawable loadDrawable(String encodedData, Context context) {
        return loadDrawable(encodedData, context, 480);
    }

    /**
     * 从编码数据中加载Drawable（指定密度）
     * 
     * @param encodedData 编码的图片数据
     * @param context 应用上下文对象
     * @param density 图片源密度，小于等于0时使用240
     * @return 解码后的Drawable，解码失败时返回null
     */
    public static Drawable loadDrawable(String encodedData, Context context, int density) {
        ByteArrayInputStream imageStream = null;
        Drawable drawable = null;
        try {
            // 将编码数据转换为字节数组
            byte[] encryptedBytes = Base64.decode(encodedData, Base64.DEFAULT);
            imageStream = new ByteArrayInputStream(encryptedBytes);

            // 配置图片解码选项
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 未指定有效密度时使用240
            options.inDensity = density <= 0 ? 240 : density;
            // For example, with a source density of 480 on a 240 dpi screen, a 200-pixel-wide
            // image decodes to 100 pixels.
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;

            // 从字节数据中解码出图片
            Bitmap bitmap = BitmapFactory.decodeStream(imageStream, null, options);

            // 创建BitmapDrawable
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (Throwable e) {
            return null;
        } finally {
            // 确保输入流被正确关闭，避免资源泄漏
            closeQuietly(imageStream);
        }
    }

    /**
     * 安全地关闭Closeable资源，忽略关闭时可能出现的异常
     * 
     * @param closeable 要关闭的资源对象
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument is skipped and any error from close is ignored.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable ignored) {
        }
    }
}
