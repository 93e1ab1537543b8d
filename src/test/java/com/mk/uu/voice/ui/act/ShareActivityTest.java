/*
 * Opens ShareActivity on a three-byte voice file written to the output directory and takes the
 * activity's grid adapter. The tests then call checkAndShare directly with a share target. For an
 * installed package, the adapter must start ACTION_SEND aimed at that package, with a content Uri
 * for the file that the app's FileProvider answers. For a package that is not installed, nothing
 * may start. Setup sets the tips flag before the screen opens, and teardown clears the shared
 * store so the flag does not leak into other classes.
 */
package com.mk.uu.voice.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.mk.uu.voice.adapter.VoiceShareListAdapter;
import com.mk.uu.voice.bean.VoiceShareInfoBean;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import app.animation.shape.AppHolder;
import app.animation.shape.AppPrefs;
import app.animation.shape.FilePathUtils;
import app.animation.shape.PrefsStore;

// Sharing a saved voice from ShareActivity's grid. The user has turned the share tips off ("don't remind"), as
// the tips dialog cannot open with its hidden service and colour names.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareActivityTest {

    private Application app;
    private File voice;
    private VoiceShareListAdapter grid;

    @Before
    public void openShareScreen() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        // Set before the activity is built, so the screen sees the flag as soon as it opens.
        AppPrefs.markFlag();
        voice = new File(FilePathUtils.getOutputPath("my laugh", ""));
        // Three bytes, checked again later in the provider's SIZE column.
        Files.write(voice.toPath(), new byte[] {1, 2, 3});
        Intent intent = new Intent(app, ShareActivity.class).putExtra("", voice.getAbsolutePath());
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        grid = (VoiceShareListAdapter) activity.recyclerView.getAdapter();
        // Drops anything the screen started while it opened, so getNextStartedActivity in the
        // tests returns only the share intent.
        shadowOf(app).clearNextStartedActivities();
    }

    // "don't remind" is a Boolean under the hidden key "" in the store PrefsStore keeps across tests: drop it
    @After
    public void clearPrefs() {
        PrefsStore.getInstance("", app).prefs.edit().clear().commit();
    }

    @Test
    public void installedTargetGetsTheVoiceFileAsAContentUri() throws Exception {
        String target = "com.example.chat";
        // Registers a package with one activity that carries a MAIN/LAUNCHER filter. The test
        // relies on this being enough for checkAndShare to treat the target as installed.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = target;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = target;
        packages.installPackage(info);
        ComponentName launcher = new ComponentName(target, target + ".Main");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);

        grid.checkAndShare(new VoiceShareInfoBean("Chat", target, null));

        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The intent is addressed to the target package itself rather than sent through a chooser.
        assertEquals(target, sent.getPackage());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content Uri, not a file path, so the receiving app reads the voice through the
        // provider.
        assertEquals("content", uri.getScheme());
        // the FileProvider answers for the voice file (opening a stream needs --add-opens java.io in Robolectric)
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(voice.getName(), c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // Matches the three bytes written in setup.
            assertEquals(3, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void targetNotInstalledStartsNothing() {
        grid.checkAndShare(new VoiceShareInfoBean("Absent", "com.example.absent", null));
        // Null means no activity was started for a package the package manager does not know.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
