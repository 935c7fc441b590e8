// Starts the stand-ins for the servers that the code names and that can't be had, on this
// machine (stubs/hosts maps their names to it): the Arithmetic SOAP listener on port 80, and the
// UDDI registry at the inquiry URLs on port 80 and the publish URLs on port 443 (https, with the
// key store that stubs/java.args names).
import java.net.InetSocketAddress;

import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class StandIns
{
	public static void main( String[] args ) throws Exception
	{
		HttpServer http = HttpServer.create( new InetSocketAddress( 80 ), 0 );
		http.createContext( "/soaplisten/Arithmetic.ASP", new ArithmeticListener() );
		UDDIRegistry registry = new UDDIRegistry( "stubs/uddi.xml" );
		for ( String path : new String[] { "/UDDIProcessor.aw/ad/process", "/services/uddi/testregistry/inquiryapi", "/inquire" } )
			http.createContext( path, registry );
		HttpsServer https = HttpsServer.create( new InetSocketAddress( 443 ), 0 );
		https.setHttpsConfigurator( new HttpsConfigurator( SSLContext.getDefault() ) );
		for ( String path : new String[] { "/UDDIProcessor.aw/ad/process", "/services/uddi/testregistry/protect/publishapi", "/publish" } )
			https.createContext( path, registry );
		http.start();
		https.start();
	}
}
