/*
 * One packet class for five query or settings commands, chosen by constructor. Each constructor
 * sets a different CommandId, stores its argument as payload, and records a kind number that
 * toBytes switches on to build the body. The IdentifierType kind writes its code as a single byte.
 * The InfoKind, DeviceInfoField and InfoCategory kinds pass a one-element list holding the
 * payload's code to ChecksumUtil.toByteArray. The PrintCommand kind writes a 12-byte layout. The
 * payload's runtime type must match its kind, because toBytes casts without checking.
 */
package app.printer2;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

import app.printer3.PrintCommand;

import camera.CameraStateUtils;

import device.protocol.CommandId;
import device.protocol.IdentifierType;
import device.protocol.InfoCategory;
import device.protocol.DeviceInfoField;
import device.protocol.InfoKind;

import util.ChecksumUtil;

import printer.response.BasePacket;

public final class InformationCommand extends BasePacket {

    public final Object payload;
    /**
     * Kind numbers are 0 InfoKind, 1 PrintCommand, 2 DeviceInfoField, 3 IdentifierType and 4
     * InfoCategory.
     */
    public final int kind;

    /**
     * The no-argument form always identifies with LIGHT_PEN_S_OR_N.
     */
    public InformationCommand() {
        super(CommandId.IDENTIFY_INFORMATION);
        this.payload = IdentifierType.LIGHT_PEN_S_OR_N;
        this.kind = 3;
    }

    public InformationCommand(PrintCommand command) {
        super(CommandId.AUTO_SLEEP_SETTINGS);
        // A null argument is rejected here and reported under the parameter name "info".
        Intrinsics.checkNotNullParameter(command, "info");
        this.payload = command;
        this.kind = 1;
    }

    public InformationCommand(InfoKind category) {
        super(CommandId.ADDITIONAL_PRINTER_INFO);
        this.payload = category;
        this.kind = 0;
    }

    public InformationCommand(DeviceInfoField category) {
        super(CommandId.DEVICE_INFO_SERVICE);
        this.payload = category;
        this.kind = 2;
    }

    public InformationCommand(InfoCategory category) {
        super(CommandId.SUPPORT_FUNCTION_INFO);
        this.payload = category;
        this.kind = 4;
    }


    @Override
    public byte[] toBytes() {
        // checked I/O exceptions are rethrown unchanged
        try {
            int kind = this.kind;
            Object payload = this.payload;
            switch (kind) {
                // Only kind 4 (InfoCategory) reaches this default branch, since every constructor
                // sets kind from 0 to 4 and the other four have their own cases.
                default: {
                    ArrayList list = new ArrayList();
                    list.add(Byte.valueOf(((InfoCategory) payload).code));
                    byte[] bytes = ChecksumUtil.toByteArray(list);
                    this.body = bytes;
                    return super.toBytes();
                }
                case 3: {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                    dataOutputStream.writeByte(((IdentifierType) payload).code);
                    dataOutputStream.flush();
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    this.body = byteArray;
                    return super.toBytes();
                }
                case 2: {
                    ArrayList list = new ArrayList();
                    list.add(Byte.valueOf(((DeviceInfoField) payload).code));
                    byte[] bytes = ChecksumUtil.toByteArray(list);
                    this.body = bytes;
                    return super.toBytes();
                }
                case 1: {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                    PrintCommand command = (PrintCommand) payload;
                    // Body layout: mode byte, three zero bytes, then x, y, width and height as
                    // big-endian 16-bit values, 12 bytes in all; for example, x = 10 is written as
                    // 00 0A, and values above 65535 keep only their low 16 bits.
                    dataOutputStream.writeByte(CameraStateUtils.toValue(command.mode));
                    dataOutputStream.writeByte(0);
                    dataOutputStream.writeByte(0);
                    dataOutputStream.writeByte(0);
                    dataOutputStream.writeShort(command.x);
                    dataOutputStream.writeShort(command.y);
                    dataOutputStream.writeShort(command.width);
                    dataOutputStream.writeShort(command.height);
                    dataOutputStream.flush();
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    this.body = byteArray;
                    return super.toBytes();
                }
                case 0: {
                    ArrayList list = new ArrayList();
                    list.add(Byte.valueOf(((InfoKind) payload).code));
                    byte[] bytes = ChecksumUtil.toByteArray(list);
                    this.body = bytes;
                    return super.toBytes();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
