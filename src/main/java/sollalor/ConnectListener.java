/*
 * Handles the connect button. It checks the unit number and host, opens the remote link, and asks
 * for a password until the remote side returns 0. It then sets the shared applet and UpsStatus
 * globals and starts monitoring. Panel data and contact time are reset first, even when a later
 * check fails. Each failure returns with the dialog still open; only the success path disposes it.
 */
package sollalor;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;

final class ConnectListener implements ActionListener {
   private ConnectDialog dialog;

   ConnectListener(ConnectDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      ConnectDialog source = this.dialog;
      MainWindow.clearPanelData();
      MainWindow.firstRun = false;
      MainWindow.lastContactTime = System.currentTimeMillis();
      String host = source.hostField.getText();

      int port;
      try {
         // The spinner value is cast to Integer; a failing cast or lookup ends in the bad-number
         // message.
         port = ((Integer)source.unitSpinner.getValue()).intValue();
      } catch (Exception exception) {
         JOptionPane.showMessageDialog(source, Language.getString(77), "", JOptionPane.ERROR_MESSAGE);
         return;
      }

      try {
         // This call only checks that the name resolves, and the address is dropped. An empty host
         // passes, since getByName returns the loopback address for it, and it later takes the
         // 65535 branch.
         InetAddress.getByName(host);
      } catch (UnknownHostException exception) {
         JOptionPane.showMessageDialog(source, Language.getString(463), "", JOptionPane.ERROR_MESSAGE);
         return;
      } catch (Exception exception) {
         JOptionPane.showMessageDialog(source, "Unknow exception - probably bad address!", "", JOptionPane.ERROR_MESSAGE);
         return;
      }

      MainWindow.openRemote(host, port);
      int checksum = 0;
      // Only a result of 1 for checksum 0 opens the prompt; any other result goes on with checksum
      // 0.
      if(ConnectDialog.checkPassword(host, port, 0) == 1) {
         int retry = 1;

         // Ask for the password until the remote side accepts it or the user cancels.
         while(retry != 0) {
            PasswordPromptDialog passwordDialog;
            (passwordDialog = new PasswordPromptDialog(source.owner, Language.getString(839))).mode = 1;
            Dimension preferredSize = passwordDialog.getPreferredSize();
            Dimension size = source.getSize();
            Point location = source.getLocation();
            // Centres the prompt over the connect dialog: a 400x300 dialog at (100,50) with a
            // 200x100 prompt gives (200,150).
            passwordDialog.setLocation((size.width - preferredSize.width) / 2 + location.x, (size.height - preferredSize.height) / 2 + location.y);
            passwordDialog.setModal(true);
            passwordDialog.show();
            String password;
            // A null result ends the whole attempt and leaves the connect dialog open.
            if((password = passwordDialog.result) == null) {
               return;
            }

            checksum = IniSettings.computeChecksum(password);
            if((retry = ConnectDialog.checkPassword(host, port, checksum)) != 0) {
               JOptionPane.showMessageDialog(source, Language.getString(69), "Upsview", JOptionPane.ERROR_MESSAGE);
            }
         }
      }

      UpsApplet.hostName = host;
      UpsApplet.unitId = port;
      if(UpsApplet.hostName.length() != 0) {
         UpsApplet.protocolMode = 65534;
         // reset zeroes passwordChecksum, so the checksum has to be stored after this call, never
         // before.
         UpsStatus.reset();
         UpsStatus.passwordChecksum = checksum;
         UpsStatus.name = "Remote UPS";
         UpsStatus.copyString(UpsStatus.nameChars, UpsStatus.name);
         UpsStatus.deviceNumber = UpsApplet.unitId;
         UpsStatus.lineState = 3;
         UpsStatus.status = 255;
         UpsStatus.flagByte = 0;
         // Zeroing the timeout state before startMonitoring stops an earlier connection's count
         // from carrying over.
         UpsNetworkMonitor.timeoutStart = 0L;
         UpsNetworkMonitor.timeoutCount = 0;
         UpsApplet.mainFrame.startMonitoring();
      } else {
         UpsApplet.protocolMode = 65535;
      }

      source.dispose();
   }
}
