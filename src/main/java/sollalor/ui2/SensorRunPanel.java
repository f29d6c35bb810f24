/*
 * Builds the sensor run page: a logo label above a titled panel with a table filled from
 * RunSensorTableModel and a row of add, edit, delete and run buttons. Add, edit and delete share
 * the row listeners of the list page and call back through getTable and refreshTable; run goes to
 * RunListener, which asks for confirmation and then shows a modal wait dialog. Each refresh
 * installs a new model, so column 0 is capped at 20 pixels again after it. Insets are sized from
 * the screen, so spacing grows with resolution.
 */
package sollalor.ui2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import sollalor.Language;
import sollalor.Upsetup;

/**
 * Works like SensorListPanel, but uses the extended table model and adds a fifth button, Run.
 */
public final class SensorRunPanel extends SensorTablePanel
{
    private JScrollPane tableScroll;
    private JTable table;
    private JButton addButton;
    private JButton editButton;
    private JButton deleteButton;
    private JPanel mainPanel;
    private JLabel iconLabel;
    private JPanel tablePanel;
    private JPanel buttonPanel;
    private JPanel spacer;
    private JButton runButton;
    /**
     * Pixel width of the largest 4:3 area that fits the screen, the unit, in thousandths, for
     * scaledInsets.
     */
    private int baseSize;
    /**
     * Factor applied to insets: vertical ones are multiplied by it, horizontal ones divided.
     */
    private double scale;

    /**
     * Called by the add, edit and remove listeners after they change sensorEntries.
     */
    void refreshTable()
    {
        this.table.setModel(new RunSensorTableModel());
        this.table.getColumnModel().getColumn(0).setMaxWidth(20);
    }

    // Numeric keys are looked up as messages, anything else is used as it is.
    private static String text(String key)
    {
        try
        {
            // "67" here becomes message 67; the icon label's " " fails to parse and comes back
            // unchanged as the label text.
            return Language.getString(Integer.parseInt(key));
        }
        catch (NumberFormatException e)
        {
        }

        return key;
    }

    JTable getTable()
    {
        return this.table;
    }

    public SensorRunPanel()
    {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Sizes are scaled to a 4:3 area of the screen; 1280x1024 screens get a correction factor.
        this.baseSize = Math.min(screenSize.height * 4 / 3, screenSize.width);
        this.scale = 1.0D;
        // A 1024x768 screen gives min(1024, 1024) = 1024; a 2560x1080 screen gives min(1440, 2560)
        // = 1440, so width beyond 4:3 is ignored.
        if (screenSize.height == 1024 && screenSize.width == 1280)
        {
            this.scale = 1.0666666666666667D;
        }

        this.mainPanel = new JPanel();
        this.iconLabel = new JLabel();
        this.tablePanel = new JPanel();
        this.table = new JTable();
        this.tableScroll = new JScrollPane(this.table);
        this.buttonPanel = new JPanel();
        this.spacer = new JPanel();
        this.addButton = new JButton();
        this.editButton = new JButton();
        this.deleteButton = new JButton();
        this.runButton = new JButton();
        this.mainPanel.setLayout(new GridBagLayout());
        this.iconLabel.setText(text(" "));
        this.tablePanel.setBorder(BorderFactory.createTitledBorder(text("66")));
        this.tablePanel.setLayout(new GridBagLayout());
        this.buttonPanel.setLayout(new GridBagLayout());
        this.spacer.setPreferredSize(new Dimension(0, 0));
        this.addButton.setText(text("45"));
        this.editButton.setText(text("46"));
        this.deleteButton.setText(text("2"));
        this.runButton.setText(text("67"));
        // At a base of 1024, top 10 gives (10240 + 500) / 1000 = 10 pixels and left 300 gives
        // 307700 / 1000 = 307.
        this.mainPanel.add(this.iconLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, this.scaledInsets(10, 300, 2, 2), 0, 0));
        this.mainPanel.add(this.tablePanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, this.scaledInsets(2, 2, 2, 2), 0, 0));
        this.tablePanel.add(this.tableScroll, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, this.scaledInsets(2, 2, 2, 2), 0, 0));
        this.tablePanel.add(this.buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, this.scaledInsets(0, 0, 0, 0), 0, 0));
        // The spacer is the only cell with horizontal weight, so spare width goes to it and the
        // four buttons sit at the right.
        this.buttonPanel.add(this.spacer, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, this.scaledInsets(0, 0, 0, 0), 0, 0));
        this.buttonPanel.add(this.addButton, new GridBagConstraints(1, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, this.scaledInsets(2, 2, 2, 2), 0, 0));
        this.buttonPanel.add(this.editButton, new GridBagConstraints(2, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, this.scaledInsets(2, 2, 2, 2), 0, 0));
        this.buttonPanel.add(this.deleteButton, new GridBagConstraints(3, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, this.scaledInsets(2, 2, 2, 2), 0, 0));
        // Column 4 puts the run button last in the row.
        this.buttonPanel.add(this.runButton, new GridBagConstraints(4, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, this.scaledInsets(2, 2, 2, 2), 0, 0));
        this.setLayout(new BorderLayout());
        this.add(this.mainPanel, BorderLayout.CENTER);
        this.iconLabel.setIcon(Upsetup.logoIcon);
        this.table.setModel(new RunSensorTableModel());
        this.table.getColumnModel().getColumn(0).setMaxWidth(20);
        // Every listener holds this panel; the row listeners use getTable and refreshTable, while
        // RunListener uses it only as the parent of its confirmation box.
        this.runButton.addActionListener(new RunListener(this));
        this.deleteButton.addActionListener(new RemoveRowListener(this));
        this.editButton.addActionListener(new EditRowListener(this));
        this.addButton.addActionListener(new AddRowListener(this));
    }

    // Arguments are in thousandths of the base size: top, left, bottom, right.
    private Insets scaledInsets(int top, int left, int bottom, int right)
    {
        // Adding 500 and then dividing by 1000 gives the nearest whole pixel before scaling, so at
        // base 1024 a value of 2 gives 2548 / 1000 = 2; the scale multiplies vertical values only.
        int scaledTop = (int)((this.baseSize * top + 500) / 1000 * this.scale);
        int scaledBottom = (int)((this.baseSize * bottom + 500) / 1000 * this.scale);
        // Horizontal values are divided by scale, so on 1280x1024 they shrink while vertical ones
        // grow by the same factor.
        int scaledLeft = (int)((this.baseSize * left + 500) / 1000 / this.scale);
        int scaledRight = (int)((this.baseSize * right + 500) / 1000 / this.scale);
        return new Insets(scaledTop, scaledLeft, scaledBottom, scaledRight);
    }
}
