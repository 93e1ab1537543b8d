/*
 * Runs the adjust screen's two sound adapters in a three-column grid on a plain activity. A
 * listener records each selection as kind, position and name. show() attaches an adapter and lays
 * out the grid so its item views exist, and tap() clicks a view inside the holder at a given
 * position. The tests then compare the recorded calls and the adapter's selected item.
 */
package com.mk.uu.voice.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.uu.voice.bean.VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean;
import com.mk.uu.voice.change.R;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.animation.shape.AppHolder;
import app.animation.shape.OnAdjustSoundSelectedListener;
import app.animation.shape.SwitchManager;

// The adjust screen's two sound grids. The screen itself stops in createPresenter (AdjustVoicePresenter asks
// getSystemService of a hidden name for the AudioManager), so the grids run in a plain activity here.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceAdjustSoundAdapterTest {
    /**
     * Each callback appends "person" or "bg", the position and the sound's name, so the order and
     * count of selections can be checked as plain strings.
     */
    private final List<String> picked = new ArrayList<>();
    private Activity activity;
    private RecyclerView recyclerView;

    private final OnAdjustSoundSelectedListener listener = new OnAdjustSoundSelectedListener() {
        @Override
        public void onPersonSoundSelected(int position, AdjustPersonSoundInfoBean sound) {
            picked.add("person " + position + " " + sound.getName());
        }

        @Override
        public void onBgSoundSelected(int position, AdjustPersonSoundInfoBean sound) {
            picked.add("bg " + position + " " + sound.getName());
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        // Three columns are enough, since the tests use at most two items and both sit in the
        // first row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        activity.setContentView(recyclerView);
    }

    @Test
    public void choosingABackgroundSoundSelectsItAndASecondTapDropsIt() {
        VoiceAdjustBgSoundAdapter adapter = new VoiceAdjustBgSoundAdapter(activity, sounds("rain", "bus"), recyclerView);
        adapter.setListener(listener);
        show(adapter);

        tap(1, R.id.voice_item_adjust_bg_sound_root);
        assertEquals(List.of("bg 1 bus"), picked);
        // The selected item is the very bean held in the adapter's data.
        assertSame(adapter.getData().get(1), adapter.getSelectedItem());

        // A second tap on the selected sound clears the selection without calling the listener
        // again, so only one entry is recorded.
        tap(1, R.id.voice_item_adjust_bg_sound_root);
        assertNull(adapter.getSelectedItem());
        assertEquals(1, picked.size());
    }

    // Picking an effect asks the screen to preview it (the screen's onPersonSoundSelected plays it).
    @Test
    public void pickingAnEffectAsksForItsPreview() {
        VoiceAdjustPersonSoundAdapter adapter = new VoiceAdjustPersonSoundAdapter(activity, sounds("robot", "child"));
        adapter.setListener(listener);
        show(adapter);

        tap(0, R.id.voice_item_adjust_person_sound_root);

        assertEquals(List.of("person 0 robot"), picked);
        assertSame(adapter.getData().get(0), adapter.getSelectedItem());
    }

    // A locked effect leads to the VIP page. (On this build SplashConfigManager.isVipChannel() is true, so the
    // permission checks open every effect and a tap never meets the lock; the adapter's VIP path is taken here.)
    @Test
    public void aLockedEffectOpensTheVipPage() {
        VoiceAdjustPersonSoundAdapter adapter = new VoiceAdjustPersonSoundAdapter(activity, sounds("robot"));
        AdjustPersonSoundInfoBean locked = (AdjustPersonSoundInfoBean) adapter.getData().get(0);
        // Setting soundEffectsIsVip to 1 marks the effect as locked before it is shown.
        locked.setSoundEffectsIsVip(1);
        show(adapter);

        adapter.openVipPurchase(locked);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SwitchManager.PAY_PAGE, intent.getComponent().getClassName());
    }

    private List<BaseItemBean> sounds(String... names) {
        List<BaseItemBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            AdjustPersonSoundInfoBean sound = new AdjustPersonSoundInfoBean();
            // Ids start at 1, so the sound at position 1 has id 2. Every sound shares one
            // drawable, so only the names tell them apart.
            sound.setId(i + 1);
            sound.setName(names[i]);
            sound.setImageResId(R.drawable.ic_normal_change);
            list.add(sound);
        }
        return list;
    }

    private void show(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        // A measure spec of 0 is UNSPECIFIED with size 0. The layout call then gives the grid its
        // 1080x1920 bounds so item views are created, and idling runs anything posted while
        // binding.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int position, int viewId) {
        // findViewHolderForAdapterPosition returns null for a position with no laid-out view, so
        // tap works only after show() and otherwise fails with NullPointerException.
        recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }
}
