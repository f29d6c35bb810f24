/*
 * Opens the parallel groups dialog as a modal window centred on the main frame; the setup panel
 * passed to the constructor is not kept.
 */
package sollalor.ui2;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.Language;
import sollalor.Upsetup;

public final class OpenParallelGroupsListener implements ActionListener {

   public OpenParallelGroupsListener(SetupPanel parent) {
   }

   public final void actionPerformed(ActionEvent e) {
      ParallelGroupsDialog editDialog = new ParallelGroupsDialog(Upsetup.mainFrame,Language.getString(143));
      Dimension editDialogDimension = editDialog.getPreferredSize();
      Dimension mainFrameDimension = Upsetup.mainFrame.getSize();
      Point mainFrameLocation = Upsetup.mainFrame.getLocation();
      // A 1200x800 frame at (0,0) and a 600x400 dialog put the dialog at (300,200).
      editDialog.setLocation((mainFrameDimension.width-editDialogDimension.width)/2+mainFrameLocation.x,(mainFrameDimension.height-editDialogDimension.height)/2+mainFrameLocation.y);
      editDialog.setModal(true);
      editDialog.show();
   }

}
