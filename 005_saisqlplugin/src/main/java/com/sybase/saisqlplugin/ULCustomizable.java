/*
 * Supplies the settings group for one connection. getCustomizationPages builds the results and
 * commands pages, plus the update-service pages when OEM support allows update checks. It
 * remembers these pages so that acceptChanges and rejectChanges can forward to every page that is
 * itself Customizable and to the update customizable.
 */
package com.sybase.saisqlplugin;

import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizationPage;
import com.sybase.customization.CustomizerHost;
import com.sybase.util.OEMSupport;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import sybase.isql.ISQLConnection;

class ULCustomizable implements Customizable
{
    /**
     * Filled by getCustomizationPages, and each call replaces it; acceptChanges and rejectChanges
     * read it, so they need that call to have run first.
     */
    private CustomizationPage _pages[] = null;
    private CustomizerHost _host = null;
    private ImageIcon _icon = null;
    /**
     * Stays null while update checks are off, in which case accept and reject skip it.
     */
    private Customizable _updateChecker = null;
    private ISQLConnection _connection;

    ULCustomizable( ISQLConnection conn ) {
        _connection = conn;
    }

    public CustomizationPage[] getCustomizationPages()
    {
        ArrayList customizerList = new ArrayList();
        ULISQLPlugin plugin = ULISQLPlugin.getPlugin();
        CustomizationPage page;
        page = new ResultsCustomizerPage( plugin, _connection );
        customizerList.add(page);
        page = new CommandsCustomizerPage( plugin, _connection );
        customizerList.add(page);

        if( OEMSupport.getOEMSupport().getCheckForUpdates() ) {
            _updateChecker = SAUpdateService.getCustomizable();
            CustomizationPage[] updateViewerPages = _updateChecker.getCustomizationPages();
            for( int i=0; i < updateViewerPages.length; ++i ) {
                customizerList.add(updateViewerPages[i]);
            }
        }
        CustomizationPage[] pages = new CustomizationPage[customizerList.size()];
        customizerList.toArray(pages);
        _pages = pages;
        return pages;
    }

    public Icon getCustomizationGroupIcon()
    {
        // The icon is built once from the plugin's 16-pixel image and then reused on later calls.
        if( _icon == null ) {
            Image icon = ULISQLPlugin.getPlugin().getPluginImage(16);
            _icon = new ImageIcon(icon);
        }
        return _icon;
    }

    public String getCustomizationGroupTitle()
    {
        return ULISQLPlugin.getPlugin().getPluginName();
    }

    public void acceptChanges()
    {
        // Only pages that also implement Customizable take part; any other pages are left alone.
        for( int i = 0; i < _pages.length; i++ ) {
            if( _pages[i] instanceof Customizable ) {
                ((Customizable)_pages[i]).acceptChanges();
            }
        }
        if( _updateChecker != null )
            _updateChecker.acceptChanges();
    }

    public void rejectChanges()
    {
        for( int i = 0; i < _pages.length; i++ ) {
            if( _pages[i] instanceof Customizable ) {
                ((Customizable)_pages[i]).rejectChanges();
            }
        }
        if( _updateChecker != null )
            _updateChecker.rejectChanges();
    }

    public CustomizerHost getCustomizerHost()
    {
        return _host;
    }

    public void setCustomizerHost( CustomizerHost host )
    {
        _host = host;
    }

}
