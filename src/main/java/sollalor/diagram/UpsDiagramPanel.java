/*
 * Paints an animated UPS power-flow diagram: rounded boxes carrying plug, bypass, AC, DC, battery
 * and output icons, joined by coloured bars along which arrow images slide. The setters and
 * refreshStatus only store flags. paint reads those flags on each call together with the static
 * frameCounter. The RepaintTimer thread started by the constructor advances that counter and
 * requests a repaint about every 20 ms, so a flag change shows on the next tick without an
 * explicit repaint. Modes 0 and 1 are two different layouts, and any other mode paints only the
 * cleared background. Each arrow position is frameCounter modulo a cycle length, so every arrow
 * keeps crossing its segment.
 */
package sollalor.diagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import sollalor.UpsStatus;

public final class UpsDiagramPanel extends JPanel implements MouseMotionListener
{
    /**
     * The darker and brighter variants fill the offset shadow boxes and the connecting bars; the
     * plain colours fill the foreground boxes drawn over them.
     */
    private static Color greenColor = new Color(0,255,0);
    private static Color grayColor = new Color(192,192,192);
    private static Color yellowColor = new Color(255,255,0);
    private static Color redColor = new Color(255,0,0);
    private static Color darkGreenColor = new Color(0,205,0);
    private static Color brightGrayColor = Color.GRAY.brighter();
    private static Color brightYellowColor = new Color(255,255,0);
    private static Color darkRedColor = new Color(205,0,0);
    private Image arrowUpImage;
    private Image arrowDownImage;
    private Image arrowLeftImage;
    private Image arrowRightImage;
    private Image plugImage;
    private Image batteryImage;
    private Image outputImage;
    private Image bypassImage;
    private Image acImage;
    private Image dcImage;
    /**
     * Static, so one counter is shared by every panel and advanced by every running RepaintTimer;
     * paint uses it only through remainders.
     */
    static int frameCounter = 0;
    /**
     * Selects the layout in paint: 0 and 1 are drawn, and other values leave the panel blank.
     */
    private int mode;
    private boolean bypassActive;
    private boolean onBattery;
    private boolean upsOff;
    private boolean warningActive;
    private boolean faultActive;
    private boolean overloadActive;
    private boolean shutdownActive;
    /**
     * Set by refreshStatus only when a status code, a phase code and a flag bit all match at once.
     */
    private boolean lineLost;

    private Thread animationThread;


    UpsDiagramPanel()
    {
        try
        {
            // Every image is resolved relative to the class named sollalor.ad, so that class must be
            // on the classpath or construction fails with NoClassDefFoundError.
            arrowUpImage = new ImageIcon(Class.forName("sollalor.ad").getResource("images/arrow_up_blue.png")).getImage();
            arrowDownImage = new ImageIcon(Class.forName("sollalor.ad").getResource("images/arrow_downI_blue.png")).getImage();
            arrowLeftImage = new ImageIcon(Class.forName("sollalor.ad").getResource("images/arrow_leftI_blue.png")).getImage();
            arrowRightImage = new ImageIcon(Class.forName("sollalor.ad").getResource("images/arrow_right_blue.png")).getImage();
            plugImage = new ImageIcon(Class.forName("sollalor.ad").getResource("images/plug.png")).getImage();
            batteryImage = new ImageIcon(Class.forName("sollalor.ad").getResource("images/battery.png")).getImage();
            outputImage = new ImageIcon(Class.forName("sollalor.ad").getResource("images/output.png")).getImage();
            bypassImage = new ImageIcon(Class.forName("sollalor.ad").getResource("images/bypass.png")).getImage();
            acImage = new ImageIcon(Class.forName("sollalor.ad").getResource("images/ac.png")).getImage();
            dcImage = new ImageIcon(Class.forName("sollalor.ad").getResource("images/dc.png")).getImage();
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
        GrayFilter.createDisabledImage(bypassImage);
        GrayFilter.createDisabledImage(plugImage);
        GrayFilter.createDisabledImage(outputImage);
        GrayFilter.createDisabledImage(acImage);
        GrayFilter.createDisabledImage(dcImage);

        mode = 0;
        bypassActive = false;
        onBattery = false;
        upsOff = false;
        warningActive = false;
        faultActive = false;
        overloadActive = false;
        shutdownActive = false;
        lineLost = false;

        animationThread = new Thread(new RepaintTimer(this));

        addMouseMotionListener(this);

        // The timer loop never ends and nothing here interrupts it. It is started last so that the
        // images and flags are set before the first repaint request.
        animationThread.start();
    }


    public final void setUpsOff(boolean flag)
    {
        upsOff = flag;
    }


    public final void setBypassActive(boolean flag)
    {
        bypassActive = flag;
    }


    public final void setOnBattery(boolean flag)
    {
        onBattery = flag;
    }
    
    
    public final void setMode(int m)
    {
        mode = m;
    }


    // Reads the alarm bits from the shared UPS status word
    public final void refreshStatus()
    {
        // Bit 0x2 sets warningActive, 0x100 faultActive, 0x200 overloadActive and 0x1
        // shutdownActive; paint turns boxes yellow or red from these.
        warningActive = (UpsStatus.summary.statusFlags & 0x2) != 0;
        faultActive = (UpsStatus.summary.statusFlags & 0x100) != 0;
        overloadActive = (UpsStatus.summary.statusFlags & 0x200) != 0;
        shutdownActive = (UpsStatus.summary.statusFlags & 0x1) != 0;
        // All three conditions must hold: status 21, phase code 52 at index 1, and bit 0x1000 set.
        // Here > 0 acts like != 0 because the mask isolates a single positive bit.
        lineLost = UpsStatus.status == 21 && 
            UpsStatus.upsInfo.phaseCode[1] == 52 && (UpsStatus.summary.statusFlags & 0x1000) > 0;
    }


    public final void mouseDragged(MouseEvent e)
    {
    }


    public final void mouseMoved(MouseEvent e)
    {
    }


    /**
     * Overrides paint without calling the superclass, so it clears the 557x427 area with the
     * background colour itself. The RepaintTimer's clip, starting at y 80, ends at that same
     * bottom edge.
     */
    public final void paint(Graphics g)
    {
        Graphics2D g2d = (Graphics2D)g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setColor(getBackground());
        g2d.fillRect(0,0,557,427);       
        g2d.setStroke(new BasicStroke(1.8F));
        switch (mode)
        {
            // Each shadow box sits 5 px right of and below a foreground box drawn later (5,95
            // under 0,90), which gives a drop shadow.
            case 0:
                g2d.setColor(brightGrayColor);
                g2d.fillRoundRect(5,95,80,50,10,10);
                g2d.fillRoundRect(5,195,80,50,10,10);
                g2d.fillRoundRect(155,195,80,50,10,10);
                g2d.fillRoundRect(240,295,80,50,10,10);
                g2d.fillRoundRect(320,195,80,50,10,10);
                g2d.fillRoundRect(470,195,80,50,10,10);

                // The combined condition "lineLost while not on battery, off or overloaded" recurs
                // throughout and is treated like an active bypass; && binds tighter than ||, so it
                // reads bypassActive || (lineLost && ...).
                if (bypassActive || lineLost && !onBattery && !upsOff && !overloadActive)
                {
                    g2d.setColor(brightGrayColor);
                    g2d.fillRect(394,210,48,20);
                }
                // The bypass bar keeps the grey set above unless line loss or a bypass applies.
                // Line-loss green takes precedence over yellow, and a bypass while the UPS is off
                // stays grey.
                if (lineLost && !onBattery && !upsOff && !overloadActive)
                {
                    g2d.setColor(darkGreenColor);
                }
                else if (!upsOff && bypassActive)
                {
                    g2d.setColor(brightYellowColor);
                }
                g2d.fillRect(85,110,342,20);
                g2d.fillArc(402,110,40,40,0,90);
                g2d.fillArc(422,190,40,40,180,90);
                g2d.fillRect(422,130,20,80);
                // On battery, the input segment and the right half of the rectifier link turn
                // grey, and a green elbow at x 265 leads down toward the battery.
                if (onBattery)
                {
                    g2d.setColor(darkRedColor);
                    g2d.setColor(brightGrayColor);
                    g2d.fillRect(85,210,70,20);
                    g2d.fillRect(235,210,80,20);
                    g2d.setColor(darkGreenColor);
                    g2d.fillArc(265,210,40,40,90,90);
                    g2d.fillRect(285,210,30,20);
                    // The arrow shows for half of each 80-frame cycle: at frameCounter 25 the
                    // phase is 45, so it is drawn at x 266 + 5 = 271.
                    if ((frameCounter + 20) % 80 > 40)
                    {
                        g2d.drawImage(arrowRightImage,266 + (frameCounter + 20) % 40,215,this);
                    }
                }
                else
                {
                    g2d.setColor(darkGreenColor);
                    g2d.fillRect(85,210,70,20);
                }
                g2d.setColor(darkGreenColor);
                if (warningActive)
                {
                    g2d.setColor(brightYellowColor);
                }
                if (faultActive)
                {
                    g2d.setColor(darkRedColor);
                }
                // Exactly one output segment is filled: 400 to 470 for normal output, or 442 to
                // 512 past the point where the bypass bar comes down at x 422.
                if (!bypassActive && (!lineLost || onBattery || upsOff || overloadActive))
                {
                    if (upsOff)
                    {
                        g2d.setColor(brightGrayColor);
                    }
                    else
                    {
                        g2d.setColor(darkGreenColor);
                    }
                    g2d.fillRect(400,210,70,20);
                }
                else
                {
                    g2d.setColor(brightGrayColor);
                    if (lineLost && !onBattery && !upsOff && !overloadActive)
                    {
                        g2d.setColor(darkGreenColor);
                    }
                    else if (!upsOff && bypassActive)
                    {
                        g2d.setColor(brightYellowColor);
                    }
                    g2d.fillRect(442,210,70,20);
                }
                if (shutdownActive)
                {
                    g2d.setColor(darkRedColor);
                }
                // The battery link spans y 230 to 295; the arrow climbs from y 310 toward 231 as
                // frameCounter % 80 runs from 0 to 79.
                if (onBattery)
                {
                    g2d.setColor(darkGreenColor);
                    g2d.fillRect(265,230,20,65);
                    g2d.drawImage(arrowUpImage,267,310 - frameCounter % 80,this);
                }
                else
                {
                    // Green is filled first and then partly painted over in grey, so the order
                    // matters: a bypass greys x 265 to 315, and being off greys 265 to 345.
                    g2d.setColor(darkGreenColor);
                    g2d.fillRect(235,210,80,20);
                    if (bypassActive || lineLost && !onBattery && !upsOff && !overloadActive)
                    {
                        g2d.setPaint(brightGrayColor);
                        g2d.fillRect(265,210,50,20);
                    }
                    if (upsOff)
                    {
                        g2d.setPaint(brightGrayColor);
                        g2d.fillRect(265,210,80,20);
                    }
                    g2d.setColor(darkGreenColor);
                    g2d.fillArc(245,210,40,40,0,90);
                    g2d.fillRect(265,230,20,65);
                    // In bypass or off states, the arrow is drawn only while the phase is under
                    // 50, so it moves from x 200 to 249 and stays short of the greyed part at 265.
                    // Otherwise it crosses from 200 to 319.
                    if (bypassActive || upsOff || lineLost && !onBattery && !upsOff && !overloadActive)
                    {
                        if ((50 + frameCounter) % 120 < 50)
                        {
                            g2d.drawImage(arrowRightImage,200 + (50 + frameCounter) % 120,212,this);
                        }
                    }
                    else
                    {
                        g2d.drawImage(arrowRightImage,200 + (50 + frameCounter) % 120,212,this);
                    }
                    // Shown for 90 of every 120 frames, moving down from y 212 to 301.
                    if ((100 + frameCounter) % 120 < 90)
                    {
                        g2d.drawImage(arrowDownImage,267,212 + (100 + frameCounter) % 120,this);
                    }
                }
                // The three arrows are 120 px apart and share a 120-frame cycle, so together they
                // cover x 45 to 404 along the top bar without a gap.
                if (!upsOff && (bypassActive || lineLost && !onBattery && !upsOff && !overloadActive))
                {
                    g2d.drawImage(arrowRightImage,45 + frameCounter % 120,112,this);
                    g2d.drawImage(arrowRightImage,165 + frameCounter % 120,112,this);
                    g2d.drawImage(arrowRightImage,285 + frameCounter % 120,112,this);
                    if ((frameCounter + 100) % 120 < 85)
                    {
                        g2d.drawImage(arrowDownImage,423,112 + (100 + frameCounter) % 120,this);
                    }
                }
                if (!onBattery)
                {
                    g2d.drawImage(arrowRightImage,45 + frameCounter % 120,212,this);
                }
                if (!upsOff && (bypassActive || lineLost && !onBattery && !upsOff && !overloadActive))
                {
                    if (frameCounter % 120 < 60)
                    {
                        g2d.drawImage(arrowRightImage,430 + frameCounter % 120,212,this);
                    }
                }
                // Uses a 110-frame cycle, so this arrow spans x 380 to 489 and drifts out of step
                // with the 120-frame arrows.
                if (!upsOff && !bypassActive && (!lineLost || onBattery || upsOff || overloadActive))
                {
                    g2d.drawImage(arrowRightImage,380 + frameCounter % 110,212,this);
                }
                // Later checks override earlier ones, so for this box overload red takes
                // precedence over line-loss green and bypass yellow.
                g2d.setColor(grayColor);
                if (lineLost && !onBattery && !upsOff && !overloadActive)
                {
                    g2d.setColor(greenColor);
                }
                else if (bypassActive)
                {
                    g2d.setColor(yellowColor);
                }
                if (overloadActive)
                {
                    g2d.setColor(redColor);
                }
                g2d.fillRoundRect(0,90,80,50,10,10);
                // The input box below turns red on battery, while the AC box beside it turns grey.
                g2d.setColor(greenColor);
                if (onBattery)
                {
                    g2d.setColor(redColor);
                }
                g2d.fillRoundRect(0,190,80,50,10,10);
                g2d.setColor(greenColor);
                if (onBattery)
                {
                    g2d.setColor(grayColor);
                }
                g2d.fillRoundRect(150,190,80,50,10,10);
                g2d.setColor(greenColor);
                
                if (warningActive)
                {
                    g2d.setColor(yellowColor);
                }
                if (faultActive)
                {
                    g2d.setColor(redColor);
                }
                g2d.fillRoundRect(235,290,80,50,10,10);
                g2d.setColor(greenColor);
                // The box at 315,190 goes grey whenever output bypasses it or the UPS is off.
                if (bypassActive || upsOff || lineLost && !onBattery && !upsOff && !overloadActive)
                {
                    g2d.setColor(grayColor);
                }
                g2d.fillRoundRect(315,190,80,50,10,10);
                g2d.setColor(greenColor);
                if (upsOff)
                {
                    g2d.setColor(grayColor);
                }
                else if (bypassActive)
                {
                    g2d.setColor(yellowColor);
                }
                // Checked last, so shutdown red overrides both the off grey and the bypass yellow
                // on the output box.
                if (shutdownActive)
                {
                    g2d.setColor(redColor);
                }
                g2d.fillRoundRect(465,190,80,50,10,10);
                g2d.drawImage(bypassImage,25,100,this);
                g2d.drawImage(acImage,155,190,this);
                g2d.drawImage(dcImage,190,210,this);
                g2d.drawImage(plugImage,25,200,this);
                g2d.drawImage(batteryImage,260,300,this);
                g2d.drawImage(outputImage,491,200,this);
                g2d.drawImage(dcImage,320,210,this);
                g2d.drawImage(acImage,355,190,this);
                // The battery-path branch below leaves its translate and rotate in place; later
                // drawing on g2d in this call uses the shifted transform.
                if (onBattery)
                {
                    g2d.translate(283,230);
                    // The angle runs from pi/2 at frameCounter % 20 = 0 to 39/40 of pi at 19,
                    // turning the arrow around the corner at (283, 230). The arrow is drawn only
                    // in the first 20 of every 80 frames.
                    g2d.rotate(1.5707963267948966 * (20 + frameCounter % 20) / 20D);
                    if (frameCounter % 80 < 20)
                    {
                        g2d.drawImage(arrowLeftImage,0,0,this);
                    }
                    // Undoing the rotation and then the translation, in reverse order, returns g2d
                    // to the transform it had before this branch.
                    g2d.rotate(-1.5707963267948966 * (20 + frameCounter % 20) / 20D);
                    g2d.translate(-283,-230);
                }
                else
                {
                    g2d.translate(267,228);
                    // Here the angle sweeps from pi to just under 3pi/2 around (267, 228), and the
                    // arrow is drawn in the first 20 of every 120 frames.
                    g2d.rotate(1.5707963267948966 * (40 + frameCounter % 20) / 20D);
                    if (frameCounter % 120 < 20)
                    {
                        g2d.drawImage(arrowLeftImage,0,0,this);
                    }
                    g2d.rotate(-1.5707963267948966 * (40 + frameCounter % 20) / 20D);
                    g2d.translate(-267,-228);
                }
                if (!upsOff && (bypassActive || lineLost && !onBattery && !upsOff && !overloadActive))
                {
                    g2d.translate(422,130);
                    g2d.rotate(1.5707963267948966 * (40 + frameCounter % 20) / 20D);
                    if (frameCounter % 120 < 20)
                    {
                        g2d.drawImage(arrowLeftImage,0,0,this);
                    }
                    g2d.rotate(-1.5707963267948966 * (40 + frameCounter % 20) / 20D);
                    g2d.translate(-422,-130);
                    g2d.translate(440,210);
                    g2d.rotate(-1.5707963267948966 * (40 + frameCounter % 20) / 20D);
                    if (frameCounter % 120 > 100)
                    {
                        g2d.drawImage(arrowUpImage,0,0,this);
                    }
                }
                break;
            // The second layout puts the output box top right at 465,90. The top bar runs straight
            // to it from the left box, while a right-hand path from the box at 315,190 climbs up
            // to the same output box.
            case 1:
                g2d.setColor(brightGrayColor);
                g2d.fillRoundRect(5,95,80,50,10,10);
                g2d.fillRoundRect(155,195,80,50,10,10);
                g2d.fillRoundRect(320,195,80,50,10,10);
                g2d.fillRoundRect(240,295,80,50,10,10);
                g2d.fillRoundRect(470,95,80,50,10,10);
                // On battery, the top bar, the left column and the left battery link turn grey,
                // while the right-hand path and the stub at x 320 to 350 turn green. Otherwise the
                // colours are reversed, with the top bar green unless the UPS is off.
                if (onBattery)
                {
                    g2d.setColor(darkRedColor);
                    g2d.setColor(brightGrayColor);
                    g2d.fillRect(85,110,380,20);
                    g2d.fillRect(35,145,20,70);
                    g2d.fillArc(35,190,40,40,180,90);
                    g2d.fillRect(55,210,95,20);
                    g2d.fillRect(185,245,20,60);
                    g2d.fillArc(185,285,40,40,180,90);
                    g2d.fillRect(205,305,30,20);
                    g2d.setColor(darkGreenColor);
                    g2d.fillRect(400,210,95,20);
                    g2d.fillArc(475,190,40,40,270,90);
                    g2d.fillRect(495,140,20,70);
                    g2d.fillRect(320,305,30,20);
                }
                else
                {
                    g2d.setColor(darkGreenColor);
                    g2d.fillRect(35,145,20,70);
                    g2d.fillArc(35,190,40,40,180,90);
                    g2d.fillRect(55,210,95,20);
                    g2d.setColor(brightGrayColor);
                    g2d.fillRect(400,210,95,20);
                    g2d.fillArc(475,190,40,40,270,90);
                    g2d.fillRect(495,140,20,70);
                    
                    if(!upsOff)
                        g2d.setColor(darkGreenColor);
                    
                    g2d.fillRect(85,110,380,20);
                }
                // The warning, fault, UPS-off and shutdown colors chosen here are replaced in both
                // branches below before anything is filled.
                if (warningActive)
                {
                    g2d.setColor(brightYellowColor);
                }
                if (faultActive)
                {
                    g2d.setColor(darkRedColor);
                }
                if (upsOff)
                {
                    g2d.setColor(brightGrayColor);
                }
                else
                {
                    g2d.setColor(darkGreenColor);
                }
                if (shutdownActive)
                {
                    g2d.setColor(darkRedColor);
                }
                // The battery link is drawn at x 350 when on battery and at x 185 otherwise, with
                // the unused side greyed.
                if (onBattery)
                {
                    g2d.setColor(darkGreenColor);
                    g2d.fillArc(330,285,40,40,270,90);
                    g2d.fillRect(350,245,20,60);
                }
                else
                {
                    g2d.setColor(darkGreenColor);
                    g2d.fillArc(185,285,40,40,180,90);
                    g2d.fillRect(205,305,30,20);
                    g2d.fillRect(185,245,20,60);
                    g2d.setColor(brightGrayColor);
                    g2d.fillRect(320,305,30,20);
                    g2d.fillArc(330,285,40,40,270,90);
                    g2d.fillRect(350,245,20,60);
                }
                if (!onBattery && !upsOff)
                {
                    // Four arrows 120 px apart; the last is drawn only for phases under 90, so it
                    // stops at x 491.
                    g2d.drawImage(arrowRightImage,42 + frameCounter % 120,112,this);
                    g2d.drawImage(arrowRightImage,162 + frameCounter % 120,112,this);
                    g2d.drawImage(arrowRightImage,282 + frameCounter % 120,112,this);
                    if (frameCounter % 120 < 90)
                    {
                        g2d.drawImage(arrowRightImage,402 + frameCounter % 120,112,this);
                    }
                }
                if (onBattery)
                {
                    // On battery, the arrows follow the right-hand route: right along y 212 from x
                    // 380, up x 497 from y 202, up the battery link from y 295, and right along y
                    // 307 from x 280. Each shows for 100 or 70 of every 120 frames.
                    if (frameCounter % 120 < 100)
                    {
                        g2d.drawImage(arrowRightImage,380 + frameCounter % 120,212,this);
                    }
                    if (frameCounter % 120 < 100)
                    {
                        g2d.drawImage(arrowUpImage,497,202 - frameCounter % 120,this);
                    }
                    if (frameCounter % 120 < 70)
                    {
                        g2d.drawImage(arrowUpImage,352,295 - frameCounter % 120,this);
                    }
                    if (frameCounter % 120 < 70)
                    {
                        g2d.drawImage(arrowRightImage,280 + frameCounter % 120,307,this);
                    }
                }
                else
                {
                    // Otherwise the arrows run down from y 225 at x 185, right from x 190 toward
                    // the battery, right from x 55 to the AC box, and down the left column from y
                    // 112.
                    if (frameCounter % 120 < 70)
                    {
                        g2d.drawImage(arrowDownImage,185,225 + frameCounter % 120,this);
                    }
                    if (frameCounter % 120 < 70)
                    {
                        g2d.drawImage(arrowRightImage,190 + frameCounter % 120,307,this);
                    }
                    if (frameCounter % 120 < 100)
                    {
                        g2d.drawImage(arrowRightImage,55 + frameCounter % 120,212,this);
                    }
                    if (frameCounter % 120 < 100)
                    {
                        g2d.drawImage(arrowDownImage,37,112 + frameCounter % 120,this);
                    }
                }
                // The top-left box is green normally and red on battery. The colour carries over
                // to the next box, which becomes grey on battery.
                g2d.setColor(greenColor);
                if (onBattery)
                {
                    g2d.setColor(redColor);
                }
                g2d.fillRoundRect(0,90,80,50,10,10);
                if (onBattery)
                {
                    g2d.setColor(grayColor);
                }
                g2d.fillRoundRect(150,190,80,50,10,10);
                g2d.setColor(greenColor);
                if (warningActive)
                {
                    g2d.setColor(yellowColor);
                }
                if (faultActive)
                {
                    g2d.setColor(redColor);
                }
                g2d.fillRoundRect(235,290,80,50,10,10);
                g2d.setColor(greenColor);
                // The box at 315,190 is lit green only on battery, matching the right-hand path
                // that is green in that state.
                if (!onBattery)
                {
                    g2d.setColor(grayColor);
                }
                g2d.fillRoundRect(315,190,80,50,10,10);
                g2d.setColor(greenColor);
                // Output box: grey when off and red on shutdown; shutdown is checked last and
                // takes precedence.
                if (upsOff)
                {
                    g2d.setColor(grayColor);
                }
                if (shutdownActive)
                {
                    g2d.setColor(redColor);
                }
                g2d.fillRoundRect(465,90,80,50,10,10);
                g2d.drawImage(acImage,155,190,this);
                g2d.drawImage(dcImage,190,210,this);
                g2d.drawImage(plugImage,25,100,this);
                g2d.drawImage(batteryImage,260,300,this);
                g2d.drawImage(outputImage,491,100,this);
                g2d.drawImage(dcImage,320,210,this);
                g2d.drawImage(acImage,355,190,this);

                break;
        }
    }

}
