/*
 * Projects 3D points to screen positions and draws textured quads with HSPLet's gsquare, and
 * separately counts calls per timer interval. m15 and m16 share one projection: a depth v43 from
 * v30..v33, then screen coordinates offset from v8 and v9 by the v26..v29 and v34..v37 sums
 * divided by that depth. Corners are staged in v54 and v55, with the source corners in v69 and
 * v57. m15 draws one quad from c24 points, and m16 draws a grid of cells interpolated between four
 * corner points. m17 uses only v52 and v86..v88.
 */
import hsplet.Context;
import hsplet.RunnableCode;
import hsplet.function.GuiCommand;
import hsplet.variable.Operand;
import hsplet.variable.Scalar;
import hsplet.variable.Variable;

public class shogi extends RunnableCode {
	private final Context context;
	
	////////////////////////////////////////////////////////////////////////
	private Operand p84;
	/**
	 * v66, v67 and v68 hold the current point's coordinates, read from p84, p85 and p86 or
	 * interpolated from them.
	 */
	private final Variable v66;
	private Operand p85;
	private final Variable v67;
	private Operand p86;
	private final Variable v68;
	private final Scalar c18;
	private final Scalar c10;
	private final Variable v43;
	private final Variable v30;
	private final Variable v31;
	private final Variable v32;
	private final Variable v33;
	private final Variable v7;
	private final Scalar c0;
	private final Variable v8;
	private final Variable v26;
	private final Variable v27;
	private final Variable v28;
	private final Variable v29;
	private final Variable v39;
	private final Variable v9;
	private final Variable v34;
	private final Variable v35;
	private final Variable v36;
	private final Variable v37;
	private final Variable v41;
	private final Scalar c24;
	private final Variable v54;
	private final Variable v55;
	private Operand p87;
	private Operand p88;
	private final Scalar c6;
	private Operand p90;
	private Operand p89;
	private Operand p91;
	private Operand p92;
	private final Variable v69;
	private final Variable v57;
	/**
	 * 各点を射影変換し、すべて範囲内に収まった場合のみ四角形を描画する.
	 * */
	private final void m15(){
		Context context = this.context;
		int idx;
		// cnt is the point index. Each point must pass the bound test, or the loop stops and no
		// quad is drawn.
		if (context.startLoop(c24.toInt(0), 0)) {
			do {
				idx = 0;
				v66.assign(idx++, p84, ((Operand)context.cnt).toInt(0));
				idx = 0;
				v67.assign(idx++, p85, ((Operand)context.cnt).toInt(0));
				idx = 0;
				v68.assign(idx++, p86, ((Operand)context.cnt).toInt(0));
				idx = 0;
				// v43 is the divisor of both screen coordinates, so they are computed only when it
				// is above c0.
				v43.assign(idx++, v30.value.mul(0, v66.value, 0).add(0, v31.value.mul(0, v67.value, 0), 0).add(0, v32.value.mul(0, v68.value, 0), 0).add(0, v33.value, 0), 0);
				idx = 0;
				// v7 is reset for each point, so a point whose depth is not above c0 leaves it at
				// c0 and ends the loop below.
				v7.assign(idx++, c0, 0);
				if (v43.value.gt(0, c0, 0).toInt(0) != 0) {
					idx = 0;
					v39.assign(idx++, v8.value.add(0, v26.value.mul(0, v66.value, 0).add(0, v27.value.mul(0, v67.value, 0), 0).add(0, v28.value.mul(0, v68.value, 0), 0).add(0, v29.value, 0).div(0, v43.value, 0), 0), 0);
					idx = 0;
					v41.assign(idx++, v9.value.sub(0, v34.value.mul(0, v66.value, 0).add(0, v35.value.mul(0, v67.value, 0), 0).add(0, v36.value.mul(0, v68.value, 0), 0).add(0, v37.value, 0).div(0, v43.value, 0), 0), 0);
					idx = 0;
					// The point passes only when the OR of both coordinates divided by c10 equals
					// c0, so one comparison covers x and y.
					v7.assign(idx++, v39.value.div(0, c10, 0).or(0, v41.value.div(0, c10, 0), 0).eq(0, c0, 0), 0);
				}
				if (v7.value.eq(0, c0, 0).toInt(0) != 0) {
					// endLoop runs before break so the context's loop nesting stays balanced.
					context.endLoop();
					break;
				}
				idx = ((Operand)context.cnt).toInt(0);
				// Corners are stored at cnt, so the order of points in p84..p86 fixes the corner
				// order given to gsquare.
				v54.assign(idx++, v39.value, 0);
				idx = ((Operand)context.cnt).toInt(0);
				v55.assign(idx++, v41.value, 0);
			} while (context.nextLoop());
		}
		if (v7.toInt(0) != 0) {
			idx = 0;
			// Source corners run (p88,p89), right edge, bottom-right, bottom edge. For example,
			// with p88 at 10 and p90 at 32, the right edge is 42 minus c18.
			v69.assign(idx++, p88, 0);
			v69.assign(idx++, p88.add(0, p90, 0).sub(0, c18, 0), 0);
			v69.assign(idx++, p88.add(0, p90, 0).sub(0, c18, 0), 0);
			v69.assign(idx++, p88, 0);
			idx = 0;
			v57.assign(idx++, p89, 0);
			v57.assign(idx++, p89, 0);
			v57.assign(idx++, p89.add(0, p91, 0).sub(0, c18, 0), 0);
			v57.assign(idx++, p89.add(0, p91, 0).sub(0, c18, 0), 0);
			GuiCommand.gsquare(context, p87.toInt(0), v54, 0, v55, 0, v69, 0, v57, 0);
		}
	}
	
	private final Variable v70;
	private final Variable v71;
	private final Variable v72;
	private final Variable v56;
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
	private final Scalar c23;
	/**
	 * 四角形を分割数ごとの格子に分け、四隅がすべて範囲内にあるセルだけを描画する.
	 * */
	private final void m16(){
		Context context = this.context;
		int idx;
		idx = 0;
		v70.assign(idx++, p92.add(0, c18, 0), 0);
		idx = 0;
		v71.assign(idx++, p92.mul(0, p92, 0), 0);
		// The first pass visits v70*v70 grid points in row-major order, with column v72 = cnt mod
		// v70 and row v56 = cnt / v70.
		if (context.startLoop(v70.value.mul(0, v70.value, 0).toInt(0), 0)) {
			do {
				idx = 0;
				v72.assign(idx++, ((Operand)context.cnt).mod(0, v70.value, 0), 0);
				idx = 0;
				v56.assign(idx++, ((Operand)context.cnt).div(0, v70.value, 0), 0);
				idx = 0;
				// These are bilinear weights. For any v72 and v56 they sum to p92*p92, which is
				// v71. For example, p92 4, v72 1 and v56 0 give weights 12, 4, 0, 0, which total
				// 16.
				v73.assign(idx++, p92.sub(0, v72.value, 0).mul(0, p92.sub(0, v56.value, 0), 0), 0);
				idx = 0;
				v74.assign(idx++, v72.value.mul(0, p92.sub(0, v56.value, 0), 0), 0);
				idx = 0;
				v75.assign(idx++, v72.value.mul(0, v56.value, 0), 0);
				idx = 0;
				v76.assign(idx++, p92.sub(0, v72.value, 0).mul(0, v56.value, 0), 0);
				idx = 0;
				// The weights v73..v76 pair with the corners at p84 indexes c0, c18, c6 and c23,
				// in that order.
				v66.assign(idx++, p84.mul(((Operand)c0).toInt(0), v73.value, 0).add(0, p84.mul(((Operand)c18).toInt(0), v74.value, 0), 0).add(0, p84.mul(((Operand)c6).toInt(0), v75.value, 0), 0).add(0, p84.mul(((Operand)c23).toInt(0), v76.value, 0), 0).div(0, v71.value, 0), 0);
				idx = 0;
				v67.assign(idx++, p85.mul(((Operand)c0).toInt(0), v73.value, 0).add(0, p85.mul(((Operand)c18).toInt(0), v74.value, 0), 0).add(0, p85.mul(((Operand)c6).toInt(0), v75.value, 0), 0).add(0, p85.mul(((Operand)c23).toInt(0), v76.value, 0), 0).div(0, v71.value, 0), 0);
				idx = 0;
				v68.assign(idx++, p86.mul(((Operand)c0).toInt(0), v73.value, 0).add(0, p86.mul(((Operand)c18).toInt(0), v74.value, 0), 0).add(0, p86.mul(((Operand)c6).toInt(0), v75.value, 0), 0).add(0, p86.mul(((Operand)c23).toInt(0), v76.value, 0), 0).div(0, v71.value, 0), 0);
				idx = 0;
				v43.assign(idx++, v30.value.mul(0, v66.value, 0).add(0, v31.value.mul(0, v67.value, 0), 0).add(0, v32.value.mul(0, v68.value, 0), 0).add(0, v33.value, 0), 0);
				idx = ((Operand)context.cnt).toInt(0);
				// A failing point does not stop this loop. Its flag goes to v77 and its
				// coordinates to v78 and v79, all indexed by cnt.
				v77.assign(idx++, c0, 0);
				if (v43.value.gt(0, c0, 0).toInt(0) != 0) {
					idx = ((Operand)context.cnt).toInt(0);
					v78.assign(idx++, v8.value.add(0, v26.value.mul(0, v66.value, 0).add(0, v27.value.mul(0, v67.value, 0), 0).add(0, v28.value.mul(0, v68.value, 0), 0).add(0, v29.value, 0).div(0, v43.value, 0), 0), 0);
					idx = ((Operand)context.cnt).toInt(0);
					v79.assign(idx++, v9.value.sub(0, v34.value.mul(0, v66.value, 0).add(0, v35.value.mul(0, v67.value, 0), 0).add(0, v36.value.mul(0, v68.value, 0), 0).add(0, v37.value, 0).div(0, v43.value, 0), 0), 0);
					idx = ((Operand)context.cnt).toInt(0);
					v77.assign(idx++, v78.value.div(((Operand)context.cnt).toInt(0), c10, 0).or(0, v79.value.div(((Operand)context.cnt).toInt(0), c10, 0), 0).eq(0, c0, 0), 0);
				}
			} while (context.nextLoop());
		}
		idx = 0;
		v80.assign(idx++, p90.sub(0, c18, 0), 0);
		idx = 0;
		v81.assign(idx++, p91.sub(0, c18, 0), 0);
		if (context.startLoop(p92.toInt(0), 0)) {
			do {
				idx = 0;
				// The outer cnt is copied into v56 because the inner loop's cnt takes over inside
				// its body.
				v56.assign(idx++, context.cnt, 0);
				idx = 0;
				// The source y span is computed once per row. For example, with v81 at 64 and p92
				// at 4, row 1 starts at 16 plus p89. Entries 1 and 3 copy entries c0 and c6.
				v57.assign(idx++, v56.value.mul(0, v81.value, 0).div(0, p92, 0).add(0, p89, 0), 0);
				v57.assign(idx++, v57.value, ((Operand)c0).toInt(0));
				v57.assign(idx++, v56.value.add(0, c18, 0).mul(0, v81.value, 0).div(0, p92, 0).add(0, p89, 0), 0);
				v57.assign(idx++, v57.value, ((Operand)c6).toInt(0));
				if (context.startLoop(p92.toInt(0), 0)) {
					do {
						idx = 0;
						v72.assign(idx++, context.cnt, 0);
						idx = 0;
						// v82 indexes the cell's first corner in the row-major grid. v83 is its
						// neighbour along the row, and v84 and v85 add the row stride v70.
						v82.assign(idx++, v56.value.mul(0, v70.value, 0).add(0, v72.value, 0), 0);
						idx = 0;
						v83.assign(idx++, v82.value.add(0, c18, 0), 0);
						idx = 0;
						v84.assign(idx++, v83.value.add(0, v70.value, 0), 0);
						idx = 0;
						v85.assign(idx++, v82.value.add(0, v70.value, 0), 0);
						// A cell is drawn only when all four corner flags are set, so a cell that
						// is partly out of range is skipped while its neighbours still draw.
						if (v77.value.and(v82.value.toInt(0), v77.value, v83.value.toInt(0)).and(0, v77.value, v84.value.toInt(0)).and(0, v77.value, v85.value.toInt(0)).toInt(0) != 0) {
							idx = 0;
							v54.assign(idx++, v78.value, v82.value.toInt(0));
							v54.assign(idx++, v78.value, v83.value.toInt(0));
							v54.assign(idx++, v78.value, v84.value.toInt(0));
							v54.assign(idx++, v78.value, v85.value.toInt(0));
							idx = 0;
							v55.assign(idx++, v79.value, v82.value.toInt(0));
							v55.assign(idx++, v79.value, v83.value.toInt(0));
							v55.assign(idx++, v79.value, v84.value.toInt(0));
							v55.assign(idx++, v79.value, v85.value.toInt(0));
							idx = 0;
							// The source x span for column v72 is a 1/p92 share of v80, offset by
							// p88. Entries 2 and 3 copy entries c18 and c0.
							v69.assign(idx++, v72.value.mul(0, v80.value, 0).div(0, p92, 0).add(0, p88, 0), 0);
							v69.assign(idx++, v72.value.add(0, c18, 0).mul(0, v80.value, 0).div(0, p92, 0).add(0, p88, 0), 0);
							v69.assign(idx++, v69.value, ((Operand)c18).toInt(0));
							v69.assign(idx++, v69.value, ((Operand)c0).toInt(0));
							GuiCommand.gsquare(context, p87.toInt(0), v54, 0, v55, 0, v69, 0, v57, 0);
						}
					} while (context.nextLoop());
				}
			} while (context.nextLoop());
		}
	}
	
	private final Variable v52;
	private final Scalar c29;
	private final Variable v86;
	private final Variable v87;
	private final Scalar c30;
	private final Variable v88;
	private final Scalar c31;
	private final Scalar c32;
	/**
	 * タイマー値を区間ごとのリングバッファに数え、区間が変わったら直近の合計を求めて先の区間を消去する.
	 * */
	private final void m17(){
		Context context = this.context;
		int idx;
		idx = 0;
		// v52 is the winmm.timeGetTime reading divided by c29, so it changes once every c29 ticks.
		v52.assign(idx++, Scalar.fromValue(winmm.timeGetTime()).div(0, c29, 0), 0);
		// Each call counts itself in slot v52 AND c30. The mask wraps the index so that v86 is
		// reused as a ring.
		v86.value.inc(v52.value.and(0, c30, 0).toInt(0));
		// Summing and clearing run only on the first call after v52 changes. v87 keeps the last
		// interval seen.
		if (v87.value.ne(0, v52.value, 0).toInt(0) != 0) {
			idx = 0;
			v87.assign(idx++, v52.value, 0);
			idx = 0;
			v88.assign(idx++, c0, 0);
			if (context.startLoop(c31.toInt(0), c18.toInt(0))) {
				do {
					idx = 0;
					// This totals c31 slots walking back from v52, starting at offset c18. v88
					// holds the total until the next change.
					v88.value.assignAdd(idx++, v86.value, v52.value.sub(0, context.cnt, 0).and(0, c30, 0).toInt(0));
				} while (context.nextLoop());
			}
			if (context.startLoop(c32.toInt(0), c18.toInt(0))) {
				do {
					// Slots ahead of the current one are zeroed so they start empty when the ring
					// wraps back to them.
					idx = v52.value.add(0, context.cnt, 0).and(0, c30, 0).toInt(0);
					v86.assign(idx++, c0, 0);
				} while (context.nextLoop());
			}
		}
	}
	
}
