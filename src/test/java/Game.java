import hsplet.Context;
import hsplet.variable.Operand;
import hsplet.variable.Scalar;
import hsplet.variable.Variable;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Runs shogi the way the start does (new shogi(context), run(0)) on a Context with no window, one
 * frame at a time: the game thread stops after each redraw until the test asks for the next frame.
 */
final class Game {
    final Context context = new Context();
    final shogi code = new shogi(context);
    private final Semaphore frameDone = new Semaphore(0);
    private final Semaphore nextFrame = new Semaphore(0);
    private final Thread thread;
    volatile Throwable ended;

    Game() {
        context.code = code;
        context.onRedraw = () -> {
            frameDone.release();
            nextFrame.acquireUninterruptibly();
        };
        thread = new Thread(() -> {
            try {
                code.run(0);
            } catch (Throwable e) {
                ended = e;
            }
            frameDone.release();
        });
        thread.setDaemon(true);
        thread.start();
        await();
    }

    private void await() {
        try {
            if (!frameDone.tryAcquire(20, TimeUnit.SECONDS)) {
                throw new AssertionError("no frame was shown");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (ended != null && !(ended instanceof Context.Exit)) {
            throw new AssertionError("the game ended", ended);
        }
    }

    /** Lets the game run one more pass, up to its next redraw. */
    void frame() {
        nextFrame.release();
        await();
    }

    /** Closes the window and waits for the run to end. */
    boolean close() throws InterruptedException {
        context.close();
        nextFrame.release();
        thread.join(20000);
        return !thread.isAlive();
    }

    private Field field(String name) {
        try {
            Field field = shogi.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    /** A variable's storage (v...) or an operand (p...). */
    Operand get(String name) {
        try {
            Object value = field(name).get(code);
            return value instanceof Variable ? ((Variable) value).value : (Operand) value;
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    int num(String name) {
        return get(name).toInt(0);
    }

    double real(String name) {
        return get(name).toDouble(0);
    }

    void set(String name, Object value) {
        Scalar scalar = value instanceof Double ? Scalar.fromValue((Double) value) : Scalar.fromValue((Integer) value);
        try {
            Object target = field(name).get(code);
            if (target instanceof Variable) {
                ((Variable) target).assign(0, scalar, 0);
            } else {
                field(name).set(code, scalar);
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Layer 0 is the piece code, layer 1 its owner. */
    int board(int x, int y, int layer) {
        Operand board = get("v102");
        return board.toInt(board.getIndex(x, y, layer));
    }

    void put(int x, int y, int piece, int owner) {
        Operand board = get("v102");
        board.assign(board.getIndex(x, y, 0), Scalar.fromValue(piece), 0);
        board.assign(board.getIndex(x, y, 1), Scalar.fromValue(owner), 0);
    }

    void clearBoard() {
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                put(x, y, 0, 0);
            }
        }
    }

    /** Ends the camera's swing and draws a frame from where it aims. */
    void settle() {
        set("v103", real("v105"));
        set("v104", real("v106"));
        set("v107", 0.0);
        set("v108", 0.0);
        frame();
    }

    /** Where the centre of cell (x, y) is on the screen, through label 5 and the last camera. */
    int[] screen(int x, int y) {
        set("p34", 4 * x - 16);
        set("p35", 4 * y - 16);
        set("p36", 1);
        code.run(5);
        return new int[] {num("v39"), num("v41")};
    }

    /** Presses and releases the left button at (x, y) on the screen, a frame each. */
    void clickAt(int x, int y) {
        context.mouseX = x;
        context.mouseY = y;
        context.keys[1] = true;
        frame();
        context.keys[1] = false;
        frame();
    }

    void click(int x, int y) {
        settle();
        int[] at = screen(x, y);
        clickAt(at[0], at[1]);
    }

    int pixel(int x, int y) {
        int[] at = screen(x, y);
        BufferedImage shown = context.shown;
        return shown.getRGB(at[0], at[1]) & 0xffffff;
    }
}
