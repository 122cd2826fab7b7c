package com.sybase.indexConsultant;

/**
 * One column of an index, with its sort direction.
 *
 * @see IxtIndex
 */
public class IxtElement {
	IxtColumn _column;
	int _direction;		/**< 1 ascending, -1 descending */

	public IxtElement(IxtColumn column, int direction) {
		_column = column;
		_direction = direction;
	}

	public IxtColumn getColumn() {
		return _column;
	}

	public int getDirection() {
		return _direction;
	}

	/**
	 * Elements match when they name the same column with the same direction.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof IxtElement))
			return false;
		IxtElement e = (IxtElement) o;
		return _direction == e._direction && _column.equals(e._column);
	}

	public int hashCode() {
		// Built from the same two fields as equals, so equal elements hash alike.
		return _column.hashCode() * 31 + _direction;
	}
}
