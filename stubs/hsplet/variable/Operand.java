/*
 * Stand-in for the HSPlet runtime's Operand, written for this project from what the compiled code
 * calls (the HSPlet runtime is served by no registry). An operand is an HSP value or array of one
 * of HSP's basic types: int, double or string. In every operation the left operand's type decides
 * the type of the result, as in HSP: an int on the left turns the right side into an int first.
 * Comparisons and the bitwise and/or give the int 1 or 0.
 */
package hsplet.variable;

public abstract class Operand {
    public static final int INT = 0;
    public static final int DOUBLE = 1;
    public static final int STRING = 2;

    /** INT, DOUBLE or STRING. */
    public abstract int getType();

    public abstract int toInt(int index);

    public abstract double toDouble(int index);

    public abstract String toString(int index);

    /** Stores element valueIndex of value at index, converted to this operand's type. */
    public abstract void assign(int index, Operand value, int valueIndex);

    /** Flat index of (i0, i1); the first index runs fastest, as in HSP arrays. */
    public abstract int getIndex(int i0, int i1);

    public abstract int getIndex(int i0, int i1, int i2);

    /** The string's bytes in Shift_JIS (MS932), the encoding HSP strings are counted in. */
    public byte[] toByteString(int index) {
        return toString(index).getBytes(Scalar.SHIFT_JIS);
    }

    public void inc(int index) {
        assign(index, add(index, Scalar.fromValue(1), 0), 0);
    }

    public void assignAdd(int index, Operand value, int valueIndex) {
        assign(index, add(index, value, valueIndex), 0);
    }

    public void assignSub(int index, Operand value, int valueIndex) {
        assign(index, sub(index, value, valueIndex), 0);
    }

    public Operand add(int index, Operand o, int oIndex) {
        switch (getType()) {
            case STRING:
                return Scalar.fromValue(toString(index) + o.toString(oIndex));
            case DOUBLE:
                return Scalar.fromValue(toDouble(index) + o.toDouble(oIndex));
            default:
                return Scalar.fromValue(toInt(index) + o.toInt(oIndex));
        }
    }

    public Operand sub(int index, Operand o, int oIndex) {
        if (getType() == DOUBLE) {
            return Scalar.fromValue(toDouble(index) - o.toDouble(oIndex));
        }
        return Scalar.fromValue(toInt(index) - o.toInt(oIndex));
    }

    public Operand mul(int index, Operand o, int oIndex) {
        if (getType() == DOUBLE) {
            return Scalar.fromValue(toDouble(index) * o.toDouble(oIndex));
        }
        return Scalar.fromValue(toInt(index) * o.toInt(oIndex));
    }

    public Operand div(int index, Operand o, int oIndex) {
        if (getType() == DOUBLE) {
            return Scalar.fromValue(toDouble(index) / o.toDouble(oIndex));
        }
        return Scalar.fromValue(toInt(index) / o.toInt(oIndex));
    }

    public Operand mod(int index, Operand o, int oIndex) {
        if (getType() == DOUBLE) {
            return Scalar.fromValue(toDouble(index) % o.toDouble(oIndex));
        }
        return Scalar.fromValue(toInt(index) % o.toInt(oIndex));
    }

    public Operand and(int index, Operand o, int oIndex) {
        return Scalar.fromValue(toInt(index) & o.toInt(oIndex));
    }

    public Operand or(int index, Operand o, int oIndex) {
        return Scalar.fromValue(toInt(index) | o.toInt(oIndex));
    }

    public Operand eq(int index, Operand o, int oIndex) {
        return truth(compare(index, o, oIndex) == 0);
    }

    public Operand ne(int index, Operand o, int oIndex) {
        return truth(compare(index, o, oIndex) != 0);
    }

    public Operand gt(int index, Operand o, int oIndex) {
        return truth(compare(index, o, oIndex) > 0);
    }

    public Operand ge(int index, Operand o, int oIndex) {
        return truth(compare(index, o, oIndex) >= 0);
    }

    public Operand lt(int index, Operand o, int oIndex) {
        return truth(compare(index, o, oIndex) < 0);
    }

    public Operand le(int index, Operand o, int oIndex) {
        return truth(compare(index, o, oIndex) <= 0);
    }

    private int compare(int index, Operand o, int oIndex) {
        switch (getType()) {
            case STRING:
                return toString(index).compareTo(o.toString(oIndex));
            case DOUBLE:
                return Double.compare(toDouble(index), o.toDouble(oIndex));
            default:
                return Integer.compare(toInt(index), o.toInt(oIndex));
        }
    }

    private static Operand truth(boolean value) {
        return Scalar.fromValue(value ? 1 : 0);
    }
}
