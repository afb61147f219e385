/*
 * Gives a Swing panel an offscreen RGB image of its preferred size, filled with the background
 * colour and copied to the screen on every paint. The first paint calls drawText once, so
 * subclasses draw into bufferGraphics, also reachable as graphics.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import javax.swing.JPanel;

/** A panel of a fixed preferred size that shows an offscreen image; subclasses draw into the image. */
public class BasePanel extends JPanel {
    private final BufferedImage buffer;
    protected Graphics bufferGraphics;
    protected Graphics graphics;
    private boolean drawn = false;

    public BasePanel(int width, int height) {
        setPreferredSize(new Dimension(width, height));
        buffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        bufferGraphics = buffer.createGraphics();
        graphics = bufferGraphics;
        graphics.setColor(getBackground());
        graphics.fillRect(0, 0, width, height);
    }

    /** Draws the text of a label into the image; by default the whole content. */
    public void drawText() {
        drawAll();
    }

    /** Draws the whole content into the image. */
    public void drawAll() {
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The drawn flag makes this first-paint drawing happen only once; later paints just copy
        // the image.
        if (!drawn) {
            drawn = true;
            drawText();
        }
        g.drawImage(buffer, 0, 0, this);
    }
}
