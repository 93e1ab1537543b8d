// Stand-in for the CSJ ad SDK's com.ss.android.socialbase.downloader.e.an (downloader io utilities); the members its callers use are added with them.
package com.ss.android.socialbase.downloader.e;

import java.io.Closeable;
import java.io.IOException;
import java.security.MessageDigest;

public class an {
    /** MD5 of the text, as lower-case hex. */
    public static String u(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Closes each one that is not null, ignoring failures. */
    public static void d(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c == null) continue;
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
