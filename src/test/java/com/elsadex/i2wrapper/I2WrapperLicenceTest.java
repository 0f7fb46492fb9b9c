package com.elsadex.i2wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
        // data.zip ships with the engine, not with the app: give it in an asset-only package
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(data)) {
            zip.putNextEntry(new ZipEntry("data/engine.cfg"));
            zip.write("engine data".getBytes());
        }
        File apk = new File(app.getCacheDir(), "engine-data.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/data.zip"));
            zip.write(data.toByteArray());
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        Resources res = new Resources(assets, app.getResources().getDisplayMetrics(), app.getResources().getConfiguration());
        Context context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return res;
            }
        };

        int code = I2Wrapper.initialize(context);

        // the data was unpacked, so the refusal is the engine's licence check, not a missing file
        assertTrue(new File(app.getFilesDir().getParent(), "tmp/data/engine.cfg").isFile());
        assertEquals(10001, code);
    }
}
