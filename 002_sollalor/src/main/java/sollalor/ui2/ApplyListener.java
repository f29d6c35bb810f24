package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.ConfigUtil;
import sollalor.Language;
import sollalor.IniSettings;

/**
 * Saves the options and event setup, then checks the values before closing the editor.
 */
final class ApplyListener implements ActionListener {

   private final EditorPanel owner;

   ApplyListener(EditorPanel parent) {
      this.owner = parent;
   }

   public final void actionPerformed(ActionEvent e) {
      IniSettings.optionOne=(EditorPanel.getOptionOneBox(owner).getSelectedObjects()==null?(byte)0:(byte)1);
      IniSettings.optionTwo=(EditorPanel.getOptionTwoBox(owner).getSelectedObjects()==null?(byte)0:(byte)1);
      IniSettings.optionThree=(EditorPanel.getOptionThreeBox(owner).getSelectedObjects()==null?(byte)0:(byte)1);
      IniSettings.optionFour=(EditorPanel.getOptionFourBox(owner).getSelectedObjects()==null?(byte)0:(byte)1);
      // The save comes before the checks below, so values that fail them are already written; a
      // failed check only keeps the window open.
      ConfigUtil.save(IniSettings.configFile,IniSettings.eventSetup);
      IniSettings.savedOptionOne=IniSettings.optionOne;
      IniSettings.savedOptionTwo=IniSettings.optionTwo;
      IniSettings.savedOptionThree=IniSettings.optionThree;
      IniSettings.savedOptionFour=IniSettings.optionFour; 
      // The limit must be above 0, while gain and delay may be 0.
      if(((Integer)EditorPanel.getLimitSpinner(owner).getValue()).intValue()<=0) {
         JOptionPane.showMessageDialog(owner,Language.getString(254),"",JOptionPane.WARNING_MESSAGE);
         return;
      }
      if(((Integer)EditorPanel.getGainSpinner(owner).getValue()).intValue()<0) {
         JOptionPane.showMessageDialog(owner,Language.getString(253),"",JOptionPane.WARNING_MESSAGE);
         return;
      }
      if(((Integer)EditorPanel.getDelaySpinner(owner).getValue()).intValue()<0) {
         JOptionPane.showMessageDialog(owner,Language.getString(255),"",JOptionPane.WARNING_MESSAGE);
         return;
      }
      // Every named event needs at least two of its first eight flags set; flags must hold at
      // least eight entries.
      for(int i=0; i<IniSettings.eventSetup.length; i++) {
         if(IniSettings.eventSetup[i].name.length()>0) {
            int counter=0;
            for(int j=0; j<8; j++) {
               if(IniSettings.eventSetup[i].flags[j]>0) {
                  counter++;
               }
            }
            if(counter<2) {
               JOptionPane.showMessageDialog(owner,Language.getString(298),"",JOptionPane.ERROR_MESSAGE);
               return;
            }
         }
      }
      owner.dispose();

   }

}
