package sybase.isql;

import javax.swing.Action;

/**
 * One entry of a DynamicMenu: an item (type 1), a separator (2), a guard separator (3), a check box
 * item (5), or a submenu.
 */
class DynamicMenuInfo
{
	/**
	 * Type 1, a plain item, has no constant here; any type not listed is built as a plain item.
	 */
	static final int SEPARATOR = 2;
	static final int GUARD = 3;
	static final int SUBMENU = 4;
	static final int CHECK_BOX = 5;

	final int type;
	final Action action;
	/** The ParentFrame's ACTION_ number of the entry */
	final int command;
	/** The accelerator's key and modifiers; key 0 for none */
	final int key;
	final int modifiers;
	final String submenuName;
	final DynamicMenuInfo[] submenu;

	DynamicMenuInfo(int type)
	{
		// Separator and guard entries have no action, command -1 and no accelerator.
		this(type, null, -1, 0, 0);
	}

	DynamicMenuInfo(int type, Action action, int command, int key, int modifiers)
	{
		this.type = type;
		this.action = action;
		this.command = command;
		this.key = key;
		this.modifiers = modifiers;
		this.submenuName = null;
		this.submenu = null;
	}

	/**
	 * A submenu, named by its untranslated name in MenuResources.
	 */
	DynamicMenuInfo(String submenuName, DynamicMenuInfo[] submenu)
	{
		// A submenu entry has no action, command or key of its own; its entries come from the
		// array.
		this.type = SUBMENU;
		this.action = null;
		this.command = -1;
		this.key = 0;
		this.modifiers = 0;
		this.submenuName = submenuName;
		this.submenu = submenu;
	}
}
