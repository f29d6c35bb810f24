package sollalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The monitor's view: a chart of one measure of the monitored UPS over the last samples, one
 * sample a second while the link is up. Right-click picks the measure (input voltage, load,
 * battery voltage) or opens MonitorDialog; Refresh takes a sample, Reset clears the samples.
 */
public final class MonitorView extends JPanel {
   /**
    * The order matches measure indices 0 to 2 and the cases in value.
    */
   public static final String[] MEASURES = { "Input voltage", "Load", "Battery voltage" };
   Icon inputVoltageIcon = new ImageIcon(MainWindow.class.getResource("images/voltagein.png"));
   Icon loadIcon = new ImageIcon(MainWindow.class.getResource("images/weight.png"));
   Icon batteryVoltageIcon = new ImageIcon(MainWindow.class.getResource("images/voltagebatt.png"));
   /** Set while the chart is drawn; no popup meanwhile. */
   boolean busy = false;
   /** Set while MonitorDialog is open; no popup meanwhile. */
   public static boolean locked = false;
   /** The measure drawn: an index into MEASURES. */
   public int measure = 0;
   /** The last 300 samples of each measure, oldest first; sampleCount of them are valid. */
   public static int[][] samples = new int[3][300];
   public static int sampleCount = 0;
   private static long lastSample = 0L;
   private JButton refreshButton = new JButton("Refresh");
   private JButton resetButton = new JButton("Reset");

   public MonitorView() {
      super(new BorderLayout());
      JPanel buttonPanel = new JPanel();
      refreshButton.addActionListener(new RefreshListener(this));
      resetButton.addActionListener(new ResetListener(this));
      buttonPanel.add(refreshButton);
      buttonPanel.add(resetButton);
      add(buttonPanel, BorderLayout.SOUTH);
      setBackground(Color.BLACK);
      addMouseListener(new PopupMenuHandler(this));
   }

   void showInputVoltage() {
      measure = 0;
      repaint();
   }

   void showLoad() {
      measure = 1;
      repaint();
   }

   void showBatteryVoltage() {
      measure = 2;
      repaint();
   }

   /** The monitored UPS's current value of a measure. */
   public static int value(int measure) {
      switch (measure) {
         case 0:
            return UpsStatus.upsInfo.inputVoltage;
         case 1:
            return UpsStatus.upsInfo.loadPercent;
         default:
            // Any measure other than 0 or 1 returns the battery voltage.
            return UpsStatus.upsInfo.batteryVoltage;
      }
   }

   /** Called by the poller: takes one sample a second of each measure while the link is up. */
   void refresh() {
      // Time is taken in whole seconds, so further calls in the same second are skipped. That
      // gives at most one sample a second, however often the poller runs.
      long now = System.currentTimeMillis() / 1000L;
      if (now != lastSample && UpsStatus.connected > 0) {
         lastSample = now;
         for (int m = 0; m < 3; m++) {
            if (sampleCount == 300) {
               // When full, each row shifts left by one and drops its oldest sample, and the new
               // one goes into slot 299.
               System.arraycopy(samples[m], 1, samples[m], 0, 299);
            }
            // For example, with 5 samples the new one goes into slot 5; with 300 it goes into slot
            // 299, after the shift.
            samples[m][Math.min(sampleCount, 299)] = value(m);
         }
         // The count stops at 300, the length of each row.
         sampleCount = Math.min(sampleCount + 1, 300);
         repaint();
      }
   }

   /** Clears the samples. */
   static void reset() {
      sampleCount = 0;
      // Repaints the whole main frame, because this static method has no view of its own. Before
      // mainFrame is set, nothing is repainted.
      if (UpsApplet.mainFrame != null) {
         UpsApplet.mainFrame.repaint();
      }
   }

   protected void paintComponent(Graphics g) {
      busy = true;
      super.paintComponent(g);
      int width = getWidth() - 20;
      int height = getHeight() - 60;
      // max starts at 1, so the division by max in drawLine never divides by zero, even when every
      // sample is 0.
      int max = 1;
      for (int i = 0; i < sampleCount; i++) {
         max = Math.max(max, samples[measure][i]);
      }
      g.setColor(Color.GREEN);
      // With no samples yet, the live value is shown instead of the last sample.
      g.drawString(MEASURES[measure] + ": " + (sampleCount > 0 ? samples[measure][sampleCount - 1] : value(measure)) + "  (max " + max + ")", 10, 15);
      for (int i = 1; i < sampleCount; i++) {
         // Sample i sits at x = 10 + i*width/299, so 299 reaches the right edge. A value of max is
         // drawn at y = 25 and 0 at y = 25 + height; for example, height 240, max 240 and value
         // 120 give y = 145.
         g.drawLine(10 + (i - 1) * width / 299, 25 + height - samples[measure][i - 1] * height / max, 10 + i * width / 299, 25 + height - samples[measure][i] * height / max);
      }
      busy = false;
   }
}
