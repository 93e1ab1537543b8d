package com.mk.uu.voice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.ui.act.HelpActivity;
import com.mk.uu.voice.ui.act.HelpGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.animation.shape.AppHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HiddenColorShadow.class)
public class HelpPagesTest {
    private Application app;
    private HelpActivity help;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        help = Robolectric.setupActivity(HelpActivity.class);
    }

    @Test
    public void questionExpandsToItsAnswer() {
        View answer = help.findViewById(R.id.act_help_app_real_record_title_answer);
        assertEquals(View.GONE, answer.getVisibility());
        help.findViewById(R.id.act_help_app_real_record).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.act_help_app_real_record_title_arrow).getVisibility());
    }

    @Test
    public void gameHelpOpensFromItsCard() {
        ((ViewGroup) help.findViewById(R.id.act_help_top_game)).getChildAt(0).performClick();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(HelpGameActivity.class.getName(), started.getComponent().getClassName());
        HelpGameActivity game = Robolectric.buildActivity(HelpGameActivity.class, started).setup().get();
        assertNotNull(game.findViewById(R.id.layout_game_help_wangzhe));
    }
}
