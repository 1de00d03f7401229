/*
 * Checks the move and promotion rules without clicks: helpers write the board and selection
 * through Game, run one label with code.run and read its answer. Label 38 puts in v131 whether the
 * selected piece may go to (v91, v93), and label 39 puts in v132 how a move from the selection to
 * (v120, v121) promotes. No test calls frame, so the game thread stays parked at its first redraw
 * while the labels run.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;
import java.util.TreeSet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The rules that the moves rest on: label 38 (where a piece may go) and label 39 (promotion). */
class ShogiRulesTest {
    private final Game game = new Game();

    @AfterEach
    void close() throws InterruptedException {
        game.close();
    }

    private boolean allowed(int x, int y) {
        game.set("v91", x);
        game.set("v93", y);
        game.code.run(38);
        return game.num("v131") != 0;
    }

    /**
     * An x of 255 is no selection, as the click tests read v112; v114 is the side to move.
     */
    private void select(int x, int y, int owner) {
        game.set("v112", x);
        game.set("v113", y);
        game.set("v114", owner);
    }

    /** The steps "dx,dy" that label 38 allows the piece at (4, 4) on an otherwise empty board. */
    private Set<String> moves(int piece, int owner) {
        game.clearBoard();
        game.put(4, 4, piece, owner);
        select(4, 4, owner);
        Set<String> steps = new TreeSet<>();
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                if (allowed(x, y)) {
                    // dy is flipped for owner 2, so steps read from the mover's side: owner 1
                    // reaching (4, 5) and owner 2 reaching (4, 3) both give "0,1". No expected set
                    // holds "0,0", so the piece's own cell must be refused.
                    steps.add((x - 4) + "," + (y - 4) * (owner == 1 ? 1 : -1));
                }
            }
        }
        return steps;
    }

    private static Set<String> steps(String... steps) {
        return new TreeSet<>(Set.of(steps));
    }

    /**
     * Steps of a slider: (dx, dy) turned a quarter at a time to four directions, each out to 4
     * cells, which is the reach from (4, 4) on a 9 by 9 board, plus the steps in more.
     */
    private static Set<String> lines(int dx, int dy, String... more) {
        Set<String> steps = steps(more);
        for (int[] d : new int[][] {{dx, dy}, {-dy, dx}, {-dx, -dy}, {dy, -dx}}) {
            for (int i = 1; i <= 4; i++) {
                steps.add(i * d[0] + "," + i * d[1]);
            }
        }
        return steps;
    }

    @Test
    void eachPieceMovesByItsOwnRuleForBothSides() {
        Set<String> gold = steps("-1,1", "0,1", "1,1", "-1,0", "1,0", "0,-1");
        Set<String> king = steps("-1,1", "0,1", "1,1", "-1,0", "1,0", "-1,-1", "0,-1", "1,-1");
        for (int owner = 1; owner <= 2; owner++) {
            assertEquals(steps("0,1"), moves(1, owner), "pawn");
            assertEquals(steps("0,1", "0,2", "0,3", "0,4"), moves(2, owner), "lance");
            assertEquals(steps("-1,2", "1,2"), moves(3, owner), "knight");
            assertEquals(steps("-1,1", "0,1", "1,1", "-1,-1", "1,-1"), moves(4, owner), "silver");
            assertEquals(gold, moves(5, owner), "gold");
            assertEquals(lines(1, 1), moves(6, owner), "bishop");
            assertEquals(lines(0, 1), moves(7, owner), "rook");
            assertEquals(king, moves(8, owner), "king");
            assertEquals(king, moves(9, owner), "other king");
            for (int piece = 11; piece <= 14; piece++) {
                assertEquals(gold, moves(piece, owner), "promoted " + piece);
            }
            assertEquals(lines(1, 1, "0,1", "1,0", "0,-1", "-1,0"), moves(16, owner), "horse");
            assertEquals(lines(0, 1, "1,1", "-1,1", "1,-1", "-1,-1"), moves(17, owner), "dragon");
        }
    }

    @Test
    void piecesInTheWayBlockAndOwnPiecesAreNeverTaken() {
        // Each row is {piece, dx, dy}, with a pawn of either owner two steps away: the first step
        // must be free, the pawn's cell allowed only when it is the enemy's, and the cell past it
        // never.
        int[][] rays = {{2, 0, 1}, {6, 1, 1}, {6, -1, -1}, {7, 1, 0}, {7, 0, -1}, {16, -1, 1}, {17, 0, 1}};
        for (int[] ray : rays) {
            for (int other = 1; other <= 2; other++) {
                game.clearBoard();
                game.put(4, 4, ray[0], 1);
                game.put(4 + 2 * ray[1], 4 + 2 * ray[2], 1, other);
                select(4, 4, 1);
                String name = ray[0] + " towards " + ray[1] + "," + ray[2] + " with owner " + other;
                assertEquals(true, allowed(4 + ray[1], 4 + ray[2]), name);
                assertEquals(other == 2, allowed(4 + 2 * ray[1], 4 + 2 * ray[2]), name);
                assertEquals(false, allowed(4 + 3 * ray[1], 4 + 3 * ray[2]), name);
            }
        }
        // The knight jumps its own pawn at (4, 5) to (3, 6) but cannot land on its own pawn at (5,
        // 6).
        game.clearBoard();
        game.put(4, 4, 3, 1);
        game.put(4, 5, 1, 1);
        game.put(3, 5, 1, 2);
        game.put(5, 6, 1, 1);
        select(4, 4, 1);
        assertEquals(true, allowed(3, 6), "a knight jumps");
        assertEquals(false, allowed(5, 6), "onto its own piece");
        game.put(4, 5, 8, 1);
        select(4, 5, 1);
        assertEquals(false, allowed(4, 4), "a king onto its own piece");
        assertEquals(true, allowed(3, 5), "a king takes");
    }

    @Test
    void nothingMovesWithoutASelectedPiece() {
        game.clearBoard();
        game.put(4, 4, 7, 1);
        // Neither no selection (255) nor the empty cell (4, 3) may move anywhere; the rook at (4,
        // 4) is never the selection here.
        select(255, 255, 1);
        assertEquals(false, allowed(4, 5));
        select(4, 3, 1);
        assertEquals(false, allowed(4, 4));
        assertEquals(false, allowed(4, 2));
    }

    /**
     * The piece already stands on the destination, as after the move; 2 means it must promote, 1
     * that the player is asked, 0 that it cannot, as the promotion test in ShogiTest shows.
     */
    private int promotion(int piece, int owner, int fromY, int toY) {
        game.clearBoard();
        game.put(4, toY, piece, owner);
        select(4, fromY, owner);
        game.set("v120", 4);
        game.set("v121", toY);
        game.code.run(39);
        return game.num("v132");
    }

    @Test
    void promotionZonesOfBothSides() {
        // Rows are {piece, owner, from, to, expected}: the zone is rows 6 to 8 for owner 1 and 0
        // to 2 for owner 2, entered or left; pawns and lances must promote on the last row,
        // knights on the last two, and golds, kings and promoted pieces never.
        int[][] cases = {
            {1, 1, 4, 5, 0}, {1, 1, 5, 6, 1}, {1, 1, 7, 8, 2}, {2, 1, 3, 7, 1}, {2, 1, 3, 8, 2},
            {3, 1, 5, 7, 2}, {3, 1, 4, 6, 1}, {4, 1, 7, 8, 1}, {4, 1, 6, 5, 1}, {6, 1, 2, 6, 1},
            {7, 1, 8, 0, 1}, {5, 1, 7, 8, 0}, {8, 1, 7, 8, 0}, {11, 1, 7, 8, 0}, {17, 1, 7, 8, 0},
            {1, 2, 4, 3, 0}, {1, 2, 3, 2, 1}, {1, 2, 1, 0, 2}, {2, 2, 5, 1, 1}, {2, 2, 5, 0, 2},
            {3, 2, 3, 1, 2}, {3, 2, 4, 2, 1}, {4, 2, 2, 3, 1}, {7, 2, 0, 8, 1}, {5, 2, 1, 0, 0},
            {9, 2, 1, 0, 0}, {16, 2, 1, 0, 0},
        };
        for (int[] c : cases) {
            assertEquals(c[4], promotion(c[0], c[1], c[2], c[3]),
                    "piece " + c[0] + " of player " + c[1] + " from row " + c[2] + " to " + c[3]);
        }
    }
}
