// Stand-in for the outside XY layout library: the constraints of XyLayout, handed on to AbsoluteConstraints.
package lib.swing.xy.layout;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class XyConstraints extends AbsoluteConstraints {

   public XyConstraints(int x, int y, int width, int height) {
      super(x, y, width, height);
   }
}
