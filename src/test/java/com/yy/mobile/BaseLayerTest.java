package com.yy.mobile;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The application as the manifest starts it, and the event and log paths every screen stands on. */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    @Test
    public void applicationSetsTheContextAndLogsGoToTheLogFolder() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YYMobileApp);
        assertSame(RuntimeEnvironment.getApplication(), BasicConfig.getInstance().getAppContext());
        MLog.info("BaseLayerTest", "uid = %d", 1001L);
        File[] logs = BasicConfig.getInstance().getLogDir().listFiles();
        assertEquals(1, logs.length);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath())).contains("BaseLayerTest: uid = 1001"));
    }

    @Test
    public void clientsBindTheirEventsAndRxBusDeliversByType() {
        final List<String> calls = new ArrayList<>();
        EventCompat client = new EventCompat() {
            private Disposable mDisposable;

            @Override
            public void onEventBind() {
                mDisposable = RxBus.getDefault().register(String.class).subscribe(calls::add);
            }

            @Override
            public void onEventUnBind() {
                mDisposable.dispose();
            }
        };
        CoreManager.addClient(client);
        RxBus.getDefault().post(1);
        RxBus.getDefault().post("first");
        CoreManager.removeClient(client);
        RxBus.getDefault().post("second");
        assertEquals(List.of("first"), calls);
    }
}
