package sollalor.ui;

import sollalor.MainWindow;

/*****************************************************************************
 * RefreshTask
 *****************************************************************************/

public final class RefreshTask implements Runnable {

  /*************************************************************************
   * Continuous loop for refreshing various parts of the program's GUI. This
   * method handles the refreshing of the LinesPanel, MeasurementsPanel,
   * BarsPanel, and SummaryPanel.
   */

  public final void run() {
    // Runs forever with no exit, refreshing the panels about once a second; an interrupt only cuts
    // one sleep short and the loop continues.
    while (true) {
      try {
        Thread.sleep(1000);
      } catch (InterruptedException e) {
      }

      MainWindow.linesPanel.refresh();
      MainWindow.linesPanel.repaint();

      MainWindow.measurementsPanel.refresh();
      MainWindow.measurementsPanel.repaint();

      MainWindow.barsPanel.refresh();
      MainWindow.barsPanel.repaint();
      
      // The summary panel is refreshed but not explicitly repainted.
      MainWindow.summaryPanel.refresh();
    }
  }
}

/*****************************************************************************
 * end RefreshTask
 *****************************************************************************/
