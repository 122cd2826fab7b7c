/*
 * Reuses SACustomizable for a connection, but gets its plugin from the most recently constructed
 * IQISQLPlugin.
 */
package com.sybase.saisqlplugin;

import sybase.isql.ISQLConnection;

/**
 * A Sybase IQ customizable implementation
 */ 

class IQCustomizable extends SACustomizable
{	            
    IQCustomizable(ISQLConnection iconn)
    {
    	super(iconn);
    }
    
    @Override
    protected SAISQLPlugin getPlugin()
    {
    	return IQISQLPlugin.getPlugin();
    }
}
