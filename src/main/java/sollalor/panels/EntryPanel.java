/*
 * Builds a panel with a logo row above a titled table and a row of four buttons, each wired to a
 * listener that is handed this panel. The constructor measures the screen first, because the inset
 * helper used during layout reads the base size and scale factor set there. Listeners in the
 * package reach the table through getTable and replace its model through resetTableModel, which
 * also restores the narrow first column.
 */
package sollalor.panels;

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

import sollalor.Upsetup;
import sollalor.Language;
import sollalor.ui2.RunSensorTableModel;

/**
 * Panel listing entries in a table with add, edit, delete and run buttons; layout sizes follow
 * the screen size measured before the components are built.
 */
public final class EntryPanel extends JPanel {

    private JScrollPane scrollPane;
    private JTable table;
    private JButton addButton;
    private JButton editButton;
    private JButton deleteButton;
    private JButton runButton;
    private JPanel mainPanel;
    private JLabel iconLabel;
    private JPanel tablePanel;
    private JPanel buttonPanel;
    private JPanel spacerPanel;
    /**
     * Smaller of the screen width and four thirds of its height; inset values are thousandths of
     * it.
     */
    private int baseSize;
    /**
     * 1.0 except on a 1280 by 1024 screen, where vertical insets grow and horizontal ones shrink
     * by 1280/1200.
     */
    private double scaleFactor;

    public EntryPanel() {
        // Must run before initComponents: with baseSize still 0, every inset would come out 0.
        analyseScreenSize();
        initComponents();
        scaleComponents();

        // The label exists only once initComponents has run, so the icon is set afterwards.
        iconLabel.setIcon(Upsetup.logoIcon);

        table.setModel(new RunSensorTableModel());
        table.getColumnModel().getColumn(0).setMaxWidth(20);

        runButton.addActionListener(new RunButtonListener(this));
        deleteButton.addActionListener(new DeleteSensorListener(this));
        editButton.addActionListener(new EditListener(this));
        addButton.addActionListener(new AddSensorListener(this));
    }

    static void resetTableModel(EntryPanel panel) {
        // Setting a new model makes the JTable rebuild its columns from it, which drops the
        // 20-pixel cap, so the cap is set again on the next line.
        panel.table.setModel(new RunSensorTableModel());
        panel.table.getColumnModel().getColumn(0).setMaxWidth(20);
    }

    // Numeric keys are looked up as messages, anything else is used as is
    private static String translate(String s) {
        try {
            // For example "66" returns message 66, while " " fails to parse and comes back
            // unchanged.
            return Language.getString(Integer.parseInt(s));
        }
        catch(NumberFormatException nfe) {
            return s;
        }
    }

    static JTable getTable(EntryPanel panel) {
        return panel.table;
    }

    private void analyseScreenSize() {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // For 1920 by 1080 this is min(1440, 1920) = 1440; for 1280 by 1024 the height term is
        // 4096/3 = 1365, so the width 1280 wins.
        baseSize = Math.min(4  * screenSize.height / 3, screenSize.width);
        scaleFactor = 1.0;
        if ((screenSize.height == 1024) && (screenSize.width == 1280))
            scaleFactor = 1280.0 / 1200.0;
    }

    private void initComponents() {
        mainPanel = new JPanel();
        iconLabel = new JLabel();
        tablePanel = new JPanel();
        table = new JTable();
        scrollPane = new JScrollPane(table);
        buttonPanel = new JPanel();
        spacerPanel = new JPanel();
        addButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        runButton = new JButton();

        mainPanel.setLayout(new GridBagLayout());
        iconLabel.setText(translate(" "));
        tablePanel.setBorder(BorderFactory.createTitledBorder(translate("66")));
        tablePanel.setLayout(new GridBagLayout());
        buttonPanel.setLayout(new GridBagLayout());
        spacerPanel.setPreferredSize(new Dimension(0, 0));
        addButton.setText(translate("45"));
        editButton.setText(translate("46"));
        deleteButton.setText(translate("2"));
        runButton.setText(translate("67"));
        // A left inset of 300 thousandths pushes the logo right: at baseSize 1280 it is 384
        // pixels, and dividing by 1280/1200 gives 360.
        mainPanel.add(iconLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(10, 300, 2, 2), 0, 0));
        mainPanel.add(tablePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        tablePanel.add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        tablePanel.add(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        // The spacer in column 0 takes all spare width with weight 1.0 while the buttons keep
        // weight 0, so the buttons sit at the right.
        buttonPanel.add(spacerPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        buttonPanel.add(addButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        buttonPanel.add(editButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        buttonPanel.add(deleteButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        buttonPanel.add(runButton, new GridBagConstraints(4, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        setLayout(new BorderLayout());
        add(mainPanel, BorderLayout.CENTER);
    }

    private void scaleComponents() {
        int width = (int)(baseSize * Math.sqrt(1.0 / 7.5) / scaleFactor);
        int height = (int)(baseSize * Math.sqrt(0.07500000000000001) * scaleFactor);
        Dimension dim = new Dimension(width, height);
    }

    // Insets are given in thousandths of the base size
    private Insets scaledInsets(int top, int left, int bottom, int right) {
        // Integer division happens before the scale: at baseSize 1280 and 2 thousandths, (500 +
        // 2560) / 1000 = 3, then 3 * 1.0667 gives 3 vertically and 3 / 1.0667 gives 2
        // horizontally; the added 500 rounds to the nearest pixel.
        int t = (int)((500 + (baseSize * top)) / 1000 * scaleFactor);
        int b = (int)((500 + (baseSize * bottom)) / 1000 * scaleFactor);
        int l = (int)((500 + (baseSize * left)) / 1000 / scaleFactor);
        int r = (int)((500 + (baseSize * right)) / 1000 / scaleFactor);
        return new Insets(t, l, b, r);
    }
}
