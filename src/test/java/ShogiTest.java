/*
 * Drives the whole game as a player would: Game runs run(0) on its own thread one frame at a time,
 * and each test sets the mouse fields of the Context, steps frames, then checks the board, the
 * script's variables or the pixels of the last shown frame. Game.click first settles the camera,
 * so that label 5 gives where the clicked cell is drawn.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hsplet.Context;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** One test for each job of the game, run through run(0) as the start runs it. */
class ShogiTest {
    private static final int BACKGROUND = 0x000040;
    private final Game game = new Game();

    @AfterEach
    void close() throws InterruptedException {
        game.close();
    }

    /**
     * Piece and owner of each of the 81 cells, cell i being (i % 9, i / 9), so whole boards can be
     * compared.
     */
    private int[][] snapshot() {
        int[][] cells = new int[81][];
        for (int i = 0; i < 81; i++) {
            cells[i] = new int[] {game.board(i % 9, i / 9, 0), game.board(i % 9, i / 9, 1)};
        }
        return cells;
    }

    /**
     * Pixels of exactly rgb in the half-open box from (x0, y0) to (x1, y1); the mask drops the
     * alpha byte that getRGB adds.
     */
    private static int count(BufferedImage image, int x0, int y0, int x1, int y1, int rgb) {
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                n += (image.getRGB(x, y) & 0xffffff) == rgb ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    void startDrawsTheBoardAndTheFortyPieces() {
        int[] owners = new int[3];
        for (int i = 0; i < 81; i++) {
            if (game.board(i % 9, i / 9, 0) != 0) {
                owners[game.board(i % 9, i / 9, 1)]++;
            }
        }
        assertEquals(20, owners[1]);
        assertEquals(20, owners[2]);
        assertEquals(8, game.board(4, 0, 0));
        assertEquals(9, game.board(4, 8, 0));
        game.settle();
        BufferedImage start = game.context.shown;
        assertEquals(640, start.getWidth());
        assertEquals(400, start.getHeight());
        assertEquals(BACKGROUND, start.getRGB(639, 0) & 0xffffff);
        assertNotEquals(BACKGROUND, game.pixel(4, 4));
        game.clearBoard();
        game.frame();
        BufferedImage empty = game.context.shown;
        // Emptying the board and drawing once more must change over 20000 pixels, so the pieces
        // themselves are drawn, not only the board.
        int changed = 0;
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 640; x++) {
                changed += start.getRGB(x, y) != empty.getRGB(x, y) ? 1 : 0;
            }
        }
        assertTrue(changed > 20000, "the pieces cover " + changed + " pixels");
    }

    @Test
    void dragTurnsTheViewAndItsSwingFades() {
        game.settle();
        double angle = game.real("v103");
        double eye = game.real("p15");
        // Pressing at (300, 20) and moving 100 pixels left in the next frame must raise the target
        // angle v105; after release the swing v107 shrinks yet is not zero a frame later, the
        // drawn angle v103 follows, the eye p15 moves, and v106 is still 45.0.
        game.context.mouseX = 300;
        game.context.mouseY = 20;
        game.context.keys[1] = true;
        game.frame();
        game.context.mouseX = 200;
        game.context.mouseY = 60;
        game.frame();
        game.context.keys[1] = false;
        game.frame();
        double swing = game.real("v107");
        game.frame();
        assertTrue(Math.abs(game.real("v107")) < Math.abs(swing) && game.real("v107") != 0);
        assertTrue(game.real("v105") > angle);
        assertTrue(game.real("v103") > angle);
        assertNotEquals(eye, game.real("p15"));
        assertEquals(45.0, game.real("v106"));
    }

    @Test
    void clickSelectsAPieceOfThePlayerToMoveOnly() {
        game.settle();
        // before is the empty cell ahead of the pawn at (4, 2) and beyond the cell two ahead; only
        // the first should change once that pawn is selected.
        int before = game.pixel(4, 3);
        int beyond = game.pixel(4, 4);
        // Player 1 moves first, so clicking player 2's pawn at (4, 6) selects nothing; the same
        // click with a pawn selected is no legal move and clears the selection and its mark.
        game.click(4, 6);
        assertEquals(255, game.num("v112"));
        game.click(4, 2);
        assertEquals(4, game.num("v112"));
        assertEquals(2, game.num("v113"));
        assertNotEquals(before, game.pixel(4, 3));
        assertEquals(beyond, game.pixel(4, 4));
        game.click(4, 6);
        assertEquals(255, game.num("v112"));
        assertEquals(before, game.pixel(4, 3));
    }

    @Test
    void legalClickMovesCapturesAndPassesTheTurn() {
        game.put(4, 3, 1, 2);
        game.click(4, 2);
        int[][] before = snapshot();
        // (4, 5) is out of the pawn's reach: the selection is dropped, the turn stays with player
        // 1 and the board is unchanged.
        game.click(4, 5);
        assertEquals(1, game.num("v114"));
        assertEquals(255, game.num("v112"));
        assertTrue(java.util.Arrays.deepEquals(before, snapshot()));
        double angle = game.real("v105");
        game.click(4, 2);
        game.click(4, 3);
        assertEquals(1, game.board(4, 3, 0));
        assertEquals(1, game.board(4, 3, 1));
        assertEquals(0, game.board(4, 2, 0));
        assertEquals(0, game.board(4, 2, 1));
        assertEquals(2, game.num("v114"));
        // Passing the turn swings the target view by 3.1415 radians, about half a turn.
        assertEquals(angle + 3.1415, game.real("v105"), 1e-9);
        game.click(2, 6);
        game.click(2, 5);
        assertEquals(1, game.board(2, 5, 0));
        assertEquals(2, game.board(2, 5, 1));
        assertEquals(1, game.num("v114"));
    }

    @Test
    void promotionIsForcedOrAskedYesAndNo() {
        game.clearBoard();
        game.put(4, 7, 1, 1);
        game.put(2, 5, 4, 1);
        game.put(6, 3, 4, 2);
        // The pawn reaching the last row becomes 11 at once with no question (v124 stays 0) and
        // the turn passes; the enemy silver entering its zone sets v124 to 1 and keeps the turn
        // with player 2 until the question, drawn in white, is answered.
        game.click(4, 7);
        game.click(4, 8);
        assertEquals(11, game.board(4, 8, 0));
        assertEquals(0, game.num("v124"));
        assertEquals(2, game.num("v114"));
        game.click(6, 3);
        game.click(6, 2);
        assertEquals(1, game.num("v124"));
        assertEquals(2, game.num("v114"));
        assertTrue(count(game.context.shown, 0, 80, 640, 260, 0xffffff) > 100);
        // (500, 100) answers nothing; then (500, 300) declines and (100, 300) accepts, each
        // passing the turn.
        game.clickAt(500, 100);
        assertEquals(1, game.num("v124"));
        game.clickAt(500, 300);
        assertEquals(4, game.board(6, 2, 0));
        assertEquals(0, game.num("v124"));
        assertEquals(1, game.num("v114"));
        game.click(2, 5);
        game.click(2, 6);
        assertEquals(1, game.num("v124"));
        game.clickAt(100, 300);
        assertEquals(14, game.board(2, 6, 0));
        assertEquals(2, game.num("v114"));
    }

    @Test
    void fpsTextShowsTheFramesCounted() {
        // The constructor has already waited for the first frame, so the FPS text is shown; x 60
        // to 99 is where its number must differ after 1.5 s of frames.
        BufferedImage first = game.context.shown;
        assertTrue(count(first, 0, 0, 100, 24, 0xffffff) > 20);
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            game.frame();
        }
        int fps = game.num("v88");
        assertTrue(fps > 10 && fps <= 70, "FPS=" + fps);
        BufferedImage later = game.context.shown;
        boolean differs = false;
        for (int y = 0; y < 24 && !differs; y++) {
            for (int x = 60; x < 100 && !differs; x++) {
                differs = first.getRGB(x, y) != later.getRGB(x, y);
            }
        }
        assertTrue(differs, "the number after FPS= changed");
    }

    @Test
    void closingTheWindowEndsTheRun() throws InterruptedException {
        // close frees the parked thread, whose next redraw sees the closed flag and throws Exit,
        // which Game keeps in ended.
        assertTrue(game.close());
        assertInstanceOf(Context.Exit.class, game.ended);
    }
}
