/*
 * Appends count question marks separated by commas; for example, 3 gives ?,?,? and zero or less
 * appends nothing.
 */
package app.metrics;

public abstract class Placeholders {

    public static void appendPlaceholders(int count, StringBuilder sb) {
        for (int index = 0; index < count; index++) {
            sb.append("?");
            if (index < count - 1) {
                sb.append(",");
            }
        }
    }
}
