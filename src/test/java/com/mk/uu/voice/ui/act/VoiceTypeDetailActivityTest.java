/*
 * Opens VoiceTypeDetailActivity against a local ContentServer that is started for each test. The
 * launch params carry a pack id whose list URL points at that server. One test opens an unknown
 * pack and polls the looper until the loading dialog closes, then checks that no list was set. The
 * other tests hand a voice list straight to showItemList and click the collect, favourite and
 * multi-collect controls. They check VoiceTypeCache, the favourite count text and the collected
 * icon. The preference store is cleared around each test, and the server is stopped afterwards.
 */
package com.mk.uu.voice.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.uu.voice.adapter.VoiceMultiCollectionAdapter;
import com.mk.uu.voice.bean.VoiceDataBean;
import com.mk.uu.voice.bean.VoiceTypeDetailItemBean;
import com.mk.uu.voice.bean.VoiceTypeDetailParams;
import com.mk.uu.voice.change.R;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.animation.shape.AppHolder;
import app.animation.shape.PrefsStore;
import app.animation.shape.VoiceCountStore;
import app.animation.shape.VoiceTypeCache;
import server.ContentServer;

// The voice pack detail screen against the content server.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceTypeDetailActivityTest {

    private ContentServer server;
    private String base;

    @Before
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        // Prefs names and keys are hidden strings (""), so the voice collection shares its key with every other
        // flag (ShareActivityTest's "don't remind" Boolean makes getString throw), and PrefsStore keeps its
        // instances across tests: start from an empty store.
        PrefsStore.getInstance("", app).prefs.edit().clear().commit();
        server = ContentServer.fromProject();
        // start returns the base address that open() puts in front of each pack path.
        base = server.start(0);
    }

    @After
    public void stop() {
        server.stop();
        // Cleared after the test as well, because the tests add voices and favourite state to the
        // store.
        PrefsStore.getInstance("", RuntimeEnvironment.getApplication()).prefs.edit().clear().commit();
    }

    /**
     * Builds the params that the activity reads from EXTRA_VOICE_TYPE_DETAIL_PARAMS. The pack id
     * sets both voiceTwoId and the list URL, so pack 101 is fetched from base + "/pack/101".
     */
    private VoiceTypeDetailActivity open(int pack) {
        VoiceDataBean.VoiceListBean.VoiceOneListBean info = new VoiceDataBean.VoiceListBean.VoiceOneListBean();
        info.voiceTwoId = pack;
        info.voiceTwoUrl = base + "/pack/" + pack;
        info.voiceTwoName = "Laughs";
        info.voiceOneId = 1;
        VoiceTypeDetailParams params = new VoiceTypeDetailParams();
        params.setVoiceOneId(1);
        params.setVoiceInfo(info);
        Intent intent = new Intent().putExtra(VoiceTypeDetailActivity.EXTRA_VOICE_TYPE_DETAIL_PARAMS, params);
        return Robolectric.buildActivity(VoiceTypeDetailActivity.class, intent).setup().get();
    }

    /**
     * Detail items with only an id, a name and voice one 1 set. They are typed as BaseItemBean
     * because showItemList and the multi-collect adapter take that type.
     */
    private static List<BaseItemBean> voices(int... ids) {
        List<BaseItemBean> voices = new ArrayList<>();
        for (int id : ids) {
            VoiceTypeDetailItemBean voice = new VoiceTypeDetailItemBean();
            voice.setId(id);
            voice.setName("voice " + id);
            voice.setVoiceOneId(1);
            voices.add(voice);
        }
        return voices;
    }

    /**
     * A fixed layout, so findViewHolderForAdapterPosition returns bound rows. Call it again after
     * the data changes so the new holders bind.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void packWhoseListFailsToLoadEndsWithoutAListAndWithoutTheSpinner() throws Exception {
        VoiceTypeDetailActivity activity = open(999);
        // Advances main-looper time by 1.5 seconds for the screen's delayed steps. The server's
        // answer comes from another thread, so the loop below also waits in real time.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        // Polls up to 500 times at 10 ms each, about five seconds in all, running posted work each
        // round until the loading dialog hides. If it never hides, the assertion after the loop
        // fails.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A failed load leaves itemList null and the list with no adapter, rather than showing an
        // empty list.
        assertNull(activity.itemList);
        assertNull(activity.infoList.getAdapter());
    }

    // The list is handed to the screen as the presenter does on success (the HTTP stack cannot load it with its
    // hidden header names). Turning collect or favourite ON plays a Lottie animation whose asset name is a hidden
    // string: setAnimation("") throws, so the voice starts collected and the pack favoured, and the clicks take
    // the OFF path, the one that runs.
    @Test
    public void collectIconTogglesTheVoiceInTheCollectionAndFavouriteTogglesTheCount() {
        List<BaseItemBean> voices = voices(1011, 1012);
        // Voice 1012 starts collected under voice one 1, and pack 101 starts favoured with a count
        // of 1.
        VoiceTypeCache.updateVoiceType(1, (VoiceTypeDetailItemBean) voices.get(1), true);
        VoiceCountStore.setSelected(101, true);
        VoiceCountStore.setCount(101, 1);
        VoiceTypeDetailActivity activity = open(101);
        // The list is set directly, the way a successful load would set it; layout then binds its
        // rows.
        activity.showItemList(voices);
        layout(activity.infoList);

        // Position 1 is voice 1012, the collected one, so clicking its icon removes it from the
        // cache.
        activity.infoList.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.voice_item_voice_type_detail_collection_iv).performClick();
        assertFalse(VoiceTypeCache.containsVoiceType(1, 1012));

        // The stored count of 1 shows as "1". The favourite click removes the favourite and lowers
        // the count to 0.
        assertEquals("1", activity.favoriteText.getText().toString());
        activity.favoriteLayout.performClick();
        assertEquals("0", activity.favoriteText.getText().toString());
    }

    // Multi-collect's adapter on the listed voices (its screen cannot open: its status bar colour is a hidden string):
    // select all, deselect the first, save; the detail screen then shows the saved ones collected.
    @Test
    public void multiCollectSavesTheSelectedVoicesAndTheDetailShowsThemCollected() {
        VoiceTypeDetailActivity detail = open(101);
        List<BaseItemBean> voices = voices(1011, 1012, 1013);
        detail.showItemList(voices);
        // The adapter gets a copy of the list and the detail screen's params. It is bound to its
        // own RecyclerView inside the detail activity.
        VoiceMultiCollectionAdapter multi = new VoiceMultiCollectionAdapter(detail, new ArrayList<>(voices), detail.voiceParams);
        RecyclerView list = new RecyclerView(detail);
        list.setLayoutManager(new LinearLayoutManager(detail));
        list.setAdapter(multi);
        layout(list);

        // Selects every voice: 1011, 1012 and 1013.
        multi.selectAll(true);
        // Laid out again so the rows rebind with their selected state before one of them is
        // clicked.
        layout(list);
        // Clicking row 0, voice 1011, deselects it and leaves 1012 and 1013 selected.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Saves the selection into VoiceTypeCache; isCollectionChanged then reports that the
        // collection changed.
        multi.submitSelection();

        assertTrue(multi.isCollectionChanged());
        assertFalse(VoiceTypeCache.containsVoiceType(1, 1011));
        assertTrue(VoiceTypeCache.containsVoiceType(1, 1012));
        assertTrue(VoiceTypeCache.containsVoiceType(1, 1013));
        // Gives the detail screen request code 201 with RESULT_OK, as the multi-collect screen's
        // result. The icon check below shows the screen refreshed its collected state from the
        // cache.
        detail.onActivityResult(201, Activity.RESULT_OK, null);
        layout(detail.infoList);
        // Position 2 is voice 1013, one of the saved voices.
        ImageView icon = detail.infoList.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.voice_item_voice_type_detail_collection_iv);
        // Compares the resource id the drawable was created from, so the icon must be the filled
        // collection drawable.
        assertEquals(R.drawable.voice_type_detail_item_collection_filled, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
