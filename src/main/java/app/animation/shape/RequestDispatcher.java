/*
 * Sends network requests through one shared dispatcher instance obtained via the holder class.
 * Each method builds a GET or POST request with RequestFactory and passes it to NetClient.enqueue,
 * wrapping the caller's DataCallback and response class in a CallbackAdapter inside an
 * HttpCallback.
 */
package app.animation.shape;

public class RequestDispatcher {
    /**
     * 懒加载单例持有类：持有一个静态常量，类只有在被第一次主动引用时才会初始化并给它赋值。
     */
    public static class InstanceHolder {
        public static final RequestDispatcher INSTANCE = new RequestDispatcher();

        public static RequestDispatcher getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取请求分发器实例。
     */
    public static RequestDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Builds a POST request, unlike the other two methods, which build GET requests.
     */
    public void executeOrDefault(String url, RequestParams params, DataCallback callback, Class<?> responseClass) {
        if (params == null) {
            params = new RequestParams();
        }
        // Adds one extra entry to the parameters; a non-null object passed by the caller is itself
        // changed.
        params.put(ConstantStrings.decode(""), ConstantStrings.decode(""));
        NetClient.enqueue(RequestFactory.buildPostRequest(url, params), new HttpCallback(new CallbackAdapter(callback, responseClass)));
    }

    public void execute(String url, RequestParams params, DataCallback<?> callback, Class<?> responseClass) {
        NetClient.enqueue(RequestFactory.buildGetRequest(url, params), new HttpCallback(new CallbackAdapter(callback, responseClass)));
    }

    public void executeFlagged(String url, RequestParams params, DataCallback<?> callback, Class<?> responseClass, boolean flag) {
        // The flag is only forwarded to the CallbackAdapter constructor.
        NetClient.enqueue(RequestFactory.buildGetRequest(url, params), new HttpCallback(new CallbackAdapter(callback, responseClass, flag)));
    }
}
