package sollalor;

import javax.swing.JOptionPane;

public class SensorEntry {
   public String hostAddress;
   public int port;
   public int pollInterval;
   public int timeout;
   public int retries;
   public int protocol;
   public int mode;
   public int flags;
   public int unitId;
   public int status;
   public int ident;
   public int maxRetries;
   public int lastError;

   /**
    * Status 1 from the first check means a password is needed; the prompt repeats until the check
    * returns 0 or the user cancels, which leaves all settings unchanged.
    */
   public static void connectRemote(String address, int port) {
      int passwordHash = 0;
      // ask for a password until the remote side accepts it or the user cancels
      if (ConnectDialog.checkPassword(address, port, 0) == 1) {
         int result = 1;

         while(result != 0) {
            PasswordPromptDialog dialog;
            (dialog = new PasswordPromptDialog(null, Language.getString(67))).mode = 1;
            dialog.setModal(true);
            dialog.show();
            String password;
            if ((password = dialog.result) == null) {
               return;
            }

            passwordHash = IniSettings.computeChecksum(password);
            if ((result = ConnectDialog.checkPassword(address, port, passwordHash)) != 0) {
               JOptionPane.showMessageDialog(null, Language.getString(69), "Upsview", 0);
            }
         }
      }

      UpsApplet.hostName = address;
      UpsApplet.unitId = port;
      // An empty address switches back to 0xFFFF, no remote host, instead of reconnecting.
      if (UpsApplet.hostName.length() != 0) {
         UpsApplet.protocolMode = '\ufffe';
         // Resets the status to its placeholder before the frame reconnects to the new host.
         UpsStatus.reset();
         UpsStatus.passwordChecksum = passwordHash;
         UpsStatus.name = "Remote UPS";
         UpsStatus.copyString(UpsStatus.nameChars, UpsStatus.name);
         UpsStatus.deviceNumber = UpsApplet.unitId;
         UpsStatus.lineState = 3;
         UpsStatus.status = 255;
         UpsStatus.flagByte = 0;
         UpsNetworkMonitor.timeoutStart = 0L;
         UpsNetworkMonitor.timeoutCount = 0;
         UpsApplet.mainFrame.startMonitoring();
      } else {
         UpsApplet.protocolMode = '\uffff';
      }
   }

   public SensorEntry() {
   }

   /**
    * The settings argument is not used; every field is reset to zero or empty.
    */
   public SensorEntry(IniSettings settings) {
      this.hostAddress = "";
      this.port = 0;
      this.pollInterval = 0;
      this.timeout = 0;
      this.retries = 0;
      this.protocol = 0;
      this.mode = 0;
      this.flags = 0;
      this.unitId = 0;
      this.status = 0;
      this.ident = 0;
      this.maxRetries = 0;
      this.lastError = 0;
   }
}
