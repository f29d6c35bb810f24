/*
 * Paints a label's text over a rounded, vertically shaded background whose colour follows a
 * numeric level, with a white gloss on top. StatusLight writes level and active directly before
 * each repaint.
 */
package sollalor.diagram;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

final class ColoredLabel extends JLabel {
    /**
     * Colour selector read by paint: 1 yellow, 2 red, 3 BarGauge.normalColor, any other value
     * green.
     */
    int level;
    /**
     * When false, paint skips every background shape and only the label text is drawn.
     */
    boolean active = true;

    //------------------------------------------------------------------------
    //
    // A colored label with a rounded gradient background
    //
    //------------------------------------------------------------------------

    public final void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color col = Color.GREEN;
        if(active) {
            switch(level) {
                case 1:
                    col = Color.YELLOW;
                    break;
                case 2:
                    col = Color.RED;
                    break;
                case 3:
                    col = BarGauge.normalColor;
                    break;
                default :
                    col = Color.GREEN;
            }
        }
        else
            g2.setColor(new Color(0,0,0,0));
        // The shapes assume a width of about 74 px, which StatusLight fixes at 75.
        if(active) {
            g.setColor(col.darker());
            g2.drawRoundRect(0,0,73,getHeight()-1,20,20);

            // Layers go outline, body, gloss; the body shades from the darker colour at the top to
            // the full colour at the bottom, and the gloss fades from white to transparent over
            // the top 20 px.
            g2.setPaint(new GradientPaint(0, 0, col.darker(), 0, getHeight(), col));
            g2.fillRoundRect(1,1,72,getHeight()-2,20,20);

            g2.setPaint(new GradientPaint(0, 0, Color.WHITE, 0, 20, new Color(255,255,255,0)));
            g2.fillRoundRect(3,3,68,getHeight()-2,20,20);
        }
        super.paint(g);
    }

    public ColoredLabel() {}
}
