/*
 * Holds Japanese texts for the same two keys, selected by ResourceBundle when the locale's
 * language is Japanese.
 */
package com.sybase.util;

public class DLLLoaderResources_ja extends DLLLoaderResourcesBase {

  static final Object[][] _contents = {

          {
                  CANNOT_FIND_DLL,
                  "{0} \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u304c\u6b63\u3057\u304f\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002\u518d\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3059\u308b\u3068\u3001\u554f\u984c\u304c\u89e3\u6c7a\u3059\u308b\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002\n\n" +
                          "{0} \u306f\u6b21\u306e\u30d1\u30b9\u306b\u3042\u308b\u3068\u4e88\u671f\u3055\u308c\u3066\u3044\u307e\u3059 :\n" +
                  "{1}"
          },


          {
                  CANNOT_FIND_DLL_TITLE,
                  "\u30e9\u30a4\u30d6\u30e9\u30ea\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093"
          }
  };


  @Override
  public Object [][] getContents()
  {
    // Returns the shared static array itself.
    return _contents;
  }

}
