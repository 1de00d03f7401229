/*
 * Runs a program driven by label numbers: run takes a label, dispatches it through a switch to one
 * of the m methods or to an inline block, and returns null or a result operand. Jumps are
 * exceptions: any code under the try can throw GotoException, whose label replaces the current one
 * so the switch runs again. Labels 37 and default drop into an endless loop of m19 that only such
 * a jump, or another exception, leaves. State lives in the Variable fields shared by all labels,
 * alongside the p operands, three of which case 6 rewrites before calling label 5, and the final c
 * scalars used as comparison and assignment values.
 */
import hsplet.Context;
import hsplet.RunnableCode;
import hsplet.function.BasicFunction;
import hsplet.function.GotoException;
import hsplet.function.GuiCommand;
import hsplet.function.GuiFunction;
import hsplet.function.ProgramCommand;
import hsplet.variable.Operand;
import hsplet.variable.Scalar;
import hsplet.variable.Variable;

public class shogi extends RunnableCode {
	/**
	 * Runtime handle passed to every ProgramCommand and GuiCommand call; its stat slot receives
	 * each non-null value returned by call.
	 */
	private final Context context;

	// Variables. The constructor shogi(Context), at the end of the class, assigns context and every
	// final field below: v0..v143 and the constants c0..c93.
	private final Variable v0;
	/**
	 * Each variable reference is final, but its contents change through assign, inc and its value
	 * field, so these fields carry state from one run call to the next.
	 */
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
	private final Variable v53;
	private final Variable v54;
	private final Variable v55;
	private final Variable v56;
	private final Variable v57;
	private final Variable v58;
	private final Variable v59;
	private final Variable v60;
	private final Variable v61;
	private final Variable v62;
	private final Variable v63;
	private final Variable v64;
	private final Variable v65;
	private final Variable v66;
	private final Variable v67;
	private final Variable v68;
	private final Variable v69;
	private final Variable v70;
	private final Variable v71;
	private final Variable v72;
	private final Variable v73;
	private final Variable v74;
	private final Variable v75;
	private final Variable v76;
	private final Variable v77;
	private final Variable v78;
	private final Variable v79;
	private final Variable v80;
	private final Variable v81;
	private final Variable v82;
	private final Variable v83;
	private final Variable v84;
	private final Variable v85;
	private final Variable v86;
	private final Variable v87;
	private final Variable v88;
	private final Variable v89;
	private final Variable v90;
	private final Variable v91;
	private final Variable v92;
	private final Variable v93;
	private final Variable v94;
	private final Variable v95;
	private final Variable v96;
	private final Variable v97;
	private final Variable v98;
	private final Variable v99;
	private final Variable v100;
	private final Variable v101;
	private final Variable v102;
	private final Variable v103;
	private final Variable v104;
	private final Variable v105;
	private final Variable v106;
	private final Variable v107;
	private final Variable v108;
	private final Variable v109;
	private final Variable v110;
	private final Variable v111;
	private final Variable v112;
	private final Variable v113;
	private final Variable v114;
	private final Variable v115;
	private final Variable v116;
	private final Variable v117;
	private final Variable v118;
	private final Variable v119;
	private final Variable v120;
	private final Variable v121;
	private final Variable v122;
	private final Variable v123;
	private final Variable v124;
	private final Variable v125;
	private final Variable v126;
	private final Variable v127;
	private final Variable v128;
	private final Variable v129;
	private final Variable v130;
	private final Variable v131;
	private final Variable v132;
	private final Variable v133;
	private final Variable v134;
	private final Variable v135;
	private final Variable v136;
	private final Variable v137;
	private final Variable v138;
	private final Variable v139;
	private final Variable v140;
	private final Variable v141;
	private final Variable v142;
	private final Variable v143;

	// Parameter operands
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
	/**
	 * Reassigned by case 6 before each call to label 5, first from p40 through p42 and then from
	 * p37 through p39, as are p35 and p36.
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
	private Operand p64;
	private Operand p65;
	private Operand p66;
	private Operand p67;
	private Operand p68;
	private Operand p69;
	private Operand p70;
	private Operand p71;
	private Operand p72;
	private Operand p73;
	private Operand p74;
	private Operand p75;
	private Operand p76;
	private Operand p77;
	private Operand p78;
	private Operand p79;
	private Operand p80;
	private Operand p81;
	private Operand p82;
	private Operand p83;
	private Operand p84;
	private Operand p85;
	private Operand p86;
	private Operand p87;
	private Operand p88;
	private Operand p89;
	private Operand p90;
	private Operand p91;
	private Operand p92;

	// Constants c0..c93, given their values at the end of the constructor
	private final Scalar c0;
	private final Scalar c1;
	private final Scalar c2;
	private final Scalar c3;
	private final Scalar c4;
	private final Scalar c5;
	private final Scalar c6;
	private final Scalar c7;
	private final Scalar c8;
	private final Scalar c9;
	private final Scalar c10;
	private final Scalar c11;
	private final Scalar c12;
	private final Scalar c13;
	private final Scalar c14;
	private final Scalar c15;
	private final Scalar c16;
	private final Scalar c17;
	private final Scalar c18;
	private final Scalar c19;
	private final Scalar c20;
	private final Scalar c21;
	private final Scalar c22;
	private final Scalar c23;
	private final Scalar c24;
	private final Scalar c25;
	private final Scalar c26;
	private final Scalar c27;
	private final Scalar c28;
	private final Scalar c29;
	private final Scalar c30;
	private final Scalar c31;
	private final Scalar c32;
	private final Scalar c33;
	private final Scalar c34;
	private final Scalar c35;
	private final Scalar c36;
	private final Scalar c37;
	private final Scalar c38;
	private final Scalar c39;
	private final Scalar c40;
	private final Scalar c41;
	private final Scalar c42;
	private final Scalar c43;
	private final Scalar c44;
	private final Scalar c45;
	private final Scalar c46;
	private final Scalar c47;
	private final Scalar c48;
	private final Scalar c49;
	private final Scalar c50;
	private final Scalar c51;
	private final Scalar c52;
	private final Scalar c53;
	private final Scalar c54;
	private final Scalar c55;
	private final Scalar c56;
	private final Scalar c57;
	private final Scalar c58;
	private final Scalar c59;
	private final Scalar c60;
	private final Scalar c61;
	private final Scalar c62;
	private final Scalar c63;
	private final Scalar c64;
	private final Scalar c65;
	private final Scalar c66;
	private final Scalar c67;
	private final Scalar c68;
	private final Scalar c69;
	private final Scalar c70;
	private final Scalar c71;
	private final Scalar c72;
	private final Scalar c73;
	private final Scalar c74;
	private final Scalar c75;
	private final Scalar c76;
	private final Scalar c77;
	private final Scalar c78;
	private final Scalar c79;
	private final Scalar c80;
	private final Scalar c81;
	private final Scalar c82;
	private final Scalar c83;
	private final Scalar c84;
	private final Scalar c85;
	private final Scalar c86;
	private final Scalar c87;
	private final Scalar c88;
	private final Scalar c89;
	private final Scalar c90;
	private final Scalar c91;
	private final Scalar c92;
	private final Scalar c93;

	/**
	 * Returns null for most labels and v88.ref(0) for labels 25 and 27. A GotoException from any
	 * step is caught inside the outer loop, so the new label is dispatched without leaving run;
	 * any other exception leaves run.
	 */
	public final Operand run(int label) {
		for (;;) {
			try {
				switch (label) {
					case 1:
						m0();
						return null;
					case 2:
						m1();
						return null;
					case 3:
						m2();
						return null;
					case 4:
						m3();
						return null;
					case 5:
						m4();
						return null;
					case 6:
						// Loads the three operands from element 0 of p40 through p42, each turned
						// into a scalar from its double value, before the first call to label 5.
						p34 = Scalar.fromValue(p40.toDouble(0));
						p35 = Scalar.fromValue(p41.toDouble(0));
						p36 = Scalar.fromValue(p42.toDouble(0));
						{
							// call 5
							Operand result = ProgramCommand.call(context, 5);
							// Store return value
							if (result != null) {
								context.stat.assign(0, result, 0);
							}
						}
						// Reloads the same three slots from p37 through p39 for a second call; the
						// order matters, since the first call runs with the p40 set and the second
						// with the p37 set.
						p34 = Scalar.fromValue(p37.toDouble(0));
						p35 = Scalar.fromValue(p38.toDouble(0));
						p36 = Scalar.fromValue(p39.toDouble(0));
						{
							// call 5
							Operand result = ProgramCommand.call(context, 5);
							// Store return value
							if (result != null) {
								context.stat.assign(0, result, 0);
							}
						}
						// A nonzero and of v7 with v42 draws a line with GuiCommand.line and ends
						// the label; a zero result runs m5 instead, so exactly one of the two
						// happens.
						if (v7.value.and(0, v42.value, 0).toInt(0) != 0) {
							GuiCommand.line(
								context,
								v39.toInt(0),
								v41.toInt(0),
								v38,
								0,
								v40,
								0);
							return null;
						}
						m5();
						return null;
					case 7:
						return null;
					case 8:
						m6();
						return null;
					case 9:
						m7();
						return null;
					case 10:
						m8();
						return null;
					case 11:
						m9();
						return null;
					case 12:
						m10();
						return null;
					case 13:
						m11();
						return null;
					case 14:
						m12();
						return null;
					// Labels with no body here: jumping to any of them returns null at once.
					case 15:
					case 16:
					case 18:
					case 21:
					case 22:
					case 24:
					case 26:
					case 28:
					case 29:
					case 30:
					case 31:
					case 32:
					case 33:
					case 34:
					case 35:
					case 36:
					case 40:
					case 41:
					case 42:
					case 43:
					case 44:
					case 45:
					case 52:
					case 55:
						return null;
					case 17:
						m13();
						return null;
					case 19:
						m14();
						return null;
					case 20:
						// Picks m15 when p92 is less than or equal to c18, otherwise m16; exactly
						// one of them runs.
						if (p92.le(0, c18, 0).toInt(0) != 0) {
							m15();
							return null;
						}
						m16();
						return null;
					case 23:
						return null;
					case 25:
						m17();
						// m17 runs first, then v88.ref(0) is returned; label 27 returns the same
						// without running m17.
						return v88.ref(0);
					case 27:
						return v88.ref(0);
					case 37:
						// Breaks out to the m19 loop below with no setup step.
						break;
					case 38:
						{
							// Clears v131 to c0 before any test, so each early return leaves it at
							// that value; within this block only the first branch after m21 writes
							// it again.
							v131.assign(0, c0, 0);
							// Three guards end the label early: v112 equal to c40, the board cell
							// at (v91, v93, c18) equal to v114, or the cell at (v112, v113, c0)
							// equal to c0.
							if (v112.value.eq(0, c40, 0).toInt(0) != 0) {
								return null;
							}
							Operand board = v102.value;
							if (board.eq(board.getIndex(v91.value.toInt(0), v93.value.toInt(0), c18.toInt(0)),
									v114.value, 0).toInt(0) != 0) {
								return null;
							}
							if (board.eq(board.getIndex(v112.value.toInt(0), v113.value.toInt(0), c0.toInt(0)),
									c0, 0).toInt(0) != 0) {
								return null;
							}
							m21();
							// Each test below is v139 equal to a constant or v140 nonzero, so v140
							// works as a carry flag: once set, every later test passes. Its value
							// on entry comes from earlier labels. This branch clears it and sets
							// v131 to the and of two equalities; with v91 = v112 = 3, v113 = 4,
							// v138 = 1 and v93 = 5, both hold because 5 = 4 + 1.
							if (v139.value.eq(0, c18, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
								v131.assign(0,
										v91.value.eq(0, v112.value, 0)
										.and(0, v93.value.eq(0, v113.value.add(0, v138.value, 0), 0), 0), 0);
								return null;
							}
							if (v139.value.eq(0, c6, 0).or(0, v140.value, 0).toInt(0) != 0) {
								m22();
								return null;
							}
							if (v139.value.eq(0, c23, 0).or(0, v140.value, 0).toInt(0) != 0) {
								m23();
								return null;
							}
							if (v139.value.eq(0, c24, 0).or(0, v140.value, 0).toInt(0) != 0) {
								m24();
								return null;
							}
							if (v139.value.eq(0, c12, 0).or(0, v140.value, 0).toInt(0) != 0) {
								m25();
								return null;
							}
							if (v139.value.eq(0, c13, 0).or(0, v140.value, 0).toInt(0) != 0) {
								m26();
								return null;
							}
							// A match here sets v140 to c0 plus one without returning; when that
							// value is nonzero, the or in the next test passes, so this case
							// carries on into the m27 branch.
							if (v139.value.eq(0, c45, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
								v140.value.inc(0);
							}
							if (v139.value.eq(0, c46, 0).or(0, v140.value, 0).toInt(0) != 0) {
								m27();
								return null;
							}
							// Compares v139 with the sum of c12 and c11, computed again on each
							// test.
							if (v139.value.eq(0, c12.add(0, c11, 0), 0).or(0, v140.value, 0).toInt(0) != 0) {
								m28();
								return null;
							}
							if (v139.value.eq(0, c13.add(0, c11, 0), 0).or(0, v140.value, 0).toInt(0) != 0) {
								m29();
								return null;
							}
							// Clears the carry flag without returning, so execution still reaches
							// the check on c18.
							if (v139.value.eq(0, c31, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
							}
							// Runs m30 only when c18 is nonzero; either way the label then returns
							// null.
							if (c18.toInt(0) != 0) {
								m30();
							}
							return null;
						}
					case 39:
						{
							// v132 starts at c0 on every entry; v139 then takes the board cell at
							// (v120, v121, c0), which is the value the tests below compare.
							v132.assign(0, c0, 0);
							Operand board = v102.value;
							v139.assign(0, board,
									board.getIndex(v120.value.toInt(0), v121.value.toInt(0), c0.toInt(0)));
							// Increments the carry flag only when c0 is nonzero.
							if (c0.toInt(0) != 0) {
								v140.value.inc(0);
							}
							// Each matching test clears v140 and calls m32, so the six cases
							// differ only in which value matched, and the flag is left clear for
							// later labels.
							if (v139.value.eq(0, c18, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
								m32();
								return null;
							}
							if (v139.value.eq(0, c6, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
								m32();
								return null;
							}
							if (v139.value.eq(0, c23, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
								m32();
								return null;
							}
							if (v139.value.eq(0, c24, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
								m32();
								return null;
							}
							if (v139.value.eq(0, c12, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
								m32();
								return null;
							}
							if (v139.value.eq(0, c13, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
								m32();
								return null;
							}
							// When no case matched, m32 is skipped if c18 is nonzero and is called
							// otherwise.
							if (c18.toInt(0) != 0) {
								return null;
							}
							m32();
							return null;
						}
					case 46:
						{
							// v139 is v101 reduced modulo c11; for example, with v101 = 17 and a
							// modulus of 5 it would be 2.
							v139.assign(0, v101.value.mod(0, c11, 0), 0);
							if (c0.toInt(0) != 0) {
								v140.value.inc(0);
							}
							// Maps v139 to v137 before m31. Several keys share a value: c24 and
							// c31 both give c82, c12 and c13 give c83, and c45 and c46 give c84.
							// If none matches, v137 keeps whatever it held and m31 still runs.
							if (v139.value.eq(0, c18, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
								v137.assign(0, c80, 0);
								m31();
								return null;
							}
							if (v139.value.eq(0, c6, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
								v137.assign(0, c3, 0);
								m31();
								return null;
							}
							if (v139.value.eq(0, c23, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
								v137.assign(0, c81, 0);
								m31();
								return null;
							}
							if (v139.value.eq(0, c24, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
								v137.assign(0, c82, 0);
								m31();
								return null;
							}
							if (v139.value.eq(0, c31, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
								v137.assign(0, c82, 0);
								m31();
								return null;
							}
							if (v139.value.eq(0, c12, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
								v137.assign(0, c83, 0);
								m31();
								return null;
							}
							if (v139.value.eq(0, c13, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
								v137.assign(0, c83, 0);
								m31();
								return null;
							}
							if (v139.value.eq(0, c45, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
								v137.assign(0, c84, 0);
								m31();
								return null;
							}
							// The last case assigns v137 without a return of its own and reaches
							// the shared m31 call below.
							if (v139.value.eq(0, c46, 0).or(0, v140.value, 0).toInt(0) != 0) {
								v140.assign(0, c0, 0);
								v137.assign(0, c84, 0);
							}
							m31();
							return null;
						}
					case 47:
						// No return follows m20, so control falls into label 48 and returns null.
						m20();
					case 48:
						return null;
					case 49:
					case 50:
					case 51:
					case 53:
					case 54:
					case 56:
						return null;
					case 57:
						m31();
						return null;
					case 58:
						m32();
						return null;
					case 59:
						// Halts the program through the context, after which run returns null.
						ProgramCommand.stop(context);
						return null;
					default:
						// Any other label runs m18 and then enters the m19 loop, as label 37 does.
						m18();
						break;
				}
				// Repeats until a jump leaves the loop
				for (;;) {
					// Repeats m19 forever; only a GotoException, caught below, or another
					// exception ends it.
					m19();
				}
			} catch (GotoException e) {
				// The jump target becomes the new label, and the outer loop dispatches it afresh.
				label = e.label;
			}
		}
	}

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

    /**
     * Draws the visible part of the segment from p37..p39 to p40..p42 as a chain of lines from the
     * pen position. v1..v3 hold the end on the passing side and v44..v46 the other end. When v7 is
     * set the pen starts at (v39, v41); otherwise the ends swap and it starts at (v38, v40).
     * Nothing is drawn when both v7 and v42 are zero.
     */
    private void m5() {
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
            context.stat.assign(0, operand, 0);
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
                context.stat.assign(0, operand1, 0);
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
        p37 = Scalar.fromValue(p49.toDouble(0));
        p38 = Scalar.fromValue(p50.toDouble(0));
        p39 = Scalar.fromValue(p51.toDouble(0));
        p40 = Scalar.fromValue(p49.toDouble(0));
        p41 = Scalar.fromValue(p50.toDouble(0));
        p42 = Scalar.fromValue(p54.toDouble(0));
        var operand = ProgramCommand.call(context, 6);
        if (operand != null)
            context.stat.assign(0, operand, 0);
        p37 = Scalar.fromValue(p49.toDouble(0));
        p38 = Scalar.fromValue(p50.toDouble(0));
        p39 = Scalar.fromValue(p54.toDouble(0));
        p40 = Scalar.fromValue(p49.toDouble(0));
        p41 = Scalar.fromValue(p53.toDouble(0));
        p42 = Scalar.fromValue(p54.toDouble(0));
        var operand1 = ProgramCommand.call(context, 6);
        if (operand1 != null)
            context.stat.assign(0, operand1, 0);
        p37 = Scalar.fromValue(p49.toDouble(0));
        p38 = Scalar.fromValue(p53.toDouble(0));
        p39 = Scalar.fromValue(p54.toDouble(0));
        p40 = Scalar.fromValue(p49.toDouble(0));
        p41 = Scalar.fromValue(p53.toDouble(0));
        p42 = Scalar.fromValue(p51.toDouble(0));
        var operand2 = ProgramCommand.call(context, 6);
        if (operand2 != null)
            context.stat.assign(0, operand2, 0);
        p37 = Scalar.fromValue(p49.toDouble(0));
        p38 = Scalar.fromValue(p53.toDouble(0));
        p39 = Scalar.fromValue(p51.toDouble(0));
        p40 = Scalar.fromValue(p49.toDouble(0));
        p41 = Scalar.fromValue(p50.toDouble(0));
        p42 = Scalar.fromValue(p51.toDouble(0));
        var operand3 = ProgramCommand.call(context, 6);
        if (operand3 != null)
            context.stat.assign(0, operand3, 0);
        p37 = Scalar.fromValue(p52.toDouble(0));
        p38 = Scalar.fromValue(p50.toDouble(0));
        p39 = Scalar.fromValue(p51.toDouble(0));
        p40 = Scalar.fromValue(p52.toDouble(0));
        p41 = Scalar.fromValue(p53.toDouble(0));
        p42 = Scalar.fromValue(p51.toDouble(0));
        var operand4 = ProgramCommand.call(context, 6);
        if (operand4 != null)
            context.stat.assign(0, operand4, 0);
        p37 = Scalar.fromValue(p52.toDouble(0));
        p38 = Scalar.fromValue(p53.toDouble(0));
        p39 = Scalar.fromValue(p51.toDouble(0));
        p40 = Scalar.fromValue(p52.toDouble(0));
        p41 = Scalar.fromValue(p53.toDouble(0));
        p42 = Scalar.fromValue(p54.toDouble(0));
        var operand5 = ProgramCommand.call(context, 6);
        if (operand5 != null)
            context.stat.assign(0, operand5, 0);
        p37 = Scalar.fromValue(p52.toDouble(0));
        p38 = Scalar.fromValue(p53.toDouble(0));
        p39 = Scalar.fromValue(p54.toDouble(0));
        p40 = Scalar.fromValue(p52.toDouble(0));
        p41 = Scalar.fromValue(p50.toDouble(0));
        p42 = Scalar.fromValue(p54.toDouble(0));
        var operand6 = ProgramCommand.call(context, 6);
        if (operand6 != null)
            context.stat.assign(0, operand6, 0);
        p37 = Scalar.fromValue(p52.toDouble(0));
        p38 = Scalar.fromValue(p50.toDouble(0));
        p39 = Scalar.fromValue(p54.toDouble(0));
        p40 = Scalar.fromValue(p52.toDouble(0));
        p41 = Scalar.fromValue(p50.toDouble(0));
        p42 = Scalar.fromValue(p51.toDouble(0));
        var operand7 = ProgramCommand.call(context, 6);
        if (operand7 != null)
            context.stat.assign(0, operand7, 0);
        // These four edges join the two faces, and only x changes from p49 to p52.
        p37 = Scalar.fromValue(p49.toDouble(0));
        p38 = Scalar.fromValue(p50.toDouble(0));
        p39 = Scalar.fromValue(p51.toDouble(0));
        p40 = Scalar.fromValue(p52.toDouble(0));
        p41 = Scalar.fromValue(p50.toDouble(0));
        p42 = Scalar.fromValue(p51.toDouble(0));
        var operand8 = ProgramCommand.call(context, 6);
        if (operand8 != null)
            context.stat.assign(0, operand8, 0);
        p37 = Scalar.fromValue(p49.toDouble(0));
        p38 = Scalar.fromValue(p50.toDouble(0));
        p39 = Scalar.fromValue(p54.toDouble(0));
        p40 = Scalar.fromValue(p52.toDouble(0));
        p41 = Scalar.fromValue(p50.toDouble(0));
        p42 = Scalar.fromValue(p54.toDouble(0));
        var operand9 = ProgramCommand.call(context, 6);
        if (operand9 != null)
            context.stat.assign(0, operand9, 0);
        p37 = Scalar.fromValue(p49.toDouble(0));
        p38 = Scalar.fromValue(p53.toDouble(0));
        p39 = Scalar.fromValue(p54.toDouble(0));
        p40 = Scalar.fromValue(p52.toDouble(0));
        p41 = Scalar.fromValue(p53.toDouble(0));
        p42 = Scalar.fromValue(p54.toDouble(0));
        var operand10 = ProgramCommand.call(context, 6);
        if (operand10 != null)
            context.stat.assign(0, operand10, 0);
        p37 = Scalar.fromValue(p49.toDouble(0));
        p38 = Scalar.fromValue(p53.toDouble(0));
        p39 = Scalar.fromValue(p51.toDouble(0));
        p40 = Scalar.fromValue(p52.toDouble(0));
        p41 = Scalar.fromValue(p53.toDouble(0));
        p42 = Scalar.fromValue(p51.toDouble(0));
        var operand11 = ProgramCommand.call(context, 6);
        if (operand11 != null)
            context.stat.assign(0, operand11, 0);
    }

    /**
     * Projects the centre p55..p57 through routine 5. When v7 is set, it draws a circle of radius
     * p58/v43 around (v39, v41), passing p59 as the fill argument. For example, p58 = 20 and v43 =
     * 4 give radius 5, a box from (v39-5, v41-5) to (v39+5, v41+5).
     */
    private void m8() {
        p34 = Scalar.fromValue(p55.toDouble(0));
        p35 = Scalar.fromValue(p56.toDouble(0));
        p36 = Scalar.fromValue(p57.toDouble(0));
        var operand = ProgramCommand.call(context, 5);
        if (operand != null)
            context.stat.assign(0, operand, 0);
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
        p34 = Scalar.fromValue(p61.toDouble(0));
        p35 = Scalar.fromValue(p62.toDouble(0));
        p36 = Scalar.fromValue(p63.toDouble(0));
        var operand = ProgramCommand.call(context, 5);
        if (operand != null)
            context.stat.assign(0, operand, 0);
        if (v7.toInt(0) != 0) {
            GuiCommand.pos(context, c0, 0, c15, 0);
            GuiCommand.mes(context, p60.toString(0));
            // Center the text on the projected point
            GuiCommand.pos(context, (v39.value.sub(0, (Scalar.fromValue(GuiFunction.ginfo(context, c16.toInt(0))).div(0, c6, 0)), 0)), 0, (v41.value.sub(0, (Scalar.fromValue(GuiFunction.ginfo(context, c17.toInt(0))).div(0, c6, 0)), 0)), 0);
            GuiCommand.mes(context, p60.toString(0));
        }
    }

	private void m10() {
		if (v7.toInt(0)!=0) {
			// Size shrinks with depth and is truncated, e.g. p65 300 over depth 61 gives 4.918, so
			// 4.
			v0.assign(0, Scalar.fromValue(BasicFunction.int_(p65.div(0, v43.value, 0).toInt(0))), 0);
			// Sizes below c18 draw nothing.
			if (v0.value.ge(0, c18, 0).toInt(0)!=0) {
				if (v0.value.le(0, c5, 0).toInt(0)!=0) {
					// Small sizes reuse m12's pre-shrunk copy made for cnt equal to v0. It lies at
					// x c19, y p64*c19+(v0-c18)*v0, and is v0*c6 pixels square.
					GuiCommand.pos(context, v39.value.sub(0, v0.value, 0), 0, v41.value.sub(0, v0.value, 0), 0);
					GuiCommand.gcopy(context, v53.toInt(0), c19.toInt(0), p64.mul(0, c19, 0).add(0, v0.value.sub(0, c18, 0).mul(0, v0.value, 0), 0).toInt(0), v0.value.mul(0, c6, 0), 0, v0.value.mul(0, c6, 0), 0);
				} else {
					// Larger sizes map the slot onto the square from (v39-v0, v41-v0) to (v39+v0,
					// v41+v0), with corners in the order top-left, top-right, bottom-right,
					// bottom-left.
					v54.assign(0, v39.value.sub(0, v0.value, 0), 0);
					v54.assign(1, v39.value.add(0, v0.value, 0), 0);
					v54.assign(2, v39.value.add(0, v0.value, 0), 0);
					v54.assign(3, v39.value.sub(0, v0.value, 0), 0);
					v55.assign(0, v41.value.sub(0, v0.value, 0), 0);
					v55.assign(1, v41.value.sub(0, v0.value, 0), 0);
					v55.assign(2, v41.value.add(0, v0.value, 0), 0);
					v55.assign(3, v41.value.add(0, v0.value, 0), 0);
					// v56 becomes the slot's top row. v57 pairs rows top, top, top+c20, top+c20
					// with the v58 columns set by m12.
					v56.assign(0, p64.mul(0, c19, 0), 0);
					v57.assign(0, v56.value, 0);
					v57.assign(1, v56.value, 0);
					v57.assign(2, v56.value.add(0, c20, 0), 0);
					v57.assign(3, v56.value.add(0, c20, 0), 0);
					GuiCommand.gsquare(context, v53.toInt(0), v54, 0, v55, 0, v58, 0, v57, 0);
				}
			}
		}
	}

	private void m11() {
		if (v7.toInt(0)!=0) {
			// Unlike m10 the size is not truncated, and it is scaled by c21.
			v0.assign(0, p67.div(0, v43.value, 0).mul(0, c21, 0), 0);
			if (v0.value.ge(0, c18, 0).toInt(0)!=0) {
				// The four corners (x+s, y-c), (x+c, y+s), (x-s, y+c), (x-c, y-s) are quarter
				// turns apart on radius v0, giving a square rotated by p68-c22.
				v59.assign(0, Scalar.fromValue(BasicFunction.cos(p68.sub(0, c22, 0).toDouble(0))).mul(0, v0.value, 0), 0);
				v60.assign(0, Scalar.fromValue(BasicFunction.sin(p68.sub(0, c22, 0).toDouble(0))).mul(0, v0.value, 0), 0);
				v54.assign(0, v39.value.add(0, v60.value, 0), 0);
				v54.assign(1, v39.value.add(0, v59.value, 0), 0);
				v54.assign(2, v39.value.sub(0, v60.value, 0), 0);
				v54.assign(3, v39.value.sub(0, v59.value, 0), 0);
				v55.assign(0, v41.value.sub(0, v59.value, 0), 0);
				v55.assign(1, v41.value.add(0, v60.value, 0), 0);
				v55.assign(2, v41.value.add(0, v59.value, 0), 0);
				v55.assign(3, v41.value.sub(0, v60.value, 0), 0);
				// Texture comes from slot p66 instead of p64.
				v56.assign(0, p66.mul(0, c19, 0), 0);
				v57.assign(0, v56.value, 0);
				v57.assign(1, v56.value, 0);
				v57.assign(2, v56.value.add(0, c20, 0), 0);
				v57.assign(3, v56.value.add(0, c20, 0), 0);
				GuiCommand.gsquare(context, v53.toInt(0), v54, 0, v55, 0, v58, 0, v57, 0);
			}
		}
	}

	private void m12() {
		// Remembers the selected screen so the final gsel can restore it.
		v61.assign(0, Scalar.fromValue(GuiFunction.ginfo(context, c23.toInt(0))), 0);
		// The sheet grows only when slot p69 is not yet allocated, and then by c24 rows beyond it,
		// so neighbouring slots need no further reallocation.
		if (p69.ge(0, v62.value, 0).toInt(0)!=0) {
			v52.assign(0, p69.add(0, c24, 0), 0);
			// swap the two work buffers
			if (v63.value.eq(0, c25, 0).toInt(0)!=0) {
				v63.assign(0, c26, 0);
				v53.assign(0, c25, 0);
			} else {
				v63.assign(0, c25, 0);
				v53.assign(0, c26, 0);
			}
			// Width is one slot (c19) plus the widest pre-shrunk copy (c5*c6). Height gives c19
			// pixels per slot.
			GuiCommand.buffer(context, v53.toInt(0), c19.add(0, c5.mul(0, c6, 0), 0), 0, c19.mul(0, v52.value, 0), 0);
			// Existing rows are carried over from the previous sheet. This is skipped when none
			// existed.
			if (v62.toInt(0)!=0) {
				GuiCommand.gcopy(context, v63.toInt(0), c0.toInt(0), c0.toInt(0), Scalar.fromValue(GuiFunction.ginfo(context, c7.toInt(0))), 0, c19.mul(0, v62.value, 0), 0);
			}
			// The other buffer becomes a c27-square scratch area cleared to black.
			GuiCommand.buffer(context, v63.toInt(0), c27, 0, c27, 0);
			GuiCommand.color(context, 0, 0, 0);
			GuiCommand.boxf(context, 0, 0, null, 0, null, 0);
			v62.assign(0, v52.value, 0);
		}
		GuiCommand.gsel(context, v53.toInt(0), 0);
		// Top row of slot p69. The later code and the copy loop offset from it.
		v56.assign(0, c19.mul(0, p69, 0), 0);
		// With a nonzero p73, a p73×p74 region at (p71,p72) of screen p70 is scaled into the slot.
		// Otherwise p70..p72 serve as colour factors.
		if (p73.toInt(0)!=0) {
			GuiCommand.pos(context, c0, 0, v56, 0);
			GuiCommand.gzoom(context, c19.toInt(0), c19.toInt(0), p70.toInt(0), p71.toInt(0), p72.toInt(0), p73, 0, p74, 0, c18.toInt(0));
		} else {
			GuiCommand.gsel(context, v63.toInt(0), 0);
			// Draws nested circles, each inset by cnt, whose colour is scaled by v64. v64 is
			// (c3+cnt)/c27 passed through (v64²+v64)/c6.
			if (context.startLoop(c27.toInt(0), 0)) do {
				v64.assign(0, c3.add(0, context.cnt, 0).div(0, c27, 0), 0);
				v64.assign(0, v64.value.mul(0, v64.value, 0).add(0, v64.value, 0).div(0, c6, 0), 0);
				GuiCommand.color(context, v64.value.mul(0, p70, 0).toInt(0), v64.value.mul(0, p71, 0).toInt(0), v64.value.mul(0, p72, 0).toInt(0));
				GuiCommand.circle(context, context.cnt.toInt(0), context.cnt.toInt(0), c27.mul(0, c6, 0).sub(0, context.cnt, 0), 0, c27.mul(0, c6, 0).sub(0, context.cnt, 0), 0, null, 0);
			} while (context.nextLoop());
			GuiCommand.gsel(context, v53.toInt(0), 0);
			// v65 is half a slot. The four gzoom calls fill the slot's quadrants from the scratch
			// image, each starting from a different corner of it.
			v65.assign(0, c19.div(0, c6, 0), 0);
			GuiCommand.pos(context, c0, 0, v56, 0);
			GuiCommand.gzoom(context, v65.toInt(0), v65.toInt(0), v63.toInt(0), c0.toInt(0), c0.toInt(0), c27, 0, c27, 0, 0);
			GuiCommand.pos(context, v65, 0, v56, 0);
			GuiCommand.gzoom(context, v65.toInt(0), v65.toInt(0), v63.toInt(0), c27.sub(0, c18, 0).toInt(0), c0.toInt(0), c28, 0, c27, 0, 0);
			GuiCommand.pos(context, v65, 0, v56.value.add(0, v65.value, 0), 0);
			GuiCommand.gzoom(context, v65.toInt(0), v65.toInt(0), v63.toInt(0), c27.sub(0, c18, 0).toInt(0), c27.sub(0, c18, 0).toInt(0), c28, 0, c28, 0, 0);
			GuiCommand.pos(context, c0, 0, v56.value.add(0, v65.value, 0), 0);
			GuiCommand.gzoom(context, v65.toInt(0), v65.toInt(0), v63.toInt(0), c0.toInt(0), c27.sub(0, c18, 0).toInt(0), c27, 0, c28, 0, 0);
		}
		// For each cnt the slot is scaled to cnt*c6 square at x c19, y v56+(cnt-c18)*cnt. This is
		// the layout m10's gcopy branch reads back.
		if (context.startLoop(c5.toInt(0), c18.toInt(0))) do {
			GuiCommand.pos(context, c19, 0, context.cnt.sub(0, c18, 0).mul(0, context.cnt, 0).add(0, v56.value, 0), 0);
			GuiCommand.gzoom(context, context.cnt.mul(0, c6, 0).toInt(0), context.cnt.mul(0, c6, 0).toInt(0), v53.toInt(0), c0.toInt(0), v56.toInt(0), c19, 0, c19, 0, c18.toInt(0));
		} while (context.nextLoop());
		// Texture columns for the gsquare calls in m10 and m11, paired with the rows they put in
		// v57.
		v58.assign(0, c0, 0);
		v58.assign(1, c20, 0);
		v58.assign(2, c20, 0);
		v58.assign(3, c0, 0);
		GuiCommand.gsel(context, v61.toInt(0), 0);
	}

	private void m13() {
		// Projects c24 corners whose coordinates come from element cnt of p75, p76 and p77.
		if (context.startLoop(c24.toInt(0), 0)) do {
			v66.assign(0, p75, context.cnt.toInt(0));
			v67.assign(0, p76, context.cnt.toInt(0));
			v68.assign(0, p77, context.cnt.toInt(0));
			// project the point onto the screen; stop as soon as one is behind the viewer or off range
			v43.assign(0, v30.value.mul(0, v66.value, 0).add(0, v31.value.mul(0, v67.value, 0), 0).add(0, v32.value.mul(0, v68.value, 0), 0).add(0, v33.value, 0), 0);
			v7.assign(0, c0, 0);
			if (v43.value.gt(0, c0, 0).toInt(0)!=0) {
				// v8 and v9 offset the result. The y term is subtracted, so screen y runs opposite
				// to the projected value.
				v39.assign(0, v8.value.add(0, v26.value.mul(0, v66.value, 0).add(0, v27.value.mul(0, v67.value, 0), 0).add(0, v28.value.mul(0, v68.value, 0), 0).add(0, v29.value, 0).div(0, v43.value, 0), 0), 0);
				v41.assign(0, v9.value.sub(0, v34.value.mul(0, v66.value, 0).add(0, v35.value.mul(0, v67.value, 0), 0).add(0, v36.value.mul(0, v68.value, 0), 0).add(0, v37.value, 0).div(0, v43.value, 0), 0), 0);
				// Visible only when both v39/c10 and v41/c10 equal c0.
				v7.assign(0, v39.value.div(0, c10, 0).or(0, v41.value.div(0, c10, 0), 0).eq(0, c0, 0), 0);
			}
			if (v7.value.eq(0, c0, 0).toInt(0)!=0) {
				// Closes the loop opened by startLoop before breaking out. v7 stays zero, so no
				// polygon is drawn.
				context.endLoop();
				break;
			}
			v54.assign(context.cnt.toInt(0), v39.value, 0);
			v55.assign(context.cnt.toInt(0), v41.value, 0);
		} while (context.nextLoop());
		// Reached with v7 set only after every corner projected.
		if (v7.toInt(0)!=0) {
			GuiCommand.gsquare(context, c8.toInt(0), v54, 0, v55, 0, null, 0, null, 0);
		}
	}

	private void m14() {
		// First two corners: the current v39/v41 and the pair v38/v40.
		v54.assign(0, v39.value, 0);
		v54.assign(1, v38.value, 0);
		v55.assign(0, v41.value, 0);
		v55.assign(1, v40.value, 0);
		// Saves the flags before the calls, which may change v42 and v7.
		v52.assign(0, v42.value.and(0, v7.value, 0), 0);
		// The first call receives p78..p80, and the second receives p81..p83.
		p34=Scalar.fromValue(p78.toDouble(0));
		p35=Scalar.fromValue(p79.toDouble(0));
		p36=Scalar.fromValue(p80.toDouble(0));
		Operand result=ProgramCommand.call(context, 5);
		if (result!=null) {
			// stat changes only when the routine returns a value.
			context.stat.assign(0, result, 0);
		}
		p34=Scalar.fromValue(p81.toDouble(0));
		p35=Scalar.fromValue(p82.toDouble(0));
		p36=Scalar.fromValue(p83.toDouble(0));
		result=ProgramCommand.call(context, 5);
		if (result!=null) {
			context.stat.assign(0, result, 0);
		}
		// Needs the saved flags and the flags left after both calls.
		if (v52.value.and(0, v42.value, 0).and(0, v7.value, 0).toInt(0)!=0) {
			int index=c6.toInt(0);
			// This pair is stored in reverse order (v38 before v39). Corners 0..3 thus go out
			// along one pair and back along the other.
			v54.assign(index, v38.value, 0);
			v54.assign(index+1, v39.value, 0);
			v55.assign(index, v40.value, 0);
			v55.assign(index+1, v41.value, 0);
			GuiCommand.gsquare(context, c8.toInt(0), v54, 0, v55, 0, null, 0, null, 0);
		}
	}

	/**
	 * 各点を射影変換し、すべて範囲内に収まった場合のみ四角形を描画する.
	 * */
	private final void m15(){
		// cnt is the point index. Each point must pass the bound test, or the loop stops and no
		// quad is drawn.
		if (context.startLoop(c24.toInt(0), 0)) {
			do {
				v66.assign(0, p84, context.cnt.toInt(0));
				v67.assign(0, p85, context.cnt.toInt(0));
				v68.assign(0, p86, context.cnt.toInt(0));
				// v43 is the divisor of both screen coordinates, so they are computed only when it
				// is above c0.
				v43.assign(0, v30.value.mul(0, v66.value, 0).add(0, v31.value.mul(0, v67.value, 0), 0).add(0, v32.value.mul(0, v68.value, 0), 0).add(0, v33.value, 0), 0);
				// v7 is reset for each point, so a point whose depth is not above c0 leaves it at
				// c0 and ends the loop below.
				v7.assign(0, c0, 0);
				if (v43.value.gt(0, c0, 0).toInt(0) != 0) {
					v39.assign(0, v8.value.add(0, v26.value.mul(0, v66.value, 0).add(0, v27.value.mul(0, v67.value, 0), 0).add(0, v28.value.mul(0, v68.value, 0), 0).add(0, v29.value, 0).div(0, v43.value, 0), 0), 0);
					v41.assign(0, v9.value.sub(0, v34.value.mul(0, v66.value, 0).add(0, v35.value.mul(0, v67.value, 0), 0).add(0, v36.value.mul(0, v68.value, 0), 0).add(0, v37.value, 0).div(0, v43.value, 0), 0), 0);
					// The point passes only when the OR of both coordinates divided by c10 equals
					// c0, so one comparison covers x and y.
					v7.assign(0, v39.value.div(0, c10, 0).or(0, v41.value.div(0, c10, 0), 0).eq(0, c0, 0), 0);
				}
				if (v7.value.eq(0, c0, 0).toInt(0) != 0) {
					// endLoop runs before break so the context's loop nesting stays balanced.
					context.endLoop();
					break;
				}
				// Corners are stored at cnt, so the order of points in p84..p86 fixes the corner
				// order given to gsquare.
				v54.assign(context.cnt.toInt(0), v39.value, 0);
				v55.assign(context.cnt.toInt(0), v41.value, 0);
			} while (context.nextLoop());
		}
		if (v7.toInt(0) != 0) {
			// Source corners run (p88,p89), right edge, bottom-right, bottom edge. For example,
			// with p88 at 10 and p90 at 32, the right edge is 42 minus c18.
			v69.assign(0, p88, 0);
			v69.assign(1, p88.add(0, p90, 0).sub(0, c18, 0), 0);
			v69.assign(2, p88.add(0, p90, 0).sub(0, c18, 0), 0);
			v69.assign(3, p88, 0);
			v57.assign(0, p89, 0);
			v57.assign(1, p89, 0);
			v57.assign(2, p89.add(0, p91, 0).sub(0, c18, 0), 0);
			v57.assign(3, p89.add(0, p91, 0).sub(0, c18, 0), 0);
			GuiCommand.gsquare(context, p87.toInt(0), v54, 0, v55, 0, v69, 0, v57, 0);
		}
	}
	
	/**
	 * 四角形を分割数ごとの格子に分け、四隅がすべて範囲内にあるセルだけを描画する.
	 * */
	private final void m16(){
		v70.assign(0, p92.add(0, c18, 0), 0);
		v71.assign(0, p92.mul(0, p92, 0), 0);
		// The first pass visits v70*v70 grid points in row-major order, with column v72 = cnt mod
		// v70 and row v56 = cnt / v70.
		if (context.startLoop(v70.value.mul(0, v70.value, 0).toInt(0), 0)) {
			do {
				v72.assign(0, context.cnt.mod(0, v70.value, 0), 0);
				v56.assign(0, context.cnt.div(0, v70.value, 0), 0);
				// These are bilinear weights. For any v72 and v56 they sum to p92*p92, which is
				// v71. For example, p92 4, v72 1 and v56 0 give weights 12, 4, 0, 0, which total
				// 16.
				v73.assign(0, p92.sub(0, v72.value, 0).mul(0, p92.sub(0, v56.value, 0), 0), 0);
				v74.assign(0, v72.value.mul(0, p92.sub(0, v56.value, 0), 0), 0);
				v75.assign(0, v72.value.mul(0, v56.value, 0), 0);
				v76.assign(0, p92.sub(0, v72.value, 0).mul(0, v56.value, 0), 0);
				// The weights v73..v76 pair with the corners at p84 indexes c0, c18, c6 and c23,
				// in that order.
				v66.assign(0, p84.mul(c0.toInt(0), v73.value, 0).add(0, p84.mul(c18.toInt(0), v74.value, 0), 0).add(0, p84.mul(c6.toInt(0), v75.value, 0), 0).add(0, p84.mul(c23.toInt(0), v76.value, 0), 0).div(0, v71.value, 0), 0);
				v67.assign(0, p85.mul(c0.toInt(0), v73.value, 0).add(0, p85.mul(c18.toInt(0), v74.value, 0), 0).add(0, p85.mul(c6.toInt(0), v75.value, 0), 0).add(0, p85.mul(c23.toInt(0), v76.value, 0), 0).div(0, v71.value, 0), 0);
				v68.assign(0, p86.mul(c0.toInt(0), v73.value, 0).add(0, p86.mul(c18.toInt(0), v74.value, 0), 0).add(0, p86.mul(c6.toInt(0), v75.value, 0), 0).add(0, p86.mul(c23.toInt(0), v76.value, 0), 0).div(0, v71.value, 0), 0);
				v43.assign(0, v30.value.mul(0, v66.value, 0).add(0, v31.value.mul(0, v67.value, 0), 0).add(0, v32.value.mul(0, v68.value, 0), 0).add(0, v33.value, 0), 0);
				// A failing point does not stop this loop. Its flag goes to v77 and its
				// coordinates to v78 and v79, all indexed by cnt.
				v77.assign(context.cnt.toInt(0), c0, 0);
				if (v43.value.gt(0, c0, 0).toInt(0) != 0) {
					v78.assign(context.cnt.toInt(0), v8.value.add(0, v26.value.mul(0, v66.value, 0).add(0, v27.value.mul(0, v67.value, 0), 0).add(0, v28.value.mul(0, v68.value, 0), 0).add(0, v29.value, 0).div(0, v43.value, 0), 0), 0);
					v79.assign(context.cnt.toInt(0), v9.value.sub(0, v34.value.mul(0, v66.value, 0).add(0, v35.value.mul(0, v67.value, 0), 0).add(0, v36.value.mul(0, v68.value, 0), 0).add(0, v37.value, 0).div(0, v43.value, 0), 0), 0);
					v77.assign(context.cnt.toInt(0), v78.value.div(context.cnt.toInt(0), c10, 0).or(0, v79.value.div(context.cnt.toInt(0), c10, 0), 0).eq(0, c0, 0), 0);
				}
			} while (context.nextLoop());
		}
		v80.assign(0, p90.sub(0, c18, 0), 0);
		v81.assign(0, p91.sub(0, c18, 0), 0);
		if (context.startLoop(p92.toInt(0), 0)) {
			do {
				// The outer cnt is copied into v56 because the inner loop's cnt takes over inside
				// its body.
				v56.assign(0, context.cnt, 0);
				// The source y span is computed once per row. For example, with v81 at 64 and p92
				// at 4, row 1 starts at 16 plus p89. Entries 1 and 3 copy entries c0 and c6.
				v57.assign(0, v56.value.mul(0, v81.value, 0).div(0, p92, 0).add(0, p89, 0), 0);
				v57.assign(1, v57.value, c0.toInt(0));
				v57.assign(2, v56.value.add(0, c18, 0).mul(0, v81.value, 0).div(0, p92, 0).add(0, p89, 0), 0);
				v57.assign(3, v57.value, c6.toInt(0));
				if (context.startLoop(p92.toInt(0), 0)) {
					do {
						v72.assign(0, context.cnt, 0);
						// v82 indexes the cell's first corner in the row-major grid. v83 is its
						// neighbour along the row, and v84 and v85 add the row stride v70.
						v82.assign(0, v56.value.mul(0, v70.value, 0).add(0, v72.value, 0), 0);
						v83.assign(0, v82.value.add(0, c18, 0), 0);
						v84.assign(0, v83.value.add(0, v70.value, 0), 0);
						v85.assign(0, v82.value.add(0, v70.value, 0), 0);
						// A cell is drawn only when all four corner flags are set, so a cell that
						// is partly out of range is skipped while its neighbours still draw.
						if (v77.value.and(v82.value.toInt(0), v77.value, v83.value.toInt(0)).and(0, v77.value, v84.value.toInt(0)).and(0, v77.value, v85.value.toInt(0)).toInt(0) != 0) {
							v54.assign(0, v78.value, v82.value.toInt(0));
							v54.assign(1, v78.value, v83.value.toInt(0));
							v54.assign(2, v78.value, v84.value.toInt(0));
							v54.assign(3, v78.value, v85.value.toInt(0));
							v55.assign(0, v79.value, v82.value.toInt(0));
							v55.assign(1, v79.value, v83.value.toInt(0));
							v55.assign(2, v79.value, v84.value.toInt(0));
							v55.assign(3, v79.value, v85.value.toInt(0));
							// The source x span for column v72 is a 1/p92 share of v80, offset by
							// p88. Entries 2 and 3 copy entries c18 and c0.
							v69.assign(0, v72.value.mul(0, v80.value, 0).div(0, p92, 0).add(0, p88, 0), 0);
							v69.assign(1, v72.value.add(0, c18, 0).mul(0, v80.value, 0).div(0, p92, 0).add(0, p88, 0), 0);
							v69.assign(2, v69.value, c18.toInt(0));
							v69.assign(3, v69.value, c0.toInt(0));
							GuiCommand.gsquare(context, p87.toInt(0), v54, 0, v55, 0, v69, 0, v57, 0);
						}
					} while (context.nextLoop());
				}
			} while (context.nextLoop());
		}
	}
	
	/**
	 * タイマー値を区間ごとのリングバッファに数え、区間が変わったら直近の合計を求めて先の区間を消去する.
	 * */
	private final void m17(){
		// v52 is the winmm.timeGetTime reading divided by c29, so it changes once every c29 ticks.
		v52.assign(0, Scalar.fromValue(winmm.timeGetTime()).div(0, c29, 0), 0);
		// Each call counts itself in slot v52 AND c30. The mask wraps the index so that v86 is
		// reused as a ring.
		v86.value.inc(v52.value.and(0, c30, 0).toInt(0));
		// Summing and clearing run only on the first call after v52 changes. v87 keeps the last
		// interval seen.
		if (v87.value.ne(0, v52.value, 0).toInt(0) != 0) {
			v87.assign(0, v52.value, 0);
			v88.assign(0, c0, 0);
			if (context.startLoop(c31.toInt(0), c18.toInt(0))) {
				do {
					// This totals c31 slots walking back from v52, starting at offset c18. v88
					// holds the total until the next change.
					v88.value.assignAdd(0, v86.value, v52.value.sub(0, context.cnt, 0).and(0, c30, 0).toInt(0));
				} while (context.nextLoop());
			}
			if (context.startLoop(c32.toInt(0), c18.toInt(0))) {
				do {
					// Slots ahead of the current one are zeroed so they start empty when the ring
					// wraps back to them.
					v86.assign(v52.value.add(0, context.cnt, 0).and(0, c30, 0).toInt(0), c0, 0);
				} while (context.nextLoop());
			}
		}
	}

    // Renders the off-screen image buffers, fills the v102 table and sets the initial state values.
    private void m18()
        {
        // Sizes v86 as a one-dimensional array of c33 elements; m18 does nothing else with it.
        ProgramCommand.dim(context, v86, 0, c33.toInt(0), 0, 0, 0);
        // Creates buffer c6, c32 tiles of c34 pixels across and c6 tiles high, and makes it the
        // drawing target. Every pset, gcopy and mes up to the next buffer call therefore goes into
        // it.
        GuiCommand.buffer(context, c6.toInt(0), c34.mul(0, c32, 0), 0, c34.mul(0, c6, 0), 0);
        // The font must be set before the mes calls below. Its size is c34*c23/c24, so it scales
        // with the tile size c34.
        GuiCommand.font(context, c35.toString(0), c34.mul(0, c23, 0).div(0, c24, 0), 0, c36.toInt(0));
        // v89 is the label source. Each column reads a slice of c6 bytes that starts at its column
        // index times c6, so column 3 reads from byte 3*c6.
        v89.assign(0, c37, 0);
        // One pass per tile row. v90 is the row index, and every y coordinate in this block is
        // offset by v90*c34.
        if(context.startLoop(c6.toInt(0), 0))
            {
            do
                {
                v90.assign(0, context.cnt, 0);
                // The two nested repeats over c34 paint only the row's first tile, pixel by pixel;
                // the other columns are copied from it afterwards.
                if(context.startLoop(c34.toInt(0), 0))
                    {
                    do
                        {
                        v91.assign(0, context.cnt, 0);
                        // Horizontal offset from the tile centre c34/c6. v91 keeps the raw counter
                        // for pset because cnt belongs to the inner repeat once that starts.
                        v92.assign(0, context.cnt.sub(0, c34.div(0, c6, 0), 0), 0);
                        if(context.startLoop(c34.toInt(0), 0))
                            {
                            do
                                {
                                // v93 and v94 do the same on the vertical axis. At the centre both
                                // offsets are zero, so v95 is 0 and the scheme's full base
                                // brightness applies.
                                v93.assign(0, context.cnt, 0);
                                v94.assign(0, context.cnt.sub(0, c34.div(0, c6, 0), 0), 0);
                                // v95 is the straight-line distance of pixel (v91, v93) from the
                                // tile centre; for example, offsets 3 and 4 give sqrt(9+16) = 5.
                                v95.assign(0, Scalar.fromValue(BasicFunction.sqrt(v92.value.mul(0, v92.value, 0).add(0, v94.value.mul(0, v94.value, 0), 0).toDouble(0))), 0);
                                // Row v90 equal to c0 takes the first colour scheme and every
                                // other row takes the second.
                                if(v90.value.eq(0, c0, 0).toInt(0) != 0)
                                    {
                                    // Brightness v96 falls linearly with distance. It is c38 at
                                    // the centre, reaches c38 - c38 = 0 at distance c34/c6, and
                                    // goes negative toward the corners.
                                    v96.assign(0, c38.sub(0, c38.mul(0, v95.value, 0).div(0, c34.div(0, c6, 0), 0), 0), 0);
                                    // Each channel adds v96 to its own base value, and limit
                                    // clamps the sum into c0..c40. A negative v96 therefore cannot
                                    // push a channel below c0, and a bright centre cannot pass
                                    // c40.
                                    v97.assign(0, Scalar.fromValue(BasicFunction.limit(c39.add(0, v96.value, 0).toInt(0), c0.toInt(0), c40.toInt(0))), 0);
                                    v98.assign(0, Scalar.fromValue(BasicFunction.limit(c41.add(0, v96.value, 0).toInt(0), c0.toInt(0), c40.toInt(0))), 0);
                                    v99.assign(0, Scalar.fromValue(BasicFunction.limit(c4.add(0, v96.value, 0).toInt(0), c0.toInt(0), c40.toInt(0))), 0);
                                    }
                                else
                                    {
                                    // Second scheme: it starts at c4 at the centre and drops by
                                    // c42 for each c34/c6 of distance, so its slope is set apart
                                    // from the first scheme's.
                                    v96.assign(0, c4.sub(0, c42.mul(0, v95.value, 0).div(0, c34.div(0, c6, 0), 0), 0), 0);
                                    v97.assign(0, Scalar.fromValue(BasicFunction.limit(c40.add(0, v96.value, 0).toInt(0), c0.toInt(0), c40.toInt(0))), 0);
                                    v98.assign(0, Scalar.fromValue(BasicFunction.limit(c4.add(0, v96.value, 0).toInt(0), c0.toInt(0), c40.toInt(0))), 0);
                                    v99.assign(0, Scalar.fromValue(BasicFunction.limit(c38.add(0, v96.value, 0).toInt(0), c0.toInt(0), c40.toInt(0))), 0);
                                    }
                                // The colour must be set before pset, which plots one pixel at
                                // (v91, v90*c34+v93) inside the row's first tile.
                                GuiCommand.color(context, v97.toInt(0), v98.toInt(0), v99.toInt(0));
                                GuiCommand.pset(context, v91.toInt(0), v90.value.mul(0, c34, 0).add(0, v93.value, 0).toInt(0));
                                }
                            while(context.nextLoop());
                            }
                        }
                    while(context.nextLoop());
                    }
                // Walks the c32 columns of this row. v100 and v101 copy cnt because the label
                // repeats below replace cnt with their own counters.
                if(context.startLoop(c32.toInt(0), 0))
                    {
                    do
                        {
                        v100.assign(0, context.cnt, 0);
                        // Moves to the top-left of column cnt. gcopy copies to this position,
                        // while mes prints from the positions set inside the label loops.
                        GuiCommand.pos(context, c34.mul(0, context.cnt, 0), 0, v90.value.mul(0, c34, 0), 0);
                        // Column 0 is the copy's source, so copying it onto itself is skipped.
                        if(context.cnt.toInt(0) != 0)
                            {
                            // Reads the c34-square first tile of this row from buffer c6 itself at
                            // x c0 and copies it onto the current column, so every column shares
                            // the same background.
                            GuiCommand.gcopy(context, c6.toInt(0), c0.toInt(0), v90.value.mul(0, c34, 0).toInt(0), c34, 0, c34, 0);
                            }
                        v101.assign(0, context.cnt, 0);
                        // Columns below c11 and the rest get different colours. The same test is
                        // repeated before each of the three text layers.
                        if(v100.value.lt(0, c11, 0).toInt(0) != 0)
                            {
                            GuiCommand.color(context, c41.toInt(0), c19.toInt(0), c33.toInt(0));
                            }
                        else
                            {
                            GuiCommand.color(context, c39.toInt(0), c19.toInt(0), c33.toInt(0));
                            }
                        // First text layer: c43 draws whose offsets form a grid c13 wide. Each
                        // draw subtracts cnt mod c13 across and cnt div c13 down, then adds c23;
                        // cnt = c13+1 lands one step left and one step up from cnt = 0.
                        if(context.startLoop(c43.toInt(0), 0))
                            {
                            do
                                {
                                // The base text point is (v101*c34+c44, v90*c34+c45). v101 stands
                                // in for the column here because cnt now counts this layer's
                                // draws.
                                GuiCommand.pos(context, v101.value.mul(0, c34, 0).add(0, c44, 0).sub(0, context.cnt.mod(0, c13, 0), 0).add(0, c23, 0), 0, v90.value.mul(0, c34, 0).add(0, c45, 0).sub(0, context.cnt.div(0, c13, 0), 0).add(0, c23, 0), 0);
                                // strmid cuts this column's c6-byte label out of v89, and mes
                                // prints it at the position set just above.
                                GuiCommand.mes(context, Scalar.fromValue(BasicFunction.strmid(context, v89.toByteString(0), v101.value.mul(0, c6, 0).toInt(0), c6.toInt(0))).toString(0));
                                }
                            while(context.nextLoop());
                            }
                        // The second layer picks its colour with the same c11 test, using a
                        // different colour pair from the first layer.
                        if(v100.value.lt(0, c11, 0).toInt(0) != 0)
                            {
                            GuiCommand.color(context, c4.toInt(0), c33.toInt(0), c44.toInt(0));
                            }
                        else
                            {
                            GuiCommand.color(context, c27.toInt(0), c33.toInt(0), c44.toInt(0));
                            }
                        // Second layer: c46 draws on a grid c23 wide, shifted by c18 instead of
                        // c23.
                        if(context.startLoop(c46.toInt(0), 0))
                            {
                            do
                                {
                                // With a grid c23 wide, cnt = c23 gives mod 0 and div 1, one step
                                // straight up from the first position.
                                GuiCommand.pos(context, v101.value.mul(0, c34, 0).add(0, c44, 0).sub(0, context.cnt.mod(0, c23, 0), 0).add(0, c18, 0), 0, v90.value.mul(0, c34, 0).add(0, c45, 0).sub(0, context.cnt.div(0, c23, 0), 0).add(0, c18, 0), 0);
                                GuiCommand.mes(context, Scalar.fromValue(BasicFunction.strmid(context, v89.toByteString(0), v101.value.mul(0, c6, 0).toInt(0), c6.toInt(0))).toString(0));
                                }
                            while(context.nextLoop());
                            }
                        // The top layer uses colour 0,0,0 for columns below c11 and (c40, c0, c0)
                        // for the rest. It is drawn last, so it lies over the two layers beneath.
                        if(v100.value.lt(0, c11, 0).toInt(0) != 0)
                            {
                            GuiCommand.color(context, 0, 0, 0);
                            }
                        else
                            {
                            GuiCommand.color(context, c40.toInt(0), c0.toInt(0), c0.toInt(0));
                            }
                        // The last layer makes c18 draws on a grid c6 wide with no extra shift, so
                        // its cnt = 0 draw sits exactly on the base point.
                        if(context.startLoop(c18.toInt(0), 0))
                            {
                            do
                                {
                                // Offsets shrink from the base point by cnt mod c6 across and cnt
                                // div c6 down.
                                GuiCommand.pos(context, v101.value.mul(0, c34, 0).add(0, c44, 0).sub(0, context.cnt.mod(0, c6, 0), 0), 0, v90.value.mul(0, c34, 0).add(0, c45, 0).sub(0, context.cnt.div(0, c6, 0), 0), 0);
                                GuiCommand.mes(context, Scalar.fromValue(BasicFunction.strmid(context, v89.toByteString(0), v101.value.mul(0, c6, 0).toInt(0), c6.toInt(0))).toString(0));
                                }
                            while(context.nextLoop());
                            }
                        }
                    while(context.nextLoop());
                    }
                }
            while(context.nextLoop());
            }
        // Sizes v102 as a c46 by c46 by c6 array. Each block below writes nine consecutive slots,
        // so the first dimension must hold nine values for a block to stay inside one column.
        ProgramCommand.dim(context, v102, 0, c46.toInt(0), c46.toInt(0), c6.toInt(0), 0);
            {
            // Each block computes the flat index of (c0, column, layer) once and then advances it
            // by one per value. In the HSP layout the nine values fill the first subscript upward
            // from c0.
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c0.toInt(0);
            int layer = c0.toInt(0);
            int index = group.getIndex(row, column, layer);
            // Layer c0, column c0 holds a sequence mirrored around its fifth value: c6, c23, c24,
            // c31, c45, then back down to c6. Column c45 repeats it with c46 in the middle.
            group.assign(index++, c6, 0);
            group.assign(index++, c23, 0);
            group.assign(index++, c24, 0);
            group.assign(index++, c31, 0);
            group.assign(index++, c45, 0);
            group.assign(index++, c31, 0);
            group.assign(index++, c24, 0);
            group.assign(index++, c23, 0);
            group.assign(index++, c6, 0);
            }
            {
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c18.toInt(0);
            int layer = c0.toInt(0);
            int index = group.getIndex(row, column, layer);
            // Only the second and eighth slots get a value other than c0 here, c12 and c13. Column
            // c13 below holds the same two values swapped.
            group.assign(index++, c0, 0);
            group.assign(index++, c12, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c13, 0);
            group.assign(index++, c0, 0);
            }
            {
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c6.toInt(0);
            int layer = c0.toInt(0);
            int index = group.getIndex(row, column, layer);
            // Columns c6 and c12 of layer c0 are filled entirely with c18.
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            }
            {
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c23.toInt(0);
            int layer = c0.toInt(0);
            int index = group.getIndex(row, column, layer);
            // Columns c23, c24 and c31 hold c0 in every slot, in both layers.
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            }
            {
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c24.toInt(0);
            int layer = c0.toInt(0);
            int index = group.getIndex(row, column, layer);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            }
            {
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c31.toInt(0);
            int layer = c0.toInt(0);
            int index = group.getIndex(row, column, layer);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            }
            {
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c12.toInt(0);
            int layer = c0.toInt(0);
            int index = group.getIndex(row, column, layer);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            }
            {
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c13.toInt(0);
            int layer = c0.toInt(0);
            int index = group.getIndex(row, column, layer);
            group.assign(index++, c0, 0);
            group.assign(index++, c13, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c12, 0);
            group.assign(index++, c0, 0);
            }
            {
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c45.toInt(0);
            int layer = c0.toInt(0);
            int index = group.getIndex(row, column, layer);
            group.assign(index++, c6, 0);
            group.assign(index++, c23, 0);
            group.assign(index++, c24, 0);
            group.assign(index++, c31, 0);
            group.assign(index++, c46, 0);
            group.assign(index++, c31, 0);
            group.assign(index++, c24, 0);
            group.assign(index++, c23, 0);
            group.assign(index++, c6, 0);
            }
            {
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c0.toInt(0);
            int layer = c18.toInt(0);
            int index = group.getIndex(row, column, layer);
            // Layer c18 follows layer c0 slot for slot. Where layer c0 holds c0 it holds c0 too;
            // otherwise it holds c18 in columns c0, c18 and c6, and c6 in columns c12, c13 and
            // c45.
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            }
            {
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c18.toInt(0);
            int layer = c18.toInt(0);
            int index = group.getIndex(row, column, layer);
            group.assign(index++, c0, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c0, 0);
            }
            {
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c6.toInt(0);
            int layer = c18.toInt(0);
            int index = group.getIndex(row, column, layer);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            group.assign(index++, c18, 0);
            }
            {
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c23.toInt(0);
            int layer = c18.toInt(0);
            int index = group.getIndex(row, column, layer);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            }
            {
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c24.toInt(0);
            int layer = c18.toInt(0);
            int index = group.getIndex(row, column, layer);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            }
            {
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c31.toInt(0);
            int layer = c18.toInt(0);
            int index = group.getIndex(row, column, layer);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            }
            {
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c12.toInt(0);
            int layer = c18.toInt(0);
            int index = group.getIndex(row, column, layer);
            group.assign(index++, c6, 0);
            group.assign(index++, c6, 0);
            group.assign(index++, c6, 0);
            group.assign(index++, c6, 0);
            group.assign(index++, c6, 0);
            group.assign(index++, c6, 0);
            group.assign(index++, c6, 0);
            group.assign(index++, c6, 0);
            group.assign(index++, c6, 0);
            }
            {
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c13.toInt(0);
            int layer = c18.toInt(0);
            int index = group.getIndex(row, column, layer);
            group.assign(index++, c0, 0);
            group.assign(index++, c6, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c0, 0);
            group.assign(index++, c6, 0);
            group.assign(index++, c0, 0);
            }
            {
            Variable group = v102;
            int row = c0.toInt(0);
            int column = c45.toInt(0);
            int layer = c18.toInt(0);
            int index = group.getIndex(row, column, layer);
            group.assign(index++, c6, 0);
            group.assign(index++, c6, 0);
            group.assign(index++, c6, 0);
            group.assign(index++, c6, 0);
            group.assign(index++, c6, 0);
            group.assign(index++, c6, 0);
            group.assign(index++, c6, 0);
            group.assign(index++, c6, 0);
            group.assign(index++, c6, 0);
            }
        // Creates buffer c23, c24 tiles of c34 pixels across and one tile high, and switches
        // drawing to it, which ends drawing into buffer c6.
        GuiCommand.buffer(context, c23.toInt(0), c34.mul(0, c24, 0), 0, c34, 0);
        GuiCommand.color(context, c4.toInt(0), c33.toInt(0), c44.toInt(0));
        // The first boxf covers (c0,c0) to (c34-c18, c34-c18). The second draws a box inset from
        // c24 to c34-c31 in another colour.
        GuiCommand.boxf(context, c0.toInt(0), c0.toInt(0), c34.sub(0, c18, 0), 0, c34.sub(0, c18, 0), 0);
        GuiCommand.color(context, c34.toInt(0), c42.toInt(0), c33.toInt(0));
        GuiCommand.boxf(context, c24.toInt(0), c24.toInt(0), c34.sub(0, c31, 0), 0, c34.sub(0, c31, 0), 0);
        // Copies the finished first tile from this same buffer at (c0,c0) to x = c34, so both
        // tiles start with identical boxes before each is shaded.
        GuiCommand.pos(context, c34, 0, c0, 0);
        GuiCommand.gcopy(context, c23.toInt(0), c0.toInt(0), c0.toInt(0), c34, 0, c34, 0);
        // Each repeat runs c34-c5 times with cnt starting at c12, covering c12 through
        // c12+c34-c5-1 on each axis. Pixels outside that range keep their box colours.
        if(context.startLoop(c34.sub(0, c5, 0).toInt(0), c12.toInt(0)))
            {
            do
                {
                v91.assign(0, context.cnt, 0);
                v92.assign(0, context.cnt.sub(0, c34.div(0, c6, 0), 0), 0);
                if(context.startLoop(c34.sub(0, c5, 0).toInt(0), c12.toInt(0)))
                    {
                    do
                        {
                        v93.assign(0, context.cnt, 0);
                        v94.assign(0, context.cnt.sub(0, c34.div(0, c6, 0), 0), 0);
                        v95.assign(0, Scalar.fromValue(BasicFunction.sqrt(v92.value.mul(0, v92.value, 0).add(0, v94.value.mul(0, v94.value, 0), 0).toDouble(0))), 0);
                        // Brightness is c33 at the centre and falls by c33 for each c34/c6 of
                        // distance. A negative v96 is reset to c0, so the far corners show the
                        // plain base colours.
                        v96.assign(0, c33.sub(0, c33.mul(0, v95.value, 0).div(0, c34.div(0, c6, 0), 0), 0), 0);
                        if(v96.value.lt(0, c0, 0).toInt(0) != 0)
                            {
                            v96.assign(0, c0, 0);
                            }
                        v97.assign(0, Scalar.fromValue(BasicFunction.limit(c41.add(0, v96.value, 0).toInt(0), c0.toInt(0), c40.toInt(0))), 0);
                        v98.assign(0, Scalar.fromValue(BasicFunction.limit(c19.add(0, v96.value, 0).toInt(0), c0.toInt(0), c40.toInt(0))), 0);
                        v99.assign(0, Scalar.fromValue(BasicFunction.limit(c38.add(0, v96.value, 0).toInt(0), c0.toInt(0), c40.toInt(0))), 0);
                        // One v96 shades two tiles: base (c41, c19, c38) at x = v91 and base (c19,
                        // c34, c42) at x = v91 + c34 in the copied tile.
                        GuiCommand.color(context, v97.toInt(0), v98.toInt(0), v99.toInt(0));
                        GuiCommand.pset(context, v91.toInt(0), v93.toInt(0));
                        v97.assign(0, Scalar.fromValue(BasicFunction.limit(c19.add(0, v96.value, 0).toInt(0), c0.toInt(0), c40.toInt(0))), 0);
                        v98.assign(0, Scalar.fromValue(BasicFunction.limit(c34.add(0, v96.value, 0).toInt(0), c0.toInt(0), c40.toInt(0))), 0);
                        v99.assign(0, Scalar.fromValue(BasicFunction.limit(c42.add(0, v96.value, 0).toInt(0), c0.toInt(0), c40.toInt(0))), 0);
                        GuiCommand.color(context, v97.toInt(0), v98.toInt(0), v99.toInt(0));
                        GuiCommand.pset(context, v91.value.add(0, c34, 0).toInt(0), v93.toInt(0));
                        }
                    while(context.nextLoop());
                    }
                }
            while(context.nextLoop());
            }
        // Buffer c24 is created at c47 by c48 and left blank here. screen then opens window c0 at
        // the same size and makes it the drawing target.
        GuiCommand.buffer(context, c24.toInt(0), c47, 0, c48, 0);
        GuiCommand.screen(context, c0.toInt(0), c47, 0, c48, 0, 0, null, 0, null, 0, null, 0, null, 0);
        // Starting values: v103 is c49 - c50 and v105 is c49; v104 and v106 take c51; v107 and
        // v108 take c1; v112 and v113 take c40; v109 and v114 take c18; v110 and v111 take c0.
        v103.assign(0, c49.sub(0, c50, 0), 0);
        v104.assign(0, c51, 0);
        v105.assign(0, c49, 0);
        v106.assign(0, c51, 0);
        v107.assign(0, c1, 0);
        v108.assign(0, c1, 0);
        v109.assign(0, c18, 0);
        v110.assign(0, c0, 0);
        v111.assign(0, c0, 0);
        v112.assign(0, c40, 0);
        v113.assign(0, c40, 0);
        v114.assign(0, c18, 0);
        // winmm.timeGetTime returns the system millisecond counter. Storing it last marks the end
        // of setup, so subtracting v115 from a later reading gives the milliseconds elapsed since
        // then.
        v115.assign(0, Scalar.fromValue(winmm.timeGetTime()), 0);
        }

	// One pass of the game, one frame: reads the mouse, turns the camera, draws the board and the
	// pieces, acts on a click (select, move, promote) and shows the FPS.
	private void m19() {
		// v116, v117 are the mouse position and v118 the left button; v119 is a click, the button
		// down now and up in the last pass (v109).
		v116.assign(0, Scalar.fromValue(GuiFunction.mousex(context)), 0);
		v117.assign(0, Scalar.fromValue(GuiFunction.mousey(context)), 0);
		GuiCommand.getkey(context, v118, 0, c18.toInt(0));
		v119.assign(0, v118.value.gt(0, v109.value, 0), 0);
		// A drag turns the view by c58 a pixel across and raises it by c60 a pixel down; once the
		// button is up, the turn (v107) and the rise (v108) fade by c55 each pass.
		if (v118.value.and(0, v109.value, 0).toInt(0) != 0) {
			v107.assign(0, c58.mul(0, v110.value.sub(0, v116.value, 0), 0), 0);
			v108.assign(0, c60.mul(0, v117.value.sub(0, v111.value, 0), 0), 0);
		} else {
			v107.assign(0, v107.value.mul(0, c55, 0), 0);
			v108.assign(0, v108.value.mul(0, c55, 0), 0);
		}
		v109.assign(0, v118.value, 0);
		v110.assign(0, v116.value, 0);
		v111.assign(0, v117.value, 0);
		// v105 and v106 are the angle and height the view aims at; the height stays within c61..c62.
		v105.assign(0, v105.value.add(0, v107.value, 0), 0);
		v106.assign(0, v106.value.add(0, v108.value, 0), 0);
		if (v106.value.lt(0, c61, 0).toInt(0) != 0) {
			v106.assign(0, c61, 0);
		}
		if (v106.value.gt(0, c62, 0).toInt(0) != 0) {
			v106.assign(0, c62, 0);
		}
		// The view itself (v103, v104) moves a c63-th of the way there each pass, so the half turn
		// after a move is a swing.
		v103.assign(0, v103.value.add(0, v105.value.sub(0, v103.value, 0).div(0, c63, 0), 0), 0);
		v104.assign(0, v104.value.add(0, v106.value.sub(0, v104.value, 0).div(0, c63, 0), 0), 0);
		// call 3: the eye c64 away at angle v103 and height v104, looking at the board's centre.
		p15 = Scalar.fromValue(BasicFunction.cos(v103.toDouble(0))).mul(0, c64, 0);
		p16 = Scalar.fromValue(BasicFunction.sin(v103.toDouble(0))).mul(0, c64, 0);
		p17 = v104.value;
		p18 = c1;
		p19 = c1;
		p20 = c1;
		p21 = c60;
		Operand result = ProgramCommand.call(context, 3);
		if (result != null) {
			context.stat.assign(0, result, 0);
		}
		GuiCommand.redraw(context, 0);
		GuiCommand.color(context, c0.toInt(0), c0.toInt(0), c4.toInt(0));
		GuiCommand.boxf(context, 0, 0, null, 0, null, 0);
		// The cell under the mouse (v120, v121; c40 for none) is the one whose centre projects
		// nearest to it, within c52 squared pixels. While the promotion question is open (v124)
		// they keep the cell that the piece moved to.
		if (v124.value.eq(0, c0, 0).toInt(0) != 0) {
			v120.assign(0, c40, 0);
			v121.assign(0, c40, 0);
			v125.assign(0, c52, 0);
			if (context.startLoop(c46.toInt(0), 0)) {
				do {
					v122.assign(0, context.cnt, 0);
					if (context.startLoop(c46.toInt(0), 0)) {
						do {
							v123.assign(0, context.cnt, 0);
							p34 = c66.mul(0, v122.value, 0).sub(0, c79, 0);
							p35 = c66.mul(0, v123.value, 0).sub(0, c79, 0);
							p36 = c1;
							result = ProgramCommand.call(context, 5);
							if (result != null) {
								context.stat.assign(0, result, 0);
							}
							v126.assign(0, v116.value.sub(0, v39.value, 0).mul(0, v116.value.sub(0, v39.value, 0), 0)
									.add(0, v117.value.sub(0, v41.value, 0).mul(0, v117.value.sub(0, v41.value, 0), 0), 0), 0);
							if (v7.value.and(0, v126.value.lt(0, v125.value, 0), 0).toInt(0) != 0) {
								v125.assign(0, v126.value, 0);
								v120.assign(0, v122.value, 0);
								v121.assign(0, v123.value, 0);
							}
						} while (context.nextLoop());
					}
				} while (context.nextLoop());
			}
		}
		// The 81 cells (call 20 with buffer c23); a cell that gosub 38 allows the selected piece
		// to move to takes the second tile, at x = c34.
		if (context.startLoop(c46.toInt(0), 0)) {
			do {
				v122.assign(0, context.cnt, 0);
				if (context.startLoop(c46.toInt(0), 0)) {
					do {
						v123.assign(0, context.cnt, 0);
						v91.assign(0, v122.value, 0);
						v93.assign(0, v123.value, 0);
						ProgramCommand.gosub(context, Scalar.fromLabel(38).toInt(0));
						v133.assign(0, c66.mul(0, v91.value, 0).sub(0, c67, 0), 0);
						v133.assign(1, c66.mul(0, v91.value, 0).sub(0, c68, 0), 0);
						v133.assign(2, c66.mul(0, v91.value, 0).sub(0, c68, 0), 0);
						v133.assign(3, c66.mul(0, v91.value, 0).sub(0, c67, 0), 0);
						v134.assign(0, c66.mul(0, v93.value, 0).sub(0, c67, 0), 0);
						v134.assign(1, c66.mul(0, v93.value, 0).sub(0, c67, 0), 0);
						v134.assign(2, c66.mul(0, v93.value, 0).sub(0, c68, 0), 0);
						v134.assign(3, c66.mul(0, v93.value, 0).sub(0, c68, 0), 0);
						v135.assign(0, c1, 0);
						v135.assign(1, c1, 0);
						v135.assign(2, c1, 0);
						v135.assign(3, c1, 0);
						p84 = v133.ref(0);
						p85 = v134.ref(0);
						p86 = v135.ref(0);
						p87 = c23;
						p88 = v131.value.mul(0, c34, 0);
						p89 = c0;
						p90 = c34;
						p91 = c34;
						p92 = c18;
						result = ProgramCommand.call(context, 20);
						if (result != null) {
							context.stat.assign(0, result, 0);
						}
					} while (context.nextLoop());
				}
			} while (context.nextLoop());
		}
		// The pieces (gosub 46), far rows first so that nearer pieces are drawn over them: v127
		// and v128 reverse the order across and along when the eye (p15, p16) is on the other side.
		v127.assign(0, p15.lt(0, c0, 0), 0);
		v128.assign(0, p16.lt(0, c0, 0), 0);
		if (context.startLoop(c46.toInt(0), 0)) {
			do {
				v123.assign(0, context.cnt, 0);
				if (v128.toInt(0) != 0) {
					v123.assign(0, c45.sub(0, context.cnt, 0), 0);
				}
				if (context.startLoop(c46.toInt(0), 0)) {
					do {
						v122.assign(0, context.cnt, 0);
						if (v127.toInt(0) != 0) {
							v122.assign(0, c45.sub(0, context.cnt, 0), 0);
						}
						Operand board = v102.value;
						v101.assign(0, board, board.getIndex(v122.toInt(0), v123.toInt(0), c0.toInt(0)));
						if (v101.value.ne(0, c0, 0).toInt(0) != 0) {
							v91.assign(0, v122.value, 0);
							v93.assign(0, v123.value, 0);
							v136.assign(0, board, board.getIndex(v122.toInt(0), v123.toInt(0), c18.toInt(0)));
							// The selected piece takes texture row 1.
							v90.assign(0, v122.value.eq(0, v112.value, 0).and(0, v123.value.eq(0, v113.value, 0), 0), 0);
							ProgramCommand.gosub(context, Scalar.fromLabel(46).toInt(0));
						}
					} while (context.nextLoop());
				}
			} while (context.nextLoop());
		}
		if (v119.toInt(0) != 0) {
			if (v124.toInt(0) != 0) {
				// The answer to "Are you promote?": a click below row c29, YES in the left half
				// (x under c53) and NO in the right; then the turn passes.
				if (v117.value.ge(0, c29, 0).toInt(0) != 0) {
					if (v116.value.lt(0, c53, 0).toInt(0) != 0) {
						v102.value.assignAdd(v102.getIndex(v120.toInt(0), v121.toInt(0), c0.toInt(0)), c11, 0);
					}
					v124.assign(0, c0, 0);
					v114.assign(0, c23.sub(0, v114.value, 0), 0);
					v105.assign(0, v105.value.add(0, c54, 0), 0);
				}
			} else if (v120.value.ne(0, c40, 0).toInt(0) != 0) {
				v91.assign(0, v120.value, 0);
				v93.assign(0, v121.value, 0);
				ProgramCommand.gosub(context, Scalar.fromLabel(38).toInt(0));
				if (v131.toInt(0) != 0) {
					// The move: the piece and its owner go to (v120, v121), over any piece there,
					// and its old cell is cleared.
					Operand board = v102.value;
					board.assign(board.getIndex(v120.toInt(0), v121.toInt(0), c0.toInt(0)), board, board.getIndex(v112.toInt(0), v113.toInt(0), c0.toInt(0)));
					board.assign(board.getIndex(v120.toInt(0), v121.toInt(0), c18.toInt(0)), v114.value, 0);
					board.assign(board.getIndex(v112.toInt(0), v113.toInt(0), c0.toInt(0)), c0, 0);
					board.assign(board.getIndex(v112.toInt(0), v113.toInt(0), c18.toInt(0)), c0, 0);
					// gosub 39: v132 is 2 where the piece must promote, 1 where it may.
					ProgramCommand.gosub(context, Scalar.fromLabel(39).toInt(0));
					if (v132.value.eq(0, c6, 0).toInt(0) != 0) {
						board.assignAdd(board.getIndex(v120.toInt(0), v121.toInt(0), c0.toInt(0)), c11, 0);
					}
					v124.assign(0, v132.value.eq(0, c18, 0), 0);
					v112.assign(0, c40, 0);
					v113.assign(0, c40, 0);
					// The turn passes (v114 1 <-> 2) and the view turns half round, unless the
					// question is open.
					if (v124.toInt(0) == 0) {
						v114.assign(0, c23.sub(0, v114.value, 0), 0);
						v105.assign(0, v105.value.add(0, c54, 0), 0);
					}
				} else if (v102.value.eq(v102.getIndex(v120.toInt(0), v121.toInt(0), c18.toInt(0)), v114.value, 0).toInt(0) != 0) {
					// A piece of the player to move is selected.
					v112.assign(0, v120.value, 0);
					v113.assign(0, v121.value, 0);
				} else {
					v112.assign(0, c40, 0);
					v113.assign(0, c40, 0);
				}
			}
		}
		GuiCommand.color(context, c40.toInt(0), c40.toInt(0), c40.toInt(0));
		if (v124.toInt(0) != 0) {
			GuiCommand.font(context, c69.toString(0), c70, 0, 0);
			GuiCommand.pos(context, c70, 0, c71, 0);
			GuiCommand.mes(context, c72.toString(0));
			GuiCommand.font(context, c69.toString(0), c73, 0, 0);
			GuiCommand.pos(context, c73, 0, c29, 0);
			GuiCommand.mes(context, c74.toString(0));
			GuiCommand.pos(context, c53.add(0, c73, 0), 0, c29, 0);
			GuiCommand.mes(context, c75.toString(0));
		}
		// "FPS=" and the frames counted by call 25.
		GuiCommand.font(context, c69.toString(0), c76, 0, 0);
		GuiCommand.pos(context, c0, 0, c0, 0);
		result = ProgramCommand.call(context, 25);
		if (result != null) {
			context.stat.assign(0, result, 0);
		}
		GuiCommand.mes(context, c77.add(0, result, 0).toString(0));
		GuiCommand.redraw(context, 1);
		ProgramCommand.await(context, c44.toInt(0));
	}

  /**
   * Visits c24 elements, using context.cnt as the index into each array, and applies the same
   * affine transform to v133 and v134 and a scaling to v135.
   */
  private void m20() {
    /* Looping structure */
    if (context.startLoop(
        c24.toInt(0), 0)) {
      do {
        // The subtraction of c78 from v134 comes before any scaling, so it is scaled by c8 and
        // v137 like the rest of the element.
        v134.value.assignSub(
            context.cnt.toInt(0),
            c78,
            0);

        /* Conditional branch */
        if (v136.value.eq(0, c6, 0).toInt(0) != 0) {
          // When v136 equals c6, both coordinates are first multiplied by c8; the affine step
          // below then applies on top of this.
          v133.assign(
            context.cnt.toInt(0),
            v133.value.mul(
              context.cnt.toInt(0),
              c8,
              0),
            0);
          v134.assign(
            context.cnt.toInt(0),
            v134.value.mul(
              context.cnt.toInt(0),
              c8,
              0),
            0);
        }
        // Element becomes v133[cnt] * v137 + v91 * c66 - c79; the offset uses the scalar v91, so
        // every element is shifted by the same amount.
        v133.assign(
          context.cnt.toInt(0),
          v133.value
            .mul(context.cnt.toInt(0), v137.value, 0)
            .add(0, v91.value.mul(0, c66, 0), 0)
            .sub(0, c79, 0),
          0);
        // Same transform as v133, but the offset comes from v93.
        v134.assign(
          context.cnt.toInt(0),
          v134.value
            .mul(context.cnt.toInt(0), v137.value, 0)
            .add(0, v93.value.mul(0, c66, 0), 0)
            .sub(0, c79, 0),
          0);
        // v135 is only scaled by v137 and gets no offset.
        v135.assign(
          context.cnt.toInt(0),
          v135.value.mul(
            context.cnt.toInt(0),
            v137.value,
            0),
          0);
      } while (context.nextLoop());
    }

  }

  /**
   * Picks the direction v138 from whether v114 equals c18, then copies one cell of v102 at (v112,
   * v113, c0) into v139.
   */
  private void m21() {
    /* Conditional branch */
    if (v114.value.eq(0, c18, 0).toInt(0) != 0) {
        // v138 becomes c18 when v114 equals c18 and c8 in every other case, including values not
        // seen elsewhere.
        v138.assign(
          0,
          c18,
          0); }
    else {
        v138.assign(
          0,
          c8,
          0);
    }

    // The third argument of assign is the flat offset that getIndex computes from three indices,
    // so v139 receives exactly one element of v102.
    v139.assign(
      0,
      v102.value,
      v102.value.getIndex(
        v112.value.toInt(0),
        v113.value.toInt(0),
        c0.toInt(0)));

    /* Conditional branch */
    if (c0.toInt(0) != 0) {
      // This condition tests the constant c0, not a variable, so whether v140 grows is fixed for
      // the life of the object.
      v140.value.inc(0);
    }

  }

  /**
   * Same-column check restricted to one direction: v131 holds only if v91 equals v112 and v93 lies
   * on the side that the sign of v138 selects, and the cells in between are then scanned.
   */
  private void m22() {
    v140.assign(
      0,
      c0,
      0);

    /* Conditional branch */
    if (v138.value.lt(0, c0, 0).toInt(0) != 0) {
        // A negative v138 requires v93 below v113; otherwise v93 must be above it. If v93 equals
        // v113, v131 is false in both branches and no scan runs.
        v131.assign(
          0,
          v91.value.eq(0, v112.value, 0).and(0, v93.value.lt(0, v113.value, 0), 0),
          0); }
    else {
        v131.assign(
          0,
          v91.value.eq(0, v112.value, 0).and(0, v93.value.gt(0, v113.value, 0), 0),
          0);
    }

    /* Conditional branch */
    if (v131.toInt(0) != 0) {

      /* Looping structure */
      if (context.startLoop(
          Scalar.fromValue(BasicFunction.abs(v93.value.sub(0, v113.value, 0).toInt(0))).sub(
          0,
          c18,
          0).toInt(0), c18.toInt(0))) {
        // context.cnt * v138 walks from v113 toward v93; the count is |v93 - v113| minus c18,
        // which keeps the endpoint cell out of the scan.
        do {

          /* Conditional branch */
          if (v102.value.ne(
              v102.value.getIndex(
                v112.value.toInt(0),
                v113.value.add(
                  0,
                  context.cnt.mul(0, v138.value, 0),
                  0)
                .toInt(0)),
              c0,
              0).toInt(0) != 0) {
              // An occupied intermediate cell replaces the verdict with v141.
              v131.assign(
                0,
                v141.value,
                0);

            /* Breaking control */
            context.endLoop();
            // endLoop closes the context loop opened by startLoop before the early return; without
            // it the context would keep an unfinished loop.
            return;
          }
        } while (context.nextLoop());
      }
    }
  }

  /**
   * Accepts a target one c18 away on the first axis on either side, with the second coordinate
   * offset by v138 * c6; no cells are scanned.
   */
  private void m23() {
    v140.assign(
      0,
      c0,
      0);
    // The or of the two first-axis matches is grouped before the and, so both sides share the same
    // second-axis condition.
    v131.assign(
      0,
      v91.value.eq(0, v112.value.sub(0, c18, 0), 0)
          .or(
        0,
        v91.value.eq(0, v112.value.add(0, c18, 0), 0),
        0)
          .and(
        0,
        v93.value.eq(
          0,
          v113.value.add(0, v138.value.mul(0, c6, 0), 0),
          0),
        0),
      0);
  }

  /**
   * Accepts a step of v138 along the second axis with at most c18 change on the first axis, or a
   * step of -v138 with exactly c18 change on the first axis; nothing is scanned.
   */
  private void m24() {
    v140.assign(
      0,
      c0,
      0);
    // abs works on toInt of the difference, so fractional coordinates are truncated before the
    // comparison.
    v131.assign(
      0,
      Scalar.fromValue(BasicFunction.abs(v91.value.sub(0, v112.value, 0).toInt(0)))
            .le(
          0,
          c18,
          0)
            .and(
          0,
          v93.value.eq(0, v113.value.add(0, v138.value, 0), 0),
          0)
            .or(
          0,
          Scalar.fromValue(BasicFunction.abs(v91.value.sub(0, v112.value, 0).toInt(0)))
                .eq(
              0,
              c18,
              0)
                .and(
              0,
              v93.value.eq(0, v113.value.sub(0, v138.value, 0), 0),
              0),
          0),
      0);
  }

  /**
   * Diagonal check: v131 holds when |v91 - v112| equals |v93 - v113|, and the cells between the
   * two points along the diagonal are scanned.
   */
  private void m25() {
    v140.assign(
      0,
      c0,
      0);
    // Equal distances also hold for zero displacement; the scan count then derives from 0 minus
    // c18.
    v131.assign(
      0,
      Scalar.fromValue(BasicFunction.abs(v91.value.sub(0, v112.value, 0).toInt(0)))
          .eq(
          0,
          Scalar.fromValue(BasicFunction.abs(v93.value.sub(0, v113.value, 0).toInt(0))),
          0),
      0);

    /* Conditional branch */
    if (v91.value.lt(0, v112.value, 0).toInt(0) != 0) {
        // Both steps are chosen so that v112 + cnt*v142 and v113 + cnt*v143 move toward (v91,
        // v93); a coordinate equal to its target takes the c18 branch.
        v142.assign(
          0,
          c8,
          0); }
    else {
        v142.assign(
          0,
          c18,
          0);
    }

    /* Conditional branch */
    if (v93.value.lt(0, v113.value, 0).toInt(0) != 0) {
        v143.assign(
          0,
          c8,
          0); }
    else {
        v143.assign(
          0,
          c18,
          0);
    }

    /* Conditional branch */
    if (v131.toInt(0) != 0) {

      /* Looping structure */
      if (context.startLoop(
          Scalar.fromValue(BasicFunction.abs(v93.value.sub(0, v113.value, 0).toInt(0))).sub(
          0,
          c18,
          0).toInt(0), c18.toInt(0))) {
        // The count comes from the second axis alone, which is enough because the diagonal test
        // made both distances equal.
        do {

          /* Conditional branch */
          if (v102.value.ne(
              v102.value.getIndex(
                v112.value.add(0, context.cnt.mul(0, v142.value, 0), 0)
                .toInt(0),
                v113.value.add(0, context.cnt.mul(0, v143.value, 0), 0)
                .toInt(0)),
              c0,
              0).toInt(0) != 0) {
              // The first occupied diagonal cell decides the result; cells after it are not read.
              v131.assign(
                0,
                v141.value,
                0);

            /* Breaking control */
            context.endLoop();
            return;
          }
        } while (context.nextLoop());
      }
    }
  }

  /**
   * Straight-line check: equal first coordinates or equal second coordinates set v131 to c18, and
   * the cells in between along that axis are then scanned.
   */
  private void m26() {
    v140.assign(
      0,
      c0,
      0);

    /* Conditional branch */
    if (v91.value.eq(0, v112.value, 0).toInt(0) != 0) {
      // The first-axis match is tested first, so if both coordinates match, only this branch runs.
      v131.assign(
        0,
        c18,
        0);

      /* Conditional branch */
      if (v93.value.lt(0, v113.value, 0).toInt(0) != 0) {
          v143.assign(
            0,
            c8,
            0); }
      else {
          v143.assign(
            0,
            c18,
            0);
      }

      /* Looping structure */
      if (context.startLoop(
          Scalar.fromValue(BasicFunction.abs(v93.value.sub(0, v113.value, 0).toInt(0))).sub(
          0,
          c18,
          0).toInt(0), c18.toInt(0))) {
        // Only the second coordinate advances here, by cnt * v143, while v112 stays fixed.
        do {

          /* Conditional branch */
          if (v102.value.ne(
              v102.value.getIndex(
                v112.value.toInt(0),
                v113.value.add(0, context.cnt.mul(0, v143.value, 0), 0)
                .toInt(0)),
              c0,
              0).toInt(0) != 0) {
              v131.assign(
                0,
                v141.value,
                0);

            /* Breaking control */
            context.endLoop();
            return;
          }
        } while (context.nextLoop());
      }
    } else {

      /* Conditional branch */
      if (v93.value.eq(0, v113.value, 0).toInt(0) != 0) {
        // The mirror case: the second coordinate stays fixed and the scan moves along the first
        // axis using v142.
        v131.assign(
          0,
          c18,
          0);

        /* Conditional branch */
        if (v91.value.lt(0, v112.value, 0).toInt(0) != 0) {
            v142.assign(
              0,
              c8,
              0); }
        else {
            v142.assign(
              0,
              c18,
              0);
        }

        /* Looping structure */
        if (context.startLoop(
            Scalar.fromValue(BasicFunction.abs(v91.value.sub(0, v112.value, 0).toInt(0))).sub(
            0,
            c18,
            0).toInt(0), c18.toInt(0))) {
          // The count here uses the first-axis distance, because that is the axis being walked.
          do {

            /* Conditional branch */
            if (v102.value.ne(
                v102.value.getIndex(
                  v112.value.add(0, context.cnt.mul(0, v142.value, 0), 0)
                  .toInt(0),
                  v113.value.toInt(0)),
                c0,
                0).toInt(0) != 0) {
                v131.assign(
                  0,
                  v141.value,
                  0);

              /* Breaking control */
              context.endLoop();
              return;
            }
          } while (context.nextLoop());
        }
      }
    }
  }

  /**
   * Accepts any target within c18 on both axes, diagonals included; no scan is needed for such
   * short steps.
   */
  private void m27() {
    v140.assign(
      0,
      c0,
      0);
    // Both axis tests are combined with and, so a large distance on either axis rejects the
    // target.
    v131.assign(
      0,
      Scalar.fromValue(BasicFunction.abs(v91.value.sub(0, v112.value, 0).toInt(0)))
          .le(
          0,
          c18,
          0)
          .and(
          0,
          Scalar.fromValue(BasicFunction.abs(v93.value.sub(0, v113.value, 0).toInt(0)))
                .le(
              0,
              c18,
              0),
          0),
      0);
  }

  /**
   * Combines m27 and m25: a target within c18 on both axes is accepted at once; otherwise the
   * diagonal test and its scan run.
   */
  private void m28() {
    v140.assign(
      0,
      c0,
      0);

    /* Conditional branch */
    if (Scalar.fromValue(BasicFunction.abs(v91.value.sub(0, v112.value, 0).toInt(0)))
          .le(
        0,
        c18,
        0)
          .and(
        0,
        Scalar.fromValue(BasicFunction.abs(v93.value.sub(0, v113.value, 0).toInt(0)))
              .le(
            0,
            c18,
            0),
        0)
        .toInt(0) != 0) {
      // The short-step branch sets c18 directly and skips the scan, so nearby cells are not
      // checked for occupancy.
      v131.assign(
        0,
        c18,
        0); }
    else {
      // Reached only when at least one axis distance exceeds c18; the rest repeats the diagonal
      // logic of m25.
      v131.assign(
        0,
        Scalar.fromValue(BasicFunction.abs(v91.value.sub(0, v112.value, 0).toInt(0)))
            .eq(
            0,
            Scalar.fromValue(BasicFunction.abs(v93.value.sub(0, v113.value, 0).toInt(0))),
            0),
        0);

      /* Conditional branch */
      if (v91.value.lt(0, v112.value, 0).toInt(0) != 0) {
          v142.assign(
            0,
            c8,
            0); }
      else {
          v142.assign(
            0,
            c18,
            0);
      }

      /* Conditional branch */
      if (v93.value.lt(0, v113.value, 0).toInt(0) != 0) {
          v143.assign(
            0,
            c8,
            0); }
      else {
          v143.assign(
            0,
            c18,
            0);
      }

      /* Conditional branch */
      if (v131.toInt(0) != 0) {

        /* Looping structure */
        if (context.startLoop(
            Scalar.fromValue(BasicFunction.abs(v93.value.sub(0, v113.value, 0).toInt(0))).sub(
            0,
            c18,
            0).toInt(0), c18.toInt(0))) {
          do {

            /* Conditional branch */
            if (v102.value.ne(
                v102.value.getIndex(
                  v112.value.add(0, context.cnt.mul(0, v142.value, 0), 0)
                  .toInt(0),
                  v113.value.add(0, context.cnt.mul(0, v143.value, 0), 0)
                  .toInt(0)),
                c0,
                0).toInt(0) != 0) {
                v131.assign(
                  0,
                  v141.value,
                  0);

              /* Breaking control */
              context.endLoop();
              return;
            }
          } while (context.nextLoop());
        }
      }
    }

  }

  /**
   * Combines m27 and m26: an adjacent target is accepted at once; otherwise the straight-line test
   * and its scan run.
   */
  private void m29() {
    v140.assign(
      0,
      c0,
      0);

    /* Conditional branch */
    if (Scalar.fromValue(BasicFunction.abs(v91.value.sub(0, v112.value, 0).toInt(0)))
          .le(
        0,
        c18,
        0)
          .and(
        0,
        Scalar.fromValue(BasicFunction.abs(v93.value.sub(0, v113.value, 0).toInt(0)))
              .le(
            0,
            c18,
            0),
        0)
        .toInt(0) != 0) {
      // An adjacent target passes here even when it is diagonal, which the straight-line branches
      // below would not accept.
      v131.assign(
        0,
        c18,
        0); }
    else {

      /* Conditional branch */
      if (v91.value.eq(0, v112.value, 0).toInt(0) != 0) {
        // From here on the logic repeats m26 exactly, with the first-axis match taking priority.
        v131.assign(
          0,
          c18,
          0);

        /* Conditional branch */
        if (v93.value.lt(0, v113.value, 0).toInt(0) != 0) {
            v143.assign(
              0,
              c8,
              0); }
        else {
            v143.assign(
              0,
              c18,
              0);
        }

        /* Looping structure */
        if (context.startLoop(
            Scalar.fromValue(BasicFunction.abs(v93.value.sub(0, v113.value, 0).toInt(0))).sub(
            0,
            c18,
            0).toInt(0), c18.toInt(0))) {
          do {

            /* Conditional branch */
            if (v102.value.ne(
                v102.value.getIndex(
                  v112.value.toInt(0),
                  v113.value.add(0, context.cnt.mul(0, v143.value, 0), 0)
                  .toInt(0)),
                c0,
                0).toInt(0) != 0) {
                v131.assign(
                  0,
                  v141.value,
                  0);

              /* Breaking control */
              context.endLoop();
              return;
            }
          } while (context.nextLoop());
        }
      } else {

        /* Conditional branch */
        if (v93.value.eq(0, v113.value, 0).toInt(0) != 0) {
          v131.assign(
            0,
            c18,
            0);

          /* Conditional branch */
          if (v91.value.lt(0, v112.value, 0).toInt(0) != 0) {
              v142.assign(
                0,
                c8,
                0); }
          else {
              v142.assign(
                0,
                c18,
                0);
          }

          /* Looping structure */
          if (context.startLoop(
              Scalar.fromValue(BasicFunction.abs(v91.value.sub(0, v112.value, 0).toInt(0))).sub(
              0,
              c18,
              0).toInt(0), c18.toInt(0))) {
            do {

              /* Conditional branch */
              if (v102.value.ne(
                  v102.value.getIndex(
                    v112.value.add(0, context.cnt.mul(0, v142.value, 0), 0)
                    .toInt(0),
                    v113.value.toInt(0)),
                  c0,
                  0).toInt(0) != 0) {
                  v131.assign(
                    0,
                    v141.value,
                    0);

                /* Breaking control */
                context.endLoop();
                return;
              }
            } while (context.nextLoop());
          }
        }
      }
    }
  }

  /**
   * Accepts three shapes: a v138 step on the second axis with at most c18 change on the first
   * axis, exactly c18 change on the first axis with no change on the second, or a -v138 step with
   * no change on the first axis. It leaves v140 as it is.
   */
  private void m30() {
    // The three alternatives are or-ed in order, and each is a complete and-pair, so any one match
    // sets v131.
    v131.assign(
      0,
      Scalar.fromValue(BasicFunction.abs(v91.value.sub(0, v112.value, 0).toInt(0)))
            .le(
          0,
          c18,
          0)
            .and(
          0,
          v93.value.eq(0, v113.value.add(0, v138.value, 0), 0),
          0)
            .or(
          0,
          Scalar.fromValue(BasicFunction.abs(v91.value.sub(0, v112.value, 0).toInt(0)))
                .eq(
              0,
              c18,
              0)
                .and(
              0,
              v93.value.eq(0, v113.value, 0),
              0),
          0)
            .or(
          0,
          v91.value.eq(0, v112.value, 0)
                .and(
              0,
              v93.value.eq(0, v113.value.sub(0, v138.value, 0), 0),
              0),
          0),
      0);
  }

    // Each block fills the three 4-element arrays, runs subroutine 47,
    // sets the call parameters and calls user function 20.
    private void m31() {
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
        ProgramCommand.gosub(context, Scalar.fromLabel(47).toInt(0));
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
        Operand result0 = ProgramCommand.call(context, 20);
        // ProgramCommand.call may return null; then stat is left untouched and keeps whatever it
        // held before this call.
        if (result0 != null) {
            context.stat.assign(0, result0, 0);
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
        ProgramCommand.gosub(context, Scalar.fromLabel(47).toInt(0));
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
        Operand result1 = ProgramCommand.call(context, 20);
        if (result1 != null) {
            context.stat.assign(0, result1, 0);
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
        ProgramCommand.gosub(context, Scalar.fromLabel(47).toInt(0));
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
        Operand result2 = ProgramCommand.call(context, 20);
        if (result2 != null) {
            context.stat.assign(0, result2, 0);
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
        ProgramCommand.gosub(context, Scalar.fromLabel(47).toInt(0));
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
        Operand result3 = ProgramCommand.call(context, 20);
        if (result3 != null) {
            context.stat.assign(0, result3, 0);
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
        ProgramCommand.gosub(context, Scalar.fromLabel(47).toInt(0));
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
        Operand result4 = ProgramCommand.call(context, 20);
        if (result4 != null) {
            context.stat.assign(0, result4, 0);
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
        ProgramCommand.gosub(context, Scalar.fromLabel(47).toInt(0));
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        p87 = Scalar.fromValue(c6.toInt(0));
        p88 = Scalar.fromValue(c0.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p90 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p91 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p92 = c0;
        Operand result5 = ProgramCommand.call(context, 20);
        if (result5 != null) {
            context.stat.assign(0, result5, 0);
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
        ProgramCommand.gosub(context, Scalar.fromLabel(47).toInt(0));
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        p87 = Scalar.fromValue(c6.toInt(0));
        p88 = Scalar.fromValue(c0.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p90 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p91 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p92 = c0;
        Operand result6 = ProgramCommand.call(context, 20);
        if (result6 != null) {
            context.stat.assign(0, result6, 0);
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
        ProgramCommand.gosub(context, Scalar.fromLabel(47).toInt(0));
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        p87 = Scalar.fromValue(c6.toInt(0));
        p88 = Scalar.fromValue(c0.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p90 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p91 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p92 = c0;
        Operand result7 = ProgramCommand.call(context, 20);
        if (result7 != null) {
            context.stat.assign(0, result7, 0);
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
        ProgramCommand.gosub(context, Scalar.fromLabel(47).toInt(0));
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        p87 = Scalar.fromValue(c6.toInt(0));
        p88 = Scalar.fromValue(c0.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p90 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p91 = Scalar.fromValue(c34.sub(0, c6, 0).toInt(0));
        p92 = c0;
        Operand result8 = ProgramCommand.call(context, 20);
        if (result8 != null) {
            context.stat.assign(0, result8, 0);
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
        ProgramCommand.gosub(context, Scalar.fromLabel(47).toInt(0));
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
        Operand result9 = ProgramCommand.call(context, 20);
        if (result9 != null) {
            context.stat.assign(0, result9, 0);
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
        ProgramCommand.gosub(context, Scalar.fromLabel(47).toInt(0));
        p84 = v133.ref(0);
        p85 = v134.ref(0);
        p86 = v135.ref(0);
        p87 = Scalar.fromValue(c6.toInt(0));
        p88 = Scalar.fromValue(v101.value.mul(0, c34, 0).add(0, c18, 0).toInt(0));
        p89 = Scalar.fromValue(v90.value.mul(0, c34, 0).add(0, c24, 0).toInt(0));
        p90 = Scalar.fromValue(c44.sub(0, c18, 0).toInt(0));
        p91 = Scalar.fromValue(c34.sub(0, c45, 0).toInt(0));
        p92 = c0;
        Operand result10 = ProgramCommand.call(context, 20);
        if (result10 != null) {
            context.stat.assign(0, result10, 0);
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
        ProgramCommand.gosub(context, Scalar.fromLabel(47).toInt(0));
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
        Operand result11 = ProgramCommand.call(context, 20);
        if (result11 != null) {
            context.stat.assign(0, result11, 0);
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
        ProgramCommand.gosub(context, Scalar.fromLabel(47).toInt(0));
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
        Operand result12 = ProgramCommand.call(context, 20);
        if (result12 != null) {
            context.stat.assign(0, result12, 0);
        }
    }

	// Sets v132 to 1 when the move touches the promotion zone, and to 2 when the
	// piece (pawn, lance or knight) would be left without any further move.
	private void m32()
	{
		// Picks the side by whether v114 equals 1. One branch tests rows 6 to 8 and the other
		// tests rows 0 to 2, mirroring the two ends of a board whose rows run 0 to 8.
		if (v114.value.eq(0, c18, 0).toInt(0) != 0)
		{
			// The zone counts as touched when either row value, v121 or v113, is at least 6. For
			// example, v113 = 4 and v121 = 6 qualifies; v113 = 5 and v121 = 5 does not, and v132
			// then keeps whatever value it held before the call.
			if (v121.value.ge(0, c12, 0).or(0, v113.value.ge(0, c12, 0), 0).toInt(0) != 0)
			{
				// Writes 1 at element 0 of v132. Any of the three checks below may then raise it
				// to 2, and none of them lowers it.
				v132.assign(0, c18, 0);
				// Looks up one board cell: getIndex turns the pair (v120, v121), plus a third
				// index of 0, into a flat index, and eq compares the element at that index.
				Operand board = v102.value;
				// Cell code 1 becomes forced only on row 8, the last row. Example: code 1 at v121
				// = 8 gives v132 = 2, while the same code at v121 = 7 leaves v132 at 1.
				if (board.eq(board.getIndex(v120.value.toInt(0), v121.value.toInt(0), c0.toInt(0)), c18, 0)
						.and(0, v121.value.eq(0, c45, 0), 0).toInt(0) != 0)
				{
					v132.assign(0, c6, 0);
				}
				// Cell code 2 follows the same rule as code 1: it is forced only when v121 is 8.
				if (board.eq(board.getIndex(v120.value.toInt(0), v121.value.toInt(0), c0.toInt(0)), c6, 0)
						.and(0, v121.value.eq(0, c45, 0), 0).toInt(0) != 0)
				{
					v132.assign(0, c6, 0);
				}
				// Cell code 3 is forced on either of the last two rows, because ge against 7
				// accepts both 7 and 8. Example: code 3 at v121 = 7 gives v132 = 2.
				if (board.eq(board.getIndex(v120.value.toInt(0), v121.value.toInt(0), c0.toInt(0)), c23,
						0).and(0, v121.value.ge(0, c13, 0), 0).toInt(0) != 0)
				{
					v132.assign(0, c6, 0);
				}
			}
		}
		else if (v121.value.lt(0, c23, 0).or(0, v113.value.lt(0, c23, 0), 0).toInt(0) != 0)
		{
			// Same starting verdict of 1 as the other side, which the checks below may raise to 2.
			v132.assign(0, c18, 0);
			Operand board = v102.value;
			// For this side, cell codes 1 and 2 are forced only on row 0, the mirror of row 8 on
			// the other side.
			if (board.eq(board.getIndex(v120.value.toInt(0), v121.value.toInt(0), c0.toInt(0)), c18, 0)
					.and(0, v121.value.eq(0, c0, 0), 0).toInt(0) != 0)
			{
				v132.assign(0, c6, 0);
			}
			if (board.eq(board.getIndex(v120.value.toInt(0), v121.value.toInt(0), c0.toInt(0)), c6, 0)
					.and(0, v121.value.eq(0, c0, 0), 0).toInt(0) != 0)
			{
				v132.assign(0, c6, 0);
			}
			// Cell code 3 is forced on rows 0 and 1, since le against 1 accepts both. This mirrors
			// the test against 7 on the other side.
			if (board.eq(board.getIndex(v120.value.toInt(0), v121.value.toInt(0), c0.toInt(0)), c23, 0)
					.and(0, v121.value.le(0, c18, 0), 0).toInt(0) != 0)
			{
				v132.assign(0, c6, 0);
			}
		}
	}

	/**
	 * Fills every final field exactly once. m32 relies on all of them being non-null, so it is
	 * only usable after this constructor has finished.
	 */
	public shogi(Context context)
	{
		this.context = context;
		// Each slot starts as a fresh, separate Variable, so writing to one never changes another.
		v0 = new Variable();
		v1 = new Variable();
		v2 = new Variable();
		v3 = new Variable();
		v4 = new Variable();
		v5 = new Variable();
		v6 = new Variable();
		v7 = new Variable();
		v8 = new Variable();
		v9 = new Variable();
		v10 = new Variable();
		v11 = new Variable();
		v12 = new Variable();
		v13 = new Variable();
		v14 = new Variable();
		v15 = new Variable();
		v16 = new Variable();
		v17 = new Variable();
		v18 = new Variable();
		v19 = new Variable();
		v20 = new Variable();
		v21 = new Variable();
		v22 = new Variable();
		v23 = new Variable();
		v24 = new Variable();
		v25 = new Variable();
		v26 = new Variable();
		v27 = new Variable();
		v28 = new Variable();
		v29 = new Variable();
		v30 = new Variable();
		v31 = new Variable();
		v32 = new Variable();
		v33 = new Variable();
		v34 = new Variable();
		v35 = new Variable();
		v36 = new Variable();
		v37 = new Variable();
		v38 = new Variable();
		v39 = new Variable();
		v40 = new Variable();
		v41 = new Variable();
		v42 = new Variable();
		v43 = new Variable();
		v44 = new Variable();
		v45 = new Variable();
		v46 = new Variable();
		v47 = new Variable();
		v48 = new Variable();
		v49 = new Variable();
		v50 = new Variable();
		v51 = new Variable();
		v52 = new Variable();
		v53 = new Variable();
		v54 = new Variable();
		v55 = new Variable();
		v56 = new Variable();
		v57 = new Variable();
		v58 = new Variable();
		v59 = new Variable();
		v60 = new Variable();
		v61 = new Variable();
		v62 = new Variable();
		v63 = new Variable();
		v64 = new Variable();
		v65 = new Variable();
		v66 = new Variable();
		v67 = new Variable();
		v68 = new Variable();
		v69 = new Variable();
		v70 = new Variable();
		v71 = new Variable();
		v72 = new Variable();
		v73 = new Variable();
		v74 = new Variable();
		v75 = new Variable();
		v76 = new Variable();
		v77 = new Variable();
		v78 = new Variable();
		v79 = new Variable();
		v80 = new Variable();
		v81 = new Variable();
		v82 = new Variable();
		v83 = new Variable();
		v84 = new Variable();
		v85 = new Variable();
		v86 = new Variable();
		v87 = new Variable();
		v88 = new Variable();
		v89 = new Variable();
		v90 = new Variable();
		v91 = new Variable();
		v92 = new Variable();
		v93 = new Variable();
		v94 = new Variable();
		v95 = new Variable();
		v96 = new Variable();
		v97 = new Variable();
		v98 = new Variable();
		v99 = new Variable();
		v100 = new Variable();
		v101 = new Variable();
		v102 = new Variable();
		v103 = new Variable();
		v104 = new Variable();
		v105 = new Variable();
		v106 = new Variable();
		v107 = new Variable();
		v108 = new Variable();
		v109 = new Variable();
		v110 = new Variable();
		v111 = new Variable();
		v112 = new Variable();
		v113 = new Variable();
		v114 = new Variable();
		v115 = new Variable();
		v116 = new Variable();
		v117 = new Variable();
		v118 = new Variable();
		v119 = new Variable();
		v120 = new Variable();
		v121 = new Variable();
		v122 = new Variable();
		v123 = new Variable();
		v124 = new Variable();
		v125 = new Variable();
		v126 = new Variable();
		v127 = new Variable();
		v128 = new Variable();
		v129 = new Variable();
		v130 = new Variable();
		v131 = new Variable();
		v132 = new Variable();
		v133 = new Variable();
		v134 = new Variable();
		v135 = new Variable();
		v136 = new Variable();
		v137 = new Variable();
		v138 = new Variable();
		v139 = new Variable();
		v140 = new Variable();
		v141 = new Variable();
		v142 = new Variable();
		v143 = new Variable();
		// c0 is the integer 0 and c1 is the floating-point 0.0, kept as two separate constants.
		// m32 uses c0 both as the third board index and as row 0.
		c0 = Scalar.fromValue(0);
		c1 = Scalar.fromValue(0.0);
		c2 = Scalar.fromValue("");
		c3 = Scalar.fromValue(1.0);
		c4 = Scalar.fromValue(64);
		c5 = Scalar.fromValue(12);
		c6 = Scalar.fromValue(2);
		c7 = Scalar.fromValue(13);
		c8 = Scalar.fromValue(-1);
		c9 = Scalar.fromValue(0.01);
		c10 = Scalar.fromValue(8000);
		c11 = Scalar.fromValue(10);
		// Value 6 is the lower row bound of the zone on the v114 = 1 side.
		c12 = Scalar.fromValue(6);
		c13 = Scalar.fromValue(7);
		c14 = Scalar.fromValue(25);
		c15 = Scalar.fromValue(-32000);
		c16 = Scalar.fromValue(14);
		c17 = Scalar.fromValue(15);
		// Value 1 has several uses in m32: the side marker tested against v114, a board cell code,
		// the first verdict written to v132, and the upper row bound of the forced zone for code
		// 3.
		c18 = Scalar.fromValue(1);
		c19 = Scalar.fromValue(160);
		c20 = Scalar.fromValue(159);
		c21 = Scalar.fromValue(1.41421356);
		c22 = Scalar.fromValue(0.78539816);
		// Value 3 serves in m32 both as a board cell code and as the exclusive row bound of the
		// zone on the side other than v114 = 1.
		c23 = Scalar.fromValue(3);
		c24 = Scalar.fromValue(4);
		c25 = Scalar.fromValue(29);
		c26 = Scalar.fromValue(27);
		c27 = Scalar.fromValue(240);
		c28 = Scalar.fromValue(-240);
		c29 = Scalar.fromValue(200);
		c30 = Scalar.fromValue(31);
		c31 = Scalar.fromValue(5);
		c32 = Scalar.fromValue(20);
		c33 = Scalar.fromValue(32);
		c34 = Scalar.fromValue(128);
		c35 = Scalar.fromValue("MS Mincho");
		c36 = Scalar.fromValue(17);
		c37 = Scalar.fromValue("\u3000\u6b69\u9999\u6842\u9280\u91d1\u89d2\u98db\u7389\u738b\u3000\u3068\u674f\u572d\u5168\u3000\u99ac\u9f8d\u3000\u3000");
		c38 = Scalar.fromValue(48);
		c39 = Scalar.fromValue(224);
		c40 = Scalar.fromValue(255);
		c41 = Scalar.fromValue(192);
		c42 = Scalar.fromValue(96);
		c43 = Scalar.fromValue(49);
		c44 = Scalar.fromValue(16);
		// Value 8 is the last row index, where m32 forces cell codes 1 and 2 on the v114 = 1 side.
		c45 = Scalar.fromValue(8);
		c46 = Scalar.fromValue(9);
		c47 = Scalar.fromValue(640);
		c48 = Scalar.fromValue(400);
		c49 = Scalar.fromValue(5.1);
		c50 = Scalar.fromValue(3.14);
		c51 = Scalar.fromValue(40.0);
		c52 = Scalar.fromValue(256);
		c53 = Scalar.fromValue(320);
		c54 = Scalar.fromValue(3.1415);
		c55 = Scalar.fromValue(0.75);
		c56 = Scalar.fromValue(3e-05);
		c57 = Scalar.fromValue(0.99);
		c58 = Scalar.fromValue(0.005);
		c59 = Scalar.fromValue(9e-05);
		c60 = Scalar.fromValue(0.5);
		c61 = Scalar.fromValue(5.0);
		c62 = Scalar.fromValue(45.0);
		c63 = Scalar.fromValue(10.0);
		c64 = Scalar.fromValue(50.0);
		c65 = Scalar.fromValue(3.0);
		c66 = Scalar.fromValue(4.0);
		c67 = Scalar.fromValue(18.0);
		c68 = Scalar.fromValue(14.0);
		c69 = Scalar.fromValue("Arial");
		c70 = Scalar.fromValue(60);
		c71 = Scalar.fromValue(100);
		c72 = Scalar.fromValue("Are you promote?");
		c73 = Scalar.fromValue(80);
		c74 = Scalar.fromValue("YES");
		c75 = Scalar.fromValue("NO");
		c76 = Scalar.fromValue(24);
		c77 = Scalar.fromValue("FPS=");
		c78 = Scalar.fromValue(0.25);
		c79 = Scalar.fromValue(16.0);
		c80 = Scalar.fromValue(0.9);
		c81 = Scalar.fromValue(1.1);
		c82 = Scalar.fromValue(1.2);
		c83 = Scalar.fromValue(1.35);
		c84 = Scalar.fromValue(1.4);
		c85 = Scalar.fromValue(0.875);
		c86 = Scalar.fromValue(-0.875);
		c87 = Scalar.fromValue(1.5);
		c88 = Scalar.fromValue(-1.2);
		c89 = Scalar.fromValue(-1.0);
		c90 = Scalar.fromValue(112);
		c91 = Scalar.fromValue(0.35);
		c92 = Scalar.fromValue(0.4);
		c93 = Scalar.fromValue(0.6);
	}
}
