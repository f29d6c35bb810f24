package sollalor.ui2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The event is never read, so every selection change, adjusting or final, sets the same button
 * states.
 */
final class AvailableUpsSelectionListener implements ListSelectionListener {
  private final ParallelGroupsDialog owner;

  AvailableUpsSelectionListener(ParallelGroupsDialog owner) {
    super();
    this.owner = owner;
  }

  /**
   * Selecting in this table enables only the add-member button, so the two buttons are never enabled
   * together.
   */
  public final void valueChanged(ListSelectionEvent e) {
    ParallelGroupsDialog.getAddMemberButton(owner).setEnabled(true);
    ParallelGroupsDialog.getRemoveMemberButton(owner).setEnabled(false);
  }
}
