// Stand-in for the outside XY layout library: an absolute layout (x, y, width, height; -1 = preferred size),
// handed on to NetBeans' AbsoluteLayout.
package lib.swing.xy.layout;

import org.netbeans.lib.awtextra.AbsoluteLayout;

public class XyLayout extends AbsoluteLayout {
}
