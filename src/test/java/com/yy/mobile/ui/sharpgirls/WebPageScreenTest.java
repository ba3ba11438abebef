package com.yy.mobile.ui.sharpgirls;

import android.widget.TextView;
import com.yy.mobile.js.JsBinders;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The web page screen: its title and url, the JS interface object handing calls to modules, callbacks, release. */
@RunWith(RobolectricTestRunner.class)
public class WebPageScreenTest {

    @Test
    public void pageLoadsTheUrlAndModulesAnswerThroughTheInterface() {
        WebPage page = new WebPage("http://127.0.0.1:8080/page.html", "活动");
        assertEquals("http://127.0.0.1:8080/page.html", page.shadow().getLastLoadedUrl());
        assertEquals("活动", ((TextView) page.activity.findViewById(SimpleTitleBar.ID_TITLE)).getText().toString());

        final List<String> log = new ArrayList<>();
        page.js.addApiModule(new IApiModule() {
            public String moduleName() {
                return "echo";
            }

            public String invoke(String method, String params, IJSCallback callback) {
                callback.invokeCallback("'" + method + params + "'");
                return "ok";
            }

            public void release() {
                log.add("released");
            }
        });
        assertEquals("ok", page.call("echo", "say", "{\"a\":1}"));
        assertEquals("cb('say{\"a\":1}');", page.lastScript());

        assertEquals(JsBinders.INSTANCE.getNOT_FOUND_METHOD(), page.call("nosuchmodule", "x", "{}"));

        page.close();
        assertEquals(List.of("released"), log);
        assertNull(page.shadow().getJavascriptInterface("AndroidJSInterfaceV2"));
    }
}
