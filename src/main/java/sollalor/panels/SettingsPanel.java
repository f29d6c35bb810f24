/*
 * Builds the settings view: a groups box and a check-rate box stacked beside the logo, above a
 * titled table with four buttons. The screen is measured first, because the inset helper reads the
 * base size and scale factor while components are laid out. Listeners in this package receive the
 * panel and reach its table, groups button and spinner through the static getters. After wiring,
 * the constructor seeds the spinner from IniSettings.networkCheckRate, installs the table model
 * and enables the groups button from its row count.
 */
package sollalor.panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;

import sollalor.IniSettings;
import sollalor.Upsetup;
import sollalor.Language;
import sollalor.ui2.UpsTableModel;
import sollalor.ui2.SetupHelpListener;
import sollalor.ui2.OpenParallelGroupsListener;

/**
 * Settings panel with a groups row, an interval spinner and a table of entries with add-cabinet,
 * edit, add-UPS and help buttons.
 */
public final class SettingsPanel extends JPanel {

    private JButton groupsButton;
    /**
     * Starts at the stored network check rate with a minimum of 1; package listeners read it
     * through getCheckRateSpinner.
     */
    private JSpinner checkRateSpinner;
    private JScrollPane scrollPane;
    private JTable table;
    private JButton addCabinetButton;
    private JButton editButton;
    private JButton addUpsButton;
    private JButton helpButton;
    private JPanel mainPanel;
    private JPanel leftPanel;
    private JPanel upperPanel;
    private JPanel groupsPanel;
    private JLabel groupsIconLabel;
    private JPanel groupsSpacer;
    private JPanel checkRatePanel;
    private JLabel checkRateIconLabel;
    private JLabel intervalLabel;
    private JLabel iconLabel;
    private JPanel tablePanel;
    private JPanel buttonPanel;
    private JPanel spacerPanel;
    /**
     * Smaller of the screen width and four thirds of its height; insets are expressed in
     * thousandths of it.
     */
    private int baseSize;
    /**
     * 1.0 except at exactly 1280 by 1024, where it is 1280/1200, stretching vertical insets and
     * shrinking horizontal ones.
     */
    private double scaleFactor;

    public SettingsPanel() {
        // Must come before initComponents, which calls scaledInsets for every constraint.
        analyseScreenSize();
        initComponents();
        scaleComponents();

        // The labels exist only after initComponents, so icons are attached here rather than at
        // creation.
        iconLabel.setIcon(Upsetup.logoIcon);
        // Icons are loaded relative to the Upsetup class, so the images folder must sit beside
        // that class.
        groupsIconLabel.setIcon(new ImageIcon(Upsetup.class.getResource("images/paralleli.png")));
        checkRateIconLabel.setIcon(new ImageIcon(Upsetup.class.getResource("images/updatefreq.png")));

        // Each listener created with this panel reaches back into it through the static getters
        // below.
        addCabinetButton.addActionListener(new NewCabinetListener(this));
        checkRateSpinner.addChangeListener(new IntervalListener(this));
        // The groups and help listeners are built with null, unlike the others, which receive this
        // panel.
        groupsButton.addActionListener(new OpenParallelGroupsListener(null));
        helpButton.addActionListener(new SetupHelpListener(null));
        addUpsButton.addActionListener(new NewUpsListener(this));
        editButton.addActionListener(new EditUpsRowListener(this));

        // The spinner starts at the stored check rate, set as an Integer like its minimum.
        checkRateSpinner.setValue(new Integer(IniSettings.networkCheckRate));
        ((SpinnerNumberModel)checkRateSpinner.getModel()).setMinimum(new Integer(1));

        // The model is set after the listeners and spinner value, and before the groups-button check,
        // which reads the row count of this model.
        table.setModel(new UpsTableModel());

        // The groups button is enabled only with at least two rows in the table; NewCabinetListener
        // and NewUpsListener repeat this check after each addition.
        groupsButton.setEnabled(table.getRowCount() > 1);
        // The 20-pixel cap must be reapplied whenever the model is replaced, as NewCabinetListener
        // does.
        table.getColumnModel().getColumn(0).setMaxWidth(20);
    }

    // Numeric keys are looked up as messages, anything else is used as is
    private static String translate(String s) {
        try {
            // "395" becomes message 395; text that is not a number is returned as given.
            return Language.getString(Integer.parseInt(s));
        }
        catch(NumberFormatException nfe) {
            return s;
        }
    }

    /**
     * Static package-level accessors are how listeners such as NewCabinetListener reach these
     * private components.
     */
    static JButton getGroupsButton(SettingsPanel s) {
        return s.groupsButton;
    }

    static JSpinner getCheckRateSpinner(SettingsPanel s) {
        return s.checkRateSpinner;
    }

    static JTable getTable(SettingsPanel s) {
        return s.table;
    }

    private void analyseScreenSize() {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // For a 1920 by 1200 screen this is min(1600, 1920) = 1600.
        baseSize = Math.min(4  * screenSize.height / 3, screenSize.width);
        scaleFactor = 1.0;
        if ((screenSize.height == 1024) && (screenSize.width == 1280))
            scaleFactor = 1280.0 / 1200.0;
    }

    private void initComponents() {
        mainPanel = new JPanel();
        leftPanel = new JPanel();
        upperPanel = new JPanel();
        groupsPanel = new JPanel();
        groupsIconLabel = new JLabel();
        groupsButton = new JButton();
        groupsSpacer = new JPanel();
        checkRatePanel = new JPanel();
        checkRateIconLabel = new JLabel();
        intervalLabel = new JLabel();
        checkRateSpinner = new JSpinner();
        iconLabel = new JLabel();
        tablePanel = new JPanel();
        table = new JTable();
        scrollPane = new JScrollPane(table);
        buttonPanel = new JPanel();
        spacerPanel = new JPanel();
        addCabinetButton = new JButton();
        editButton = new JButton();
        addUpsButton = new JButton();
        helpButton = new JButton();

        mainPanel.setLayout(new GridBagLayout());
        leftPanel.setLayout(new GridBagLayout());
        upperPanel.setLayout(new GridBagLayout());
        // Titled-border captions and button texts are message keys passed through translate.
        groupsPanel.setBorder(BorderFactory.createTitledBorder(translate("47")));
        groupsPanel.setLayout(new GridBagLayout());
        groupsIconLabel.setText(translate(""));
        groupsButton.setText(translate("48"));
        groupsSpacer.setPreferredSize(new Dimension(0, 0));
        checkRatePanel.setBorder(BorderFactory.createTitledBorder(translate("347")));
        checkRatePanel.setLayout(new GridBagLayout());
        checkRateIconLabel.setText(translate(""));
        intervalLabel.setText(translate("34"));
        iconLabel.setText(translate(""));
        tablePanel.setBorder(BorderFactory.createTitledBorder(translate("44")));
        tablePanel.setLayout(new GridBagLayout());
        buttonPanel.setLayout(new GridBagLayout());
        spacerPanel.setPreferredSize(new Dimension(0, 0));
        addCabinetButton.setText(translate("395"));
        editButton.setText(translate("45"));
        addUpsButton.setText(translate("46"));
        helpButton.setText(translate("2"));
        // Row 0 has weighty 0 and the table panel weighty 1.0, so all extra height goes to the
        // table.
        mainPanel.add(leftPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        mainPanel.add(tablePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        leftPanel.add(upperPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        // Both upperPanel and the logo label have weightx 1.0 and split the spare width equally.
        leftPanel.add(iconLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        upperPanel.add(groupsPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        // Inside upperPanel the check-rate box has weighty 1.0 and the groups box 0, so extra
        // height goes to the check-rate box.
        upperPanel.add(checkRatePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        // The icon label and groups button have weightx 0 and keep their natural width.
        groupsPanel.add(groupsIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        groupsPanel.add(groupsButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        // The spacer soaks up spare width so the label and groups button stay at the left of their
        // row.
        groupsPanel.add(groupsSpacer, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        checkRatePanel.add(checkRateIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        // The interval label and spinner share spare width equally; the spinner fills only
        // horizontally, so it keeps its preferred height.
        checkRatePanel.add(intervalLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        checkRatePanel.add(checkRateSpinner, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        tablePanel.add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        // The button row has weighty 0, so the scroll pane above takes all extra height.
        tablePanel.add(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        // The spacer in column 0 takes all spare width, which pushes the four buttons to the right
        // edge.
        buttonPanel.add(spacerPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        buttonPanel.add(addCabinetButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        buttonPanel.add(editButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        buttonPanel.add(addUpsButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        buttonPanel.add(helpButton, new GridBagConstraints(4, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        // BorderLayout CENTER makes mainPanel fill the whole panel.
        setLayout(new BorderLayout());
        add(mainPanel, BorderLayout.CENTER);
    }

    private void scaleComponents() {
        int width = (int)(baseSize * Math.sqrt(0.25787353515625) / scaleFactor);
        int height = (int)(baseSize * Math.sqrt(0.22217475043402776) * scaleFactor);
        Dimension dim = new Dimension(width, height);
    }

    // Insets are given in thousandths of the base size
    private Insets scaledInsets(int top, int left, int bottom, int right) {
        // The 500 rounds to the nearest pixel before the integer division: at baseSize 1600 and
        // scale 1.0, 2 thousandths give (500 + 3200) / 1000 = 3 pixels, while 0 always gives 0.
        int t = (int)((500 + (baseSize * top)) / 1000 * scaleFactor);
        int b = (int)((500 + (baseSize * bottom)) / 1000 * scaleFactor);
        int l = (int)((500 + (baseSize * left)) / 1000 / scaleFactor);
        int r = (int)((500 + (baseSize * right)) / 1000 / scaleFactor);
        return new Insets(t, l, b, r);
    }
}
