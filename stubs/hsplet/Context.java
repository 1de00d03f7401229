/*
 * Stand-in for the HSPlet runtime's Context, written for this project from what the compiled code
 * calls: the state that HSP's commands share. It holds the system variables stat and cnt, the
 * repeat-loop stack, the screens and buffers (each an image, by id), the drawing state (target,
 * position, colour, font) and the mouse. It needs no window: the start (Main) shows screen 0 in
 * one, tests read the images directly.
 */
package hsplet;

import hsplet.variable.Scalar;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;

public class Context {
    /** Ends the script's run when the window has been closed. */
    public static final class Exit extends RuntimeException {
        public Exit() {
            super("window closed");
        }
    }

    public final Scalar stat = Scalar.fromValue(0);
    public Scalar cnt = Scalar.fromValue(0);
    /** The compiled script; call and gosub run its labels. The start sets it. */
    public RunnableCode code;

    public final BufferedImage[] images = new BufferedImage[64];
    private final Graphics2D[] graphics = new Graphics2D[64];
    /** The last frame of screen 0 that redraw showed. */
    public volatile BufferedImage shown;
    /** Called after redraw has shown a frame (the window repaints). */
    public Runnable onRedraw;
    public int target;
    public int posX;
    public int posY;
    public Color color = Color.BLACK;
    public Font font = new Font(Font.MONOSPACED, Font.PLAIN, 18);
    public boolean antialias;
    public int mesWidth;
    public int mesHeight;

    public volatile int mouseX;
    public volatile int mouseY;
    /** Key and mouse button states by HSP key code (1 is the left button, 2 the right). */
    public final boolean[] keys = new boolean[256];
    public volatile boolean closed;
    /** When the last await ended, in ms. */
    public long lastAwait;

    private final ArrayDeque<int[]> loops = new ArrayDeque<>();

    /** repeat count, start: false when the body is not run at all; a negative count never ends. */
    public boolean startLoop(int count, int start) {
        if (count == 0) {
            return false;
        }
        loops.push(new int[] {count, start, 0});
        cnt = Scalar.fromValue(start);
        return true;
    }

    /** loop: true while another pass follows, with cnt advanced. */
    public boolean nextLoop() {
        int[] loop = loops.peek();
        loop[2]++;
        if (loop[0] < 0 || loop[2] < loop[0]) {
            cnt = Scalar.fromValue(loop[1] + loop[2]);
            return true;
        }
        endLoop();
        return false;
    }

    /** break: leaves the innermost repeat; cnt is the outer loop's again. */
    public void endLoop() {
        loops.pop();
        int[] outer = loops.peek();
        cnt = Scalar.fromValue(outer == null ? 0 : outer[1] + outer[2]);
    }

    /** Makes screen or buffer id an image of w by h, cleared to white, and draws into it from (0, 0) in black. */
    public void create(int id, int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        images[id] = image;
        graphics[id] = g;
        select(id);
        posX = 0;
        posY = 0;
        color = Color.BLACK;
    }

    /** Makes id the drawing target. */
    public void select(int id) {
        if (images[id] == null) {
            throw new IllegalStateException("screen " + id + " is not initialized");
        }
        target = id;
    }

    public BufferedImage image(int id) {
        if (images[id] == null) {
            throw new IllegalStateException("screen " + id + " is not initialized");
        }
        return images[id];
    }

    /** The target's graphics, set to the current colour and font. */
    public Graphics2D graphics() {
        Graphics2D g = graphics[target];
        g.setColor(color);
        g.setFont(font);
        return g;
    }

    /** The window was closed: the next wait ends the run. */
    public void close() {
        closed = true;
    }

    /** Throws Exit once the window has been closed. */
    public void checkOpen() {
        if (closed) {
            throw new Exit();
        }
    }
}
