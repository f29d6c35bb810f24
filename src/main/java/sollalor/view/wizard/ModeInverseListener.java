package sollalor.view.wizard;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Handles item events from radioA and applies mode 0: fieldA is enabled and fieldB is disabled.
 */
final class ModeInverseListener
      implements ItemListener
{

private final StationPanel panel;

ModeInverseListener(StationPanel panel_arg)
{
  this.panel = panel_arg;
}


public final void itemStateChanged(ItemEvent e)
{
    // The event's state is ignored, so this runs on deselection as well as selection.
    StationPanel.getFieldA(panel).setEnabled(true);
    StationPanel.getFieldB(panel).setEnabled(false);
}

}
