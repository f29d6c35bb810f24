package sollalor.ui2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class MemberSelectionListener implements ListSelectionListener {
  private final ParallelGroupsDialog owner;

  MemberSelectionListener(ParallelGroupsDialog owner) {
    super();
    this.owner = owner;
  }

  /**
   * Selecting in this table enables only the remove-member button and disables the add-member one.
   */
  public final void valueChanged(ListSelectionEvent e) {
    // The event is not read, so clearing the selection or dragging across rows still enables
    // remove.
    ParallelGroupsDialog.getAddMemberButton(owner).setEnabled(false);
    ParallelGroupsDialog.getRemoveMemberButton(owner).setEnabled(true);
  }
}
