/*
 * Stand-in for the HSPlet runtime's ProgramCommand, written for this project from what the
 * compiled code calls: HSP's program-flow commands.
 */
package hsplet.function;

import hsplet.Context;
import hsplet.variable.Operand;
import hsplet.variable.Scalar;
import hsplet.variable.Variable;

public final class ProgramCommand {
    private ProgramCommand() {
    }

    /** Calls a user command or function at label; its return value, or null. */
    public static Operand call(Context context, int label) {
        return context.code.run(label);
    }

    /** gosub: runs the subroutine at label and comes back. */
    public static void gosub(Context context, int label) {
        context.code.run(label);
    }

    /** dim v, l0, l1, l2, l3: v becomes a zeroed int array. */
    public static void dim(Context context, Variable v, int index, int l0, int l1, int l2, int l3) {
        v.value = Scalar.create(Operand.INT, l0, l1, l2, l3);
    }

    /** mref v, 64: v becomes the system variable stat. */
    public static void mref(Context context, Variable v, int index, int id) {
        if (id != 64) {
            throw new IllegalArgumentException("mref " + id);
        }
        v.value = context.stat;
    }

    /** await ms: waits until ms have passed since the last await. */
    public static void await(Context context, int ms) {
        context.checkOpen();
        long wait = context.lastAwait + ms - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new Context.Exit();
            }
        }
        context.lastAwait = System.currentTimeMillis();
        context.checkOpen();
    }

    /** stop: waits for events; with none to wait for, until the window closes. */
    public static void stop(Context context) {
        while (true) {
            await(context, 100);
        }
    }
}
