package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Second popup item; calls secondPopupAction on the owning view.
 */
final class PopupSecondItemListener implements ActionListener {
  private final PopupMenuHandler menu;

  PopupSecondItemListener(PopupMenuHandler menu) {
    this.menu = menu;
  }

  public final void actionPerformed(ActionEvent e) {
    PopupMenuHandler.getOwner(menu).secondPopupAction();
  }
}
