package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * First popup item; calls showInputVoltage on the owning view.
 */
final class InputVoltageItemListener implements ActionListener {
  private final PopupMenuHandler menu;

  /**
   * The owner is looked up through the menu on every click; this listener keeps no view of its
   * own.
   */
  InputVoltageItemListener(PopupMenuHandler menu) {
    this.menu = menu;
  }

  /**
   * Sets the chart's measure to 0, the input voltage, and repaints it.
   */
  public final void actionPerformed(ActionEvent e) {
    PopupMenuHandler.getOwner(menu).showInputVoltage();
  }
}
