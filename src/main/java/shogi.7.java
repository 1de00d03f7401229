/*
 * Tests whether the displacement from cell (v112, v113) to cell (v91, v93) fits one of several
 * patterns, and for the sliding patterns scans the cells in between in the grid v102. Each check
 * method from m22 to m30 writes its verdict to v131, and all but m30 clear v140 first. A scan that
 * meets a cell other than c0 overwrites v131 with v141 and leaves at once. m21 sets the direction
 * v138 that m22, m23, m24 and m30 read, so it must run before them; m20 separately rescales and
 * offsets per-element values in v133, v134 and v135.
 */
import hsplet.Context;
import hsplet.RunnableCode;
import hsplet.function.BasicFunction;
import hsplet.variable.Operand;
import hsplet.variable.Scalar;
import hsplet.variable.Variable;

public class shogi extends RunnableCode {

  /**
   * Shared runtime context; its loop counter context.cnt is the index in m20 and the step
   * multiplier in every scan loop.
   */
  private final Context context;
  private final Variable v91;
  private final Variable v93;
  /**
   * Two-dimensional grid the scans read through getIndex; m21 reads it with a third index as well.
   */
  private final Variable v102;
  private final Variable v112;
  private final Variable v113;
  private final Variable v114;
  /**
   * Verdict written by every check method; it is read back as a condition before a scan starts, so
   * a false verdict skips the scan entirely.
   */
  private final Variable v131;
  private final Variable v133;
  private final Variable v134;
  private final Variable v135;
  private final Variable v136;
  private final Variable v137;
  /**
   * Signed step along the second coordinate: m21 sets it to c18 or c8, m22 compares it with c0 to
   * pick the direction, and m23, m24 and m30 add or subtract it.
   */
  private final Variable v138;
  private final Variable v139;
  /**
   * Cleared by m22 to m29 before each check; m21 increments it only when c0 is nonzero.
   */
  private final Variable v140;
  /**
   * Value copied into v131 when a scan finds an occupied cell, so the caller sees v141 instead of
   * the pattern result.
   */
  private final Variable v141;
  /**
   * Per-axis step signs chosen by comparing coordinates: c8 when v91 or v93 is below the target
   * coordinate, otherwise c18.
   */
  private final Variable v142;
  private final Variable v143;
  private final Scalar c0;
  private final Scalar c6;
  private final Scalar c8;
  private final Scalar c18;
  private final Scalar c24;
  private final Scalar c66;
  private final Scalar c78;
  private final Scalar c79;

  /**
   * Visits c24 elements, using context.cnt as the index into each array, and applies the same
   * affine transform to v133 and v134 and a scaling to v135.
   */
  private void m20() {
    final Context context = this.context;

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
    final Context context = this.context;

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
    final Context context = this.context;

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
    final Context context = this.context;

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
    final Context context = this.context;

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
    final Context context = this.context;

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
    final Context context = this.context;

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
    final Context context = this.context;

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
    final Context context = this.context;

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
    final Context context = this.context;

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
    final Context context = this.context;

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

}
