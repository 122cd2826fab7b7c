/*
 * Builds a Swing menu tree from an array of DynamicMenuInfo entries, recursing into submenus. Each
 * action item and each submenu is registered with the owning ParentFrame as it is created, and
 * destroy walks the tree back down, clearing nested menus first.
 */
package sybase.isql;

import com.sybase.util.SybCheckBoxMenuItem;
import com.sybase.util.SybMenuItem;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * A menu of a ParentFrame built from DynamicMenuInfo entries. The frame enables its items each
 * time the menu opens, and decides whether a command runs.
 */
class DynamicMenu extends ISQLJMenu
{
	private ParentFrame _frame;

	DynamicMenu(ParentFrame frame, String canonicalText, String localizedText, DynamicMenuInfo[] entries)
	{
		super(localizedText, canonicalText);
		_frame = frame;
		ISQLResource isqlr = ISQLResource.getISQLResource(MenuResources.getName());
		for (DynamicMenuInfo entry : entries) {
			// Types 2, 3 and 4 have their own cases; every other type, 1 and 5 among them, falls
			// to the default and becomes an item bound to the entry's Action, a check box item
			// only for type 5.
			switch (entry.type) {
			case DynamicMenuInfo.SEPARATOR:
				addSeparator();
				break;
			case DynamicMenuInfo.GUARD:
				getPopupMenu().add(new GuardSeparator());
				break;
			case DynamicMenuInfo.SUBMENU:
				DynamicMenu submenu = new DynamicMenu(frame, entry.submenuName, isqlr.getISQLString(entry.submenuName), entry.submenu);
				frame.registerMenu(submenu);
				add(submenu);
				break;
			default:
				JMenuItem item = (entry.type == DynamicMenuInfo.CHECK_BOX) ? new SybCheckBoxMenuItem(entry.action) : new SybMenuItem(entry.action);
				if (entry.key != 0) {
					item.setAccelerator(KeyStroke.getKeyStroke(entry.key, entry.modifiers));
				}
				frame.registerMenuItem(item, entry.action);
				add(item);
				break;
			}
		}
	}

	/**
	 * Releases the menu's items.
	 */
	void destroy()
	{
		// Nested menus are destroyed before removeAll drops this menu's own components, and
		// clearing _frame ends the menu's hold on its window.
		for (int i = 0; i < getMenuComponentCount(); i++) {
			if (getMenuComponent(i) instanceof DynamicMenu) {
				((DynamicMenu)getMenuComponent(i)).destroy();
			}
		}
		removeAll();
		_frame = null;
	}
}
