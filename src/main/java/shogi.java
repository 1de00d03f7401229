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
import hsplet.function.GotoException;
import hsplet.function.GuiCommand;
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

	// Variables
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

	// Constants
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
								((Operand) context.stat).assign(0, result, 0);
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
								((Operand) context.stat).assign(0, result, 0);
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
							Operand board1 = v102.value;
							if (board1.eq(board1.getIndex(v112.value.toInt(0), v113.value.toInt(0), c0.toInt(0)),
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
}
