package com.sybase.util;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * This class displays a splash screen.  A splash
 * dialog contains an arbitrary image which is
 * displayed as the content of the dialog.  The
 * dialog will remain on-screen until the user
 * clicks on it, or another dialog is shown
 * (a Timer controls this logic),
 * allowing the program to execute in parallel.
 * Typically, the splash screen is the first window
 * put up by a program, and it remains doing its
 * job while other initialization is done.
 *
 */
public class SplashScreen extends JFrame implements ActionListener, MouseListener, WindowListener
{
	/**
	 * Holds weak references only, so a splash screen that is no longer referenced elsewhere can
	 * still be collected; close() skips entries that have been cleared.
	 */
	private static ArrayList<WeakReference<SplashScreen>> _splashScreens = null;
	
	/**
	 * To be used when the program is about to show the main window.
	 * Will dispose of each splash screen created with this class.
	 */
	public static void close()
	{
		SplashScreen splashScreen;
		
		if(_splashScreens != null)
		{
			// Walks from the end of the list so that entries added last are released first.
			for(int i = _splashScreens.size() - 1; i >= 0; i--)
			{
				splashScreen = _splashScreens.get(i).get();
				
				if(splashScreen != null)
				{
					splashScreen.releaseResources();
				}
			}
			
			_splashScreens.clear();
			// Set to null so the next splash screen constructed starts a new list.
			_splashScreens = null;
		}		
	}
	
	/**
	 * Free up the resources for this splash screen.
	 */
	private void releaseResources()
	{
		// The listeners are removed first so that no mouse click or window event comes back into
		// close() while this instance is being torn down.
		removeWindowListener(this);
		removeMouseListener(this);
		
        this.setVisible(false);
        
		if(_timer != null)
		{
			_timer.stop();
			_timer.removeActionListener(this);
			_timer = null;
		}
		
		if(_splashImage != null)
		{
			_splashImage.flush();
			_splashImage = null;
		}				
		
		_messageLabel = null;
		// Set before dispose() so that the overridden setVisible() ignores every later call,
		// including a setVisible(true) from elsewhere.
		_closed = true;
		
		this.dispose();
	}
	
	private Image   _splashImage = null;
	private JLabel  _messageLabel;
	private Timer   _timer = null;
	private boolean _closed = false;
    
    /**
     * @param the image instance to use for the contents of the dialog.
     */
    public SplashScreen(Image image)
    {
        this(image, null, null);
    }
    
    /**
     * @param the image instance to use for the contents of the dialog.
     * @param the copyright message
     * @param a message for the progress panel
     */
    public SplashScreen(Image image, String copyrightMessage, String progressMessage)
    {
    	this(image, copyrightMessage, progressMessage, null, null);
    }
    
    /**
     * @param contains the copyright message, and the progress panel 
     * message, and the contents for the center panel
     */
    public SplashScreen(Image image, String copyrightMessage, String progressMessage, Image icon, String title)
    {
		// The list is created lazily because close() sets it back to null.
		if(_splashScreens == null)
		{
			_splashScreens = new ArrayList<WeakReference<SplashScreen>>();
		}
		
		_splashScreens.add(new WeakReference<SplashScreen>(this));
	
        Container contentPane = getContentPane();
        
        this.setUndecorated(true);
        _splashImage = image;
        
        if(title != null)
        {
        	setTitle(title);
        }
        
        if(icon != null)
        {
        	setIconImage(icon);
        }
        
		// Blocks until the image has loaded, so that the label and pack() see its real size. An
		// interrupt is swallowed and construction carries on, possibly with a partly loaded image.
		MediaTracker mediaTracker = new MediaTracker(this);
		mediaTracker.addImage(_splashImage, 0);
		try 
		{
			mediaTracker.waitForID(0);
		} 
		catch (InterruptedException ie) {}    
		
        Color bgColor = Color.black;

        contentPane.setLayout(new GridBagLayout());
        contentPane.setForeground(Color.black);
        contentPane.setBackground(bgColor);
        int gridy = 0;
        
        if(contentPane instanceof JComponent)
		{
			Color lineBorderColor = new Color(0, 52, 75);
			((JComponent)contentPane).setBorder(BorderFactory.createLineBorder(lineBorderColor, 2));
		}
        
        JLabel label = new JLabel(new ImageIcon(_splashImage));
        
		contentPane.add(label,
					   new GridBagConstraints(0,gridy++,0,1,1.0,1.0,
											  GridBagConstraints.NORTH,
											  GridBagConstraints.BOTH,
											  new Insets(0,0,0,0),
											  0,0));
    				
    	if(copyrightMessage != null)
    	{
    		copyrightMessage = copyrightMessage.replace('\n', ' ');
    		copyrightMessage = copyrightMessage.trim();
               
			// Determine how many characters are displayed in a
			// 500-point panel.  Set this as the requested character wrap width.
			int charWidth = label.getFontMetrics(label.getFont()).charWidth('o');
			// For example, an 'o' that is 7 pixels wide gives 500 / 7 = 71 characters per line. A
			// font with zero-width glyphs would throw ArithmeticException here.
			int charWrapWidth = 500 / charWidth;	

			SybMultiLineLabel multiLineLabel = new SybMultiLineLabel(copyrightMessage, charWrapWidth, (float).5);
			multiLineLabel.setForeground(Color.white);
			multiLineLabel.setBackground(bgColor);

			GridBagConstraints gc = new GridBagConstraints();
			gc.gridy = 0;
			gc.gridx = 0;
			gc.anchor = GridBagConstraints.NORTH;
			gc.fill = GridBagConstraints.HORIZONTAL;
			gc.insets = new Insets(0, 0, 0, 0);
			gc.weightx = 1.0;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.ipadx = 0;
			gc.ipady = 0;
        
			gc.gridy = gridy++;
			contentPane.add(multiLineLabel, gc);
		}
    	
        if(progressMessage != null)
        {
            _messageLabel = new JLabel(progressMessage, SwingConstants.CENTER);
            _messageLabel.setOpaque(true);
            _messageLabel.setForeground(Color.white);
            _messageLabel.setBackground(bgColor);
            contentPane.add(_messageLabel,
                            new GridBagConstraints(0, gridy++, 
                                                   GridBagConstraints.REMAINDER, 1, 
                                                   1.0, 0.0,
                                                   GridBagConstraints.NORTH, 
                                                   GridBagConstraints.HORIZONTAL, 
                                                   new Insets(0, 0, 0, 0), 6, 6));
        }
        else
        {
            _messageLabel = null;
        }
        
        pack();
        
        int fWidth = (int)getPreferredSize().getWidth();
        int fHeight = (int) getPreferredSize().getHeight();
        Rectangle workArea = UIUtils.getWorkArea();
        // Centres the frame in the work area. With a 1000x700 area at 0,0 and a 400x300 frame, it
        // is placed at 300,200.
        setBounds(workArea.x + (workArea.width - fWidth) / 2, workArea.y + (workArea.height - fHeight) / 2, fWidth, fHeight);
        
    	setVisible(true);
    	
    	if(contentPane instanceof JComponent)
		{
			// paintImmediately is a Swing call, so it runs directly only on the event dispatch
			// thread and is otherwise queued there.
			if(SwingUtilities.isEventDispatchThread())
			{
				((JComponent)contentPane).paintImmediately(0,0,fWidth,fHeight);
			}
			else
			{
				// Not on the event dispatch thread, so paint from there.
				final JComponent fContentPane = (JComponent)contentPane;
				SwingUtilities.invokeLater(new Runnable()
                {
					public void run()
					{
						fContentPane.paintImmediately(0,0,fWidth,fHeight);
					}
				});	
			}
		}		
		
    	this.addMouseListener(this);
        this.addWindowListener(this);
        
        // Register a timer to tell us when another dialog has been
        // put up, so that the splash screens can be closed then.
        _timer = new Timer(250, this);
        // Polls every 250 ms and closes all splash screens as soon as any visible frame owns a
        // visible Dialog.
        _timer.start();
    }    
    
    /**
     * Handle timer event from construction, to see if we should close
     * the window.
     */
    public void actionPerformed(ActionEvent e)
    {
    	// Other action sources are ignored, so only this instance's timer can trigger the close.
    	if(e.getSource() == _timer)
    	{
    		boolean dialog_seen = false;
        	
    		Frame[] fs = Frame.getFrames();
        	
    		for(int i = 0; i < fs.length; i++)
    		{
    			// This frame is skipped, so a dialog owned by the splash itself does not count.
    			if(fs[i] != this)
    			{
    				if(fs[i].isVisible())
    				{
    					Window[] ws = fs[i].getOwnedWindows();
                		
    					if(ws != null)
    					{
    						for(int j = 0; j < ws.length; j++)
    						{
    							Window w = ws[j];
    							if(w.isVisible())
    							{
    								if(w instanceof Dialog)
    								{
    									// Aha, a dialog
    									dialog_seen = true;
    									// This break leaves only the inner loop. The outer loop
    									// keeps scanning the other frames, which is harmless
    									// because the flag stays true.
    									break;
    								}
    							}
    						}
    					}
    				}
    			}
    		}
        	
    		if(dialog_seen)
    		{
    			SplashScreen.close();
    		}
    	}
    }
    
    /**
     * Set the message used to indicate the status of the program.
     */
    public void setStatusMessage(String msg)
    {
        // This does nothing when the screen was built without a progress message, or after it has
        // been released.
        if(_messageLabel != null)
        {
            _messageLabel.setText(msg);
            repaint();
        }
    }
	
	public void setVisible(boolean visible)
	{
		// Once released, the window can never be shown again.
		if(!_closed)
		{
			super.setVisible(visible);
		}
	}
    
    // WindowListener implementation
    public void windowOpened(WindowEvent e) {}
    public void windowClosing(WindowEvent e) {}
    public void windowClosed(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowActivated(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) 
    {
		Window w = e.getOppositeWindow();
        
		// Losing focus to a JDialog hides the splash. Losing it to any other window of this
		// application brings the splash back to the front. A null opposite window, which means
		// focus went to another application, leaves it alone.
		if(w instanceof JDialog)
		{
			// Some dialog got opened behind us.  Go away.
			setVisible(false);
		}
		else if(w != null)
		{
			toFront();
		}
	}

	// mouse listener implementation
	public void mousePressed(MouseEvent e) { }
    /**
     * A click dismisses every splash screen, not just this one.
     */
    public void mouseClicked(MouseEvent e) { SplashScreen.close(); }
	public void mouseEntered(MouseEvent e) { }
	public void mouseExited(MouseEvent e) { }
	public void mouseReleased(MouseEvent e) { }
} // Class SplashScreen
