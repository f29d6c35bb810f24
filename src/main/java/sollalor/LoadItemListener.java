package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Second popup item; calls showLoad on the owning view.
 */
final class LoadItemListener implements ActionListener {
  private final PopupMenuHandler menu;

  LoadItemListener(PopupMenuHandler menu) {
    this.menu = menu;
  }

  public final void actionPerformed(ActionEvent e) {
    // Switches the chart to measure 1, the load, and repaints it.
    PopupMenuHandler.getOwner(menu).showLoad();
  }
}
