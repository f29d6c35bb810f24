/*
 * Builds a status row: an icon label on the left and a ColoredLabel on the right in a
 * GridBagLayout, with spacing scaled from the screen size. Callers drive it through setStatus,
 * which sets text and colour level, and through setEnabled or setLabelActive, which switch the
 * coloured background by writing ColoredLabel's active field.
 */
package sollalor.diagram;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public final class StatusLight extends JPanel {
    private ColoredLabel label;
    private JPanel contentPanel;
    private JLabel iconLabel;

    //---------------------------------------------------------------------------------
    //
    // Query the active state of the label
    //
    //---------------------------------------------------------------------------------
    public final boolean isActive() {
        // Reports ColoredLabel's active flag, which both setLabelActive and setEnabled write.
        return label.active;
    }

    /**
     * Smaller of screen width and four thirds of screen height; together with scale it feeds
     * computeInsets.
     */
    private int baseSize;
    private double scale;

    //---------------------------------------------------------------------------------
    //
    // Constructor
    //
    //---------------------------------------------------------------------------------
    public StatusLight() {
        // handle high-resolution monitors
        Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
        // For 1920 by 1080 this is min(1440, 1920) = 1440; for 1280 by 1024 it is min(1365, 1280)
        // = 1280.
        baseSize = Math.min(scr.height*4/3, scr.width );
        scale = 1;
        if(scr.height == 1024 && scr.width == 1280) // handle HD resolution!!!
            scale = 1.0666666666666667;

        int w = (int)(baseSize * Math.sqrt(0.45492214626736116) / scale);
        int h = (int)(baseSize * Math.sqrt(0.13997471185378088) * scale);
        Dimension sz = new Dimension(w,h);

        contentPanel    =  new JPanel();
        iconLabel       =  new JLabel();
        label           =  new ColoredLabel();

        contentPanel.setLayout(new GridBagLayout());
        iconLabel.setText("");
        // The icon column has zero horizontal weight and the label column weight 1, so extra width
        // goes to the label; computeInsets reads baseSize and scale, which is why they are set
        // before this.
        contentPanel.add(iconLabel,
                         new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
                                                GridBagConstraints.CENTER,
                                                GridBagConstraints.BOTH,
                                                computeInsets(0,2,0,2),
                                                0, 0));
        contentPanel.add(label,
                         new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                                                GridBagConstraints.CENTER,
                                                GridBagConstraints.BOTH,
                                                computeInsets(2,2,2,2),
                                                0, 0));
        // fix the label size
        label.setMinimumSize(new Dimension(75,10));
        label.setMaximumSize(new Dimension(75,10));
        setLayout(new BorderLayout());
        add(contentPanel, BorderLayout.CENTER);
    }


    //---------------------------------------------------------------------------------
    //
    // Show/Hide the label
    //
    //---------------------------------------------------------------------------------
    public final void setLabelActive(boolean a) {
        // The icon is left enabled whatever a is; only the label's background drawing follows a.
        iconLabel.setEnabled(true);
        label.active = a;
    }

    //---------------------------------------------------------------------------------
    //
    // Enable/disable the diagram element and all its sub-elements
    //
    //---------------------------------------------------------------------------------
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        label.active = enabled;
        iconLabel.setEnabled(enabled);
        // Disabling also clears the text, so a disabled light shows neither background nor text.
        if(!enabled) label.setText("");
    }

    //---------------------------------------------------------------------------------
    //
    // Update status readout and light
    //
    //---------------------------------------------------------------------------------
    public final void setStatus(String text, int state) {
        // state becomes ColoredLabel.level, which picks the background colour on the next paint;
        // the font is re-derived at 11 pt on each call.
        label.setFont(label.getFont().deriveFont(Font.PLAIN,11));
        label.setText(text);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.level = state;
    }


    //---------------------------------------------------------------------------------
    //
    // Update icon
    //
    //---------------------------------------------------------------------------------
    final void setIcon(Icon i) {
        iconLabel.setIcon(i);
    }


    //---------------------------------------------------------------------------------
    //
    // compute the spacings around meter element
    //
    //---------------------------------------------------------------------------------
    private Insets computeInsets(int upscale_top, int upscale_left, int upscale_bottom, int upscale_right) {

        // Each side is (factor times baseSize plus 500) divided by 1000 in integers, which rounds
        // to the nearest thousandth of baseSize, then scaled; with baseSize 1440 and factor 2,
        // (2880 + 500) / 1000 = 3. Left and right use a factor of 2 whatever their arguments and
        // divide by scale instead of multiplying.
        int top     = (int) ((upscale_top * baseSize + 500) / 1000 * scale );
        int bottom  = (int) ((upscale_bottom * baseSize + 500) / 1000 * scale );
        int left    = (int) ((2 * baseSize + 500) / 1000 / scale );
        int right   = (int) ((2 * baseSize + 500) / 1000 / scale );

        return new Insets(top, left, bottom, right);
    }

}
