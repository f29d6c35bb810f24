package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Enables the SMS fields while the SMS box is ticked.
 */
final class SmsToggleListener implements ItemListener {

   private final MessagingTab owner;

   SmsToggleListener(MessagingTab parent) {
      this.owner = parent;
   }

   public final void itemStateChanged(ItemEvent e) {
      MessagingTab.refreshSmsFields(owner);
   }

}
