/*
 * Drives Home's presenters and one category grid fragment against a local ContentServer started
 * for each test. A Screen object stands in for the view side and records what the presenters
 * deliver. Results arrive asynchronously, so each test calls waitFor, which sleeps and idles the
 * main looper until the recorded field is set. HomePresenter's server address is static and is set
 * in startServer before every test; the server-down test points it at a closed port, and the next
 * test's startServer sets it back.
 */
package com.mk.uu.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.uu.voice.bean.VoiceMainPageBean;
import com.mk.uu.voice.bean.VoiceRecommendData;
import com.mk.uu.voice.bean.VoiceTypeDetailParams;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.ui.act.VoiceTypeDetailActivity;
import com.mk.uu.voice.ui.frag.VoicePageListFragment;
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
 * Home's jobs, through the layers that run: Home's own layout stops at its ToggleButton (Color.parseColor("")), so
 * they go through its presenters and a category's grid fragment against the content server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ContentServer server;
    private String base;

    /** Home's and a grid's view side, on a live activity: records what the presenters hand it. */
    static class Screen implements HomeView, VoicePageView {
        /**
         * Each Screen gets its own fully set-up activity, which the presenters can use as context
         * and for the toast shown on failure.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<VoiceMainPageBean.VoiceListBean> categories;
        VoiceRecommendData recommend;
        boolean recommendHidden;
        /**
         * Every recording field stays null (or false) until the matching callback runs, and that
         * is what the waitFor conditions test.
         */
        List<BaseItemBean> packs;

        @Override public void onVoiceListLoaded(List<VoiceMainPageBean.VoiceListBean> data) { categories = data; }
        @Override public void showRecommend(VoiceRecommendData data) { recommend = data; }
        @Override public void hideRecommend() { recommendHidden = true; }
        @Override public void showList(List<BaseItemBean> data, int position) { packs = data; }
        @Override public Activity getActivity() { return activity; }
        @Override public Context getApplicationContext() { return activity.getApplicationContext(); }
        /**
         * Loading indicators are not part of what these tests check, so they do nothing.
         */
        @Override public void showLoading(String content, boolean inputEnable) { }
        @Override public void dismissLoading() { }
        @Override public void showDefaultLoading() { }
    }

    @Before
    public void startServer() throws Exception {
        server = ContentServer.fromProject();
        // The returned base is the address the presenters use and also the prefix of every URL the
        // tests expect.
        base = server.start(0);
        HomePresenter.setServer(base);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Gives up silently after 500 rounds of about 10 ms plus an idle, roughly five seconds. On
     * timeout, the assertions that follow fail instead, for example by throwing on a null list.
     * The condition is checked before each sleep, so a result that is already in returns at once.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs whatever has been posted to the main looper, which under Robolectric's
            // paused looper does not run by itself.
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
        // The category URLs the server sends are built from the same base, so the second category,
        // "Game", points back at this server.
        assertEquals(base + "/category/2", screen.categories.get(1).getVoiceOneUrl());
    }

    @Test
    public void homeShowsTheRecommendRow() throws Exception {
        Screen screen = new Screen();
        new HomePresenter(screen).loadRecommend();
        waitFor(() -> screen.recommend != null);

        assertEquals(3, screen.recommend.getVoiceOneList().size());
        assertEquals("Laughs", screen.recommend.getVoiceOneList().get(0).getVoiceTwoName());
        // A successful load must not also hide the row.
        assertFalse(screen.recommendHidden);
    }

    @Test
    public void aCategoryGridListsItsPacksAndTappingOneOpensItsDetail() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VoicePageListFragment grid = VoicePageListFragment.newInstance(base + "/category/2", 1, 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        // the arguments' keys are hidden strings (all ""), so the grid is handed its category as Home's pager would
        grid.presenter.loadData(base + "/category/2", 2);
        RecyclerView list = grid.recyclerView;
        waitFor(() -> list.getAdapter() != null);
        // Without an exact measure and layout the RecyclerView creates no child views, and
        // getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Category 2 has two packs on the server, shown in order as Battle and Team.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Battle", ((TextView) list.getChildAt(0).findViewById(R.id.voice_item_voice_list_tv_desc)).getText().toString());
        assertEquals("Team", ((TextView) list.getChildAt(1).findViewById(R.id.voice_item_voice_list_tv_desc)).getText().toString());

        // Tapping the second pack's root starts the detail activity with a serialized
        // VoiceTypeDetailParams carrying that pack's id and URL.
        list.getChildAt(1).findViewById(R.id.voice_item_voice_list_root).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(VoiceTypeDetailActivity.class.getName(), detail.getComponent().getClassName());
        VoiceTypeDetailParams params = (VoiceTypeDetailParams) detail.getSerializableExtra(VoiceTypeDetailActivity.EXTRA_VOICE_TYPE_DETAIL_PARAMS);
        assertEquals(202, params.getVoiceInfo().getVoiceTwoId());
        assertEquals(base + "/pack/202", params.getVoiceInfo().getVoiceTwoUrl());
    }

    @Test
    public void withTheServerDownHomeHidesTheRecommendRowAndShowsNoTabs() throws Exception {
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so every request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            HomePresenter.setServer("http://127.0.0.1:" + closed.getLocalPort());
        }
        Screen screen = new Screen();
        HomePresenter presenter = new HomePresenter(screen);
        presenter.loadMainPage();
        presenter.loadRecommend();
        // Waits for both signs of failure, the hidden recommend row and a toast, because the two
        // loads finish independently.
        waitFor(() -> screen.recommendHidden && ShadowToast.getLatestToast() != null);

        assertTrue(screen.recommendHidden);
        assertNull(screen.recommend);
        assertNull(screen.categories);
        assertNotNull(ShadowToast.getLatestToast());
        // A failed load leaves the screen open rather than finishing it.
        assertFalse(screen.activity.isFinishing());
    }
}
