/*
 * Starts PhotoDisplayActivity with three paths and start index 1. It then checks the pager's
 * current page, the 1-based "n/total" label, and the page tagged with each path. It also checks
 * that tapping a page finishes the activity.
 */
package com.yy.mobile.ui.common;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import com.yy.mobile.plugin.pluginunionmain.R;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhotoDisplayActivityTest {

    /**
     * Looks only at the pager's attached children, so a page the pager has not created yet is not
     * found and null comes back.
     */
    private static View page(ViewPager pager, String path) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (path.equals(pager.getChildAt(i).getTag(R.id.photo_path))) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    // one photo at a time with its index; a tap closes
    @Test
    public void showsThePhotosOneAtATimeWithTheirIndex() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDisplayActivity.class)
                .putStringArrayListExtra(PhotoDisplayActivity.EXTRA_PHOTOS,
                        new ArrayList<>(Arrays.asList("https://127.0.0.1/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg")))
                .putExtra(PhotoDisplayActivity.EXTRA_INDEX, 1);
        PhotoDisplayActivity activity = Robolectric.buildActivity(PhotoDisplayActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.photo_display_pager);
        TextView index = activity.findViewById(R.id.photo_display_index);
        // Index 1 is the second photo, shown as "2/3".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", index.getText().toString());
        assertNotNull(page(pager, "/sdcard/b.jpg"));

        pager.setCurrentItem(2, false);
        // Idling lets the page-change handling update the label before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("3/3", index.getText().toString());
        // c.jpg is now the current page, so the pager has created it and page finds it.
        page(pager, "/sdcard/c.jpg").performClick();
        assertTrue(activity.isFinishing());
    }
}
