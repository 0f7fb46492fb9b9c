/*
 * Runs a fixed chain of requests on a BasePrinter, sending each one only after the reply to the
 * previous one arrives. step holds the position: onStart sends step 0, and onResponse stores the
 * reply and advances. sendNext picks the command for the current step, or at 8 ends the task. A
 * failed reply, a timeout or a lost link jumps straight to 8, so the remaining requests are
 * skipped.
 */
package printer.instax;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.printer.BasePrinter;
import app.printer.InstaxPrinter;
import app.printer.ObjectTaskCallback;
import app.printer.PrinterStatus;
import app.printer3.InstaxInfo;
import app.printer2.InformationCommand;
import device.protocol.CommandId;
import device.protocol.DeviceInfoField;
import device.protocol.InfoCategory;
import device.protocol.ResponseCode;
import printer.response.BasePacket;
import printer.response.ResponseParser;

/**
 * The connect-time info task (written from its callers, PrinterService.initInstax and InitCallback):
 * reads the supported functions and versions, the DEVICE_INFO_SERVICE fields from manufacturer name
 * to SW revision, and the image support info into a new InstaxInfo, which the listener receives
 * before the task finishes. Reply layouts: see printer.response.ResponseParser.
 */
public final class InstaxInfoTask extends BaseTask {
    public final ObjectTaskCallback listener;
    public final InstaxInfo instaxInfo = new InstaxInfo();
    // 0: functions and versions, 1..6: device info fields, 7: image support info, 8: done
    public int step;

    public InstaxInfoTask(InstaxPrinter printer, ObjectTaskCallback listener) {
        super(1, printer);
        this.listener = listener;
    }

    public final void execute() {
        ((BasePrinter) this.host).beginTask(this.listener);
    }

    @Override
    public final void onStart() {
        // super.onStart clears any status left from an earlier run, and resetting step makes the
        // task start again from the first request.
        super.onStart();
        this.step = 0;
        this.listener.onTaskStarted(this);
        sendNext();
    }

    @Override
    public final void onResponse(byte[] packet) {
        // The parser gets instaxInfo so that an IMAGE_SUPPORT_INFO reply writes its print option
        // fields straight into it, which is why step 7 stores nothing here.
        ResponseParser response = new ResponseParser(packet, this.instaxInfo);
        if (response.status != PrinterStatus.OK) {
            onFailure(response.status, response.responseCode, response.errorMessage);
        } else if (this.step == 0 && response.payload.length >= 8) {
            byte[] p = response.payload;
            instaxInfo.supportFunc = p[0];
            // Masking gives 0..255, so a version byte 0xC8 is stored as 200 rather than -56, while
            // supportFunc keeps the signed byte.
            instaxInfo.deviceInfoVersion = p[1] & 0xFF;
            instaxInfo.supportImgInfoVersion = p[2] & 0xFF;
            instaxInfo.batteryInfoVersion = p[3] & 0xFF;
            instaxInfo.printerFuncInfoVersion = p[4] & 0xFF;
            instaxInfo.printerHistoryInfoVersion = p[5] & 0xFF;
            instaxInfo.cameraFuncInfoVersion = p[6] & 0xFF;
            instaxInfo.cameraHistoryInfoVersion = p[7] & 0xFF;
        } else if (this.step >= 1 && this.step <= 6 && response.payload.length >= 1) {
            byte[] p = response.payload;
            String value = new String(Arrays.copyOfRange(p, 1, p.length), StandardCharsets.UTF_8);
            // The field is chosen by the code in the reply, not by step, and an unknown code is
            // ignored without failing.
            switch (p[0]) {
                case 0x00: instaxInfo.manufacturerName = value; break;
                case 0x01: instaxInfo.modelNumber = value; break;
                case 0x02: instaxInfo.serialNumber = value; break;
                case 0x03: instaxInfo.hwRevision = value; break;
                case 0x04: instaxInfo.fwRevision = value; break;
                case 0x05: instaxInfo.swRevision = value; break;
                default: break;
            }
        } else if (this.step != 7 || response.category != InfoCategory.IMAGE_SUPPORT_INFO) {
            onFailure(PrinterStatus.INVALID_RESPONSE, response.responseCode, "Unexpected reply in step " + this.step);
        }
        // Any failure moves the task to 8. For example, a failed reply at step 3 makes sendNext
        // finish with that status instead of asking for the fourth field.
        if (this.status != PrinterStatus.OK) {
            this.step = 8;
        } else {
            this.step++;
        }
        sendNext();
    }

    @Override
    public final void onConnectionLost() {
        onFailure(PrinterStatus.CONNECTION_LOSE, null, null);
        this.step = 8;
        sendNext();
    }

    @Override
    public final void onTimeout() {
        onFailure(PrinterStatus.OPERATION_TIMEOUT, null, null);
        this.step = 8;
        sendNext();
    }

    public final void sendNext() {
        BasePrinter printer = (BasePrinter) this.host;
        if (this.step == 0) {
            printer.send(new BasePacket(CommandId.SUPPORT_FUNCTION_AND_VERSION_INFO));
        } else if (this.step <= 6) {
            // Step n asks for DeviceInfoField.values()[n-1], so steps 1..6 follow the declaration
            // order of that enum's first six constants.
            printer.send(new InformationCommand(DeviceInfoField.values()[this.step - 1]));
        } else if (this.step == 7) {
            printer.send(new InformationCommand(InfoCategory.IMAGE_SUPPORT_INFO));
        } else {
            // The listener gets the info only on success, but isInitializing is cleared and
            // finishTask is called either way.
            if (this.status == PrinterStatus.OK) {
                this.listener.onObjectReceived(this.instaxInfo);
            }
            printer.isInitializing = false;
            printer.finishTask(this.status, this.responseCode);
        }
    }
}
