package com.sybase.dbdiagram;

import javax.swing.JComponent;

/**
 * A component that draws nothing; it fills or holds space in a layout.
 */
class EmptyComponent extends JComponent {
}
