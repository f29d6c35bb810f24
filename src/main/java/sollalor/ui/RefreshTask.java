package sollalor.ui;

import sollalor.MainWindow;

/*****************************************************************************
 * RefreshTask
 *****************************************************************************/

public final class RefreshTask implements Runnable {

  /*************************************************************************
   * Continuous loop for refreshing various parts of the program's GUI. This
   * method handles the refreshing of the DataPanel, SettingsPanel,
   * EventPanel, and LogPanel.
   */

  public final void run() {
    // Runs forever with no exit, refreshing the panels about once a second; an interrupt only cuts
    // one sleep short and the loop continues.
    while (true) {
      try {
        Thread.sleep(1000);
      } catch (InterruptedException e) {
      }

      MainWindow.settingsPanel.refresh();
      MainWindow.settingsPanel.repaint();

      MainWindow.dataPanel.refresh();
      MainWindow.dataPanel.repaint();

      MainWindow.eventPanel.refresh();
      MainWindow.eventPanel.repaint();
      
      // The log panel is refreshed but not explicitly repainted.
      MainWindow.logPanel.refresh();
    }
  }
}

/*****************************************************************************
 * end RefreshTask
 *****************************************************************************/
