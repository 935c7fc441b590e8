/*
 * Checks the Arithmetic SOAP client and its proxy against the local servers that Console starts
 * once before any test. Each test either calls through the proxy or runs ArithClient's main, then
 * compares the printed or returned values, including the fault code of a failed call.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.apache.soap.Constants;
import org.apache.soap.SOAPException;
import org.junit.BeforeClass;
import org.junit.Test;

public class ArithmeticTest
{
	@BeforeClass
	public static void startStandIns() throws Exception { Console.startStandIns(); }

	@Test
	public void arithClientPrintsTheSquareOfEight() throws Exception
	{
		// trim drops surrounding whitespace such as a line end, and "64.0" shows the square comes
		// back as a double.
		assertEquals( "64.0", Console.run( ArithClient::main ).trim() );
	}

	@Test
	public void proxyReadsDoubleAndStringResults() throws Exception
	{
		ArithmeticSoapPortProxy proxy = new ArithmeticSoapPortProxy();
		assertEquals( 1.5, proxy.SquareRoot( 2.25 ), 0 );
		assertEquals( "HELLO, WORLD", proxy.Capitalize( "Hello, world" ) );
	}

	@Test
	public void proxyWithoutEndPointThrowsClientFault() throws Exception
	{
		ArithmeticSoapPortProxy proxy = new ArithmeticSoapPortProxy();
		// With no end point, the proxy reports a Client fault code, unlike the Server code of a
		// failure at the listener in the next test.
		proxy.setEndPoint( null );
		try
		{
			proxy.Square( 2 );
			fail( "no endpoint, no call" );
		}
		catch ( SOAPException e ) { assertEquals( Constants.FAULT_CODE_CLIENT, e.getFaultCode() ); }
	}

	@Test
	public void serverFaultComesBackWithItsCodeAndText() throws Exception
	{
		try
		{
			new ArithmeticSoapPortProxy().Capitalize( null );
			fail( "Capitalize of null fails at the server" );
		}
		catch ( SOAPException e )
		{
			assertEquals( Constants.FAULT_CODE_SERVER, e.getFaultCode() );
			// The listener sends the thrown exception's toString as the fault text, so the message
			// names the exception class.
			assertTrue( e.getMessage(), e.getMessage().contains( "NullPointerException" ) );
		}
	}
}
