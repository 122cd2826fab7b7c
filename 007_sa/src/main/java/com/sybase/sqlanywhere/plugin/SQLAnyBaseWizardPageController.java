package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCWizardPageController;
import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;

import java.awt.Insets;

import javax.swing.Icon;

/**
 * The base of the plug-in's wizard pages: the subclass lays its components out in _panel.
 */
public abstract class SQLAnyBaseWizardPageController extends SCWizardPageController
{
  /** The panel of the page's components. */
  protected SQLAnyGridBagPanel _panel;

  /**
   * Constructor of a first page, which leads only on.
   */
  protected SQLAnyBaseWizardPageController(final SCDialogSupport ds, final Icon image,
    final String title, final String description)
  {
    // A first page has no page before it, so it shows only the NEXT button.
    this(ds, image, title, description, NEXT);
  }

  /**
   * @param  buttons     the wizard buttons of the page (SCWizardPageController.BACK, NEXT, FINISH).
   */
  protected SQLAnyBaseWizardPageController(final SCDialogSupport ds, final Icon image,
    final String title, final String description, final int buttons)
  {
    // Every page gets a new panel with a 12-pixel margin on each side.
    super(ds, new SQLAnyGridBagPanel(new Insets(12, 12, 12, 12)), image, title, description, buttons);
    // The cast gives _panel the grid bag add method of the panel handed to the superclass.
    _panel = (SQLAnyGridBagPanel)getComponent();
  }

  public void releaseResources()
  {
    // The page's reference to the panel is dropped before the superclass releases its own
    // resources.
    _panel = null;
    super.releaseResources();
  }
}
