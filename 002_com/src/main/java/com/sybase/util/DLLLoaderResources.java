/*
 * Holds the default English texts for the missing-library message and its title, keyed by the two
 * names declared in the base class.
 */
package com.sybase.util;

public class DLLLoaderResources extends DLLLoaderResourcesBase
{

  /**
   * {0} appears twice in the message and {1} comes last, after a blank line.
   */
  static final Object[][] _contents = {

    {
      CANNOT_FIND_DLL,
      "Cannot find {0}.  The software is not installed correctly.  " +
      "Reinstalling may correct the problem.\n\n" +
      "Expected to find {0} in this path:\n" +
      "{1}"
    },


    {
      CANNOT_FIND_DLL_TITLE,
      "Cannot Find Library"
    }
  };


  @Override
  public Object [][] getContents()
  {
    return _contents;
  }

}
