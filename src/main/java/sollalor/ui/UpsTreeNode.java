package sollalor.ui;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import sollalor.MainWindow;

/*****************************************************************************
 * UpsTreeNode
 *****************************************************************************/

public final class UpsTreeNode extends DefaultMutableTreeNode {
  /**
   * Fields are public and written directly; status selects the icon drawn by UpsTreeCellRenderer.
   */
  public boolean enabled;
  public int level;
  public int status;
  public int type;
  public String code;
  public String label;

  /**
   * Icons are shared static instances loaded once when the class is first used, so every node
   * reuses the same images.
   */
  public static ImageIcon pcIcon = new ImageIcon(MainWindow.class.getResource("images/ups_pc.png"));
  public static ImageIcon localeIcon = new ImageIcon(MainWindow.class.getResource("images/locale.png"));
  public static ImageIcon upsIcon = new ImageIcon(MainWindow.class.getResource("images/ups.png"));
  public static ImageIcon cabinetIcon = new ImageIcon( MainWindow.class.getResource("images/cabinet_flash_16.png")); //$NON-NLS-1$
  public static ImageIcon remoteIcon = new ImageIcon(MainWindow.class.getResource("images/remoto.png"));
  public static ImageIcon sensorIcon = new ImageIcon(MainWindow.class.getResource("images/sensor16.png"));
  public static ImageIcon sensorOnlyIcon = new ImageIcon(MainWindow.class.getResource("images/sensoronly.png"));

  /*************************************************************************
   * Creates a TreeNode
   * @param code
   *                code of this node
   * @param label
   *                label for this node
   * @param type
   *                type of this node
   * @param status
   *                status of this node, selects its icon
   * @param level
   *                level of this node
   * @param enabled
   *                <CODE>true</CODE> if this node is enabled
   */

  public UpsTreeNode(String code, String label, int type, int status, int level, boolean enabled) {

    super();

    this.code   = code ;
    this.label  = label;
    this.type   = type ;
    this.status = status;

    // The user object is what the tree displays, so it is kept equal to the label.
    userObject = label;
    this.level = level;
    this.enabled = enabled;
  }

  /**
   * Label and user object are updated together so the displayed text stays in step with the label
   * field.
   */
  public final void setLabel( String label ) {
      this.label = label;
      this.userObject = label;     
  }
  
}

/*****************************************************************************
 * end UpsTreeNode
 *****************************************************************************/
