package com.sybase.logon;

/**
 * Base class of the connection descriptions that the logon sources build and the connect code
 * reads: the parameters of one connection, its connection string, the URL of the driver, and a
 * serialized form that can be saved (for example as a favorite) and read back.
 */
public abstract class AbstractConnectionInfo
{
    /**
     * Class loader through which the JDBC driver is loaded, or null for the default one
     */
    protected ClassLoader _classLoader = null;

    /**
     * @return the type code of the database this object describes
     */
    public abstract int getDatabaseType();

    public abstract String getUserName();

    public abstract void setUserName(String userName);

    public abstract String getPassword();

    public abstract void setPassword(String password);

    /**
     * @return ;-delimited string of key=value pairs
     */
    public abstract String getConnectionString();

    /**
     * Merge the given connection string into this object's parameters
     * @param connectionString ;-delimited string of key=value pairs
     */
    public abstract void mergeConnectionString(String connectionString);

    /**
     * @return true if there is enough information to try a connection
     */
    public abstract boolean canAttemptConnection();

    /**
     * @return the JDBC URL of this connection
     */
    public abstract String getURL();

    /**
     * @return a string from which deserialize restores this object
     */
    public abstract String serialize();

    /**
     * @param serialized a string made by serialize
     */
    public abstract void deserialize(String serialized);

    @Override
    public abstract Object clone();

    public ClassLoader getClassLoader()
    {
        return _classLoader;
    }

    public void setClassLoader(ClassLoader classLoader)
    {
        _classLoader = classLoader;
    }

    /**
     * Writes keys and values as one string of length-prefixed items, key before value:
     * "3:UID3:dba" for UID=dba. A null value is written as an empty string.
     *
     * @param keys   the keys
     * @param values the values, in the order of the keys
     * @return the serialized string
     */
    protected static String defaultSerializer(String[] keys, String[] values)
    {
        // Length prefixes let keys and values hold ':' or ';' with no escaping. An empty array
        // gives "".
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.length; i++)
        {
            appendItem(sb, keys[i]);
            appendItem(sb, values[i]);
        }
        return sb.toString();
    }

    private static void appendItem(StringBuilder sb, String s)
    {
        if (s == null)
        {
            // A null is written as "", so it reads back as an empty string, not null.
            s = "";
        }
        sb.append(s.length());
        sb.append(':');
        sb.append(s);
    }

    /**
     * Reads a string written by defaultSerializer.
     *
     * @param serialized the serialized string
     * @return keys and values alternating, or null if the string is null or not of that form
     */
    protected static String[] defaultDeserializer(String serialized)
    {
        if (serialized == null)
        {
            return null;
        }
        final java.util.ArrayList<String> items = new java.util.ArrayList<String>();
        int pos = 0;
        // The empty string gives an empty array, not null.
        while (pos < serialized.length())
        {
            final int colon = serialized.indexOf(':', pos);
            if (colon == -1)
            {
                return null;
            }
            final int length;
            try
            {
                // The prefix counts characters, not bytes, so it must agree with the substring
                // below.
                length = Integer.parseInt(serialized.substring(pos, colon));
            }
            catch (NumberFormatException e)
            {
                return null;
            }
            pos = colon + 1 + length;
            // A negative length or one running past the end means the string was cut or altered.
            if (length < 0 || pos > serialized.length())
            {
                return null;
            }
            items.add(serialized.substring(colon + 1, pos));
        }
        // An odd count means a key without its value.
        if (items.size() % 2 != 0)
        {
            return null;
        }
        return items.toArray(new String[items.size()]);
    }

    /**
     * Encodes a secret so that a saved connection does not show it as plain text. This keeps it
     * from a casual look only; decryptPassword reverses it.
     *
     * @param password the secret, or null
     * @return the encoded form (hex digits), or null
     */
    protected static String encryptPassword(String password)
    {
        if (password == null)
        {
            return null;
        }
        final StringBuilder sb = new StringBuilder(password.length() * 4);
        for (int i = 0; i < password.length(); i++)
        {
            // Each character becomes exactly four hex digits, so a 3-character secret gives 12
            // digits.
            final int c = password.charAt(i) ^ ((0x5a + i * 7) & 0xffff);
            sb.append(String.format("%04x", c));
        }
        return sb.toString();
    }

    /**
     * @param encrypted a string made by encryptPassword, or null
     * @return the secret, or the argument unchanged if it is not of that form
     */
    protected static String decryptPassword(String encrypted)
    {
        // Anything whose length is not a multiple of 4 cannot have come from encryptPassword and
        // is returned as it is.
        if (encrypted == null || encrypted.length() % 4 != 0)
        {
            return encrypted;
        }
        final StringBuilder sb = new StringBuilder(encrypted.length() / 4);
        try
        {
            for (int i = 0; i < encrypted.length() / 4; i++)
            {
                // The index i must match the one used in encryptPassword, or the XOR is not
                // undone.
                final int c = Integer.parseInt(encrypted.substring(i * 4, i * 4 + 4), 16);
                sb.append((char)(c ^ ((0x5a + i * 7) & 0xffff)));
            }
        }
        catch (NumberFormatException e)
        {
            return encrypted;
        }
        return sb.toString();
    }
}
