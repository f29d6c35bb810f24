package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;

/**
 * Stores the chosen type of the selected tree node, then resets the combo if the type has no row
 * in the value table.
 */
final class TreeSelectionItemListener implements ItemListener {

   private final EditorPanel owner;

   TreeSelectionItemListener(EditorPanel parent) {
      this.owner = parent;
   }

   public final void itemStateChanged(ItemEvent e) {
      // Throws if no ParameterType node is selected.
      int N=((ParameterType)EditorPanel.getTree(owner).getLastSelectedPathComponent()).index;

      // The type is saved before the range check, so a rejected type still stays in eventSetup
      // until the reset to 0 fires this listener again.
      IniSettings.eventSetup[N].type = (byte)EditorPanel.getTypeCombo(owner).getSelectedIndex();
      if(EditorPanel.getTypeCombo(owner).getSelectedIndex()>=EditorPanel.getValueTable(owner).getModel().getRowCount()) {
         JOptionPane.showMessageDialog(owner,Language.getString(333),Language.getString(0),JOptionPane.ERROR_MESSAGE);
         EditorPanel.getTypeCombo(owner).setSelectedIndex(0);
      }

   }

}
