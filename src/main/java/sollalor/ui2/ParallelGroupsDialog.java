/*
 * Builds a Swing dialog for editing groups of units and their shutdown timings. The constructor
 * derives an inset size from the screen, then nests GridBagLayout panels. It gives each control
 * its own listener object, which receives the dialog, and fills the check boxes and tree from the
 * static IniSettings data. Listeners reach the controls through the static accessors and can
 * rebuild the tree through refreshTreeOf. Most controls start disabled, and the tree and option
 * boxes follow the state of the group-enable box. show packs the dialog, then forces a fixed 850
 * by 550 size centred on screen.
 */
package sollalor.ui2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import sollalor.ConfigUtil;
import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

/**
 * Parallel groups editor dialog. Every control is built and placed in the constructor, and the live
 * settings are loaded into it there. The listener classes reach the private controls through the
 * static accessors below.
 */
public final class ParallelGroupsDialog extends JDialog {
    /**
     * Global option boxes in the top panel; the constructor sets them from IniSettings flags that
     * are greater than zero.
     */
    private JCheckBox groupEnableBox = null;
    private JCheckBox autoRefreshBox = null;
    private JCheckBox alarmBox = null;
    private JCheckBox singleUpsNoShutdownBox = null;

    /**
     * Group tree with the buttons below it. The redundancy combo lists N, N+1, N+2 and N+3 at
     * indexes 0 to 3.
     */
    private JScrollPane treeScroll = null;
    private JTree settingsTree = null;
    private JButton addNodeButton = null;
    private JButton removeNodeButton = null;
    private JButton editNodeButton = null;
    private JButton groupEventsButton = null;
    private JComboBox redundancyCombo = null;

    /**
     * Two single-selection tables placed side by side, with the add and remove member buttons in
     * the column between them.
     */
    private JScrollPane memberTableScroll = null;
    private JTable memberTable = null;
    private JButton addMemberButton = null;
    private JButton removeMemberButton = null;
    private JScrollPane availableTableScroll = null;
    private JTable availableTable = null;

    /**
     * Three check box, spinner and label rows in the lower panel. Each spinner and label starts
     * disabled.
     */
    private JCheckBox systemShutdownCheck = null;
    private JSpinner systemShutdownSpinner = null;
    private JCheckBox lowBatteryCheck = null;
    private JSpinner lowBatterySpinner = null;
    private JCheckBox upsShutdownCheck = null;
    private JSpinner upsShutdownSpinner = null;

    /**
     * Bottom row buttons; their listeners are wired in the constructor.
     */
    private JButton checkButton = null;
    private JButton cancelButton = null;
    private JButton helpButton = null;

    /**
     * Layout containers, labels and zero-size spacer panels that exist only to shape the
     * GridBagLayout grid. None of them carries a listener.
     */
    private javax.swing.JPanel contentPanel = null;
    private javax.swing.JPanel topPanel = null;
    private javax.swing.JLabel iconLabel = null;
    private javax.swing.JPanel checkPanel = null;
    private javax.swing.JPanel treePanel = null;
    private javax.swing.JPanel treeScrollPanel = null;
    private javax.swing.JPanel buttonPanel = null;
    private javax.swing.JSeparator separator = null;
    private javax.swing.JPanel centerPanel = null;
    private javax.swing.JPanel tablePanel = null;
    private JPanel comboPanel = null;
    private JLabel redundancyLabel = null;
    private JPanel spacerLeft = null;
    private JPanel spacerRight = null;
    private JLabel memberTableLabel = null;
    private JPanel spacerMid = null;
    private JLabel availableTableLabel = null;
    private JPanel tableButtonPanel = null;
    private JPanel spacerAboveAdd = null;
    private JPanel spacerAboveDelete = null;
    private JPanel spacerBelowButtons = null;
    private JPanel lowPanel = null;
    private JLabel systemShutdownLabel = null;
    private JLabel lowBatteryLabel = null;
    private JLabel upsShutdownLabel = null;
    private JPanel bottomPanel = null;
    private JPanel bottomSpacer = null;
    /**
     * Screen-derived length that scaledInsets multiplies by each inset value and divides by 1000.
     * It is four thirds of the screen height, capped at the screen width.
     */
    private int baseSize;
    /**
     * Multiplier for top and bottom insets and divisor for left and right insets; it is 1.0 except
     * at one exact screen size.
     */
    private double scaleFactor;

    /**
     * Order matters here: every component is created, then laid out, then given icons and models,
     * then given listeners, and only then loaded from IniSettings, so loading fires the listeners.
     * The default JSpinner model is a SpinnerNumberModel starting at 0, which makes the casts
     * valid. The low-battery spinner gets value 1 before its minimum is raised to 1, so its value
     * is never below its minimum.
     */
    public ParallelGroupsDialog(JFrame frame, String title) {
        super(frame, title);

        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

        // Example: a 1920 by 1080 screen gives 4320 / 3 = 1440, which stays under the width, so
        // baseSize is 1440. A 1280 by 1024 screen gives 4096 / 3 = 1365, which is capped at the
        // width of 1280.
        baseSize = (screen.height << 2) / 3;
        baseSize = Math.min(baseSize, screen.width);

        scaleFactor = 1.0;  // 1:1

        // Only an exact 1280 by 1024 screen changes the factor. Every other size keeps 1.0, so its
        // insets are not stretched.
        if (screen.height == 1024 && screen.width == 1280) {
            scaleFactor = 1.0666666666666667;
        }

        // Every component must exist before the add calls further down, because those calls read
        // these fields.
        contentPanel = new JPanel();
        topPanel = new JPanel();
        iconLabel = new JLabel();
        checkPanel = new JPanel();
        groupEnableBox = new JCheckBox();
        autoRefreshBox = new JCheckBox();
        alarmBox = new JCheckBox();
        singleUpsNoShutdownBox = new JCheckBox();
        treePanel = new JPanel();
        treeScrollPanel = new JPanel();
        settingsTree = new JTree();
        // The tree is wrapped in its scroll pane as soon as it is made. The scroll pane, not the
        // tree, goes into the layout; the two tables are handled the same way.
        treeScroll = new JScrollPane(settingsTree);
        buttonPanel = new JPanel();
        addNodeButton = new JButton();
        removeNodeButton = new JButton();
        editNodeButton = new JButton();
        groupEventsButton = new JButton();
        separator = new javax.swing.JSeparator(javax.swing.JSeparator.VERTICAL);
        centerPanel = new JPanel();
        tablePanel = new JPanel();
        comboPanel = new JPanel();
        redundancyLabel = new JLabel();
        redundancyCombo = new JComboBox();
        spacerLeft = new JPanel();
        spacerRight = new JPanel();
        memberTableLabel = new JLabel();
        spacerMid = new JPanel();
        availableTableLabel = new JLabel();
        memberTable = new JTable();
        memberTableScroll = new JScrollPane(memberTable);
        tableButtonPanel = new JPanel();
        spacerAboveAdd = new JPanel();
        addMemberButton = new JButton();
        spacerAboveDelete = new JPanel();
        removeMemberButton = new JButton();
        spacerBelowButtons = new JPanel();
        availableTable = new JTable();
        availableTableScroll = new JScrollPane(availableTable);
        lowPanel = new JPanel();
        systemShutdownCheck = new JCheckBox();
        systemShutdownSpinner = new JSpinner();
        systemShutdownLabel = new JLabel();
        lowBatteryCheck = new JCheckBox();
        lowBatterySpinner = new JSpinner();
        lowBatteryLabel = new JLabel();
        upsShutdownCheck = new JCheckBox();
        upsShutdownSpinner = new JSpinner();
        upsShutdownLabel = new JLabel();
        bottomPanel = new JPanel();
        bottomSpacer = new JPanel();
        checkButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();

        contentPanel.setLayout(new GridBagLayout());

        // Captions go through lookupText: numeric references become language strings, and anything
        // else is shown unchanged.
        topPanel.setBorder(BorderFactory.createTitledBorder(lookupText("145")));
        topPanel.setLayout(new GridBagLayout());

        iconLabel.setText(lookupText(""));

        checkPanel.setLayout(new GridBagLayout());

        groupEnableBox.setText(lookupText("144"));

        autoRefreshBox.setText(lookupText("146"));

        alarmBox.setText(lookupText("147"));

        singleUpsNoShutdownBox.setText(lookupText("148"));

        treePanel.setBorder(BorderFactory.createTitledBorder(lookupText("149")));
        treePanel.setLayout(new GridBagLayout());

        treeScrollPanel.setLayout(new GridBagLayout());

        buttonPanel.setLayout(new GridBagLayout());

        addNodeButton.setText(lookupText("45"));

        removeNodeButton.setText(lookupText("2"));

        editNodeButton.setText(lookupText("46"));

        groupEventsButton.setText(lookupText("77"));

        centerPanel.setLayout(new GridBagLayout());

        tablePanel.setLayout(new GridBagLayout());

        comboPanel.setLayout(new GridBagLayout());

        redundancyLabel.setText(lookupText("310"));

        // A zero preferred size lets this spacer take only the space its GridBagConstraints
        // weights hand it.
        spacerLeft.setPreferredSize(new Dimension(0, 0));

        spacerRight.setPreferredSize(new Dimension(0, 0));

        memberTableLabel.setText(lookupText("150"));

        spacerMid.setPreferredSize(new Dimension(0, 0));

        availableTableLabel.setText(lookupText("151"));

        tableButtonPanel.setLayout(new GridBagLayout());

        spacerAboveAdd.setPreferredSize(new Dimension(0, 0));

        addMemberButton.setText(lookupText(""));

        spacerAboveDelete.setPreferredSize(new Dimension(0, 0));

        removeMemberButton.setText(lookupText(""));

        spacerBelowButtons.setPreferredSize(new Dimension(0, 0));

        lowPanel.setLayout(new GridBagLayout());

        systemShutdownCheck.setText(lookupText("154"));

        systemShutdownLabel.setText(lookupText("155"));

        lowBatteryCheck.setText(lookupText("152"));

        lowBatteryLabel.setText(lookupText("153"));

        upsShutdownCheck.setText(lookupText("156"));

        upsShutdownLabel.setText(lookupText("157"));

        bottomPanel.setLayout(new GridBagLayout());

        bottomSpacer.setPreferredSize(new Dimension(0, 0));

        checkButton.setText(lookupText("1"));

        cancelButton.setText(lookupText("2"));

        helpButton.setText(lookupText("123"));

        // Three rows stacked vertically. Only the middle tree panel has weighty 1.0, so extra
        // dialog height goes to it, while the top and bottom rows keep their preferred height.
        contentPanel.add(topPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        contentPanel.add(treePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        contentPanel.add(bottomPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

        // The icon column has weightx 0, so it keeps its width and the check box column takes the
        // extra width.
        topPanel.add(iconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        topPanel.add(checkPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

        checkPanel.add(groupEnableBox, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        checkPanel.add(autoRefreshBox, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        checkPanel.add(alarmBox, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        // Only the last row has weighty, so the boxes above it keep their natural height. The
        // singleUpsNoShutdownBox cell takes up any leftover height.
        checkPanel.add(singleUpsNoShutdownBox, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));

        // Three columns: tree area, vertical separator, and the table and timing area. Only the
        // third has weightx 1.0, so widening the dialog widens only that area.
        treePanel.add(treeScrollPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        treePanel.add(separator, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        treePanel.add(centerPanel, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

        treeScrollPanel.add(treeScroll, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        // The button grid sits under the tree scroll pane with weighty 0, so the tree takes the
        // vertical space.
        treeScrollPanel.add(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

        // Two by two button grid. The right column and the lower row carry the weights, so they
        // take any extra space.
        buttonPanel.add(addNodeButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        buttonPanel.add(removeNodeButton, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        buttonPanel.add(editNodeButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        buttonPanel.add(groupEventsButton, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

        // Tables on top take the extra height; the timing rows below keep their preferred height.
        centerPanel.add(tablePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        centerPanel.add(lowPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

        // Three by three grid: combo row, caption row, then the two tables on either side of the
        // button column. The middle column has weightx 0 and zero-size spacers, so it is only as
        // wide as the member buttons.
        tablePanel.add(comboPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        tablePanel.add(spacerLeft, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        tablePanel.add(spacerRight, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        tablePanel.add(memberTableLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        tablePanel.add(spacerMid, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        tablePanel.add(availableTableLabel, new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        tablePanel.add(memberTableScroll, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        tablePanel.add(tableButtonPanel, new GridBagConstraints(1, 2, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        tablePanel.add(availableTableScroll, new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

        comboPanel.add(redundancyLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        comboPanel.add(redundancyCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));

        // Spacers with weighty 1.0 sit above, between and below the two buttons. Extra height is
        // split evenly among the three, which keeps the buttons centred vertically.
        tableButtonPanel.add(spacerAboveAdd, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        tableButtonPanel.add(addMemberButton, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        tableButtonPanel.add(spacerAboveDelete, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        tableButtonPanel.add(removeMemberButton, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        tableButtonPanel.add(spacerBelowButtons, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

        // Each row is check box, spinner, then caption label. The spinner and label columns take
        // the extra width; the last row has weighty 1.0 and absorbs any leftover height.
        lowPanel.add(systemShutdownCheck, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        lowPanel.add(systemShutdownSpinner, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        lowPanel.add(systemShutdownLabel, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        lowPanel.add(lowBatteryCheck, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        lowPanel.add(lowBatterySpinner, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        lowPanel.add(lowBatteryLabel, new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        lowPanel.add(upsShutdownCheck, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        lowPanel.add(upsShutdownSpinner, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        lowPanel.add(upsShutdownLabel, new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

        // The leading spacer has weightx 1.0, so the three buttons are pushed to the right edge.
        bottomPanel.add(bottomSpacer, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        bottomPanel.add(checkButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        bottomPanel.add(cancelButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        bottomPanel.add(helpButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

        setTitle(title);

        // apply icons to panel
        addMemberButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/left.png")));
        // Resource paths resolve relative to the package of the Upsetup class, not this class.
        removeMemberButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/right.png")));
        groupEventsButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/gear.png")));
        checkButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/check.png")));
        cancelButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/delete.png")));
        helpButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/help16.png")));
        iconLabel.setIcon(new ImageIcon(Upsetup.class.getResource("images/paralleli.png")));

        // The whole grid fills the centre of a BorderLayout content pane, so it resizes with the
        // dialog.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(contentPanel, BorderLayout.CENTER);

        // The items are added in order, so the selected index matches the extra count in each
        // label, for example index 2 for N+2.
        redundancyCombo.addItem("N");
        redundancyCombo.addItem("N+1");
        redundancyCombo.addItem("N+2");
        redundancyCombo.addItem("N+3");

        // The root node is hidden and shows handles, so each group appears as a top-level
        // expandable row; refreshTree fills it.
        settingsTree.setModel(new DefaultTreeModel(new GroupTreeNode("root", 0, 0)));
        settingsTree.setCellRenderer(new GroupTreeCellRenderer());
        settingsTree.setRootVisible(false);
        settingsTree.setShowsRootHandles(true);

        // Both tables allow only one selected row at a time, so their selection listeners deal
        // with at most one row.
        memberTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        availableTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ((javax.swing.SpinnerNumberModel) lowBatterySpinner.getModel()).setValue(1);
        ((javax.swing.SpinnerNumberModel) lowBatterySpinner.getModel()).setMinimum(1);
        ((javax.swing.SpinnerNumberModel) systemShutdownSpinner.getModel()).setMinimum(0);
        ((javax.swing.SpinnerNumberModel) upsShutdownSpinner.getModel()).setMinimum(0);

        // add listeners
        redundancyCombo.addItemListener(new RedundancyComboListener(this));
        // Only this listener also receives the owner frame, besides the dialog itself.
        this.groupEventsButton.addActionListener(new GroupEventsButtonListener(this, frame));
        // Change listeners run on every spinner value change, including changes made by code.
        upsShutdownSpinner.addChangeListener(new UpsShutdownDelayListener(this));
        systemShutdownSpinner.addChangeListener(new SystemShutdownDelayListener(this));
        lowBatterySpinner.addChangeListener(new BatteryRuntimeListener(this));
        helpButton.addActionListener(new GroupsHelpListener(this));
        cancelButton.addActionListener(new GroupsCancelListener(this));
        checkButton.addActionListener(new ApplyListener(this));
        this.editNodeButton.addActionListener(new RenameGroupListener(this));
        removeNodeButton.addActionListener(new DeleteGroupListener(this));
        this.removeMemberButton.addActionListener(new RemoveGroupMemberListener(this));
        this.addMemberButton.addActionListener(new AddGroupMemberListener(this));
        addNodeButton.addActionListener(new AddGroupListener(this));
        systemShutdownCheck.addItemListener(new SystemShutdownToggleListener(this));
        lowBatteryCheck.addItemListener(new BatteryShutdownToggleListener(this));
        upsShutdownCheck.addItemListener(new UpsShutdownToggleListener(this));
        // This item listener is attached before the stored flag is applied below, so
        // setSelected(true) there runs it during construction.
        groupEnableBox.addItemListener(new EnableGroupListener(this));
        availableTable.getSelectionModel().addListSelectionListener(new AvailableUpsSelectionListener(this));
        memberTable.getSelectionModel().addListSelectionListener(new MemberSelectionListener(this));
        settingsTree.addTreeSelectionListener(new TreeSelectionHandler(this));

        // initialize
        autoRefreshBox.setSelected(false);
        // Clears every box and disables the dependent controls before stored values are applied,
        // so the item listeners see a defined starting state.
        alarmBox.setSelected(false);
        singleUpsNoShutdownBox.setSelected(false);
        lowBatteryCheck.setSelected(false);
        systemShutdownCheck.setSelected(false);
        upsShutdownCheck.setSelected(false);
        // Stays disabled until a selection listener or toggle listener enables it.
        redundancyLabel.setEnabled(false);
        redundancyCombo.setEnabled(false);
        groupEventsButton.setEnabled(false);
        editNodeButton.setEnabled(false);
        removeNodeButton.setEnabled(false);
        addMemberButton.setEnabled(false);
        removeMemberButton.setEnabled(false);
        lowBatterySpinner.setEnabled(false);
        systemShutdownSpinner.setEnabled(false);
        upsShutdownSpinner.setEnabled(false);
        lowBatteryLabel.setEnabled(false);
        systemShutdownLabel.setEnabled(false);
        upsShutdownLabel.setEnabled(false);
        // groupEnableBox is still unselected here, so these three checks and the tree start
        // disabled; EnableGroupListener may change that when the stored flag is applied.
        lowBatteryCheck.setEnabled(groupEnableBox.isSelected());
        systemShutdownCheck.setEnabled(groupEnableBox.isSelected());
        upsShutdownCheck.setEnabled(groupEnableBox.isSelected());
        settingsTree.setEnabled(groupEnableBox.isSelected());

        // This must run before refreshTree, which reads IniSettings.groupEntries and upsEntries.
        ConfigUtil.prepareGroups(IniSettings.groupEntries, IniSettings.groupEntries.length);
        // The boxes show the stored flags; the flags change only when ApplyListener copies the boxes
        // back. Any positive value counts as on.
        if (IniSettings.enabledGroups > 0) {
            // Changing the selection fires EnableGroupListener, because a selection change raises
            // an ItemEvent.
            groupEnableBox.setSelected(true);
        }
        if (IniSettings.deviceActions > 0) {
            autoRefreshBox.setSelected(true);
        }
        if (IniSettings.lostCommRaiseAlarm > 0) {
            alarmBox.setSelected(true);
        }
        if (IniSettings.disableShutdownForSingleUps > 0) {
            singleUpsNoShutdownBox.setSelected(true);
        }

        // Recomputed after loading, so these controls follow the loaded group-enable state.
        autoRefreshBox.setEnabled(groupEnableBox.isSelected());
        alarmBox.setEnabled(groupEnableBox.isSelected());
        singleUpsNoShutdownBox.setEnabled(groupEnableBox.isSelected());
        addNodeButton.setEnabled(groupEnableBox.isSelected());

        // Runs last, after prepareGroups and after the enable state is set.
        refreshTree();
    }

    /**
     * Rebuilds the tree from IniSettings.groupEntries. Groups with an empty name are left out. Each
     * named group gets one child for every member slot above zero.
     */
    private void refreshTree() {
        // The root is the hidden node created with the model in the constructor.
        GroupTreeNode root = (GroupTreeNode) settingsTree.getModel().getRoot();
        int children = root.getChildCount();

        // The count is read once before the loop, and index 0 is removed each time, because each
        // removal shifts the remaining children down.
        for (int i = 0; i < children; i++) {
            ((DefaultTreeModel) settingsTree.getModel()).removeNodeFromParent((GroupTreeNode) root.getChildAt(0));
        }

        // The loop runs from 10 down to 1 and inserts each group at index 0, so the groups end up
        // in ascending order. This needs IniSettings.groupEntries to have at least 10 entries.
        for (int i = 10; i > 0; i--) {
            // Entry i - 1 backs group number i, so numbers shown to the user run from 1 to 10.
            if (IniSettings.groupEntries[i - 1].name.length() != 0) {
                // Example: i = 3 with name "Room" gives the label "3 - Room".
                String label = ((new StringBuffer()).append(i).append(" - ")).toString();
                label = (new StringBuffer()).append(label).append(IniSettings.groupEntries[i - 1].name).toString();
                // Group nodes get 0 as the second argument and their zero-based entry index as the
                // third.
                GroupTreeNode groupNode = new GroupTreeNode(label, 0, i - 1);
                ((DefaultTreeModel) settingsTree.getModel()).insertNodeInto(groupNode, root, 0);
                // Scrolling to each new node also expands its path so it is visible.
                settingsTree.scrollPathToVisible(new TreePath(((GroupTreeNode) root.getChildAt(0)).getPath()));
            }
        }

        // Second pass over the same ten entries, adding members under groups already placed in the
        // tree.
        for (int i = 9; i >= 0; i--) {
            if (IniSettings.groupEntries[i].name.length() != 0) {
                // Each group has eight member slots.
                for (int j = 0; j < 8; j++) {
                    // Zero or negative slots are empty and skipped.
                    if (IniSettings.groupEntries[i].upsList[j] <= 0)
                        continue;

                    // member entries are 1-based indices into the unit list
                    int upsIndex = IniSettings.groupEntries[i].upsList[j] - 1;
                    // The parent is taken by child position i of the root, not looked up by entry
                    // index.
                    GroupTreeNode parent = (GroupTreeNode) root.getChildAt(i);
                    // Member nodes get 1 as the second argument and the group's entry index as the
                    // third; the label is the unit name from upsEntries.
                    GroupTreeNode memberNode = new GroupTreeNode(IniSettings.upsEntries[upsIndex].name, 1, i);
                    ((DefaultTreeModel) settingsTree.getModel()).insertNodeInto(memberNode, parent, 0);
                    settingsTree.scrollPathToVisible(new TreePath(((GroupTreeNode) parent.getChildAt(0)).getPath()));
                }
            }
        }
    }

    /**
     * Public static entry point so listeners can rebuild the tree after they change
     * IniSettings.groupEntries.
     */
    public static void refreshTreeOf(ParallelGroupsDialog self) {
        self.refreshTree();
    }

    /**
     * Replaces the inherited show. Callers that use setVisible go around this sizing.
     */
    public final void show() {
        pack();
        // This fixed size overrides whatever size pack computed; pack still creates the native
        // peers and lays out children first.
        setSize(new Dimension(850, 550));
        // A null reference component centres the dialog on the screen.
        setLocationRelativeTo(null);
        super.show();
    }

    /**
     * Turns a numeric reference into a Language string. Example: "145" gives
     * Language.getString(145), while "abc" fails to parse and is returned as is.
     */
    private static String lookupText(String ref) {
        try {
            int idx = Integer.parseInt(ref);
            return Language.getString(idx);
        } catch (NumberFormatException notNumber) {
            return ref;
        }
    }

    /**
     * Static accessors take the dialog as a parameter and give listener classes direct access to
     * the private controls. Only the tree getter and refreshTreeOf are public; the rest are
     * package-private.
     */
    static JCheckBox getGroupEnableBox(ParallelGroupsDialog self) {
        return self.groupEnableBox;
    }

    static JCheckBox getAutoRefreshBox(ParallelGroupsDialog self) {
        return self.autoRefreshBox;
    }

    static JCheckBox getAlarmBox(ParallelGroupsDialog self) {
        return self.alarmBox;
    }

    static JCheckBox getSingleUpsNoShutdownBox(ParallelGroupsDialog self) {
        return self.singleUpsNoShutdownBox;
    }

    /**
     * Public, unlike the other accessors, so code outside this package can read the tree.
     */
    public static JTree getSettingsTree(ParallelGroupsDialog self) {
        return self.settingsTree;
    }

    static JButton getAddNodeButton(ParallelGroupsDialog self) {
        return self.addNodeButton;
    }

    static JButton getRemoveNodeButton(ParallelGroupsDialog self) {
        return self.removeNodeButton;
    }

    static JButton getEditNodeButton(ParallelGroupsDialog self) {
        return self.editNodeButton;
    }

    static JButton getGroupEventsButton(ParallelGroupsDialog self) {
        return self.groupEventsButton;
    }

    static JComboBox getRedundancyCombo(ParallelGroupsDialog self) {
        return self.redundancyCombo;
    }

    static JTable getMemberTable(ParallelGroupsDialog self) {
        return self.memberTable;
    }

    static JButton getAddMemberButton(ParallelGroupsDialog self) {
        return self.addMemberButton;
    }

    static JButton getRemoveMemberButton(ParallelGroupsDialog self) {
        return self.removeMemberButton;
    }

    static JTable getAvailableTable(ParallelGroupsDialog self) {
        return self.availableTable;
    }

    static JCheckBox getSystemShutdownCheck(ParallelGroupsDialog self) {
        return self.systemShutdownCheck;
    }

    static JSpinner getSystemShutdownSpinner(ParallelGroupsDialog self) {
        return self.systemShutdownSpinner;
    }

    static JCheckBox getLowBatteryCheck(ParallelGroupsDialog self) {
        return self.lowBatteryCheck;
    }

    static JSpinner getLowBatterySpinner(ParallelGroupsDialog self) {
        return self.lowBatterySpinner;
    }

    static JCheckBox getUpsShutdownCheck(ParallelGroupsDialog self) {
        return self.upsShutdownCheck;
    }

    static JSpinner getUpsShutdownSpinner(ParallelGroupsDialog self) {
        return self.upsShutdownSpinner;
    }

    static JLabel getRedundancyLabel(ParallelGroupsDialog self) {
        return self.redundancyLabel;
    }

    static JLabel getMemberTableLabel(ParallelGroupsDialog self) {
        return self.memberTableLabel;
    }

    static JLabel getAvailableTableLabel(ParallelGroupsDialog self) {
        return self.availableTableLabel;
    }

    static JLabel getSystemShutdownLabel(ParallelGroupsDialog self) {
        return self.systemShutdownLabel;
    }

    static JLabel getLowBatteryLabel(ParallelGroupsDialog self) {
        return self.lowBatteryLabel;
    }

    static JLabel getUpsShutdownLabel(ParallelGroupsDialog self) {
        return self.upsShutdownLabel;
    }

    /**
     * Scales each inset by baseSize per 1000, rounding half up with integer arithmetic, then
     * applies scaleFactor. It multiplies for top and bottom and divides for left and right.
     */
    private Insets scaledInsets(int top, int left, int bottom, int right) {
        // Integer division happens before scaleFactor is applied. Example at 1280 by 1024: (1280 *
        // 2 + 500) / 1000 = 3, and 3 * 1.0666 = 3.2, which truncates to 3.
        int t = (int) ((((baseSize * top) + 500) / 1000) * scaleFactor);
        int b = (int) ((((baseSize * bottom) + 500) / 1000) * scaleFactor);
        // Same example for left and right: 3 / 1.0666 = 2.81, which truncates to 2. An inset of 2
        // therefore becomes 3 vertically and 2 horizontally at that screen size.
        int l = (int) ((((baseSize * left) + 500) / 1000) / scaleFactor);
        int r = (int) ((((baseSize * right) + 500) / 1000) / scaleFactor);

        return new Insets(t, l, b, r);
    }
}
