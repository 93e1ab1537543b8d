/*
 * Keeps a small in-memory cache of downscaled bitmaps keyed by layer id, shared through a lazily
 * created singleton. loadBitmap returns at once when the url is empty or the id is already cached;
 * otherwise it hands a job to b.mq().submit that downloads the bytes, reads the image size, picks
 * a sample size for a 44 dp square target and caches the decoded bitmap. get reads the same map
 * under the same lock, so a caller sees null until the job has stored its result.
 */
package app.animation.shape;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.mq;
import com.ss.android.socialbase.downloader.downloader.b;
import com.ss.android.socialbase.downloader.e.an;
import com.ss.android.socialbase.downloader.tt.tt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapCache
{
    /**
     * Upper bound on cached bitmaps; the constructor also uses half of it as the map's starting
     * capacity.
     */
    public static int CACHE_SIZE = 8;
    // 使用一个集合来缓存 Bitmap 对象
    public LruMap<Integer, Bitmap> cache = null;
    public static volatile BitmapCache instance;
    /**
     * Copies the whole stream into memory in 1 KB chunks until read returns -1; the input stream
     * is left open for the caller.
     */
    public static ByteArrayOutputStream readAll(InputStream input) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        while ((read = input.read(buffer)) >= 0) {
            baos.write(buffer, 0, read);
        }
        baos.flush();
        return baos;
    }
    public static ByteArrayOutputStream readFully(InputStream in) throws IOException {
        return readAll(in);
    }
    public static BitmapCache getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to
        // threads that skip the synchronized block.
        if (instance == null) {
            synchronized (BitmapCache.class) {
                if (instance == null) {
                    instance = new BitmapCache();
                }
            }
        }
        return instance;
    }
    public BitmapCache() {
        cache = new LruMap<>(CACHE_SIZE, CACHE_SIZE / 2);
    }
    public Bitmap get(int key) {
        // Locked because an access-ordered map reorders entries on get, so reads also change the
        // map.
        synchronized (cache) {
            return cache.get(key);
        }
    }
    public static class LruMap<K, T> extends LinkedHashMap<K, T> {

        public final int maxSize;

        public LruMap(int maxSize, int initialCapacity) {
            // access order, so the least recently used entry is evicted first
            super(initialCapacity, 0.75f, true);
            this.maxSize = maxSize;
        }

        @Override
        public boolean removeEldestEntry(Map.Entry<K, T> eldest) {
            return size() > maxSize;
        }
    }
    public void loadBitmap(int layerId, String url) {
        // The cache check happens only at call time, so calls made before an earlier download
        // finishes each start their own, and the later put replaces the earlier bitmap.
        if(TextUtils.isEmpty(url) || get(layerId) != null) {
            return;
        }
        b.mq().submit(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                ByteArrayOutputStream outputStream = null;
                ByteArrayInputStream byteArrayInputStream = null;
                ByteArrayInputStream byteArrayInputStreamTemp = null;
                try {
                    tt response = b.d(true, 0 , url, null);
                    if(response == null) {
                        return;
                    }
                    inputStream = response.d();
                    outputStream = readFully(inputStream);
                    // Two separate streams over the same bytes are needed because the bounds pass
                    // consumes the first one.
                    byteArrayInputStream = new ByteArrayInputStream(outputStream.toByteArray());
                    byteArrayInputStreamTemp = new ByteArrayInputStream(outputStream.toByteArray());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight
                    // without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(byteArrayInputStream, null, options);
                    int reqWidthHeight = AppUtil.INSTANCE.dpToPx(b.tr(), 44.0F);
                    options.inSampleSize = calculateInSampleSize(reqWidthHeight, reqWidthHeight, options);
                    options.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeStream(byteArrayInputStreamTemp, null, options);
                    synchronized (cache) {
                        // BitmapFactory.decodeStream returns null for undecodable data; that null
                        // is stored, so get still yields null and a later loadBitmap call tries
                        // again.
                        cache.put(layerId, bitmap);
                    }
                }catch(Exception ex) {
                    mq.d(ex);
                }finally {
                    an.d(inputStream, outputStream, byteArrayInputStream, byteArrayInputStreamTemp);
                }
            }
        });
    }
    /**
     * Returns 1 unless the image is larger than the target in either side; otherwise takes the
     * smaller of the rounded width and height ratios, so a 400x300 image with a 100x100 target
     * gives min(4, 3) = 3.
     */
    public static int calculateInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options) {
        int inSampleSize = 1;

        if (options.outWidth > reqWidth || options.outHeight > reqHeight) {
            inSampleSize = Math.min(Math.round((float) options.outWidth / (float) reqWidth),
                    Math.round((float) options.outHeight / (float) reqHeight));
        }

        return inSampleSize;
    }
}
