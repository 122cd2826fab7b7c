/*
 * Shows a non-resizable dialog with a message label above a barber-pole animation, and runs the
 * supplied work on its own thread while the dialog is up. Both constructors call init, which
 * builds the content, registers the dialog as its own window listener and then shows it.
 * windowOpened starts the pole and the worker thread. When the work ends, close is queued on the
 * event dispatch thread to stop the pole, drop references and dispose.
 */
package com.sybase.util;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 *
 * This class is responsible for presenting the progress dialog to the user.
 *
 */
@SuppressWarnings("serial")
public class BusyDialog	extends SybModalDialog implements WindowListener
{					
	private Runnable _runnable = null;

	private BarberPole _pole = null;
			
	public BusyDialog(Dialog parent, String title, String text, Runnable runnable) 
	{
    	super(parent, title);
		init(parent, text, runnable);
	}
	
	public BusyDialog(Frame parent, String title, String text, Runnable runnable) 
	{
    	super(parent, title);
		init(parent, text, runnable);
	}

	private void init(Component comp, String message, Runnable runnable)
	{   
        setResizable(false);
        // Together with the empty windowClosing, this means the user cannot close the dialog; it
        // goes away only when the work finishes and close runs.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);   

        _pole = new BarberPole();

		((JComponent)getContentPane()).setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().setLayout(new GridLayout(2, 1, 5, 5));
        getContentPane().add(new SybMultiLineLabel(message));
        getContentPane().add(_pole);

        pack();

        _runnable = runnable;

        // Registered before setVisible so that the windowOpened event reaches this dialog and
        // starts the work.
        addWindowListener(this);
        
        setLocationRelativeTo(comp);
        UIUtils.ensureWindowIsVisible(this);
        
        setVisible(true);
    }
    
	private void close()
	{
		// The listener is detached and the pole stopped before _pole is cleared; close expects to
		// run once per dialog, since it nulls _pole.
		removeWindowListener(this);

        setVisible(false);       
        _pole.stop();
        _pole = null;

        _runnable = null;
        
        DialogUtils.removeComponents(this);
        
        dispose();
	}
	    
    public void windowOpened(WindowEvent event) 
    {
		Thread t = null;
		
		final BusyDialog dialog = this;
		
		_pole.start();
		
		t = new Thread(new Runnable()
			{
				public void run()
				{
					// Run worker thread.
					try
					{
						// If the work throws, the finally block still queues close, so the dialog
						// never stays open after the work ends.
						_runnable.run();
					}
					finally
					{
						// Close the dialog once the work has finished on the event dispatch thread.
						SwingUtilities.invokeLater(new Runnable()
							{
								public void run()
								{
									dialog.close();
								}
							});
					}
				}
			});
		
		t.start();               
    }
 
    public void windowClosing(WindowEvent e) 
    {   
    } 
   
    public void windowActivated(WindowEvent e) {    }
    public void windowClosed(WindowEvent e) {    }
    public void windowDeactivated(WindowEvent e) {    }
    public void windowDeiconified(WindowEvent e) {    }
    public void windowIconified(WindowEvent e) {    }	
}
