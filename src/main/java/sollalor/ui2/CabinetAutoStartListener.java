/*
 * When the cabinet dialog's auto start box gets ticked, a modal UpsPickerDialog asks for a driver,
 * centred over the cabinet dialog. Its choice is turned into an index with UpsPickerDialog.indexOf
 * and stored in the owner's pickedUpsNumber.
 */
package sollalor.ui2;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import sollalor.UpsPickerDialog;
import sollalor.Upsetup;

final class CabinetAutoStartListener implements ItemListener {

   private final CabinetDialog owner;

   CabinetAutoStartListener(CabinetDialog parent) {
      this.owner = parent;
   }

   public final void itemStateChanged(ItemEvent e) {
      // Unticking, including the untick done further down, returns here, so the picker opens only
      // on a tick.
      if(CabinetDialog.getAutoStartCheckBox(owner).isSelected()==false) {
         return;
      }

      // Create and show dialog
      UpsPickerDialog driverDialog = new UpsPickerDialog(Upsetup.mainFrame);
      Dimension cabinetPreferredDimension = driverDialog.getPreferredSize();
      Dimension cabinetFrameDimension = owner.getSize();
      Point cabinetFrameLocation = owner.getLocation();
      // Centred over the cabinet dialog rather than the main frame, using its size and location.
      driverDialog.setLocation((cabinetFrameDimension.width-cabinetPreferredDimension.width)/2+cabinetFrameLocation.x,(cabinetFrameDimension.height-cabinetPreferredDimension.height)/2+cabinetFrameLocation.y);
      driverDialog.setModal(true);
      driverDialog.show();

      // A cancelled dialog resets pickedUpsNumber to 0 and unticks the box, so the box stays ticked only
      // with a driver chosen.
      if(driverDialog.selectedName==null) {
         owner.pickedUpsNumber=0; 
         CabinetDialog.getAutoStartCheckBox(owner).setSelected(false);
      } else {
         owner.pickedUpsNumber=UpsPickerDialog.indexOf(driverDialog.selectedName); 
         // A name that indexOf maps to 0 is handled like a cancel and unticks the box.
         if(owner.pickedUpsNumber==0) {
            CabinetDialog.getAutoStartCheckBox(owner).setSelected(false);
         }     	    	    		
      }

   }

}
