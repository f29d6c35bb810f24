package sollalor.ui2;

import javax.swing.event.ChangeEvent;

import sollalor.IniSettings;

/**
 * Copies the limit spinner into the selected event on each change.
 */
final class LimitChangeListener implements javax.swing.event.ChangeListener {

   private final EditorPanel owner;

   LimitChangeListener(EditorPanel parent) {
      this.owner = parent;
   }

   public final void stateChanged(ChangeEvent e) {
      try {
         int N=((ParameterType)EditorPanel.getTree(owner).getLastSelectedPathComponent()).index;
         IniSettings.eventSetup[N].limit=(Integer)EditorPanel.getLimitSpinner(owner).getValue();
      } catch (Exception exception1) {
         // With no node selected the lookup throws; the change is dropped and only "!" is printed.
         System.out.print("!");
      }

   }

}
