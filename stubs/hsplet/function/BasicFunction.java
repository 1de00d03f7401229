/*
 * Stand-in for the HSPlet runtime's BasicFunction, written for this project from what the compiled
 * code calls: HSP's numeric and string functions.
 */
package hsplet.function;

import hsplet.Context;
import hsplet.variable.Operand;
import java.nio.charset.Charset;

public final class BasicFunction {
    private static final Charset SHIFT_JIS = Charset.forName("MS932");

    private BasicFunction() {
    }

    public static int abs(int value) {
        return Math.abs(value);
    }

    public static double sin(double radians) {
        return Math.sin(radians);
    }

    public static double cos(double radians) {
        return Math.cos(radians);
    }

    public static double sqrt(double value) {
        return Math.sqrt(value);
    }

    /** atan(y, x): the angle of (x, y) in radians; x is 1.0 when left out. */
    public static double atan(double y, Operand x, int xIndex) {
        return Math.atan2(y, x == null ? 1.0 : x.toDouble(xIndex));
    }

    public static int int_(int value) {
        return value;
    }

    /** limit(value, min, max): value held between min and max. */
    public static int limit(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** strmid(text, start, length): length bytes of the Shift_JIS text from byte start. */
    public static String strmid(Context context, byte[] text, int start, int length) {
        if (start < 0 || start >= text.length || length <= 0) {
            return "";
        }
        return new String(text, start, Math.min(length, text.length - start), SHIFT_JIS);
    }
}
