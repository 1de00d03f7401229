/*
 * Stand-in for the HSPlet runtime's GuiCommand, written for this project from what the compiled
 * code calls: HSP's drawing commands. Every screen and buffer is an image in the Context; each
 * command draws into the current target at the current position, colour and font. An omitted
 * argument comes as null.
 */
package hsplet.function;

import hsplet.Context;
import hsplet.variable.Operand;
import hsplet.variable.Variable;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public final class GuiCommand {
    private GuiCommand() {
    }

    private static int value(Operand o, int index, int omitted) {
        return o == null ? omitted : o.toInt(index);
    }

    /** screen id, w, h: a window screen (the start shows screen 0). */
    public static void screen(Context context, int id, Operand w, int wi, Operand h, int hi, int mode,
            Operand x, int xi, Operand y, int yi, Operand sw, int swi, Operand sh, int shi) {
        context.create(id, value(w, wi, 640), value(h, hi, 480));
    }

    /** buffer id, w, h: an off-screen buffer. */
    public static void buffer(Context context, int id, Operand w, int wi, Operand h, int hi) {
        context.create(id, value(w, wi, 640), value(h, hi, 480));
    }

    /** gsel id: draws into screen id from now on. */
    public static void gsel(Context context, int id, int mode) {
        context.select(id);
    }

    /** redraw 0 draws unseen; redraw 1 shows the frame of screen 0. */
    public static void redraw(Context context, int mode) {
        context.checkOpen();
        if (mode == 1 && context.images[0] != null) {
            BufferedImage frame = context.images[0];
            BufferedImage copy = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_RGB);
            copy.getGraphics().drawImage(frame, 0, 0, null);
            context.shown = copy;
            if (context.onRedraw != null) {
                context.onRedraw.run();
            }
        }
    }

    public static void pos(Context context, Operand x, int xi, Operand y, int yi) {
        context.posX = value(x, xi, context.posX);
        context.posY = value(y, yi, context.posY);
    }

    public static void color(Context context, int r, int g, int b) {
        context.color = new java.awt.Color(r & 255, g & 255, b & 255);
    }

    public static void pset(Context context, int x, int y) {
        context.graphics().fillRect(x, y, 1, 1);
    }

    /** line x1, y1, x2, y2: from (x2, y2), or the position, to (x1, y1), which becomes the position. */
    public static void line(Context context, int x1, int y1, Operand x2, int x2i, Operand y2, int y2i) {
        context.graphics().drawLine(value(x2, x2i, context.posX), value(y2, y2i, context.posY), x1, y1);
        context.posX = x1;
        context.posY = y1;
    }

    /** boxf x1, y1, x2, y2: fills the box with both corners in it; the whole screen when omitted. */
    public static void boxf(Context context, int x1, int y1, Operand x2, int x2i, Operand y2, int y2i) {
        BufferedImage image = context.image(context.target);
        int right = value(x2, x2i, image.getWidth() - 1);
        int bottom = value(y2, y2i, image.getHeight() - 1);
        context.graphics().fillRect(Math.min(x1, right), Math.min(y1, bottom), Math.abs(right - x1) + 1, Math.abs(bottom - y1) + 1);
    }

    /** circle x1, y1, x2, y2, fill: the ellipse in that box, filled unless fill is 0. */
    public static void circle(Context context, int x1, int y1, Operand x2, int x2i, Operand y2, int y2i, Operand fill, int fi) {
        int right = value(x2, x2i, x1);
        int bottom = value(y2, y2i, y1);
        Graphics2D g = context.graphics();
        if (value(fill, fi, 1) != 0) {
            g.fillOval(Math.min(x1, right), Math.min(y1, bottom), Math.abs(right - x1), Math.abs(bottom - y1));
        } else {
            g.drawOval(Math.min(x1, right), Math.min(y1, bottom), Math.abs(right - x1), Math.abs(bottom - y1));
        }
    }

    /** font name, size, style: style 1 bold, 2 italic, 16 smoothed; size in pixels. */
    public static void font(Context context, String name, Operand size, int si, int style) {
        int javaStyle = ((style & 1) != 0 ? Font.BOLD : 0) | ((style & 2) != 0 ? Font.ITALIC : 0);
        context.font = new Font(name, javaStyle, value(size, si, 12));
        context.antialias = (style & 16) != 0;
    }

    /** mes text: prints at the position, which then moves down one line. */
    public static void mes(Context context, String text) {
        Graphics2D g = context.graphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, context.antialias
                ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        FontMetrics metrics = g.getFontMetrics();
        g.drawString(text, context.posX, context.posY + metrics.getAscent());
        context.mesWidth = metrics.stringWidth(text);
        context.mesHeight = metrics.getHeight();
        context.posY += metrics.getHeight();
    }

    /** gcopy src, x, y, w, h: copies that part of screen src to the position. */
    public static void gcopy(Context context, int src, int x, int y, Operand w, int wi, Operand h, int hi) {
        BufferedImage from = context.image(src);
        int width = value(w, wi, 64);
        int height = value(h, hi, 64);
        context.graphics().drawImage(from, context.posX, context.posY, context.posX + width, context.posY + height,
                x, y, x + width, y + height, null);
    }

    /**
     * gzoom w, h, src, x, y, sw, sh, mode: copies that part of screen src to the position, scaled to
     * w by h; a negative sw or sh mirrors it; mode 1 smooths.
     */
    public static void gzoom(Context context, int w, int h, int src, int x, int y, Operand sw, int swi, Operand sh, int shi, int mode) {
        BufferedImage from = context.image(src);
        int width = value(sw, swi, w);
        int height = value(sh, shi, h);
        int x1 = width < 0 ? x + 1 : x;
        int y1 = height < 0 ? y + 1 : y;
        Graphics2D g = context.graphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, mode == 1
                ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g.drawImage(from, context.posX, context.posY, context.posX + w, context.posY + h, x1, y1, x1 + width, y1 + height, null);
    }

    /**
     * gsquare src, x, y, tx, ty: the quad with corners (x[i], y[i]), i = 0..3, filled from screen
     * src with the texture's corners (tx[i], ty[i]); a negative src fills it with the colour.
     */
    public static void gsquare(Context context, int src, Operand xs, int xi, Operand ys, int yi,
            Operand txs, int txi, Operand tys, int tyi) {
        int[] x = new int[4];
        int[] y = new int[4];
        for (int i = 0; i < 4; i++) {
            x[i] = xs.toInt(xi + i);
            y[i] = ys.toInt(yi + i);
        }
        Graphics2D g = context.graphics();
        if (src < 0) {
            g.fillPolygon(x, y, 4);
            return;
        }
        double[] u = new double[4];
        double[] v = new double[4];
        for (int i = 0; i < 4; i++) {
            u[i] = txs.toDouble(txi + i);
            v[i] = tys.toDouble(tyi + i);
        }
        BufferedImage texture = context.image(src);
        triangle(g, texture, x, y, u, v, 0, 1, 2);
        triangle(g, texture, x, y, u, v, 0, 2, 3);
    }

    /** Maps the texture triangle a, b, c onto the screen triangle a, b, c. */
    private static void triangle(Graphics2D g, BufferedImage texture, int[] x, int[] y, double[] u, double[] v, int a, int b, int c) {
        double du1 = u[b] - u[a];
        double dv1 = v[b] - v[a];
        double du2 = u[c] - u[a];
        double dv2 = v[c] - v[a];
        double det = du1 * dv2 - du2 * dv1;
        if (det == 0) {
            return;
        }
        double dx1 = x[b] - x[a];
        double dy1 = y[b] - y[a];
        double dx2 = x[c] - x[a];
        double dy2 = y[c] - y[a];
        double m00 = (dx1 * dv2 - dx2 * dv1) / det;
        double m01 = (dx2 * du1 - dx1 * du2) / det;
        double m10 = (dy1 * dv2 - dy2 * dv1) / det;
        double m11 = (dy2 * du1 - dy1 * du2) / det;
        int left = (int) Math.max(0, Math.floor(Math.min(u[a], Math.min(u[b], u[c]))));
        int top = (int) Math.max(0, Math.floor(Math.min(v[a], Math.min(v[b], v[c]))));
        int right = (int) Math.min(texture.getWidth(), Math.ceil(Math.max(u[a], Math.max(u[b], u[c]))) + 1);
        int bottom = (int) Math.min(texture.getHeight(), Math.ceil(Math.max(v[a], Math.max(v[b], v[c]))) + 1);
        if (right <= left || bottom <= top) {
            return;
        }
        AffineTransform transform = new AffineTransform(m00, m10, m01, m11,
                x[a] - m00 * u[a] - m01 * v[a], y[a] - m10 * u[a] - m11 * v[a]);
        transform.translate(left, top);
        Shape clip = g.getClip();
        Polygon area = new Polygon(new int[] {x[a], x[b], x[c]}, new int[] {y[a], y[b], y[c]}, 3);
        g.clip(area);
        g.drawImage(texture.getSubimage(left, top, right - left, bottom - top), transform, null);
        g.setClip(clip);
    }

    /** getkey v, key: v is 1 while the key (1 the left mouse button) is down, else 0. */
    public static void getkey(Context context, Variable v, int index, int key) {
        v.assign(index, hsplet.variable.Scalar.fromValue(context.keys[key] ? 1 : 0), 0);
    }
}
