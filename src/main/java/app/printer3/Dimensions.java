/*
 * Mutable width and height pair with public fields and no validation.
 */
package app.printer3;

public final class Dimensions {
   public int width;
   public int height;

}
