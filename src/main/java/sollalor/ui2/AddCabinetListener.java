package sollalor.ui2;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

/** Listen for UPS add button action events. */
final class AddCabinetListener
  implements ActionListener
{
  /** The setup panel. */
  private final SetupPanel panel;

  /** Sole constructor. */
  AddCabinetListener(SetupPanel panel) { this.panel = panel; }

  /** Handle UPS adding. */
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    // -1 means all 16 cabinet slots already have names.
    int i = -1;
    // Find out if there is another cabinet slot available:
    for(int j = 0; j < 16; j ++) if(IniSettings.upsEntries[j].name.length() == 0)
    {
      // Only whether a free slot exists matters; the index itself is not used below.
      i = j;
      break;
    }

    if(i < 0)
    {
      JOptionPane.showMessageDialog(this.panel,
        Language.getString(244), "", JOptionPane.ERROR_MESSAGE);
      return;
    }

    CabinetDialog cabinetDialog = new CabinetDialog(Upsetup.mainFrame,
      Language.getString(396), SetupPanel.getTable(this.panel).getRowCount());
    // The dialog's preferred size is used for centring.
    Dimension dialogSize = cabinetDialog.getPreferredSize();
    Dimension frameSize = Upsetup.mainFrame.getSize();
    Point loc = Upsetup.mainFrame.getLocation();
    // Centers the dialog over the main frame. With an 800-wide frame and a 300-wide dialog, x is
    // 250 plus the frame's x.
    cabinetDialog.setLocation(
      (frameSize.width - dialogSize.width) / 2 + loc.x,
      (frameSize.height - dialogSize.height) / 2 + loc.y);
    // Modal, so show() blocks until the dialog closes. The refresh below then sees any cabinet it
    // added.
    cabinetDialog.setModal(true);
    cabinetDialog.show();

    // A new model rebuilds the columns, so the width cap on column 0 must be set again afterwards.
    SetupPanel.getTable(this.panel).setModel(new UpsTableModel()); // Redraw
    SetupPanel.getTable(this.panel).getColumnModel().getColumn(0).setMaxWidth(20);
    // The parallel group button stays disabled while the table has one row or fewer.
    SetupPanel.getParallelGroupButton(this.panel).setEnabled
      (SetupPanel.getTable(this.panel).getRowCount() > 1);
  }
}
