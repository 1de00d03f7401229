/*
 * Draws depth-scaled sprites and filled polygons through the hsplet graphics commands. m13
 * projects points through the coefficients v26..v37 into a screen position v39/v41 with depth v43,
 * and sets the flag v7 to say whether the result is usable. m10 and m11 read the v39/v41/v43/v7
 * left by an earlier projection and draw a square or rotated sprite from the sheet in buffer v53.
 * m12 must run first: it builds that sheet, one slot per row, with pre-shrunk copies beside each
 * slot, and fills the v58 texture columns. All methods share the corner arrays v54/v55 and
 * v56/v57, and each overwrites what the last one left there.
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

public class shogi extends RunnableCode {

private final Context context;
private final Variable v0;
/**
 * Visibility flag. m13 clears it and makes it nonzero only for positive depth and an in-range
 * screen position; every drawing path here checks it.
 */
private final Variable v7;
private final Variable v8;
private final Variable v9;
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
/**
 * Depth of the last projected point. m10 and m11 divide by it, and m13 sets v7 only when it is
 * positive.
 */
private final Variable v43;
private final Variable v52;
/**
 * Buffer id of the sprite sheet. m12 toggles it and v63 between c25 and c26.
 */
private final Variable v53;
/**
 * Corner x coordinates for gsquare; v55 holds the matching y coordinates.
 */
private final Variable v54;
private final Variable v55;
private final Variable v56;
private final Variable v57;
private final Variable v58;
private final Variable v59;
private final Variable v60;
private final Variable v61;
/**
 * Number of slot rows the sheet currently holds, compared against the requested slot in m12.
 */
private final Variable v62;
private final Variable v63;
private final Variable v64;
private final Variable v65;
private final Variable v66;
private final Variable v67;
private final Variable v68;
private final Variable v71;
	/**
	 * Argument slots that m14 fills before each call to routine 5.
	 */
	private Operand p34;
	private Operand p35;
	private Operand p36;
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
	private final Scalar c0;
	private final Scalar c3;
	private final Scalar c5;
	private final Scalar c6;
	private final Scalar c7;
	private final Scalar c8;
	private final Scalar c10;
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
					Operand x;
					x=v54;
					x.assign(0, v39.value.sub(0, v0.value, 0), 0);
					x.assign(1, v39.value.add(0, v0.value, 0), 0);
					x.assign(2, v39.value.add(0, v0.value, 0), 0);
					x.assign(3, v39.value.sub(0, v0.value, 0), 0);
					Operand y;
					y=v55;
					y.assign(0, v41.value.sub(0, v0.value, 0), 0);
					y.assign(1, v41.value.sub(0, v0.value, 0), 0);
					y.assign(2, v41.value.add(0, v0.value, 0), 0);
					y.assign(3, v41.value.add(0, v0.value, 0), 0);
					Operand s;
					s=v56;
					// v56 becomes the slot's top row. v57 pairs rows top, top, top+c20, top+c20
					// with the v58 columns set by m12.
					s.assign(0, p64.mul(0, c19, 0), 0);
					Operand t;
					t=v57;
					t.assign(0, v56.value, 0);
					t.assign(1, v56.value, 0);
					t.assign(2, v56.value.add(0, c20, 0), 0);
					t.assign(3, v56.value.add(0, c20, 0), 0);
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
				Operand x;
				x=v54;
				x.assign(0, v39.value.add(0, v60.value, 0), 0);
				x.assign(1, v39.value.add(0, v59.value, 0), 0);
				x.assign(2, v39.value.sub(0, v60.value, 0), 0);
				x.assign(3, v39.value.sub(0, v59.value, 0), 0);
				Operand y;
				y=v55;
				y.assign(0, v41.value.sub(0, v59.value, 0), 0);
				y.assign(1, v41.value.add(0, v60.value, 0), 0);
				y.assign(2, v41.value.add(0, v59.value, 0), 0);
				y.assign(3, v41.value.sub(0, v60.value, 0), 0);
				Operand s;
				s=v56;
				// Texture comes from slot p66 instead of p64.
				s.assign(0, p66.mul(0, c19, 0), 0);
				Operand t;
				t=v57;
				t.assign(0, v56.value, 0);
				t.assign(1, v56.value, 0);
				t.assign(2, v56.value.add(0, c20, 0), 0);
				t.assign(3, v56.value.add(0, c20, 0), 0);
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
		Variable x;
		Operand xp;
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
			x=v54;
			xp=x;
			xp.assign(context.cnt.toInt(0), v39.value, 0);
			x=v55;
			xp=x;
			xp.assign(context.cnt.toInt(0), v41.value, 0);
		} while (context.nextLoop());
		// Reached with v7 set only after every corner projected.
		if (v7.toInt(0)!=0) {
			GuiCommand.gsquare(context, c8.toInt(0), v54, 0, v55, 0, null, 0, null, 0);
		}
	}

	private void m14() {
		Operand x;
		x=v54;
		// First two corners: the current v39/v41 and the pair v38/v40.
		x.assign(0, v39.value, 0);
		x.assign(1, v38.value, 0);
		x=v55;
		x.assign(0, v41.value, 0);
		x.assign(1, v40.value, 0);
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
			x=v54;
			// This pair is stored in reverse order (v38 before v39). Corners 0..3 thus go out
			// along one pair and back along the other.
			x.assign(index, v38.value, 0);
			x.assign(index+1, v39.value, 0);
			x=v55;
			x.assign(index, v40.value, 0);
			x.assign(index+1, v41.value, 0);
			GuiCommand.gsquare(context, c8.toInt(0), v54, 0, v55, 0, null, 0, null, 0);
		}
	}
}
