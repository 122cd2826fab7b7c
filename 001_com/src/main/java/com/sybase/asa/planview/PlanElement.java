package com.sybase.asa.planview;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One operator of an access plan: the element of the plan's XML, with its
 * attributes and the text it holds.
 */
public class PlanElement
{
    private final String _name;
    private final Map<String, String> _attributes = new LinkedHashMap<String, String>();
    /**
     * Starts as "" rather than null, so getText().length() works before setText is called.
     */
    private String _text = "";

    PlanElement(String name)
    {
        _name = name;
    }

    void setAttribute(String name, String value)
    {
        _attributes.put(name, value);
    }

    void setText(String text)
    {
        _text = text;
    }

    /** The attributes of the element, in document order. */
    Map<String, String> getAttributes()
    {
        // Returns the live map, not a copy.
        return _attributes;
    }

    String getText()
    {
        return _text;
    }

    /**
     * The kind of operator, for example a scan or a join: the element's
     * "type" attribute, or the element's name if it has none.
     */
    public String getPhysicalType()
    {
        String type = _attributes.get("type"); //NOI18N
        return type != null ? type : _name;
    }

    /**
     * The tree label is the physical type, followed by the "name" attribute or else the "table"
     * attribute. For example, type "scan" with table "T" gives "scan T".
     */
    public String toString()
    {
        String label = _attributes.get("name"); //NOI18N
        if (label == null)
        {
            label = _attributes.get("table"); //NOI18N
        }
        return label == null ? getPhysicalType() : getPhysicalType() + " " + label; //NOI18N
    }
}
