package welredex.sa.omni;

import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The remote connection of the second kind that topjdbc creates (odd instance ids): the generic
 * JDBC calls over a connection opened with the driver class and URL the request names.
 */
public class asejdbc extends genericjdbc
{

    /**
     * Returns 1 on success and 0 on any failure, with the failure recorded through SetSQLException
     * or SetException. The arguments come in the order topjdbc reads them; timeout is the login
     * timeout in seconds, 0 for none.
     */
    public int Connect( String className, String url, String user, String passwd, int timeout ){

	ClearExceptions();

	try{
		Class.forName( className );
		DriverManager.setLoginTimeout( timeout );
		ConObj = DriverManager.getConnection( url, user, passwd );
		DbmdObj = ConObj.getMetaData();
		autocommit_state = ConObj.getAutoCommit();
		isolevel_state = ConObj.getTransactionIsolation();
	}
	catch (SQLException sql){
	    SetSQLException(sql);
	    return 0;
	}
	catch (Exception e){
	    SetException(e);
	    return 0;
	}

	return 1;
    }
}
