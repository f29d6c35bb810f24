/*
 * Drives the diagram animation by looping forever: it bumps the shared static frame counter,
 * sleeps about 20 ms, then asks the panel to repaint its strip from y 80 to 427.
 */
package sollalor.diagram;

final class RepaintTimer
    implements Runnable
{

    private final UpsDiagramPanel panel;


    RepaintTimer(UpsDiagramPanel panel)
    {
        this.panel = panel;
    }


    public final void run()
    {
        while (true)
        {
            UpsDiagramPanel.frameCounter++;
            try
            {
                Thread.sleep(20L);
            }
            catch (InterruptedException e) { }
            panel.repaint(0, 80, 557, 347);

        }
    }
}
