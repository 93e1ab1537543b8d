/*
 * Checks under Robolectric that some resource ids written as plain numbers still resolve to the
 * expected entry names, so the built resource table must keep those ids where they are, and that a
 * drawable referenced through R loads.
 */
package com.mk.uu.voice.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void pinnedIdsResolveToTheirNames() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // ids from the first commit's hand-written tables
        assertEquals("abc_ab_share_pack_mtrl_alpha", res.getResourceEntryName(2131166190));
        assertEquals("app_icon", res.getResourceEntryName(0x7f0c0004));
        // Resources.getDrawable throws NotFoundException for an unknown id, so this line checks
        // that the drawable's file decodes, not only that its id exists.
        assertNotNull(res.getDrawable(R.drawable.voice_webview_network_bad_loading, null));
        assertEquals("file_paths", res.getResourceEntryName(0x7f110000));
    }
}
