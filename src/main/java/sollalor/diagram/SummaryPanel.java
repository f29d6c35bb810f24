/*
 * Builds a Swing panel that arranges a status-lights panel, a runtime gauge, a UPS operation
 * diagram, a shutdown countdown and a scrolling parameter list in a two-by-two grid sized from the
 * screen. The constructor only builds and places the components; refresh must be called whenever
 * the shared UpsStatus data changes. refresh fills listModel through ListHelper and works out an
 * operating mode from UpsStatus codes. It then pushes values into the gauge, countdown, diagram
 * and status lights. Insets come from baseSize and scale, which the constructor sets before
 * building any inset.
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
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import sollalor.Language;
import sollalor.UpsStatus;
import sollalor.ui.StatusListRenderer;

/**
 * SummaryPanel - Main panel showing information about UPS parameters
 */
public final class SummaryPanel extends JPanel {

    /** Operating mode status */
    private int mode;

    /** Model list */
    public DefaultListModel listModel;

    private JPanel infoPanel;        /* Panel holding the countdown display */
    private JPanel listPanel;        /* Panel holding the parameter list */
    private JList list;              /* List for information display in text format */
    private JScrollPane listScroll;  /* Scrolling Pane for the parameter list */

    private JPanel topPanel;         /* Status and gauge panel */
    private StatusLightsPanel statusLights; /* UPS Status Information Panel */

    private RuntimeGauge gauge;      /* Gauge */
    private JPanel gaugePanel;       /* Gauge Panel */
    private UpsDiagramPanel summaryPanel; /* Diagram of UPS Operation Panel */
    private LcdDisplay countdownDisplay;  /* Countdown display panel */
    private JPanel contentPanel;     /* Content Panel */

    private int baseSize;            /* Base size derived from the screen size */
    private double scale;

    /**
     * Construct the Main Panel with Predefined Constraints
     */
    public SummaryPanel() {
        final Toolkit tk = Toolkit.getDefaultToolkit();
        final Dimension scrSize = tk.getScreenSize();

        // Limits the width to a 4:3 share of the height, so wide screens do not inflate the
        // layout. For 1920x1080 this is min(1440, 1920) = 1440; for 1280x1024 it is min(1365,
        // 1280) = 1280.
        baseSize = Math.min(4 * scrSize.height / 3, scrSize.width);

        // The 1280x1024 screen is 5:4, not 4:3, and (4/3)/(5/4) = 16/15. Vertical sizes are
        // multiplied by this factor and horizontal sizes divided by it.
        scale = 1.0;
        if (scrSize.height == 1024 && scrSize.width == 1280)
            scale = 16.0 / 15;

        int w,h;

        // Preferred size of SummaryPanel (computed but not applied)
        w = (int)(baseSize*Math.sqrt(0.2785493827160494)/scale);
        h = (int)(baseSize*Math.sqrt(0.2561133113908179) * scale);
        Dimension prefSize = new Dimension(w,h);

        contentPanel = new JPanel();
        topPanel = new JPanel();
        infoPanel = new JPanel();
        listPanel = new JPanel();
        statusLights = new StatusLightsPanel();
        gaugePanel = new JPanel();
        gauge = new RuntimeGauge();
        summaryPanel = new UpsDiagramPanel();
        countdownDisplay = new LcdDisplay();

        list = new JList();
        listScroll = new JScrollPane(list);

        // Set Layout Managers for subpanels
        contentPanel.setLayout(new GridBagLayout());
        topPanel.setLayout(new GridBagLayout());
        gaugePanel.setBorder(BorderFactory.createTitledBorder(getMessage(24)));
        gaugePanel.setLayout(new GridBagLayout());
        infoPanel.setBorder(BorderFactory.createTitledBorder(getMessage(49)));
        infoPanel.setLayout(new GridBagLayout());
        listPanel.setBorder(BorderFactory.createTitledBorder(getMessage(36)));
        listPanel.setLayout(new GridBagLayout());

        // Add panels to SummaryPanel by using GridBagConstraints for each component
        contentPanel.add(topPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
        // Only the right column (diagram and list) has weightx 1.0, so all extra width goes to it
        // while the left column keeps its preferred width.
        contentPanel.add(summaryPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        // The bottom row has weighty 0.0, so extra height goes to the top row of status lights and
        // diagram.
        contentPanel.add(infoPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 2, 0, 2), 0, 0));
        contentPanel.add(listPanel, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 2, 0, 2), 0, 0));
        topPanel.add(statusLights, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        topPanel.add(gaugePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 2, 0, 2), 0, 0));
        gaugePanel.add(gauge, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 2, 0, 2), 0, 0));
        infoPanel.add(countdownDisplay, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 2, 0, 2), 0, 0));
        listPanel.add(listScroll, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
        setLayout(new BorderLayout());
        add(contentPanel, BorderLayout.CENTER);

        // Set Model the JList
        listModel = new DefaultListModel();
        list.setModel(listModel);
        list.setVisibleRowCount(-1);

        gaugePanel.setMinimumSize(new Dimension(107,80));
        listPanel.setMinimumSize(new Dimension(100,80));
        // Without this fixed preferred width, the diagram column would be sized only by its own
        // default preference.
        summaryPanel.setPreferredSize(new Dimension(500,100));

        list.setCellRenderer(new StatusListRenderer());
        // Shows the same placeholder that refresh uses when no shutdown is counting down, until
        // the first refresh.
        countdownDisplay.setText("--:--");
    }

    /**
     * Refresh the Mode of Operation and the Status of the Selected UPS
     */
    public final void refresh() {

        // Status entries are added before digital entries, so their order in the list follows this
        // call order.
        ListHelper.refreshStatusList(listModel);
        ListHelper.refreshDigitalList(listModel);

        /* Determine operating mode */
        mode = 0;
        switch (UpsStatus.status) {
            case 14:
                mode = 2;
                break;
            case 21:
                switch (UpsStatus.upsInfo.phaseCode[1]) {
                    case 49:
                    case 50:
                        mode = 0;
                        break;
                    case 51:
                    case 52:
                        switch (UpsStatus.upsInfo.phaseCode[0]) {
                            case 49:
                                mode = 1;
                                break;
                            default:
                                mode = 2;
                        }

                        break;
                    default:
                        mode = 1;
                        break;
                }
                break;
        }

        /* Show or hide gauge */
        if (UpsStatus.summary.runtimeSeconds == 0xFFFF) {
            gaugePanel.setVisible(false);
        } else {
            gaugePanel.setVisible(true);
            gauge.update(UpsStatus.summary.runtimeSeconds, UpsStatus.summary.batteryCharge);
        }

        // ── Countdown display ──────────────────────────────────
        if ((UpsStatus.summary.statusFlags & 4) != 0) {
            // The thresholds are in seconds and both comparisons are strict. For example, 200 is
            // green, 120 is yellow, and exactly 60 falls to red.
            if (UpsStatus.identReply.timeToShutdown > 180) {
                // > 3 min  ->  green
                countdownDisplay.setTextColor(Color.GREEN);
            } else if (UpsStatus.identReply.timeToShutdown > 60) {
                // 1–3 min  ->  yellow
                countdownDisplay.setTextColor(Color.YELLOW);
            } else {
                // < 1 min  ->  red
                countdownDisplay.setTextColor(Color.RED);
            }
            countdownDisplay.setTime(UpsStatus.identReply.timeToShutdown);
        } else {
            // Flag not set → placeholder
            countdownDisplay.setTextColor(Color.GREEN);
            countdownDisplay.setText("--:--");
        }

        /* Update summary diagram */
        summaryPanel.setBypassActive(statusLights.isBypassActive());
        summaryPanel.setOnBattery(statusLights.isOnBattery());
        summaryPanel.setUpsOff(statusLights.isUpsOff());
        summaryPanel.refreshStatus();

        /* Update UPS status icons */
        switch (mode) {
            case 0:
                statusLights.updateBatteryLayout(0);
                summaryPanel.setMode(1);
                break;
            case 1:
                statusLights.updateStatusLayoutAlt(0);
                summaryPanel.setMode(0);
                break;
            case 2:
                statusLights.updateStatusLayout(0);
                summaryPanel.setMode(0);
                break;
        }
    }

    /**
     * @see Language#getString(int)
     */
    private static String getMessage(int key) {
        // A NumberFormatException from Language falls back to the numeric key as text, so a title
        // is always set.
        try {
            return Language.getString(key);
        } catch (NumberFormatException exc) {
            return String.valueOf(key);
        }
    }

    /**
     * Insets scaled to the screen size.
     */
    private Insets scaledInsets(int top, int left, int bottom, int right) {
        // Converts a nominal inset in thousandths of baseSize, rounded by the integer division
        // after adding 500, and then applies scale. With baseSize 1440 and scale 1, 2 becomes
        // (2880 + 500) / 1000 = 3. Top and bottom are multiplied by scale and left and right are
        // divided by it, matching the constructor.
        top = (int)((baseSize*top + 500)/1000*scale);
        bottom = (int)((baseSize*bottom + 500)/1000*scale);
        // With baseSize 1280 and scale 16/15, 2 gives (2560 + 500) / 1000 = 3. That becomes 3.2,
        // truncated to 3, for top and bottom, and 2.81, truncated to 2, for left and right.
        left = (int)((baseSize*left + 500)/1000/scale);
        right = (int)((baseSize*right + 500)/1000/scale);
        return new Insets(top,left,bottom,right);
    }

}
