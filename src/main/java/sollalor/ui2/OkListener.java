package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.GroupCopier;
import sollalor.IniSettings;

/** Copy the edited event groups back and close the dialog. */
final class OkListener
  implements ActionListener
{
  private final EventGroupDialog dialog;
  private final GroupTreeNode    group;

  OkListener(EventGroupDialog dialog, GroupTreeNode group)
  {
    this.dialog = dialog;
    this.group = group;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    // All 64 slots are copied, unused ones included, into the events of the group the dialog was
    // opened on. The destination is the first argument.
    for(int i = 0; i < 64; i ++)
      GroupCopier.copy(IniSettings.groupEntries[group.index].events.entries[i], dialog.settings.entries[i]);
    dialog.dispose();
  }
}
