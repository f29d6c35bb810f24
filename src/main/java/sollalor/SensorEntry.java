/*
 * Defines a sensor settings record with public threshold and digital in/out fields, plus the
 * static connectRemote routine that switches monitoring to a remote UPS. connectRemote calls
 * ConnectDialog.checkPassword with checksum 0. If that returns 1, it prompts until the checksum of
 * a typed password is accepted or the user cancels. It then either seeds UpsStatus for the remote
 * unit and starts monitoring, or, for an empty address, falls back to the non-remote protocol
 * mode.
 */
package sollalor;

import javax.swing.JOptionPane;

public class SensorEntry {
   public String name;
   public int sensorType;
   public int indexUps;
   public int indexSensor;
   public int humThrUp;
   public int humThrDown;
   public int tempThrUp;
   public int tempThrDown;
   public int dgInputNormalOpen;
   public int dgOutputEnableUps;
   public int dgOutputUps;
   public int dgOutputEnableSensor;
   public int dgOutputSensor;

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
               // Cancel or close returns here and leaves hostName, unitId and protocolMode
               // unchanged.
               return;
            }

            passwordHash = IniSettings.computeChecksum(password);
            // A non-zero reply shows the error message and loops for another try.
            if ((result = ConnectDialog.checkPassword(address, port, passwordHash)) != 0) {
               JOptionPane.showMessageDialog(null, Language.getString(69), "Upsview", 0);
            }
         }
      }

      UpsApplet.hostName = address;
      UpsApplet.unitId = port;
      if (UpsApplet.hostName.length() != 0) {
         UpsApplet.protocolMode = '\ufffe';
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
    * The settings argument is not read. Every field is zeroed and name is set to empty, whereas
    * the no-argument constructor leaves name null.
    */
   public SensorEntry(IniSettings settings) {
      this.name = "";
      this.sensorType = 0;
      this.indexUps = 0;
      this.indexSensor = 0;
      this.humThrUp = 0;
      this.humThrDown = 0;
      this.tempThrUp = 0;
      this.tempThrDown = 0;
      this.dgInputNormalOpen = 0;
      this.dgOutputEnableUps = 0;
      this.dgOutputUps = 0;
      this.dgOutputEnableSensor = 0;
      this.dgOutputSensor = 0;
   }
}
