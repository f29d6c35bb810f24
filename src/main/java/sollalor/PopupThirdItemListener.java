package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Third popup item; calls thirdPopupAction on the owning view.
 */
final class PopupThirdItemListener implements ActionListener {
  private final PopupMenuHandler menu;

  PopupThirdItemListener(PopupMenuHandler menu) {
    this.menu = menu;
  }

  public final void actionPerformed(ActionEvent e) {
    PopupMenuHandler.getOwner(menu).thirdPopupAction();
  }
}
