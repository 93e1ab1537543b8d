/*
 * Download-task hook built on the k interface. hc accepts a task only when the task is non-null,
 * FeatureSwitch is enabled and task.ji() returns null. d looks up package info through
 * DensityUtils using the task and two values read from it.
 */
package app.animation.shape;

import android.content.pm.PackageInfo;

import com.ss.android.socialbase.downloader.c.k;
import com.ss.android.socialbase.downloader.h.b;
import com.ss.android.socialbase.downloader.u.d;

/**
 * 版本号拦截器，对应下载任务解析版本号
 */
public class VersionCodeInterceptor implements k {

    @Override
    public void d(b task) throws d {
        PackageInfo packageInfo = DensityUtils.getPackageInfo(DownloadGlobal.getContext(), task, task.mk(), task.gb());
        // When no package info is found, the task is left unchanged; otherwise its versionCode is
        // passed to task.gb.
        if (packageInfo != null) {
            task.gb(packageInfo.versionCode);
        }
    }

    @Override
    public boolean hc(b task) {
        return task != null && FeatureSwitch.isEnabled() && task.ji() == null;
    }
}
