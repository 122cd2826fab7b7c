/*
 * Finds the library-loading message bundle for the default locale and reads strings from it,
 * falling back to the key itself when a string is missing.
 */
package com.sybase.util;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

abstract class DLLLoaderResourcesBase extends ListResourceBundle
{

  static final String CANNOT_FIND_DLL = "CANNOT_FIND_DLL";
  static final String CANNOT_FIND_DLL_TITLE = "CANNOT_FIND_DLL_TITLE";


  static DLLLoaderResourcesBase getBundle()
  {
    DLLLoaderResourcesBase b;
    try
    {
      // Lookup tries the locale suffix before the bare name, e.g. a German locale finds
      // DLLLoaderResources_de before the English class.
      b=(DLLLoaderResourcesBase)ResourceBundle.getBundle("com.sybase.util.DLLLoaderResources");
    }
    catch (MissingResourceException e)
    {
      // Callers get null, not an exception, and must check for it.
      b=null;
    }
    return b;
  }


  // Falls back to the key itself when no resource is found
  String get(String key)
  {
    String t;
    try
    {
      t=super.getString(key);
    }
    catch (MissingResourceException e)
    {
      t=key;
    }
    return t;
  }


  String getFormatted(String param, String ... arg) {
    // The cast passes the array as the whole varargs list.
    return SybMessageFormat.format(get(param),(Object[])arg);
  }

  char getChar(String key)
  {
    // An empty value throws StringIndexOutOfBoundsException.
    return get(key).charAt(0);
  }

}
