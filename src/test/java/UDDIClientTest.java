/*
 * Runs the UDDI search and update clients at a console fed with scripted answers, and checks what
 * they print against the registry that Console starts once per JVM. Because saves stay in that
 * registry for the whole run, a later client run sees changes made by an earlier one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.uddi4j.UDDIException;

public class UDDIClientTest
{
	@Test
	public void uddiClientPrintsCountNamesAndDescriptions() throws Exception
	{
		assertTrue( Console.run( UDDIClient::main, "acme", "I" ).endsWith( "Searching for <acme> at IBM ...\n2 items found:\n"
			+ "Acme Rockets\nRockets and fuses\nFounded in 1949\nAcme Widgets\nWidgets of every size\n" ) );
	}

	@Test
	public void otherRegistryLetterExits() throws Exception
	{
		// A full registry name is not taken for its letter.
		assertEquals( "Search for? Registry? Invalid registry specified - exiting\n", Console.run( UDDIClient::main, "acme", "ibm" ) );
	}

	@Test
	public void uddiClient2SavesTheNewDescription() throws Exception
	{
		// The answers come in the order asked: search text, registry letter, new description, user
		// ID and password.
		String printed = Console.run( UDDIClient2::main, "init", "M", "Banking software", "publisher", "uddi-secret" );
		assertTrue( printed, printed.contains( "Name = Initech\nDescription = Software for banks\n" ) );
		assertTrue( Console.run( UDDIClient::main, "Initech", "I" ).endsWith( "1 items found:\nInitech\nBanking software\n" ) );
	}

	@Test
	public void uddiClient2WithNoMatchStops() throws Exception
	{
		assertTrue( Console.run( UDDIClient2::main, "Umbrella", "M" ).endsWith( "None found\n" ) );
	}

	@Test
	public void wrongPasswordSavesNothing() throws Exception
	{
		try
		{
			// The password lacks its last letter, so the token request fails and the exception
			// leaves main.
			Console.run( UDDIClient2::main, "glob", "A", "Stolen", "publisher", "uddi-secre" );
			fail( "a wrong password gets no token" );
		}
		catch ( UDDIException e ) { assertEquals( "E_unknownUser", e.getDispositionReport().getErrCode() ); }
		assertTrue( Console.run( UDDIClient::main, "glob", "A" ).endsWith( "1 items found:\nGlobex\n" ) );
	}
}
