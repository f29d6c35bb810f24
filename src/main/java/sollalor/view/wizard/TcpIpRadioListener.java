package sollalor.view.wizard;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Handles item events from tcpIpRadio and applies mode 3: ipAddressField is enabled and
 * portField is disabled.
 */
final class TcpIpRadioListener
      implements ItemListener
{

/**
 * The listener holds only the panel; both fields are fetched through StationPanel's static getters
 * each time an event arrives.
 */
private final StationPanel panel;

TcpIpRadioListener(StationPanel panel)
{
  this.panel = panel;
}


public final void itemStateChanged(ItemEvent e)
{
    // The event's state is ignored, so this runs on deselection as well as selection.
    StationPanel.getPortField(panel).setEnabled(false);
    StationPanel.getIpAddressField(panel).setEnabled(true);
}

}
