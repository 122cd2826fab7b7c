/**
 * Maps this package's JAXB types to the XML namespace given here.
 */
@XmlSchema(namespace = "http://www.welreDex.com/errorReporting")
package com.welredex.errorreporting;

import javax.xml.bind.annotation.XmlSchema;
