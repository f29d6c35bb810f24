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
    private int baseSize;
    private double scale;

    void refreshTable()
    {
        // A new model is built on each refresh so the table shows the current event list. The
        // column width has to be set again because a new model rebuilds the columns.
        this.table.setModel(new ExtendedEventTableModel());
        this.table.getColumnModel().getColumn(0).setMaxWidth(20);
    }

    // Numeric keys are looked up as messages, anything else is used as it is.
    private static String text(String key)
    {
        try
        {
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
        SensorRunPanel panel = this;
        SensorRunPanel self = this;
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Sizes are scaled to a 4:3 area of the screen; 1280x1024 screens get a correction factor.
        self.baseSize = Math.min(screenSize.height * 4 / 3, screenSize.width);
        self.scale = 1.0D;
        if (screenSize.height == 1024 && screenSize.width == 1280)
        {
            self.scale = 1.0666666666666667D;
        }

        panel = this;
        // Example: with a base size of 1440 and a scale of 1.0, the width is 1440*sqrt(0.1333) =
        // 525.
        int width = (int)((double)panel.baseSize * Math.sqrt(0.13333333333333333D) / panel.scale);
        int height = (int)((double) panel.baseSize * Math.sqrt(0.07500000000000001D) * panel.scale);
        Dimension preferredSize = new Dimension(width, height);
        panel = this;
        this.mainPanel = new JPanel();
        panel.iconLabel = new JLabel();
        panel.tablePanel = new JPanel();
        panel.table = new JTable();
        panel.tableScroll = new JScrollPane(panel.table);
        panel.buttonPanel = new JPanel();
        panel.spacer = new JPanel();
        panel.addButton = new JButton();
        panel.editButton = new JButton();
        panel.deleteButton = new JButton();
        panel.runButton = new JButton();
        panel = this;
        this.mainPanel.setLayout(new GridBagLayout());
        panel.iconLabel.setText(text(" "));
        panel.tablePanel.setBorder(BorderFactory.createTitledBorder(text("66")));
        panel.tablePanel.setLayout(new GridBagLayout());
        panel.buttonPanel.setLayout(new GridBagLayout());
        panel.spacer.setPreferredSize(new Dimension(0, 0));
        panel.addButton.setText(text("45"));
        panel.editButton.setText(text("46"));
        panel.deleteButton.setText(text("2"));
        panel.runButton.setText(text("67"));
        panel = this;
        // A left inset of 300 thousandths pushes the logo toward the right of its row.
        this.mainPanel.add(panel.iconLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 10, 1, this.scaledInsets(10, 300, 2, 2), 0, 0));
        panel.mainPanel.add(panel.tablePanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 10, 1, this.scaledInsets(2, 2, 2, 2), 0, 0));
        panel.tablePanel.add(panel.tableScroll, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, this.scaledInsets(2, 2, 2, 2), 0, 0));
        panel.tablePanel.add(panel.buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 10, 1, this.scaledInsets(0, 0, 0, 0), 0, 0));
        // The spacer takes all the spare width, so the buttons stay at the right.
        panel.buttonPanel.add(panel.spacer, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, this.scaledInsets(0, 0, 0, 0), 0, 0));
        panel.buttonPanel.add(panel.addButton, new GridBagConstraints(1, 0, 1, 1, 0.0D, 1.0D, 10, 1, this.scaledInsets(2, 2, 2, 2), 0, 0));
        panel.buttonPanel.add(panel.editButton, new GridBagConstraints(2, 0, 1, 1, 0.0D, 1.0D, 10, 1, this.scaledInsets(2, 2, 2, 2), 0, 0));
        panel.buttonPanel.add(panel.deleteButton, new GridBagConstraints(3, 0, 1, 1, 0.0D, 1.0D, 10, 1, this.scaledInsets(2, 2, 2, 2), 0, 0));
        // The Run button is in column 4, after the delete button.
        panel.buttonPanel.add(panel.runButton, new GridBagConstraints(4, 0, 1, 1, 0.0D, 1.0D, 10, 1, this.scaledInsets(2, 2, 2, 2), 0, 0));
        this.setLayout(new BorderLayout());
        this.add(this.mainPanel, BorderLayout.CENTER);
        this.iconLabel.setIcon(Upsetup.logoIcon);
        this.table.setModel(new ExtendedEventTableModel());
        // This keeps the first column narrow, at 20 pixels at most.
        this.table.getColumnModel().getColumn(0).setMaxWidth(20);
        this.runButton.addActionListener(new RunListener(this));
        this.deleteButton.addActionListener(new RemoveRowListener(this));
        this.editButton.addActionListener(new EditRowListener(this));
        this.addButton.addActionListener(new AddRowListener(this));
    }

    // Arguments are in thousandths of the base size: top, left, bottom, right.
    private Insets scaledInsets(int top, int left, int bottom, int right)
    {
        // The +500 rounds to the nearest whole number before the scale is applied. Example: base
        // size 1440 and 10 give (14400+500)/1000 = 14.
        int scaledTop = (int)((this.baseSize * top + 500) / 1000 * this.scale);
        int scaledBottom = (int)((this.baseSize * bottom + 500) / 1000 * this.scale);
        // Horizontal insets are divided by the scale and vertical ones are multiplied by it.
        // Example: base 1280, 2, scale 1.0667 gives 3/1.0667 = 2.
        int scaledLeft = (int)((this.baseSize * left + 500) / 1000 / this.scale);
        int scaledRight = (int)((this.baseSize * right + 500) / 1000 / this.scale);
        return new Insets(scaledTop, scaledLeft, scaledBottom, scaledRight);
    }
}
