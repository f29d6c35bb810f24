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
 * Settings editor dialog. Every control is built and placed in the constructor, and the live
 * settings are loaded into it there. The listener classes reach the private controls through the
 * static accessors below.
 */
public final class EditorPanel extends JDialog {
    private JCheckBox groupEnableBox = null;
    private JCheckBox autoRefreshBox = null;
    private JCheckBox alarmBox = null;
    private JCheckBox logBox = null;

    private JScrollPane treeScroll = null;
    private JTree settingsTree = null;
    private JButton addNodeButton = null;
    private JButton removeNodeButton = null;
    private JButton editNodeButton = null;
    private JButton configButton = null;
    private JComboBox countCombo = null;

    private JScrollPane upperTableScroll = null;
    private JTable upperTable = null;
    private JButton addEventButton = null;
    private JButton moveRightButton = null;
    private JScrollPane lowerTableScroll = null;
    private JTable lowerTable = null;

    private JCheckBox lowVoltageCheck = null;
    private JSpinner lowVoltageSpinner = null;
    private JCheckBox lowBatteryCheck = null;
    private JSpinner lowBatterySpinner = null;
    private JCheckBox overloadCheck = null;
    private JSpinner overloadSpinner = null;

    private JButton checkButton = null;
    private JButton deleteButton = null;
    private JButton helpButton = null;

    private javax.swing.JPanel contentPanel = null;
    private javax.swing.JPanel topPanel = null;
    private javax.swing.JLabel iconLabel = null;
    private javax.swing.JPanel checkPanel = null;
    private javax.swing.JPanel treePanel = null;
    private javax.swing.JPanel treeScrollPanel = null;
    private javax.swing.JPanel buttonPanel = null;
    private javax.swing.JSeparator resizeHandle = null;
    private javax.swing.JPanel centerPanel = null;
    private javax.swing.JPanel tablePanel = null;
    private JPanel comboPanel = null;
    private JLabel countLabel = null;
    private JPanel spacerLeft = null;
    private JPanel spacerRight = null;
    private JLabel upperTableLabel = null;
    private JPanel spacerMid = null;
    private JLabel lowerTableLabel = null;
    private JPanel tableButtonPanel = null;
    private JPanel spacerAboveAdd = null;
    private JPanel spacerAboveDelete = null;
    private JPanel spacerBelowButtons = null;
    private JPanel lowPanel = null;
    private JLabel lowVoltageLabel = null;
    private JLabel lowBatteryLabel = null;
    private JLabel overloadLabel = null;
    private JPanel bottomPanel = null;
    private JPanel bottomSpacer = null;
    private int baseSize;
    private double scaleFactor;

    /**
     * Order matters here. The layout is built first, then the listeners are attached, then the
     * controls are set to a default state, and the settings are loaded last, so loading them fires
     * the listeners that are already attached.
     */
    public EditorPanel(JFrame frame, String text_) {
        super(frame, text_);

        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

        // The shift multiplies by 4, so baseSize is four thirds of the screen height, capped at
        // the screen width. For a 1920x1080 screen, 1080 * 4 / 3 = 1440, which is under 1920, so
        // baseSize is 1440.
        baseSize = (screen.height << 2) / 3;
        baseSize = Math.min(baseSize, screen.width);

        scaleFactor = 1.0;  // 1:1

        // Only an exact 1280x1024 screen gets a non-unit factor. There, baseSize is min(1365,
        // 1280) = 1280. Horizontal sizes are divided by the factor and vertical sizes are
        // multiplied by it.
        if (screen.height == 1024 && screen.width == 1280) {
            scaleFactor = 1.0666666666666667;
        }

        // The square roots come to about 0.6007 and 0.4314. With baseSize 1440 and factor 1.0,
        // that gives width 865 and height 621.
        int width = (int) (baseSize * Math.sqrt(0.36083381558641975) / scaleFactor);
        int height = (int) (baseSize * Math.sqrt(0.18612633222415123) * scaleFactor);

        Dimension dim = new Dimension(width, height);

        contentPanel = new JPanel();
        topPanel = new JPanel();
        iconLabel = new JLabel();
        checkPanel = new JPanel();
        groupEnableBox = new JCheckBox();
        autoRefreshBox = new JCheckBox();
        alarmBox = new JCheckBox();
        logBox = new JCheckBox();
        treePanel = new JPanel();
        treeScrollPanel = new JPanel();
        settingsTree = new JTree();
        treeScroll = new JScrollPane(settingsTree);
        buttonPanel = new JPanel();
        addNodeButton = new JButton();
        removeNodeButton = new JButton();
        editNodeButton = new JButton();
        configButton = new JButton();
        resizeHandle = new javax.swing.JSeparator(javax.swing.JSeparator.VERTICAL);
        centerPanel = new JPanel();
        tablePanel = new JPanel();
        comboPanel = new JPanel();
        countLabel = new JLabel();
        countCombo = new JComboBox();
        spacerLeft = new JPanel();
        spacerRight = new JPanel();
        upperTableLabel = new JLabel();
        spacerMid = new JPanel();
        lowerTableLabel = new JLabel();
        upperTable = new JTable();
        upperTableScroll = new JScrollPane(upperTable);
        tableButtonPanel = new JPanel();
        spacerAboveAdd = new JPanel();
        addEventButton = new JButton();
        spacerAboveDelete = new JPanel();
        moveRightButton = new JButton();
        spacerBelowButtons = new JPanel();
        lowerTable = new JTable();
        lowerTableScroll = new JScrollPane(lowerTable);
        lowPanel = new JPanel();
        lowVoltageCheck = new JCheckBox();
        lowVoltageSpinner = new JSpinner();
        lowVoltageLabel = new JLabel();
        lowBatteryCheck = new JCheckBox();
        lowBatterySpinner = new JSpinner();
        lowBatteryLabel = new JLabel();
        overloadCheck = new JCheckBox();
        overloadSpinner = new JSpinner();
        overloadLabel = new JLabel();
        bottomPanel = new JPanel();
        bottomSpacer = new JPanel();
        checkButton = new JButton();
        deleteButton = new JButton();
        helpButton = new JButton();

        contentPanel.setLayout(new GridBagLayout());

        topPanel.setBorder(BorderFactory.createTitledBorder(lookupText("145")));
        topPanel.setLayout(new GridBagLayout());

        iconLabel.setText(lookupText(""));

        checkPanel.setLayout(new GridBagLayout());

        groupEnableBox.setText(lookupText("144"));

        autoRefreshBox.setText(lookupText("146"));

        alarmBox.setText(lookupText("147"));

        logBox.setText(lookupText("148"));

        treePanel.setBorder(BorderFactory.createTitledBorder(lookupText("149")));
        treePanel.setLayout(new GridBagLayout());

        treeScrollPanel.setLayout(new GridBagLayout());

        buttonPanel.setLayout(new GridBagLayout());

        addNodeButton.setText(lookupText("45"));

        removeNodeButton.setText(lookupText("2"));

        editNodeButton.setText(lookupText("46"));

        configButton.setText(lookupText("77"));

        centerPanel.setLayout(new GridBagLayout());

        tablePanel.setLayout(new GridBagLayout());

        comboPanel.setLayout(new GridBagLayout());

        countLabel.setText(lookupText("310"));

        spacerLeft.setPreferredSize(new Dimension(0, 0));

        spacerRight.setPreferredSize(new Dimension(0, 0));

        upperTableLabel.setText(lookupText("150"));

        spacerMid.setPreferredSize(new Dimension(0, 0));

        lowerTableLabel.setText(lookupText("151"));

        tableButtonPanel.setLayout(new GridBagLayout());

        spacerAboveAdd.setPreferredSize(new Dimension(0, 0));

        addEventButton.setText(lookupText(""));

        spacerAboveDelete.setPreferredSize(new Dimension(0, 0));

        moveRightButton.setText(lookupText(""));

        spacerBelowButtons.setPreferredSize(new Dimension(0, 0));

        lowPanel.setLayout(new GridBagLayout());

        lowVoltageCheck.setText(lookupText("154"));

        lowVoltageLabel.setText(lookupText("155"));

        lowBatteryCheck.setText(lookupText("152"));

        lowBatteryLabel.setText(lookupText("153"));

        overloadCheck.setText(lookupText("156"));

        overloadLabel.setText(lookupText("157"));

        bottomPanel.setLayout(new GridBagLayout());

        bottomSpacer.setPreferredSize(new Dimension(0, 0));

        checkButton.setText(lookupText("1"));

        deleteButton.setText(lookupText("2"));

        helpButton.setText(lookupText("123"));

        // Only treePanel has weighty, so extra height goes to it. The check boxes on top and the
        // buttons at the bottom keep their natural height.
        contentPanel.add(topPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        contentPanel.add(treePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        contentPanel.add(bottomPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

        topPanel.add(iconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        topPanel.add(checkPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

        checkPanel.add(groupEnableBox, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        checkPanel.add(autoRefreshBox, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        checkPanel.add(alarmBox, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        // Only the last row has weighty, so the boxes above it keep their natural height. logBox's
        // cell takes up any leftover height.
        checkPanel.add(logBox, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));

        // The tree column and the handle column have weightx 0, so extra width goes to centerPanel
        // and the tables.
        treePanel.add(treeScrollPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        treePanel.add(resizeHandle, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        treePanel.add(centerPanel, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

        treeScrollPanel.add(treeScroll, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        treeScrollPanel.add(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

        buttonPanel.add(addNodeButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        buttonPanel.add(removeNodeButton, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        buttonPanel.add(editNodeButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        buttonPanel.add(configButton, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

        centerPanel.add(tablePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        centerPanel.add(lowPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

        // The zero-size spacers fill the middle and right cells of rows 0 and 1. This keeps the
        // grid at three columns, with the move buttons in the narrow middle column.
        tablePanel.add(comboPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        tablePanel.add(spacerLeft, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        tablePanel.add(spacerRight, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        tablePanel.add(upperTableLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        tablePanel.add(spacerMid, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        tablePanel.add(lowerTableLabel, new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        tablePanel.add(upperTableScroll, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        tablePanel.add(tableButtonPanel, new GridBagConstraints(1, 2, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        tablePanel.add(lowerTableScroll, new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

        comboPanel.add(countLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        comboPanel.add(countCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));

        // The three spacers share the free height equally, which centres the two move buttons
        // vertically between the tables.
        tableButtonPanel.add(spacerAboveAdd, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        tableButtonPanel.add(addEventButton, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        tableButtonPanel.add(spacerAboveDelete, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        tableButtonPanel.add(moveRightButton, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        tableButtonPanel.add(spacerBelowButtons, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

        lowPanel.add(lowVoltageCheck, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        lowPanel.add(lowVoltageSpinner, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        lowPanel.add(lowVoltageLabel, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        lowPanel.add(lowBatteryCheck, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        lowPanel.add(lowBatterySpinner, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        lowPanel.add(lowBatteryLabel, new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        // Only the overload row has weighty, so the rows above it stay at their natural height.
        lowPanel.add(overloadCheck, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        lowPanel.add(overloadSpinner, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
        lowPanel.add(overloadLabel, new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

        // The spacer is the only cell with weightx, which pushes the three buttons to the right
        // edge.
        bottomPanel.add(bottomSpacer, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        bottomPanel.add(checkButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        bottomPanel.add(deleteButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        bottomPanel.add(helpButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

        setTitle(text_);

        // apply icons to panel
        addEventButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/left.png")));
        moveRightButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/right.png")));
        configButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/gear.png")));
        checkButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/check.png")));
        deleteButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/delete.png")));
        helpButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/help16.png")));
        iconLabel.setIcon(new ImageIcon(Upsetup.class.getResource("images/paralleli.png")));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(contentPanel, BorderLayout.CENTER);

        // The item order gives the indices 0 to 3 for N to N+3.
        countCombo.addItem("N");
        countCombo.addItem("N+1");
        countCombo.addItem("N+2");
        countCombo.addItem("N+3");

        // The hidden root is a placeholder. Showing root handles lets the top-level group nodes
        // still be expanded and collapsed.
        settingsTree.setModel(new DefaultTreeModel(new ParameterType("root", 0, 0)));
        settingsTree.setCellRenderer(new RecordCellRenderer());
        settingsTree.setRootVisible(false);
        settingsTree.setShowsRootHandles(true);

        // Both tables allow only one selected row. In the spinner setup that follows, the
        // low-battery value is raised to 1 before the minimum of 1 is set, so the number model
        // never holds a value below its minimum.
        upperTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lowerTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ((javax.swing.SpinnerNumberModel) lowBatterySpinner.getModel()).setValue(1);
        ((javax.swing.SpinnerNumberModel) lowBatterySpinner.getModel()).setMinimum(1);
        ((javax.swing.SpinnerNumberModel) lowVoltageSpinner.getModel()).setMinimum(0);
        ((javax.swing.SpinnerNumberModel) overloadSpinner.getModel()).setMinimum(0);

        // add listeners
        countCombo.addItemListener(new RedundancyComboListener(this));
        // Each control's behaviour comes only from the listener attached here; match by the field,
        // not by the listener's class name. They are all attached before the settings are loaded,
        // so selecting a box below fires its item listener.
        this.configButton.addActionListener(new GroupEventsButtonListener(this, frame));
        overloadSpinner.addChangeListener(new UpsShutdownDelayListener(this));
        lowVoltageSpinner.addChangeListener(new SystemShutdownDelayListener(this));
        lowBatterySpinner.addChangeListener(new BatteryRuntimeListener(this));
        helpButton.addActionListener(new GroupsHelpListener(this));
        deleteButton.addActionListener(new GroupsCancelListener(this));
        checkButton.addActionListener(new ApplyListener(this));
        this.editNodeButton.addActionListener(new RenameGroupListener(this));
        removeNodeButton.addActionListener(new DeleteGroupListener(this));
        this.moveRightButton.addActionListener(new RemoveGroupMemberListener(this));
        this.addEventButton.addActionListener(new AddGroupMemberListener(this));
        addNodeButton.addActionListener(new AddEntryListener(this));
        lowVoltageCheck.addItemListener(new SystemShutdownToggleListener(this));
        lowBatteryCheck.addItemListener(new BatteryShutdownToggleListener(this));
        overloadCheck.addItemListener(new UpsShutdownToggleListener(this));
        groupEnableBox.addItemListener(new EnableGroupListener(this));
        lowerTable.getSelectionModel().addListSelectionListener(new AvailableUpsSelectionListener(this));
        upperTable.getSelectionModel().addListSelectionListener(new MemberSelectionListener(this));
        settingsTree.addTreeSelectionListener(new TreeSelectionHandler(this));

        // initialize
        autoRefreshBox.setSelected(false);
        alarmBox.setSelected(false);
        logBox.setSelected(false);
        lowBatteryCheck.setSelected(false);
        lowVoltageCheck.setSelected(false);
        overloadCheck.setSelected(false);
        countLabel.setEnabled(false);
        countCombo.setEnabled(false);
        configButton.setEnabled(false);
        editNodeButton.setEnabled(false);
        removeNodeButton.setEnabled(false);
        addEventButton.setEnabled(false);
        moveRightButton.setEnabled(false);
        lowBatterySpinner.setEnabled(false);
        lowVoltageSpinner.setEnabled(false);
        overloadSpinner.setEnabled(false);
        lowBatteryLabel.setEnabled(false);
        lowVoltageLabel.setEnabled(false);
        overloadLabel.setEnabled(false);
        // These lines run before the settings are read, while groupEnableBox is still unselected,
        // so these four controls start disabled. They change only through the listener on
        // groupEnableBox.
        lowBatteryCheck.setEnabled(groupEnableBox.isSelected());
        lowVoltageCheck.setEnabled(groupEnableBox.isSelected());
        overloadCheck.setEnabled(groupEnableBox.isSelected());
        settingsTree.setEnabled(groupEnableBox.isSelected());

        // This must run before refreshTree, which reads IniSettings.groupEntries and upsEntries.
        ConfigUtil.prepareGroups(IniSettings.groupEntries, IniSettings.groupEntries.length);
        // The boxes show the stored flags; the flags change only when ApplyListener copies the boxes
        // back. Any positive value counts as on.
        if (IniSettings.enabledGroups > 0) {
            groupEnableBox.setSelected(true);
        }
        if (IniSettings.deviceActions > 0) {
            autoRefreshBox.setSelected(true);
        }
        if (IniSettings.lostCommRaiseAlarm > 0) {
            alarmBox.setSelected(true);
        }
        if (IniSettings.disableShutdownForSingleUps > 0) {
            logBox.setSelected(true);
        }

        // These are read after the settings are loaded, so they follow the final state of
        // groupEnableBox.
        autoRefreshBox.setEnabled(groupEnableBox.isSelected());
        alarmBox.setEnabled(groupEnableBox.isSelected());
        logBox.setEnabled(groupEnableBox.isSelected());
        addNodeButton.setEnabled(groupEnableBox.isSelected());

        refreshTree();
    }

    /**
     * Rebuilds the tree from IniSettings.groupEntries. Groups with an empty name are left out. Each
     * named group gets one child for every member slot above zero.
     */
    private void refreshTree() {
        ParameterType root = (ParameterType) settingsTree.getModel().getRoot();
        int children = root.getChildCount();

        // Index 0 is removed each time because removal shifts the remaining children down. Going
        // through the model sends the change events the tree needs to repaint.
        for (int i = 0; i < children; i++) {
            ((DefaultTreeModel) settingsTree.getModel()).removeNodeFromParent((ParameterType) root.getChildAt(0));
        }

        // The loop runs from 10 down to 1 and inserts each group at index 0, so the groups end up
        // in ascending order. This needs IniSettings.groupEntries to have at least 10 entries.
        for (int i = 10; i > 0; i--) {
            if (IniSettings.groupEntries[i - 1].name.length() != 0) {
                // Builds labels such as "3 - " followed by the name for groups[2]. The visible
                // number is 1-based.
                String label = ((new StringBuffer()).append(i).append(" - ")).toString();
                label = (new StringBuffer()).append(label).append(IniSettings.groupEntries[i - 1].name).toString();
                // Group nodes take 0 as the second argument and member nodes take 1. Both carry
                // the group's 0-based index.
                ParameterType proc = new ParameterType(label, 0, i - 1);
                ((DefaultTreeModel) settingsTree.getModel()).insertNodeInto(proc, root, 0);
                // Scrolling to the new node also expands its parent, so the node is visible after
                // the rebuild.
                settingsTree.scrollPathToVisible(new TreePath(((ParameterType) root.getChildAt(0)).getPath()));
            }
        }

        for (int i = 9; i >= 0; i--) {
            if (IniSettings.groupEntries[i].name.length() != 0) {
                // Each group has 8 member slots. A value of 0 or below marks an empty slot.
                for (int j = 0; j < 8; j++) {
                    if (IniSettings.groupEntries[i].upsList[j] <= 0)
                        continue;

                    // member entries are 1-based indices into the unit list
                    int k = IniSettings.groupEntries[i].upsList[j] - 1;
                    ParameterType parent = (ParameterType) root.getChildAt(i);
                    // Each member is inserted at index 0, so members appear in reverse slot order:
                    // slot 7 comes first and slot 0 last.
                    ParameterType data = new ParameterType(IniSettings.upsEntries[k].name, 1, i);
                    ((DefaultTreeModel) settingsTree.getModel()).insertNodeInto(data, parent, 0);
                    settingsTree.scrollPathToVisible(new TreePath(((ParameterType) parent.getChildAt(0)).getPath()));
                }
            }
        }
    }

    /**
     * Package-level entry point for the listener classes, which cannot call the private method.
     */
    public static void refreshTreeOf(EditorPanel self) {
        self.refreshTree();
    }

    public final void show() {
        pack();
        // The fixed 850x550 replaces the size pack() computed. pack() still runs first so the
        // window is laid out before it is shown.
        setSize(new Dimension(850, 550));
        // A null argument centres the dialog on the screen.
        setLocationRelativeTo(null);
        super.show();
    }

    /**
     * A numeric ref is looked up as a message index. Anything that does not parse, including an
     * empty ref, is returned unchanged as the text.
     */
    private static String lookupText(String ref) {
        try {
            int idx = Integer.parseInt(ref);
            return Language.getString(idx);
        } catch (NumberFormatException noise) {
            return ref;
        }
    }

    /**
     * Package-level static accessors like this one give the listener classes access to the private
     * controls.
     */
    static JCheckBox getGroupEnableBox(EditorPanel self) {
        return self.groupEnableBox;
    }

    static JCheckBox getAutoRefreshBox(EditorPanel self) {
        return self.autoRefreshBox;
    }

    static JCheckBox getAlarmBox(EditorPanel self) {
        return self.alarmBox;
    }

    static JCheckBox getLogBox(EditorPanel self) {
        return self.logBox;
    }

    public static JTree getSettingsTree(EditorPanel self) {
        return self.settingsTree;
    }

    static JButton getAddNodeButton(EditorPanel self) {
        return self.addNodeButton;
    }

    static JButton getRemoveNodeButton(EditorPanel self) {
        return self.removeNodeButton;
    }

    static JButton getEditNodeButton(EditorPanel self) {
        return self.editNodeButton;
    }

    static JButton getConfigButton(EditorPanel self) {
        return self.configButton;
    }

    static JComboBox getCountCombo(EditorPanel self) {
        return self.countCombo;
    }

    static JTable getUpperTable(EditorPanel self) {
        return self.upperTable;
    }

    static JButton getAddEventButton(EditorPanel self) {
        return self.addEventButton;
    }

    static JButton getMoveRightButton(EditorPanel self) {
        return self.moveRightButton;
    }

    static JTable getLowerTable(EditorPanel self) {
        return self.lowerTable;
    }

    static JCheckBox getLowVoltageCheck(EditorPanel self) {
        return self.lowVoltageCheck;
    }

    static JSpinner getLowVoltageSpinner(EditorPanel self) {
        return self.lowVoltageSpinner;
    }

    static JCheckBox getLowBatteryCheck(EditorPanel self) {
        return self.lowBatteryCheck;
    }

    static JSpinner getLowBatterySpinner(EditorPanel self) {
        return self.lowBatterySpinner;
    }

    static JCheckBox getOverloadCheck(EditorPanel self) {
        return self.overloadCheck;
    }

    static JSpinner getOverloadSpinner(EditorPanel self) {
        return self.overloadSpinner;
    }

    static JLabel getCountLabel(EditorPanel self) {
        return self.countLabel;
    }

    static JLabel getUpperTableLabel(EditorPanel self) {
        return self.upperTableLabel;
    }

    static JLabel getLowerTableLabel(EditorPanel self) {
        return self.lowerTableLabel;
    }

    static JLabel getLowVoltageLabel(EditorPanel self) {
        return self.lowVoltageLabel;
    }

    static JLabel getLowBatteryLabel(EditorPanel self) {
        return self.lowBatteryLabel;
    }

    static JLabel getOverloadLabel(EditorPanel self) {
        return self.overloadLabel;
    }

    /**
     * Each side is per-mille of baseSize, rounded to the nearest integer by the +500. Vertical
     * sides are multiplied by scaleFactor and horizontal sides divided by it, matching the
     * dialog's width and height. With baseSize 1440, a 2 becomes (2880 + 500) / 1000 = 3. On
     * 1280x1024, (2560 + 500) / 1000 = 3, which gives 3 vertically and 2 horizontally. A 0 always
     * stays 0.
     */
    private Insets scaledInsets(int top, int left, int bottom, int right) {
        int t = (int) ((((baseSize * top) + 500) / 1000) * scaleFactor);
        int b = (int) ((((baseSize * bottom) + 500) / 1000) * scaleFactor);
        int l = (int) ((((baseSize * left) + 500) / 1000) / scaleFactor);
        int r = (int) ((((baseSize * right) + 500) / 1000) / scaleFactor);

        return new Insets(t, l, b, r);
    }
}
