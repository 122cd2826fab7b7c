package com.sybase.resultSetTable;

import java.sql.SQLException;

/**
 * Thrown when an INSERT, UPDATE or DELETE statement cannot be generated for
 * a row, for example because the result set does not come from one table.
 */
class SQLGenerationException extends SQLException
{
    /**
     * Being an SQLException, it is handled along with the other database errors.
     */
    SQLGenerationException(String message)
    {
        super(message);
    }
}
