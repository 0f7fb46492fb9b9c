/*
 * Validates image and enhancement settings on the Java side and hands them to a native image
 * library bound through JNA direct mapping. analyzeImage, enhanceImageExtend and
 * setEnhanceParamExtend each null-check their inputs, copy the Java objects into JNA structures,
 * call the matching native function, copy selected structures back into the caller's objects and
 * return the native result code unchanged. initialize prepares the native side: it clears an old
 * temp directory, copies the bundled data.zip asset into a tmp directory, extracts it, exports the
 * extracted path in an environment variable and then calls the native initialize. Bad arguments
 * throw AIPW_ValidationError, and failed setup steps in initialize throw AIPW_Error.
 */
package com.elsadex.i2wrapper;

import android.content.Context;

import com.elsadex.i2wrapper.exception.AIPW_Error;
import com.elsadex.i2wrapper.exception.AIPW_ValidationError;
import com.elsadex.i2wrapper.jnaclasses.JNA_AIPWII_AnalysisData;
import com.elsadex.i2wrapper.jnaclasses.JNA_AIPWII_EnhanceParamExtend;
import com.elsadex.i2wrapper.jnaclasses.JNA_AIPWII_FaceInfo;
import com.elsadex.i2wrapper.jnaclasses.JNA_AIPWII_TagData;
import com.elsadex.i2wrapper.jnaclasses.JNA_AIPW_Image;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.WString;

import app.core.Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import lombok.SneakyThrows;

import app.tallaza.AnalysisData;
import app.tallaza.CmyBalance;
import app.tallaza.ColorChannels;
import app.tallaza.ImageConverter;
import app.tallaza.ImageInfo;
import app.tallaza.Header2;
import app.tallaza.Offsets;
import app.tallaza.ProfileSettings;
import app.tallaza.StructureUserParam;
import app.tallaza.ToneSettings;
import app.tallaza.ValueGroup;

import org.tinylog.Logger;

import z4.TempDirLock;

import org.tinylog.configuration.Configuration;

/**
 * Abstract with only static members, so it is used through its static methods and is never
 * instantiated directly.
 */
public abstract class I2Wrapper {
    static {
        // Runs once, when the class is first used and before any static method runs. It loads the
        // library and binds every native method declared below to the native function of the same
        // name. If loading fails, class initialization fails and none of the public methods can be
        // called. The options map turns on JNA's allow-objects option for these direct-mapped
        // methods.
        final Map<String, Object> options = Collections.<String, Object>singletonMap(Library.OPTION_ALLOW_OBJECTS, Boolean.TRUE);
        NativeLibrary library = NativeLibrary.getInstance("ffaipii", options);
        Native.register(I2Wrapper.class, library);
    }

    /**
     * Each native entry point returns an int result code, which the public wrappers log and pass
     * back without interpreting it.
     */
    private static native int AIPII_AnalyzeImage(
            JNA_AIPW_Image p_InImage,
            int i_Flag,
            JNA_AIPWII_AnalysisData p_Analysis,
            WString p_OpinionPoet,
            JNA_AIPWII_TagData p_OpinionFlow,
            JNA_AIPWII_FaceInfo p_FaceInfo
    );

    private static native int AIPII_EnhanceImageExtend(
            JNA_AIPW_Image p_InImage,
            JNA_AIPW_Image p_OutImage,
            JNA_AIPWII_AnalysisData p_Analysis,
            JNA_AIPWII_EnhanceParamExtend p_EnhanceParamExtend,
            WString p_OpinionPoet
    );

    private static native int AIPII_Initialize(
            WString uuid
    );

    private static native int AIPII_SetEnhanceParamExtend(
            int i_Flag,
            JNA_AIPWII_EnhanceParamExtend p_EnhanceParamExtend
    );

    /**
     * Lombok's SneakyThrows lets checked exceptions from the body escape without being declared.
     */
    @SneakyThrows
    public static int analyzeImage(
            final ImageConverter p_InImage,
            final AnalysisData p_Analysis
    ) throws AIPW_ValidationError {
        Logger.info("[Start] AIPWII_AnalyzeImage");
        AIPW_ValidationError.checkNotNull(p_InImage, "inImage");
        AIPW_ValidationError.checkNotNull(p_Analysis, "analysisData");
        // Argument checks run before any JNA structure is built, so an invalid input throws
        // without reaching native code.
        p_InImage.validateDimensions("inImage");
        p_Analysis.validate();

        JNA_AIPW_Image inImage = new JNA_AIPW_Image(p_InImage);
        JNA_AIPWII_AnalysisData analysisData = new JNA_AIPWII_AnalysisData(p_Analysis);
        // Passes the fixed flag 16 and null for the three remaining optional parameters. The
        // native call fills analysisData, and the next step copies it back into p_Analysis so the
        // caller sees the analysis results.
        int resultValue = AIPII_AnalyzeImage(inImage, 16, analysisData, null, null, null);
        analysisData.convertToJava(p_Analysis);
        Logger.info("ErrorCode = " + resultValue);
        Logger.info("[End] AIPWII_AnalyzeImage");
        return resultValue;
    }

    /**
     * Checks every enhancement setting against fixed inclusive bounds, then runs the native
     * enhancement from the input image into the output image.
     */
    public static int enhanceImageExtend(
            final ImageConverter p_InImage,
            final ImageConverter p_OutImage,
            final AnalysisData p_Analysis,
            final ImageInfo p_EnhanceParamExtend
    ) throws Exception {
        Logger.info("[Start] AIPWII_EnhanceImageExtend");
        AIPW_ValidationError.checkNotNull(p_InImage, "inImage");
        AIPW_ValidationError.checkNotNull(p_Analysis, "analysisData");
        AIPW_ValidationError.checkNotNull(p_EnhanceParamExtend, "enhanceParamEx");
        p_InImage.validateDimensions("inImage");
        p_OutImage.validateDimensions("outImage");
        p_Analysis.validate();
        // Each check below is inclusive at both ends and throws AIPW_ValidationError with code 2,
        // the field label and {min, max, actual}. For example, mode = 101 fails because 100 < 101
        // and throws with {0, 100, 101}, while 0 and 100 pass. The first failing check wins, so
        // later fields are not examined.
        Header2 setupUserParam = p_EnhanceParamExtend.sensorInfo;
        // The two bound variables are reassigned before every check, so each check uses exactly
        // the pair set just above it.
        int i_BrightnessMaxLevel = 100;
        int i_BrightnessMinLevel = 0;
        if (((i_BrightnessMinLevel > setupUserParam.mode) || (i_BrightnessMaxLevel < setupUserParam.mode))) {
            int[] i_IllegalValueArgAray = new int[]{i_BrightnessMinLevel, i_BrightnessMaxLevel, setupUserParam.mode};
            throw new AIPW_ValidationError(2, "enhanceParamEx.setupUserParam.autoWhiteBalanceLevel", i_IllegalValueArgAray);
        }

        i_BrightnessMaxLevel = 100;
        i_BrightnessMinLevel = 0;
        if (((i_BrightnessMinLevel > setupUserParam.flags) || (i_BrightnessMaxLevel < setupUserParam.flags))) {
            int[] i_IllegalValueArgAray = new int[]{i_BrightnessMinLevel, i_BrightnessMaxLevel, setupUserParam.flags};
            throw new AIPW_ValidationError(2, "enhanceParamEx.setupUserParam.autoExposureLevel", i_IllegalValueArgAray);
        }

        i_BrightnessMaxLevel = 100;
        // This range is asymmetric: -50 passes and -51 fails, while values up to 100 pass.
        i_BrightnessMinLevel = -50;
        if (((i_BrightnessMinLevel > setupUserParam.depth) || (i_BrightnessMaxLevel < setupUserParam.depth))) {
            int[] i_IllegalValueArgAray = new int[]{i_BrightnessMinLevel, i_BrightnessMaxLevel, setupUserParam.depth};
            throw new AIPW_ValidationError(2, "enhanceParamEx.setupUserParam.gamma", i_IllegalValueArgAray);
        }

        CmyBalance dcmy = setupUserParam.colorBalance;
        // validateRange takes the minimum first, the label second and the maximum last.
        // yellowBalance accepts a wider span, -999 to 999, than the other two balances.
        dcmy.cyanBalance.validateRange(-512, "enhanceParamEx.setupUserParamdcmy.density", 512);
        dcmy.magentaBalance.validateRange(-512, "enhanceParamEx.setupUserParamdcmy.cmy", 512);
        dcmy.yellowBalance.validateRange(-999, "enhanceParamEx.setupUserParamdcmy.balance", 999);

        ProfileSettings epup = p_EnhanceParamExtend.colorInfo;
        ValueGroup mono = epup.valueGroup;
        mono.cmy.validateRange(-100, "enhanceParamEx.preferenceUserParam.monotone.monotoneBalance", 100);

        ToneSettings colorTable = epup.toneSettings;
        i_BrightnessMaxLevel = 100;
        i_BrightnessMinLevel = -50;
        if (((i_BrightnessMinLevel > colorTable.brightness) || (i_BrightnessMaxLevel < colorTable.brightness))) {
            int[] i_IllegalValueArgAray = new int[]{i_BrightnessMinLevel, i_BrightnessMaxLevel, colorTable.brightness};
            throw new AIPW_ValidationError(2, "enhanceParamEx.preferenceUserParam.colorTable.shadowGamma", i_IllegalValueArgAray);
        }

        i_BrightnessMaxLevel = 100;
        i_BrightnessMinLevel = -50;
        if (((i_BrightnessMinLevel > colorTable.contrast) || (i_BrightnessMaxLevel < colorTable.contrast))) {
            int[] i_IllegalValueArgAray = new int[]{i_BrightnessMinLevel, i_BrightnessMaxLevel, colorTable.contrast};
            throw new AIPW_ValidationError(2, "enhanceParamEx.preferenceUserParam.colorTable.middleGamma", i_IllegalValueArgAray);
        }

        i_BrightnessMaxLevel = 100;
        i_BrightnessMinLevel = -50;
        if (((i_BrightnessMinLevel > colorTable.saturation) || (i_BrightnessMaxLevel < colorTable.saturation))) {
            int[] i_IllegalValueArgAray = new int[]{i_BrightnessMinLevel, i_BrightnessMaxLevel, colorTable.saturation};
            throw new AIPW_ValidationError(2, "enhanceParamEx.preferenceUserParam.colorTable.highlightGamma", i_IllegalValueArgAray);
        }

        // The three balance groups share one range, -50 to 50.
        colorTable.shadows.validateRange(-50, "enhanceParamEx.preferenceUserParam.colorTable.shadowBalance", 50);
        colorTable.midtones.validateRange(-50, "enhanceParamEx.preferenceUserParam.colorTable.middleBalance", 50);
        colorTable.highlights.validateRange(-50, "enhanceParamEx.preferenceUserParam.colorTable.highlightBalance", 50);

        // sharpness is narrower than brightness, contrast and saturation: 50 is its top, so 51
        // fails here even though it would pass those checks.
        i_BrightnessMaxLevel = 50;
        i_BrightnessMinLevel = -50;
        if (((i_BrightnessMinLevel > colorTable.sharpness) || (i_BrightnessMaxLevel < colorTable.sharpness))) {
            int[] i_IllegalValueArgAray = new int[]{i_BrightnessMinLevel, i_BrightnessMaxLevel, colorTable.sharpness};
            throw new AIPW_ValidationError(2, "enhanceParamEx.preferenceUserParam.colorTable.chroma", i_IllegalValueArgAray);
        }

        i_BrightnessMaxLevel = 50;
        i_BrightnessMinLevel = -50;
        if (((i_BrightnessMinLevel > epup.flags) || (i_BrightnessMaxLevel < epup.flags))) {
            int[] i_IllegalValueArgAray = new int[]{i_BrightnessMinLevel, i_BrightnessMaxLevel, epup.flags};
            throw new AIPW_ValidationError(2, "enhanceParamEx.preferenceUserParam.chroma", i_IllegalValueArgAray);
        }

        Offsets skinColor = epup.extraSettings;
        // The first offset allows -20 to 20, while the other three allow -30 to 30. So x = 25
        // fails here, but y = 25 passes.
        i_BrightnessMaxLevel = 20;
        i_BrightnessMinLevel = -20;
        if (((i_BrightnessMinLevel > skinColor.x) || (i_BrightnessMaxLevel < skinColor.x))) {
            int[] i_IllegalValueArgAray = new int[]{i_BrightnessMinLevel, i_BrightnessMaxLevel, skinColor.x};
            throw new AIPW_ValidationError(2, "enhanceParamEx.preferenceUserParam.skinColor.hue", i_IllegalValueArgAray);
        }

        i_BrightnessMaxLevel = 30;
        i_BrightnessMinLevel = -30;
        if (((i_BrightnessMinLevel > skinColor.y) || (i_BrightnessMaxLevel < skinColor.y))) {
            int[] i_IllegalValueArgAray = new int[]{i_BrightnessMinLevel, i_BrightnessMaxLevel, skinColor.y};
            throw new AIPW_ValidationError(2, "enhanceParamEx.preferenceUserParam.skinColor.saturation", i_IllegalValueArgAray);
        }

        i_BrightnessMaxLevel = 30;
        i_BrightnessMinLevel = -30;
        if (((i_BrightnessMinLevel > skinColor.width) || (i_BrightnessMaxLevel < skinColor.width))) {
            int[] i_IllegalValueArgAray = new int[]{i_BrightnessMinLevel, i_BrightnessMaxLevel, skinColor.width};
            throw new AIPW_ValidationError(2, "enhanceParamEx.preferenceUserParam.skinColor.lightness", i_IllegalValueArgAray);
        }

        i_BrightnessMaxLevel = 30;
        i_BrightnessMinLevel = -30;
        if (((i_BrightnessMinLevel > skinColor.height) || (i_BrightnessMaxLevel < skinColor.height))) {
            int[] i_IllegalValueArgAray = new int[]{i_BrightnessMinLevel, i_BrightnessMaxLevel, skinColor.height};
            throw new AIPW_ValidationError(2, "enhanceParamEx.preferenceUserParam.skinColor.tone", i_IllegalValueArgAray);
        }

        ColorChannels rgbcmyTables = epup.channelSettings;
        // Each channel group is checked by validateRgb under its own label; the bounds come from
        // that method.
        rgbcmyTables.firstChannel.validateRgb("enhanceParamEx.preferenceUserParam.rgbcmy.hue");
        rgbcmyTables.secondChannel.validateRgb("enhanceParamEx.preferenceUserParam.rgbcmy.saturation");
        rgbcmyTables.thirdChannel.validateRgb("enhanceParamEx.preferenceUserParam.rgbcmy.brightness");

        StructureUserParam structureUserParam = p_EnhanceParamExtend.metadata;
        i_BrightnessMaxLevel = 100;
        i_BrightnessMinLevel = 0;
        if (((i_BrightnessMinLevel > structureUserParam.beautifulSkinPower) || (i_BrightnessMaxLevel < structureUserParam.beautifulSkinPower))) {
            int[] i_IllegalValueArgAray = new int[]{i_BrightnessMinLevel, i_BrightnessMaxLevel, structureUserParam.beautifulSkinPower};
            throw new AIPW_ValidationError(2, "enhanceParamEx.structureUserParam.beautifulSkinPower", i_IllegalValueArgAray);
        }

        // sharpnessPower has the widest range of all the checks, -500 to 500.
        i_BrightnessMaxLevel = 500;
        i_BrightnessMinLevel = -500;
        if (((i_BrightnessMinLevel > structureUserParam.sharpnessPower) || (i_BrightnessMaxLevel < structureUserParam.sharpnessPower))) {
            int[] i_IllegalValueArgAray = new int[]{i_BrightnessMinLevel, i_BrightnessMaxLevel, structureUserParam.sharpnessPower};
            throw new AIPW_ValidationError(2, "enhanceParamEx.structureUserParam.sharpnessPower", i_IllegalValueArgAray);
        }

        i_BrightnessMaxLevel = 100;
        i_BrightnessMinLevel = 0;
        if (((i_BrightnessMinLevel > structureUserParam.noiseReductionPower) || (i_BrightnessMaxLevel < structureUserParam.noiseReductionPower))) {
            int[] i_IllegalValueArgAray = new int[]{i_BrightnessMinLevel, i_BrightnessMaxLevel, structureUserParam.noiseReductionPower};
            throw new AIPW_ValidationError(2, "enhanceParamEx.structureUserParam.noiseReductionPower", i_IllegalValueArgAray);
        }

        i_BrightnessMaxLevel = 100;
        i_BrightnessMinLevel = -100;
        if (((i_BrightnessMinLevel > structureUserParam.textureEnhancePower) || (i_BrightnessMaxLevel < structureUserParam.textureEnhancePower))) {
            int[] i_IllegalValueArgAray = new int[]{i_BrightnessMinLevel, i_BrightnessMaxLevel, structureUserParam.textureEnhancePower};
            throw new AIPW_ValidationError(2, "enhanceParamEx.structureUserParam.textureEnhancePower", i_IllegalValueArgAray);
        }

        i_BrightnessMaxLevel = 100;
        i_BrightnessMinLevel = -100;
        if (((i_BrightnessMinLevel > structureUserParam.softFocusPower) || (i_BrightnessMaxLevel < structureUserParam.softFocusPower))) {
            int[] i_IllegalValueArgAray = new int[]{i_BrightnessMinLevel, i_BrightnessMaxLevel, structureUserParam.softFocusPower};
            throw new AIPW_ValidationError(2, "enhanceParamEx.structureUserParam.softFocusPower", i_IllegalValueArgAray);
        }

        // The structures are built only after every check has passed; each one wraps its Java
        // counterpart for the native call.
        JNA_AIPW_Image inImage = new JNA_AIPW_Image(p_InImage);
        JNA_AIPW_Image outImage = new JNA_AIPW_Image(p_OutImage);
        JNA_AIPWII_AnalysisData analysisData = new JNA_AIPWII_AnalysisData(p_Analysis);
        JNA_AIPWII_EnhanceParamExtend enhanceParamExtend = new JNA_AIPWII_EnhanceParamExtend(p_EnhanceParamExtend);
        // Unlike analyzeImage, this passes an empty wide string rather than null as the last
        // parameter.
        int resultValue = AIPII_EnhanceImageExtend(inImage, outImage, analysisData, enhanceParamExtend, new WString(""));
        // Both image structures are copied back, so any change the native call makes to either
        // image becomes visible in the caller's objects. The analysis and parameter objects are
        // not copied back.
        inImage.convertToJava(p_InImage);
        outImage.convertToJava(p_OutImage);
        Logger.info("ErrorCode = " + resultValue);
        Logger.info("[End] AIPWII_EnhanceImageExtend");
        return resultValue;
    }

    /**
     * Setup failures do not return a code; they throw AIPW_Error. The native initialize result is
     * returned as is.
     */
    @SneakyThrows
    public static int initialize(Context context) {

        AIPW_ValidationError.checkNotNull(context, "context");

        new WeakReference<>(context.getApplicationContext());

        // All paths derive from the parent of the app files directory. With files at
        // /data/a/files, tmpPath is /data/a/tmp/, and both the zip and the extracted data live
        // under it.
        String parentPath = context.getFilesDir().getParent();
        String tmpPath = parentPath + "/tmp/";
        String ZIP_FILE = Utils.concat(tmpPath, "data.zip");
        String TXT_FILE = Utils.concat(tmpPath, "data/");

        String lFileName = Configuration.get("writer.file");
        String outPath = Utils.concat(TXT_FILE, lFileName);
        // Replaces the configured "writer.file" value with a path inside the extracted data
        // directory.
        // The tinylog the SDK was built with ignored set() once get() had frozen the configuration; tinylog 2.7
        // throws instead, so the same no-op is kept here.
        if (!Configuration.isFrozen()) Configuration.set("writer.file", outPath);

        int resultValue;
        Logger.info("[Start] AIPWII_I2WrapperInitialize");
        // Holding the TempDirLock class monitor keeps this cleanup from overlapping other code
        // that synchronizes on the same class. Only direct children are deleted, and delete
        // results are ignored. A non-empty subdirectory therefore stays, and the directory then
        // stays too. A path that exists but is not a directory is left alone.
        synchronized (TempDirLock.class) {
            File tmpDir = new File(context.getFilesDir() + File.separator + "I2Wrapper_Temp");
            if (tmpDir.exists()) {
                if (tmpDir.isDirectory()) {
                    for (String value : tmpDir.list()) {
                        File file = new File(tmpDir, value);
                        file.delete();
                    }

                    tmpDir.delete();
                }
            }
        }

        // create tmp folder
        File tmpFolder = new File(tmpPath);
        // mkdir creates only the last level, so it relies on the parent of the files directory
        // already existing. A failure throws code 12006.
        if (!tmpFolder.exists()) {
            if (!tmpFolder.mkdir()) {
                throw new AIPW_Error(12006);
            }
        }

        // copy data.zip from assets to tmp folder
        boolean copySuccess = false;
        try {
            File zipFile = new File(ZIP_FILE);
            // An existing data.zip is overwritten from the asset on every call, so the copy
            // matches the bundled asset.
            if (zipFile.exists() || zipFile.createNewFile()) {
                InputStream assetInput = context.getResources().getAssets().open("data.zip");
                OutputStream output = new FileOutputStream(zipFile);

                byte[] data = new byte[4096];
                int count;
                // Copies in 4096-byte chunks until read returns -1, writing only the bytes
                // actually read.
                while ((count = assetInput.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                assetInput.close();
                output.close();

                copySuccess = true;
            }
        } catch (Exception ignored) {
        }

        // Any exception during the copy is swallowed above and surfaces only as code 12004.
        if (!copySuccess) {
            throw new AIPW_Error(12004);
        }

        // unzip file
        boolean unzipSuccess = false;
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(ZIP_FILE))) {
            ZipEntry ze;
            // The success flag is set only when getNextEntry returns null after the last entry. A
            // failed mkdirs breaks out early, and any exception is swallowed; both leave the flag
            // false, so the method throws 12005.
            while (true) {
                ze = zis.getNextEntry();
                if (ze == null) {
                    // every entry was extracted
                    unzipSuccess = true;
                    break;
                }

                // For a directory entry, only its last name component is appended to tmpPath; for
                // example, "data/sub/" creates tmpPath + "sub". File entries append their full
                // path and create their own parent directories.
                File entry = new File(ze.getName());
                if (ze.isDirectory()) {
                    String path = tmpPath + entry.getName();
                    File destination = new File(path);
                    if (!destination.exists()) {
                        if (!destination.mkdirs()) {
                            break;
                        }
                    }
                } else {
                    String outputFileName = tmpPath + entry.getPath();
                    // Cuts at the last slash to get the parent directory; because tmpPath ends in
                    // "/", a slash is always found. For "data/a.txt" the directory is tmpPath +
                    // "data", and for a top-level "x.bin" it is tmpPath without its trailing
                    // slash.
                    String outputDirName = outputFileName.substring(0, outputFileName.lastIndexOf("/"));

                    File destination = new File(outputDirName);
                    if (!destination.exists()) {
                        if (!destination.mkdirs()) {
                            break;
                        }
                    }

                    BufferedOutputStream fout = new BufferedOutputStream(
                            new FileOutputStream(outputFileName));

                    byte data[] = new byte[4096];

                    int count;
                    // zis.read returns -1 at the end of the current entry, not the end of the
                    // archive, so each file receives only its own bytes.
                    while ((count = zis.read(data)) != -1) {
                        fout.write(data, 0, count);
                    }

                    zis.closeEntry();
                    fout.close();
                }
            }
        } catch (Exception ignored) {
        }

        if (!unzipSuccess) {
            throw new AIPW_Error(12005);
        }

        // libc setenv with overwrite 1 replaces any existing value. It runs before the native
        // initialize call, so the variable is already in the process environment when that call
        // runs.
        StandardLibrary.setenv("FFAIPII10_CONFIG_PATH", TXT_FILE, 1);

        /*
         * AIPW初期化を行う。(AIPWII_Initialize)
         */
        Logger.info("[Start] AIPWII_Initialize");
        {
            int aipwiiSuccess = AIPW_ValidationError.DEFAULT_CODE;

            WString uuid = new WString("YOUR-LICENSE-UUID");
            // The result code is returned unchanged; a non-zero value is logged but does not
            // throw.
            resultValue = AIPII_Initialize(uuid);
            Logger.info("ErrorCode = " + resultValue);
            Logger.info("[End] AIPWII_Initialize");
        }
        Logger.info("ErrorCode = " + resultValue);
        Logger.info("[End] AIPWII_I2WrapperInitialize");

        // return
        return resultValue;
    }

    /**
     * Unlike enhanceImageExtend, this checks only for null and not for ranges, then passes oult as
     * the native flag.
     */
    public static int setEnhanceParamExtend(
            final int oult,
            final ImageInfo p_EnhanceParamExtend
    ) throws AIPW_ValidationError {
        Logger.info("[Start] AIPWII_SetEnhanceParamExtend");
        AIPW_ValidationError.checkNotNull(p_EnhanceParamExtend, "enhanceParamEx");
        JNA_AIPWII_EnhanceParamExtend enhanceParamExtend = new JNA_AIPWII_EnhanceParamExtend(p_EnhanceParamExtend);
        int resultValue = AIPII_SetEnhanceParamExtend(oult, enhanceParamExtend);
        // Copies the structure back so that values the native call writes into it become visible
        // in p_EnhanceParamExtend.
        enhanceParamExtend.convertToJava(p_EnhanceParamExtend);
        Logger.info("ErrorCode = " + resultValue);
        Logger.info("[End] AIPWII_SetEnhanceParamExtend");
        return resultValue;
    }
}
