package com.mk.uu.voice.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.ui.act.HelpGameActivity;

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
    // HelpActivity and its HelpTopItemView cards stay excluded (FloatPermissions waits on SplashActivity), so the
    // game help page is opened directly
    @Test
    public void gameHelpPageShowsItsGames() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        HelpGameActivity game = Robolectric.setupActivity(HelpGameActivity.class);
        assertNotNull(game.findViewById(R.id.layout_game_help_wangzhe));
    }
}
