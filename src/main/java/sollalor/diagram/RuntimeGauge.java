/*
 * Draws a runtime readout: a time as hours and minutes above a 30-tick bar with a percentage
 * beside it, on the same dark panel and font as LcdDisplay. update stores the formatted text and
 * colours, and paint draws them.
 */
package sollalor.diagram;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public final class RuntimeGauge extends JComponent {
    private int percent = 100;
    /**
     * Derived at class load from LcdDisplay.lcdFont, so it relies on LcdDisplay's static block
     * having loaded that font.
     */
    private static Font percentFont = LcdDisplay.lcdFont.deriveFont(Font.PLAIN,16);
    private String timeText = "--:--";
    private Color timeColor = Color.GREEN;
    private Color barColor = Color.GREEN;

    RuntimeGauge() {
        percent = 100;
        setPreferredSize(new Dimension(111,54));
    }

    public final void update(int time, int percent) {

        // translate the time to a formatted string
        int minutes;
        if(time == 65534) timeText = ">1092";
        minutes = time / 60;
        // Colour thresholds use whole minutes: 3 or more green, 1 or 2 yellow, otherwise red.
        if(minutes >= 3) timeColor = Color.green;
        else if(minutes > 0) timeColor = Color.yellow;
        else timeColor = Color.red;
        // time is taken as seconds and shown as hours:minutes, each padded to two digits; 3725
        // gives minutes 62 and the text "01:02".
        if(time != 65534) timeText = (minutes / 60 < 10 ? "0" : "") +
                   minutes / 60 + ":" +
                   (minutes % 60 < 10 ? "0" : "") +
                   minutes % 60;

        if(percent > 10) barColor = Color.GREEN;
        else barColor = Color.RED;
        this.percent = percent;
    }


    //--------------------------------------------------------------------------------
    //
    // Paint the gauge with the current value
    //
    //--------------------------------------------------------------------------------
    public final void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // set gradient painter
        g2.setPaint(new GradientPaint(0, 0, Color.BLACK, 0, 30, new Color(75,75,75), false));
        g2.fillRoundRect(0,0,111,54,10,10);

        g2.setColor(barColor.darker());
        for(int i = percent/3; i < 30; i++)
            g2.drawLine(5 + i*2,30,5 + i*2,50);
        g2.setColor(barColor);
        for(int i = 0; i < percent/3 ; i++)
            g2.drawLine(5 + i*2,30,5 + i*2,50);

        g2.setFont(percentFont);
        g2.drawString(percent+"%", 111 - 39, 45);
        g2.setFont(LcdDisplay.lcdFont);
        g2.setColor(timeColor);
        int strlen = g2.getFontMetrics().stringWidth(timeText);
        g2.drawString(timeText, (111 - strlen) /2, 25);
        super.paint(g);
    }



}
