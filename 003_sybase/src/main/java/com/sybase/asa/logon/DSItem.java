package com.sybase.asa.logon;

/**
 * An ODBC data source listed in the browse dialog: its name and the name of its driver.
 * Items sort by name, without regard to case.
 */
class DSItem implements Comparable {
    final String name;
    final String type;

    DSItem(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public int compareTo(Object o) {
        // Throws ClassCastException if o is not a DSItem, and NullPointerException if either name
        // is null.
        return name.compareToIgnoreCase(((DSItem) o).name);
    }

    @Override
    public String toString() {
        return name;
    }
}
