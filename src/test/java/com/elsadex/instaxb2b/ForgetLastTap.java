package com.elsadex.instaxb2b;

import com.elsadex.instaxb2b.util.ViewUtil;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test side, a Robolectric plug-in that runs before each test: ViewUtil's double-tap guard is static, while each test's
 * clock starts anew, so a tap late in one test would make the next test's taps look too quick. Each test forgets it.
 */
public class ForgetLastTap implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Field lastTap = ViewUtil.class.getDeclaredField("lastClicked");
            lastTap.setAccessible(true);
            lastTap.setLong(ViewUtil.INSTANCE, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
