package com.sybase.util;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import javax.print.PrintService;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The print dialog: the printer, the number of copies, the orientation and the page setup,
 * with, for a diagram, the choice to scale it to fit the paper, or, for a table, the
 * options panel that the table gives. OK sets the choices on the job and the page format.
 */
public class PrintDialog extends SybModalDialog implements ActionListener
{
	/** showDialog mode of a table: it adds the caller's options panel. */
	public static final int TABLE = 1;

	/** showDialog mode of a diagram: it offers to scale the diagram to fit the paper. */
	public static final int DIAGRAM = 2;

	private PrintDialogResourcesBase _res = PrintDialogResourcesBase.getBundle();
	private SybComboBox _printers;
	private JSpinner _copies;
	private SybRadioButton _portrait;
	private SybRadioButton _landscape;
	private SybCheckBox _scaleToFit;
	private SybButton _pageSetup;
	private SybButton _ok;
	private SybButton _cancel;
	private PrinterJob _job;
	private PageFormat _format;
	private boolean _accepted = false;

	public PrintDialog( Frame owner )
	{
		super( owner );
	}

	public PrintDialog( Dialog owner )
	{
		super( owner );
	}

	/**
	 * @param mode    TABLE or DIAGRAM
	 * @param job     the job, whose printer and copies OK sets
	 * @param format  the page format, whose orientation and paper OK sets
	 * @param options the caller's options panel, or null
	 * @return true when the user clicked OK
	 */
	public boolean showDialog( int mode, PrinterJob job, PageFormat format, JComponent options )
	{
		PrintService[] services = PrinterJob.lookupPrintServices();
		// With no printers, only a message shows, and neither the job nor the format changes.
		if( services.length == 0 ) {
			JOptionPane.showMessageDialog( getOwner(), _res.get( PrintDialogResourcesBase.NO_PRINTERS_HAVE_BEEN_INSTALLED ),
					_res.get( PrintDialogResourcesBase.PRINT_DIALOG_TITLE ), JOptionPane.ERROR_MESSAGE );
			return false;
		}
		_job = job;
		_format = format;
		setTitle( _res.get( PrintDialogResourcesBase.PRINT_DIALOG_TITLE ) );

		JPanel main = new JPanel();
		main.setLayout( new BoxLayout( main, BoxLayout.Y_AXIS ) );
		main.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );

		_printers = new SybComboBox( services );
		_printers.setSelectedItem( job.getPrintService() );
		_printers.setRenderer( new javax.swing.DefaultListCellRenderer() {
			public java.awt.Component getListCellRendererComponent( javax.swing.JList list, Object value, int index,
					boolean selected, boolean focus )
			{
				// Shows the printer's name instead of the service's toString.
				return super.getListCellRendererComponent( list, value instanceof PrintService
						? ( (PrintService)value ).getName() : value, index, selected, focus );
			}
		} );
		main.add( titled( PrintDialogResourcesBase.SELECT_PRINTER, _printers ) );

		// Range 1 to 999. A job with fewer than one copy starts at 1, and above 999 the model's
		// constructor throws.
		_copies = new JSpinner( new SpinnerNumberModel( Math.max( 1, job.getCopies() ), 1, 999, 1 ) );
		SybLabel copiesLabel = new SybLabel( _res.get( PrintDialogResourcesBase.NUMBER_OF_COPIES ) );
		copiesLabel.setLabelFor( _copies );
		JPanel copies = new JPanel( new FlowLayout( FlowLayout.LEADING ) );
		copies.add( copiesLabel );
		copies.add( _copies );
		main.add( titled( PrintDialogResourcesBase.COPIES, copies ) );

		_portrait = new SybRadioButton( _res.get( PrintDialogResourcesBase.PORTRAIT ) );
		_landscape = new SybRadioButton( _res.get( PrintDialogResourcesBase.LANDSCAPE ) );
		ButtonGroup group = new ButtonGroup();
		group.add( _portrait );
		group.add( _landscape );
		( format.getOrientation() == PageFormat.PORTRAIT ? _portrait : _landscape ).setSelected( true );
		_pageSetup = new SybButton( _res.get( PrintDialogResourcesBase.PAGE_SETUP ) );
		_pageSetup.addActionListener( this );
		JPanel orientation = new JPanel( new GridLayout( 0, 1 ) );
		orientation.add( _portrait );
		orientation.add( _landscape );
		orientation.add( _pageSetup );
		main.add( titled( PrintDialogResourcesBase.ORIENTATION, orientation ) );

		// Only a diagram gets the checkbox; for a table getScaleToFit stays false.
		if( mode == DIAGRAM ) {
			_scaleToFit = new SybCheckBox( _res.get( PrintDialogResourcesBase.SCALE_TO_FIT_PAPER ), true );
			main.add( titled( PrintDialogResourcesBase.ZOOM, _scaleToFit ) );
		}
		// The options panel is added in either mode whenever one is given.
		if( options != null ) {
			main.add( options );
		}

		_ok = new SybButton( _res.get( PrintDialogResourcesBase.OK_BUTTON ) );
		_cancel = new SybButton( _res.get( PrintDialogResourcesBase.CANCEL_BUTTON ) );
		DialogUtils.makeComponentsSameWidth( _ok, _cancel );
		_ok.addActionListener( this );
		_cancel.addActionListener( this );
		JPanel buttons = new JPanel( new FlowLayout( FlowLayout.TRAILING ) );
		buttons.add( _ok );
		buttons.add( _cancel );

		getContentPane().add( main, BorderLayout.CENTER );
		getContentPane().add( buttons, BorderLayout.SOUTH );
		getRootPane().setDefaultButton( _ok );
		pack();
		setLocationRelativeTo( getOwner() );
		// _accepted is read once setVisible returns. OK and Cancel end the dialog by hiding it.
		setVisible( true );
		// Each call builds its components afresh and disposes of the dialog afterwards.
		DialogUtils.removeComponents( this );
		dispose();
		return _accepted;
	}

	public boolean showDialog( int mode, PrinterJob job, PageFormat format )
	{
		return showDialog( mode, job, format, null );
	}

	/**
	 * @return true when the user chose to scale the diagram to fit the paper
	 */
	public boolean getScaleToFit()
	{
		// False for a table, or when the dialog has not been shown.
		return _scaleToFit != null && _scaleToFit.isSelected();
	}

	private JPanel titled( String key, JComponent c )
	{
		JPanel p = new JPanel( new BorderLayout() );
		p.setBorder( BorderFactory.createTitledBorder( _res.get( key ) ) );
		p.add( c, BorderLayout.CENTER );
		return p;
	}

	public void actionPerformed( ActionEvent e )
	{
		Object source = e.getSource();
		if( source == _pageSetup ) {
			// pageDialog returns the format it was given when the user cancels. A different object
			// carries new choices, which are copied into the caller's format.
			PageFormat pf = _job.pageDialog( _format );
			if( pf != _format ) {
				_format.setPaper( pf.getPaper() );
				_format.setOrientation( pf.getOrientation() );
				( pf.getOrientation() == PageFormat.PORTRAIT ? _portrait : _landscape ).setSelected( true );
			}
		} else if( source == _ok ) {
			try {
				// When the job refuses the printer, the error shows and the dialog stays open,
				// with nothing else set.
				_job.setPrintService( (PrintService)_printers.getSelectedItem() );
			} catch( PrinterException ex ) {
				JOptionPane.showMessageDialog( this, ex.getLocalizedMessage(), getTitle(), JOptionPane.ERROR_MESSAGE );
				return;
			}
			// The spinner's number model holds Integer values.
			_job.setCopies( ( (Integer)_copies.getValue() ).intValue() );
			// At OK the radios decide the orientation, over the one Page Setup left.
			_format.setOrientation( _portrait.isSelected() ? PageFormat.PORTRAIT : PageFormat.LANDSCAPE );
			_accepted = true;
			setVisible( false );
		} else if( source == _cancel ) {
			// Cancel leaves the job alone. Paper and orientation already copied by Page Setup stay
			// in the format.
			setVisible( false );
		}
	}
}
