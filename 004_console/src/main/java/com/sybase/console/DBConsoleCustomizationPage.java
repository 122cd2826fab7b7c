/*
 * Builds a Swing settings page that loads server options and a log-file choice into editable
 * controls and keeps those controls in step. The constructor reads the server's date and time
 * formats and lays out the widgets. initialize then queries each server property, fills the
 * checkboxes, the shutdown field and the quitting date and time, and builds the date format that
 * getQuittingTime uses, so it must run before getQuittingTime is called with the quitting checkbox
 * ticked. Item and change listeners enable dependent controls and copy the spinner's time of day
 * into the date label, and CalendarButton updates that same label when a date is picked.
 */
package com.sybase.console;

import com.sybase.customization.CustomizationPage;
import com.sybase.datechooser.DateChangeEvent;
import com.sybase.datechooser.DateChangeListener;
import com.sybase.datechooser.SybDateChooser;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Customization page for the server settings and log file options of the console.
 */
class DBConsoleCustomizationPage
        extends JPanel
        implements ActionListener, ItemListener, ChangeListener, CustomizationPage {
    /**
     * Owning frame; it supplies the database connection through its own _parent, the current log
     * file name, the message viewer and the help viewer.
     */
    DBConsoleFrame _parent;
    SybCheckBox _disableNewConnection;
    SybCheckBox _requestLevelLogging;
    SybCheckBox _rememberLastStatement;
    JTextField _shutdownTime;
    SybCheckBox _quittingTimeCheckBox;
    /**
     * Holds the full quitting moment, not just the day: stateChanged writes the spinner's hour,
     * minute and second into this date, and getQuittingTime formats it.
     */
    DateLabel _quittingTimeDate;
    CalendarButton _calendarButton;
    JSpinner _quittingTimeTime;
    /**
     * Server date format, a space, then the server time format, as read in the constructor;
     * converted to a SimpleDateFormat pattern in initialize.
     */
    String _dateTimeFormatPattern;
    /**
     * Created in initialize from _dateTimeFormatPattern and used both to parse the server's
     * quitting time and to format the chosen one.
     */
    SimpleDateFormat _quittingTimeDateFormat;

    DBConsoleCustomizationPage( DBConsoleFrame parent ) {
        _parent = parent;
        _shutdownTime = new JTextField();
        _quittingTimeDate = new DateLabel();
        // The button is given the label so that a date picked in its calendar dialog also updates
        // the label.
        _calendarButton = new CalendarButton( _quittingTimeDate );
        _quittingTimeTime = new JSpinner( new SpinnerDateModel() );
        _quittingTimeTime.addChangeListener( this );
        SimpleDateFormat stf =
            ( SimpleDateFormat ) SimpleDateFormat.getTimeInstance( SimpleDateFormat.MEDIUM );
        // The editor shows and edits only the time of day, in the locale's medium time pattern;
        // stateChanged ignores the spinner's day part.
        _quittingTimeTime.setEditor( new JSpinner.DateEditor( _quittingTimeTime, stf.toPattern() ) );
        _disableNewConnection = new SybCheckBox( DBConsole
                .getI18NMessage( "configure.disableNewConnection" ) );
        _disableNewConnection.getAccessibleContext().setAccessibleDescription(
                DBConsole.getI18NMessage( "configure.disableNewConnection" ) );
        _requestLevelLogging = new SybCheckBox( DBConsole
                .getI18NMessage( "configure.requestLevelLogging" ) );
        _requestLevelLogging.getAccessibleContext().setAccessibleDescription(
                DBConsole.getI18NMessage( "configure.requestLevelLogging" ) );
        _rememberLastStatement = new SybCheckBox( DBConsole
                .getI18NMessage( "configure.rememberLastStatement" ) );
        _rememberLastStatement.getAccessibleContext().setAccessibleDescription(
                DBConsole.getI18NMessage( "configure.rememberLastStatement" ) );
        _shutdownTimeLabel = new SybLabel( DBConsole
                .getI18NMessage( "configure.shutdownTime" ) );
        _shutdownTimeLabel.setLabelFor( _shutdownTime );

        _shutdownTime.getAccessibleContext().setAccessibleDescription(
                DBConsole.getI18NMessage( "configure.shutdownTime" ) );
        // Starts empty so a failed query below leaves a string rather than null; if only the
        // second query fails, it holds just the date format.
        _dateTimeFormatPattern = "";
        try {
            // the date/time pattern is taken from the server's connection properties
            PreparedStatement ps =
                    _parent._parent._connection
                            .prepareStatement( "select connection_property ( 'Date_format' )" );
            ResultSet rs = ps.executeQuery();
            // Each query returns one row with one column, so the cursor is moved once and column 1
            // is read.
            rs.next();
            _dateTimeFormatPattern = rs.getString( 1 );
            ps.close();
            ps =
                    _parent._parent._connection
                            .prepareStatement( "select connection_property ( 'Time_format' )" );
            rs = ps.executeQuery();
            rs.next();
            // For example, formats 'YYYY-MM-DD' and 'HH:NN:SS' combine into 'YYYY-MM-DD HH:NN:SS'.
            _dateTimeFormatPattern += ( " " + rs.getString( 1 ) );
            ps.close();
        } catch ( Exception e ) {
            // An exception with no message falls back to its toString so the error dialog never
            // shows empty text; building the page continues after the dialog.
            String emsg = e.getLocalizedMessage();
            if ( emsg == null || emsg.trim().length() == 0 ) {
                emsg = e.toString();
            }
            SybOptionPane.showMessageDialog( _parent, emsg, DBConsole
                    .getI18NMessage( "Error Message Title" ),
                    JOptionPane.ERROR_MESSAGE );
        }

        _quittingTimeCheckBox = new SybCheckBox( DBConsole
                .getI18NMessage( "configure.quittingTime" ) );
        _quittingTimeCheckBox.addItemListener( this );
        // Filler label for the last grid column, so extra width goes to it and the date controls
        // stay at the left.
        JLabel j = new JLabel(" ");
        // put _quittingTime{Date|Time} components in panel to allow same grid cell size...
        _quittingTimePanel = new JPanel();
        _quittingTimePanel.add( _quittingTimeCheckBox );
        _quittingTimePanel.add( _quittingTimeDate );
        _quittingTimePanel.add( _calendarButton );
        _quittingTimePanel.add( _quittingTimeTime );
        _quittingTimePanel.add(j);

        // _logMessages, _fileName and _browseButton are created by their field initializers, which
        // run before this constructor body, so they already exist here.
        _logFilePanel = new JPanel();
        _logFilePanel.setBorder(BorderFactory.createTitledBorder(DBConsole.getI18NMessage("logfileoptions.title")));
        _logFilePanel.add(_logMessages);
        _logFilePanel.add(_fileName);
        _logFilePanel.add(_browseButton);

        _logMessages.setText(DBConsole.getI18NMessage("logfileoptions.logMessages"));
        _logMessages.addItemListener(this);
        _logMessages.getAccessibleContext().setAccessibleDescription(
                DBConsole.getI18NMessage("logfileoptions.logMessages"));
        // The file field and browse button start disabled; itemStateChanged enables them when the
        // log checkbox is ticked.
        _fileName.setEnabled(false);
        _browseButton.addActionListener(this);
        _browseButton.setText(DBConsole.getI18NMessage("logfileoptions.browse"));
        _browseButton.setEnabled(false);

        GridBagConstraints constraints;
        GridBagLayout layout;

        // lay out quitting time components...
        layout = new GridBagLayout();
        _quittingTimePanel.setLayout(layout);
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 4;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // setConstraints stores a copy of the constraints, so the same object can be changed and
        // reused for the next component; any value not reset carries over.
        layout.setConstraints(_quittingTimeCheckBox, constraints);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 1;
        constraints.gridx = 0;
        constraints.gridy = 1;
        // The 25-pixel left inset indents the date row under the checkbox, which spans all four
        // columns above it.
        constraints.insets = new Insets( 5, 25, 5, 5 );
        layout.setConstraints(_quittingTimeDate, constraints);
        constraints.gridx = 1;
        constraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(_calendarButton, constraints);
        constraints.gridx = 2;
        constraints.insets = new Insets( 5, 5, 5, 5 );
        layout.setConstraints(_quittingTimeTime, constraints);
        constraints.gridx = 3;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        // Only the filler has weight, so it takes any extra width and height and the other three
        // cells keep their preferred size.
        layout.setConstraints(j, constraints);

        layout = new GridBagLayout();
        _logFilePanel.setLayout(layout);
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 0;
        layout.setConstraints(_logMessages, constraints);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridy = 1;
        constraints.weightx = 1.0;
        // Indents the file field by its own preferred height, so it sits in from the checkbox
        // above it.
        constraints.insets =
                new Insets(0, _fileName.getPreferredSize().height, 0, 0);
        layout.setConstraints(_fileName, constraints);
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 1;
        layout.setConstraints(_browseButton, constraints);

        JLabel l = new JLabel(" ");
        add(_disableNewConnection);
        add(_requestLevelLogging);
        add(_rememberLastStatement);
        add(_shutdownTimeLabel);
        add(_shutdownTime);
        add( _quittingTimePanel );
        add(_logFilePanel);
        add(l);

        layout = new GridBagLayout();
        setLayout(layout);
        constraints = new GridBagConstraints();

        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets( 5, 5, 5, 5 );
        layout.setConstraints( _disableNewConnection, constraints );
        constraints.gridy = 1; layout.setConstraints(_requestLevelLogging, constraints);
        constraints.gridy = 2; layout.setConstraints(_rememberLastStatement, constraints);
        // The label inherits column 0, anchor NORTHWEST and the 5-pixel insets set for the rows
        // above.
        constraints.gridy = 3; layout.setConstraints(_shutdownTimeLabel, constraints);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 1;
        constraints.gridy = 3;
        // ipadx widens the shutdown field by 50 pixels beyond its preferred width, and weightx
        // lets it take the extra horizontal space.
        constraints.ipadx = 50;
        constraints.weightx = 1.0;
        layout.setConstraints( _shutdownTime, constraints );

        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = 6;
        // ipadx and weightx carry over from the shutdown field, so they are reset here before the
        // quitting time panel is placed.
        constraints.ipadx = 0;
        constraints.weightx = 0.0;
        constraints.gridwidth = 2;
        layout.setConstraints( _quittingTimePanel, constraints );

        constraints.gridx = 0;
        constraints.gridy = 7;
        constraints.gridwidth = 2;
        layout.setConstraints(_logFilePanel, constraints);

        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridx = 0;
        constraints.gridy = 7;
        constraints.gridwidth = 2;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        layout.setConstraints(l, constraints);

    }

    /**
     * Reads five server properties one after another and fills the controls; any exception stops
     * the remaining queries, leaves later controls as they were, and is shown in an error dialog.
     * The log-file part after the try block runs in either case.
     */
    public void initialize() {
        try {
            PreparedStatement ps = _parent._parent._connection
                    .prepareStatement( "select property( 'ConnsDisabled' )" );
            ResultSet rs = ps.executeQuery();
            rs.next();
            // Values are compared in upper case, so 'on', 'On' and 'yes' all tick the box, and any
            // other value, such as 'OFF', clears it.
            String temp = rs.getString( 1 ).toUpperCase();
            ps.close();
            _disableNewConnection.setSelected( temp.equals( "ON" ) || temp.equals( "YES" ) );
            ps = _parent._parent._connection
                    .prepareStatement( "select property( 'RequestLogging' )" );
            rs = ps.executeQuery();
            rs.next();
            temp = rs.getString( 1 ).toUpperCase();
            ps.close();
            // Request logging counts as on only for ON or ALL, so any other value leaves the box
            // clear.
            _requestLevelLogging.setSelected( temp.equals( "ON" ) || temp.equals( "ALL" ) );
            ps = _parent._parent._connection
                    .prepareStatement( "select property( 'RememberLastStatement' )" );
            rs = ps.executeQuery();
            rs.next();
            temp = rs.getString( 1 ).toUpperCase();
            ps.close();
            _rememberLastStatement.setSelected( temp.equals( "ON" ) || temp.equals( "YES" ) );
            ps = _parent._parent._connection
                    .prepareStatement( "select property( 'LivenessTimeout' )" );
            rs = ps.executeQuery();
            rs.next();
            // The liveness timeout is shown as the server returns it, without parsing.
            _shutdownTime.setText( rs.getString( 1 ) );
            ps.close();
            String quitTime = null;
            ps = _parent._parent._connection
                    .prepareStatement( "select property( 'QuittingTime' )" );
            rs = ps.executeQuery();
            rs.next();
            quitTime = rs.getString( 1 );
            // A quitting time of 'none' disables the date, calendar and time controls and empties
            // quitTime, so the branch below seeds them with the current date and time.
            if ( quitTime.length() > 0 && quitTime.equals( "none" ) ) {
                quitTime = "";
                _quittingTimeCheckBox.setSelected( false );
                _quittingTimeDate.setEnabled( false );
                _calendarButton.setEnabled( false );
                _quittingTimeTime.setEnabled( false );
            }
            else {
                _quittingTimeCheckBox.setSelected( true );
                _quittingTimeDate.setEnabled( true );
                _calendarButton.setEnabled( true );
                _quittingTimeTime.setEnabled( true );
            }
            // quitTime is parsed with the server's date/time format
            _quittingTimeDateFormat =
                new SimpleDateFormat ( sqlDateTimeFormatToJavaDateFormat(_dateTimeFormatPattern) );
            // Lenient parsing lets out-of-range fields roll over instead of failing; for example,
            // a minute value of 61 becomes one minute past the next hour.
            _quittingTimeDateFormat.setLenient( true );
            // A blank quitting time fills all three controls with the current moment; otherwise
            // the parsed date fills them, and a parse failure goes to the error dialog below.
            if ( quitTime.trim().length() == 0 ) {
                Date d = new Date();
                _quittingTimeDate.setDate( d );
                _quittingTimeTime.setValue( d );
                _calendarButton.setDate( d );
            } else {
                Date d = _quittingTimeDateFormat.parse( quitTime );
                _quittingTimeDate.setDate( d );
                _quittingTimeTime.setValue( d );
                _calendarButton.setDate( d );
            }
            ps.close();
        }
        catch ( Exception e ) {
            String emsg = e.getLocalizedMessage();
            if ( emsg == null || emsg.trim().length() == 0 ) {
                emsg = e.toString();
            }
            SybOptionPane.showMessageDialog( _parent, emsg, DBConsole.getI18NMessage( "Error Message Title" ),
                                             JOptionPane.ERROR_MESSAGE );
        }
        _fileName.setText(_parent._logFileName);
        // The log checkbox is only ticked here, never cleared: this needs a non-blank file name
        // and an open writer in the message viewer. Ticking it fires itemStateChanged, which
        // enables the file field and browse button.
        if (_parent._logFileName.trim().length() > 0 && _parent._messageViewer.getWriter() != null) {
            _logMessages.setSelected(true);
        }
    }

    /**
     * Clears the log option when no file name is given, so a ticked box with a blank name is not
     * kept; it returns true in every case, so this page never blocks applying changes.
     */
    public boolean validateChanges() {
        if (_logMessages.isSelected() && _fileName.getText().trim().length() == 0) {
            _logMessages.setSelected(false);
        }
        return true;
    }

    /** Title of page. */
    public String getTitle() {
        return DBConsole.getI18NMessage( "dbconsole.console" );
    }

    public Component getComponent() {
        return this;
    }

    /** Frees any resources in use (may be called at any time). */
    public void destroy() {
        // Detaches this page from the browse button and the log checkbox, and lets the calendar
        // button detach from its date chooser.
        _browseButton.removeActionListener(this);
        _logMessages.removeItemListener(this);
        _calendarButton.destroy();
    }

    /**
     * Called by the customizer frame to display the online help for this page.
     */
    public void showHelp() {
        // Does nothing when the frame has no help viewer.
        if ( _parent.getHelpViewer() != null ) {
            _parent.getHelpViewer().turnPage( DBConsoleHelpConstants.HELP_DBCONSOLE_CUSTOMIZATION,
                    SwingUtilities.windowForComponent( this ) );
        }
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == _browseButton) {
            SybFileChooser fc = new SybFileChooser(18);
            fc.setTitle(DBConsole.getI18NMessage("logfileoptions.selectNewLogFile"));
            fc.setFilters(new SybFileFilter[] { SybFileFilter.getAllFilesFilter() }, 0);
            // The current text is offered as the starting file only if that file exists; otherwise
            // null is passed.
            File f = new File(_fileName.getText());
            if (!f.exists()) f = null;
            if (fc.showDialog(_parent, null, f)) {
                f = fc.getSelectedFile();
                // Stores the absolute path, so a relative choice is expanded against the working
                // directory.
                _fileName.setText(f.getAbsolutePath());
            }
        }
    }

    /**
     * Keeps each dependent control enabled exactly when its checkbox is ticked: the log checkbox
     * drives the file field and browse button, and the quitting checkbox drives the date label,
     * calendar button and time spinner.
     */
    public void itemStateChanged(ItemEvent event) {
        Object src = event.getSource();
        if (src == _logMessages) {
            _browseButton.setEnabled(_logMessages.isSelected());
            _fileName.setEnabled(_logMessages.isSelected());
        }
        else if ( src == _quittingTimeCheckBox ) {
            _quittingTimeDate.setEnabled( _quittingTimeCheckBox.isSelected() );
            _calendarButton.setEnabled( _quittingTimeCheckBox.isSelected() );
            _quittingTimeTime.setEnabled( _quittingTimeCheckBox.isSelected() );
        }
    }

    /** Copies the time of day from the spinner into the quitting date. */
    public void stateChanged( ChangeEvent e ) {
        // Example: if the label holds some day at 09:00:00 and the spinner shows 17:30:15, the
        // label becomes that same day at 17:30:15. The spinner's own day is ignored, and
        // milliseconds keep the label's value.
        if ( e.getSource() == _quittingTimeTime ) {
            Calendar tc = Calendar.getInstance();
            tc.setTime( ( ( SpinnerDateModel ) _quittingTimeTime.getModel() ).getDate() );
            Calendar dc = Calendar.getInstance();
            dc.setTime( _quittingTimeDate.getDate() );
            dc.set( Calendar.HOUR_OF_DAY, tc.get( Calendar.HOUR_OF_DAY ) );
            dc.set( Calendar.MINUTE, tc.get( Calendar.MINUTE ) );
            dc.set( Calendar.SECOND, tc.get( Calendar.SECOND ) );
            _quittingTimeDate.setDate( dc.getTime() );
            // The calendar button gets the same date so that its chooser opens on it.
            _calendarButton.setDate( _quittingTimeDate.getDate() );
            // ensure boundary limits have not occured...
            if ( dc.getTime().compareTo( _quittingTimeDate.getDate() ) != 0 ) {
                // The listener is removed while the model is set; otherwise setting the value
                // would fire stateChanged again and re-enter this method.
                _quittingTimeTime.removeChangeListener( this );
                _quittingTimeTime.getModel().setValue( _quittingTimeDate.getDate() );
                _quittingTimeTime.addChangeListener( this );
            }
        }
    }

    public void dateChanged( DateChangeEvent e ) {
        // internal to DateLabel & CalendarButton...
    }

    /** Label showing a date in the locale's short date format. */
    static class DateLabel extends SybLabel {
        /**
         * One short-date formatter shared by all labels; only the day part of _date is shown, even
         * when it carries a time.
         */
        private static final DateFormat DATE_FORMAT =
            DateFormat.getDateInstance( DateFormat.SHORT /* locale date format */ );
        private Date _date;

        DateLabel( Date date ) {
            super ( DATE_FORMAT.format( date ) );
            _date = date;
        }

        DateLabel() {
            this( new Date() );
        }

        Date getDate() { return _date; }

        /**
         * Stores the date and refreshes the text in one step, so the label text and getDate stay
         * in agreement.
         */
        void setDate( Date date ) {
            _date = date;
            setText ( DATE_FORMAT.format( _date ) );
        }
    }

    /**
     * Button that opens a date chooser on its current date and, when a date is chosen, updates
     * both itself and the DateLabel it was given.
     */
    static class CalendarButton
            extends SybButton
            implements DateChangeListener {
        private Date _date;
        private SybDateChooser _dateChooser;
        private DateLabel _dateLabel;

        CalendarButton( DateLabel dateLabel, Date date ) {
            super ( DBConsole.getI18NMessage( "configure.calendarButton" ) );
            _dateLabel = dateLabel;
            _date = date;
        }

        CalendarButton( DateLabel dateLabel ) { this( dateLabel, new Date() ); }

        Date getDate() { return _date; }

        void setDate( Date date ) {
            Date oldDate = _date;
            _date = date;
            // As with any firePropertyChange, nothing is sent when the old and new dates are
            // equal.
            firePropertyChange( "date", oldDate, _date );
        }

        protected void fireActionPerformed( ActionEvent e ) {
            // Each click gets a chooser seeded with the current date; the listener is first
            // removed from the previous chooser so the button is never registered twice on the
            // same one.
            if ( _dateChooser != null ) _dateChooser.removeDateChangeListener( this );
            _dateChooser = SybDateChooser.getDialog( this, null, _date );
            _dateChooser.addDateChangeListener( this );
            _dateChooser.setVisible( true );
            // Ordinary action listeners are notified only after setVisible returns.
            super.fireActionPerformed( e );
        }

        /**
         * Keeps the button and the label on the same picked date.
         */
        public void dateChanged( DateChangeEvent e ) {
            setDate( e.getDate() );
            _dateLabel.setDate( e.getDate() );
        }

        void destroy() {
            if ( _dateChooser != null ) _dateChooser.removeDateChangeListener( this );
        }
    }

    /**
     * Enables or disables the page's checkboxes, fields, labels and buttons together, except that
     * on enabling, the browse button follows the log checkbox rather than the flag.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        _disableNewConnection.setEnabled(enabled);
        _requestLevelLogging.setEnabled(enabled);
        _rememberLastStatement.setEnabled(enabled);
        _shutdownTime.setEnabled(enabled);
        _logMessages.setEnabled(enabled);
        _fileName.setEnabled(enabled);
        if (enabled)
            _browseButton.setEnabled(_logMessages.isSelected());
        else
            _browseButton.setEnabled(false);
        _shutdownTimeLabel.setEnabled(enabled);
        _quittingTimeCheckBox.setEnabled(enabled);
        _quittingTimeDate.setEnabled(enabled);
        _calendarButton.setEnabled(enabled);
        _quittingTimeTime.setEnabled(enabled);
        _logFilePanel.setEnabled(enabled);
    }

    /**
     * Used to convert SQL date & time pattern syntax to Java SimpleDateFormat
     * syntax.
     * - NB - NOT all syntax supported.
     * @param sqlDateTimePattern the SQL date & time pattern
     * @return the corresponding SimpleDateFormat pattern
     */
    private String sqlDateTimeFormatToJavaDateFormat( String sqlDateTimePattern ) {
        // Lower-cases the pattern, then maps letters in a fixed order; 'm' must become 'M' (month)
        // before 'n' becomes 'm' (minute), or minutes would end up as months. For example,
        // 'YYYY/MM/DD HH:NN:SS' becomes 'yyyy/MM/dd HH:mm:ss', with 'y' and 's' passing through
        // unchanged.
        String result = "";
        result = sqlDateTimePattern.toLowerCase()
                .replace( 'm', 'M' )
                .replace( 'j', 'D' ) // day of year
                .replace( "[d](3,)+", "E" )
                .replace( "[d](2)+", "dd" )
                .replace( "[d](1)+", "F" )
                .replace( 'h', 'H' )
                .replace( 'n', 'm' ) // minutes
                .replace( 'p', 'a' ); // AM/PM
        return result;
    }

    String getQuittingTime() {
        // Without a quitting time this returns "none", the text the server reports for no quitting time.
        String quittingtime = "none";
        if ( _quittingTimeCheckBox.isSelected() ) {
            // Formats the label's date, which includes the spinner's time of day, in the same
            // format used to parse the server's value; this needs _quittingTimeDateFormat from
            // initialize.
            quittingtime = _quittingTimeDateFormat.format( _quittingTimeDate.getDate() );
        }
        return quittingtime;
    }

    SybCheckBox _logMessages = new SybCheckBox();
    JTextField _fileName = new JTextField();
    SybButton _browseButton = new SybButton();
    SybLabel _shutdownTimeLabel;
    JPanel _logFilePanel;
    JPanel _quittingTimePanel;

}
