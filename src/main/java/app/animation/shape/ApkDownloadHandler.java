/*
 * Callbacks for the k interface: d derives an .apk file name from the download's path, hands a
 * matching model's download id to ApkInstaller.install and writes the new name back onto the b
 * record, while hc answers through ApkChecker.
 */
package app.animation.shape;

import com.ss.android.socialbase.downloader.c.k;
import com.ss.android.socialbase.downloader.h.b;
import com.ss.android.socialbase.downloader.u.d;

import java.io.File;

public class ApkDownloadHandler implements k {

  /**
   * Keeps the base name and swaps the extension, so "/x/app.tmp" gives "/x/app.apk"; a name with
   * no dot or only a leading dot, such as ".tmp", uses tag instead.
   */
  public final File getApkFile(final String tag, String path){
    final File file = new File(path);
    final String name = file.getName();
    final int i = name.lastIndexOf('.');
    final String newName;
    if(i > 0){
      newName = name.substring(0, i);
    }else{
      newName = tag;
    }
    return new File(file.getParent(), newName + ".apk");
  }

  @Override
  public void d(b downloadInfo) throws d {
    NetworkMonitor adNetworkMonitor = DownloadGlobal.getNetworkMonitor();
    // Nothing is changed unless both the record and the monitor are present.
    if(downloadInfo != null && adNetworkMonitor != null){

      final File saveFile = getApkFile(downloadInfo.us(), downloadInfo.k());
      AdInfo2 download = AdModelManager.getInstance().getNativeModelByDownloadInfo(downloadInfo);
      if(download != null){
        ApkInstaller.install(download.getDownloadId());
      }

      downloadInfo.tc("application/vnd.android.package-archive");
      downloadInfo.an(saveFile.getName());
      downloadInfo.mk(null);
    }

  }

  @Override
  public boolean hc(b b) {
    if(b != null){
      return ApkChecker.check(com.ss.android.socialbase.downloader.uo.d.d(b.h()), b.hg());
    }
    return false;
  }
}
