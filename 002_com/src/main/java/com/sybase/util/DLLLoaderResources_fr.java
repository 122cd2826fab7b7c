/*
 * Holds French texts for the same two keys; ResourceBundle selects this class when the locale's
 * language is French.
 */
package com.sybase.util;

public class DLLLoaderResources_fr extends DLLLoaderResourcesBase {

  static final Object[][] _contents = {

          {
                  CANNOT_FIND_DLL,
                  "{0} est introuvable. Le logiciel n'est pas correctement install\u00e9. " +
                          "Sa r\u00e9installation peut corriger le probl\u00e8me.\n\n" +
                          "{0} aurait d\u00fb se trouver dans le chemin d'acc\u00e8s suivant :\n" +
                  "{1}"
          },


          {
                  CANNOT_FIND_DLL_TITLE,
                  "La biblioth\u00e8que est introuvable."
          }
  };


  @Override
  public Object [][] getContents()
  {
    return _contents;
  }

}
