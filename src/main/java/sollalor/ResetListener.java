/*
 * Calls the static MonitorView.reset for every action it receives.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener implements ActionListener {
  ResetListener(MonitorView owner) {
  }

  public final void actionPerformed(ActionEvent e) {
    MonitorView.reset();
  }
}
