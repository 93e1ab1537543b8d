/*
 * Adapts OkHttp's asynchronous Callback to a DataCallback listener and moves every outcome onto
 * the main thread through a Handler. Network failures and body-read failures report code -1 and an
 * ApiError. A successful response reports its HTTP status and then goes through deliver, which may
 * decrypt the body, passes on the raw text and then either the text or a Gson-parsed object, and
 * finally calls onComplete. Values of one configured header are collected on the network thread
 * and handed afterwards to listeners that also implement HeaderCallback.
 */
package app.animation.shape;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

public class HttpCallback implements Callback {
   public Handler mainHandler;
   public DataCallback listener;
   public CallbackAdapter config;
   public Class<?> responseClass;
   public final String headerName;

   /**
    * The listener and responseClass are copied from config once here, but the decrypt flag is read
    * from config each time a body is delivered.
    */
   public HttpCallback(CallbackAdapter config) {
      ConstantStrings.get("");
      ConstantStrings.get("");
      this.headerName = ConstantStrings.get("");
      this.listener = config.listener;
      this.config = config;
      this.responseClass = config.responseClass;
      // The Handler is bound to the main Looper, so listener calls run on the UI thread rather
      // than on OkHttp's worker thread.
      this.mainHandler = new Handler(Looper.getMainLooper());
   }

   @Override
   public void onFailure(Call call, IOException e) {
      DebugLog.INSTANCE.d(ConstantStrings.get("") + call.request().url() + ConstantStrings.get("") + e.getMessage() + ConstantStrings.get("") + System.currentTimeMillis() + ConstantStrings.get("") + call.request().method());
      this.mainHandler.post(new Runnable() {
         @Override
         public void run() {
            // The null check runs when the posted task executes, not when it is posted.
            if (HttpCallback.this.listener == null) {
               return;
            }

            HttpCallback.this.listener.onCode(-1);
            HttpCallback.this.listener.onError(new ApiError(-1, e));
            HttpCallback.this.finish();
         }
      });
   }

   @Override
   public void onResponse(Call call, final Response response) throws IOException {
      final String resp;
      try {
         // A body can be read only once, and a read failure takes the same -1 path as a network
         // error.
         resp = response.body().string();
      } catch (IOException e) {
         this.onFailure(call, e);
         return;
      }
      String method = response.request().method();
      DebugLog.INSTANCE.d(ConstantStrings.get("") + call.request().url() + ConstantStrings.get("") + resp + ConstantStrings.get("") + System.currentTimeMillis() + ConstantStrings.get("") + method + ConstantStrings.get("") + response.code());
      // Headers are copied on the network thread before posting, so the posted task only uses the
      // finished list.
      final ArrayList<String> headers = this.extractHeaders(response.headers());
      this.mainHandler.post(() -> {
         if (this.listener == null) {
            return;
         }

         this.listener.onCode(response.code());
         // deliver already calls onComplete, so a HeaderCallback gets onHeaders after onComplete.
         this.deliver(resp);
         if (this.listener instanceof HeaderCallback) {
            ((HeaderCallback)this.listener).onHeaders(headers);
         }

      });
   }

   public final void finish() {
      if (this.listener != null) {
         this.listener.onComplete();
      }

   }

   // Collects every value of the configured header name, case-insensitively.
   public final ArrayList<String> extractHeaders(Headers headers) {
      ArrayList<String> result = new ArrayList<>();

      for(int i = 0; i < headers.size(); ++i) {
         if (headers.name(i).equalsIgnoreCase(this.headerName)) {
            result.add(headers.value(i));
         }
      }

      return result;
   }

   public final void deliver(Object resp) {
      if (this.listener == null) {
         return;
      }

      // A null or whitespace-only body, such as "  " trimming to "", is reported as an ApiError
      // with code -1 and an empty message, followed by onComplete.
      if (resp != null && !resp.toString().trim().equals("")) {
         String text = resp.toString();
         if (this.config.decrypt) {
            text = CipherUtil.decrypt(text);
         }

         this.listener.onRaw(text);
         // With no response class, the text itself is passed on; if parsing fails, onData receives
         // null.
         if (this.responseClass == null) {
            this.listener.onData(text);
         } else {
            Object data = HttpCallback.parseJson(text, this.responseClass);
            this.listener.onData(data);
         }

         this.finish();
      } else {
         this.listener.onError(new ApiError(-1, ""));
         this.finish();
      }

   }

   /**
    * Any Gson exception is printed and turned into a null return instead of being thrown.
    */
   public static <T> T parseJson(String json, Class<T> clazz) {
      try {
         return (new Gson()).fromJson(json, clazz);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
