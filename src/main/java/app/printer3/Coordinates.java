package app.printer3;

import device.protocol.PositionType;

/**
 * A mutable x/y pair whose fields both start at zero.
 */
public final class Coordinates {
   public int x;
   public int y;

   public Coordinates() {
      // The value array is read but not used.
      PositionType[] types = PositionType.values();
   }
}
