/*
 * Runs thirteen fixed steps, each ending in a call to user function 20 through the hsplet runtime.
 * Each step rewrites all four slots of the arrays v133, v134 and v135 from preset Scalar fields,
 * runs subroutine label 47, then sets the fields p84 to p92. After the call, any non-null result
 * is copied into the context's stat variable. The arrays, parameter fields and stat are shared
 * instance or context state, so the fill, gosub, parameter and call order inside each step
 * matters. Steps one to nine base p88 on c0 and steps ten to thirteen on v101, while every step
 * bases p89 on v90.
 */
import hsplet.Context;
import hsplet.RunnableCode;
import hsplet.function.ProgramCommand;
import hsplet.variable.Operand;
import hsplet.variable.Scalar;
import hsplet.variable.Variable;

/**
 * A RunnableCode subclass whose m31 does all of its work through the context field and the
 * variable, parameter and Scalar fields declared below.
 */
public class shogi extends RunnableCode {

    /**
     * Runtime context passed to every gosub and call; its stat variable receives each non-null
     * call result, and m31 copies it into a local once at the start.
     */
    private final Context context;

    /**
     * Read and never written here: its value times c34 plus c18 or c24 becomes p89 in all thirteen
     * steps, so the value it holds fixes p89 across the run unless the subroutine or function 20
     * changes it.
     */
    private final Variable v90;
    /**
     * Read only in the last four steps, where its value times c34 replaces the c0-based product
     * that p88 uses in steps one to nine.
     */
    private final Variable v101;
    /**
     * First of the three arrays v133, v134 and v135; each step overwrites all of their indexes 0
     * to 3 before its gosub, so no fill carries over from the step before.
     */
    private final Variable v133;
    private final Variable v134;
    private final Variable v135;
    /**
     * p84 to p92 are reassigned in every step just before function 20 is called, and after m31
     * returns they keep the values of the last step.
     */
    private Operand p84;
    private Operand p85;
    private Operand p86;
    private Operand p87;
    private Operand p88;
    private Operand p89;
    private Operand p90;
    private Operand p91;
    private Operand p92;

    /**
     * Read in m31 as operands only: copied into array slots, combined with mul, add and sub, or
     * passed as p92, and never assigned to here.
     */
    private final Scalar c0;
    private final Scalar c1;
    private final Scalar c3;
    private final Scalar c6;
    private final Scalar c18;
    private final Scalar c24;
    private final Scalar c33;
    private final Scalar c34;
    private final Scalar c44;
    private final Scalar c45;
    private final Scalar c82;
    private final Scalar c85;
    private final Scalar c86;
    private final Scalar c87;
    private final Scalar c88;
    private final Scalar c89;
    private final Scalar c90;
    private final Scalar c91;
    private final Scalar c92;
    private final Scalar c93;

    // Each block fills the three 4-element arrays, runs subroutine 47,
    // sets the call parameters and calls user function 20.
    private void m31() {
        Context ctx = context;
        // The first argument of each assign picks slot 0 to 3 of the array, and each group of
        // twelve writes covers all three arrays completely.
        v133.assign(0, c1, 0);
        v133.assign(1, c1, 0);
        v133.assign(2, c85, 0);
        v133.assign(3, c86, 0);
        v134.assign(0, c87, 0);
        v134.assign(1, c87, 0);
        v134.assign(2, c3, 0);
        v134.assign(3, c3, 0);
        v135.assign(0, c1, 0);
        v135.assign(1, c1, 0);
        v135.assign(2, c1, 0);
        v135.assign(3, c1, 0);
        // The subroutine runs after the arrays are filled but before p84 to p92 are set, so during
        // it those fields still hold the previous step's values, or their prior values on the
        // first step.
        ProgramCommand.gosub(ctx, Scalar.fromLabel(47).toInt(0));
        // p84 to p86 are taken from index 0 of the three arrays only once subroutine 47 has
        // returned.
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        // p87 is rebuilt from c6 as a fresh int Scalar, and it is the same in all thirteen steps.
        p87 = Scalar.fromValue(c6.toInt(0));
        // Operations chain left to right, giving (c0 * c34) + c44, which toInt reduces to an int
        // before fromValue wraps it; steps one to nine differ here only in the added field: c44,
        // c18 or c90.
        p88 = Scalar.fromValue(c0.mul(0, c34, 0).add(0, c44, 0).toInt(0));
        // p89 is v90 * c34 plus c18 in steps one and five to ten, and plus c24 in steps two to
        // four and eleven to thirteen.
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        // p90 and p91 are plain differences of two fields, also reduced to int; they never depend
        // on v90 or v101, and step ten repeats this pair.
        p90 = Scalar.fromValue(c34.sub(0, c33, 0).toInt(0));
        p91 = Scalar.fromValue(c24.sub(0, c18, 0).toInt(0));
        // p92 receives the c0 field itself rather than a new Scalar built from its value, unlike
        // p87 to p91.
        p92 = c0;
        Operand result0 = ProgramCommand.call(ctx, 20);
        // ProgramCommand.call may return null; then stat is left untouched and keeps whatever it
        // held before this call.
        if (result0 != null) {
            ctx.stat.assign(0, result0, 0);
        }
        // Step two rewrites every slot of the same three array objects again, so none of step
        // one's fill reaches this gosub.
        v133.assign(0, c86, 0);
        v133.assign(1, c86, 0);
        v133.assign(2, c86, 0);
        v133.assign(3, c88, 0);
        v134.assign(0, c3, 0);
        v134.assign(1, c3, 0);
        v134.assign(2, c89, 0);
        v134.assign(3, c89, 0);
        v135.assign(0, c1, 0);
        v135.assign(1, c1, 0);
        v135.assign(2, c1, 0);
        v135.assign(3, c1, 0);
        ProgramCommand.gosub(ctx, Scalar.fromLabel(47).toInt(0));
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        p87 = Scalar.fromValue(c6.toInt(0));
        p88 = Scalar.fromValue(c0.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c24, 0).toInt(0));
        // This p90/p91 pair, c44 - c18 and c34 - c45, recurs in steps three, eleven and twelve.
        p90 = Scalar.fromValue(c44.sub(0, c18, 0).toInt(0));
        p91 = Scalar.fromValue(c34.sub(0, c45, 0).toInt(0));
        p92 = c0;
        Operand result1 = ProgramCommand.call(ctx, 20);
        if (result1 != null) {
            ctx.stat.assign(0, result1, 0);
        }
        v133.assign(0, c85, 0);
        v133.assign(1, c85, 0);
        v133.assign(2, c85, 0);
        v133.assign(3, c82, 0);
        v134.assign(0, c3, 0);
        v134.assign(1, c3, 0);
        v134.assign(2, c89, 0);
        v134.assign(3, c89, 0);
        v135.assign(0, c1, 0);
        v135.assign(1, c1, 0);
        v135.assign(2, c1, 0);
        v135.assign(3, c1, 0);
        ProgramCommand.gosub(ctx, Scalar.fromLabel(47).toInt(0));
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        p87 = Scalar.fromValue(c6.toInt(0));
        // Step three is the only step whose p88 adds c90.
        p88 = Scalar.fromValue(c0.mul(0, c34, 0).add(0, c90, 0).toInt(0));
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c24, 0).toInt(0));
        p90 = Scalar.fromValue(c44.sub(0, c18, 0).toInt(0));
        p91 = Scalar.fromValue(c34.sub(0, c45, 0).toInt(0));
        p92 = c0;
        Operand result2 = ProgramCommand.call(ctx, 20);
        if (result2 != null) {
            ctx.stat.assign(0, result2, 0);
        }
        v133.assign(0, c86, 0);
        v133.assign(1, c85, 0);
        v133.assign(2, c85, 0);
        v133.assign(3, c86, 0);
        v134.assign(0, c3, 0);
        v134.assign(1, c3, 0);
        v134.assign(2, c89, 0);
        v134.assign(3, c89, 0);
        v135.assign(0, c1, 0);
        v135.assign(1, c1, 0);
        v135.assign(2, c1, 0);
        v135.assign(3, c1, 0);
        ProgramCommand.gosub(ctx, Scalar.fromLabel(47).toInt(0));
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        p87 = Scalar.fromValue(c6.toInt(0));
        // Step four's p90 is c34 - c33 as in step one, but its p91 is c34 - c45, the same pair
        // step thirteen uses.
        p88 = Scalar.fromValue(c0.mul(0, c34, 0).add(0, c44, 0).toInt(0));
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c24, 0).toInt(0));
        p90 = Scalar.fromValue(c34.sub(0, c33, 0).toInt(0));
        p91 = Scalar.fromValue(c34.sub(0, c45, 0).toInt(0));
        p92 = c0;
        Operand result3 = ProgramCommand.call(ctx, 20);
        if (result3 != null) {
            ctx.stat.assign(0, result3, 0);
        }
        // From step five to step nine, v135 slots 0 and 3 stay c1 while slots 1 and 2 take
        // pairings of c91, c92 and c93.
        v133.assign(0, c1, 0);
        v133.assign(1, c1, 0);
        v133.assign(2, c86, 0);
        v133.assign(3, c86, 0);
        v134.assign(0, c87, 0);
        v134.assign(1, c87, 0);
        v134.assign(2, c3, 0);
        v134.assign(3, c3, 0);
        v135.assign(0, c1, 0);
        v135.assign(1, c91, 0);
        v135.assign(2, c92, 0);
        v135.assign(3, c1, 0);
        ProgramCommand.gosub(ctx, Scalar.fromLabel(47).toInt(0));
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        p87 = Scalar.fromValue(c6.toInt(0));
        p88 = Scalar.fromValue(c0.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        // Steps five to nine set identical p87 to p92, with p90 and p91 both c34 - c6, so only the
        // array contents tell these five calls apart.
        p90 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p91 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p92 = c0;
        Operand result4 = ProgramCommand.call(ctx, 20);
        if (result4 != null) {
            ctx.stat.assign(0, result4, 0);
        }
        v133.assign(0, c85, 0);
        v133.assign(1, c85, 0);
        v133.assign(2, c1, 0);
        v133.assign(3, c1, 0);
        v134.assign(0, c3, 0);
        v134.assign(1, c3, 0);
        v134.assign(2, c87, 0);
        v134.assign(3, c87, 0);
        v135.assign(0, c1, 0);
        v135.assign(1, c92, 0);
        v135.assign(2, c91, 0);
        v135.assign(3, c1, 0);
        ProgramCommand.gosub(ctx, Scalar.fromLabel(47).toInt(0));
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        p87 = Scalar.fromValue(c6.toInt(0));
        p88 = Scalar.fromValue(c0.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p90 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p91 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p92 = c0;
        Operand result5 = ProgramCommand.call(ctx, 20);
        if (result5 != null) {
            ctx.stat.assign(0, result5, 0);
        }
        v133.assign(0, c86, 0);
        v133.assign(1, c86, 0);
        v133.assign(2, c88, 0);
        v133.assign(3, c88, 0);
        v134.assign(0, c3, 0);
        v134.assign(1, c3, 0);
        v134.assign(2, c89, 0);
        v134.assign(3, c89, 0);
        v135.assign(0, c1, 0);
        v135.assign(1, c92, 0);
        v135.assign(2, c93, 0);
        v135.assign(3, c1, 0);
        ProgramCommand.gosub(ctx, Scalar.fromLabel(47).toInt(0));
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        p87 = Scalar.fromValue(c6.toInt(0));
        p88 = Scalar.fromValue(c0.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p90 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p91 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p92 = c0;
        Operand result6 = ProgramCommand.call(ctx, 20);
        if (result6 != null) {
            ctx.stat.assign(0, result6, 0);
        }
        v133.assign(0, c82, 0);
        v133.assign(1, c82, 0);
        v133.assign(2, c85, 0);
        v133.assign(3, c85, 0);
        v134.assign(0, c89, 0);
        v134.assign(1, c89, 0);
        v134.assign(2, c3, 0);
        v134.assign(3, c3, 0);
        v135.assign(0, c1, 0);
        v135.assign(1, c93, 0);
        v135.assign(2, c92, 0);
        v135.assign(3, c1, 0);
        ProgramCommand.gosub(ctx, Scalar.fromLabel(47).toInt(0));
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        p87 = Scalar.fromValue(c6.toInt(0));
        p88 = Scalar.fromValue(c0.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p90 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p91 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p92 = c0;
        Operand result7 = ProgramCommand.call(ctx, 20);
        if (result7 != null) {
            ctx.stat.assign(0, result7, 0);
        }
        v133.assign(0, c88, 0);
        v133.assign(1, c88, 0);
        v133.assign(2, c82, 0);
        v133.assign(3, c82, 0);
        v134.assign(0, c89, 0);
        v134.assign(1, c89, 0);
        v134.assign(2, c89, 0);
        v134.assign(3, c89, 0);
        v135.assign(0, c1, 0);
        v135.assign(1, c93, 0);
        v135.assign(2, c93, 0);
        v135.assign(3, c1, 0);
        ProgramCommand.gosub(ctx, Scalar.fromLabel(47).toInt(0));
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        p87 = Scalar.fromValue(c6.toInt(0));
        p88 = Scalar.fromValue(c0.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p90 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p91 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p92 = c0;
        Operand result8 = ProgramCommand.call(ctx, 20);
        if (result8 != null) {
            ctx.stat.assign(0, result8, 0);
        }
        // Step ten repeats step one's v133 and v134 fill and its p89, p90 and p91, but fills every
        // v135 slot from c91 or c92 and switches p88 to v101.
        v133.assign(0, c1, 0);
        v133.assign(1, c1, 0);
        v133.assign(2, c85, 0);
        v133.assign(3, c86, 0);
        v134.assign(0, c87, 0);
        v134.assign(1, c87, 0);
        v134.assign(2, c3, 0);
        v134.assign(3, c3, 0);
        v135.assign(0, c91, 0);
        v135.assign(1, c91, 0);
        v135.assign(2, c92, 0);
        v135.assign(3, c92, 0);
        ProgramCommand.gosub(ctx, Scalar.fromLabel(47).toInt(0));
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        p87 = Scalar.fromValue(c6.toInt(0));
        // With v101 holding k, p88 is k * c34 + c44, so a different v101 shifts p88 in steps ten
        // to thirteen together while steps one to nine are unaffected.
        p88 = Scalar.fromValue(v101.value.mul(0, c34, 0).add(0, c44, 0).toInt(0));
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p90 = Scalar.fromValue(c34.sub(0, c33, 0).toInt(0));
        p91 = Scalar.fromValue(c24.sub(0, c18, 0).toInt(0));
        p92 = c0;
        Operand result9 = ProgramCommand.call(ctx, 20);
        if (result9 != null) {
            ctx.stat.assign(0, result9, 0);
        }
        // Step eleven repeats step two's v133 and v134 fill; v135 now takes c92 in slots 0 and 1
        // and c93 in slots 2 and 3, as in steps twelve and thirteen.
        v133.assign(0, c86, 0);
        v133.assign(1, c86, 0);
        v133.assign(2, c86, 0);
        v133.assign(3, c88, 0);
        v134.assign(0, c3, 0);
        v134.assign(1, c3, 0);
        v134.assign(2, c89, 0);
        v134.assign(3, c89, 0);
        v135.assign(0, c92, 0);
        v135.assign(1, c92, 0);
        v135.assign(2, c93, 0);
        v135.assign(3, c93, 0);
        ProgramCommand.gosub(ctx, Scalar.fromLabel(47).toInt(0));
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        p87 = Scalar.fromValue(c6.toInt(0));
        p88 = Scalar.fromValue(v101.value.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c24, 0).toInt(0));
        p90 = Scalar.fromValue(c44.sub(0, c18, 0).toInt(0));
        p91 = Scalar.fromValue(c34.sub(0, c45, 0).toInt(0));
        p92 = c0;
        Operand result10 = ProgramCommand.call(ctx, 20);
        if (result10 != null) {
            ctx.stat.assign(0, result10, 0);
        }
        // Step twelve puts c82 in slot 2 and c85 in slot 3 of v133, the reverse of step three's
        // last two slots.
        v133.assign(0, c85, 0);
        v133.assign(1, c85, 0);
        v133.assign(2, c82, 0);
        v133.assign(3, c85, 0);
        v134.assign(0, c3, 0);
        v134.assign(1, c3, 0);
        v134.assign(2, c89, 0);
        v134.assign(3, c89, 0);
        v135.assign(0, c92, 0);
        v135.assign(1, c92, 0);
        v135.assign(2, c93, 0);
        v135.assign(3, c93, 0);
        ProgramCommand.gosub(ctx, Scalar.fromLabel(47).toInt(0));
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        p87 = Scalar.fromValue(c6.toInt(0));
        // The only three-term p88: (v101 * c34) + c34 - c44, evaluated left to right, which equals
        // (v101 + 1) * c34 - c44 before toInt.
        p88 = Scalar.fromValue(v101.value.mul(0, c34, 0).add(0, c34, 0).sub(0, c44, 0).toInt(0));
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c24, 0).toInt(0));
        p90 = Scalar.fromValue(c44.sub(0, c18, 0).toInt(0));
        p91 = Scalar.fromValue(c34.sub(0, c45, 0).toInt(0));
        p92 = c0;
        Operand result11 = ProgramCommand.call(ctx, 20);
        if (result11 != null) {
            ctx.stat.assign(0, result11, 0);
        }
        v133.assign(0, c86, 0);
        v133.assign(1, c85, 0);
        v133.assign(2, c85, 0);
        v133.assign(3, c86, 0);
        v134.assign(0, c3, 0);
        v134.assign(1, c3, 0);
        v134.assign(2, c89, 0);
        v134.assign(3, c89, 0);
        v135.assign(0, c92, 0);
        v135.assign(1, c92, 0);
        v135.assign(2, c93, 0);
        v135.assign(3, c93, 0);
        ProgramCommand.gosub(ctx, Scalar.fromLabel(47).toInt(0));
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        p87 = Scalar.fromValue(c6.toInt(0));
        // Apart from v135 and the v101 multiplier, step thirteen repeats step four: the same v133
        // and v134 fill, the same added c44 and the same p89, p90 and p91.
        p88 = Scalar.fromValue(v101.value.mul(0, c34, 0).add(0, c44, 0).toInt(0));
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c24, 0).toInt(0));
        p90 = Scalar.fromValue(c34.sub(0, c33, 0).toInt(0));
        p91 = Scalar.fromValue(c34.sub(0, c45, 0).toInt(0));
        p92 = c0;
        // After this last call m31 returns nothing; the arrays, p84 to p92 and possibly stat keep
        // what this step left in them.
        Operand result12 = ProgramCommand.call(ctx, 20);
        if (result12 != null) {
            ctx.stat.assign(0, result12, 0);
        }
    }
}
