/*
 * Sends ad requests through a shared network client and hands each response to a handler bound to
 * the caller's callback and result class. The two load methods differ only in the flag passed to
 * the handler. One instance is reached through a static holder.
 */
package app.animation.shape;

import java.util.Random;

public class AdManager2 {
    static {
        StringLookup.decode("");
        StringLookup.decode("");
    }

    public static AdManager2 getInstance() {
        return SingletonHolder.get();
    }

    public void loadAd(String tag, RequestParams params, ResultCallback4<?> callback, Class<?> clazz) {
        if (params == null) {
            params = new RequestParams();
        }
        // Adds a random number from 0 to 99998 to the parameters, so repeated requests with the
        // same parameters still differ.
        params.put(StringLookup.decode(""), "" + new Random().nextInt(99999));
        NetClient2.enqueue(RequestBuilder.build(tag, params), new ResponseCallback(new ResponseHandler(callback, clazz)));
    }

    public void loadAdWithFlag(String tag, RequestParams params, ResultCallback4<?> callback, Class<?> clazz, boolean flag) {
        if (params == null) {
            params = new RequestParams();
        }
        params.put(StringLookup.decode(""), "" + new Random().nextInt(99999));
        // Same as loadAd, except that the flag is also handed to the response handler.
        NetClient2.enqueue(RequestBuilder.build(tag, params), new ResponseCallback(new ResponseHandler(callback, clazz, flag)));
    }

    public AdManager2() {
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which is the first
     * getInstance call, and the JVM's class initialization makes this thread-safe.
     */
    public static class SingletonHolder {
        public static final AdManager2 INSTANCE = new AdManager2();

        public static AdManager2 get() {
            return INSTANCE;
        }
    }
}
