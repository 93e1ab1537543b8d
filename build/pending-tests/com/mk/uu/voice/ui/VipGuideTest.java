package com.mk.uu.voice.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.mk.uu.voice.bean.ServerCommonConfig;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.ui.act.VoiceVipGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.animation.shape.AppHolder;
import app.animation.shape.SplashConfigManager;
import app.animation.shape.SwitchManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HiddenColorShadow.class)
public class VipGuideTest {

    @Test
    public void useOpensTheVipPageWhenVipIsForced() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        ServerCommonConfig config = new ServerCommonConfig();
        config.forceVip = 1;
        SplashConfigManager.serverConfig = config;
        VoiceVipGuideActivity guide = Robolectric.setupActivity(VoiceVipGuideActivity.class);
        guide.findViewById(R.id.voice_activity_vip_guide_tv_use).performClick();
        Intent started = Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals(SwitchManager.PAY_PAGE, started.getComponent().getClassName());
    }
}
