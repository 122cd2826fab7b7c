package sybase.isql;

import javax.swing.JComponent;

/**
 * Output and prompting used by the ISQL engine, so the same logic can drive different front ends.
 */
public interface IO
{
	// writeln "message types"
    public static final int INFORMATION_MESSAGE = 0;
    /**
     * Message types for writeln. Values 0 to 4 are passed through as plain ints, so no range check
     * happens at compile time.
     */
    public static final int WARNING_MESSAGE     = 1;
    public static final int ERROR_MESSAGE       = 2;    
    public static final int DATABASE_MESSAGE    = 3;
    public static final int DATABASE_PROMPT     = 4;

    // prompt styles
    public static final int PROMPT_ONCE         = 0;
    /**
     * Prompt styles for the promptType argument.
     */
    public static final int PROMPT_MULTIPLE     = 1;

    // prompt "choice types"
    public static final int BUTTON              = 0;
    /**
     * Choice presentation for the type argument of the option prompts.
     */
    public static final int RADIO_BUTTON        = 1;

    /**
     * Displays a message ending with a carriage return.
     */
    public void writeln( String msg, int type );
    
    /**
     * Displays a message ending with a carriage return.
     */
    public void writeln( Exception e, String msg, int type );

    /**
     * Displays tabular data
     */
    public void displayTable( String caption, String [] headings, String [][] matrix );
    
    /**
     * Prompt for a choice. Returns the index of the selected choice.
     */
    public int promptForOption( int type, String prompt, String title, String[] choices,
                                 int initialSelection, int promptType );
								 
	/**
	 * Prompt for a choice. Returns the index of the selected choice. 
	 * An accessory component is displayed along with the message.
	 */						 
	int promptForOptionWithAccessory( int type, String prompt, String title, 
		                          String[] choices, int initialSelection, int promptType,
								  JComponent accessory, String[] accessoryChoices);
								 
    /**
     * Prompts for multiple pieces of data. Data for each
     * prompt is passed via arrays.
     */
    public void promptForData( String prompt, String [] labels, Class [] types, Object [] initialValues, int promptType, 
    						   IODataClient userData );

    /**
     * Shows progress of the given type.
     */
    public void showProgress( String type, int amount );
    
    /**
     * Updates the status/Sql_status/communication fields
     * of the status bar
     */
    void setStatus(Object callbackHandle, String status);
}
