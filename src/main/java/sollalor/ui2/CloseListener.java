package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the editor without saving.
 */
final class CloseListener implements ActionListener {

   private final EditorPanel owner;

   CloseListener(EditorPanel parent) {
      this.owner = parent;
   }

   public final void actionPerformed(ActionEvent e) {
      owner.dispose();
   }

}
