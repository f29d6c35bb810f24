/*
 * Builds a one-row status strip with three text labels, a horizontal progress bar, a stretching
 * blank spacer and a footer label, set apart by vertical dividers inside a GridBagLayout panel
 * that fills this panel. The constructor derives baseSize and scale from the screen size before it
 * builds any constraints, because computeInsets reads both fields to turn insets given in
 * thousandths of baseSize into pixels. Callers then set the label texts through the three setters
 * and drive the bar returned by getProgressBar.
 */
package sollalor.diagram;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;

public final class ProgressPanel extends JPanel
{
    private JProgressBar progressBar;
    private JPanel gridPanel;
    private JLabel nameLabel;
    private JSeparator firstSeparator;
    private JLabel statusLabel;
    private JSeparator secondSeparator;
    private JLabel messageLabel;
    private JSeparator thirdSeparator;
    private JPanel spacerPanel;
    private JSeparator fourthSeparator;
    private JLabel footerLabel;
    private int baseSize;
    private double scale;

    public ProgressPanel()
    {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Width of the largest 4:3 area that fits the screen, in integer arithmetic: 1920x1080
        // gives min(1440, 1920) = 1440, and 1280x1024 gives min(4096 / 3 = 1365, 1280) = 1280.
        baseSize = Math.min(4 * screen.height / 3, screen.width);
        scale = 1.0D;
        // Only an exact 1280x1024 screen gets a scale other than 1; every other size keeps 1.0.
        if (screen.height == 1024 && screen.width == 1280)
        {
            scale = 1.0666666666666667D;
        }
        int computedWidth = (int)(baseSize * Math.sqrt(0.23630401234567902D) / scale);
        int computedHeight = (int)(baseSize * Math.sqrt(0.0031836238908179017D) * scale);
        new Dimension(computedWidth, computedHeight);

        gridPanel = new JPanel();
        nameLabel = new JLabel();
        // Orientation 1 is SwingConstants.VERTICAL, so each divider is a vertical line between its
        // neighbours in the row.
        firstSeparator = new JSeparator(1);
        statusLabel = new JLabel();
        secondSeparator = new JSeparator(1);
        messageLabel = new JLabel();
        thirdSeparator = new JSeparator(1);
        // Horizontal bar (orientation 0) with a range of 0 to 100.
        progressBar = new JProgressBar(0, 0, 100);
        spacerPanel = new JPanel();
        fourthSeparator = new JSeparator(1);
        footerLabel = new JLabel();

        gridPanel.setLayout(new GridBagLayout());
        nameLabel.setText("");
        statusLabel.setText("");
        messageLabel.setText("");
        // A zero preferred size means the spacer's width comes only from its weightx share of the
        // spare room.
        spacerPanel.setPreferredSize(new Dimension(0, 0));
        footerLabel.setText("");

        // Every component sits in row 0; only the spacer has weightx 1, so it takes all spare
        // width and pushes the last separator and the footer label to the right.
        gridPanel.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2), 0, 0));
        gridPanel.add(firstSeparator, new GridBagConstraints(1, 0, 1, 1, 0.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2), 0, 0));
        gridPanel.add(statusLabel, new GridBagConstraints(2, 0, 1, 1, 0.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2), 0, 0));
        gridPanel.add(secondSeparator, new GridBagConstraints(3, 0, 1, 1, 0.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2), 0, 0));
        gridPanel.add(messageLabel, new GridBagConstraints(4, 0, 1, 1, 0.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2), 0, 0));
        gridPanel.add(thirdSeparator, new GridBagConstraints(5, 0, 1, 1, 0.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2), 0, 0));
        // Fill 2 (HORIZONTAL) keeps the bar at its own height, while the other cells use fill 1
        // (BOTH); anchor 10 is CENTER.
        gridPanel.add(progressBar, new GridBagConstraints(6, 0, 1, 1, 0.0D, 1.0D, 10, 2, computeInsets(2, 2, 2, 2), 0, 0));
        gridPanel.add(spacerPanel, new GridBagConstraints(7, 0, 1, 1, 1.0D, 1.0D, 10, 1, computeInsets(0, 0, 0, 0), 0, 0));
        gridPanel.add(fourthSeparator, new GridBagConstraints(8, 0, 1, 1, 0.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2), 0, 0));
        gridPanel.add(footerLabel, new GridBagConstraints(9, 0, 1, 1, 0.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2), 0, 0));

        setLayout(new BorderLayout());
        add(gridPanel, "Center");
    }

    public final JProgressBar getProgressBar()
    {
        return progressBar;
    }

    public final void setFooterText(String text)
    {
        footerLabel.setText(text);
    }

    public final void setStatusText(String text)
    {
        statusLabel.setText(text);
    }

    public final void setLabels(String name, String message)
    {
        nameLabel.setText(name);
        messageLabel.setText(message);
    }


    // Insets are given in thousandths of the base size; vertical ones grow with the scale, horizontal ones shrink
    private Insets computeInsets(int top, int left, int bottom, int right)
    {
        // Adding 500 rounds to the nearest pixel, and the division is integer and happens before
        // scaling. With baseSize 1280 and scale 1.0667, a value of 2 gives (2560 + 500) / 1000 =
        // 3. That becomes 3 * 1.0667 = 3.2, truncated to 3, vertically, and 3 / 1.0667 = 2.8,
        // truncated to 2, horizontally.
        int t = (int)(((top * baseSize + 500) / 1000) * scale);
        int b = (int)(((bottom * baseSize + 500) / 1000) * scale);
        int l = (int)(((left * baseSize + 500) / 1000) / scale);
        int ri = (int)(((right * baseSize + 500) / 1000) / scale);
        return new Insets(t, l, b, ri);
    }
}
