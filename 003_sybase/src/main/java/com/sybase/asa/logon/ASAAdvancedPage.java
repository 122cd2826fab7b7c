/*
 * Builds and caches the list of advanced connection properties shown on a datasource's property
 * page. The constructor passes the driver ID to the base page, records whether a connection-name
 * row is wanted, then calls init(). getPropertyMetaData() builds the array on its first call and
 * reuses it until destroyUI() clears it. createProps() adds each entry in a fixed order, with its
 * short key, long name, localized description, type, and any units, range or dropdown values.
 */
package com.sybase.asa.logon;

import java.util.ArrayList;

//class ASAAdvancedPage 	/////////////////////////////////////////////////
// Creates the advanced property page for a datasource
public class ASAAdvancedPage extends AdvancedPageBase
{
	/////////////////////////////////////////////////////////////////////////
	// Constructor & Initialization
	// constructor
	public ASAAdvancedPage( String sdrvUID, boolean showConnName )
	{
		super(sdrvUID);
		// createProps() reads this flag, so it is assigned before init() runs.
		_showConnName = showConnName;
		init();
	}

	/////////////////////////////////////////////////////////////////////////
	// Public Interface
	public PropertyMetaData[] getPropertyMetaData()
	{
		// This is a lazy build, so metadata is created only when first asked for and the same
		// array is returned on later calls.
		if (_props==null)
			createProps();
		return _props;
	}	

	public void destroyUI()
	{
		// Dropping the cache means the next getPropertyMetaData() call rebuilds the array from the
		// resource bundle and the current flag.
		_props=null;
		super.destroyUI();
	}
	
	/////////////////////////////////////////////////////////////////////////
	// Data Member
	private PropertyMetaData[] _props;
	private boolean _showConnName;
	
	/////////////////////////////////////////////////////////////////////////
	// Utility Methods
	// builds the metadata for the advanced connection properties
	private void createProps() 
	{
		LogonResourcesBase res = LogonResourcesBase.getBundle();
		PropertyMetaData temp;
		// The capacity of 22 equals the full entry count when CON is included; without CON the
		// list holds 21.
		ArrayList props = new ArrayList(22);
		
		// APP
		temp = new PropertyMetaData("APP", "AppInfo", res.get("APP"), 
										PropertyMetaData.PropType.STRING);
		props.add(temp);
		
		// CS
		temp = new PropertyMetaData("CS", "CharSet", res.get("CS"), 
										PropertyMetaData.PropType.ENUM);
		// The value list is only a set of suggestions, because an edit-enabled dropdown lets a
		// character set outside CS_VALUES be entered.
		temp.setEnumAllowsEdits(true);
		temp.setEnumValues(CS_VALUES);
		props.add(temp);
		 		
		// CBSIZE
		temp = new PropertyMetaData("CBSIZE", "CommBufferSize", res.get("CBSIZE"), 
									PropertyMetaData.PropType.INTEGER);
		temp.setHasUnits(true);
		// Together with the units flag, this limits the buffer size to between 500 and 16000.
		temp.setValidRange(500L, 16000L);
		props.add(temp);
		
		// COMP
		temp = new PropertyMetaData("COMP", "Compress", res.get("COMP"), 
									PropertyMetaData.PropType.BOOLEAN);
		props.add(temp);
		
		// COMPTH
		temp = new PropertyMetaData("COMPTH", "CompressionThreshold", res.get("COMPTH"), 
									PropertyMetaData.PropType.INTEGER);
		temp.setHasUnits(true);
		temp.setValidRange(1L, 32767L);
		props.add(temp);
		
		// CON
		if(_showConnName)
		{
		// This row is only added when the page was created with showConnName set, so the order of
		// every later entry shifts by one.
		temp = new PropertyMetaData("CON", "ConnectionName", res.get("CON"), 
									PropertyMetaData.PropType.STRING);
		props.add(temp);
		}

		// DBS
		temp = new PropertyMetaData("DBS", "DatabaseSwitches", res.get("DBS"), 
									PropertyMetaData.PropType.STRING);
		props.add(temp);

		// DMRF
		temp = new PropertyMetaData("DMRF", "DisableMultiRowFetch", res.get("DMRF"),
									PropertyMetaData.PropType.BOOLEAN);
		props.add(temp);

        // Elevate
        temp = new PropertyMetaData("Elevate", "Elevate", res.get("ASA_ADV_ELEVATE_DESC"),
        							PropertyMetaData.PropType.BOOLEAN);
        props.add(temp);
        
		// ENP
		temp = new PropertyMetaData("ENP", "EncryptedPassword", res.get("ENP"), 
									PropertyMetaData.PropType.PASSWORD);
		props.add(temp);

		// Escape
		temp = new PropertyMetaData("Escape", "Escape", res.get("ASA_ADV_ESCAPE_DESCRIPTION"),
									PropertyMetaData.PropType.STRING);
		props.add(temp);
		
		// FORCE
		temp = new PropertyMetaData("FORCE", "ForceStart", res.get("FORCE"), 
									PropertyMetaData.PropType.BOOLEAN);
		props.add(temp);
		
		// IDLE
		temp = new PropertyMetaData("IDLE", "Idle", res.get("IDLE"), 
									PropertyMetaData.PropType.INTEGER);
		// Idle is a plain count with no units, and 0 is allowed as the lower bound.
		temp.setHasUnits(false);
		temp.setValidRange(0L, 32767L);
		props.add(temp);
		
		// KRB
		temp = new PropertyMetaData("KRB", "Kerberos", res.get("KRB"), PropertyMetaData.PropType.ENUM);
		temp.setEnumAllowsEdits(true);
		temp.setEnumValues(KRB_VALUES);
		props.add(temp);

		// LANG
		temp = new PropertyMetaData("LANG", "Language", res.get("LANG"), 
									PropertyMetaData.PropType.STRING);
		props.add(temp);
				
		// LCLOSE
		temp = new PropertyMetaData("LCLOSE", "LazyClose", res.get("LCLOSE"), 
									PropertyMetaData.PropType.ENUM);
		temp.setEnumValues(LCLOSE_VALUES);
		props.add(temp);
		
		// LTO
		temp = new PropertyMetaData("LTO", "LivenessTimeout", res.get("LTO"), 
									PropertyMetaData.PropType.INTEGER);
		temp.setHasUnits(false);
		temp.setValidRange(0L, 32767L);
		props.add(temp);
		
		// LOG
		temp = new PropertyMetaData("LOG", "LogFile", res.get("LOG"), 
									PropertyMetaData.PropType.FILE);
		props.add(temp);
		
		// PBUF
		temp = new PropertyMetaData("PBUF", "PrefetchBuffer", res.get("PBUF"), 
									PropertyMetaData.PropType.INTEGER);
		temp.setHasUnits(true);
		// The bounds 65536 and 8388608 are 64 KiB and 8 MiB, and the units flag is on.
		temp.setValidRange(65536L, 8388608L);
		props.add(temp);
		
		// PROWS
		temp = new PropertyMetaData("PROWS", "PrefetchRows", res.get("PROWS"), 
									PropertyMetaData.PropType.INTEGER);
		temp.setHasUnits(false);
		temp.setValidRange(1L, 1000L);
		props.add(temp);
		
		//RetryConn TimeOut
		temp = new PropertyMetaData("RetryConnTO", "RetryConnectionTimeout", 
				res.get("RetryConnTO"), PropertyMetaData.PropType.INTEGER);
		temp.setHasUnits(false);
		// Unlike the other integer entries, no valid range is set here.
		props.add(temp);				
		// (other)
		temp = new PropertyMetaData("(other)", "(other)" , res.get("(other)"), 
									PropertyMetaData.PropType.STRING);
		// The catch-all entry is added last, so it stays at the end of the array.
		props.add(temp);
		
		// The array is pre-sized to the list, so toArray fills it and returns it in list order.
		_props = new PropertyMetaData[props.size()];
		_props = (PropertyMetaData[])props.toArray(_props);
	}

	/////////////////////////////////////////////////////////////////////////
	// Constants	
	// possible field values for fields with dropdowns
	static final String KRB_VALUES[]   = { "YES", "NO", "SSPI" };
	/**
	 * This list has no setEnumAllowsEdits call, unlike CS and KRB, so it is used with the default
	 * edit setting.
	 */
	private static final String LCLOSE_VALUES[] = { "YES", "NO", "AUTO" };
	static final String CS_VALUES[] = 
		{ "none", "Big5", "cp874", "cp932", "cp936", "cp949", "cp950", "cp1250", "cp1251",
		  "cp1252", "cp1253", "cp1254", "cp1255", "cp1256", "cp1257", "EUC-JP", "EUC-KR",
		  "GB2312", "ISO-8859-15" } ;
}
