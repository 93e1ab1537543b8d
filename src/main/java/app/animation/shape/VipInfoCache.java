/*
 * Caches VipInfoSnapshot objects per path, both in a static HashMap and in SharedPreferences. For
 * storage a snapshot is Java-serialized, its bytes turned into a string and URL-encoded.
 * saveVipInfo writes only the preferences entry under keyPrefix plus the path. getVipInfo checks
 * memory first, then decodes the stored string and keeps any hit in memory. The static context
 * must be set before any preference access, or getPreferences throws.
 */
package app.animation.shape;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VipInfoCache {

    public final static String prefsName = StringResolver.resolve("");

    public final static String keyPrefix = StringResolver.resolve("");

    public final static VipInfoCache INSTANCE = new VipInfoCache();
    public static Context context;
    /**
     * Keyed by the bare path, while preference keys carry keyPrefix; a path present here is
     * returned without reading preferences again.
     */
    public final static Map<String, VipInfoSnapshot> memoryCache = new HashMap<>();


    public final SharedPreferences getPreferences() {
        if (context == null) {
            Checks.throwNpe();
            throw null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Checks.checkNotNullExpressionValue(sharedPreferences, StringResolver.resolve(""));
        return sharedPreferences;
    }


    /**
     * Reverses saveVipInfo: URL-decode, string to bytes, then read one object. The charset here
     * must match the one used when saving, or the stream header will not parse.
     */
    public final VipInfoSnapshot deserialize(String userPlanSnapshot) {
        try {
            String password = URLDecoder.decode(userPlanSnapshot, StringResolver.resolve(""));
            Checks.checkNotNullExpressionValue(password, StringResolver.resolve(""));
            Charset defaultCharset = Charset.forName(StringResolver.resolve(""));
            Checks.checkNotNullExpressionValue(defaultCharset, StringResolver.resolve(""));
            if (password == null) {
                throw new AdConfigException(StringResolver.resolve(""));
            } else {
                byte[] base64Decode = password.getBytes(defaultCharset);
                Checks.checkNotNullExpressionValue(base64Decode, StringResolver.resolve(""));
                ByteArrayInputStream byteStream = new ByteArrayInputStream(base64Decode);
                ObjectInputStream objectInputStream = new ObjectInputStream(byteStream);
                Object obj = objectInputStream.readObject();
                if (obj == null) {
                    throw new AdConfigException(StringResolver.resolve(""));
                } else {
                    // A stored object of another type fails this cast, and like every failure here
                    // it is rethrown unchecked.
                    VipInfoSnapshot userPlanInfo = (VipInfoSnapshot) obj;
                    objectInputStream.close();
                    byteStream.close();
                    return userPlanInfo;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    public final void saveVipInfo(@NotNull String filePath, @NotNull VipInfoSnapshot fileEntry) {
        Checks.checkNotNullParameter(filePath, StringResolver.resolve(""));
        Checks.checkNotNullParameter(fileEntry, StringResolver.resolve(""));
        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteStream);
            objectOutputStream.writeObject(fileEntry);
            // Bytes become a string in the named charset so they fit a preferences string; URL
            // encoding then keeps the stored value printable.
            String userPlanInfo = byteStream.toString(StringResolver.resolve(""));
            String userPlanSnapshot = URLEncoder.encode(userPlanInfo, StringResolver.resolve(""));
            objectOutputStream.close();
            byteStream.close();
            Checks.checkNotNullExpressionValue(userPlanSnapshot, StringResolver.resolve(""));
            // apply() writes in the background; an IOException above skips this, so nothing is
            // stored.
            getPreferences().edit().putString(keyPrefix + filePath, userPlanSnapshot).apply();
        } catch (IOException ignored) {
        }
    }


    @Nullable
    public final VipInfoSnapshot getVipInfo(@NotNull String path) {
        Checks.checkNotNullParameter(path, StringResolver.resolve(""));
        VipInfoSnapshot vipInfoSnapshot = memoryCache.get(path);
        if (vipInfoSnapshot == null) {
            SharedPreferences pv = getPreferences();
            String value = pv.getString(keyPrefix + path, null);
            // A missing or empty entry returns null without touching memoryCache.
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            try {
                if (value != null) {
                    VipInfoSnapshot userPlanInfo = deserialize(value);
                    vipInfoSnapshot = userPlanInfo;
                } else {
                    Checks.throwNpe();
                }
            } catch (Exception exception) {
                // an entry that cannot be read counts as missing
            }
            // Failed reads are not cached, so every later call reads preferences again.
            if (vipInfoSnapshot != null) {
                memoryCache.put(path, vipInfoSnapshot);
            }
        }
        return vipInfoSnapshot;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased generic cast lets a checked exception pass undeclared; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
