package com.sybase.util;

/**
 * A component whose text may carry an embedded mnemonic, marked by an ampersand.
 * @see EmbeddedMnemonic
 */
public interface EmbeddedMnemonicComponent
{
	/**
	 * @return the mnemonic parsed from the component's text, or null until text is set
	 */
	public EmbeddedMnemonic getEmbeddedMnemonic();
}
