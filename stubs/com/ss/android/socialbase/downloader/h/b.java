// Stand-in for the CSJ ad SDK's com.ss.android.socialbase.downloader.h.b (download info); the members its callers use are added with them.
package com.ss.android.socialbase.downloader.h;

public class b {
    public int id;
    public String url;
    public String savePath;
    public volatile int status;
    public volatile long curBytes;
    public volatile long totalBytes;
    public String extra;
    public String packageName;
    public String name;
    public String tempPath;
    public Integer versionCode;
    public String title;
    public String mimeType;
    public String tempName;

    /** The download id. */
    public int h() {
        return id;
    }

    /** The extra JSON the download was started with. */
    public String s() {
        return extra;
    }

    /** The package name of the downloaded app. */
    public String tc() {
        return packageName;
    }

    /** The temp folder of the download. */
    public String mk() {
        return tempPath;
    }

    /** The file name of the download. */
    public String gb() {
        return name;
    }

    /** Sets the version code read from the downloaded APK. */
    public void gb(int versionCode) {
        this.versionCode = versionCode;
    }

    /** The version code read from the downloaded APK, null until read. */
    public Integer ji() {
        return versionCode;
    }

    /** The title of the download. */
    public String us() {
        return title;
    }

    /** The full path of the downloaded file. */
    public String k() {
        return savePath;
    }

    /** The mime type of the download. */
    public String hg() {
        return mimeType;
    }

    /** Sets the mime type of the download. */
    public void tc(String mimeType) {
        this.mimeType = mimeType;
    }

    /** Sets the file name of the download. */
    public void an(String name) {
        this.name = name;
    }

    /** Sets the name of the temp file the download writes to (null: none kept). */
    public void mk(String tempName) {
        this.tempName = tempName;
    }
}
