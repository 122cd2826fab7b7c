package com.sybase.sqlanywhere.util;

import java.awt.Insets;

/**
 * The spacing of components in the plug-in's panels.
 */
public interface SQLAnyPanelConstants
{
  /** Between components. */
  Insets INSETS = new Insets(0, 0, 6, 0);
  /** None. */
  Insets INSETS_NONE = new Insets(0, 0, 0, 0);
  /** For the first component of a group, which keeps its distance from what is above. */
  Insets INSETS_FIRST = new Insets(6, 0, 6, 0);
  /** For the closing line of a wizard's last page, set apart from what is above. */
  Insets INSETS_WIZARD_FINISH = new Insets(12, 0, 0, 0);
}
