/*
 * Builds a UPS status page out of nested GridBagLayout panels and repaints it from the static
 * fields of sollalor.UpsStatus and sollalor.UpsNetworkMonitor. The constructor sizes insets from
 * the screen, creates every widget once, and fixes the bar ranges and the two-row, five-column
 * table. setListener has to run before refresh, because refresh hands the connection state to
 * MainWindow as its first step. refresh then picks one of three layout modes from the UPS type and
 * phaseCode, and writes each widget. The test commError == 0 && connected > 0 decides between live
 * values and placeholders. Widgets keep their content between calls, so any cell a mode does not
 * write still shows what an earlier call left there.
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
import javax.swing.table.DefaultTableModel;

import sollalor.MainWindow;
import sollalor.Language;
import sollalor.ui.ReadOnlyTableModel;
import sollalor.ui.StatusListRenderer;

/**
 * Status page that lays out the status lights, three bar panels, a runtime gauge, a two-row table,
 * a countdown display and an event list, and refreshes them all from the shared UPS state in
 * refresh().
 */
public final class BarsPanel
        extends JPanel
{
    /**
     * Receives the connection state and stays null until setListener runs. refresh dereferences it
     * on its first line, so calling refresh earlier throws a NullPointerException.
     */
    private MainWindow listener;

    /**
     * Backs the JTable: column 0 holds the row captions and columns 1 to 4 the values. refresh
     * writes row 0 from frequency, inputVoltage, inputVoltage2 and inputVoltage3, and row 1 from
     * the matching output fields.
     */
    private DefaultTableModel tableModel;
    /**
     * Public so other code can read the same list the events panel shows. refresh() fills it
     * through ListHelper.
     */
    public DefaultListModel logModel;

    /**
     * Top-level grid of two columns and three rows. Column 0 carries the status lights, runtime
     * and countdown; column 1 carries the bar stack, table and event list.
     */
    private JPanel mainPanel;
    /**
     * Stacks the three bar panels vertically with equal weights, so they share the height of the
     * top-right cell evenly.
     */
    private JPanel infoPanel;
    private JPanel voltagePanel;
    private JLabel voltageLabel;
    private JPanel loadPanel;
    private JLabel loadLabel;
    /**
     * refresh changes this panel's visibility for types 14 and 21 only; for other types it keeps
     * whatever visibility the last call left.
     */
    private JPanel batteryVoltagePanel;
    private JLabel batteryVoltageLabel;
    /**
     * refresh hides this panel whenever the runtime reads 65535 and shows it again on the next
     * call with any other value.
     */
    private JPanel runtimePanel;
    private JPanel tablePanel;
    private JPanel timePanel;
    private JPanel listPanel;

    private StatusLightsPanel statusLights;
    private RuntimeGauge runtimeGauge;
    private LcdDisplay timeDisplay;
    private JTable table;
    private JScrollPane tableScroll;
    private JScrollPane listScroll;
    private BarGauge voltageBar;
    private BarGauge percentBar;
    private BarGauge batteryVoltageBar;
    private JList eventsList;

    /**
     * Width basis for all insets, fixed in the constructor as the smaller of four thirds of the
     * screen height and the screen width. For a 1920 x 1080 screen that is min(1440, 1920) = 1440.
     */
    private int panelWidth;
    /**
     * Stays 1.0 except on a 1280 x 1024 screen. It stretches vertical sizes and shrinks horizontal
     * ones by the same factor.
     */
    private double scaleFactor;

    /**
     * Looks up a numeric message id through Language. Any id that Integer.parseInt rejects is
     * returned unchanged, so a non-numeric argument acts as literal text instead of throwing.
     */
    private static String localize(String msgId)
    {
        try {
            return Language.getString(Integer.parseInt(msgId));
        }
        catch (NumberFormatException e) {
            return msgId;
        }
    }

    /**
     * Creates all widgets, nests them in their panels and sets the fixed bar scales and table
     * shape. The table cells and the event list stay unfilled until refresh runs.
     */
    public BarsPanel()
    {
        Dimension desktopSize = Toolkit.getDefaultToolkit().getScreenSize();

        // Shifting left by two multiplies the height by four before the integer division by three.
        // A height of 1024 gives 4096 / 3 = 1365, and a 1280-wide screen then caps the result at
        // 1280.
        panelWidth = Math.min((desktopSize.height << 2) / 3, desktopSize.width);

        scaleFactor = 1.0;
        // Only an exact 1280 x 1024 screen gets the larger factor; every other resolution keeps
        // 1.0.
        if (desktopSize.height == 1024 && desktopSize.width == 1280) {
            scaleFactor = 1.0666666666666667;
        }

        // Both sizes scale panelWidth by fixed factors, with scaleFactor dividing the width and
        // multiplying the height. The int casts truncate toward zero.
        int w = (int)(panelWidth * Math.sqrt(0.2371487087673611) / scaleFactor);
        int h = (int)(panelWidth * Math.sqrt(0.3755817177854938) * scaleFactor);

        Dimension panelSize = new Dimension(w, h);

        mainPanel = new JPanel();
        statusLights = new StatusLightsPanel();
        infoPanel = new JPanel();
        voltagePanel = new JPanel();
        voltageLabel = new JLabel();
        voltageBar = new BarGauge();
        loadPanel = new JPanel();
        loadLabel = new JLabel();
        percentBar = new BarGauge();
        batteryVoltagePanel = new JPanel();
        batteryVoltageLabel = new JLabel();
        batteryVoltageBar = new BarGauge();
        runtimePanel = new JPanel();
        runtimeGauge = new RuntimeGauge();
        tablePanel = new JPanel();
        table = new JTable();
        tableScroll = new JScrollPane(table);
        timePanel = new JPanel();
        timeDisplay = new LcdDisplay();
        listPanel = new JPanel();
        eventsList = new JList();
        listScroll = new JScrollPane(eventsList);

        // Every container uses GridBagLayout, so the constraint objects below set both the
        // position and how extra space is shared.
        mainPanel.setLayout(new GridBagLayout());
        infoPanel.setLayout(new GridBagLayout());
        // Each titled border takes its caption from localize with a numeric message id. Titles are
        // set only here, so they reflect the language Language serves while the panel is being
        // built.
        voltagePanel.setBorder(BorderFactory.createTitledBorder(localize("25")));
        voltagePanel.setLayout(new GridBagLayout());
        voltageLabel.setText(localize(""));
        loadPanel.setBorder(BorderFactory.createTitledBorder(localize("26")));
        loadPanel.setLayout(new GridBagLayout());
        loadLabel.setText(localize(""));
        batteryVoltagePanel.setBorder(BorderFactory.createTitledBorder(localize("42")));
        batteryVoltagePanel.setLayout(new GridBagLayout());
        batteryVoltageLabel.setText(localize(""));
        runtimePanel.setBorder(BorderFactory.createTitledBorder(localize("24")));
        runtimePanel.setLayout(new GridBagLayout());
        tablePanel.setBorder(BorderFactory.createTitledBorder(localize("28")));
        tablePanel.setLayout(new GridBagLayout());
        timePanel.setBorder(BorderFactory.createTitledBorder(localize("49")));
        timePanel.setLayout(new GridBagLayout());
        listPanel.setBorder(BorderFactory.createTitledBorder(localize("36")));
        listPanel.setLayout(new GridBagLayout());

        // The status lights take cell (0,0) with weighty 1.0, which makes row 0 the only row that
        // grows vertically. Their weightx of 0.0 keeps column 0 at its preferred width.
        mainPanel.add(
                statusLights,
                new GridBagConstraints(
                        0,
                        0,
                        1,
                        1,
                        0.0,
                        1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(2, 2, 2, 2),
                        0,
                        0));

        // The bar stack sits in (1,0). Its weightx of 1.0 gives column 1 all extra width, and its
        // zero insets leave the spacing to the inner panels.
        mainPanel.add(
                infoPanel,
                new GridBagConstraints(
                        1,
                        0,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(0, 0, 0, 0),
                        0,
                        0));

        // Rows 1 and 2 have weighty 0.0 in both columns, so the runtime gauge, table, countdown
        // and event list keep their preferred heights while row 0 absorbs the rest.
        mainPanel.add(
                runtimePanel,
                new GridBagConstraints(
                        0,
                        1,
                        1,
                        1,
                        0.0,
                        0.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(0, 2, 0, 2),
                        0,
                        0));

        mainPanel.add(
                tablePanel,
                new GridBagConstraints(
                        1,
                        1,
                        1,
                        1,
                        1.0,
                        0.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(0, 2, 0, 2),
                        0,
                        0));

        // The countdown display shares column 0 with the lights and runtime gauge, in the bottom
        // row beside the event list.
        mainPanel.add(
                timePanel,
                new GridBagConstraints(
                        0,
                        2,
                        1,
                        1,
                        0.0,
                        0.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(0, 2, 0, 2),
                        0,
                        0));

        mainPanel.add(
                listPanel,
                new GridBagConstraints(
                        1,
                        2,
                        1,
                        1,
                        1.0,
                        0.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(0, 2, 0, 2),
                        0,
                        0));

        // The voltage, load and battery-voltage panels fill rows 0 to 2 of infoPanel, each with
        // weight 1.0 in both directions.
        infoPanel.add(
                voltagePanel,
                new GridBagConstraints(
                        0,
                        0,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(2, 2, 2, 2),
                        0,
                        0));

        infoPanel.add(
                loadPanel,
                new GridBagConstraints(
                        0,
                        1,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(2, 2, 2, 2),
                        0,
                        0));

        infoPanel.add(
                batteryVoltagePanel,
                new GridBagConstraints(
                        0,
                        2,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(2, 2, 2, 2),
                        0,
                        0));

        // Within each bar panel the icon label sits in column 0 with no horizontal weight and the
        // bar sits in column 1 with weightx 1.0. The bar stretches and the icon keeps its size.
        voltagePanel.add(
                voltageLabel,
                new GridBagConstraints(
                        0,
                        0,
                        1,
                        1,
                        0.0,
                        1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(2, 2, 2, 2),
                        0,
                        0));

        voltagePanel.add(
                voltageBar,
                new GridBagConstraints(
                        1,
                        0,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(2, 2, 2, 2),
                        0,
                        0));

        loadPanel.add(
                loadLabel,
                new GridBagConstraints(
                        0,
                        0,
                        1,
                        1,
                        0.0,
                        1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(2, 2, 2, 2),
                        0,
                        0));

        loadPanel.add(
                percentBar,
                new GridBagConstraints(
                        1,
                        0,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(2, 2, 2, 2),
                        0,
                        0));

        batteryVoltagePanel.add(
                batteryVoltageLabel,
                new GridBagConstraints(
                        0,
                        0,
                        1,
                        1,
                        0.0,
                        1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(2, 2, 2, 2),
                        0,
                        0));

        batteryVoltagePanel.add(
                batteryVoltageBar,
                new GridBagConstraints(
                        1,
                        0,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(2, 2, 2, 2),
                        0,
                        0));

        runtimePanel.add(
                runtimeGauge,
                new GridBagConstraints(
                        0,
                        0,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(0, 2, 0, 2),
                        0,
                        0));

        // The table and the list sit inside scroll panes, so their content scrolls within rows 1
        // and 2, which do not grow vertically.
        tablePanel.add(
                tableScroll,
                new GridBagConstraints(
                        0,
                        0,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(0, 2, 0, 2),
                        0,
                        0));

        timePanel.add(
                timeDisplay,
                new GridBagConstraints(
                        0,
                        0,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(0, 2, 0, 2),
                        0,
                        0));

        // The event list is the only inner panel with a 2-unit inset on every side; the runtime,
        // table and countdown panels pad only left and right.
        listPanel.add(listScroll,
                new GridBagConstraints(0,
                        0,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        scaledInsets(2, 2, 2, 2),
                        0,
                        0));

        // Image paths resolve relative to the MainWindow class through getResource, so the PNG
        // files must lie in an images folder beside that class.
        voltageLabel.setIcon(new ImageIcon(MainWindow.class.getResource("images/voltagebatt.png")));
        loadLabel.setIcon(new ImageIcon(MainWindow.class.getResource("images/weight.png")));
        batteryVoltageLabel.setIcon(new ImageIcon(MainWindow.class.getResource("images/voltagein.png")));

        setLayout(new BorderLayout());

        // The string "Center" equals BorderLayout.CENTER, so mainPanel fills the whole of this
        // panel.
        add(mainPanel, "Center");

        // The range calls fix each bar's scale once. refresh changes only end labels, modes and
        // drawn values, never the ranges.
        batteryVoltageBar.setMode(0);
        // The voltage and load bars get end labels here and again on every mode 0 and mode 1
        // refresh, always with these same values.
        voltageBar.setLeftLabel("150 V", 150);
        voltageBar.setRightLabel("280 V", 280);
        voltageBar.setRange(0, 0, 280, 280);
        percentBar.setLeftLabel("0 %", 0);
        percentBar.setRightLabel("110 %", 110);
        percentBar.setRange(0, 0, 100, 100);
        // The battery-voltage bar gets a range here but no end labels. It receives end labels only
        // when refresh sees type 14 or type 21.
        batteryVoltageBar.setRange(0, 0, 600, 600);
        // The assignment inside the call keeps a typed reference for the later setValueAt calls.
        // The header array has five entries, with a blank caption over the row-caption column, and
        // the 2 sets the row count.
        table.setModel(tableModel =
                new ReadOnlyTableModel(
                        new String[]{" ", localize("29"), localize("30"), localize("31"), localize("32")}, 2));
        table.setCellEditor(null);
        // Row captions go in column 0. Mode 0 of refresh blanks row 1's caption, and modes 1 and 2
        // write the same id back.
        tableModel.setValueAt(localize("34"), 0, 0);
        tableModel.setValueAt(localize("35"), 1, 0);
        
        // The event list uses this same model object, so whatever ListHelper writes into logModel
        // is what the list displays.
        logModel = new DefaultListModel();

        eventsList.setModel(logModel);
        eventsList.setVisibleRowCount(-1);
        // Rows are drawn by StatusListRenderer instead of the default renderer.
        eventsList.setCellRenderer(new StatusListRenderer());

        // GridBagLayout falls back to minimum sizes when the window is smaller than the preferred
        // layout. These floors then keep the table and the event list at least 100 x 80 pixels.
        tablePanel.setMinimumSize(new Dimension(100, 80));
        listPanel.setMinimumSize(new Dimension(100, 80));
        // Starts the countdown in the same dashed state that refresh uses when the countdown flag
        // is clear.
        timeDisplay.setText("--:--");
    }

    /**
     * Must run before the first refresh. The panel holds only one listener, so a second call
     * replaces the first.
     */
    public final void setListener(MainWindow listener)
    {
        this.listener = listener;
    }

    /**
     * Turns thousandths of panelWidth into pixels. The +500 before the integer division rounds to
     * the nearest value, and scaleFactor then multiplies top and bottom and divides left and
     * right.
     */
    private Insets scaledInsets(int aTop, int aLeft, int aBottom, int aRight)
    {
        // Everything inside the parentheses stays int until the division finishes, so the rounding
        // happens before the double multiply. With panelWidth 1440 and aTop 2, (2880 + 500) / 1000
        // = 3, and 3 times 1.0 gives 3.
        int top = (int)((panelWidth * aTop + 500) / 1000 * scaleFactor);
        int bottom = (int)((panelWidth * aBottom + 500) / 1000 * scaleFactor);
        // On a 1280 x 1024 screen, panelWidth 1280 and aLeft 2 give (2560 + 500) / 1000 = 3.
        // Dividing by the larger scaleFactor gives 2.8125, cast down to 2, while the matching top
        // inset stays (int) 3.2 = 3.
        int left = (int)((panelWidth * aLeft + 500) / 1000 / scaleFactor);
        int right = (int)((panelWidth * aRight + 500) / 1000 / scaleFactor);
        return new Insets(top, left, bottom, right);
    }

    /**
     * Battery voltage bounds. They are reset to 0 at the start of every refresh and set only on
     * the mode 0 path, when batteryCharge is 255 or more and batteryBlocks is positive.
     */
    private float minVoltage;
    private float maxVoltage;

    /**
     * Redraws every widget from sollalor.UpsStatus and sollalor.UpsNetworkMonitor. Live values are shown only
     * when commError is 0 and at least one data set has arrived (connected > 0). Otherwise
     * cells get "???" and bars are blanked.
     */
    public final void refresh()
    {
        // MainWindow gets the live-data result before any widget is touched, and the same test
        // repeats through the rest of the method.
        listener.updateConnectionState(
                sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0);

        // Both helpers receive the same logModel, status entries first and digital entries second.
        ListHelper.refreshStatusList(logModel);
        ListHelper.refreshDigitalList(logModel);

        // Layout mode: 0 is single line, 1 is three-phase input with one output line, 2 is full
        // three-phase. Type 14 always uses 2, type 21 takes it from phaseCode, and every other
        // type keeps 0.
        int mode = 0;

        // Clearing the bounds first means a refresh that skips the mode 0 battery branch leaves
        // them at 0 instead of a previous call's values.
        minVoltage = maxVoltage = 0;

        // Only the type value picks the branch. Type 14 forces mode 2 with fixed battery labels,
        // type 21 derives the labels and the mode from upsInfo, and any other value leaves mode 0
        // and the battery panel untouched.
        switch (sollalor.UpsStatus.status) {
        case 14:
            mode = 2;
            // Type 14 always shows the battery panel, with end labels 160 V and 600 V; 600 is the
            // same top the constructor set for the range.
            batteryVoltagePanel.setVisible(true);
            batteryVoltageBar.setLeftLabel("160 V", 160);
            batteryVoltageBar.setRightLabel("600 V", 600);
            break;

        case 21:
            // With both battery fields zero the panel hides. It stays hidden until a later refresh
            // sees type 14, or type 21 with a non-zero field.
            if (sollalor.UpsStatus.upsInfo.batteryBlocks == 0
                    && sollalor.UpsStatus.upsInfo.ratedBatteryVoltage == 0) {
                batteryVoltagePanel.setVisible(false);
            } else {
                // derive the block count from the nominal voltage when it is not reported
                int blockCount =
                        sollalor.UpsStatus.upsInfo.batteryBlocks != 0
                                ? sollalor.UpsStatus.upsInfo.batteryBlocks
                                : sollalor.UpsStatus.upsInfo.ratedBatteryVoltage / 12;

                // The labels are 10 and 15 times the block count. batteryBlocks 0 with
                // ratedBatteryVoltage 240 gives 240 / 12 = 20 blocks, so the labels read 200 V and
                // 300 V. Integer division drops any remainder, so 250 also gives 20, and a rated
                // value under 12 gives 0 blocks and labels of 0 V.
                int minBatteryVoltage = blockCount * 10;
                int maxBatteryVoltage = blockCount * 15;

                batteryVoltagePanel.setVisible(true);
                batteryVoltageBar.setRightLabel(maxBatteryVoltage + " V",
                        maxBatteryVoltage);
                batteryVoltageBar.setLeftLabel(minBatteryVoltage + " V",
                        minBatteryVoltage);
            }

            // phaseCode[1] '1' or '2' gives single line. '3' or '4' gives mode 1 when
            // phaseCode[0] is '1' and mode 2 otherwise. Any other character gives mode 1.
            switch (sollalor.UpsStatus.upsInfo.phaseCode[1]) {
            // phaseCode[0] '1' with phaseCode[1] '3' gives mode 1, and phaseCode[0] '3' with
            // phaseCode[1] '4' gives mode 2. phaseCode[1] is read on every type 21 call, so
            // phaseCode needs at least two elements.
            case '1':
            case '2':
                mode = 0;
                break;

            case '3':
            case '4':
                switch (sollalor.UpsStatus.upsInfo.phaseCode[0]) {
                case '1':
                    mode = 1;
                    break;

                default:
                    mode = 2;
                    break;
                }
                break;

            default:
                mode = 1;
                break;
            }
            break;

        default:
            break;
        }

        // A runtime of exactly 65535 hides the runtime panel instead of feeding that value to
        // the gauge.
        if (sollalor.UpsStatus.summary.runtimeSeconds == 65535) {
            runtimePanel.setVisible(false);
        } else {
            // Showing the panel again on any other value undoes an earlier hide. The gauge
            // receives the runtime seconds and the battery charge together.
            runtimePanel.setVisible(true);
            runtimeGauge.update(
                    sollalor.UpsStatus.summary.runtimeSeconds,
                    sollalor.UpsStatus.summary.batteryCharge);
        }

        // The countdown is shown only when bit value 4 of the status flags is set. Above 180 s it
        // is green, from 61 to 180 s yellow, and 60 s or less red.
        if ((sollalor.UpsStatus.summary.statusFlags & 4) != 0) {
            // 180 s is not above 180, so it turns yellow. 61 s stays yellow, and 60 s turns red.
            if (sollalor.UpsStatus.identReply.timeToShutdown > 180) {
                timeDisplay.setTextColor(Color.GREEN);
            } else if (sollalor.UpsStatus.identReply.timeToShutdown > 60) {
                timeDisplay.setTextColor(Color.YELLOW);
            } else {
                timeDisplay.setTextColor(Color.RED);
            }
            timeDisplay.setTime(sollalor.UpsStatus.identReply.timeToShutdown);
        } else {
            // With the flag clear the display returns to green dashes, the same state the
            // constructor sets.
            timeDisplay.setTextColor(Color.GREEN);
            timeDisplay.setText("--:--");
        }

        // mode is always 0, 1 or 2 after the switch above, so exactly one branch runs.
        switch (mode) {
        case 0:
            // Each mode passes commError to a different StatusLightsPanel method:
            // updateBatteryLayout here, updateStatusLayout in mode 2 and updateStatusLayoutAlt in
            // mode 1.
            statusLights.updateBatteryLayout(sollalor.UpsNetworkMonitor.commError);

            // End labels are rewritten on each mode 0 and mode 1 call; mode 2 leaves them as they
            // were.
            voltageBar.setLeftLabel("150 V", 150);
            voltageBar.setRightLabel("280 V", 280);

            percentBar.setLeftLabel("0 %", 0);
            percentBar.setRightLabel("110 %", 110);

            // batteryCharge 255 with batteryBlocks 20 sets the bounds to 20 * 9 = 180 and 20 * 15
            // = 300.
            if (sollalor.UpsStatus.summary.batteryCharge >= 255
                    && sollalor.UpsStatus.upsInfo.batteryBlocks > 0) {
                minVoltage = sollalor.UpsStatus.upsInfo.batteryBlocks * 9;
                maxVoltage = sollalor.UpsStatus.upsInfo.batteryBlocks * 15;
                (new StringBuffer()).append(
                        (new StringBuffer()).append("").append(
                                Float.toString(minVoltage)).toString())
                        .append(" V");
                (new StringBuffer()).append(
                        (new StringBuffer()).append("").append(
                                Float.toString(maxVoltage)).toString())
                        .append(" V");
            }

            // Mode 0 clears row 1's caption and its first two values. Columns 3 and 4 of both rows
            // are not written in this mode and keep their earlier contents.
            tableModel.setValueAt("", 1, 0);
            tableModel.setValueAt("", 1, 1);
            tableModel.setValueAt("", 1, 2);

            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) (new StringBuffer())
                    .append((new StringBuffer())
                            .append("").append(sollalor.UpsStatus.upsInfo.batteryCharge)
                            .toString()).append(" %");

            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) (new StringBuffer())
                    .append((new StringBuffer())
                            .append("").append(
                                    Float.toString(
                                            (float)((double)sollalor.UpsStatus.upsInfo.batteryVoltage / 10D)))
                            .toString()).append(" V");

            // Frequency arrives in tenths: 499 becomes 49.9 through the divide by 10 and
            // Float.toString.
            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                tableModel.setValueAt((new StringBuffer()).append("")
                        .append(Float.toString((float)((double)sollalor.UpsStatus.upsInfo.frequency / 10D)))
                        .toString(), 0, 1);
            } else {
                tableModel.setValueAt("???", 0, 1);
            }

            // Input voltage goes in as plain integer text, with no unit suffix.
            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                tableModel.setValueAt((new StringBuffer()).append("")
                        .append(sollalor.UpsStatus.upsInfo.inputVoltage).toString(), 0, 2);
            } else {
                tableModel.setValueAt("???", 0, 2);
            }

            // The bar switches to single-line mode before its value is written. Without live data
            // all three lines are blanked and zeroed, which also clears anything a three-line mode
            // left.
            voltageBar.setMode(0);
            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                voltageBar.setFirstLine(
                        (new StringBuffer()).append(sollalor.UpsStatus.upsInfo.lineVoltage1).append(" V").toString(),
                        sollalor.UpsStatus.upsInfo.lineVoltage1);
            } else {
                voltageBar.setLines("", "", "", 0, 0, 0);
            }

            percentBar.setMode(0);
            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                percentBar.setFirstLine(
                        (new StringBuffer()).append(sollalor.UpsStatus.upsInfo.loadPercent).append(" %").toString(),
                        sollalor.UpsStatus.upsInfo.loadPercent);
            } else {
                percentBar.setLines("", "", "", 0, 0, 0);
            }

            // The battery bar is written only for a positive block count; otherwise it keeps its
            // previous text and value.
            if (sollalor.UpsStatus.upsInfo.batteryBlocks > 0) {
                if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                    // Text and value differ in precision: batteryVoltage 2735 shows as 273.5 V,
                    // while the int cast passes 273 to the bar.
                    batteryVoltageBar.setFirstLine(
                            (new StringBuffer()).append(
                                    (double)sollalor.UpsStatus.upsInfo.batteryVoltage / 10D).append(
                                    " V").toString(),
                            (int)((double)sollalor.UpsStatus.upsInfo.batteryVoltage / 10D));
                } else {
                    batteryVoltageBar.setFirstLine("", 0);
                }

            }
            break;

        case 2:
            statusLights.updateStatusLayout(sollalor.UpsNetworkMonitor.commError);

            // Restores the row 1 caption that mode 0 blanks.
            tableModel.setValueAt(localize("35"), 1, 0);

            // Type 21 with phaseCode[0] '2' has no second or third line voltage.
            if (sollalor.UpsStatus.status != 21
                    || sollalor.UpsStatus.upsInfo.phaseCode[0] != '2') {
                if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) (new StringBuffer())
                        .append((new StringBuffer())
                                .append("").append(sollalor.UpsStatus.upsInfo.lineVoltage2)
                                .toString()).append(" V");

                if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) (new StringBuffer())
                        .append((new StringBuffer())
                                .append("").append(sollalor.UpsStatus.upsInfo.lineVoltage3)
                                .toString()).append(" V");
            }

            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) (new StringBuffer())
                    .append((new StringBuffer())
                            .append("").append(sollalor.UpsStatus.upsInfo.loadPercent)
                            .toString()).append(" %");

            if (sollalor.UpsStatus.status != 21
                    || sollalor.UpsStatus.upsInfo.phaseCode[0] != '3') {
                if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) (new StringBuffer())
                        .append((new StringBuffer())
                                .append("").append(sollalor.UpsStatus.upsInfo.load2)
                                .toString()).append(" %");

                if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) (new StringBuffer())
                        .append((new StringBuffer())
                                .append("").append(sollalor.UpsStatus.upsInfo.load3)
                                .toString()).append(" %");

            }

            if (sollalor.UpsStatus.summary.batteryCharge < 255
                    && sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) (new StringBuffer())
                    .append((new StringBuffer())
                            .append("").append(sollalor.UpsStatus.upsInfo.batteryCharge)
                            .toString()).append(" %");

            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                if (sollalor.UpsStatus.status == 14) {
                    (new StringBuffer()).append(
                            (new StringBuffer()).append("").append(
                                    sollalor.UpsStatus.upsInfo.batteryVoltage).toString()).append(" V");
                } else {
                    (new StringBuffer()).append(
                            (new StringBuffer()).append("").append(
                                    Float.toString(
                                            (float)((double)sollalor.UpsStatus.upsInfo.batteryVoltage / 10D)))
                                    .toString()).append(" V");
                }
            }

            // Row 0 columns 1 and 2 are filled exactly as in mode 0.
            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                tableModel.setValueAt((new StringBuffer()).append("")
                        .append(Float.toString((float)((double)sollalor.UpsStatus.upsInfo.frequency / 10D)))
                        .toString(), 0, 1);
            } else {
                tableModel.setValueAt("???", 0, 1);
            }

            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                tableModel.setValueAt((new StringBuffer()).append("")
                        .append(sollalor.UpsStatus.upsInfo.inputVoltage).toString(), 0, 2);
            } else {
                tableModel.setValueAt("???", 0, 2);
            }

            // Input phases 2 and 3 are skipped only for type 21 with phaseCode[0] '3'. The cells
            // keep whatever they held before.
            if (sollalor.UpsStatus.status != 21
                    || sollalor.UpsStatus.upsInfo.phaseCode[0] != '3') {
                if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                    tableModel.setValueAt((new StringBuffer()).append("")
                            .append(sollalor.UpsStatus.upsInfo.inputVoltage2).toString(), 0, 3);
                } else {
                    tableModel.setValueAt("???", 0, 3);
                }

                if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                    tableModel.setValueAt((new StringBuffer()).append("")
                            .append(sollalor.UpsStatus.upsInfo.inputVoltage3).toString(), 0, 4);
                } else {
                    tableModel.setValueAt("???", 0, 4);
                }

            }

            // Row 1 holds the output values: frequency in tenths like the input, then voltage as a
            // plain integer.
            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                tableModel.setValueAt((new StringBuffer()).append("")
                        .append(Float.toString((float)((double)sollalor.UpsStatus.upsInfo.outputFrequency / 10D)))
                        .toString(), 1, 1);
            } else {
                tableModel.setValueAt("???", 1, 1);
            }

            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                tableModel.setValueAt((new StringBuffer()).append("")
                        .append(sollalor.UpsStatus.upsInfo.outputVoltage).toString(), 1, 2);
            } else {
                tableModel.setValueAt("???", 1, 2);
            }

            // Output phases 2 and 3 are filled for every type except 21, and for type 21 only with
            // phaseCode[0] '4'.
            if (sollalor.UpsStatus.status != 21
                    || sollalor.UpsStatus.upsInfo.phaseCode[0] == '4') {
                if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                    tableModel.setValueAt((new StringBuffer()).append("")
                            .append(sollalor.UpsStatus.upsInfo.outputVoltage2).toString(), 1, 3);
                } else {
                    tableModel.setValueAt("???", 1, 3);
                }

                if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                    tableModel.setValueAt((new StringBuffer()).append("")
                            .append(sollalor.UpsStatus.upsInfo.outputVoltage3).toString(), 1, 4);
                } else {
                    tableModel.setValueAt("???", 1, 4);
                }

            }

            // The first line is written before the mode is chosen. In three-line mode, setLines
            // then supplies all three lines, including the first.
            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                voltageBar.setFirstLine(
                        (new StringBuffer()).append(sollalor.UpsStatus.upsInfo.lineVoltage1).append(" V").toString(),
                        sollalor.UpsStatus.upsInfo.lineVoltage1);
            } else {
                voltageBar.setLines("", "", "", 0, 0, 0);
            }

            // Type 21 with phaseCode[0] '2' keeps a single voltage line. Every other case draws
            // three.
            if (sollalor.UpsStatus.status == 21
                    && sollalor.UpsStatus.upsInfo.phaseCode[0] == '2') {
                voltageBar.setMode(0);
            } else {
                // Three-line mode is set even without live data, and the zeroed setLines call then
                // blanks every line.
                voltageBar.setMode(1);
                if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                    voltageBar.setLines(
                            (new StringBuffer()).append(sollalor.UpsStatus.upsInfo.lineVoltage1).append(" V").toString(),
                            (new StringBuffer()).append(sollalor.UpsStatus.upsInfo.lineVoltage2).append(" V").toString(),
                            (new StringBuffer()).append(sollalor.UpsStatus.upsInfo.lineVoltage3).append(" V").toString(),
                            sollalor.UpsStatus.upsInfo.lineVoltage1,
                            sollalor.UpsStatus.upsInfo.lineVoltage2,
                            sollalor.UpsStatus.upsInfo.lineVoltage3);
                } else {
                    voltageBar.setLines("", "", "", 0, 0, 0);
                }
            }

            // The load bar starts in single-line mode with the total load; the branch below may
            // switch it to three lines.
            percentBar.setMode(0);
            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                percentBar.setFirstLine(
                        (new StringBuffer()).append(sollalor.UpsStatus.upsInfo.loadPercent).append(" %").toString(),
                        sollalor.UpsStatus.upsInfo.loadPercent);
            } else {
                percentBar.setLines("", "", "", 0, 0, 0);
            }

            if (sollalor.UpsStatus.status == 21
                    && sollalor.UpsStatus.upsInfo.phaseCode[0] == '3') {
                percentBar.setMode(0);
            } else {
                if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                    // Three-line mode is set here only with live data, unlike the voltage bar.
                    // Offline, the bar stays in mode 0 with blanked lines.
                    percentBar.setMode(1);
                    percentBar.setLines(
                            (new StringBuffer()).append(sollalor.UpsStatus.upsInfo.loadPercent).append(" %").toString(),
                            (new StringBuffer()).append(sollalor.UpsStatus.upsInfo.load2).append(" %").toString(),
                            (new StringBuffer()).append(sollalor.UpsStatus.upsInfo.load3).append(" %").toString(),
                            sollalor.UpsStatus.upsInfo.loadPercent,
                            sollalor.UpsStatus.upsInfo.load2,
                            sollalor.UpsStatus.upsInfo.load3);
                } else {
                    percentBar.setLines("", "", "", 0, 0, 0);
                }
            }

            // This runs after the lines are stored. For type 14 with nominalPower below 3000, the
            // three load values stay stored but the bar returns to single-line mode.
            if (sollalor.UpsStatus.status == 14
                    && sollalor.UpsStatus.upsInfo.nominalPower < 3000) {
                percentBar.setMode(0);
            }

            // Battery voltage is shown only when batteryCharge is below 255. Type 21 is divided by
            // 10 with integer division, so 2735 becomes 273, while other types pass the raw value
            // to both the text and the bar.
            if (sollalor.UpsStatus.summary.batteryCharge < 255) {
                if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                    batteryVoltageBar.setFirstLine(
                            (new StringBuffer()).append(
                                    sollalor.UpsStatus.status != 21 ? sollalor.UpsStatus.upsInfo.batteryVoltage : sollalor.UpsStatus.upsInfo.batteryVoltage / 10)
                                    .append(" V").toString(),
                            sollalor.UpsStatus.status != 21
                                    ? sollalor.UpsStatus.upsInfo.batteryVoltage
                                    : sollalor.UpsStatus.upsInfo.batteryVoltage / 10);
                } else {
                    batteryVoltageBar.setFirstLine("", 0);
                }
            }
            break;

        case 1:
            statusLights.updateStatusLayoutAlt(sollalor.UpsNetworkMonitor.commError);

            voltageBar.setLeftLabel("150 V", 150);
            voltageBar.setRightLabel("280 V", 280);

            percentBar.setLeftLabel("0 %", 0);
            percentBar.setRightLabel("110 %", 110);

            // Row 1 gets its caption back, and its voltage cell is written for every type. The
            // output frequency cell is refreshed only in the type 21 branch below.
            tableModel.setValueAt(localize("35"), 1, 0);

            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                tableModel.setValueAt((new StringBuffer()).append("")
                        .append(sollalor.UpsStatus.upsInfo.outputVoltage).toString(), 1, 2);
            } else {
                tableModel.setValueAt("???", 1, 2);
            }

            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) (new StringBuffer())
                    .append((new StringBuffer())
                            .append("").append(sollalor.UpsStatus.upsInfo.loadPercent)
                            .toString()).append(" %");

            if (sollalor.UpsStatus.summary.batteryCharge < 255
                    && sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) (new StringBuffer())
                    .append((new StringBuffer())
                            .append("").append(sollalor.UpsStatus.upsInfo.batteryCharge)
                            .toString()).append(" %");

            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) (new StringBuffer())
                    .append((new StringBuffer())
                            .append("").append(
                                    Float.toString(
                                            (float)((double)sollalor.UpsStatus.upsInfo.batteryVoltage / 10D)))
                            .toString()).append(" V");

            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                tableModel.setValueAt((new StringBuffer()).append("")
                        .append(Float.toString((float)((double)sollalor.UpsStatus.upsInfo.frequency / 10D)))
                        .toString(), 0, 1);
            } else {
                tableModel.setValueAt("???", 0, 1);
            }

            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                tableModel.setValueAt((new StringBuffer()).append("")
                        .append(sollalor.UpsStatus.upsInfo.inputVoltage).toString(), 0, 2);
            } else {
                tableModel.setValueAt("???", 0, 2);
            }

            // All three input phases are written, without the type 21 exception that mode 2
            // applies.
            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                tableModel.setValueAt((new StringBuffer()).append("")
                        .append(sollalor.UpsStatus.upsInfo.inputVoltage2).toString(), 0, 3);
            } else {
                tableModel.setValueAt("???", 0, 3);
            }

            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                tableModel.setValueAt((new StringBuffer()).append("")
                        .append(sollalor.UpsStatus.upsInfo.inputVoltage3).toString(), 0, 4);
            } else {
                tableModel.setValueAt("???", 0, 4);
            }

            switch (sollalor.UpsStatus.status) {
            case 21:
                // Output frequency is updated only for type 21 with outputVoltage below 4095;
                // otherwise cell (1, 1) keeps its earlier contents. Row 1 columns 3 and 4 are
                // never written in this mode.
                if (sollalor.UpsStatus.upsInfo.outputVoltage < 4095) {
                    if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                        tableModel.setValueAt(
                                (new StringBuffer()).append("").append(
                                        Float.toString((float)((double)sollalor.UpsStatus.upsInfo.outputFrequency / 10D))).toString(), 1, 1);
                    } else {
                        tableModel.setValueAt("???", 1, 1);
                    }

                    if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) (new StringBuffer())
                            .append((new StringBuffer())
                                    .append("")
                                    .append(sollalor.UpsStatus.upsInfo.outputVoltage).toString()).append(" V");
                }
                break;

            default:
                break;
            }

            // The voltage and load bars both stay single-line in this mode, as in mode 0.
            voltageBar.setMode(0);
            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                voltageBar.setFirstLine(
                        (new StringBuffer()).append(sollalor.UpsStatus.upsInfo.lineVoltage1).append(" V").toString(),
                        sollalor.UpsStatus.upsInfo.lineVoltage1);
            } else {
                voltageBar.setLines("", "", "", 0, 0, 0);
            }

            percentBar.setMode(0);
            if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                percentBar.setFirstLine(
                        (new StringBuffer()).append(sollalor.UpsStatus.upsInfo.loadPercent).append(" %").toString(),
                        sollalor.UpsStatus.upsInfo.loadPercent);
            } else {
                percentBar.setLines("", "", "", 0, 0, 0);
            }

            // This mode gates the battery bar on batteryCharge below 255, where mode 0 gates it on
            // a positive batteryBlocks.
            if (sollalor.UpsStatus.summary.batteryCharge < 255) {
                if (sollalor.UpsNetworkMonitor.commError == 0 && sollalor.UpsStatus.connected > 0) {
                    // Text and value use different divisions: batteryVoltage 2735 shows as 273.5
                    // V, but the int division passes 273 as the bar value.
                    batteryVoltageBar.setFirstLine(
                            (new StringBuffer()).append(
                                    (new StringBuffer())
                                            .append("")
                                            .append(Float.toString((float)((double)sollalor.UpsStatus.upsInfo.batteryVoltage / 10D)))
                                            .toString()).append(" V").toString(),
                            sollalor.UpsStatus.upsInfo.batteryVoltage / 10);
                } else {
                    batteryVoltageBar.setFirstLine("", 0);
                }
            }
            break;
        }
    }
}
