/*
 * Applies the parallel groups dialog. Four check boxes are copied into IniSettings as byte 0 or 1
 * and saved with ConfigUtil.save. Then the spinner values and every named group are checked, and
 * the dialog closes only if each check passes. Because saving comes first, a failed check leaves
 * those flags already written while the dialog stays open.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.ConfigUtil;
import sollalor.Language;
import sollalor.IniSettings;

final class ApplyListener implements ActionListener {

   private final ParallelGroupsDialog owner;

   ApplyListener(ParallelGroupsDialog parent) {
      this.owner = parent;
   }

   public final void actionPerformed(ActionEvent e) {
      // getSelectedObjects returns null for an unticked box, which maps to 0; a ticked box maps to
      // 1.
      IniSettings.enabledGroups=(ParallelGroupsDialog.getGroupEnableBox(owner).getSelectedObjects()==null?(byte)0:(byte)1);
      IniSettings.deviceActions=(ParallelGroupsDialog.getAutoRefreshBox(owner).getSelectedObjects()==null?(byte)0:(byte)1);
      IniSettings.lostCommRaiseAlarm=(ParallelGroupsDialog.getAlarmBox(owner).getSelectedObjects()==null?(byte)0:(byte)1);
      IniSettings.disableShutdownForSingleUps=(ParallelGroupsDialog.getSingleUpsNoShutdownBox(owner).getSelectedObjects()==null?(byte)0:(byte)1);
      ConfigUtil.save();
      // The limit must be above 0 when its box is ticked, while gain and delay may be 0.
      if(ParallelGroupsDialog.getUpsShutdownCheck(owner).isSelected() && ((Integer)ParallelGroupsDialog.getUpsShutdownSpinner(owner).getValue()).intValue()<=0) {
         JOptionPane.showMessageDialog(owner,Language.getString(254),"",JOptionPane.WARNING_MESSAGE);
         return;
      }
      if(((Integer)ParallelGroupsDialog.getSystemShutdownSpinner(owner).getValue()).intValue()<0) {
         JOptionPane.showMessageDialog(owner,Language.getString(253),"",JOptionPane.WARNING_MESSAGE);
         return;
      }
      if(((Integer)ParallelGroupsDialog.getLowBatterySpinner(owner).getValue()).intValue()<0) {
         JOptionPane.showMessageDialog(owner,Language.getString(255),"",JOptionPane.WARNING_MESSAGE);
         return;
      }
      // Every named group needs at least two UPS among its eight.
      for(int i=0; i<IniSettings.groupEntries.length; i++) {
         if(IniSettings.groupEntries[i].name.length()>0) {
            int counter=0;
            for(int j=0; j<8; j++) {
               // Slots with a value of 0 or less count as empty, so a list of 3, 0, 5 and five
               // zeros has two members and passes.
               if(IniSettings.groupEntries[i].upsList[j]>0) {
                  counter++;
               }
            }
            if(counter<2) {
               JOptionPane.showMessageDialog(owner,Language.getString(298),"",JOptionPane.ERROR_MESSAGE);
               return;
            }
         }
      }
      // Reached only when every check passed; any failure returns earlier with the dialog still
      // open.
      owner.dispose();

   }

}
