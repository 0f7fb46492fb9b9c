/*
 * Turns the printer's reported flags, battery level, job state and error bits into one
 * ResponseCode. Callers fill the public fields, then call getPrinterStatus, which checks
 * conditions in a fixed priority: power first, then flagF with the job state, then busy, cover and
 * paper. getHardwareError maps errorBits to an ErrorStatus and returns its response code, both as
 * a fallback inside getPrinterStatus and on its own.
 */
package app.printer3;

import app.metrics.BitUtils;

import device.protocol.ErrorStatus;
import device.protocol.ProcessStatus;
import device.protocol.ResponseCode;

@SuppressWarnings("PMD.AccessorClassGeneration")
public final class PrinterStatus {
   public boolean flagF;


    public boolean flagC;
    public boolean flagD;
    public boolean flagE;

   public int statusBitsI;
   public int statusBitsJ;

    // Battery level; only 1, 2 and 3 count as enough power
    public Integer batteryLevel;

    // Bit set mapped to an error status by getHardwareError()
    public int errorBits;
    public int errorCount;
   // Job State
   public ProcessStatus jobState;

   /**
    * ready takes part in the paper check only when flagF is false; every other branch ignores it.
    */
   public ResponseCode getPrinterStatus(boolean ready) {
      ResponseCode result;
      Integer num = this.batteryLevel;
      boolean hasPower = true;
      // A level of 1, 2 or 3 passes both clauses; null, 0 and any other value make hasPower false,
      // so LOW_POWER_ERROR outranks every flag checked below.
      if (!((num == null || num.intValue() != 0)
            && (num != null && num.intValue() == 1 || num != null && num.intValue() == 2 || num != null && num.intValue() == 3))) {
         hasPower = false;
      }
      if (!hasPower) {
         result = ResponseCode.LOW_POWER_ERROR;
      } else if (this.flagF) {
         ProcessStatus it = this.jobState;
         if (it != null) {
            // The mapping depends on ProcessStatus declaration order: ordinal 1 gives cover open,
            // 2 no paper, 3 pending, and any other ordinal or a null jobState falls back to
            // getHardwareError. Reordering the enum constants changes these results.
            int ordinal = it.ordinal();
            if (ordinal == 1) {
               result = ResponseCode.CAMERA_COVER_OPEN_ERROR;
            } else if (ordinal != 2) {
               if (ordinal != 3) {
                  if (ordinal != 4) {
                     result = getHardwareError();
                  } else {
                     result = getHardwareError();
                  }
               } else {
                  result = ResponseCode.PENDING_RESPONSE;
               }
            } else {
               result = ResponseCode.CAMERA_NO_PAPER_ERROR;
            }
         } else {
            result = getHardwareError();
         }
      } else {
         if (this.flagE) {
            result = ResponseCode.PRINTER_BUSY;
         } else {
            if (this.flagD) {
               result = ResponseCode.CAMERA_COVER_OPEN_ERROR;
            } else {
               // No paper is reported only when errorCount is 0 and the caller passes ready as
               // false; a nonzero count or ready true yields OK.
               if (this.errorCount == 0 && !ready) {
                  result = ResponseCode.CAMERA_NO_PAPER_ERROR;
               } else {
                  result = ResponseCode.OK;
               }
            }
         }

      }
      return result;
   }

   public ResponseCode getHardwareError() {
      ErrorStatus result;
      int errorCode = errorBits;
      // Zero means no error. Otherwise bits 0 to 6 are tested first, then 29, 30 and 31, and the
      // first test that passes decides, so a later bit never overrides an earlier one. Set bits
      // outside those ten give RESERVED_ERROR.
      if (errorCode == 0) {
         result = ErrorStatus.NO_ERROR;
      } else if (BitUtils.isBitSet(errorCode, 0)) {
         result = ErrorStatus.BATTERY_NG_ERROR;
      } else if (BitUtils.isBitSet(errorCode, 1)) {
         result = ErrorStatus.NO_BATTERY_ERROR;
      } else if (BitUtils.isBitSet(errorCode, 2)) {
         result = ErrorStatus.BATTERY_TEMP_ERROR;
      } else if (BitUtils.isBitSet(errorCode, 3)) {
         result = ErrorStatus.BATTERY_CHARGE_FAULT_ERROR;
      } else if (BitUtils.isBitSet(errorCode, 4)) {
         result = ErrorStatus.FILM_JAMMED_ERROR;
      } else if (BitUtils.isBitSet(errorCode, 5)) {
         result = ErrorStatus.PRINTER_MECHA_ERROR;
      } else if (BitUtils.isBitSet(errorCode, 6)) {
         result = ErrorStatus.DOOR_OPEN_ERROR;
      } else if (BitUtils.isBitSet(errorCode, 29)) {
         result = ErrorStatus.SW_ABNORMALITY_ERROR;
      } else if (BitUtils.isBitSet(errorCode, 30)) {
         result = ErrorStatus.HW_ABNORMALITY_ERROR;
      } else if (BitUtils.isBitSet(errorCode, 31)) {
         result = ErrorStatus.MECHA_ABNORMALITY_ERROR;
      } else {
         result = ErrorStatus.RESERVED_ERROR;
      }
      return result.responseCode;
   }

}
