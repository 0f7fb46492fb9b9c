/*
 * Holds the device details read from an Instax unit: capability bits, info-block versions,
 * identity strings and update levels. Boxed fields stay null and int fields stay 0 until something
 * outside this class assigns them. The four is...Available checks decode supportFunc bit by bit,
 * and toString prints every field together with those decoded flags as a multi-line report for
 * logging. getModelAndSerial joins two identity fields into one string.
 */
package app.printer3;

import device.protocol.ModuleVendor;

/**
 * Instax device information.
 */
public final class InstaxInfo {
    /**
     * Capability bits: bit 0 print, bit 1 live view, bit 2 URL upload, bit 3 frame set, and bit 4
     * (0x10) camera log, which only toString decodes.
     */
    public Byte supportFunc;
    public Integer deviceInfoVersion;
    public Integer supportImgInfoVersion;
    public Integer batteryInfoVersion;
    public Integer printerFuncInfoVersion;
    public Integer printerHistoryInfoVersion;
    public Integer cameraFuncInfoVersion;
    public Integer cameraHistoryInfoVersion ;
    public String manufacturerName;
    public String modelNumber;
    public String serialNumber;
    public String hwRevision;
    public String fwRevision;
    public String swRevision;

    public String btFwVersion ;
    public String btOtaFwVersion ;

    public Byte flagsA;
    public Byte flagsB;
    // Print options (IMAGE_SUPPORT_INFO) and the update levels / minimum client version and
    // revision that InstaxPrintTask checks; 0 until a reply sets them.
    public Byte printOptionSupport;
    public Byte printOption2Support;
    public int appUpdateLevel, minClientVersion, sdkUpdateLevel, protocolUpdateLevel, imageUpdateLevel, minClientRevision, deviceUpdateLevel;


    public InstaxInfo() {
        ModuleVendor vendor = ModuleVendor.FUTABA;
    }


    /**
     * The byte is widened to long and masked with the single bit; the result is either 0 or that
     * bit's value, so comparing with 1 tells whether the bit is set. A null supportFunc gives
     * false.
     */
    public final boolean isPrintFunctionAvailable() {
        Number supportFunc = this.supportFunc;
        // For example, supportFunc 0x05 makes this check and isUrlUploadAvailable true and the
        // live-view and frame-set checks false.
        return supportFunc != null && ((supportFunc.byteValue() & 1L << 0) >= 1L);
    }

    public final boolean isLiveViewAvailable() {
        Number supportFunc = this.supportFunc;
        return supportFunc != null && ((supportFunc.byteValue() & 1L << 1) >= 1L);
    }

    public final boolean isUrlUploadAvailable() {
        Number supportFunc = this.supportFunc;
        return supportFunc != null && ((supportFunc.byteValue() & 1L << 2) >= 1L);
    }

    public final boolean isFrameSetAvailable() {
        Number supportFunc = this.supportFunc;
        return supportFunc != null && ((supportFunc.byteValue() & 1L << 3) >= 1L);
    }

    @Override
    public String toString() {
        // StringBuilder.append writes a null field as the text null, so the report can be built
        // before any reply has filled the fields.
        var builder = new StringBuilder();
        builder.append("\nInstax Info\n-----------------------------------\n");
        builder.append("1.SupportFuncInfo              : ").append(String.format("%02X ", supportFunc)).append("\n");
        builder.append("    1.1 PrintFunctionAvailable : ").append(isPrintFunctionAvailable()).append("\n");
        builder.append("    1.2 LiveViewAvailable      : ").append(isLiveViewAvailable()).append("\n");
        builder.append("    1.3 UrlUploadAvailable     : ").append(isUrlUploadAvailable()).append("\n");
        builder.append("    1.4 FrameSetAvailable      : ").append(isFrameSetAvailable()).append("\n");
        Number supportFunc = this.supportFunc;
        // The camera-log flag is decoded inline with mask 0x10, following the same
        // null-means-false rule as the four accessor methods.
        builder.append("    1.5 CameraLogAvailable     : ").append((supportFunc != null) && ((supportFunc.byteValue() & 0x10L) >= 1L)).append("\n");
        builder.append("2.DeviceInfoVersion            : ").append(deviceInfoVersion).append("\n");
        builder.append("3.SupportImgInfoVersion        : ").append(supportImgInfoVersion ).append("\n");
        builder.append("4.BatteryInfoVersion           : ").append(batteryInfoVersion ).append("\n");
        builder.append("5.PrinterFuncInfoVersion       : ").append(printerFuncInfoVersion ).append("\n");
        builder.append("6.PrinterHistoryInfoVersion    : ").append(printerHistoryInfoVersion ).append("\n");
        builder.append("7.CameraFuncInfoVersion        : ").append(cameraFuncInfoVersion ).append("\n");
        builder.append("8.CameraHistoryInfoVersion     : ").append(cameraHistoryInfoVersion).append("\n");

        builder.append("9.ManufacturerName  : ").append(manufacturerName ).append("\n");
        builder.append("10.ModelNumber      : ").append(modelNumber ).append("\n");
        builder.append("11.SerialNumber     : ").append(serialNumber ).append("\n");
        builder.append("12.HwRevision       : ").append(hwRevision ).append("\n");
        builder.append("13.FwRevision       : ").append(fwRevision ).append("\n");
        builder.append("14.SwRevision       : ").append(swRevision ).append("\n");
        builder.append("15.SwRevision       : ").append(swRevision).append("\n");
        builder.append("16.btFwVersion      : ").append(btFwVersion).append("\n");
        builder.append("17.btOtaFwVersion   : ").append(btOtaFwVersion);
        String string = builder.toString();
        return string;
    }

    /**
     * Joins model and serial with a hyphen; a null field appears as the text null in the result.
     */
    public final String getModelAndSerial() {
        return modelNumber + "-" + serialNumber;
    }
}
