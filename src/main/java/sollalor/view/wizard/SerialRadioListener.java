package sollalor.view.wizard;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Handles item events from serialRadio and applies mode 0: portField is enabled and
 * ipAddressField is disabled.
 */
final class SerialRadioListener
      implements ItemListener
{

private final StationPanel panel;

SerialRadioListener(StationPanel panel)
{
  this.panel = panel;
}


/**
 * The radios share a ButtonGroup, so switching from serial to TCP/IP deselects serialRadio and
 * runs this method as well.
 */
public final void itemStateChanged(ItemEvent e)
{
    // The event's state is ignored, so this runs on deselection as well as selection.
    StationPanel.getPortField(panel).setEnabled(true);
    StationPanel.getIpAddressField(panel).setEnabled(false);
}

}
