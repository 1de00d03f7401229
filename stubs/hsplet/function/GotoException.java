/*
 * Stand-in for the HSPlet runtime's GotoException, written for this project: thrown to jump to a
 * label (HSP's goto); the compiled run method catches it and runs from label.
 */
package hsplet.function;

public class GotoException extends RuntimeException {
    public final int label;

    public GotoException(int label) {
        super(null, null, false, false);
        this.label = label;
    }
}
