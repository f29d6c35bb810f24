/*
 * Tree node whose user object is the display name, carrying a type code the renderer reads and an
 * index.
 */
package sollalor.ui2;

import javax.swing.tree.DefaultMutableTreeNode;

public final class GroupTreeNode extends DefaultMutableTreeNode
{
	int type;
	public int index;

	public GroupTreeNode(String name, int type, int index)
	{
		this.type = type;
		this.index = index;
		this.userObject = name;
	}

}
