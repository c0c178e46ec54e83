package oracle.uml.v2.usecase.html.util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class FileFinder
{
  /**
   * Returns a collection of files starting in the given rootDir and looking
   * down recursively into the directory structure.  The files returned have a
   * suffix in the specified suffixes.
   * @return List collection of File objects.  may be empty.
   * @param rootDir File object specifying the directory and not a file.
   *        Must exist.
   * @param validSuffixes String array of valid suffixes (with a period).
   * e.g. {".jar", ".zip"}
   */
  public static List<File> getFiles(File rootDir, String[] validSuffixes)
  {
    if (rootDir == null)
    {
      throw new IllegalArgumentException("rootDir is null");
    }
    if (!rootDir.exists())
    {
      throw new IllegalStateException(
        rootDir.getAbsolutePath() + " does not exist");
    }
    if(!rootDir.isDirectory())
    {
      throw new IllegalArgumentException(
        "rootDir " + rootDir.getName() + "is not a directory");
    }

    FileFilter filter = new FileFinder.Filter(validSuffixes);
    // Sized for a typical result; the list grows as needed and an empty tree returns an empty
    // list.
    List<File> files = new ArrayList<>(30);
    getFiles(files, rootDir, filter);
    return files;
  }

  private static void getFiles(
    List<File> files,
    File dir,
    FileFilter filter)
  {
    // The filter admits every subdirectory, so recursion reaches all levels while files are kept
    // only by suffix.
    File[] entries = dir.listFiles(filter);
    // unreadable directories yield no listing
    if (entries == null)
    {
      return;
    }
    for (File file : entries)
    {
      if (file.isDirectory())
      {
        // Directories are never added themselves; only their matching files end up in the list.
        getFiles(files, file, filter);
      }
      else
      {
        files.add(file);
      }
    }
  }

  private static class Filter implements FileFilter
  {
    private String[] m_suffixes;

    Filter(String[] suffixes)
    {
      m_suffixes = suffixes;
    }


    /**
     * Requirements of FileFilter interface.
     * @return true if the given file is either a directory or a file with a
     * suffix found in the suffix array; false otherwise.
     */
    public boolean accept(File file)
    {
      if (file.isDirectory())
      {
        return true;
      }

      // it is a file, not a directory.  Check the name
      String name = file.getName();
      // An empty suffix array makes every file fail, so only directories pass and the result is
      // empty.
      if (name.length() > 0)
      {
        // check for suffix
        for(String suffix : m_suffixes)
        {
          // Matching is case sensitive, so ".JAR" does not match ".jar".
          if (name.endsWith(suffix))
          {
            return true;
          }
        }
      }

      return false;
    }
  }

}
