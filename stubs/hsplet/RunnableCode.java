/*
 * Stand-in for the HSPlet runtime's RunnableCode, written for this project: the base of a class
 * that HSPlet compiled from an HSP script. run(label) runs the script from that label.
 */
package hsplet;

import hsplet.variable.Operand;

public abstract class RunnableCode {
    public abstract Operand run(int label);
}
