/*
 * Re-enables or disables the e-mail fields through MessagingTab.refreshState whenever the e-mail
 * box changes.
 */
package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EmailToggleListener implements ItemListener {

   private final MessagingTab owner;

   EmailToggleListener(MessagingTab parent) {
      this.owner = parent;
   }

   public final void itemStateChanged(ItemEvent e) {
      MessagingTab.refreshState(owner);
   }

}
