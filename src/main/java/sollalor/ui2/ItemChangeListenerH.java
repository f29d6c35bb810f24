package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Calls refreshState on every item change of the watched control.
 */
final class ItemChangeListenerH implements ItemListener {

   private final AboutTab owner;

   ItemChangeListenerH(AboutTab parent) {
      this.owner = parent;
   }

   public final void itemStateChanged(ItemEvent e) {
      AboutTab.refreshState(owner);
   }

}
