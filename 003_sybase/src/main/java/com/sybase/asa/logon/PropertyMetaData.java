package com.sybase.asa.logon;

import com.sybase.util.NumericTextField;

public class PropertyMetaData {
    public enum PropType { STRING, BOOLEAN, INTEGER, ENUM, FILE, PASSWORD };

    private String    _name;
    private String    _longName;
    private String    _value;
    private String    _descr;
    private PropType  _type;
    private boolean   _hasUnits;	    // data type indicates units apply
    private long      _minVal;	    // minimum value for data type
    private long      _maxVal;	    // maximum value for data type
    private String[]  _enumValues = null;   // String assoc'd with enum value
    private boolean   _enumAllowsEdits;

    public static final String BOOLEAN_YES = "YES";
    public static final String BOOLEAN_NO  = "NO";
    public static final String BLANK_VALUE = "";
    public static final String INT_K = "k";
    public static final String INT_M = "m";
    public static final String INT_G = "g";

    public static final long KB_CONVERT = 1024;
    /**
     * 1024 * 1024 = 1048576, and GB_CONVERT is 1073741824.
     */
    public static final long MB_CONVERT = KB_CONVERT * 1024;
    public static final long GB_CONVERT = MB_CONVERT * 1024;

    /**
     * Constructor taking the name and a longer, descriptive name for the property,
     * with an empty description and initial value.  Note that the name is
     * just a short name of the property and may be abbreviated - the long name
     * should be the full, expanded, human readable name for the property.
     */
    public PropertyMetaData(String name, String longName, PropType type) {
        this(name, longName, "", "", type);
    }

    /**
     * Constructor taking the name, long name, description and type of the property,
     * with an empty initial value.
     */
    public PropertyMetaData(String name, String longName, String descr, PropType type) {
        this(name, longName, descr, "", type);
    }

    /**
     * Instantiates a new instance of the PropertyMetaData class.  This function
     * takes 5 parameters - 1) the name for the property, 2) the long name for
     * the property, 3) a description for the property, 4) the initial value to
     * use for the property, and 5) the type for the property's possible data values.
     */
    public PropertyMetaData(String name, String longName, String descr, String initialValue, PropType type) {
        _name          = name;
	_longName      = longName;
        _descr         = descr;
        _value         = initialValue;
        _type          = type;
	_hasUnits      = false;		// not defaulted to units and turned on upon request
	// Until setValidRange is called, every long passes the range check.
	_minVal        = Long.MIN_VALUE;	// default to lowest range
	_maxVal        = Long.MAX_VALUE;	// default to highest range
	_enumValues    = null;
	_enumAllowsEdits = false;
    }

    public String getName()        { return _name;        }
    public String getLongName()    { return _longName;    }
    public String getValue()       { return _value;       }
    public String getDescription() { return _descr;       }
    public PropType getType()      { return _type;        }

    public void setValue(String value) throws IllegalArgumentException {
	assert value != null;
	// A null value fails the assert only when assertions are enabled; otherwise trim throws a
	// NullPointerException.
	value = value.trim();

	// A blank value is stored for every type before any check, so range and enum rules never
	// reject an empty value.
	if ( value.equals(BLANK_VALUE) == true ) {
	    _value = value;
	    return;
	}

        switch(_type) {
          case BOOLEAN:
            // Matches ignore case and are stored as YES or NO; any other text is stored as blank
            // instead of being rejected.
            if ((value.compareToIgnoreCase("Y") == 0) ||
                (value.compareToIgnoreCase("YES") == 0) ||
                (value.compareToIgnoreCase("ON") == 0) ||
                (value.compareToIgnoreCase("TRUE") == 0) ||
                (value.compareToIgnoreCase("T") == 0) ||
                (value.compareToIgnoreCase("1") == 0)) {
                value = BOOLEAN_YES;
	    } else if((value.compareToIgnoreCase("N") == 0) ||
		      (value.compareToIgnoreCase("NO") == 0) ||
		      (value.compareToIgnoreCase("OFF") == 0) ||
		      (value.compareToIgnoreCase("FALSE") == 0) ||
		      (value.compareToIgnoreCase("F") == 0) ||
		      (value.compareToIgnoreCase("0") == 0)) {
		value = BOOLEAN_NO;
            } else
    		value = "";
            break;

	  case INTEGER:
    		// With units, the checked number is the decoded one, but the original text with its
    		// unit is what gets stored.
    		if (_hasUnits == true) {
		    long convertedValue = -1;
		    try {
			convertedValue = NumericTextField.decodeWithUnit(value); // Makes sure that if units are supported, they are valid
		    } catch (NumberFormatException e) {
                        // A parse failure reports the range message too, so bad syntax and
                        // out-of-range values look the same to the user.
                        throw new IllegalArgumentException( LogonResourcesBase.getBundle().getFormatted("ERR_PROPERTY_VALUE_OUT_OF_RANGE",
                                                                                                        Long.toString(_minVal),
                                                                                                        Long.toString(_maxVal)));
		    }
		    if ((convertedValue < _minVal) || (convertedValue > _maxVal)) {
                        throw new IllegalArgumentException( LogonResourcesBase.getBundle().getFormatted("ERR_PROPERTY_VALUE_OUT_OF_RANGE",
                                                                                                        Long.toString(_minVal),
                                                                                                        Long.toString(_maxVal)));
		    }
		} else {
		    long convertedValue = -1;
                    try {
			convertedValue = Long.parseLong(value);
                    } catch (NumberFormatException nfe) {
                        throw new IllegalArgumentException( LogonResourcesBase.getBundle().getFormatted("ERR_PROPERTY_VALUE_OUT_OF_RANGE",
                                                                                                        Long.toString(_minVal),
                                                                                                        Long.toString(_maxVal)));
                    }
		    if ((convertedValue < _minVal) || (convertedValue > _maxVal)) {
                        throw new IllegalArgumentException( LogonResourcesBase.getBundle().getFormatted("ERR_PROPERTY_VALUE_OUT_OF_RANGE",
                                                                                                        Long.toString(_minVal),
                                                                                                        Long.toString(_maxVal)));
		    }
		}
	    break;

	  // Editable enums accept any text; only fixed enums need values and must match one, ignoring
	  // case.
	  case ENUM:
	    // Only check on non-editable enumerations
	    if (_enumAllowsEdits == false) {
	        boolean valueValid = false;
	        if (_enumValues == null) {
		    // Enum errors throw IllegalStateException, which PropertyTable.setValueAt does not
		    // catch, unlike the IllegalArgumentException used for integers.
		    throw new IllegalStateException("Enum datatype specified with no associated values.");
	        }

	        for (int i = 0; valueValid == false && i < _enumValues.length; ++i) {
		    if (_enumValues[i].equalsIgnoreCase(value)) {
		        valueValid = true;
		        value = _enumValues[i];
		    }
	        }

	        if (valueValid == false) {
		    throw new IllegalStateException("Value supplied to property does not match any allowable value.");
	        }
	    }
	    break;
        }

	_value = value;
    }

    public void setHasUnits(boolean hasUnits) {
	// Units and range only take effect for INTEGER properties; on other types these calls do
	// nothing.
	if (_type == PropType.INTEGER) {
	    _hasUnits = hasUnits;
	}
    }

    public boolean getHasUnits() {
	return _hasUnits;
    }

    public void setValidRange(long minVal, long maxVal) {
	if (_type == PropType.INTEGER) {
	    _minVal = minVal;
	    _maxVal = maxVal;
	}
    }

    public void setEnumValues(String[] enumValues) {
	// A null list is ignored, so values once set cannot be cleared through this method.
	if (enumValues == null) {
	    return;
	}

	if (_type == PropType.ENUM) {
	    // The array is stored as given, not copied, so later changes by the caller show through.
	    _enumValues = enumValues;
	}
    }

    public String[] getEnumValues() {
	return _enumValues;
    }

    public void setEnumAllowsEdits(boolean enumAllowsEdits) {
	if (_type == PropType.ENUM) {
	    _enumAllowsEdits = enumAllowsEdits;
	}
    }

    public boolean isEnumAllowsEdits() {
	return _enumAllowsEdits;
    }
}
