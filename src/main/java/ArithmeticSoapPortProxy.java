/*
 * Client-side stub for a remote arithmetic service over Apache SOAP RPC with SOAP encoding. The
 * constructor sets up one shared Call with a target URI, an encoding style, a default endpoint and
 * a deserializer for the Result element. Each operation method then puts its own method name and
 * parameters on that same Call and invokes it at the current endpoint. The SOAPAction is the
 * prefix plus the method name, and a returned fault becomes a SOAPException. The Call and endpoint
 * are shared mutable state, so every public method is synchronized on the proxy.
 */
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.DoubleDeserializer;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.util.xml.QName;

//---------------------------------------------------------------------------
public class ArithmeticSoapPortProxy
{
	/**
	 * Field initializers run before this body, so the Call already exists here.
	 */
	public ArithmeticSoapPortProxy() throws MalformedURLException
	{
		call.setTargetObjectURI( "http://tempuri.org/message/" );
		call.setEncodingStyleURI( "http://schemas.xmlsoap.org/soap/encoding/" );
		url = new URL( "http://soap-host.example/soaplisten/Arithmetic.ASP" );
		// Prefix for SOAPAction headers; each method appends its name, so Square sends an action
		// ending in "Arithmetic.Square".
		SOAPActionURI = "http://tempuri.org/action/Arithmetic.";
		DoubleDeserializer sDS = new DoubleDeserializer();
		SOAPMappingRegistry smr = new SOAPMappingRegistry();
		// Registers only a deserializer, with null Java type and serializer. It turns a
		// SOAP-encoded element named Result, with no namespace, into a Double, which Square and
		// SquareRoot cast their return value to.
		smr.mapTypes( Constants.NS_URI_SOAP_ENC, new QName( "", "Result" ), null, null, sDS );
		// Replaces the Call's registry, so the Result mapping applies to every invoke.
		call.setSOAPMappingRegistry( smr );
	}
//---------------------------------------------------------------------------
	public synchronized void setEndPoint( URL url ) { this.url = url; }
	public synchronized URL getEndPoint() { return( url ); }
//---------------------------------------------------------------------------
	public synchronized String Capitalize( String InString ) throws SOAPException
	{
		// The constructor sets an endpoint, so this trips only after setEndPoint(null). It fails
		// before the shared Call is touched.
		if ( url == null )  throw new SOAPException( Constants.FAULT_CODE_CLIENT, "A URL must be specified via ArithmeticSoapPortProxy.setEndPoint(URL)." );
		call.setMethodName( "Capitalize" );
		Vector args = new Vector();
		// One Parameter per argument, in order. A null encoding style leaves the Call's SOAP
		// encoding in effect.
		args.addElement( new Parameter( "InString", String.class, InString, null ) );
		call.setParams( args );
		// Blocks until the server replies. The action is the prefix plus "Capitalize".
		Response response = call.invoke( url, SOAPActionURI + call.getMethodName() );
		// Carries the server's fault code and text into the exception instead of returning a
		// value.
		if ( response.generatedFault() )
		{
			Fault fault = response.getFault();
			throw new SOAPException( fault.getFaultCode(), fault.getFaultString() );
		}
		else return( (String)response.getReturnValue().getValue() );
	}
//---------------------------------------------------------------------------
	public synchronized double SquareRoot( double InValue ) throws SOAPException
	{
		if ( url == null )  throw new SOAPException( Constants.FAULT_CODE_CLIENT, "A URL must be specified via ArithmeticSoapPortProxy.setEndPoint(URL)." );
		call.setMethodName( "SquareRoot" );
		Vector args = new Vector();
		// The double is boxed, while double.class tells the serializer its declared type.
		args.addElement( new Parameter( "InValue", double.class, new Double( InValue ), null ) );
		call.setParams( args );
		Response response = call.invoke( url, SOAPActionURI + call.getMethodName() );
		if ( response.generatedFault() )
		{
			Fault fault = response.getFault();
			throw new SOAPException( fault.getFaultCode(), fault.getFaultString() );
		}
		else return( (Double)response.getReturnValue().getValue() );
	}
//---------------------------------------------------------------------------
	public synchronized double Square( double InValue ) throws SOAPException
	{
		if ( url == null )  throw new SOAPException( Constants.FAULT_CODE_CLIENT, "A URL must be specified via ArithmeticSoapPortProxy.setEndPoint(URL)." );
		// Same sequence as SquareRoot; only the method name differs.
		call.setMethodName( "Square" );
		Vector args = new Vector();
		args.addElement( new Parameter( "InValue", double.class, new Double( InValue ), null ) );
		call.setParams( args );
		Response response = call.invoke( url, SOAPActionURI + call.getMethodName() );
		if ( response.generatedFault() )
		{
			Fault fault = response.getFault();
			throw new SOAPException( fault.getFaultCode(), fault.getFaultString() );
		}
		else return( (Double)response.getReturnValue().getValue() );
	}
//---------------------------------------------------------------------------
	private Call call = new Call();
	/**
	 * Endpoint used by every invoke; reads and writes take the same lock as the calls.
	 */
	private URL url;
	private String SOAPActionURI = "";
	private SOAPMappingRegistry smr = call.getSOAPMappingRegistry();
}
//---------------------------------------------------------------------------
