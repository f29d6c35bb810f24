/*
 * Edits the selected messaging table row. A modal ItemEditDialog with that row index opens centred
 * on the main frame, and the table is repainted after it closes; without a selection an error
 * message is shown.
 */
package sollalor.ui2;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.ItemEditDialog;
import sollalor.Language;
import sollalor.Upsetup;

final class EditSelectedListener implements ActionListener {

   private final MessagingTab owner;

   EditSelectedListener(MessagingTab parent) {
      this.owner = parent;
   }

   public final void actionPerformed(ActionEvent e) {
      int selectedRow = MessagingTab.getTable(owner).getSelectedRow();
      // getSelectedRow returns -1 when no row is selected, which leads to the error branch.
      if(selectedRow>=0) {
         ItemEditDialog editDialog = new ItemEditDialog(Upsetup.mainFrame,Language.getString(183),selectedRow);
         Dimension editDialogDimension = editDialog.getPreferredSize();
         Dimension mainFrameDimension = Upsetup.mainFrame.getSize();
         Point mainFrameLocation = Upsetup.mainFrame.getLocation();
         // For example, a frame 1000 wide at x 50 and a dialog 600 wide give x = (1000-600)/2+50 =
         // 250; y is worked out the same way.
         editDialog.setLocation((mainFrameDimension.width-editDialogDimension.width)/2+mainFrameLocation.x,(mainFrameDimension.height-editDialogDimension.height)/2+mainFrameLocation.y);
         editDialog.setModal(true);
         editDialog.show();   	  
         // Repaints so the table shows the item as the modal dialog has changed it.
         MessagingTab.getTable(owner).repaint(); 
      } else {
         JOptionPane.showMessageDialog(owner,Language.getString(243),"",JOptionPane.ERROR_MESSAGE);
      }

   }

}
