/*
 * Draws the graphics and seeds the starting data for a board program on the HSPlet runtime, which
 * is a Java port of HSP. m18 first paints gradient tiles into off-screen buffer c6 and prints
 * layered text labels on them. It then paints a two-variant square tile into buffer c23, fills the
 * three-dimensional array v102, creates buffer c24 and window c0 at c47 by c48, and sets v103 to
 * v115. Every command acts through the shared context, whose current draw target and loop counter
 * cnt change as buffer, screen and each repeat start. Order therefore matters: each pset, boxf,
 * mes and gcopy lands in whichever buffer was selected last.
 */
import hsplet.Context;
import hsplet.RunnableCode;
import hsplet.function.BasicFunction;
import hsplet.function.GuiCommand;
import hsplet.function.ProgramCommand;
import hsplet.variable.Operand;
import hsplet.variable.Scalar;
import hsplet.variable.Variable;

/**
 * Extends RunnableCode, so it runs inside the HSPlet interpreter and reaches every runtime service
 * through the context field.
 */
public class shogi extends RunnableCode
    {
    /**
     * Shared runtime state. It holds the loop counter cnt that each repeat block below reads, and
     * the current drawing target that buffer and screen switch.
     */
    private final Context context;
    /**
     * v90, v91 and v93 to v101 are scratch values overwritten on loop passes. v86, v89, v102 and
     * v103 to v115 are set once in m18 and keep their contents after it returns.
     */
    private final Variable v86;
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
    /**
     * Operands used as sizes, colours, counts, font data and strings. toInt(0) and toString(0)
     * read them where a command needs a plain Java value, while arithmetic stays in Scalar form
     * through mul, div, add and sub.
     */
    private final Scalar c0;
    private final Scalar c1;
    private final Scalar c4;
    private final Scalar c5;
    private final Scalar c6;
    private final Scalar c11;
    private final Scalar c12;
    private final Scalar c13;
    private final Scalar c18;
    private final Scalar c19;
    private final Scalar c23;
    private final Scalar c24;
    private final Scalar c27;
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
    }
