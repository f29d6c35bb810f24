/*
 * Handles OK in OptionsDialog. It rejects a spinner value of 0 or less, stores listIndex+1 as the
 * slot's type, encodes the chosen radio and the spinner into the slot's priority, and closes the
 * dialog only when no exception occurred.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.EventDispatcher;
import sollalor.Language;

/**
 * Validates the options dialog and writes event.types[slot] and event.priorities[slot].
 */
final class SaveOptionsListener implements ActionListener {

   private final OptionsDialog dialog;
   private final EventDispatcher event;
   private final int slot;
   private final int listIndex;

   SaveOptionsListener(OptionsDialog dialog,EventDispatcher event,int slot,int listIndex) {
      this.dialog = dialog;
      this.event = event;
      this.slot = slot;
      this.listIndex = listIndex;
   }

   public final void actionPerformed(ActionEvent e) {
      try {
         // The check holds for every radio, so the third and fourth choices also need a positive
         // number.
         if(((Integer)OptionsDialog.getSpinner(dialog).getValue()).intValue()<=0) {
            JOptionPane.showMessageDialog(dialog,Language.getString(252),"",JOptionPane.WARNING_MESSAGE);
            return;
         }	
         // The type is written before the priority; if a later step throws, the type stays changed
         // while the dialog stays open.
         event.types[slot]=listIndex+1;

         // Types above 30, meaning listIndex 30 or more, take the spinner value directly and
         // ignore the radios.
         if(event.types[slot]>30) {
            event.priorities[slot]=(Integer)OptionsDialog.getSpinner(dialog).getValue();
         } else {	
            // For other types, the first radio keeps the value, the second adds 100 (5 becomes
            // 105), and the third and fourth write 254 and 255; OptionsDialog decodes the same
            // scheme.
            if(OptionsDialog.getRadioFirst(dialog).getSelectedObjects()!=null) {
               event.priorities[slot]=(Integer)OptionsDialog.getSpinner(dialog).getValue();
            }
            if(OptionsDialog.getRadioSecond(dialog).getSelectedObjects()!=null) {
               event.priorities[slot]=((Integer)OptionsDialog.getSpinner(dialog).getValue()).intValue()+100;   	          	          
            }
            if(OptionsDialog.getRadioThird(dialog).getSelectedObjects()!=null) {
               event.priorities[slot]=254;   	          	          
            }
            if(OptionsDialog.getRadioFourth(dialog).getSelectedObjects()!=null) {
               event.priorities[slot]=255;			
            }
         }
      } catch (Exception ex) {
         JOptionPane.showMessageDialog(dialog,Language.getString(333),"",JOptionPane.ERROR_MESSAGE);
         return;
      }
      dialog.dispose();

   }

}
