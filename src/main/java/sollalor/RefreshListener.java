/*
 * Calls refresh on the MonitorView it was built with each time it receives an action.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener implements ActionListener {
  private final MonitorView owner;

  RefreshListener(MonitorView owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    owner.refresh();
  }
}
