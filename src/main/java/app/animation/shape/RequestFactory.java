/*
 * Builds OkHttp GET and POST requests from a RequestParams map. Both paths pass through
 * addCommonHeaders, so every request carries the same package, version and locale headers. GET
 * packs the parameters into the URL's query string, and POST sends them as a form body to the
 * given URL. Header names and fixed values come from CipherNames.
 */
package app.animation.shape;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;

public class RequestFactory {
  private static final MediaType MEDIA_TYPE = MediaType.parse(CipherNames.decrypt(""));

  public static Request buildGetRequest(String url, RequestParams requestParams) {
    StringBuilder builder = new StringBuilder(url);
    // Each entry then adds key, separator, value and separator, in the map's iteration order; with
    // null params only the separator after the URL is added.
    builder.append(CipherNames.decrypt(""));
    if (requestParams != null) {
      for (Map.Entry<String, String> entry : requestParams.params.entrySet()) {
        builder.append(entry.getKey());
        builder.append(CipherNames.decrypt(""));
        builder.append(entry.getValue());
        builder.append(CipherNames.decrypt(""));
      }
    }
    // The last character is a trailing separator and is dropped
    DebugLog.INSTANCE.d(
        CipherNames.decrypt("") + builder.substring(0, builder.length() - 1));
    Request.Builder reqBuilder = new Request.Builder();
    addCommonHeaders(reqBuilder);
    // The logged text and the request URL are the same trimmed string, taken from the same
    // builder.
    return reqBuilder.url(builder.substring(0, builder.length() - 1)).get().build();
  }

  public static Request buildPostRequest(String url, RequestParams requestParams) {
    FormBody.Builder builder = new FormBody.Builder();
    StringBuilder stringBuilder = new StringBuilder();
    if (requestParams != null) {
      for (Map.Entry<String, String> entry : requestParams.params.entrySet()) {
        // Entries enter the form body in map iteration order, and FormBody.Builder handles their
        // URL encoding.
        builder.add(entry.getKey(), entry.getValue());
        stringBuilder.append(entry.getKey());
        stringBuilder.append(CipherNames.decrypt(""));
        stringBuilder.append(entry.getValue());
        stringBuilder.append(CipherNames.decrypt(""));
      }
    }
    FormBody formBody = builder.build();
    Request.Builder reqBuilder = new Request.Builder();
    addCommonHeaders(reqBuilder);
    return reqBuilder.url(url).post(formBody).build();
  }

  public static void addCommonHeaders(Request.Builder builder) {
    PackageManager packageManager = AppContextHolder.appContext.getPackageManager();
    // These defaults are sent when the package lookup below throws NameNotFoundException: version
    // code 0 and an empty version name.
    int versionCode = 0;
    String versionName = "";
    try {
      PackageInfo info =
          packageManager.getPackageInfo(AppContextHolder.appContext.getPackageName(), 0);
      versionCode = info.versionCode;
      versionName = info.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    String lang = DeviceInfo2.getLocale(AppContextHolder.appContext);
    // addHeader appends rather than replaces, so calling this twice on one builder sends every
    // header twice.
    builder
        .addHeader(CipherNames.decrypt(""), CipherNames.decrypt(""))
        .addHeader(CipherNames.decrypt(""), AppContextHolder.appContext.getPackageName())
        .addHeader(CipherNames.decrypt(""), versionName)
        .addHeader(CipherNames.decrypt(""), String.valueOf(versionCode))
        .addHeader(CipherNames.decrypt(""), CipherNames.decrypt(""))
        .addHeader(CipherNames.decrypt(""), lang)
        .addHeader(CipherNames.decrypt(""), CipherNames.decrypt(""));
  }
}
