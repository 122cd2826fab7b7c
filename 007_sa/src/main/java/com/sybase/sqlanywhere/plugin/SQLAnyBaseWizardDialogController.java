package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.central.SCWizardDialogController;

/**
 * The base of the plug-in's wizards: the host shows the pages that the subclass puts in
 * _pageControllers, one at a time.
 */
public abstract class SQLAnyBaseWizardDialogController extends SCWizardDialogController
{
  protected SQLAnyBaseWizardDialogController(final SCDialogSupport ds,
    final SCPageController[] pageControllers)
  {
    // The page controllers go to the host's wizard controller as the array holds them.
    super(ds, pageControllers);
  }
}
