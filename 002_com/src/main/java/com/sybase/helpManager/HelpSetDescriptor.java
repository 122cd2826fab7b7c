package com.sybase.helpManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

import javax.help.HelpSet;
import javax.help.HelpSetException;

/**
 * Reads a JavaHelp help set from where a Dataset says it is, and makes the viewer for it.
 */
class HelpSetDescriptor
{
  /** The properties, read beside the help set, that adjust the viewer, such as "pagenotfound". */
  static final String JHMOD_PROPERTIES = "jhmod.properties";

  /** The help set once init has read it. */
  HelpSetContents _hsc = null;

  /**
   * The parts of a help set that was read.
   */
  static class HelpSetContents
  {
    String name;
    HelpSet helpset;
    Properties jhmodProps = new Properties();
  }

  /**
   * Reads the help set.
   *
   * @throws InvalidHelpSetException when it cannot be found or read
   */
  void init(Dataset ds) throws InvalidHelpSetException
  {
    // A folder gets a URLClassLoader with this loader as parent. Parent-first lookup means the
    // class path wins when both hold the same name.
    ClassLoader loader = HelpSetDescriptor.class.getClassLoader();
    String dir = ds.getHelpDir();
    try
    {
      if (dir != null && dir.length() > 0)
      {
        File f = new File(dir);
        // Checked first because a loader over a missing path simply finds nothing, which would
        // report the help set name and not the folder.
        if (!f.exists())
          throw new InvalidHelpSetException(FactoryHelp.getLocalizedString("ERR_HELPNOTFOUND_CLASSPATH", dir));
        loader = new URLClassLoader(new URL[] { f.toURI().toURL() }, loader);
      }
      URL url = HelpSet.findHelpSet(loader, ds.getHelpSetName());
      if (url == null)
        throw new InvalidHelpSetException(FactoryHelp.getLocalizedString("ERR_HELPNOTFOUND_CLASSPATH", ds.getHelpSetName()));
      HelpSetContents hsc = new HelpSetContents();
      hsc.name = ds.getHelpSetName();
      hsc.helpset = new HelpSet(loader, url);
      // Read through the same loader, so it may come from the class path. When it is absent, the
      // properties stay empty.
      InputStream in = loader.getResourceAsStream(JHMOD_PROPERTIES);
      if (in != null)
      {
        try
        {
          hsc.jhmodProps.load(in);
        }
        finally
        {
          in.close();
        }
      }
      // Set only after everything was read, so a failed init leaves the previous value, null at
      // first.
      _hsc = hsc;
    }
    catch (HelpSetException e)
    {
      throw new InvalidHelpSetException(e.getLocalizedMessage());
    }
    catch (java.io.IOException e)
    {
      throw new InvalidHelpSetException(e.getLocalizedMessage());
    }
  }

  /**
   * @return the viewer of the help set that init read
   */
  iConcreteHelpViewer constructHelpViewerImp()
  {
    // Call only after a successful init; the viewer's constructor reads the help set from _hsc.
    return new JavaHelpViewer(_hsc);
  }

  void releaseResources()
  {
    _hsc = null;
  }
}
