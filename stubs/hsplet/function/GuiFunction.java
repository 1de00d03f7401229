/*
 * Stand-in for the HSPlet runtime's GuiFunction, written for this project from what the compiled
 * code calls: HSP's ginfo and the mouse position (mousex, mousey).
 */
package hsplet.function;

import hsplet.Context;

public final class GuiFunction {
    private GuiFunction() {
    }

    /** ginfo(type): 3 the drawing target's id, 12/13 its size, 14/15 the size of the last mes, 22/23 the position. */
    public static int ginfo(Context context, int type) {
        switch (type) {
            case 3:
                return context.target;
            case 12:
                return context.image(context.target).getWidth();
            case 13:
                return context.image(context.target).getHeight();
            case 14:
                return context.mesWidth;
            case 15:
                return context.mesHeight;
            case 22:
                return context.posX;
            case 23:
                return context.posY;
            default:
                throw new IllegalArgumentException("ginfo " + type);
        }
    }

    public static int mousex(Context context) {
        return context.mouseX;
    }

    public static int mousey(Context context) {
        return context.mouseY;
    }
}
