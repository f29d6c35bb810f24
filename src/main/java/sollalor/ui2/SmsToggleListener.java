/*
 * Each time the watched toggle changes state, it reruns MessagingTab.refreshLimits on its tab and
 * ignores the event.
 */
package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SmsToggleListener implements ItemListener {

   private final MessagingTab owner;

   SmsToggleListener(MessagingTab parent) {
      this.owner = parent;
   }

   public final void itemStateChanged(ItemEvent e) {
      MessagingTab.refreshLimits(owner);
   }

}
