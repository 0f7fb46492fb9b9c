package com.elsadex.i2wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * I2Wrapper.initialize unpacks the engine's data and then asks the engine (the libffaipii stand-in in
 * stubs/native) to check its licence: the check refuses, and initialize hands back the engine's error code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class I2WrapperLicenceTest {

    @Test
    public void initializeIsRefusedByTheEngineLicenceCheck() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int code = I2Wrapper.initialize(app);

        // the data was unpacked, so the refusal is the engine's licence check, not a missing file
        assertTrue(new File(app.getFilesDir().getParent(), "tmp/data").isDirectory());
        assertEquals(10001, code);
    }
}
