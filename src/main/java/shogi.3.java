/*
 * Draws wireframe 3D primitives with the HSPlet GUI commands: line segments with an optional
 * two-stroke head, axis-aligned boxes, circles and text placed at projected points. The methods
 * take arguments through the p fields instead of Java parameters. m6 and m7 load segment endpoints
 * into p37..p42 and invoke program routine 6. m6, m8 and m9 load a point into p34..p36, invoke
 * routine 5, then read shared fields such as v7, v39 and v41. m5 projects points through the
 * coefficient rows v26..v37 and draws only the part of a segment whose projection passes its
 * screen test, narrowing toward the boundary by repeated subdivision.
 */
import hsplet.Context;
import hsplet.RunnableCode;
import hsplet.function.BasicFunction;
import hsplet.function.GuiCommand;
import hsplet.function.GuiFunction;
import hsplet.function.ProgramCommand;
import hsplet.variable.Operand;
import hsplet.variable.Scalar;
import hsplet.variable.Variable;

/**
 * All drawing state lives in fields shared across calls, and no method takes parameters or returns
 * a value, so a caller must set the relevant p fields before each call.
 */
public class shogi extends RunnableCode {
    private final Context context;
    private final Variable v0;
    private final Variable v1;
    private final Variable v2;
    private final Variable v3;
    /**
     * v7 and v42 are flags read by m5 and m6. m5 draws when either is non-zero, and m6 adds its
     * head only when both are. m5 also uses v7 to choose which end of the segment it starts from.
     */
    private final Variable v7;
    private final Variable v8;
    private final Variable v9;
    /**
     * v26..v37 are three rows of four coefficients used by m5. v30..v33 give a point's divisor,
     * v26..v29 the screen x numerator added to v8, and v34..v37 the screen y numerator subtracted
     * from v9.
     */
    private final Variable v26;
    private final Variable v27;
    private final Variable v28;
    private final Variable v29;
    private final Variable v30;
    private final Variable v31;
    private final Variable v32;
    private final Variable v33;
    private final Variable v34;
    private final Variable v35;
    private final Variable v36;
    private final Variable v37;
    private final Variable v38;
    private final Variable v39;
    private final Variable v40;
    private final Variable v41;
    private final Variable v42;
    private final Variable v43;
    private final Variable v44;
    private final Variable v45;
    private final Variable v46;
    private final Variable v47;
    private final Variable v48;
    private final Variable v49;
    private final Variable v50;
    private final Variable v51;
    private final Variable v52;
    /**
     * p34..p36 hold the point passed to routine 5, and p37..p42 the two endpoints read by routine
     * 6 and m5. The remaining p fields are the inputs of m6 (p43..p48), m7 (p49..p54), m8
     * (p55..p59) and m9 (p60..p63).
     */
    private Operand p34;
    private Operand p35;
    private Operand p36;
    private Operand p37;
    private Operand p38;
    private Operand p39;
    private Operand p40;
    private Operand p41;
    private Operand p42;
    private Operand p43;
    private Operand p44;
    private Operand p45;
    private Operand p46;
    private Operand p47;
    private Operand p48;
    private Operand p49;
    private Operand p50;
    private Operand p51;
    private Operand p52;
    private Operand p53;
    private Operand p54;
    private Operand p55;
    private Operand p56;
    private Operand p57;
    private Operand p58;
    private Operand p59;
    private Operand p60;
    private Operand p61;
    private Operand p62;
    private Operand p63;
    /**
     * Fixed numeric operands: m5 compares against c0, runs c11 passes and divides by c6 and c10,
     * while m6..m9 use the rest as weights, divisors, a text position and ginfo selectors.
     */
    private final Scalar c0;
    private final Scalar c6;
    private final Scalar c10;
    private final Scalar c11;
    private final Scalar c12;
    private final Scalar c13;
    private final Scalar c14;
    private final Scalar c15;
    private final Scalar c16;
    private final Scalar c17;

    /**
     * Draws the visible part of the segment from p37..p39 to p40..p42 as a chain of lines from the
     * pen position. v1..v3 hold the end on the passing side and v44..v46 the other end. When v7 is
     * set the pen starts at (v39, v41); otherwise the ends swap and it starts at (v38, v40).
     * Nothing is drawn when both v7 and v42 are zero.
     */
    private void m5() {
        var context = this.context;
        if (v7.value.or(0, v42.value, 0).toInt(0) != 0) {
            if (v7.toInt(0) != 0) {
                GuiCommand.pos(context, v39, 0, v41, 0);
                v1.assign(0, p37, 0);
                v2.assign(0, p38, 0);
                v3.assign(0, p39, 0);
                v44.assign(0, p40, 0);
                v45.assign(0, p41, 0);
                v46.assign(0, p42, 0);
            } else {
                GuiCommand.pos(context, v38, 0, v40, 0);
                v1.assign(0, p40, 0);
                v2.assign(0, p41, 0);
                v3.assign(0, p42, 0);
                v44.assign(0, p37, 0);
                v45.assign(0, p38, 0);
                v46.assign(0, p39, 0);
            }
            // Repeatedly halve the segment, keeping the half whose projected point is accepted
            if (context.startLoop(c11.toInt(0), 0)) {
                do {
                    // v47..v49 is the candidate point, built from the two current ends and divided
                    // by c6.
                    v47.assign(0, (v1.value.add(0, v44.value, 0)).div(0, c6, 0), 0);
                    v48.assign(0, (v2.value.add(0, v45.value, 0)).div(0, c6, 0), 0);
                    v49.assign(0, (v3.value.add(0, v46.value, 0)).div(0, c6, 0), 0);
                    // v50 is the projection divisor. Only a positive divisor is projected, so a
                    // candidate with zero or negative v50 is rejected and v38/v40 keep their old
                    // values.
                    v50.assign(0, (((v30.value.mul(0, v47.value, 0)).add(0, (v31.value.mul(0, v48.value, 0)), 0)).add(0, (v32.value.mul(0, v49.value, 0)), 0)).add(0, v33.value, 0), 0);
                    v51.assign(0, c0, 0);
                    if (v50.value.gt(0, c0, 0).toInt(0) != 0) {
                        v38.assign(0, v8.value.add(0, ((((v26.value.mul(0, v47.value, 0)).add(0, (v27.value.mul(0, v48.value, 0)), 0)).add(0, (v28.value.mul(0, v49.value, 0)), 0)).add(0, v29.value, 0)).div(0, v50.value, 0), 0), 0);
                        v40.assign(0, v9.value.sub(0, ((((v34.value.mul(0, v47.value, 0)).add(0, (v35.value.mul(0, v48.value, 0)), 0)).add(0, (v36.value.mul(0, v49.value, 0)), 0)).add(0, v37.value, 0)).div(0, v50.value, 0), 0), 0);
                        // The candidate is accepted only when the OR of the quotients v38/c10 and
                        // v40/c10 equals c0, which ties acceptance to both projected coordinates.
                        v51.assign(0, (((v38.value.div(0, c10, 0)).or(0, (v40.value.div(0, c10, 0)), 0)).eq(0, c0, 0)), 0);
                    }
                    // On acceptance the passing end moves to the candidate, and a line runs from
                    // the pen to its screen point, moving the pen there. On rejection the far end
                    // is pulled in instead. Either way each pass shrinks the interval, so after
                    // c11 passes the drawn chain has crept toward the boundary.
                    if (v51.toInt(0) != 0) {
                        v1.assign(0, v47.value, 0);
                        v2.assign(0, v48.value, 0);
                        v3.assign(0, v49.value, 0);
                        GuiCommand.line(context, v38.toInt(0), v40.toInt(0), null, 0, null, 0);
                    } else {
                        v44.assign(0, v47.value, 0);
                        v45.assign(0, v48.value, 0);
                        v46.assign(0, v49.value, 0);
                    }
                } while (context.nextLoop());
            }
        }
    }

    /**
     * Draws the segment from p43..p45 to p46..p48 through routine 6. When v7 and v42 are both set,
     * it also draws two extra strokes whose size scales with the segment's 3D length.
     */
    private void m6() {
        var context = this.context;
        // Routine 6 reads its endpoints from p37..p42, so they are copied in before the call.
        p37 = Scalar.fromValue(p43.toDouble(0));
        p38 = Scalar.fromValue(p44.toDouble(0));
        p39 = Scalar.fromValue(p45.toDouble(0));
        p40 = Scalar.fromValue(p46.toDouble(0));
        p41 = Scalar.fromValue(p47.toDouble(0));
        p42 = Scalar.fromValue(p48.toDouble(0));
        // A non-null operand returned by a routine is stored as the status, as after every routine
        // call in this class.
        var operand = ProgramCommand.call(context, 6);
        if (operand != null)
            ((Operand) context.stat).assign(0, operand, 0);
        if (v7.value.and(0, v42.value, 0).toInt(0) != 0) {
            // v52 is the screen angle of the vector from (v38, v40) to (v39, v41), taken before
            // routine 5 is called below.
            v52.assign(0, Scalar.fromValue(BasicFunction.atan((v41.value.sub(0, v40.value, 0)).toDouble(0), v39.value.sub(0, v38.value, 0), 0)), 0);
            // The point sent to routine 5 blends the start (weighted by c12) with the end (weight
            // one), divided by c13.
            p34 = Scalar.fromValue((((p43.mul(0, c12, 0)).add(0, p46, 0)).div(0, c13, 0)).toDouble(0));
            p35 = Scalar.fromValue((((p44.mul(0, c12, 0)).add(0, p47, 0)).div(0, c13, 0)).toDouble(0));
            p36 = Scalar.fromValue((((p45.mul(0, c12, 0)).add(0, p48, 0)).div(0, c13, 0)).toDouble(0));
            var operand1 = ProgramCommand.call(context, 5);
            if (operand1 != null)
                ((Operand) context.stat).assign(0, operand1, 0);
            // v0 is the 3D segment length sqrt(dx²+dy²+dz²), divided by v43 and then by c14. For
            // example, (0,0,0) to (3,4,0) has length 5, giving 5/v43/c14.
            v0.assign(0, ((Scalar.fromValue(BasicFunction.sqrt((((p43.sub(0, p46, 0)).mul(0, (p43.sub(0, p46, 0)), 0)).add(0, ((p44.sub(0, p47, 0)).mul(0, (p44.sub(0, p47, 0)), 0)), 0).add(0, ((p45.sub(0, p48, 0)).mul(0, (p45.sub(0, p48, 0)), 0)), 0)).toDouble(0)))).div(0, v43.value, 0)).div(0, c14, 0), 0);
            // (-v45, v44) equals v0 times (-sin, cos), which is perpendicular to angle v52. The
            // two lines therefore run from (v38, v40) to points on either side of (v39, v41), each
            // at distance v0.
            v44.assign(0, Scalar.fromValue(BasicFunction.cos(v52.value.toDouble(0))).mul(0, v0.value, 0), 0);
            v45.assign(0, Scalar.fromValue(BasicFunction.sin(v52.value.toDouble(0))).mul(0, v0.value, 0), 0);
            GuiCommand.line(context, v38.toInt(0), v40.toInt(0), (v39.value.sub(0, v45.value, 0)), 0, (v41.value.add(0, v44.value, 0)), 0);
            GuiCommand.line(context, v38.toInt(0), v40.toInt(0), (v39.value.add(0, v45.value, 0)), 0, (v41.value.sub(0, v44.value, 0)), 0);
        }
    }

    /**
     * Draws the twelve edges of the axis-aligned box with corners (p49, p50, p51) and (p52, p53,
     * p54): four on the x = p49 face, four on the x = p52 face, then four joining matching
     * corners. Every call reloads all six of p37..p42, because routine 6 reads them as its
     * endpoints.
     */
    private void m7() {
        var context = this.context;
        p37 = Scalar.fromValue(p49.toDouble(0));
        p38 = Scalar.fromValue(p50.toDouble(0));
        p39 = Scalar.fromValue(p51.toDouble(0));
        p40 = Scalar.fromValue(p49.toDouble(0));
        p41 = Scalar.fromValue(p50.toDouble(0));
        p42 = Scalar.fromValue(p54.toDouble(0));
        var operand = ProgramCommand.call(context, 6);
        if (operand != null)
            ((Operand) context.stat).assign(0, operand, 0);
        p37 = Scalar.fromValue(p49.toDouble(0));
        p38 = Scalar.fromValue(p50.toDouble(0));
        p39 = Scalar.fromValue(p54.toDouble(0));
        p40 = Scalar.fromValue(p49.toDouble(0));
        p41 = Scalar.fromValue(p53.toDouble(0));
        p42 = Scalar.fromValue(p54.toDouble(0));
        var operand1 = ProgramCommand.call(context, 6);
        if (operand1 != null)
            ((Operand) context.stat).assign(0, operand1, 0);
        p37 = Scalar.fromValue(p49.toDouble(0));
        p38 = Scalar.fromValue(p53.toDouble(0));
        p39 = Scalar.fromValue(p54.toDouble(0));
        p40 = Scalar.fromValue(p49.toDouble(0));
        p41 = Scalar.fromValue(p53.toDouble(0));
        p42 = Scalar.fromValue(p51.toDouble(0));
        var operand2 = ProgramCommand.call(context, 6);
        if (operand2 != null)
            ((Operand) context.stat).assign(0, operand2, 0);
        p37 = Scalar.fromValue(p49.toDouble(0));
        p38 = Scalar.fromValue(p53.toDouble(0));
        p39 = Scalar.fromValue(p51.toDouble(0));
        p40 = Scalar.fromValue(p49.toDouble(0));
        p41 = Scalar.fromValue(p50.toDouble(0));
        p42 = Scalar.fromValue(p51.toDouble(0));
        var operand3 = ProgramCommand.call(context, 6);
        if (operand3 != null)
            ((Operand) context.stat).assign(0, operand3, 0);
        p37 = Scalar.fromValue(p52.toDouble(0));
        p38 = Scalar.fromValue(p50.toDouble(0));
        p39 = Scalar.fromValue(p51.toDouble(0));
        p40 = Scalar.fromValue(p52.toDouble(0));
        p41 = Scalar.fromValue(p53.toDouble(0));
        p42 = Scalar.fromValue(p51.toDouble(0));
        var operand4 = ProgramCommand.call(context, 6);
        if (operand4 != null)
            ((Operand) context.stat).assign(0, operand4, 0);
        p37 = Scalar.fromValue(p52.toDouble(0));
        p38 = Scalar.fromValue(p53.toDouble(0));
        p39 = Scalar.fromValue(p51.toDouble(0));
        p40 = Scalar.fromValue(p52.toDouble(0));
        p41 = Scalar.fromValue(p53.toDouble(0));
        p42 = Scalar.fromValue(p54.toDouble(0));
        var operand5 = ProgramCommand.call(context, 6);
        if (operand5 != null)
            ((Operand) context.stat).assign(0, operand5, 0);
        p37 = Scalar.fromValue(p52.toDouble(0));
        p38 = Scalar.fromValue(p53.toDouble(0));
        p39 = Scalar.fromValue(p54.toDouble(0));
        p40 = Scalar.fromValue(p52.toDouble(0));
        p41 = Scalar.fromValue(p50.toDouble(0));
        p42 = Scalar.fromValue(p54.toDouble(0));
        var operand6 = ProgramCommand.call(context, 6);
        if (operand6 != null)
            ((Operand) context.stat).assign(0, operand6, 0);
        p37 = Scalar.fromValue(p52.toDouble(0));
        p38 = Scalar.fromValue(p50.toDouble(0));
        p39 = Scalar.fromValue(p54.toDouble(0));
        p40 = Scalar.fromValue(p52.toDouble(0));
        p41 = Scalar.fromValue(p50.toDouble(0));
        p42 = Scalar.fromValue(p51.toDouble(0));
        var operand7 = ProgramCommand.call(context, 6);
        if (operand7 != null)
            ((Operand) context.stat).assign(0, operand7, 0);
        // These four edges join the two faces, and only x changes from p49 to p52.
        p37 = Scalar.fromValue(p49.toDouble(0));
        p38 = Scalar.fromValue(p50.toDouble(0));
        p39 = Scalar.fromValue(p51.toDouble(0));
        p40 = Scalar.fromValue(p52.toDouble(0));
        p41 = Scalar.fromValue(p50.toDouble(0));
        p42 = Scalar.fromValue(p51.toDouble(0));
        var operand8 = ProgramCommand.call(context, 6);
        if (operand8 != null)
            ((Operand) context.stat).assign(0, operand8, 0);
        p37 = Scalar.fromValue(p49.toDouble(0));
        p38 = Scalar.fromValue(p50.toDouble(0));
        p39 = Scalar.fromValue(p54.toDouble(0));
        p40 = Scalar.fromValue(p52.toDouble(0));
        p41 = Scalar.fromValue(p50.toDouble(0));
        p42 = Scalar.fromValue(p54.toDouble(0));
        var operand9 = ProgramCommand.call(context, 6);
        if (operand9 != null)
            ((Operand) context.stat).assign(0, operand9, 0);
        p37 = Scalar.fromValue(p49.toDouble(0));
        p38 = Scalar.fromValue(p53.toDouble(0));
        p39 = Scalar.fromValue(p54.toDouble(0));
        p40 = Scalar.fromValue(p52.toDouble(0));
        p41 = Scalar.fromValue(p53.toDouble(0));
        p42 = Scalar.fromValue(p54.toDouble(0));
        var operand10 = ProgramCommand.call(context, 6);
        if (operand10 != null)
            ((Operand) context.stat).assign(0, operand10, 0);
        p37 = Scalar.fromValue(p49.toDouble(0));
        p38 = Scalar.fromValue(p53.toDouble(0));
        p39 = Scalar.fromValue(p51.toDouble(0));
        p40 = Scalar.fromValue(p52.toDouble(0));
        p41 = Scalar.fromValue(p53.toDouble(0));
        p42 = Scalar.fromValue(p51.toDouble(0));
        var operand11 = ProgramCommand.call(context, 6);
        if (operand11 != null)
            ((Operand) context.stat).assign(0, operand11, 0);
    }

    /**
     * Projects the centre p55..p57 through routine 5. When v7 is set, it draws a circle of radius
     * p58/v43 around (v39, v41), passing p59 as the fill argument. For example, p58 = 20 and v43 =
     * 4 give radius 5, a box from (v39-5, v41-5) to (v39+5, v41+5).
     */
    private void m8() {
        var context = this.context;
        p34 = Scalar.fromValue(p55.toDouble(0));
        p35 = Scalar.fromValue(p56.toDouble(0));
        p36 = Scalar.fromValue(p57.toDouble(0));
        var operand = ProgramCommand.call(context, 5);
        if (operand != null)
            ((Operand) context.stat).assign(0, operand, 0);
        if (v7.toInt(0) != 0) {
            v0.assign(0, p58.div(0, v43.value, 0), 0);
            GuiCommand.circle(context, (v39.value.sub(0, v0.value, 0)).toInt(0), (v41.value.sub(0, v0.value, 0)).toInt(0), (v39.value.add(0, v0.value, 0)), 0, (v41.value.add(0, v0.value, 0)), 0, p59, 0);
        }
    }

    /**
     * Projects p61..p63 through routine 5. When v7 is set, it prints p60 twice: first at the fixed
     * position (c0, c15), then at (v39, v41) shifted back by the two ginfo values, each divided by
     * c6.
     */
    private void m9() {
        var context = this.context;
        p34 = Scalar.fromValue(p61.toDouble(0));
        p35 = Scalar.fromValue(p62.toDouble(0));
        p36 = Scalar.fromValue(p63.toDouble(0));
        var operand = ProgramCommand.call(context, 5);
        if (operand != null)
            ((Operand) context.stat).assign(0, operand, 0);
        if (v7.toInt(0) != 0) {
            GuiCommand.pos(context, c0, 0, c15, 0);
            GuiCommand.mes(context, p60.toString(0));
            // Center the text on the projected point
            GuiCommand.pos(context, (v39.value.sub(0, (Scalar.fromValue(GuiFunction.ginfo(context, c16.toInt(0))).div(0, c6, 0)), 0)), 0, (v41.value.sub(0, (Scalar.fromValue(GuiFunction.ginfo(context, c17.toInt(0))).div(0, c6, 0)), 0)), 0);
            GuiCommand.mes(context, p60.toString(0));
        }
    }
}
