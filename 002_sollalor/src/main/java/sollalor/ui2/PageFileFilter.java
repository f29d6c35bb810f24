package sollalor.ui2;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Only show .prf files in the file chooser. */
final class PageFileFilter
  extends FileFilter
{
  public PageFileFilter(EventGroupDialog dialog) { }

  @Override
  public final String getDescription() { return "Profile Files"; }

  /**
   * The match is case-sensitive. A directory is listed only if its own name ends in .prf.
   */
  @Override
  public final boolean accept(File file)
  { return file.getName().endsWith(".prf"); }
}
