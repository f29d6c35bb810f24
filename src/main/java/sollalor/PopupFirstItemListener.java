package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * First popup item; calls firstPopupAction on the owning view.
 */
final class PopupFirstItemListener implements ActionListener {
  private final PopupMenuHandler menu;

  PopupFirstItemListener(PopupMenuHandler menu) {
    this.menu = menu;
  }

  public final void actionPerformed(ActionEvent e) {
    PopupMenuHandler.getOwner(menu).firstPopupAction();
  }
}
