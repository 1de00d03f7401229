/*
 * Stand-in for the HSPlet runtime's Scalar, written for this project from what the compiled code
 * calls: the storage of one HSP value or array. Numbers are kept as doubles (an int type keeps
 * whole 32-bit values only), strings as Java strings. A one-dimensional array grows when an element
 * past its end is assigned, as HSP arrays do.
 */
package hsplet.variable;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class Scalar extends Operand {
    static final Charset SHIFT_JIS = Charset.forName("MS932");

    private final int type;
    private double[] numbers;
    private String[] strings;
    private final int length0;
    private final int length1;
    private final boolean growable;

    private Scalar(int type, int length0, int length1, int size, boolean growable) {
        this.type = type;
        this.length0 = length0;
        this.length1 = length1;
        this.growable = growable;
        if (type == STRING) {
            strings = new String[size];
            Arrays.fill(strings, "");
        } else {
            numbers = new double[size];
        }
    }

    /** A zeroed array of the given type, as HSP's dim makes it; a length of 0 is an unused dimension. */
    public static Scalar create(int type, int l0, int l1, int l2, int l3) {
        int size = Math.max(l0, 1) * Math.max(l1, 1) * Math.max(l2, 1) * Math.max(l3, 1);
        return new Scalar(type, Math.max(l0, 1), Math.max(l1, 1), size, l1 == 0);
    }

    public static Scalar fromValue(int value) {
        Scalar s = new Scalar(INT, 1, 1, 1, true);
        s.numbers[0] = value;
        return s;
    }

    public static Scalar fromValue(double value) {
        Scalar s = new Scalar(DOUBLE, 1, 1, 1, true);
        s.numbers[0] = value;
        return s;
    }

    public static Scalar fromValue(String value) {
        Scalar s = new Scalar(STRING, 1, 1, 1, true);
        s.strings[0] = value;
        return s;
    }

    /** A label operand; the compiled code reads its number back with toInt. */
    public static Scalar fromLabel(int label) {
        return fromValue(label);
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int toInt(int index) {
        if (type == STRING) {
            return (int) parse(strings[index]);
        }
        return (int) numbers[index];
    }

    @Override
    public double toDouble(int index) {
        if (type == STRING) {
            return parse(strings[index]);
        }
        return numbers[index];
    }

    @Override
    public String toString(int index) {
        switch (type) {
            case STRING:
                return strings[index];
            case DOUBLE:
                return String.format("%f", numbers[index]);
            default:
                return Integer.toString((int) numbers[index]);
        }
    }

    @Override
    public void assign(int index, Operand value, int valueIndex) {
        int size = type == STRING ? strings.length : numbers.length;
        if (index >= size && growable) {
            if (type == STRING) {
                int old = strings.length;
                strings = Arrays.copyOf(strings, index + 1);
                Arrays.fill(strings, old, index + 1, "");
            } else {
                numbers = Arrays.copyOf(numbers, index + 1);
            }
        }
        switch (type) {
            case STRING:
                strings[index] = value.toString(valueIndex);
                break;
            case DOUBLE:
                numbers[index] = value.toDouble(valueIndex);
                break;
            default:
                numbers[index] = value.toInt(valueIndex);
        }
    }

    @Override
    public int getIndex(int i0, int i1) {
        return i0 + length0 * i1;
    }

    @Override
    public int getIndex(int i0, int i1, int i2) {
        return i0 + length0 * (i1 + length1 * i2);
    }

    /** The number at the head of a string, as HSP reads "12abc" as 12; 0 when there is none. */
    private static double parse(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*[-+]?(\\d+\\.?\\d*|\\.\\d+)").matcher(text);
        return m.find() ? Double.parseDouble(m.group().trim()) : 0;
    }
}
