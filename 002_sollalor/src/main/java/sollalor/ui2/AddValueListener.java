package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;

final class AddValueListener implements ActionListener {
  private final EditorPanel owner;

  AddValueListener(EditorPanel owner) {
    super();
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    int s = EditorPanel.getTree(owner).getLeadSelectionRow();

    ParameterType type = (ParameterType) EditorPanel.getTree(owner).getLastSelectedPathComponent();

    int selection = EditorPanel.getSecondaryTable(owner).getSelectedRow();

    int slot = -1;

    // The first zero marks the first free position among the eight codes.
    for (int i = 0; i < 8; i++) {
      if (IniSettings.slots[type.index].codes[i] == 0) {
        slot = i;

        break;
      }
    }

    // Options are codes 0 to 15 minus those already used; the row index in the secondary table is
    // assumed to match this list's order.
    Vector allOptions = new Vector();

    for (int i = 0; i < 16; i++)
      allOptions.add(new Integer(i));

    for (int i = 0; i < 8; i++)
      allOptions.remove(new Integer(IniSettings.slots[type.index].codes[i]));

    // If all eight codes are used the value is not added.
    if (slot < 0) {
      JOptionPane.showMessageDialog(owner, Language.getString(244), "", JOptionPane.ERROR_MESSAGE);

      return;
    }

    IniSettings.slots[type.index].codes[slot] = ((Integer) allOptions.elementAt(selection)).intValue();

    // Nonzero codes are sorted ascending; zeros are never swapped forward, so free positions stay
    // after the used ones.
    for (int i = 0; i < 8; i++)
      for (int j = i + 1; j < 8; j++)
        if (IniSettings.slots[type.index].codes[i] > IniSettings.slots[type.index].codes[j]
            && IniSettings.slots[type.index].codes[j] != 0) {
          int swapper = IniSettings.slots[type.index].codes[i];

          IniSettings.slots[type.index].codes[i] = IniSettings.slots[type.index].codes[j];
          IniSettings.slots[type.index].codes[j] = swapper;
        }

    EditorPanel.getPrimaryTable(owner).setModel(
        new SettingsTableModel(true, IniSettings.slots[type.index].codes));
    EditorPanel.getSecondaryTable(owner).setModel(
        new SettingsTableModel(false, IniSettings.slots[type.index].codes));

    EditorPanel.getPrimaryActionButton(owner).setEnabled(false);
    EditorPanel.getSecondaryActionButton(owner).setEnabled(false);

    EditorPanel.refresh(owner);

    EditorPanel.getTree(owner).setSelectionRow(s);
    EditorPanel.getSecondaryTable(owner).setRowSelectionInterval(0, 0);
  }
}
