// Stand-in plumbing shared by the servers in stubs/ that stand in for the ones the code names and
// that can't be had: reads a SOAP request with Apache SOAP's own classes and writes the answer.
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

import org.apache.soap.Body;
import org.apache.soap.Constants;
import org.apache.soap.Envelope;
import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.Response;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.util.xml.XMLParserUtils;
import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

abstract class SoapHandler implements HttpHandler
{
	/**
	 * Answers the first body entry of a request and its SOAPAction header, with an Element that is
	 * sent as the reply's body or with a Response (an RPC result or a fault).
	 */
	abstract Object answer( Element request, String action ) throws Exception;

	public void handle( HttpExchange exchange ) throws IOException
	{
		Object reply;
		try
		{
			Element envelope = XMLParserUtils.getXMLDocBuilder().parse( exchange.getRequestBody() ).getDocumentElement();
			reply = answer( (Element)Envelope.unmarshall( envelope ).getBody().getBodyEntries().firstElement(), exchange.getRequestHeaders().getFirst( "SOAPAction" ) );
		}
		catch ( Exception e ) { reply = fault( Constants.FAULT_CODE_SERVER, e.toString(), null ); }
		Envelope out;
		int status = 200;
		if ( reply instanceof Response )
		{
			out = ( (Response)reply ).buildEnvelope();
			if ( ( (Response)reply ).generatedFault() ) status = 500;
		}
		else
		{
			out = new Envelope();
			out.setBody( new Body() );
			out.getBody().setBodyEntries( new Vector( java.util.List.of( reply ) ) );
		}
		exchange.getResponseHeaders().set( "Content-Type", "text/xml; charset=utf-8" );
		exchange.sendResponseHeaders( status, 0 );
		try ( Writer writer = new OutputStreamWriter( exchange.getResponseBody(), "UTF-8" ) )
		{
			out.marshall( writer, new SOAPMappingRegistry(), new SOAPContext() );
		}
	}

	/** A SOAP fault with the given code and text, and the detail entries (Elements) if any. */
	static Response fault( String code, String text, Vector detail )
	{
		Fault fault = new Fault( new SOAPException( code, text ) );
		fault.setDetailEntries( detail );
		return( new Response( null, null, fault, null, null, Constants.NS_URI_SOAP_ENC, new SOAPContext() ) );
	}
}
