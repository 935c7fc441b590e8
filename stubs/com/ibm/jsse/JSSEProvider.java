// Stand-in for IBM's JSSE SSL provider, which no registry serves. It registers nothing: the JDK's
// own JSSE does the SSL of the https publish calls.
package com.ibm.jsse;

public class JSSEProvider extends java.security.Provider
{
	public JSSEProvider()
	{
		super( "IBMJSSE", "1.0", "Stand-in: SSL comes from the JDK's own JSSE" );
	}
}
