package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * The action listener implemented by the "Close" button of the
 * {@code UpsDataDialog}.
 */
final class DataCloseListener implements ActionListener
{
  /*
   * The {@code UpsDataDialog} that contains the "Close" button
   */
  private UpsDataDialog dialog;



  /**
   * The constructor.
   *
   * @param dialog the {@code UpsDataDialog} that contains the
   * "Close" button implementing this listener
   */
  DataCloseListener(final UpsDataDialog dialog)
  {
    // Keeps the dialog so the button can dispose it later.
    super();
    this.dialog = dialog;
  }



  /**
   * The {@code actionPerformed} method required by implementing
   * the {@code ActionListener} interface.
   *
   * We implement it here to close the {@code UpsDataDialog} that
   * contains the "Close" button implementing this listener.
   *
   * @param event the event object when the "Close" button is
   * pressed.
   *
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public final void actionPerformed(final ActionEvent event)
  {
    // Disposing releases the dialog's window resources; the loaded rows stay in memory with the
    // dialog object.
    dialog.dispose();
  }
}
