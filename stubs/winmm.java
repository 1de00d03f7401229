/*
 * Stand-in for the Windows DLL winmm.dll, as the compiled code calls it: timeGetTime gives the
 * system's millisecond counter (here counted from when this class was loaded).
 */
public final class winmm {
    private static final long START = System.nanoTime();

    private winmm() {
    }

    public static int timeGetTime() {
        return (int) ((System.nanoTime() - START) / 1_000_000L);
    }
}
