package sybase.isql;

import javax.swing.JPopupMenu;

/**
 * A separator that marks where a menu's changing part (such as the recently used files) begins
 * and ends.
 */
class GuardSeparator extends JPopupMenu.Separator
{
}
