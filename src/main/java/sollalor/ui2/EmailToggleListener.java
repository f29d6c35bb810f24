package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Enables the e-mail fields while the e-mail box is ticked.
 */
final class EmailToggleListener implements ItemListener {

   private final MessagingTab owner;

   EmailToggleListener(MessagingTab parent) {
      this.owner = parent;
   }

   public final void itemStateChanged(ItemEvent e) {
      MessagingTab.refreshEmailFields(owner);
   }

}
