package sollalor.diagram;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import sollalor.UpsNetworkMonitor;
import sollalor.Language;
import sollalor.UpsStatus;
import sollalor.ui.StatusListRenderer;

public final class StatusPanel extends JPanel {
    private DefaultTableModel inputModel;
    private DefaultTableModel outputModel;
    private DefaultTableModel batteryModel;
    private DefaultTableModel faultModel;
    private DefaultTableModel statusModel;
    public DefaultListModel alarmListModel;
    private int displayMode;
    private StatusLightsPanel statusLights;
    private RuntimeGauge levelPanel;
    private JScrollPane inputScroll;
    private JTable inputTable;
    private JScrollPane outputScroll;
    private JTable outputTable;
    private JTextField statusField;
    private JScrollPane batteryScroll;
    private JTable batteryTable;
    private JScrollPane faultScroll;
    private JTable faultTable;
    private JScrollPane statusScroll;
    private JTable statusTable;
    private LcdDisplay thermoGauge;
    private JScrollPane alarmScroll;
    private JList alarmList;
    private JPanel mainPanel;
    private JPanel leftPanel;
    private JPanel levelBox;
    private JPanel middlePanel;
    private JPanel inputPanel;
    private JPanel outputPanel;
    private JPanel inputRowPanel;
    private JLabel plugIcon;
    private JPanel outputRowPanel;
    private JLabel bypassIcon;
    private JPanel statusPanel;
    private JLabel thermometerLabel;
    private JPanel topRightSpacer;
    private JLabel statusLabel;
    private JPanel bottomLeftSpacer;
    private JPanel bottomRightSpacer;
    private JPanel batteryPanel;
    private JLabel outputLabel;
    private JPanel batteryBox;
    private JLabel batteryLabel;
    private JPanel indexPanel;
    private JLabel indexLabel;
    private JPanel thermoPanel;
    private JPanel alarmPanel;
    private int baseWidth;
    private double scaleFactor;

    public StatusPanel()  {
        StatusPanel sizing = this;
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // baseWidth is the width of a 4:3 area that fits the screen. A 1920x1080 screen gives
        // min(1080*4/3, 1920) = 1440. A 1280x1024 screen gives min(1365, 1280) = 1280.
        sizing.baseWidth = (Math.min((screenSize.height << 2) / 3, screenSize.width));
        sizing.scaleFactor = (double)1F;
        // Only this exact resolution gets a non-unit factor. Every other screen keeps 1.0, so
        // scaledInsets and the base size are unskewed there.
        if(screenSize.height == 1024 && screenSize.width == 1280)
            sizing.scaleFactor = (double)1280F / (double)1200F;
        StatusPanel measuring = this;
        // Width is divided by scaleFactor and height multiplied by it, the same split scaledInsets
        // applies to horizontal and vertical insets.
        int width = (int)((double)measuring.baseWidth * Math.sqrt(0.2371487087673611D) / measuring.scaleFactor);
        int height = (int)((double)measuring.baseWidth * Math.sqrt(0.37558171778549382D) * measuring.scaleFactor);
        Dimension baseSize = new Dimension(width, height);
        StatusPanel builder = this;
        builder.mainPanel = new JPanel();
        builder.leftPanel = new JPanel();
        builder.statusLights = new StatusLightsPanel();
        builder.levelBox = new JPanel();
        builder.levelPanel = new RuntimeGauge();
        builder.middlePanel = new JPanel();
        builder.inputPanel = new JPanel();
        builder.outputPanel = new JPanel();
        builder.inputRowPanel = new JPanel();
        builder.plugIcon = new JLabel();
        builder.inputTable = new JTable();
        builder.inputScroll = new JScrollPane(builder.inputTable);
        builder.outputRowPanel = new JPanel();
        builder.bypassIcon = new JLabel();
        builder.outputTable = new JTable();
        builder.outputScroll = new JScrollPane(builder.outputTable);
        builder.statusPanel = new JPanel();
        builder.thermometerLabel = new JLabel();
        builder.topRightSpacer = new JPanel();
        builder.statusField = new JTextField("");
        builder.statusLabel = new JLabel();
        builder.bottomLeftSpacer = new JPanel();
        builder.bottomRightSpacer = new JPanel();
        builder.batteryPanel = new JPanel();
        builder.outputLabel = new JLabel();
        builder.batteryTable = new JTable();
        builder.batteryScroll = new JScrollPane(builder.batteryTable);
        builder.batteryBox = new JPanel();
        builder.batteryLabel = new JLabel();
        builder.faultTable = new JTable();
        builder.faultScroll = new JScrollPane(builder.faultTable);
        builder.indexPanel = new JPanel();
        builder.indexLabel = new JLabel();
        builder.statusTable = new JTable();
        builder.statusScroll = new JScrollPane(builder.statusTable);
        builder.thermoPanel = new JPanel();
        builder.thermoGauge = new LcdDisplay();
        builder.alarmPanel = new JPanel();
        builder.alarmList = new JList();
        builder.alarmScroll = new JScrollPane(builder.alarmList);
        StatusPanel styler = this;
        styler.mainPanel.setLayout(new GridBagLayout());
        styler.leftPanel.setLayout(new GridBagLayout());
        styler.levelBox.setBorder(BorderFactory.createTitledBorder(localize("24")));
        styler.levelBox.setLayout(new GridBagLayout());
        styler.middlePanel.setLayout(new GridBagLayout());
        styler.inputPanel.setLayout(new GridBagLayout());
        styler.outputPanel.setLayout(new GridBagLayout());
        styler.inputRowPanel.setBorder(BorderFactory.createTitledBorder(localize("51")));
        styler.inputRowPanel.setLayout(new GridBagLayout());
        styler.plugIcon.setText(localize(""));
        styler.outputRowPanel.setBorder(BorderFactory.createTitledBorder(localize("35")));
        styler.outputRowPanel.setLayout(new GridBagLayout());
        styler.bypassIcon.setText(localize(""));
        styler.statusPanel.setBorder(BorderFactory.createTitledBorder(localize("63")));
        styler.statusPanel.setLayout(new GridBagLayout());
        styler.thermometerLabel.setText(localize(""));
        styler.topRightSpacer.setPreferredSize(new Dimension(0, 0));
        styler.statusLabel.setText(localize("55"));
        styler.bottomLeftSpacer.setPreferredSize(new Dimension(0, 0));
        styler.bottomRightSpacer.setPreferredSize(new Dimension(0, 0));
        styler.batteryPanel.setBorder(BorderFactory.createTitledBorder(localize("34")));
        styler.batteryPanel.setLayout(new GridBagLayout());
        styler.outputLabel.setText(localize(""));
        styler.batteryBox.setBorder(BorderFactory.createTitledBorder(localize("57")));
        styler.batteryBox.setLayout(new GridBagLayout());
        styler.batteryLabel.setText(localize(""));
        styler.indexPanel.setBorder(BorderFactory.createTitledBorder(localize("58")));
        styler.indexPanel.setLayout(new GridBagLayout());
        styler.indexLabel.setText(localize(""));
        styler.thermoPanel.setBorder(BorderFactory.createTitledBorder(localize("49")));
        styler.thermoPanel.setLayout(new GridBagLayout());
        styler.alarmPanel.setBorder(BorderFactory.createTitledBorder(localize("36")));
        styler.alarmPanel.setLayout(new GridBagLayout());
        StatusPanel assembler = this;
        assembler.mainPanel.add(assembler.leftPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 1.0D, 10, 1, scaledInsets(0, 0, 0, 0), 0, 0));
        assembler.mainPanel.add(assembler.middlePanel, new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 0, 0, 0), 0, 0));
        assembler.mainPanel.add(assembler.thermoPanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        assembler.mainPanel.add(assembler.alarmPanel, new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        assembler.leftPanel.add(assembler.statusLights, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
        assembler.leftPanel.add(assembler.levelBox, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        assembler.levelBox.add(assembler.levelPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        assembler.middlePanel.add(assembler.inputPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 0, 0, 0), 0, 0));
        assembler.middlePanel.add(assembler.batteryPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        assembler.middlePanel.add(assembler.batteryBox, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        assembler.middlePanel.add(assembler.indexPanel, new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        assembler.inputPanel.add(assembler.outputPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 0, 0, 0), 0, 0));
        assembler.inputPanel.add(assembler.statusPanel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        assembler.outputPanel.add(assembler.inputRowPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        assembler.outputPanel.add(assembler.outputRowPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        assembler.inputRowPanel.add(assembler.plugIcon, new GridBagConstraints(0, 0, 1, 1, 0.0D, 1.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
        assembler.inputRowPanel.add(assembler.inputScroll, new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        assembler.outputRowPanel.add(assembler.bypassIcon, new GridBagConstraints(0, 0, 1, 1, 0.0D, 1.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
        assembler.outputRowPanel.add(assembler.outputScroll, new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        assembler.statusPanel.add(assembler.thermometerLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
        assembler.statusPanel.add(assembler.topRightSpacer, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, 10, 1, scaledInsets(0, 0, 0, 0), 0, 0));
        assembler.statusPanel.add(assembler.statusField, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 10, 2, scaledInsets(2, 2, 2, 2), 0, 0));
        assembler.statusPanel.add(assembler.statusLabel, new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
        assembler.statusPanel.add(assembler.bottomLeftSpacer, new GridBagConstraints(0, 2, 1, 1, 0.0D, 1.0D, 10, 1, scaledInsets(0, 0, 0, 0), 0, 0));
        assembler.statusPanel.add(assembler.bottomRightSpacer, new GridBagConstraints(1, 2, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 0, 0, 0), 0, 0));
        assembler.batteryPanel.add(assembler.outputLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 1.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
        assembler.batteryPanel.add(assembler.batteryScroll, new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        assembler.batteryBox.add(assembler.batteryLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 1.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
        assembler.batteryBox.add(assembler.faultScroll, new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        assembler.indexPanel.add(assembler.indexLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 1.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
        assembler.indexPanel.add(assembler.statusScroll, new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        assembler.thermoPanel.add(assembler.thermoGauge, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        assembler.alarmPanel.add(assembler.alarmScroll, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
        // Every icon is resolved relative to the class sollalor.ad, so the image paths are relative
        // to that class's package. A missing class becomes a NoClassDefFoundError and aborts
        // construction.
        JLabel plugTarget = plugIcon;
        Class plugSource; 
        try { plugSource = Class.forName("sollalor.ad"); }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        plugTarget.setIcon(new ImageIcon(plugSource.getResource("images/plug.png")));
        JLabel bypassTarget = bypassIcon;
        Class bypassSource; 
        try { bypassSource = Class.forName("sollalor.ad"); }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        bypassTarget.setIcon(new ImageIcon(bypassSource.getResource("images/bypass.png")));
        JLabel outputTarget = outputLabel;
        Class outputSource; 
        try { outputSource = Class.forName("sollalor.ad"); }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        outputTarget.setIcon(new ImageIcon(outputSource.getResource("images/output.png")));
        JLabel batteryTarget = batteryLabel;
        Class batterySource; 
        try { batterySource = Class.forName("sollalor.ad"); }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        batteryTarget.setIcon(new ImageIcon(batterySource.getResource("images/battery.png")));
        JLabel indexTarget = indexLabel;
        Class indexSource; 
        try { indexSource = Class.forName("sollalor.ad"); }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        indexTarget.setIcon(new ImageIcon(indexSource.getResource("images/index.png")));
        JLabel thermometerTarget = thermometerLabel;
        Class thermometerSource; 
        try { thermometerSource = Class.forName("sollalor.ad"); }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        thermometerTarget.setIcon(new ImageIcon(thermometerSource.getResource("images/thermometer.png")));
        setLayout(new BorderLayout());
        add(mainPanel, "Center");
        // Row and column counts here are fixed. refresh writes cells by index into rows 0 to 2 and
        // into up to six columns. Shrinking a model makes those writes throw.
        inputTable.setModel(inputModel = new DefaultTableModel(new String[] {
            " ", localize("43"), localize("29"), localize("50")
        }, 3));
        inputScroll.setMinimumSize(new Dimension(100, 65));
        outputTable.setModel(outputModel = new DefaultTableModel(new String[] {
            " ", localize("43"), localize("29"), ""
        }, 3));
        outputScroll.setMinimumSize(new Dimension(100, 65));
        batteryTable.setModel(batteryModel = new DefaultTableModel(new String[] {
            " ", localize("43"), localize("29"), "Load", localize("50"), ""
        }, 3));
        batteryScroll.setMinimumSize(new Dimension(100, 65));
        // faultModel and statusModel have a single row. refresh only writes row 0 of each.
        faultTable.setModel(faultModel = new DefaultTableModel(new String[] {
            localize("43"), localize("50"), "", ""
        }, 1));
        statusTable.setModel(statusModel = new DefaultTableModel(new String[] {
            localize("59"), localize("60"), localize("61"), localize("62")
        }, 1));
        alarmListModel = new DefaultListModel();
        alarmList.setModel(alarmListModel);
        alarmList.setVisibleRowCount(-1);
        levelBox.setMinimumSize(new Dimension(107, 80));
        alarmPanel.setMinimumSize(new Dimension(100, 80));
        alarmList.setCellRenderer(new StatusListRenderer());
        thermoGauge.setText("--:--");
    }

    // Numeric keys are looked up in the message table, anything else is used as is
    private static String localize(String s) {
        try {
            return Language.getString(Integer.parseInt(s));
        }
        catch(NumberFormatException e) {
            return s;
        }
    }

    /**
     * Rebuilds every table, gauge and visibility flag from the shared UpsStatus and UpsNetworkMonitor.
     * Each call overwrites all cells it owns, so stale values from an earlier device type do not
     * linger.
     */
    public final void refresh() {
        ListHelper.refreshStatusList(alarmListModel);
        ListHelper.refreshDigitalList(alarmListModel);
        // displayMode picks the gauge style and output row below. 0 is basic with the output row
        // hidden, 1 adds bypass, and 2 is extended. Unknown device types keep 0.
        displayMode = 0;
        switch(UpsStatus.status) {
            default:
                break;

            case 14:
                indexPanel.setVisible(true);
                displayMode = 2;
                break;

            case 21:
                indexPanel.setVisible(false);
                // For type 21, phaseCode[1] of '1' or '2' gives mode 0. A value of '3' or '4'
                // gives mode 2, unless phaseCode[0] is '1', which gives mode 1. Any other
                // character gives mode 1.
                switch(UpsStatus.upsInfo.phaseCode[1]) {
                    default:
                        displayMode = 1;
                        break;

                    case 49: // '1'
                    case 50: // '2'
                        displayMode = 0;
                        break;

                    case 51: // '3'
                    case 52: // '4'
                        switch(UpsStatus.upsInfo.phaseCode[0]) {
                            default:
                                displayMode = 2;
                                break;

                            case 49: // '1'
                                displayMode = 1;
                                break;
                        }
                        break;
                }
                break;
        }
        // A level of 65535 means no level reading, and the whole level box is hidden instead of
        // showing a bogus bar.
        if(UpsStatus.eventInfo.errorCount == 65535) {
            levelBox.setVisible(false);
        } else {
            levelBox.setVisible(true);
            levelPanel.update(UpsStatus.eventInfo.errorCount, UpsStatus.eventInfo.okCount);
        }
        // The countdown is shown only while flag bit 4 is set. Otherwise the display resets to
        // green "--:--", the same text the constructor starts with.
        if((UpsStatus.eventInfo.runCount & 4) != 0) {
            // Thresholds are strict. 181 and above is green, 61 to 180 is yellow, and 60 or less
            // is red, so 120 shows yellow.
            if(UpsStatus.configInfo.checksumInt > 180) thermoGauge.setTextColor(Color.GREEN); else
            if(UpsStatus.configInfo.checksumInt > 60) thermoGauge.setTextColor(Color.YELLOW); else
                thermoGauge.setTextColor(Color.RED);
            thermoGauge.setTime(UpsStatus.configInfo.checksumInt);
        } else {
            thermoGauge.setTextColor(Color.GREEN);
            thermoGauge.setText("--:--");
        }
        // The frequency column moves between rows. With one phase it sits in row 0. With three
        // phases it moves to row 1, so rows 0 and 2 of that column can hold other data.
        int inputFrequencyRow = 0;
        switch(displayMode) {
        case 0:
            statusLights.updateBatteryLayout(UpsNetworkMonitor.exec);
            outputRowPanel.setVisible(false);
            break;

        case 1:
            statusLights.updateStatusLayoutAlt(UpsNetworkMonitor.exec);
            outputRowPanel.setVisible(true);
            break;

        case 2:
            statusLights.updateStatusLayout(UpsNetworkMonitor.exec);
            outputRowPanel.setVisible(true);
            break;
        }
        inputModel.setValueAt(localize("37"), 0, 0);
        // Type 21 with phaseCode[0] of '1' or '2' is treated as single-phase input. Rows 1 and 2
        // are blanked, and the frequency stays in row 0.
        if(UpsStatus.status == 21 && UpsStatus.upsInfo.phaseCode[0] <= 50) {
            inputModel.setValueAt("", 1, 0);
            inputModel.setValueAt("", 2, 0);
            inputModel.setValueAt("", 1, 1);
            inputModel.setValueAt("", 1, 3);
            inputModel.setValueAt("", 2, 1);
            inputModel.setValueAt("", 2, 3);
        } else {
            inputFrequencyRow = 1;
            inputModel.setValueAt(localize("38"), 1, 0);
            inputModel.setValueAt(localize("39"), 2, 0);
            // "???" is shown whenever the browse mode is not 0 or no frame has been received yet.
            // The same test guards every live value below.
            if(UpsNetworkMonitor.exec != 0 || UpsStatus.connected <= 0) {
                inputModel.setValueAt("???", 1, 1);
                inputModel.setValueAt("???", 1, 3);
                inputModel.setValueAt("???", 2, 1);
                inputModel.setValueAt("???", 2, 3);
            } else {
                inputModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.inputVoltage2).toString() + " V", 1, 1);
                inputModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.inputVoltage3).toString() + " V", 2, 1);
                if(UpsStatus.status == 21) {
                    // For type 21, an input current of 65535 on phase 1 marks the currents as
                    // absent, and all phase cells are left blank. Type 21 currents are in tenths
                    // and are shown truncated: 57 shows as 5.
                    if(UpsStatus.upsInfo.inputCurrent < 65535) {
                        inputModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.inputCurrent2 / 10).toString(), 1, 3);
                        inputModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.inputCurrent3 / 10).toString(), 2, 3);
                    } else {
                        inputModel.setValueAt("", 1, 3);
                        inputModel.setValueAt("", 2, 3);
                    }
                } else {
                    // Other device types report currents unscaled.
                    inputModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.inputCurrent2).toString(), 1, 3);
                    inputModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.inputCurrent3).toString(), 2, 3);
                }
            }
        }
        // Clears the frequency cell in whichever row is not in use. Row 1 in use clears row 0, and
        // row 0 in use clears row 1. This keeps an old value from showing after the phase count
        // changes.
        inputModel.setValueAt("", Math.abs(inputFrequencyRow - 1), 2);
        int outputFrequencyRow = 0;
        batteryModel.setValueAt(localize("37"), 0, 0);
        outputModel.setValueAt(localize("37"), 0, 0);
        // Here only phaseCode[0] of '4' counts as multi-phase output for type 21. This differs
        // from the input test above.
        if(UpsStatus.status == 21 && UpsStatus.upsInfo.phaseCode[0] != 52) {
            batteryModel.setValueAt("", 1, 0);
            batteryModel.setValueAt("", 2, 0);
            batteryModel.setValueAt("", 1, 1);
            batteryModel.setValueAt("", 1, 3);
            batteryModel.setValueAt("", 2, 1);
            batteryModel.setValueAt("", 2, 3);
            batteryModel.setValueAt("", 1, 4);
            batteryModel.setValueAt("", 2, 4);
            outputModel.setValueAt("", 1, 0);
            outputModel.setValueAt("", 2, 0);
            outputModel.setValueAt("", 1, 1);
            outputModel.setValueAt("", 2, 1);
        } else {
            outputFrequencyRow = 1;
            batteryModel.setValueAt(localize("38"), 1, 0);
            batteryModel.setValueAt(localize("39"), 2, 0);
            outputModel.setValueAt(localize("38"), 1, 0);
            outputModel.setValueAt(localize("39"), 2, 0);
            if(UpsNetworkMonitor.exec != 0 || UpsStatus.connected <= 0) {
                batteryModel.setValueAt("???", 1, 3);
                batteryModel.setValueAt("???", 1, 1);
                batteryModel.setValueAt("???", 2, 3);
                batteryModel.setValueAt("???", 2, 1);
                batteryModel.setValueAt("???", 1, 4);
                batteryModel.setValueAt("???", 2, 4);
                outputModel.setValueAt("???", 1, 1);
                outputModel.setValueAt("???", 2, 1);
            } else {
                batteryModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.load2).toString() + " %", 1, 3);
                batteryModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.outputVoltage2).toString() + " V", 1, 1);
                batteryModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.load3).toString() + " %", 2, 3);
                batteryModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.outputVoltage3).toString() + " V", 2, 1);
                if(UpsStatus.status == 21) {
                    if(UpsStatus.upsInfo.outputCurrent < 65535) {
                        batteryModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.outputCurrent2 / 10).toString(), 1, 4);
                        batteryModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.outputCurrent3 / 10).toString(), 2, 4);
                    } else {
                        batteryModel.setValueAt("", 1, 4);
                        batteryModel.setValueAt("", 2, 4);
                    }
                } else {
                    batteryModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.outputCurrent2).toString(), 1, 4);
                    batteryModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.outputCurrent3).toString(), 2, 4);
                }
                outputModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.outputVoltage2).toString() + " V", 1, 1);
                outputModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.outputVoltage3).toString() + " V", 2, 1);
            }
        }
        // Same cleanup as for the input table, applied to both output tables with their shared row
        // choice.
        batteryModel.setValueAt("", Math.abs(outputFrequencyRow - 1), 2);
        outputModel.setValueAt("", Math.abs(outputFrequencyRow - 1), 2);
        // Row-0 values and the chosen frequency row are filled separately from the per-phase rows.
        // This way single-phase layouts still get live data.
        if(UpsNetworkMonitor.exec != 0 || UpsStatus.connected <= 0) {
            inputModel.setValueAt("???", 0, 1);
            inputModel.setValueAt("???", inputFrequencyRow, 2);
            inputModel.setValueAt("???", 0, 3);
            batteryModel.setValueAt("???", 0, 3);
            batteryModel.setValueAt("???", outputFrequencyRow, 2);
            batteryModel.setValueAt("???", 0, 1);
            batteryModel.setValueAt("???", 0, 4);
            outputModel.setValueAt("???", outputFrequencyRow, 2);
            outputModel.setValueAt("???", 0, 1);
            faultModel.setValueAt("???", 0, 0);
            faultModel.setValueAt("???", 0, 1);
        } else {
            inputModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.inputVoltage).toString() + " V", 0, 1);
            // Frequencies arrive in tenths of a hertz: 499 displays as 49.9 Hz.
            inputModel.setValueAt((new StringBuffer()).append("").append((float)UpsStatus.upsInfo.frequency / 10.0D).toString() + " Hz", inputFrequencyRow, 2);
            if(UpsStatus.status == 21) {
                if(UpsStatus.upsInfo.inputCurrent < 65535) {
                    inputModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.inputCurrent / 10).toString(), 0, 3);
                } else {
                    inputModel.setValueAt("", 0, 3);
                }
            } else {
                inputModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.inputCurrent).toString(), 0, 3);
            }
            batteryModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.loadPercent).toString() + " %", 0, 3);
            batteryModel.setValueAt((new StringBuffer()).append("").append((float)(UpsStatus.upsInfo.outputFrequency / 10.0D)).toString() + " Hz", outputFrequencyRow, 2);
            batteryModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.outputVoltage).toString() + " V", 0, 1);
            if(UpsStatus.status == 21) {
                if(UpsStatus.upsInfo.outputCurrent < 65535) {
                    batteryModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.outputCurrent / 10).toString(), 0, 4);
                } else {
                    batteryModel.setValueAt("", 0, 4);
                }
            } else {
                batteryModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.outputCurrent).toString(), 0, 4);
            }
            outputModel.setValueAt((new StringBuffer()).append("").append(Float.toString((float)(UpsStatus.upsInfo.bypassFrequency / 10.0D))).toString() + " Hz", outputFrequencyRow, 2);
            outputModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.bypassVoltage).toString() + " V", 0, 1);
            // Type 14 reports battery voltage in whole volts. Other types report tenths, so 1365
            // shows as 136.5 V.
            if(UpsStatus.status == 14) {
                faultModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.batteryVoltage).toString() + " V", 0, 0);
            } else {
                faultModel.setValueAt((new StringBuffer()).append("").append((float)(UpsStatus.upsInfo.batteryVoltage / 10.0D)).toString() + " V", 0, 0);
            }
            if(UpsStatus.status != 21) {
                faultModel.setValueAt((new StringBuffer()).append("").append(UpsStatus.upsInfo.batteryCurrent).toString(), 0, 1);
            } else {
                faultModel.setValueAt("", 0, 1);
            }
        }
        if(UpsStatus.eventInfo.okCount < 255 && UpsNetworkMonitor.exec == 0 && UpsStatus.connected > 0) (new StringBuffer()).append((new StringBuffer()).append("").append(UpsStatus.upsInfo.batteryCharge).toString()).append(" %");
        // A temperature of 255 means there is no sensor, and the panel is hidden. The field text
        // is still updated either way.
        statusPanel.setVisible(UpsStatus.upsInfo.temperature != 255);
        statusField.setText((new StringBuffer()).append(UpsStatus.upsInfo.temperature).append("").toString());
        pushBytes(UpsStatus.upsInfo.extraData);
        // The index values are boxed so the table stores Integers. The cells always hold numbers,
        // never "???".
        statusModel.setValueAt(new Integer(UpsStatus.upsInfo.indexValue1), 0, 0);
        statusModel.setValueAt(new Integer(UpsStatus.upsInfo.indexValue2), 0, 1);
        statusModel.setValueAt(new Integer(UpsStatus.upsInfo.indexValue3), 0, 2);
        statusModel.setValueAt(new Integer(UpsStatus.upsInfo.indexValue4), 0, 3);
    }

    // Six 4-byte records; the last two bytes of each form a big-endian value
    private static void pushBytes(byte data[]) {
        for(int i = 0; i < 24; i += 4) {
            SensorPagePanel.updateSensorPanel(i / 4, data[i], data[i + 1] == -1, data[i + 1], (data[i + 2] << 8) + (data[i + 3] & 0xff));
        }

    }

    /**
     * Inputs are in thousandths of baseWidth, rounded to the nearest pixel by integer division.
     * Vertical insets are then multiplied by scaleFactor and horizontal ones divided by it,
     * matching the width/height skew in the constructor. For example, baseWidth 1440 with value 2
     * gives (2880+500)/1000 = 3. At 1280x1024, baseWidth is 1280 and the factor is 1280/1200: a
     * top of 2 becomes 3*1.067 = 3, and a left of 2 becomes 3/1.067 = 2.
     */
    private Insets scaledInsets(int top, int left, int bottom, int right) {
        int scaledTop = (int)(((baseWidth * top + 500) / 1000) * scaleFactor);
        int scaledBottom = (int)(((baseWidth * bottom + 500) / 1000) * scaleFactor);
        int scaledLeft = (int)(((baseWidth * left + 500) / 1000) / scaleFactor);
        int scaledRight = (int)(((baseWidth * right + 500) / 1000) / scaleFactor);
        return new Insets(scaledTop, scaledLeft, scaledBottom, scaledRight);
    }
}
