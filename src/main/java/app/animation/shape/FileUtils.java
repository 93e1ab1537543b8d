package app.animation.shape;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

  /**
   * 获取app cache目录
   * <p>
   *
   * @return cache目录
   */
  public static String getCachePath() {
    return getCacheDirectory(AppContext.getInstance().getContext(), true).getAbsolutePath();
  }

  static {
    StringDecoder.decode("");
    System.getProperty(StringDecoder.decode(""));
  }

  /**
   * Delete the file by path.
   * <p>When the file is a directory, delete all its files and itself</p>
   *
   * @param path The file path.
   * @return {@code true}: delete successfully<br>{@code false}: delete unsuccessfully
   */
  public static boolean delete(final String path) {
    return delete(toFile(path));
  }

  /**
   * Return whether the file exists.
   *
   * @param path The file path.
   * @return {@code true}: exists<br>{@code false}: does not exist
   */
  public static boolean exists(final String path) {
    return exists(toFile(path));
  }

  /**
   * Return the file by path.
   *
   * @param path The path.
   * @return the file
   */
  public static File toFile(final String path) {
    return isBlank(path) ? null : new File(path);
  }

  /**
   * Delete the file if it exists and is a file.
   *
   * @param filePath The file.
   * @return {@code true}: the file does not exist or was deleted<br>{@code false}: otherwise
   */
  public static boolean deleteFileIfPresent(final File filePath) {
    return filePath != null
        && (!filePath.exists() || (filePath.isFile() && filePath.delete()));
  }

  public static String writeTextToCache(String context) {
    File writeMesFile = new File(getCacheDirectory(AppContext.getInstance().getContext(), true)
        + File.separator + StringDecoder.decode(""));
    try {
      FileWriter localFileWriter = new FileWriter(writeMesFile);
      BufferedWriter ignored = new BufferedWriter(localFileWriter);
      ignored.write(context);
      ignored.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return writeMesFile.getAbsolutePath();
  }

  public static File getCacheDirectory(final Context context, boolean preferExternal)
  {
    String externalStorageState = "";
    File appCacheDir = null;
    try
    {
      externalStorageState = Environment.getExternalStorageState();
    }
    catch (final NullPointerException e)
    {
    }
    if (preferExternal && StringDecoder.decode("")
        .equals(externalStorageState))
    {
      appCacheDir = getExternalAppDirectory(context);
    }
    if (appCacheDir == null)
    {
      appCacheDir = context.getCacheDir();
    }
    if (appCacheDir == null)
    {
      String cacheDirPath = StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode("");
      appCacheDir = new File(cacheDirPath);
    }
    return appCacheDir;
  }

  /**
   * Delete the file or delete all files in the directory.
   *
   * @param file The file.
   * @return {@code true}: delete successfully<br>{@code false}: delete unsuccessfully
   */
  public static boolean delete(final File file) {
    if (file == null) return false;
    // 如果是目录删除其下所有文件(包括子目录)
    if (file.isDirectory()) {
      return deleteDirectory(file);
    } else {
      return deleteFileIfPresent(file);
    }
  }

  /**
   * 删除指定的目录，包括目录下的所有文件
   * <p>Delete all files and itself in the directory.</p>
   *
   * @param directory 要删除的目录
   * @return {@code true}: delete successfully<br>{@code false}: delete unsuccessfully
   */
  public static boolean deleteDirectory(final File directory) {
    if (directory == null) { //判断是不是空
      return false;
    }
    if (!directory.exists()) return true;
    if (!directory.isDirectory()) {
      return false;
    }
    boolean flag = true;
    // 删除文件夹中的所有文件包括子目录
    File[] files = directory.listFiles();
    if (files != null && files.length != 0) {
      for (File file : files) {
        // 删除子文件
        if (file.isFile()) {
          flag = file.delete();
          if (!flag) break;
        }
        // 删除子目录
        else if (file.isDirectory()) {
          flag = deleteDirectory(file);
          if (!flag) break;
        }
      }
    }
    if (!flag) return false;
    // 删除当前目录
    return directory.delete();
  }

  /**
   * Create the file.
   * <p>If the file exists, return whether it is a file.</p>
   * <p>If the parent file doesn't exist, create it.</p>
   *
   * @param file The file.
   * @return {@code true}: creation successfully<br>{@code false}: creation unsuccessfully
   */
  public static boolean createFile(final File file) {
    if (file == null) return false;
    // 文件存在并且是文件
    if (file.exists()) {
      return file.isFile();
    }
    // 文件父目录是否存在
    if (!ensureDirectory(file.getParentFile())) return false;
    try {
      // 创建文件
      return file.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }


  public static boolean isBlank(String text) {
    if (text == null) {
      return true;
    }
    for (int i = 0, len = text.length(); i < len; i++) {
      if (!Character.isWhitespace(text.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Return the external app directory of the app, creating it if needed.
   *
   * @return the external app directory of the app, or null if it cannot be created.
   */
  public static File getExternalAppDirectory(final Context context) {
    File baseDir = new File(new File(Environment.getExternalStorageDirectory(),
        StringDecoder.decode("")), StringDecoder.decode(""));
    File appPath = new File(new File(baseDir, context.getPackageName()), StringDecoder.decode(""));
    if (!appPath.exists() && !appPath.mkdirs()) return null;
    return appPath;
  }

  /**
   * Return whether the file exists.
   *
   * @param file The file.
   * @return {@code true}: exists<br>{@code false}: does not exist
   */
  public static boolean exists(final File file) {
    return file != null && file.exists();
  }

  /**
   * Make sure the directory exists. Creates the directory (and necessary parent directories) if
   * needed.
   *
   * @param dirPath the path of directory to ensure
   * @return boolean whether this method ensure successfully
   */
  public static boolean ensureDirectory(final String dirPath) {
    return ensureDirectory(toFile(dirPath));
  }

  /**
   * Make sure the directory exists. Creates the directory (and necessary parent directories) if
   * needed.
   *
   * @param dir the directory to ensure
   * @return boolean whether this method ensure successfully
   */
  public static boolean ensureDirectory(final File dir) {
    return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
  }

  /**
   * Copy the file.
   *
   * @param srcFile  The source file.
   * @param destFile The destination file.
   * @return {@code true}: copy successfully<br>{@code false}: copy unsuccessfully
   */
  public static boolean copyFile(final String srcFile, final String destFile) {
    return copyFile(toFile(srcFile), toFile(destFile));
  }

  /**
   * Copy the file.
   *
   * @param srcFile  The source file.
   * @param destFile The destination file.
   * @return {@code true}: copy successfully<br>{@code false}: copy unsuccessfully
   */
  public static boolean copyFile(final File srcFile, final File destFile) {

    return copyFile(srcFile, destFile, false);
  }

  /**
   * Copy the file.
   *
   * @param srcFile    The source file.
   * @param destFile   The destination file.
   * @param deleteSrcOnSuccess Delete the source file if succeeded.
   * @return {@code true}: copy successfully<br>{@code false}: copy unsuccessfully
   */
  public static boolean copyFile(final File srcFile, final File destFile, boolean deleteSrcOnSuccess) {
    return copyFile(srcFile, destFile, new Condition() {
      @Override public boolean allow() {
        return true;
      }
    }, deleteSrcOnSuccess);
  }

  /**
   * Copy the file, asking the condition before replacing an existing destination file.
   *
   * @param nullableSourceFile The source file to copy from
   * @param destinationFile    The destination file to copy to
   * @param condition          whether an existing destination file may be replaced
   * @param deleteSrcOnSuccess Delete the source file if succeeded.
   * @return true if the file was copied, or the condition declined replacing the destination, otherwise false
   */
  public static boolean copyFile(
      final File nullableSourceFile,
      final File destinationFile,
      Condition condition,
      final boolean deleteSrcOnSuccess
  ) {
    boolean success = false;
    if (nullableSourceFile != null && destinationFile != null) {
      if (nullableSourceFile.equals(destinationFile))
        return false;
      File sourceFile = nullableSourceFile;
      // do the files exist ?
      if (!sourceFile.exists() || !sourceFile.isFile())
        return false;
      if (destinationFile.exists()) {
        // does user allow to replace
        if (condition != null && !condition.allow())
          return true;
        // delete existing file if user agrees, or it was the desired file
        if (!destinationFile.delete())
          return false;
      }
      if (!ensureDirectory(destinationFile.getParentFile())) {
        return false;
      }
      try {
        if (writeStream(destinationFile, new FileInputStream(sourceFile))) {
          if (!deleteSrcOnSuccess || deleteFileIfPresent(sourceFile)) {
            success = true;
          }
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    }

    return success;
  }

  public static boolean writeStream(final File dest, final InputStream input) {
    boolean successful = false;
    OutputStream output = null;
    try {
      output = new BufferedOutputStream(new FileOutputStream(dest));
      byte data[] = new byte[8192];

      int count;
      while ((count = input.read(data, 0, 8192)) != -1) {
        output.write(data, 0, count);
      }
      successful = true;
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        input.close();
      } catch (IOException e) {
        e.printStackTrace();
      }

      if (output != null) {
        try {
          output.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

    }
    return successful;
  }

  public interface Condition {
    boolean allow();
  }
}
