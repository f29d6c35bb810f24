package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Third popup item; calls showBatteryVoltage on the owning view.
 */
final class BatteryVoltageItemListener implements ActionListener {
  private final PopupMenuHandler menu;

  BatteryVoltageItemListener(PopupMenuHandler menu) {
    this.menu = menu;
  }

  /**
   * The owner is fetched through the menu on each action, and the event is ignored.
   */
  public final void actionPerformed(ActionEvent e) {
    PopupMenuHandler.getOwner(menu).showBatteryVoltage();
  }
}
