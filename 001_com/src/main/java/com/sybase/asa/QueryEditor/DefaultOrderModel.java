package com.sybase.asa.QueryEditor;

/** An ORDER BY entry with its direction. */
public class DefaultOrderModel implements OrderModel {

    public DefaultOrderModel(ColumnModel columnModel, boolean ascending) {
        _columnModel = columnModel;
        _ascending = ascending;
    }

    public DefaultOrderModel(int columnNumber, boolean ascending) {
        _columnNumber = columnNumber;
        _ascending = ascending;
    }

    public ColumnModel getColumnModel() {
        return _columnModel;
    }

    public void setColumnModel(ColumnModel columnModel) {
        _columnModel = columnModel;
    }

    public boolean isInt() {
        return _columnModel == null;
    }

    public int getInt() {
        return _columnNumber;
    }

    public String getName() {
        return (_columnModel == null) ? Integer.toString(_columnNumber) : _columnModel.getName();
    }

    public boolean getDirection() {
        return _ascending;
    }

    public void setDirection(boolean ascending) {
        _ascending = ascending;
    }

    /** A column with an alias is ordered by the alias. */
    public String getSQL() {
        String column;
        if (_columnModel == null) {
            column = Integer.toString(_columnNumber);
        } else if (_columnModel.getAlias().length() > 0) {
            column = _columnModel.getAlias();
        } else {
            column = _columnModel.getQuotedName();
        }
        return column + (_ascending ? " ASC" : " DESC");
    }

    public String toString() {
        return (_columnModel == null) ? Integer.toString(_columnNumber) : _columnModel.toString();
    }

    private ColumnModel _columnModel;
    private int _columnNumber;
    private boolean _ascending;
}
