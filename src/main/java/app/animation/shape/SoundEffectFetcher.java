/*
 * Both methods send a request through AdManager2's loadAd that expects a String result, and relay
 * its lifecycle to the caller. An anonymous ResultCallback4 forwards start, success and failure to
 * the given callback and skips each call when that callback is null, so a caller may pass null to
 * fire a request with no listener. The two method bodies are the same.
 */
package app.animation.shape;

public class SoundEffectFetcher {

    public static void fetch(ResultCallback4<String> callback) {
        String message = StringDecoder.decode("");
        // Null is passed as the second loadAd argument, and String.class matches the String type
        // the wrapper callback receives.
        AdManager2.getInstance().loadAd(message, null, new ResultCallback4<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onStart() {
                // The base onStart runs first, so its own start handling is kept before the caller
                // is told.
                super.onStart();
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFailure(HttpError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        }, String.class);
    }

    public static void fetchEffectList(ResultCallback4<String> callback) {
        String message = StringDecoder.decode("");
        AdManager2.getInstance().loadAd(message, null, new ResultCallback4<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFailure(HttpError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        }, String.class);
    }

}
