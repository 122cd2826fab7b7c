/*
 * Holds German texts for the same two keys; ResourceBundle selects this class when the locale's
 * language is German.
 */
package com.sybase.util;

public class DLLLoaderResources_de extends DLLLoaderResourcesBase
{

  static final Object[][] _contents = {

    {
      CANNOT_FIND_DLL,
      "{0} nicht gefunden. Die Software ist nicht richtig installiert. " +
      "Eine Neuinstallation k\u00f6nnte das Problem beheben.\n\n" +
      "{0} wurde in diesem Pfad erwartet:\n" +
      "{1}"
    },


    {
      CANNOT_FIND_DLL_TITLE,
      "Bibliothek nicht gefunden"
    }
  };


  @Override
  public Object [][] getContents()
  {
    // Returns the shared static array itself.
    return _contents;
  }

}
