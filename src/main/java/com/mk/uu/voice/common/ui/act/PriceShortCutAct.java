/*
 * Activity with no layout that acts as a shortcut entry: it logs an event, enables the switch
 * manager, starts the main activity with -1, has the switch manager open a page from itself, then
 * finishes at once.
 */
package com.mk.uu.voice.common.ui.act;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mk.uu.voice.ui.act.MainActivity;

import app.animation.shape.AnalyticsLogger;
import app.animation.shape.SwitchManager;
import app.animation.shape.StringDecoder;

public class PriceShortCutAct extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsLogger.onEvent(StringDecoder.decode(""));
        SwitchManager.instance.setEnabled(true);
        MainActivity.launcher.start(this, -1);
        SwitchManager.instance.openPage(this, StringDecoder.decode(""));
        finish();
    }
}
