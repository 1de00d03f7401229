/*
 * Stand-in for the HSPlet runtime's Variable, written for this project from what the compiled code
 * calls: an HSP variable. Its storage is the Scalar in value, which dim replaces and mref may bind
 * to a system variable. As in HSP, assigning a value of another type to element 0 makes the
 * variable a new one-element variable of that type.
 */
package hsplet.variable;

public final class Variable extends Operand {
    public Operand value = Scalar.fromValue(0);

    /** The variable's storage, for passing the variable itself on; only element 0 is asked for. */
    public Operand ref(int index) {
        return value;
    }

    @Override
    public int getType() {
        return value.getType();
    }

    @Override
    public int toInt(int index) {
        return value.toInt(index);
    }

    @Override
    public double toDouble(int index) {
        return value.toDouble(index);
    }

    @Override
    public String toString(int index) {
        return value.toString(index);
    }

    @Override
    public void assign(int index, Operand source, int sourceIndex) {
        if (index == 0 && source.getType() != value.getType()) {
            Scalar fresh = Scalar.create(source.getType(), 0, 0, 0, 0);
            fresh.assign(0, source, sourceIndex);
            value = fresh;
            return;
        }
        value.assign(index, source, sourceIndex);
    }

    @Override
    public int getIndex(int i0, int i1) {
        return value.getIndex(i0, i1);
    }

    @Override
    public int getIndex(int i0, int i1, int i2) {
        return value.getIndex(i0, i1, i2);
    }
}
