/**
 * Asks the SOAP proxy to square 8 remotely and prints the result.
 */
public class ArithClient
{
	public static void main(String[] args) throws Exception
	{
		ArithmeticSoapPortProxy proxy = new ArithmeticSoapPortProxy();
 		System.out.println(proxy.Square(8));
	}
}
