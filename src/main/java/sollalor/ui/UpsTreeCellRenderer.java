/*
 * Renders tree rows for nodes of type UpsTreeNode, replacing the default icon with one picked by
 * the node's status code. The superclass first sets up the text, colours and default icon, and
 * then the status decides which of the shared static icons in UpsTreeNode to show. One renderer
 * instance is returned for every row.
 */
package sollalor.ui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/*****************************************************************************
 * UpsTreeCellRenderer
 *****************************************************************************/

public final class UpsTreeCellRenderer extends DefaultTreeCellRenderer {

  /*************************************************************************
   * Creates a UpsTreeCellRenderer
   */

  public UpsTreeCellRenderer() {
    super();
  }

  /*************************************************************************
   * Renders a tree node, choosing its icon by the node's status
   */

  public final Component getTreeCellRendererComponent(JTree tree, Object node, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    // Every node in a tree that uses this renderer must be an UpsTreeNode, or this cast throws
    // ClassCastException.
    UpsTreeNode treeNode = (UpsTreeNode) node;

    // Must run before setIcon, because the superclass call resets the icon to its leaf, open or
    // closed default and would overwrite the status icon.
    super.getTreeCellRendererComponent(tree, node, selected, expanded, leaf, row, hasFocus);

    // Status codes 0 to 5 and 10 have their own icons. Any other value, such as 6, keeps the
    // default icon the superclass just chose.
    switch (treeNode.status) {
    case 0:
      setIcon(UpsTreeNode.localeIcon);
      break;
    case 1:
      setIcon(UpsTreeNode.remoteIcon);
      break;
    case 2:
      setIcon(UpsTreeNode.pcIcon);
      break;
    case 3:
      setIcon(UpsTreeNode.upsIcon);
      break;
    case 4:
      setIcon(UpsTreeNode.sensorIcon);
      break;
    case 5:
      setIcon(UpsTreeNode.sensorOnlyIcon);
      break;
    case 10:
      setIcon(UpsTreeNode.cabinetIcon);
      break;
    }

    // The same label is reused for every row, so each call must set all of its state again.
    return this;
  }

}

/*****************************************************************************
 * end UpsTreeCellRenderer
 *****************************************************************************/
