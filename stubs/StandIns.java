// Starts the stand-ins for the servers that the code names and that can't be had, on this
// machine (stubs/hosts maps their names to it): the Arithmetic SOAP listener on port 80.
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public class StandIns
{
	public static void main( String[] args ) throws Exception
	{
		HttpServer http = HttpServer.create( new InetSocketAddress( 80 ), 0 );
		http.createContext( "/soaplisten/Arithmetic.ASP", new ArithmeticListener() );
		http.start();
	}
}
