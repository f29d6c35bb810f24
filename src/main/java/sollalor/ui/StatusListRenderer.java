package sollalor.ui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import sollalor.MainWindow;

/*****************************************************************************
 * StatusListRenderer
 *****************************************************************************/

public final class StatusListRenderer extends JLabel implements ListCellRenderer {
  private ImageIcon infoIcon;
  private ImageIcon warningIcon;

  /*************************************************************************
   * Creates a StatusListRenderer
   */

  public StatusListRenderer() {
    super();

    infoIcon = new ImageIcon(MainWindow.class.getResource("images/information.png"));
    warningIcon = new ImageIcon(MainWindow.class.getResource("images/warning.png"));

    setOpaque(true);

    setHorizontalAlignment(JLabel.LEFT);
    setVerticalAlignment(CENTER);
  }

  /*************************************************************************
   * Returns a Component containing a StatusList item
   *
   * @param list the JList we're painting
   * @param value value returned by list.getModel().getElementAt(index)
   * @param index the index of the cell
   * @param isSelected true if the specified cell is selected
   * @param cellHasFocus true if the specified cell has the focus
   * @return Component containing a StatusList item
  */

  public final Component getListCellRendererComponent(JList list, Object value, int index,
      boolean isSelected, boolean cellHasFocus) {
    // The renderer is one shared label reused for every cell, so colours must be reset on every
    // call or a previous selection's colours would remain.
    if (isSelected) {
      setBackground(list.getSelectionBackground());
      setForeground(list.getSelectionForeground());
    } else {
      setBackground(list.getBackground());
      setForeground(list.getForeground());
    }

    // Each list value must be a two-element array: a Boolean choosing the warning icon when true,
    // then the message text; any other shape throws a ClassCastException.
    Object[] entry = (Object[]) value;
    ImageIcon icon = (((Boolean) entry[0]).booleanValue() ? warningIcon : infoIcon);
    String message = (String) entry[1];

    setIcon(icon);
    setText(message);
    setFont(list.getFont());

    // The same label instance is returned for every cell.
    return this;
  }
}

/*****************************************************************************
 * end StatusListRenderer
 *****************************************************************************/
