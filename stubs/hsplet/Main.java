/*
 * The start, standing in for the HSPlet runtime's launcher (written for this project): it opens a
 * window that shows screen 0 and feeds it the mouse, builds the compiled class (shogi, or the one
 * named as the first argument) with a Context, and runs it from label 0. Closing the window ends
 * the program.
 */
package hsplet;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        String name = args.length > 0 ? args[0] : "shogi";
        Context context = new Context();
        JFrame frame = new JFrame(name);
        JPanel panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                BufferedImage shown = context.shown;
                if (shown != null) {
                    g.drawImage(shown, 0, 0, null);
                }
            }
        };
        panel.setPreferredSize(new Dimension(640, 480));
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                context.mouseX = e.getX();
                context.mouseY = e.getY();
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                mouseMoved(e);
            }

            @Override
            public void mousePressed(MouseEvent e) {
                mouseMoved(e);
                context.keys[SwingUtilities.isRightMouseButton(e) ? 2 : 1] = true;
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                mouseMoved(e);
                context.keys[SwingUtilities.isRightMouseButton(e) ? 2 : 1] = false;
            }
        };
        panel.addMouseListener(mouse);
        panel.addMouseMotionListener(mouse);
        context.onRedraw = () -> SwingUtilities.invokeLater(() -> {
            BufferedImage shown = context.shown;
            Dimension size = new Dimension(shown.getWidth(), shown.getHeight());
            if (!size.equals(panel.getPreferredSize())) {
                panel.setPreferredSize(size);
                frame.pack();
            }
            panel.repaint();
        });
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                context.close();
            }
        });
        frame.add(panel);
        frame.setResizable(false);
        frame.pack();
        frame.setVisible(true);
        RunnableCode code = (RunnableCode) Class.forName(name).getConstructor(Context.class).newInstance(context);
        context.code = code;
        try {
            code.run(0);
        } catch (Context.Exit e) {
            // the window was closed
        }
        System.exit(0);
    }
}
