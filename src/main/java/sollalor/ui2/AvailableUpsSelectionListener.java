package sollalor.ui2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class AvailableUpsSelectionListener implements ListSelectionListener {
  private final EditorPanel owner;

  AvailableUpsSelectionListener(EditorPanel owner) {
    super();
    this.owner = owner;
  }

  /**
   * Selecting in this table enables only the add-member button, so the two buttons are never enabled
   * together.
   */
  public final void valueChanged(ListSelectionEvent e) {
    EditorPanel.getAddMemberButton(owner).setEnabled(true);
    EditorPanel.getRemoveMemberButton(owner).setEnabled(false);
  }
}
