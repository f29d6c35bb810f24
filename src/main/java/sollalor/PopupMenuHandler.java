/*
 * Mouse listener for a MonitorView that builds one popup menu up front, with three icon items
 * whose listeners are InputVoltageItemListener, LoadItemListener and BatteryVoltageItemListener,
 * then a separator and an item opening the monitor dialog. Each item's listener receives this
 * handler and can reach the view through the static getOwner.
 */
package sollalor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

final class PopupMenuHandler extends MouseAdapter {
  private final MonitorView owner;
  private JPopupMenu popupMenu;

  public PopupMenuHandler(MonitorView owner_in) {
    super();
    owner = owner_in;

    popupMenu = new JPopupMenu();

    JMenuItem popupMenuItem;

    popupMenuItem = new JMenuItem(Language.getString(449), owner.inputVoltageIcon);
    popupMenuItem.addActionListener(new InputVoltageItemListener(this));
    popupMenu.add(popupMenuItem);

    popupMenuItem = new JMenuItem(Language.getString(450), owner.loadIcon);
    popupMenuItem.addActionListener(new LoadItemListener(this));
    popupMenu.add(popupMenuItem);

    popupMenuItem = new JMenuItem(Language.getString(451), owner.batteryVoltageIcon);
    popupMenuItem.addActionListener(new BatteryVoltageItemListener(this));
    popupMenu.add(popupMenuItem);

    popupMenu.addSeparator();

    popupMenuItem = new JMenuItem(Language.getString(452));
    popupMenuItem.addActionListener(new MonitorDialogItemListener(this));
    popupMenu.add(popupMenuItem);
  }

  /**
   * Both press and release are checked because platforms differ on which of the two events reports
   * isPopupTrigger.
   */
  public final void mousePressed(MouseEvent e) {
    showPopup(e);
  }

  public final void mouseReleased(MouseEvent e) {
    showPopup(e);
  }

  private void showPopup(MouseEvent e) {
    // The menu is held back while this view is busy or while the static MonitorView.locked flag is
    // set.
    if (!owner.busy && !MonitorView.locked) {
      if (e.isPopupTrigger())
        popupMenu.show(e.getComponent(), e.getX(), e.getY());
    }
  }

  static MonitorView getOwner(PopupMenuHandler handler) {
    return handler.owner;
  }
}
