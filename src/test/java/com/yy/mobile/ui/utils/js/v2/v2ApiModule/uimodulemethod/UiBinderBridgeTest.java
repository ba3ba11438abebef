package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.widget.TextView;

import com.yy.mobile.js.JsBinders;
import com.yy.mobile.ui.sharpgirls.WebPage;
import com.yy.mobile.ui.widget.SimpleTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ui module as the page's script reaches it: the JS interface object -> JsModuleFinder -> ui$$Binder. */
@RunWith(RobolectricTestRunner.class)
public class UiBinderBridgeTest {

    @Test
    public void pageCallsReachTheUiMethodsThroughTheBinder() {
        WebPage page = new WebPage("http://127.0.0.1/page.html", "A");
        TextView title = page.activity.getTitleBar().findViewById(SimpleTitleBar.ID_TITLE);

        assertEquals("{\"code\":0,\"data\":\"B\"}", page.call("ui", "setNavigationBarTitle", "{\"title\":\"B\"}"));
        assertEquals("B", title.getText().toString());
        assertEquals("cb('{\"code\":0,\"data\":\"B\"}');", page.lastScript());

        assertTrue(page.call("ui", "setNavigationBarTitle", "not json").contains("\"code\":-1"));
        assertEquals("B", title.getText().toString());

        assertEquals(JsBinders.INSTANCE.getNOT_FOUND_METHOD(), page.call("ui", "noSuchMethod", "{}"));
    }
}
