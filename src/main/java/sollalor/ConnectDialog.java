/*
 * Offers a connect dialog with a host field, a unit spinner from 1 to 16, a status line and three
 * buttons wired to OK, cancel and search listeners. open centres the dialog on its owner, shows it
 * and starts a browse. startBrowse uses the busy field so that only one BrowseTask runs at a time,
 * and that task writes statusLabel and clears busy when it finishes. The static checkPassword is
 * separate from the dialog: it sends a check request over the monitor's socket and maps the reply
 * seen within about five seconds to a result code.
 */
package sollalor;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.net.DatagramSocket;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import lib.swing.xy.layout.BorderLayoutEx;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public final class ConnectDialog extends JDialog {

   private JRootPane contentRoot;
   private JPanel fieldsPanel;
   private JButton okButton;
   private JButton cancelButton;
   private JButton searchButton;
   private Border border;
   private JPanel buttonPanel;
   private GridLayout buttonLayout;
   private JLabel topLabel;
   /**
    * The field is package-visible and starts with UpsApplet.hostName.
    */
   JTextField hostField;
   private JLabel bottomLabel;
   JSpinner unitSpinner;
   private AbsoluteLayout fieldsLayout;
   private BorderLayoutEx rootLayout;
   /**
    * BrowseTask writes pass progress into this label from its own thread and clears it when done.
    */
   JLabel statusLabel;
   Frame owner;
   /**
    * The flag is 0 when idle and 1 while a browse runs. startBrowse sets it and BrowseTask resets
    * it to 0 at the end.
    */
   int busy;


   public ConnectDialog(Frame frame, String title, boolean modal) {
      // The dialog is always created non-modal; the modal argument does not reach the superclass.
      super(frame, title, false);
      this.contentRoot = new JRootPane();
      this.fieldsPanel = new JPanel();
      this.okButton = new JButton();
      this.cancelButton = new JButton();
      this.searchButton = new JButton();
      this.buttonPanel = new JPanel();
      this.buttonLayout = new GridLayout();
      this.topLabel = new JLabel();
      this.hostField = new JTextField();
      this.bottomLabel = new JLabel();
      // The spinner starts at 1, allows 1 to 16 and steps by 1.
      this.unitSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 16, 1));
      this.fieldsLayout = new AbsoluteLayout();
      this.rootLayout = new BorderLayoutEx();
      this.statusLabel = new JLabel();
      this.busy = 0;

      // If a step here throws, the error is printed and the rest of the layout is skipped, but
      // owner is still set and pack still runs.
      try {

         this.border = BorderFactory.createRaisedBevelBorder();
         this.setResizable(false);
         this.buttonPanel.setLayout(this.buttonLayout);
         this.fieldsPanel.setBorder(this.border);
         this.fieldsPanel.setPreferredSize(new Dimension(280, 100));
         this.fieldsPanel.setLayout(this.fieldsLayout);
         this.okButton.setSelected(true);
         this.okButton.setText(Language.getString(1));
         this.okButton.addActionListener(new ConnectListener(this));
         this.okButton.setDefaultCapable(true);
         this.cancelButton.setText(Language.getString(2));
         this.cancelButton.addActionListener(new ConnectCancelListener(this));
         this.searchButton.setText(Language.getString(473));
         this.searchButton.addActionListener(new BrowseButtonListener(this));
         this.buttonLayout.setHgap(4);
         this.addWindowListener(new ConnectWindowAdapter(this));
         this.contentRoot.setLayout(this.rootLayout);
         this.topLabel.setText(Language.getString(89));
         this.bottomLabel.setText(Language.getString(74));
         this.hostField.setText(UpsApplet.hostName);
         int initialUnit;
         // A unitId of 0 is treated as no unit, so the spinner falls back to 1, its minimum.
         if(UpsApplet.unitId != 0) {
            initialUnit = UpsApplet.unitId;
         } else {
            initialUnit = 1;
         }

         this.unitSpinner.setValue(new Integer(initialUnit));
         this.hostField.setPreferredSize(new Dimension(150, 21));
         this.unitSpinner.setPreferredSize(new Dimension(50, 21));
         this.statusLabel.setText("");
         this.statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
         this.contentRoot.add(this.fieldsPanel, null);
         // AbsoluteConstraints take x, y, width and height, and -1 means the component's preferred
         // size in that dimension.
         this.fieldsPanel.add(this.topLabel, new AbsoluteConstraints(10, 14, -1, -1));
         this.fieldsPanel.add(this.hostField, new AbsoluteConstraints(110, 12, 128, 20));
         this.fieldsPanel.add(this.unitSpinner, new AbsoluteConstraints(135, 39, 44, 20));
         this.fieldsPanel.add(this.bottomLabel, new AbsoluteConstraints(10, 42, -1, -1));
         this.fieldsPanel.add(this.statusLabel, new AbsoluteConstraints(10, 72, 250, -1));
         this.contentRoot.add(this.buttonPanel, null);
         this.buttonPanel.add(this.okButton, null);
         this.buttonPanel.add(this.cancelButton, null);
         this.buttonPanel.add(this.searchButton, null);
         this.getContentPane().add(this.contentRoot);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The owner is kept so that open can centre the dialog over it.
      this.owner = frame;
      this.pack();
   }

   public ConnectDialog(Frame frame, String title) {
      this(frame, title, false);
   }

   /**
    * Shows the dialog over its owner and starts a browse at once.
    */
   public final void open() {
      this.setLocationRelativeTo(this.owner);
      this.setVisible(true);
      // The browse starts after the dialog is visible, so its status label can show the countdown.
      this.startBrowse();
   }

   public final void startBrowse() {
      // A call while busy is positive does nothing, so pressing search during a browse starts no
      // second task.
      if(this.busy <= 0) {
         this.busy = 1;
         UpsApplet.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
         this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
         BrowseTask task = new BrowseTask(this);
         // The browse runs off the calling thread. BrowseTask hands its tree and dialog changes
         // back to the event thread when done.
         new Thread(task).start();
      }
   }

   /**
    * Returns 0 when a reply arrived without the bad-password status, 1 for status 251 or any
    * exception, and 2 when no reply time was recorded.
    */
   static int checkPassword(String host, int unit, int passwordChecksum) {
      // The socket is held locally while UpsNetworkMonitor.dsc is null during the check. Both the
      // normal path and the catch put it back.
      DatagramSocket socket = UpsNetworkMonitor.dsc;
      try {
         if(IniSettings.debugMode > 0) {
            System.out.println("\nCheck UDP Password ... preparing ");
         }

         UpsNetworkMonitor.dsc = null;

         // Before sending, receiveResponse is called repeatedly until it returns something other
         // than 0.
         while(UpsNetworkMonitor.receiveResponse(socket) == 0) {
            ;
         }

         // The new UpsStatus object is not kept. The static passwordChecksum, commStatus and
         // lastReplyTime fields are what the check reads afterwards.
         new UpsStatus();
         UpsStatus.passwordChecksum = passwordChecksum;
         if(socket != null) {
            // Request code 4 is sent with the host and unit. With a null socket nothing is sent,
            // and the wait below runs out.
            UpsNetworkMonitor.sendRequest(socket, (short)4, host, unit);
         }

         if(IniSettings.debugMode > 0) {
            System.out.println("\nCheck UDP Password - start loop ... ");
         }

         // wait up to 5 seconds for a reply
         long start = System.currentTimeMillis() / 1000L;
         // 255 marks "no status yet". The loop leaves early as soon as a received reply changes
         // it.
         UpsStatus.commStatus = 255;

         while(System.currentTimeMillis() / 1000L - start < 5L) {
            try {
               // An interrupt only cuts this 250 ms sleep short. The loop carries on until the
               // deadline or a status change.
               Thread.sleep(250L);
            } catch (InterruptedException e) {
               if(IniSettings.debugMode > 0) {
                  System.out.println("Wake up ");
               }
            }

            if(socket != null) {
               while(UpsNetworkMonitor.receiveResponse(socket) == 0) {
                  ;
               }
            }

            if(UpsStatus.commStatus != 255) {
               break;
            }
         }

         if(IniSettings.debugMode > 0) {
            System.out.println("\nCheck UDP Password - end loop ... ");
         }

         UpsNetworkMonitor.dsc = socket;
         // The status-251 check comes first, so it gives 1 even when a reply time was recorded.
         if(UpsStatus.commStatus == 251) {
            if(IniSettings.debugMode > 0) {
               System.out.println("\nCheck UDP Password - bad password ");
            }

            return 1;
         } else if(UpsStatus.lastReplyTime == 0L) {
            if(IniSettings.debugMode > 0) {
               System.out.println("\nCheck UDP Password - no answer ");
            }

            return 2;
         } else {
            if(IniSettings.debugMode > 0) {
               System.out.println("\nCheck UDP Password - password OK ");
            }

            return 0;
         }
      } catch (Exception e) {
         UpsNetworkMonitor.dsc = socket;
         e.printStackTrace();
         if(IniSettings.debugMode > 0) {
            System.out.println("\nCheck UDP Password - exception ");
         }

         return 1;
      }
   }
}
