/*
 * Projects 3D points onto the screen using a camera and object transform, plus two helpers that
 * rotate a point in 2D or about an arbitrary axis. The camera step m2 fills a 3x4 camera matrix in
 * v14..v25 and copies it into a working matrix v26..v37. The composition step m3 rebuilds that
 * working matrix from the camera matrix and an object transform. The projection step m4 reads the
 * working matrix, so m2 must run before m3 and m4. Inputs arrive in the p operands, and results
 * land in p0..p7 or in v fields shared across calls.
 */
import hsplet.Context;
import hsplet.RunnableCode;
import hsplet.function.BasicFunction;
import hsplet.function.GuiFunction;
import hsplet.function.ProgramCommand;
import hsplet.variable.Operand;
import hsplet.variable.Scalar;
import hsplet.variable.Variable;

public class shogi extends RunnableCode {
    /**
     * Read only by m2, for the mref binding and the window-info queries.
     */
    private final Context context;
    /**
     * m1 stores the axis length here; m1 and m2 both reuse v1..v6 as scratch, so their contents do
     * not survive from one call to the next.
     */
    private final Variable v0;
    private final Variable v1;
    private final Variable v2;
    private final Variable v3;
    private final Variable v4;
    private final Variable v5;
    private final Variable v6;
    private final Variable v7;
    private final Variable v8;
    private final Variable v9;
    private final Variable v10;
    private final Variable v11;
    private final Variable v12;
    private final Variable v13;
    /**
     * v14..v25 hold the camera matrix as three rows of four, with v23, v24 and v25 as the
     * translations; m3 reads it and never changes it.
     */
    private final Variable v14;
    private final Variable v15;
    private final Variable v16;
    private final Variable v17;
    private final Variable v18;
    private final Variable v19;
    private final Variable v20;
    private final Variable v21;
    private final Variable v22;
    private final Variable v23;
    private final Variable v24;
    private final Variable v25;
    /**
     * v26..v37 hold the working matrix that m4 projects with; m2 and m3 each overwrite all twelve
     * entries.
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
    /**
     * v38, v40 and v42 receive the previous v39, v41 and v7 at the start of m4, so a caller can
     * use the last two projected points together.
     */
    private final Variable v38;
    private final Variable v39;
    private final Variable v40;
    private final Variable v41;
    private final Variable v42;
    private final Variable v43;
    private final Variable v71;
    /**
     * p0..p7 receive results from m0 and m1; the remaining p operands are only read.
     */
    private Operand p0;
    private Operand p1;
    private Operand p2;
    private Operand p3;
    private Operand p4;
    private Operand p5;
    private Operand p6;
    private Operand p7;
    private Operand p8;
    private Operand p9;
    private Operand p10;
    private Operand p11;
    private Operand p12;
    private Operand p13;
    private Operand p14;
    private Operand p15;
    private Operand p16;
    private Operand p17;
    private Operand p18;
    private Operand p19;
    private Operand p20;
    private Operand p21;
    private Operand p22;
    private Operand p23;
    private Operand p24;
    private Operand p25;
    private Operand p26;
    private Operand p27;
    private Operand p28;
    private Operand p29;
    private Operand p30;
    private Operand p31;
    private Operand p32;
    private Operand p33;
    private Operand p34;
    private Operand p35;
    private Operand p36;
    /**
     * Fixed factors and divisors read by the methods; none of the shown code assigns them.
     */
    private final Scalar c0;
    private final Scalar c1;
    private final Scalar c3;
    private final Scalar c4;
    private final Scalar c5;
    private final Scalar c6;
    private final Scalar c7;
    private final Scalar c8;
    private final Scalar c9;
    private final Scalar c10;

    // 2D rotation of (p2, p3) by angle p4 into (p0, p1)
    private void m0() {
        // Standard 2D rotation: x' = x·cos − y·sin and y' = x·sin + y·cos, e.g. (1, 0) at angle
        // π/2 gives about (0, 1).
        p0.assign(0,
                p2.mul(0, Scalar.fromValue(BasicFunction.cos(p4.toDouble(0))), 0)
                .sub(0, p3.mul(0, Scalar.fromValue(BasicFunction.sin(p4.toDouble(0))), 0), 0), 0);
        p1.assign(0,
                p2.mul(0, Scalar.fromValue(BasicFunction.sin(p4.toDouble(0))), 0)
                .add(0, p3.mul(0, Scalar.fromValue(BasicFunction.cos(p4.toDouble(0))), 0), 0), 0);
    }

    // Rotates (p8, p9, p10) about the axis (p11, p12, p13) by angle p14 into (p5, p6, p7)
    private void m1() {
        // The axis is normalised first so the matrix below does not depend on its length; (0, 0,
        // 3) becomes (0, 0, 1).
        v0.assign(0,
                Scalar.fromValue(BasicFunction.sqrt(p11.mul(0, p11, 0).add(0, p12.mul(0, p12, 0), 0)
                .add(0, p13.mul(0, p13, 0), 0).toDouble(0))), 0);
        v1.assign(0, p11.div(0, v0.value, 0), 0);
        v2.assign(0, p12.div(0, v0.value, 0), 0);
        v3.assign(0, p13.div(0, v0.value, 0), 0);
        v4.assign(0, Scalar.fromValue(BasicFunction.sin(p14.toDouble(0))), 0);
        v5.assign(0, Scalar.fromValue(BasicFunction.cos(p14.toDouble(0))), 0);
        // v6 is c3 minus the cosine; every axis-product term in the matrix below is scaled by it.
        v6.assign(0, c3.sub(0, v5.value, 0), 0);
        // Each output is one row of the axis-angle rotation matrix applied to (p8, p9, p10). With
        // axis (0, 0, 1), p5 = cos·x − sin·y, p6 = sin·x + cos·y and p7 = (v6 + cos)·z.
        p5.assign(0,
                v1.value.mul(0, v1.value, 0).mul(0, v6.value, 0).add(0, v5.value, 0).mul(0, p8, 0)
                .add(0,
                v1.value.mul(0, v2.value, 0).mul(0, v6.value, 0)
                .sub(0, v3.value.mul(0, v4.value, 0), 0).mul(0, p9, 0), 0)
                .add(0,
                v3.value.mul(0, v1.value, 0).mul(0, v6.value, 0)
                .add(0, v2.value.mul(0, v4.value, 0), 0).mul(0, p10, 0), 0), 0);
        p6.assign(0,
                v1.value.mul(0, v2.value, 0).mul(0, v6.value, 0)
                .add(0, v3.value.mul(0, v4.value, 0), 0).mul(0, p8, 0)
                .add(0,
                v2.value.mul(0, v2.value, 0).mul(0, v6.value, 0).add(0, v5.value, 0).mul(0, p9, 0),
                0)
                .add(0,
                v2.value.mul(0, v3.value, 0).mul(0, v6.value, 0)
                .sub(0, v1.value.mul(0, v4.value, 0), 0).mul(0, p10, 0), 0), 0);
        p7.assign(0,
                v3.value.mul(0, v1.value, 0).mul(0, v6.value, 0)
                .sub(0, v2.value.mul(0, v4.value, 0), 0).mul(0, p8, 0)
                .add(0,
                v2.value.mul(0, v3.value, 0).mul(0, v6.value, 0)
                .add(0, v1.value.mul(0, v4.value, 0), 0).mul(0, p9, 0), 0)
                .add(0,
                v3.value.mul(0, v3.value, 0).mul(0, v6.value, 0).add(0, v5.value, 0).mul(0, p10, 0),
                0), 0);
    }

    // Sets up the camera from eye (p15, p16, p17), target (p18, p19, p20) and p21
    private void m2() {
        Context context = this.context;
        // Binds v7 through mref with id c4; m4 later writes its per-point result into v7.
        ProgramCommand.mref(context, v7, 0, c4.toInt(0));
        // m4 adds projected x to v8 and subtracts projected y from v9, so these two window-derived
        // values act as the screen origin.
        v8.assign(0, Scalar.fromValue(GuiFunction.ginfo(context, c5.toInt(0))).div(0, c6, 0), 0);
        v9.assign(0, Scalar.fromValue(GuiFunction.ginfo(context, c7.toInt(0))).div(0, c6, 0), 0);
        // Direction from the target to the eye; v1..v3 are scratch here and v3 is replaced by a
        // scale factor further down.
        v1.assign(0, p15.sub(0, p18, 0), 0);
        v2.assign(0, p16.sub(0, p19, 0), 0);
        v3.assign(0, p17.sub(0, p20, 0), 0);
        // v10 is the length of (v1, v2, c0), with c0 taking the place of the z difference; v11 is
        // the full eye-to-target distance.
        v10.assign(0,
                Scalar.fromValue(BasicFunction.sqrt(v1.value.mul(0, v1.value, 0)
                .add(0, v2.value.mul(0, v2.value, 0), 0).add(0, c0.mul(0, c0, 0), 0).toDouble(0))),
                0);
        v11.assign(0,
                Scalar.fromValue(BasicFunction.sqrt(v1.value.mul(0, v1.value, 0)
                .add(0, v2.value.mul(0, v2.value, 0), 0).add(0, v3.value.mul(0, v3.value, 0), 0)
                .toDouble(0))), 0);
        // When a length equals c1 the division is skipped, and v12, v13 (or v5, v4 below) keep
        // whatever they last held, possibly from an earlier m2 or m1 call.
        if (v10.value.ne(0, c1, 0).toInt(0) != 0) {
            v12.assign(0, v1.value.mul(0, c8, 0).div(0, v10.value, 0), 0);
            v13.assign(0, v2.value.mul(0, c8, 0).div(0, v10.value, 0), 0);
        }
        if (v11.value.ne(0, c1, 0).toInt(0) != 0) {
            v5.assign(0, v10.value.div(0, v11.value, 0), 0);
            v4.assign(0, v3.value.div(0, v11.value, 0), 0);
        }
        // v3 now holds p21 divided by c9 plus a window-info value; it scales only the middle row
        // (v17..v19).
        v3.assign(0,
                p21.div(0,
                c9.add(0, Scalar.fromValue(GuiFunction.ginfo(context, c7.toInt(0))), 0), 0), 0);
        // Row 0 (v14..v16) feeds screen x, row 1 (v17..v19) is the depth row m4 divides by, and
        // row 2 (v20..v22) feeds screen y.
        v14.assign(0, v13.value, 0);
        v15.assign(0, v12.value.mul(0, c8, 0), 0);
        v16.assign(0, c1, 0);
        v17.assign(0, v12.value.mul(0, v5.value, 0).mul(0, v3.value, 0), 0);
        v18.assign(0, v13.value.mul(0, v5.value, 0).mul(0, v3.value, 0), 0);
        v19.assign(0, v4.value.mul(0, c8, 0).mul(0, v3.value, 0), 0);
        v20.assign(0, v12.value.mul(0, v4.value, 0), 0);
        v21.assign(0, v13.value.mul(0, v4.value, 0), 0);
        v22.assign(0, v5.value, 0);
        // Each translation is its row applied to the eye point (p15, p16, p17) and then multiplied
        // by c8.
        v23.assign(0, v14.value.mul(0, p15, 0).add(0, v15.value.mul(0, p16, 0), 0).mul(0, c8, 0), 0);
        v24.assign(0,
                v17.value.mul(0, p15, 0).add(0, v18.value.mul(0, p16, 0), 0)
                .add(0, v19.value.mul(0, p17, 0), 0).mul(0, c8, 0), 0);
        v25.assign(0,
                v20.value.mul(0, p15, 0).add(0, v21.value.mul(0, p16, 0), 0)
                .add(0, v22.value.mul(0, p17, 0), 0).mul(0, c8, 0), 0);
        // Working matrix starts as the camera matrix
        v26.assign(0, v14.value, 0);
        v27.assign(0, v15.value, 0);
        v28.assign(0, v16.value, 0);
        v29.assign(0, v23.value, 0);
        v30.assign(0, v17.value, 0);
        v31.assign(0, v18.value, 0);
        v32.assign(0, v19.value, 0);
        v33.assign(0, v24.value, 0);
        v34.assign(0, v20.value, 0);
        v35.assign(0, v21.value, 0);
        v36.assign(0, v22.value, 0);
        v37.assign(0, v25.value, 0);
    }

    // Combines the camera matrix with the 3x3 matrix p25..p33 and translation p22..p24
    private void m3() {
        // Working matrix = camera rotation × p25..p33, read row by row (p25, p26, p27 first). With
        // p25 = p29 = p33 = 1, the other entries 0 and p22..p24 = 0, the result equals the camera
        // matrix. Because it always starts from v14..v25, repeated calls do not accumulate.
        v26.assign(0,
                v14.value.mul(0, p25, 0).add(0, v15.value.mul(0, p28, 0), 0).add(0, v16.value.mul(0, p31, 0), 0), 0);
        v27.assign(0,
                v14.value.mul(0, p26, 0).add(0, v15.value.mul(0, p29, 0), 0).add(0, v16.value.mul(0, p32, 0), 0), 0);
        v28.assign(0,
                v14.value.mul(0, p27, 0).add(0, v15.value.mul(0, p30, 0), 0).add(0, v16.value.mul(0, p33, 0), 0), 0);
        // The object translation p22..p24 is rotated by the camera rows before the camera
        // translation is added.
        v29.assign(0,
                v14.value.mul(0, p22, 0).add(0, v15.value.mul(0, p23, 0), 0).add(0, v16.value.mul(0, p24, 0), 0)
                .add(0, v23.value, 0), 0);
        v30.assign(0,
                v17.value.mul(0, p25, 0).add(0, v18.value.mul(0, p28, 0), 0).add(0, v19.value.mul(0, p31, 0), 0), 0);
        v31.assign(0,
                v17.value.mul(0, p26, 0).add(0, v18.value.mul(0, p29, 0), 0).add(0, v19.value.mul(0, p32, 0), 0), 0);
        v32.assign(0,
                v17.value.mul(0, p27, 0).add(0, v18.value.mul(0, p30, 0), 0).add(0, v19.value.mul(0, p33, 0), 0), 0);
        v33.assign(0,
                v17.value.mul(0, p22, 0).add(0, v18.value.mul(0, p23, 0), 0).add(0, v19.value.mul(0, p24, 0), 0)
                .add(0, v24.value, 0), 0);
        v34.assign(0,
                v20.value.mul(0, p25, 0).add(0, v21.value.mul(0, p28, 0), 0).add(0, v22.value.mul(0, p31, 0), 0), 0);
        v35.assign(0,
                v20.value.mul(0, p26, 0).add(0, v21.value.mul(0, p29, 0), 0).add(0, v22.value.mul(0, p32, 0), 0), 0);
        v36.assign(0,
                v20.value.mul(0, p27, 0).add(0, v21.value.mul(0, p30, 0), 0).add(0, v22.value.mul(0, p33, 0), 0), 0);
        v37.assign(0,
                v20.value.mul(0, p22, 0).add(0, v21.value.mul(0, p23, 0), 0).add(0, v22.value.mul(0, p24, 0), 0)
                .add(0, v25.value, 0), 0);
    }

    // Projects the point (p34, p35, p36) to the screen; the previous result is kept in v38, v40, v42
    private void m4() {
        v38.assign(0, v39.value, 0);
        v40.assign(0, v41.value, 0);
        v42.assign(0, v7.value, 0);
        // Depth of the point, taken from the working matrix's middle row.
        v43.assign(0,
                v30.value.mul(0, p34, 0).add(0, v31.value.mul(0, p35, 0), 0).add(0, v32.value.mul(0, p36, 0), 0)
                .add(0, v33.value, 0), 0);
        // v7 is reset before the test. If depth is not greater than c0, v39 and v41 keep their old
        // values and v7 stays c0.
        v7.assign(0, c0, 0);
        if (v43.value.gt(0, c0, 0).toInt(0) != 0) {
            // Perspective divide: with v8 = 320, a row-0 value of 100 and depth 2, v39 = 320 + 100
            // / 2 = 370; y is subtracted from v9 instead.
            v39.assign(0,
                    v8.value.add(0,
                    v26.value.mul(0, p34, 0).add(0, v27.value.mul(0, p35, 0), 0).add(0, v28.value.mul(0, p36, 0), 0)
                    .add(0, v29.value, 0).div(0, v43.value, 0), 0), 0);
            v41.assign(0,
                    v9.value.sub(0,
                    v34.value.mul(0, p34, 0).add(0, v35.value.mul(0, p35, 0), 0).add(0, v36.value.mul(0, p36, 0), 0)
                    .add(0, v37.value, 0).div(0, v43.value, 0), 0), 0);
            // v7 becomes the result of comparing c0 with the bitwise or of both coordinates
            // divided by c10, so it is set only when that or equals c0.
            v7.assign(0, v39.value.div(0, c10, 0).or(0, v41.value.div(0, c10, 0), 0).eq(0, c0, 0), 0);
        }
    }
}
