/*
 * Shows a short text in a digital-style font over a dark rounded 111 by 54 pixel panel; setTime
 * turns a seconds count into that text, and the font loaded here is also used by RuntimeGauge.
 */
package sollalor.diagram;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.FileInputStream;

import javax.swing.JComponent;

public final class LcdDisplay extends JComponent {
    private String text = "";
    private Color textColor = Color.GREEN;
    public static Font lcdFont;

    static {
        // The font file is read relative to the working directory; on any failure the stack trace
        // is printed and lcdFont stays null.
        try (FileInputStream in = new FileInputStream("lcd.ttf")) {
            lcdFont = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(Font.PLAIN,30);
        }
        catch (Exception err) {err.printStackTrace();}
    }

    public LcdDisplay() {
        setPreferredSize(new Dimension(111,54));
    }

    public final void setTime(int seconds) {
        if(seconds == 65535) {
            setText("--:--");
            return;
        }
        // Minutes are not padded but seconds are, so 125 becomes "2:05" and 600 becomes "10:00".
        setText(seconds / 60 + ":" +
        (seconds % 60 > 9 ? "" + seconds % 60 : "0" + seconds % 60));
    }

    public final void setText(String text) {
        // Neither setter repaints; new values show on the next paint.
        this.text = text;
        setPreferredSize(new Dimension(111,54));
    }

    public final void setTextColor(Color col) {
        textColor = col;
    }

    public final void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // set gradient painter
        g2.setPaint(new GradientPaint(0, 0, Color.BLACK, 0, 30, new Color(75,75,75), false));
        g2.fillRoundRect(0,0,111,54,10,10);
        g2.setFont(lcdFont);
        g2.setColor(textColor);
        int strlen = g2.getFontMetrics().stringWidth(text);
        // Centres the text horizontally by its measured width, baseline 40 px from the top.
        g2.drawString(text, (111 - strlen) /2, 40);
        super.paint(g);
    }



}
