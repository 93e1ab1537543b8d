/*
 * Inherits the whole form, listeners and submission from ComplainReportActivity and swaps only the
 * layout and the title resource. Since the parent reads getTitleRes when binding listeners, the
 * override changes the title bar.
 */
package com.mk.uu.voice.ui.act;

import android.content.Context;
import android.content.Intent;

import com.mk.uu.voice.change.R;

/**
 * The feedback page: the complaint form without the reason list, sent the same way.
 */
public class FeedBackActivity extends ComplainReportActivity {

    /**
     * Static, so it hides the parent's start rather than overriding it; each class must be started
     * through its own.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public int getTitleRes() {
        return R.string.me_feedback_title;
    }
}
