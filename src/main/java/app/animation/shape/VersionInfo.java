/*
 * Returns a fixed SDK version string; nothing is computed at runtime.
 */
package app.animation.shape;

public class VersionInfo {

  public static String getVersion(){
    return "cos-android-sdk-5.5.4";
  }

}
