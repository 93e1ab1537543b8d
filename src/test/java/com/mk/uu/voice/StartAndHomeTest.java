package com.mk.uu.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.mk.uu.voice.bean.VoiceDataBean;
import com.mk.uu.voice.bean.VoiceMainPageBean;
import com.mk.uu.voice.bean.VoiceRecommendData;
import com.sdk.globals.payment.bean.BaseItemBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.animation.shape.HomePresenter;
import app.animation.shape.HomeView;
import app.animation.shape.ListPresenter;
import app.animation.shape.VoicePageView;
import server.ContentServer;

/**
 * The start path and Home's jobs. Home's own screen stops at a hidden colour (Color.parseColor("")), so its
 * jobs are tested through the layers that run: the presenters against the content server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    private ContentServer server;
    private String base;

    /** Home's and a grid's view side, on a live activity: records what the presenters hand it. */
    static class Screen implements HomeView, VoicePageView {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<VoiceMainPageBean.VoiceListBean> categories;
        VoiceRecommendData recommend;
        boolean recommendHidden;
        List<BaseItemBean> packs;

        @Override public void onVoiceListLoaded(List<VoiceMainPageBean.VoiceListBean> data) { categories = data; }
        @Override public void showRecommend(VoiceRecommendData data) { recommend = data; }
        @Override public void hideRecommend() { recommendHidden = true; }
        @Override public void showList(List<BaseItemBean> data, int position) { packs = data; }
        @Override public Activity getActivity() { return activity; }
        @Override public Context getApplicationContext() { return activity.getApplicationContext(); }
        @Override public void showLoading(String content, boolean inputEnable) { }
        @Override public void dismissLoading() { }
        @Override public void showDefaultLoading() { }
    }

    @Before
    public void startServer() throws Exception {
        server = ContentServer.fromProject();
        base = server.start(0);
        HomePresenter.setServer(base);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void homeGetsOneTabPerCategoryTheServerSends() throws Exception {
        Screen screen = new Screen();
        new HomePresenter(screen).loadMainPage();
        waitFor(() -> screen.categories != null);

        List<String> names = new ArrayList<>();
        for (VoiceMainPageBean.VoiceListBean category : screen.categories) {
            names.add(category.getVoiceOneName());
        }
        assertEquals(List.of("Funny", "Game", "Daily"), names);
        assertEquals(base + "/category/2", screen.categories.get(1).getVoiceOneUrl());
    }

    @Test
    public void homeShowsTheRecommendRow() throws Exception {
        Screen screen = new Screen();
        new HomePresenter(screen).loadRecommend();
        waitFor(() -> screen.recommend != null);

        assertEquals(3, screen.recommend.getVoiceOneList().size());
        assertEquals("Laughs", screen.recommend.getVoiceOneList().get(0).getVoiceTwoName());
        assertFalse(screen.recommendHidden);
    }

    @Test
    public void aCategoryGridListsThatCategorysPacks() throws Exception {
        Screen screen = new Screen();
        new ListPresenter(screen).loadData(base + "/category/2", 2);
        waitFor(() -> screen.packs != null);

        assertEquals(2, screen.packs.size());
        assertEquals(201, ((VoiceDataBean.VoiceListBean.VoiceOneListBean) screen.packs.get(0)).getVoiceTwoId());
        assertEquals("Team", ((VoiceDataBean.VoiceListBean.VoiceOneListBean) screen.packs.get(1)).getVoiceTwoName());
    }

    @Test
    public void withTheServerDownHomeHidesTheRecommendRowAndShowsNoTabs() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            HomePresenter.setServer("http://127.0.0.1:" + closed.getLocalPort());
        }
        Screen screen = new Screen();
        HomePresenter presenter = new HomePresenter(screen);
        presenter.loadMainPage();
        presenter.loadRecommend();
        waitFor(() -> screen.recommendHidden && ShadowToast.getLatestToast() != null);

        assertTrue(screen.recommendHidden);
        assertNull(screen.recommend);
        assertNull(screen.categories);
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(screen.activity.isFinishing());
    }
}
