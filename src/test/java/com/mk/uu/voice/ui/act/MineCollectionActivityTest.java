/*
 * Tests both tabs of MineCollectionActivity against real storage. A voice file placed in the
 * output directory must show on the voices tab, and its delete control must remove both the file
 * and the row. A voice added through VoiceTypeCache must show on the collection tab, and removing
 * it must take it out of the cache. Each test builds the activity, drains the main looper so the
 * lists load, lays out the RecyclerView to reach the first row, clicks, and then idles one second
 * so the list can refresh. The shared preference store is cleared before and after every test.
 */
package com.mk.uu.voice.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mk.uu.voice.bean.VoiceTypeDetailItemBean;
import com.mk.uu.voice.change.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.animation.shape.AppHolder;
import app.animation.shape.PrefsStore;
import app.animation.shape.FilePathUtils;
import app.animation.shape.VoiceTypeCache;

// My voices (tab 0) and My collection (tab 1) of MineCollectionActivity.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineCollectionActivityTest {

    @Before
    public void initApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        // Prefs names and keys are hidden strings (""), so the voice collection shares its key with every other
        // flag (ShareActivityTest's "don't remind" Boolean makes getString throw), and PrefsStore keeps its
        // instances across tests: start from an empty store.
        PrefsStore.getInstance("", app).prefs.edit().clear().commit();
    }

    // leave the shared store empty for the next test class
    @After
    public void clearPrefs() {
        // Cleared again after the test, because the test adds a voice to the store during its run.
        PrefsStore.getInstance("", RuntimeEnvironment.getApplication()).prefs.edit().clear().commit();
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 1920 so RecyclerView binds its first view
     * holder. Without that, findViewHolderForAdapterPosition returns null and this method throws
     * NullPointerException.
     */
    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void savedVoiceShowsAndDeletingRemovesFileAndRow() throws Exception {
        // The file takes its name from "my laugh", the same text the row must show later.
        File voice = new File(FilePathUtils.getOutputPath("my laugh", ""));
        // Copies a wav file from the project. Files.copy without REPLACE_EXISTING throws
        // FileAlreadyExistsException if a file from an earlier run is still in place.
        Files.copy(Paths.get("stubs/data/content/voices/1011.wav"), voice.toPath());

        MineCollectionActivity activity = Robolectric.buildActivity(MineCollectionActivity.class).setup().get();
        // Runs the work posted during setup, so the voices tab has its list before the row is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View row = row(activity.voiceFrag.recyclerView);
        assertEquals("my laugh", ((TextView) row.findViewById(R.id.voice_item_mine_voice_name_iv)).getText().toString());

        // Playing is not clicked: AudioPlayer.play takes its download branch (url.contains("") always holds) and
        // FileUtils' static init reads System.getProperty(""), a hidden key, which throws.
        row.findViewById(R.id.voice_item_mine_voice_delete_root).performClick();
        // The click removes the file at once. The adapter only drops the row after the looper has
        // run for the one second below.
        assertFalse(voice.exists());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(0, activity.voiceFrag.adapter.getItemCount());
        // With the list empty, the placeholder view must show.
        assertEquals(View.VISIBLE, activity.voiceFrag.emptyRoot.getVisibility());
    }

    @Test
    public void collectedVoiceShowsAndRemovingItEmptiesTheList() {
        // Only the fields the collection tab reads: id 1011 under voice one 1 and pack 101.
        VoiceTypeDetailItemBean collected = new VoiceTypeDetailItemBean();
        collected.setId(1011);
        collected.setName("ha ha ha");
        collected.setVoiceOneId(1);
        collected.setVoiceTwoId(101);
        // true adds the item to the cache for voice one 1; the activity's collection tab then
        // lists it.
        VoiceTypeCache.updateVoiceType(1, collected, true);

        MineCollectionActivity activity = Robolectric.buildActivity(MineCollectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = row(activity.collectionFrag.recyclerView);
        assertEquals("ha ha ha", ((TextView) row.findViewById(R.id.voice_item_mine_voice_name_iv)).getText().toString());

        row.findViewById(R.id.voice_item_mine_voice_delete_root).performClick();
        // The cache changes at the moment of the click, while the adapter's count reaches 0 only
        // after the one-second idle.
        assertFalse(VoiceTypeCache.containsVoiceType(1, 1011));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(0, activity.collectionFrag.adapter.getItemCount());
        assertTrue(activity.collectionFrag.emptyRoot.getVisibility() == View.VISIBLE);
    }
}
