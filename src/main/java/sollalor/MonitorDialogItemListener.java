/*
 * Opens a new MonitorDialog owned by the popup menu handler's MonitorView each time its menu item
 * is chosen.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.ui.dialogs.MonitorDialog;

final class MonitorDialogItemListener implements ActionListener {
  private final PopupMenuHandler menu;

  MonitorDialogItemListener(PopupMenuHandler menu) {
    this.menu = menu;
  }

  public final void actionPerformed(ActionEvent e) {
    new MonitorDialog(PopupMenuHandler.getOwner(menu)).show();
  }
}
