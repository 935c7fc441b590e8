// Stand-in for the Arithmetic SOAP listener at http://soap-host.example/soaplisten/Arithmetic.ASP,
// which can't be had: it calls the method that the SOAPAction names on the project's own Arithmetic,
// with the call's parameters, and answers with a typed Result element, or with a SOAP fault when the
// call fails.
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.RPCConstants;
import org.apache.soap.rpc.Response;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.util.xml.DOMUtils;
import org.w3c.dom.Element;

class ArithmeticListener extends SoapHandler
{
	private final Arithmetic arithmetic = new Arithmetic();

	Object answer( Element call, String action ) throws Exception
	{
		SOAPMappingRegistry smr = new SOAPMappingRegistry();
		SOAPContext ctx = new SOAPContext();
		Vector args = new Vector();
		for ( Element e = DOMUtils.getFirstChildElement( call ); e != null; e = DOMUtils.getNextSiblingElement( e ) )
			args.addElement( ( (Parameter)smr.unmarshall( Constants.NS_URI_SOAP_ENC, RPCConstants.Q_ELEM_PARAMETER, e, ctx ).value ).getValue() );
		for ( Method m : Arithmetic.class.getMethods() )
			if ( action.equals( "\"http://tempuri.org/action/Arithmetic." + m.getName() + "\"" ) && m.getParameterCount() == args.size() )
			{
				Object result;
				try { result = m.invoke( arithmetic, args.toArray() ); }
				catch ( InvocationTargetException e ) { throw (Exception)e.getCause(); }
				return( new Response( call.getNamespaceURI(), call.getLocalName(), new Parameter( "Result", m.getReturnType(), result, null ), null, null, Constants.NS_URI_SOAP_ENC, ctx ) );
			}
		throw new NoSuchMethodException( "Arithmetic." + call.getLocalName() );
	}
}
