package app.animation.shape;

/** The account service calls the user store makes: check a user, and post its (encrypted) VIP info. */
public class UserApi {

    public static void verifyUser(String url, DataCallback<Boolean> callback) {
        ApiClient.send("GET", url, null, new DataCallback<String>() {
            @Override
            public void onSuccess(String body) {
                callback.onCode(getCode());
                callback.onSuccess(true);
            }

            @Override
            public void onError(ApiError error) {
                callback.onCode(getCode());
                callback.onError(error);
            }
        });
    }

    public static void updateUser(String url, String body, DataCallback<String> callback) {
        ApiClient.post(url, body, callback);
    }
}
