/*
 * Opens HelpActivity through its own Launcher before each test. The test takes the intent recorded
 * on the application and builds the activity from it, so the page gets the same extras the app
 * gives it. One test expands a question and checks that the answer and the arrow swap visibility.
 * The other taps the first card in the game section, follows the started intent, and builds
 * HelpGameActivity from it.
 */
package com.mk.uu.voice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.annotation.Config;

import app.animation.shape.AppHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpPagesTest {
    private HelpActivity help;

    @Before
    public void openHelp() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        // start only records an intent on the application's shadow; nothing runs until
        // buildActivity uses that intent.
        HelpActivity.Launcher.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
    }

    @Test
    public void helpQuestionExpandsToItsAnswer() {
        View answer = help.findViewById(R.id.act_help_app_phone_real_title_answer);
        // The answer starts collapsed. One click on the question row must show it and hide the
        // row's arrow.
        assertEquals(View.GONE, answer.getVisibility());
        help.findViewById(R.id.act_help_app_phone_real).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.act_help_app_phone_real_title_arrow).getVisibility());
    }

    @Test
    public void gameHelpPageOpensFromItsCard() {
        ((ViewGroup) help.findViewById(R.id.act_help_top_game)).getChildAt(0).performClick();
        Intent intent = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpGameActivity.class.getName(), intent.getComponent().getClassName());
        HelpGameActivity game = Robolectric.buildActivity(HelpGameActivity.class, intent).setup().get();
        // A non-null view shows that HelpGameActivity inflated its game help layout from the
        // forwarded intent.
        assertNotNull(game.findViewById(R.id.layout_game_help_wangzhe));
    }
}
