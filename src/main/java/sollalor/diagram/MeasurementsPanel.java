/*
 * Shows the device readings held in the static fields of UpsStatus and UpsNetworkMonitor as one
 * Swing panel with measurement tables, a runtime gauge, a countdown display, status lights and an
 * alarm list. The constructor builds a nested GridBagLayout tree whose insets are scaled to the
 * screen, loads the icons and installs table models with fixed row and column counts. refresh must
 * then be called again and again to copy the current static state into those models and to show or
 * hide sub-panels. It picks one of three display modes from the status and phase codes, and it
 * writes "???" into every live cell while a communication error is flagged or the connection count
 * is not positive. It also passes the raw sensor bytes on to SensorPagePanel.
 */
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

public final class MeasurementsPanel extends JPanel {
    /**
     * Three rows (row 0 plus rows 1 and 2, which are filled only for some status and phase
     * combinations) by four columns: row label, voltage, frequency, current.
     */
    private DefaultTableModel inputModel;
    private DefaultTableModel outputModel;
    /**
     * Three rows by six columns: row label, output voltage, frequency, load percent, current, and
     * an untitled last column that refresh never writes.
     */
    private DefaultTableModel batteryModel;
    /**
     * Single row: column 0 holds the battery voltage and column 1 the battery current.
     */
    private DefaultTableModel faultModel;
    private DefaultTableModel statusModel;
    /**
     * Public, and handed by refresh to both ListHelper calls, so whatever they put in it is what
     * alarmList shows.
     */
    public DefaultListModel alarmListModel;
    /**
     * Recomputed on every refresh as 0, 1 or 2; it picks which statusLights layout method runs and
     * whether outputRowPanel is visible.
     */
    private int displayMode;
    private StatusLightsPanel statusLights;
    private RuntimeGauge runtimeGauge;
    private JScrollPane inputScroll;
    private JTable inputTable;
    private JScrollPane outputScroll;
    private JTable outputTable;
    private JTextField temperatureField;
    private JScrollPane batteryScroll;
    private JTable batteryTable;
    private JScrollPane faultScroll;
    private JTable faultTable;
    private JScrollPane statusScroll;
    private JTable statusTable;
    private LcdDisplay countdownDisplay;
    private JScrollPane alarmScroll;
    private JList alarmList;
    private JPanel mainPanel;
    private JPanel leftPanel;
    private JPanel runtimePanel;
    private JPanel middlePanel;
    private JPanel inputPanel;
    private JPanel outputPanel;
    private JPanel inputRowPanel;
    private JLabel plugIcon;
    private JPanel outputRowPanel;
    private JLabel bypassIcon;
    private JPanel temperaturePanel;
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
    private JPanel countdownPanel;
    private JPanel alarmPanel;
    /**
     * Reference width in pixels from which scaledInsets derives every gap, so gaps grow with the
     * screen.
     */
    private int baseWidth;
    /**
     * 1.0 except on a 1280x1024 screen; vertical sizes are multiplied by it and horizontal sizes
     * divided by it.
     */
    private double scaleFactor;

    public MeasurementsPanel()  {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Caps the width at a 4:3 frame of the screen height, e.g. a 1920x1080 screen gives
        // min(4320 / 3, 1920) = 1440, while 1280x1024 gives min(1365, 1280) = 1280.
        baseWidth = Math.min((screenSize.height << 2) / 3, screenSize.width);
        scaleFactor = 1.0;
        // Only the exact 1280x1024 resolution changes the factor, to about 1.067; every other
        // screen keeps 1.0.
        if(screenSize.height == 1024 && screenSize.width == 1280)
            scaleFactor = 1280.0 / 1200.0;
        // As in scaledInsets, the width is divided by scaleFactor and the height multiplied by it.
        int width = (int)(baseWidth * Math.sqrt(0.2371487087673611D) / scaleFactor);
        int height = (int)(baseWidth * Math.sqrt(0.37558171778549382D) * scaleFactor);
        Dimension baseSize = new Dimension(width, height);
        mainPanel = new JPanel();
        leftPanel = new JPanel();
        statusLights = new StatusLightsPanel();
        runtimePanel = new JPanel();
        runtimeGauge = new RuntimeGauge();
        middlePanel = new JPanel();
        inputPanel = new JPanel();
        outputPanel = new JPanel();
        inputRowPanel = new JPanel();
        plugIcon = new JLabel();
        inputTable = new JTable();
        inputScroll = new JScrollPane(inputTable);
        outputRowPanel = new JPanel();
        bypassIcon = new JLabel();
        outputTable = new JTable();
        outputScroll = new JScrollPane(outputTable);
        temperaturePanel = new JPanel();
        thermometerLabel = new JLabel();
        topRightSpacer = new JPanel();
        temperatureField = new JTextField("");
        statusLabel = new JLabel();
        bottomLeftSpacer = new JPanel();
        bottomRightSpacer = new JPanel();
        batteryPanel = new JPanel();
        outputLabel = new JLabel();
        batteryTable = new JTable();
        batteryScroll = new JScrollPane(batteryTable);
        batteryBox = new JPanel();
        batteryLabel = new JLabel();
        faultTable = new JTable();
        faultScroll = new JScrollPane(faultTable);
        indexPanel = new JPanel();
        indexLabel = new JLabel();
        statusTable = new JTable();
        statusScroll = new JScrollPane(statusTable);
        countdownPanel = new JPanel();
        countdownDisplay = new LcdDisplay();
        alarmPanel = new JPanel();
        alarmList = new JList();
        alarmScroll = new JScrollPane(alarmList);
        // The two containers below are laid out in this order: every component is created first,
        // then given borders and layouts, then added with constraints.
        mainPanel.setLayout(new GridBagLayout());
        leftPanel.setLayout(new GridBagLayout());
        // Titled borders take their captions from the Language table through localize.
        runtimePanel.setBorder(BorderFactory.createTitledBorder(localize("24")));
        runtimePanel.setLayout(new GridBagLayout());
        middlePanel.setLayout(new GridBagLayout());
        inputPanel.setLayout(new GridBagLayout());
        outputPanel.setLayout(new GridBagLayout());
        inputRowPanel.setBorder(BorderFactory.createTitledBorder(localize("51")));
        inputRowPanel.setLayout(new GridBagLayout());
        plugIcon.setText(localize(""));
        outputRowPanel.setBorder(BorderFactory.createTitledBorder(localize("35")));
        outputRowPanel.setLayout(new GridBagLayout());
        bypassIcon.setText(localize(""));
        temperaturePanel.setBorder(BorderFactory.createTitledBorder(localize("63")));
        temperaturePanel.setLayout(new GridBagLayout());
        thermometerLabel.setText(localize(""));
        topRightSpacer.setPreferredSize(new Dimension(0, 0));
        statusLabel.setText(localize("55"));
        bottomLeftSpacer.setPreferredSize(new Dimension(0, 0));
        bottomRightSpacer.setPreferredSize(new Dimension(0, 0));
        batteryPanel.setBorder(BorderFactory.createTitledBorder(localize("34")));
        batteryPanel.setLayout(new GridBagLayout());
        outputLabel.setText(localize(""));
        batteryBox.setBorder(BorderFactory.createTitledBorder(localize("57")));
        batteryBox.setLayout(new GridBagLayout());
        batteryLabel.setText(localize(""));
        indexPanel.setBorder(BorderFactory.createTitledBorder(localize("58")));
        indexPanel.setLayout(new GridBagLayout());
        indexLabel.setText(localize(""));
        countdownPanel.setBorder(BorderFactory.createTitledBorder(localize("49")));
        countdownPanel.setLayout(new GridBagLayout());
        alarmPanel.setBorder(BorderFactory.createTitledBorder(localize("36")));
        alarmPanel.setLayout(new GridBagLayout());
        // Constraint arguments are gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor,
        // fill, insets, ipadx, ipady; anchor 10 is GridBagConstraints.CENTER and fill 1 is BOTH.
        // Column 0 has weightx 0 and row 1 has weighty 0, so extra width goes to the middle column
        // and extra height to the top row.
        mainPanel.add(leftPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 1.0D, 10, 1, scaledInsets(0, 0, 0, 0), 0, 0));
        mainPanel.add(middlePanel, new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 0, 0, 0), 0, 0));
        // The bottom row holds the countdown under the left column and the alarm list under the
        // middle column.
        mainPanel.add(countdownPanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        mainPanel.add(alarmPanel, new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        // The status lights take all spare height in the left column, and the runtime panel below
        // them keeps its preferred height.
        leftPanel.add(statusLights, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
        leftPanel.add(runtimePanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        runtimePanel.add(runtimeGauge, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        // Only inputPanel (row 0) gets weighty 1 in the middle column; the three captioned strips
        // below it stay at their preferred height.
        middlePanel.add(inputPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 0, 0, 0), 0, 0));
        middlePanel.add(batteryPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        middlePanel.add(batteryBox, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        middlePanel.add(indexPanel, new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        inputPanel.add(outputPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 0, 0, 0), 0, 0));
        // The temperature box sits to the right of the input and output strips and does not grow
        // sideways (weightx 0).
        inputPanel.add(temperaturePanel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        outputPanel.add(inputRowPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        outputPanel.add(outputRowPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        // Each captioned strip follows the same pattern: an icon label in column 0 that does not
        // widen, and a scroll pane in column 1 that takes the remaining width.
        inputRowPanel.add(plugIcon, new GridBagConstraints(0, 0, 1, 1, 0.0D, 1.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
        inputRowPanel.add(inputScroll, new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        outputRowPanel.add(bypassIcon, new GridBagConstraints(0, 0, 1, 1, 0.0D, 1.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
        outputRowPanel.add(outputScroll, new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        // A 2x3 grid: icon and spacer on top, value field and status caption in the middle, and
        // two spacers with weighty 1 in the bottom row that push the content upward.
        temperaturePanel.add(thermometerLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
        temperaturePanel.add(topRightSpacer, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, 10, 1, scaledInsets(0, 0, 0, 0), 0, 0));
        // Fill 2 is GridBagConstraints.HORIZONTAL, so the temperature field stretches only in
        // width and keeps its text height.
        temperaturePanel.add(temperatureField, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 10, 2, scaledInsets(2, 2, 2, 2), 0, 0));
        temperaturePanel.add(statusLabel, new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
        temperaturePanel.add(bottomLeftSpacer, new GridBagConstraints(0, 2, 1, 1, 0.0D, 1.0D, 10, 1, scaledInsets(0, 0, 0, 0), 0, 0));
        temperaturePanel.add(bottomRightSpacer, new GridBagConstraints(1, 2, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 0, 0, 0), 0, 0));
        batteryPanel.add(outputLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 1.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
        batteryPanel.add(batteryScroll, new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        batteryBox.add(batteryLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 1.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
        batteryBox.add(faultScroll, new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        indexPanel.add(indexLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 1.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
        indexPanel.add(statusScroll, new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        countdownPanel.add(countdownDisplay, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(0, 2, 0, 2), 0, 0));
        alarmPanel.add(alarmScroll, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, scaledInsets(2, 2, 2, 2), 0, 0));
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
        // The panel itself uses BorderLayout so that mainPanel, placed in the center, fills it
        // completely.
        setLayout(new BorderLayout());
        add(mainPanel, "Center");
        // The first column has a blank title because it holds the row labels that refresh writes
        // into column 0.
        inputTable.setModel(inputModel = new DefaultTableModel(new String[] {
            " ", localize("43"), localize("29"), localize("50")
        }, 3));
        // GridBagLayout falls back to minimum sizes when space is short, so these floors keep each
        // table at least 100x65 pixels.
        inputScroll.setMinimumSize(new Dimension(100, 65));
        outputTable.setModel(outputModel = new DefaultTableModel(new String[] {
            " ", localize("43"), localize("29"), ""
        }, 3));
        outputScroll.setMinimumSize(new Dimension(100, 65));
        batteryTable.setModel(batteryModel = new DefaultTableModel(new String[] {
            " ", localize("43"), localize("29"), "Load", localize("50"), ""
        }, 3));
        batteryScroll.setMinimumSize(new Dimension(100, 65));
        // One row only, so refresh writes just row 0 of this model.
        faultTable.setModel(faultModel = new DefaultTableModel(new String[] {
            localize("43"), localize("50"), "", ""
        }, 1));
        // Its four columns are filled by refresh with boxed Integer values, not strings.
        statusTable.setModel(statusModel = new DefaultTableModel(new String[] {
            localize("59"), localize("60"), localize("61"), localize("62")
        }, 1));
        alarmListModel = new DefaultListModel();
        alarmList.setModel(alarmListModel);
        // The list model is kept in the public field so refresh can repopulate it through
        // ListHelper.
        alarmList.setVisibleRowCount(-1);
        // Lower bounds for the runtime and alarm boxes, for the same reason as the table scroll
        // panes.
        runtimePanel.setMinimumSize(new Dimension(107, 80));
        alarmPanel.setMinimumSize(new Dimension(100, 80));
        // Every alarm row is drawn by StatusListRenderer, not by the default JList renderer.
        alarmList.setCellRenderer(new StatusListRenderer());
        // Starts with the same placeholder that refresh shows when no shutdown countdown is
        // active.
        countdownDisplay.setText("--:--");
    }

    // Numeric keys are looked up in the message table, anything else is used as is
    private static String localize(String s) {
        try {
            return Language.getString(Integer.parseInt(s));
        }
        catch(NumberFormatException e) {
            // Keys that fail to parse, such as the empty keys given to the icon labels, are
            // returned unchanged.
            return s;
        }
    }

    /**
     * Rebuilds every table, gauge and visibility flag from the shared UpsStatus and UpsNetworkMonitor.
     * Each call overwrites all cells it owns, so stale values from an earlier device type do not
     * linger.
     */
    public final void refresh() {
        // Both list helpers work on the same model that alarmList displays, status entries first
        // and then digital entries.
        ListHelper.refreshStatusList(alarmListModel);
        ListHelper.refreshDigitalList(alarmListModel);
        // Mode 0 is the fallback: it applies to every status other than 14 and 21, and for those
        // statuses indexPanel keeps whatever visibility it had before.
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
                // The second phase character decides: '1' or '2' gives mode 0, '3' or '4' defers
                // to the first character, and anything else gives mode 1.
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
                        // With a second character of '3' or '4', a first character of '1' gives
                        // mode 1 and any other first character gives mode 2.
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
        // A runtime of 65535 means no runtime reading, and the whole runtime panel is hidden
        // instead of showing a bogus bar.
        if(UpsStatus.summary.runtimeSeconds == 65535) {
            runtimePanel.setVisible(false);
        } else {
            runtimePanel.setVisible(true);
            runtimeGauge.update(UpsStatus.summary.runtimeSeconds, UpsStatus.summary.batteryCharge);
        }
        // Bit value 4 of statusFlags turns on the live countdown; without it the display goes back
        // to a green "--:--".
        if((UpsStatus.summary.statusFlags & 4) != 0) {
            // Colours step down as time runs out: e.g. 240 s shows green, 120 s yellow, and 60 s
            // or less red.
            if(UpsStatus.identReply.timeToShutdown > 180) countdownDisplay.setTextColor(Color.GREEN); else
            if(UpsStatus.identReply.timeToShutdown > 60) countdownDisplay.setTextColor(Color.YELLOW); else
                countdownDisplay.setTextColor(Color.RED);
            countdownDisplay.setTime(UpsStatus.identReply.timeToShutdown);
        } else {
            countdownDisplay.setTextColor(Color.GREEN);
            countdownDisplay.setText("--:--");
        }
        // Row that receives the input frequency: 0 when only row 0 is in use, 1 when rows 1 and 2
        // are filled as well.
        int inputFrequencyRow = 0;
        // Mode 0 hides the output strip; modes 1 and 2 show it but call different statusLights
        // layout methods, each given the current commError.
        switch(displayMode) {
        case 0:
            statusLights.updateBatteryLayout(UpsNetworkMonitor.commError);
            outputRowPanel.setVisible(false);
            break;

        case 1:
            statusLights.updateStatusLayoutAlt(UpsNetworkMonitor.commError);
            outputRowPanel.setVisible(true);
            break;

        case 2:
            statusLights.updateStatusLayout(UpsNetworkMonitor.commError);
            outputRowPanel.setVisible(true);
            break;
        }
        // Row 0 of the input table is always labelled; rows 1 and 2 are labelled only in the else
        // branch below.
        inputModel.setValueAt(localize("37"), 0, 0);
        // Phase code values up to 50 ('2') under status 21 clear the labels, voltages and currents
        // of rows 1 and 2 so that no earlier values stay on screen.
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
            // "???" is shown whenever the error state is set or no frame has been received yet.
            // The same test guards every live value below.
            if(UpsNetworkMonitor.commError != 0 || UpsStatus.connected <= 0) {
                inputModel.setValueAt("???", 1, 1);
                inputModel.setValueAt("???", 1, 3);
                inputModel.setValueAt("???", 2, 1);
                inputModel.setValueAt("???", 2, 3);
            } else {
                inputModel.setValueAt(UpsStatus.upsInfo.inputVoltage2 + " V", 1, 1);
                inputModel.setValueAt(UpsStatus.upsInfo.inputVoltage3 + " V", 2, 1);
                if(UpsStatus.status == 21) {
                    // The row 0 reading inputCurrent decides whether rows 1 and 2 get currents
                    // too; at 65535 or above all three current cells are left blank.
                    if(UpsStatus.upsInfo.inputCurrent < 65535) {
                        // Integer division drops the last digit, e.g. a raw 57 is shown as "5".
                        inputModel.setValueAt("" + UpsStatus.upsInfo.inputCurrent2 / 10, 1, 3);
                        inputModel.setValueAt("" + UpsStatus.upsInfo.inputCurrent3 / 10, 2, 3);
                    } else {
                        inputModel.setValueAt("", 1, 3);
                        inputModel.setValueAt("", 2, 3);
                    }
                } else {
                    // For statuses other than 21 the currents are shown raw, without scaling.
                    inputModel.setValueAt("" + UpsStatus.upsInfo.inputCurrent2, 1, 3);
                    inputModel.setValueAt("" + UpsStatus.upsInfo.inputCurrent3, 2, 3);
                }
            }
        }
        // Clears the frequency cell of the row not chosen: for inputFrequencyRow 0 it clears row
        // 1, and for 1 it clears row 0. Row 2, column 2 is never written here.
        inputModel.setValueAt("", Math.abs(inputFrequencyRow - 1), 2);
        int outputFrequencyRow = 0;
        batteryModel.setValueAt(localize("37"), 0, 0);
        outputModel.setValueAt(localize("37"), 0, 0);
        // Unlike the input test, this one clears rows 1 and 2 of the battery and output tables for
        // every status 21 phase code except 52 ('4').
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
            // Rows 1 and 2 are in use, so the output and bypass frequencies move down to row 1.
            outputFrequencyRow = 1;
            batteryModel.setValueAt(localize("38"), 1, 0);
            batteryModel.setValueAt(localize("39"), 2, 0);
            outputModel.setValueAt(localize("38"), 1, 0);
            outputModel.setValueAt(localize("39"), 2, 0);
            if(UpsNetworkMonitor.commError != 0 || UpsStatus.connected <= 0) {
                batteryModel.setValueAt("???", 1, 3);
                batteryModel.setValueAt("???", 1, 1);
                batteryModel.setValueAt("???", 2, 3);
                batteryModel.setValueAt("???", 2, 1);
                batteryModel.setValueAt("???", 1, 4);
                batteryModel.setValueAt("???", 2, 4);
                outputModel.setValueAt("???", 1, 1);
                outputModel.setValueAt("???", 2, 1);
            } else {
                // Load goes in column 3 and voltage in column 1, matching the battery table's
                // headers.
                batteryModel.setValueAt(UpsStatus.upsInfo.load2 + " %", 1, 3);
                batteryModel.setValueAt(UpsStatus.upsInfo.outputVoltage2 + " V", 1, 1);
                batteryModel.setValueAt(UpsStatus.upsInfo.load3 + " %", 2, 3);
                batteryModel.setValueAt(UpsStatus.upsInfo.outputVoltage3 + " V", 2, 1);
                if(UpsStatus.status == 21) {
                    // As with the input, the row 0 outputCurrent sentinel also controls the row 1
                    // and 2 current cells.
                    if(UpsStatus.upsInfo.outputCurrent < 65535) {
                        batteryModel.setValueAt("" + UpsStatus.upsInfo.outputCurrent2 / 10, 1, 4);
                        batteryModel.setValueAt("" + UpsStatus.upsInfo.outputCurrent3 / 10, 2, 4);
                    } else {
                        batteryModel.setValueAt("", 1, 4);
                        batteryModel.setValueAt("", 2, 4);
                    }
                } else {
                    batteryModel.setValueAt("" + UpsStatus.upsInfo.outputCurrent2, 1, 4);
                    batteryModel.setValueAt("" + UpsStatus.upsInfo.outputCurrent3, 2, 4);
                }
                outputModel.setValueAt(UpsStatus.upsInfo.outputVoltage2 + " V", 1, 1);
                outputModel.setValueAt(UpsStatus.upsInfo.outputVoltage3 + " V", 2, 1);
            }
        }
        // Uses the same abs trick as the input table to clear the unused frequency cell in both
        // tables.
        batteryModel.setValueAt("", Math.abs(outputFrequencyRow - 1), 2);
        outputModel.setValueAt("", Math.abs(outputFrequencyRow - 1), 2);
        // Row 0 readings and the chosen frequency cells are written for every status, so they are
        // handled here separately from the per-row blocks above.
        if(UpsNetworkMonitor.commError != 0 || UpsStatus.connected <= 0) {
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
            inputModel.setValueAt(UpsStatus.upsInfo.inputVoltage + " V", 0, 1);
            // The raw frequency is in tenths: e.g. 500 becomes "50.0 Hz". The float cast comes
            // before the division, so the text is a double value.
            inputModel.setValueAt((float)UpsStatus.upsInfo.frequency / 10.0D + " Hz", inputFrequencyRow, 2);
            if(UpsStatus.status == 21) {
                if(UpsStatus.upsInfo.inputCurrent < 65535) {
                    inputModel.setValueAt("" + UpsStatus.upsInfo.inputCurrent / 10, 0, 3);
                } else {
                    inputModel.setValueAt("", 0, 3);
                }
            } else {
                inputModel.setValueAt("" + UpsStatus.upsInfo.inputCurrent, 0, 3);
            }
            batteryModel.setValueAt(UpsStatus.upsInfo.loadPercent + " %", 0, 3);
            // Here the quotient is cast to float, so a raw 499 is printed as "49.9 Hz".
            batteryModel.setValueAt((float)(UpsStatus.upsInfo.outputFrequency / 10.0D) + " Hz", outputFrequencyRow, 2);
            batteryModel.setValueAt(UpsStatus.upsInfo.outputVoltage + " V", 0, 1);
            if(UpsStatus.status == 21) {
                if(UpsStatus.upsInfo.outputCurrent < 65535) {
                    batteryModel.setValueAt("" + UpsStatus.upsInfo.outputCurrent / 10, 0, 4);
                } else {
                    batteryModel.setValueAt("", 0, 4);
                }
            } else {
                batteryModel.setValueAt("" + UpsStatus.upsInfo.outputCurrent, 0, 4);
            }
            outputModel.setValueAt(Float.toString((float)(UpsStatus.upsInfo.bypassFrequency / 10.0D)) + " Hz", outputFrequencyRow, 2);
            outputModel.setValueAt(UpsStatus.upsInfo.bypassVoltage + " V", 0, 1);
            // Status 14 reports the battery voltage as is; other statuses report tenths, e.g. 545
            // becomes "54.5 V".
            if(UpsStatus.status == 14) {
                faultModel.setValueAt(UpsStatus.upsInfo.batteryVoltage + " V", 0, 0);
            } else {
                faultModel.setValueAt((float)(UpsStatus.upsInfo.batteryVoltage / 10.0D) + " V", 0, 0);
            }
            // Battery current is shown only when the status is not 21; for status 21 its cell is
            // blanked.
            if(UpsStatus.status != 21) {
                faultModel.setValueAt("" + UpsStatus.upsInfo.batteryCurrent, 0, 1);
            } else {
                faultModel.setValueAt("", 0, 1);
            }
        }
        // A temperature of 255 hides the whole temperature box, but the field text is still
        // updated.
        temperaturePanel.setVisible(UpsStatus.upsInfo.temperature != 255);
        temperatureField.setText(UpsStatus.upsInfo.temperature + "");
        // The extra data bytes are passed on unchanged for the sensor page.
        updateSensors(UpsStatus.upsInfo.extraData);
        // These four index values are written without the error and connection check, so they show
        // whatever UpsStatus holds.
        statusModel.setValueAt(new Integer(UpsStatus.upsInfo.indexValue1), 0, 0);
        statusModel.setValueAt(new Integer(UpsStatus.upsInfo.indexValue2), 0, 1);
        statusModel.setValueAt(new Integer(UpsStatus.upsInfo.indexValue3), 0, 2);
        statusModel.setValueAt(new Integer(UpsStatus.upsInfo.indexValue4), 0, 3);
    }

    // Six 4-byte records; the last two bytes of each form a big-endian value
    private static void updateSensors(byte data[]) {
        // Reads exactly 24 bytes; a shorter array throws ArrayIndexOutOfBoundsException partway
        // through, after some sensors have been updated.
        for(int i = 0; i < 24; i += 4) {
            // Passes the record number 0 to 5, byte 0, whether byte 1 is 0xFF (-1 as a signed
            // byte), byte 1 itself, and the value. Byte 2 keeps its sign, so bytes 0x01,0x2C give
            // 300 and 0xFF,0xF6 give -10.
            SensorPagePanel.updateSensorPanel(i / 4, data[i], data[i + 1] == -1, data[i + 1], (data[i + 2] << 8) + (data[i + 3] & 0xff));
        }

    }

    /**
     * Turns per-mille gaps into pixels: each side is baseWidth times the value divided by 1000,
     * rounded to the nearest integer. Top and bottom are then multiplied by scaleFactor and left
     * and right divided by it. E.g. baseWidth 1280 and a value of 2 give (2560 + 500) / 1000 = 3,
     * which becomes 3 pixels vertically and 2 pixels horizontally on 1280x1024 (3 * 1.067 and 3 /
     * 1.067, both truncated).
     */
    private Insets scaledInsets(int top, int left, int bottom, int right) {
        // The +500 before the integer division rounds to nearest instead of truncating, and a
        // value of 0 always stays 0.
        int scaledTop = (int)(((baseWidth * top + 500) / 1000) * scaleFactor);
        int scaledBottom = (int)(((baseWidth * bottom + 500) / 1000) * scaleFactor);
        int scaledLeft = (int)(((baseWidth * left + 500) / 1000) / scaleFactor);
        int scaledRight = (int)(((baseWidth * right + 500) / 1000) / scaleFactor);
        return new Insets(scaledTop, scaledLeft, scaledBottom, scaledRight);
    }
}
