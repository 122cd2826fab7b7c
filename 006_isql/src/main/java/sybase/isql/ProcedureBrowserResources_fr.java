/*
 * French text for the procedure browser, as rows pairing each English key with its translation,
 * returned through getContents.
 */
package sybase.isql;

public class ProcedureBrowserResources_fr extends ProcedureBrowserResourcesBase
{
  /**
   * Keys are the same English literals ProcedureBrowser passes to getISQLString, so changing a
   * literal there means changing the key here.
   */
  static final Object[][] _contents =
  {
    {"Lookup Procedure Name",                                                   "Rechercher un nom de procédure"},
    {"1.",                                                                      "1."},
    {"2.",                                                                      "2."},
    {"OK",                                                                      "OK"},
    {"Cancel",                                                                  "Annuler"},
    {"Type the first few characters of the procedure you're looking for",       "&Saisissez les premiers caractères de la procédure recherchée"},
    {"Click the procedure you want, then click OK",                             "&Cliquez sur la procédure voulue, puis sur OK"},
    {"Help",                                                                    "Aide"},
    {"ShowOwnerNames",                                                          "Afficher les noms des &propriétaires"},
    {"ShowSystemObjects",                                                       "Afficher les &objets système"},
  };

  /**
   * Returns the shared static array itself, not a copy.
   */
  public Object[][] getContents()
  {
    return _contents;
  }
}
