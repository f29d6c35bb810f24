package sollalor.view.wizard;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Handles item events from radioB and applies mode 3: fieldB is enabled and fieldA is disabled.
 */
final class ModeToggleListener
      implements ItemListener
{

private final StationPanel panel;

ModeToggleListener(StationPanel panel_arg)
{
  this.panel = panel_arg;
}


public final void itemStateChanged(ItemEvent e)
{
    // The event's state is ignored, so this runs on deselection as well as selection.
    StationPanel.getFieldA(panel).setEnabled(false);
    StationPanel.getFieldB(panel).setEnabled(true);
}

}
