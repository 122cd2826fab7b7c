package com.sybase.ase.logon;

import java.util.ListResourceBundle;

/**
 * Base of the resource bundles of the ASE logon strings; each locale's bundle lists its strings.
 */
public abstract class ASEResourcesBase extends ListResourceBundle {
}
