/*
 * Decides whether a shogi move reaches the promotion zone and whether the moved piece must
 * promote, holding every piece of shared state in numbered Variable fields and constant Scalar
 * fields. The constructor creates all of these once. m32 reads the side flag v114, the two row
 * values v113 and v121, the coordinate v120 and the board v102, then writes its verdict into v132.
 * Because m32 takes no arguments and returns nothing, those fields must hold the move's data
 * before it is called, and the result must be read from v132 afterwards.
 */
import hsplet.Context;
import hsplet.RunnableCode;
import hsplet.variable.Operand;
import hsplet.variable.Scalar;
import hsplet.variable.Variable;

/**
 * Keeps all state in final instance fields rather than method locals, so methods exchange data
 * only by reading and writing those fields.
 */
public class shogi extends RunnableCode
{
	/**
	 * Runtime handed in at construction and kept for the life of the instance.
	 */
	private final Context context;
	/**
	 * v0 through v143 are 144 mutable slots. Each final reference never changes, but the value
	 * held inside it does, which is how m32 can write v132 even though the field is final.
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
	/**
	 * Constant operands, built once in the constructor. Operand comparisons such as eq, ge and lt
	 * take an Operand argument, so m32 passes these instead of Java literals.
	 */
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

	// Sets v132 to 1 when the move touches the promotion zone, and to 2 when the
	// piece (pawn, lance or knight) would be left without any further move.
	private void m32()
	{
		Context context = this.context;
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
				Operand resultOp = this.v132;
				int argIndex = 0;
				resultOp.assign(argIndex++, c18, 0);
				// Looks up one board cell: getIndex turns the pair (v120, v121), plus a third
				// index of 0, into a flat index, and eq compares the element at that index.
				Operand board = v102.value;
				// Cell code 1 becomes forced only on row 8, the last row. Example: code 1 at v121
				// = 8 gives v132 = 2, while the same code at v121 = 7 leaves v132 at 1.
				if (board.eq(board.getIndex(v120.value.toInt(0), v121.value.toInt(0), ((Operand) c0).toInt(0)), c18, 0)
						.and(0, v121.value.eq(0, c45, 0), 0).toInt(0) != 0)
				{
					Operand resultOp1 = this.v132;
					int argIndex1 = 0;
					resultOp1.assign(argIndex1++, c6, 0);
				}
				// Cell code 2 follows the same rule as code 1: it is forced only when v121 is 8.
				Operand board1 = v102.value;
				if (board1.eq(board1.getIndex(v120.value.toInt(0), v121.value.toInt(0), ((Operand) c0).toInt(0)), c6, 0)
						.and(0, v121.value.eq(0, c45, 0), 0).toInt(0) != 0)
				{
					Operand resultOp1 = this.v132;
					int argIndex1 = 0;
					resultOp1.assign(argIndex1++, c6, 0);
				}
				// Cell code 3 is forced on either of the last two rows, because ge against 7
				// accepts both 7 and 8. Example: code 3 at v121 = 7 gives v132 = 2.
				Operand board2 = v102.value;
				if (board2.eq(board2.getIndex(v120.value.toInt(0), v121.value.toInt(0), ((Operand) c0).toInt(0)), c23,
						0).and(0, v121.value.ge(0, c13, 0), 0).toInt(0) != 0)
				{
					Operand resultOp1 = this.v132;
					int argIndex1 = 0;
					resultOp1.assign(argIndex1++, c6, 0);
				}
			}
		}
		else if (v121.value.lt(0, c23, 0).or(0, v113.value.lt(0, c23, 0), 0).toInt(0) != 0)
		{
			// Same starting verdict of 1 as the other side, which the checks below may raise to 2.
			Operand resultOp = this.v132;
			int argIndex = 0;
			resultOp.assign(argIndex++, c18, 0);
			Operand board = v102.value;
			// For this side, cell codes 1 and 2 are forced only on row 0, the mirror of row 8 on
			// the other side.
			if (board.eq(board.getIndex(v120.value.toInt(0), v121.value.toInt(0), ((Operand) c0).toInt(0)), c18, 0)
					.and(0, v121.value.eq(0, c0, 0), 0).toInt(0) != 0)
			{
				Operand resultOp1 = this.v132;
				int argIndex1 = 0;
				resultOp1.assign(argIndex1++, c6, 0);
			}
			Operand board1 = v102.value;
			if (board1.eq(board1.getIndex(v120.value.toInt(0), v121.value.toInt(0), ((Operand) c0).toInt(0)), c6, 0)
					.and(0, v121.value.eq(0, c0, 0), 0).toInt(0) != 0)
			{
				Operand resultOp1 = this.v132;
				int argIndex1 = 0;
				resultOp1.assign(argIndex1++, c6, 0);
			}
			Operand board2 = v102.value;
			// Cell code 3 is forced on rows 0 and 1, since le against 1 accepts both. This mirrors
			// the test against 7 on the other side.
			if (board2.eq(board2.getIndex(v120.value.toInt(0), v121.value.toInt(0), ((Operand) c0).toInt(0)), c23, 0)
					.and(0, v121.value.le(0, c18, 0), 0).toInt(0) != 0)
			{
				Operand resultOp1 = this.v132;
				int argIndex1 = 0;
				resultOp1.assign(argIndex1++, c6, 0);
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
