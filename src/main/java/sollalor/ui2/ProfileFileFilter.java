package sollalor.ui2;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Only show .prf files and directories in the file chooser. */
final class ProfileFileFilter
  extends FileFilter
{
  /**
   * The dialog argument is not stored; the filter keeps no state.
   */
  public ProfileFileFilter(EventGroupDialog dialog) { }

  /**
   * Text shown in the chooser's file type list.
   */
  @Override
  public final String getDescription() { return "Profile Files"; }

  /**
   * The match is case-sensitive. Directories are always listed so the user can move between them.
   */
  @Override
  public final boolean accept(File file)
  { return file.isDirectory() || file.getName().endsWith(".prf"); }
}
