package com.mk.uu.voice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.ui.act.ComplainReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import app.animation.shape.AppHolder;
import com.mk.uu.voice.bean.ComplainReportListBean;
import app.animation.shape.ComplainReportPresenter;
import app.animation.shape.ToastHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComplainReportTest {
    // the reason chips (ComplainReportAdapter) throw on Color.parseColor("") of their hidden colours while the page
    // starts, so this page leaves them out; the presenter has already picked the first reason by then
    public static class PageWithoutReasonChips extends ComplainReportActivity {
        @Override
        public void showReportList(ComplainReportListBean reportList) {
        }
    }

    private ComplainReportActivity activity;
    private ComplainReportPresenter presenter;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        ToastHelper.init();
        activity = Robolectric.setupActivity(PageWithoutReasonChips.class);
        presenter = activity.getPresenter();
    }

    @Test
    public void reportWithReasonAndPictureReachesTheUploadWithTheCompressedPicture() throws Exception {
        File picture = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(1440, 2160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        presenter.onImageResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(picture.getPath(), presenter.getImagePath(1));

        ((EditText) activity.findViewById(R.id.complain_report_content_et)).setText("the voice is too quiet");
        activity.findViewById(R.id.complain_report_commit_tv).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("the voice is too quiet", presenter.commitInfo.getAdvice());
        File[] compressed = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertNotNull(compressed);
        assertEquals(1, compressed.length);
        Bitmap scaled = android.graphics.BitmapFactory.decodeFile(compressed[0].getPath());
        assertTrue(scaled.getWidth() <= 720 && scaled.getHeight() <= 1080);
        // the upload address is hidden (empty), so the upload fails and the report goes no further
        assertNull(presenter.commitInfo.getFirstImageAccessUrl());
    }

    @Test
    public void emptyDescriptionIsRefused() {
        activity.findViewById(R.id.complain_report_commit_tv).performClick();
        assertEquals(0, presenter.lastSubmitTime);
        assertNull(presenter.commitInfo);
    }
}
