/*
 * Builds a non-modal confirmation dialog for the command held in UpsApplet.commandCode and sends
 * that command through the network monitor. The constructor reads commandCode once to pick the
 * message and, only for code 1, to add a checkbox and a number spinner. OK, Cancel and window
 * close go to CommandOkListener, CommandCancelListener and CommandWindowListener. commandCode must
 * be set before the dialog is built and must still hold that value when OK is pressed, because the
 * OK listener reads it again. Both static senders fill the shared UpsNetworkMonitor.dgbufs buffer
 * and dgbufl before asking the monitor to send.
 */
package sollalor;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSpinner;
import javax.swing.border.Border;

import lib.swing.xy.layout.BorderLayoutEx;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Confirmation dialog for the command chosen by UpsApplet.commandCode; the label and the controls
 * depend on that flag.
 */
public final class CommandDialog extends JDialog {
   private JRootPane rootPane = new JRootPane();
   private JPanel contentPanel = new JPanel();
   private JButton okButton = new JButton();
   private JButton cancelButton = new JButton();
   private Border border;
   private JPanel buttonPanel = new JPanel();
   private GridLayout buttonLayout = new GridLayout();
   private JLabel messageLabel = new JLabel();
   /**
    * Package-visible so CommandOkListener can read the checkbox state and the spinner value when
    * OK is pressed.
    */
   JCheckBox enableCheck = new JCheckBox();
   JSpinner valueSpinner = new JSpinner();
   private AbsoluteLayout contentLayout = new AbsoluteLayout();
   private BorderLayoutEx rootLayout = new BorderLayoutEx();

   /**
    * The title comes from language string 392, and the constructor that takes a title is private,
    * so every dialog gets that title.
    */
   public CommandDialog(Frame frame) {
      this(frame, Language.getString(392), false);
   }

   /**
    * The boolean is not read; super always gets false, so the dialog is non-modal and the caller
    * keeps running after show.
    */
   private CommandDialog(Frame frame, String title, boolean unused) {
      super(frame, title, false);

      try {
         this.border = BorderFactory.createRaisedBevelBorder();
         this.setResizable(false);
         this.buttonPanel.setLayout(this.buttonLayout);
         this.contentPanel.setBorder(this.border);
         this.contentPanel.setPreferredSize(new Dimension(300, 100));
         this.contentPanel.setLayout(this.contentLayout);
         this.okButton.setSelected(true);
         this.okButton.setText(Language.getString(1));
         this.okButton.addActionListener(new CommandOkListener(this));
         this.okButton.setDefaultCapable(true);
         this.cancelButton.setText(Language.getString(2));
         this.buttonLayout.setHgap(4);
         this.cancelButton.addActionListener(new CommandCancelListener(this));
         this.addWindowListener(new CommandWindowListener(this));
         this.rootPane.setLayout(this.rootLayout);
         // Codes 1, 3 to 12, 14 and 15 each map to a language string. Codes 2 and 13 and any other
         // value get the default text, and CommandOkListener sends nothing for them.
         switch (UpsApplet.commandCode) {
            case 1:
               this.messageLabel.setText(Language.getString(322));
               break;
            case 3:
               this.messageLabel.setText(Language.getString(323));
               break;
            case 4:
               this.messageLabel.setText(Language.getString(324));
               break;
            case 5:
               this.messageLabel.setText(Language.getString(325));
               break;
            case 6:
               this.messageLabel.setText(Language.getString(326));
               break;
            case 7:
               this.messageLabel.setText(Language.getString(327));
               break;
            case 8:
               this.messageLabel.setText(Language.getString(328));
               break;
            case 9:
               this.messageLabel.setText(Language.getString(329));
               break;
            case 10:
               this.messageLabel.setText(Language.getString(330));
               break;
            case 11:
               this.messageLabel.setText(Language.getString(380));
               break;
            case 12:
               this.messageLabel.setText(Language.getString(396));
               break;
            case 13:
            default:
               this.messageLabel.setText("Command unknown!");
               break;
            case 14:
               this.messageLabel.setText(Language.getString(844));
               break;
            case 15:
               this.messageLabel.setText(Language.getString(845));
         }

         this.enableCheck.setText(Language.getString(394));
         // The check starts selected and the spinner starts at 1, so pressing OK straight away for
         // code 1 sends the value 1.
         this.enableCheck.setSelected(true);
         this.valueSpinner.setValue(new Integer(1));
         this.valueSpinner.setPreferredSize(new Dimension(50, 21));
         this.contentPanel.add(this.messageLabel, new AbsoluteConstraints(100, 14, -1, -1));
         // only the first command takes a value
         if (UpsApplet.commandCode == 1) {
            this.contentPanel.add(this.enableCheck, new AbsoluteConstraints(30, 50, 170, 20));
            this.contentPanel.add(this.valueSpinner, new AbsoluteConstraints(230, 50, 40, 20));
         }

         this.rootPane.add(this.contentPanel, null);
         this.rootPane.add(this.buttonPanel, null);
         this.buttonPanel.add(this.okButton, null);
         this.buttonPanel.add(this.cancelButton, null);
         this.getContentPane().add(this.rootPane);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // pack runs even if setup threw, and sizes the dialog to whatever components were added by
      // then.
      this.pack();
   }

   /**
    * Sends a four-byte payload with request type 14: byte 0 is 1, byte 1 is 0, bytes 2 and 3 hold
    * value. The command argument is not used.
    */
   static int sendValueCommand(int command, int value) {
      // low byte first, then high byte
      UpsNetworkMonitor.dgbufs[0] = 1;
      UpsNetworkMonitor.dgbufs[1] = 0;
      // value is split into two bytes: 300 gives byte 2 = 44 and byte 3 = 1, and 65535 gives 255
      // in both.
      UpsNetworkMonitor.dgbufs[2] = (byte)(value % 256);
      UpsNetworkMonitor.dgbufs[3] = (byte)(value / 256);
      // The whole payload and its length of 4 are written to the shared static buffer before
      // sendDataRequest is called.
      UpsNetworkMonitor.dgbufl = 4;

      try {
         UpsNetworkMonitor.sendDataRequest(UpsNetworkMonitor.dsc, (byte)14, UpsApplet.hostName, UpsApplet.unitId);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return 0;
   }

   /**
    * Sends request type 15 with a four-byte payload: byte 0 is the low byte of command and bytes 1
    * to 3 are zero. The second argument is not read. Command code 14 gives the payload 14, 0, 0,
    * 0.
    */
   static int sendByteCommand(short command, int unused) {
      UpsNetworkMonitor.dgbufs[0] = (byte)command;
      UpsNetworkMonitor.dgbufs[1] = 0;
      UpsNetworkMonitor.dgbufs[2] = 0;
      UpsNetworkMonitor.dgbufs[3] = 0;
      UpsNetworkMonitor.dgbufl = 4;

      try {
         UpsNetworkMonitor.sendDataRequest(UpsNetworkMonitor.dsc, (byte)15, UpsApplet.hostName, UpsApplet.unitId);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return 0;
   }
}
