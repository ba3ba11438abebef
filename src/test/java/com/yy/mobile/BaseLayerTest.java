package com.yy.mobile;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static org.junit.Assert.*;

/** The application as the manifest starts it, and the log path every screen stands on. */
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
}
