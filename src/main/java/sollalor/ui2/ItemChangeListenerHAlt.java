package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Calls refreshLimits on every item change of the watched control.
 */
final class ItemChangeListenerHAlt implements ItemListener {

   private final AboutTab owner;

   ItemChangeListenerHAlt(AboutTab parent) {
      this.owner = parent;
   }

   public final void itemStateChanged(ItemEvent e) {
      AboutTab.refreshLimits(owner);
   }

}
