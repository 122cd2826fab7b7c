/*
 * Shows text in a combo box while keeping a separate user-data object with each entry, stored
 * together in an Item whose toString returns the text. getItemAt returns the text, getUserData
 * returns the data, and selection can be done by data.
 */
package com.sybase.util;

import java.util.Objects;

import javax.swing.DefaultComboBoxModel;

public class UserDataComboBox extends SybComboBox {
    public UserDataComboBox (String[] texts, Object[] userDatas) {
        // userDatas must have at least as many elements as texts.
        Item[] items = new Item[texts.length];
        for (int i=0; i<texts.length; ++i) {
            items[i] = new Item (texts[i], userDatas[i]);
        }
        super.setModel (new DefaultComboBoxModel<> (items));
    }

    public void addItem (Object item) {
        // Items added this way have null user data.
        super.addItem (new Item (item.toString(), null));
    }

    public void addItem (Object item, Object userData) {
        super.addItem (new Item (item.toString(), userData));
    }

    public Object getItemAt (int index) {
        Object item = super.getItemAt (index);
        if (item != null) {
            // Each stored element is expected to be an Item, which holds when every element is
            // added through this class.
            item = ((Item)item)._text;
        }
        return item;
    }

    public Object getUserData (int index) {
        Object item = super.getItemAt (index);
        if (item != null) {
            item = ((Item)item)._userData;
        }
        return item;
    }

    /**
     Sets the item with the supplied user data to be the selected item.
    */
    public void
    setSelectedByUserData (Object userData) {
        int itemCount = super.getItemCount();

        for (int i=0; i<itemCount; ++i) {
            // Objects.equals matches null to null; the first match is selected, and if nothing
            // matches the selection is left as it was.
            if (Objects.equals (((Item)super.getItemAt (i))._userData, userData)) {
                super.setSelectedIndex (i);
                break;
            }
        }
    }

    static class Item {
        Item (String text, Object userData) {
            _text = text;
            _userData = userData;
        }

        public String
        toString() {
            return _text;
        }

        String _text;
        Object _userData;
    }
}
