/*
 * Renders tree cells with the default renderer's text, colours and selection look, then swaps in
 * an icon picked by the GroupTreeNode type: 0 gets the parallel icon, 1 the UPS icon.
 */
package sollalor.ui2;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import sollalor.Upsetup;

public final class GroupTreeCellRenderer extends DefaultTreeCellRenderer
{
	/**
	 * Both icons are loaded once for the class, as resources found relative to Upsetup.
	 */
	private final static ImageIcon upsIcon = new ImageIcon(Upsetup.class.getResource("images/ups.png"));
	private final static ImageIcon parallelIcon = new ImageIcon(Upsetup.class.getResource("images/paralleli16.png"));
	
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		// Every tree node must be a GroupTreeNode, or this cast throws.
		GroupTreeNode node = (GroupTreeNode)value;
		// Runs before setIcon, so the icon chosen below replaces the default one rather than being
		// replaced by it.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

		// Any other type keeps the leaf, open or closed icon the default renderer set.
		switch(node.type)
		{
			case 0 : setIcon(parallelIcon); break;	//parallel node
			case 1 : setIcon(upsIcon); break;	//UPS node
		}
		return this;
	}
}
