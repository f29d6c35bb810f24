// Stand-in for the outside XY layout library's border layout: children added with a null constraint
// are shown in the order added, the first in the centre and the next below it.
package lib.swing.xy.layout;

import java.awt.BorderLayout;
import java.awt.Component;

public class BorderLayoutEx extends BorderLayout {

   public void addLayoutComponent(Component comp, Object constraints) {
      if(constraints == null) {
         constraints = getLayoutComponent(CENTER) == null ? CENTER : SOUTH;
      }
      super.addLayoutComponent(comp, constraints);
   }
}
