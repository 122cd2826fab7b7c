package com.sybase.asa.logon;

/**
 * Network page is shown whenever we select the Network tab on the logon page
 */
public class ASANetworkPage extends NetworkPageBase
{
    /**
     * All known external properties for TCP
     */
    private PropertyMetaData[] _tcpProps;
    
    /**
     * All external properties for Encryption
     */
    private PropertyMetaData[] _encProps;
    
    /** 
     * DoBroadcast enum values
     */
    final static String[] DOBROAD_VALUES = { "ALL", "NONE", "DIRECT", "YES", "NO" };
    
    /** 
     * LDAP enum values 
     */
    final static String[] LDAP_VALUES= { "YES", "NO" };

    /**
     * TLS values 
     */
    final static String[] TLS_TYPE_VALUES= { "ecc", "rsa" };
    
    /**
     * Construct a network page.
     * @param	newLabel is the label to show on the tab
     */
    public ASANetworkPage( final String newLabel )
    {
        super( newLabel );
    }

    /**
     * Free whatever memory we used in creating our UI.
     */
    @Override
    public void destroyUI()
    {
        // One-time free our data stuff
        _tcpProps = null;
        // Both arrays are rebuilt on demand by their getters after this call.
        _encProps = null;
        super.destroyUI();
    }

    /**
     * Provide access to metadata about what our TCP properties
     * @return	metadata about each TCP property
     */
    @Override
    public PropertyMetaData[] getTCPMetaData()
    {
        // The array is built on the first call and the same array is returned after that, so
        // changes made by callers stay in place.
        if (_tcpProps == null)
        {
            createTCPProps();
        }
        return _tcpProps;
    }
    
    /**
     * Create the _tcpProps array so that on subsequence calls
     * we don't have to do it again.
     */
    private void createTCPProps()
    {
        _tcpProps = new PropertyMetaData[]
              		{   
              				new PropertyMetaData("BCAST","Broadcast", 
              						PropertyMetaData.PropType.STRING), 
              				new PropertyMetaData("CPORT","ClientPort", 
              						PropertyMetaData.PropType.INTEGER), 
              				new PropertyMetaData("DLL","DLL", 
              						PropertyMetaData.PropType.FILE), 
              				new PropertyMetaData("DOBROAD","DoBroadcast", 
              						PropertyMetaData.PropType.ENUM), 
              				new PropertyMetaData("LDAP","LDAP", 
              						PropertyMetaData.PropType.ENUM), 
              				new PropertyMetaData("LOCAL","LocalOnly", 
              						PropertyMetaData.PropType.BOOLEAN), 
              				new PropertyMetaData("ME","MyIP", 
              						PropertyMetaData.PropType.STRING), 
              				new PropertyMetaData("RCVBUFSZ","ReceiveBufferSize", 
              						PropertyMetaData.PropType.INTEGER), 
              				new PropertyMetaData("SNDBUFSZ","SendBufferSize", 
              						PropertyMetaData.PropType.INTEGER), 
              				new PropertyMetaData("TO","Timeout", 
              						PropertyMetaData.PropType.INTEGER), 
              				new PropertyMetaData("VERIFY","VerifyServerName", 
              						PropertyMetaData.PropType.BOOLEAN),                
              				new PropertyMetaData("(other)","(other)", 
              						PropertyMetaData.PropType.STRING) 
              		};

        // Set the property-specific attributes we care about
        _tcpProps[1].setHasUnits(false); // ClientPort
        // DoBroadcast accepts only the listed values, while LDAP on the next lines also accepts
        // typed values.
        _tcpProps[3].setEnumAllowsEdits(false); // DoBroadcast
        _tcpProps[3].setEnumValues(DOBROAD_VALUES);
        _tcpProps[4].setEnumAllowsEdits(true); // LDAP
        _tcpProps[4].setEnumValues(LDAP_VALUES);
        _tcpProps[7].setHasUnits(true); //ReceiveBufferSize
        _tcpProps[8].setHasUnits(true); //SendBufferSize
        _tcpProps[9].setHasUnits(false); // Timeout
        // Timeout may be 0 up to Long.MAX_VALUE; negative values are out of range.
        _tcpProps[9].setValidRange(0L, Long.MAX_VALUE); // Timeout
    }

    /**
     * Provide access to metadata about what our Encryption properties
     * @return	metadata about each Encryption property
     */
    @Override
    public PropertyMetaData[] getEncMetaData()
    {
        if (_encProps == null)
        {
        	createEncProps();
        }
        return _encProps;
    }

    /**
     * Create the _encProps array so that on subsequent calls
     * we don't have to do it again.
     */
    private void createEncProps()
    {
    	_encProps = new PropertyMetaData[]
    	{
    		new PropertyMetaData("certificate_company","certificate_company", 
    				PropertyMetaData.PropType.STRING), 
    		new PropertyMetaData("certificate_name","certificate_name", 
    				PropertyMetaData.PropType.STRING), 
    		new PropertyMetaData("certificate_unit","certificate_unit", 
    				PropertyMetaData.PropType.STRING), 
    		new PropertyMetaData("fips","fips", 
    				PropertyMetaData.PropType.BOOLEAN), 
    		new PropertyMetaData("tls_type","tls_type", 
    				PropertyMetaData.PropType.ENUM), 
    		new PropertyMetaData("trusted_certificates","trusted_certificates", 
    				PropertyMetaData.PropType.STRING), 
    	};
    	// Index 4 is tls_type; only the listed values can be chosen.
    	_encProps[4].setEnumAllowsEdits(false);
    	_encProps[4].setEnumValues(TLS_TYPE_VALUES);
    }
    
}
