/*
 * Opens the selected UPS table row for editing. Entries whose type has '3' at index 5 go to a
 * modal CabinetDialog and all others to a modal UpsEditDialog, and the table then gets a new
 * UpsTableModel. Without a usable selection an error message is shown instead.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

final class EditEntryListener implements ActionListener {

   private final SetupPanel owner;

   EditEntryListener(SetupPanel parent) {
      this.owner = parent;
   }

   public final void actionPerformed(ActionEvent e) {
      int selectedRow = SetupPanel.getTable(owner).getSelectedRow();
      // Row 0 with an empty name counts as no selection; getSelectedRow already gives -1 when
      // nothing is selected.
      if(selectedRow==0) {
         if(IniSettings.upsEntries[selectedRow].name.equals("")) {
            selectedRow=-1;
         }
      }

      if(selectedRow>=0) {
         // The type string needs at least six characters, or charAt(5) throws.
         if(IniSettings.upsEntries[selectedRow].type.charAt(5)=='3') {
            CabinetDialog cabinetDialog = new CabinetDialog(Upsetup.mainFrame,Language.getString(396),SetupPanel.getTable(owner).getSelectedRow());
            cabinetDialog.setModal(true);
            cabinetDialog.show();
         } else {
            UpsEditDialog upsEditDialog = new UpsEditDialog(Upsetup.mainFrame,Language.getString(127),SetupPanel.getTable(owner).getSelectedRow());
            upsEditDialog.setModal(true);
            upsEditDialog.show();
         }
         SetupPanel.getTable(owner).setModel(new UpsTableModel());
         SetupPanel.getTable(owner).getColumnModel().getColumn(0).setMaxWidth(20);  
      } else {	
         JOptionPane.showMessageDialog(owner,Language.getString(243),"",JOptionPane.ERROR_MESSAGE);
      }

   }

}
