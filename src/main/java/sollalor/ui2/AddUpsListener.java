/*
 * Adds a UPS entry from the setup panel. A scan of the 16 upsEntries slots for a name of length 0
 * decides whether room is left, and only then is a modal UpsEditDialog shown, centred on the main
 * frame. After it closes, the table gets a fresh UpsTableModel so it reflects IniSettings, and the
 * parallel group button is set again from the new row count.
 */
package sollalor.ui2;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

final class AddUpsListener implements ActionListener {

   private final SetupPanel owner;

   AddUpsListener(SetupPanel parent) {
      this.owner = parent;
   }

   public final void actionPerformed(ActionEvent e) {
      int selectedRow=-1;
      // Only the existence of a free slot matters here; selectedRow stays -1 when all 16 names are
      // filled.
      for(int i=0; i<16; i++) {
         if(IniSettings.upsEntries[i].name.length()==0) {
            selectedRow=i;
            break;
         }
      }

      if(selectedRow<0) {
         JOptionPane.showMessageDialog(owner,Language.getString(244),"",JOptionPane.ERROR_MESSAGE);
      } else {
         UpsEditDialog editDialog = new UpsEditDialog(Upsetup.mainFrame,Language.getString(127),SetupPanel.getTable(owner).getRowCount());
         Dimension editDialogDimension = editDialog.getPreferredSize();
         Dimension mainFrameDimension = Upsetup.mainFrame.getSize();
         Point mainFrameLocation = Upsetup.mainFrame.getLocation();
         // Centres the dialog over the frame: an 800x600 frame at (100,50) and a 400x300 dialog
         // give (300,200).
         editDialog.setLocation((mainFrameDimension.width-editDialogDimension.width)/2+mainFrameLocation.x,(mainFrameDimension.height-editDialogDimension.height)/2+mainFrameLocation.y);    	     
         editDialog.setModal(true);
         editDialog.show();
         // A new model makes the table recreate its columns by default, so the first column's
         // width limit has to be set again after it.
         SetupPanel.getTable(owner).setModel(new UpsTableModel());
         SetupPanel.getTable(owner).getColumnModel().getColumn(0).setMaxWidth(20);
         // The parallel group button stays enabled only with more than one row.
         SetupPanel.getParallelGroupButton(owner).setEnabled(SetupPanel.getTable(owner).getRowCount()>1);
      }

   }

}
