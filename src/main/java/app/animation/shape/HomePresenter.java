/*
 * Loads the home page's two lists over HTTP. Static setup builds one shared client and three URLs
 * from the content server. get sends a GET asynchronously. The two load methods turn each answer
 * into view calls, after checking that the view is still attached.
 */
package app.animation.shape;

import com.mk.uu.voice.bean.VoiceMainPageBean;
import com.mk.uu.voice.bean.VoiceRecommendData;
import com.mk.uu.voice.change.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Presenter of the home page: loads the voice categories and the recommend list from the content server (which
 * also serves the app's core config file, CORE_CONFIG_URL). One setting names the server: the string resource
 * content_server; a test points it elsewhere at run time with setServer. The answers go
 * through the app's HTTP stack A (HttpCallback into a DataCallback, on the main thread) on a plain client:
 * NetClient's own client rewrites cache headers whose names are hidden strings, which fails every call.
 */
public class HomePresenter extends BasePresenter<HomeView> {
    /**
     * Shared by every presenter; connecting and reading each give up after 15 seconds.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    public static String MAIN_PAGE_URL;
    public static String RECOMMEND_URL;
    public static String CORE_CONFIG_URL;

    static {
        // Runs once, when the class loads, so AppContextHolder.appContext must already be set by
        // then.
        setServer(AppContextHolder.appContext.getString(R.string.content_server));
    }

    /**
     * Rebuilds all three URLs together: server S gives S/home, S/recommend and S/core_config.
     */
    public static void setServer(String server) {
        MAIN_PAGE_URL = server + "/home";
        RECOMMEND_URL = server + "/recommend";
        CORE_CONFIG_URL = server + "/core_config";
    }

    /** GETs the URL and hands its JSON, read as the given class, to the callback. */
    public static void get(String url, DataCallback<?> callback, Class<?> responseClass) {
        // enqueue returns at once; the answer arrives later through HttpCallback and
        // CallbackAdapter.
        client.newCall(new Request.Builder().url(url).build())
                .enqueue(new HttpCallback(new CallbackAdapter(callback, responseClass)));
    }

    public HomePresenter(HomeView view) {
        super(view);
    }

    public void loadMainPage() {
        get(MAIN_PAGE_URL, new DataCallback<VoiceMainPageBean>() {
            @Override
            public void onSuccess(VoiceMainPageBean data) {
                // Drops the answer when the view has gone, since the page may have closed while
                // the call ran.
                if (!isViewAttached()) return;
                // A body without a voice list is treated as a failure and reported with this
                // callback's code, so the page shows the same toast as for a failed call.
                if (data == null || data.getVoiceList() == null) {
                    onFail(new ApiError(getCode(), null));
                    return;
                }
                view.onVoiceListLoaded(data.getVoiceList());
            }

            @Override
            public void onFail(ApiError error) {
                if (!isViewAttached()) return;
                ToastUtil.show(StringLookup.lookup(""));
            }
        }, VoiceMainPageBean.class);
    }

    public void loadRecommend() {
        get(RECOMMEND_URL, new DataCallback<VoiceRecommendData>() {
            @Override
            public void onSuccess(VoiceRecommendData data) {
                if (!isViewAttached()) return;
                // A missing or empty list hides the recommend row, the same as a failed call does.
                if (data == null || data.getVoiceOneList() == null || data.getVoiceOneList().isEmpty()) {
                    view.hideRecommend();
                    return;
                }
                view.showRecommend(data);
            }

            @Override
            public void onFail(ApiError error) {
                if (!isViewAttached()) return;
                view.hideRecommend();
            }
        }, VoiceRecommendData.class);
    }
}
