/*
 * Wraps another IO and forwards each call to it with the same arguments and result. A subclass can
 * override only the methods it needs to change and inherit plain delegation for the rest.
 * getOriginalIO exposes the wrapped target.
 */
package sybase.isql;

import javax.swing.JComponent;

class IOFilter implements IO
{
	/**
	 * Protected so subclasses can call the wrapped IO directly. If it is null, every forwarding
	 * method throws NullPointerException.
	 */
	protected IO _io = null;

	IOFilter( IO io )
	{
		_io = io;
	}

	/**
	 * Returns only the immediately wrapped IO. If that is itself an IOFilter, callers must unwrap
	 * again to reach the innermost one.
	 */
	IO getOriginalIO()
	{
		return _io;
	}

	public void writeln( String msg, int type )
	{
		_io.writeln( msg, type );
	}

	public void writeln( Exception e, String msg, int type )
	{
		_io.writeln( e, msg, type );
	}

	public void displayTable( String caption, String [] headings, String [][] matrix )
	{
		_io.displayTable( caption, headings, matrix );
	}
	
	public int promptForOption( int type, String prompt, String title, String[] choices,
                                 int initialSelection, int promptType )
	{
		// The wrapped IO's selected index is passed back untouched.
		return _io.promptForOption( type, prompt, title, choices, initialSelection, promptType );
	}

	public int promptForOptionWithAccessory( int type, String prompt, String title, 
	                         	          	 String[] choices, int initialSelection, int promptType,
						  	                 JComponent accessory, String[] accessoryChoices )
	{
		return _io.promptForOptionWithAccessory( type, prompt, title, choices, initialSelection, promptType, 
		                                         accessory, accessoryChoices );
	}
	
	public void promptForData( String prompt, String [] labels, Class [] types, Object [] initialValues, int promptType, 
    		  			       IODataClient userData )
	{
		_io.promptForData( prompt, labels, types, initialValues, promptType, userData );
	}

	public void showProgress( String type, int amount )
	{
		_io.showProgress( type, amount );
	}

	public void setStatus(Object callbackHandle, String status)
	{
		_io.setStatus( callbackHandle, status );
	}
}
