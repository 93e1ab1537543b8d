/*
 * Keeps a process-wide map from numeric ids to files in a cache directory, and fills that
 * directory from bundled assets when it is empty. init runs on a background executor. It first
 * tries loadCache; on failure it copies the listed assets into a temp directory with copyAssets,
 * passes each temp file through AudioTranscoder into the cache directory with moveTempFiles, then
 * calls loadCache again. getPath reads the map that loadCache fills, so it returns null until that
 * load has run.
 */
package app.animation.shape;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class AssetFileCache {

  public String baseDir = FilePathUtils.getPath(StringDecoder.decode(""));
  public String tempDir;
  public String cacheDir;

  public String tag = StringDecoder.decode("");
  public SparseArray<String> pathMap = new SparseArray<>();

  public AssetFileCache() {
    tempDir = baseDir + File.separator + StringDecoder.decode("");
    cacheDir = baseDir + File.separator + StringDecoder.decode("");
  }


  /**
   * Holder idiom: the instance is created on the first call, by class initialization.
   */
  public static AssetFileCache getInstance() {
    return AssetFileCache.InstanceHolder.INSTANCE;
  }

  public static class InstanceHolder {
    @SuppressLint("StaticFieldLeak")
    public static final AssetFileCache INSTANCE = new AssetFileCache();
  }


  // Maps the numeric prefix of each cached file name to the file's path.
  public final boolean loadCache() {
    File cacheFile = new File(cacheDir);
    // A missing directory is created, and init treats the false result as a reason to rebuild from
    // assets.
    if (!cacheFile.exists()) {
      FileUtils.ensureDirectory(cacheDir);
      return false;
    }
    File[] localFiles = cacheFile.listFiles();
    if (localFiles == null || localFiles.length == 0) {
      return false;
    }

    for (File f : localFiles) {
      // The key is the text before the first separator match; a name without it, or with a
      // non-numeric prefix, throws and stops the whole load.
      int key = Integer.parseInt(f.getName().substring(0, f.getName().indexOf(StringDecoder.decode(""))));
      pathMap.put(key, f.getAbsolutePath());
    }

    return true;
  }

  public void init() {
    BackgroundExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        boolean success = loadCache();
        Logger3.debug(tag + StringDecoder.decode("") + success);
        if (success) {
          return;
        }
        try {
          String[] files = AppHolder.getInstance().getContext().getAssets().list(StringDecoder.decode(""));
          Logger3.debug(StringDecoder.decode("") + Arrays.toString(files));
          if (files != null && files.length > 0) {

            copyAssets(files);
            try {
              // Waits a fixed 100 ms between copying and transcoding; an interrupt is only
              // printed.
              Thread.sleep(100);
            } catch (Exception e) {
              e.printStackTrace();
            }
            moveTempFiles();
            success = loadCache();
          }
        } catch (IOException e) {
          e.printStackTrace();
          return;
        }
      }
    });
  }


  public String getPath(int id) {
    // Returns null for an id that loadCache never stored.
    return pathMap.get(id);
  }

  // Transcodes every file of the temp directory into the cache directory.
  public final void moveTempFiles() {
    File temp = new File(tempDir);
    File[] tempFiles = temp.listFiles();
    if (tempFiles != null && tempFiles.length > 0) {
      File baseDir;
      for (File f : tempFiles) {
        // Keeps the name up to the last separator match and puts a fixed ending in place of what
        // followed it.
        String name = f.getName().substring(0, f.getName().lastIndexOf(StringDecoder.decode(""))) + StringDecoder.decode("");
        baseDir = new File(cacheDir, name);
        String outputPath = baseDir.getAbsolutePath();
        if (f.exists()) {
          AudioTranscoder.getInstance().transcode(f.getAbsolutePath(), outputPath, new AudioTranscoderCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onProgress(int progress) {
            }
          });
        } else {
          // A listed file that has vanished ends the loop, so later files are not transcoded.
          Logger3.error(StringDecoder.decode(""));
          AnalyticsLogger.report(StringDecoder.decode(""), StringDecoder.decode(""));
          return;
        }
      }
    }


  }


  public final void copyAssets(String[] files) {
    FileUtils.ensureDirectory(tempDir);
    for (String name : files) {
      String dec_temp_name = name;

      try {
        String.format(StringDecoder.decode(""), dec_temp_name);
        // The asset path is built from a format string around the file name, while the copy in the
        // temp directory keeps the bare name.
        InputStream is = AppHolder.getInstance().getContext().getAssets().open(String.format(StringDecoder.decode(""), dec_temp_name));
        File outFile = new File(tempDir, dec_temp_name);
        FileOutputStream fos = new FileOutputStream(outFile);
        byte[] buff = new byte[1024];
        int read;
        while ((read = is.read(buff)) != -1) {
          fos.write(buff, 0, read);
        }
        fos.flush();
        is.close();
        fos.close();
      } catch (Exception e) {
        AnalyticsLogger.report(tag + StringDecoder.decode(""), e.getMessage());
        AnalyticsLogger.reportException(e);
      }

    }
  }

}
