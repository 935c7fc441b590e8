/*
 * Console search of a UDDI registry. It reads a business name and a registry letter from standard
 * input and points a UDDI4J inquiry proxy at the chosen registry. It then runs find_business
 * capped at 10 results and prints each match's name followed by all its descriptions.
 */
import org.uddi4j.client.UDDIProxy;
import org.uddi4j.datatype.Description;
import org.uddi4j.response.BusinessInfo;
import org.uddi4j.response.BusinessInfos;
import org.uddi4j.response.BusinessList;

import java.util.Vector;

public class UDDIClient
{
	public static void main(String[] args) throws Exception
	{
		// One 128-byte buffer serves both prompts, and each read takes at most 128 bytes.
		byte buf[] = new byte[128];
		
		System.out.print( "Search for? " );
		int len = System.in.read(buf, 0, 128);
		// The line terminator is dropped, CR LF or LF alone, for example "acme\r\n" gives "acme".
		String search = new String(buf, 0, len).replaceFirst("\r?\n$", "");
		
		System.out.print( "Registry? " );
		// Overwrites the start of the buffer; only its first byte is examined.
		System.in.read(buf, 0, 128);
		String registry, r_url;
		// Only an upper-case first character matches. For example, "M\n" selects the third
		// registry, while "m\n" falls to the default and exits.
		switch ( buf[0] )
		{
			case 'A':
				registry = "Ariba";
				r_url = new String("http://uddi.ariba.com/UDDIProcessor.aw/ad/process");
				break;
				
			case 'I':
				registry = "IBM";
				r_url = new String("http://www-3.ibm.com/services/uddi/testregistry/inquiryapi");
				break;
			case 'M':
				registry = "Microsoft";
				r_url = new String("http://uddi.microsoft.com/inquire");
				break;

			default:
				System.out.println( "Invalid registry specified - exiting" );
				return;
		}
		
		System.out.println( "Searching for <" + search + "> at " + registry + " ..." );

		UDDIProxy uddiProxy = new UDDIProxy();
		uddiProxy.setInquiryURL(r_url);
		// No find qualifiers and a limit of 10 rows, so at most 10 businesses are printed.
		BusinessList bl = uddiProxy.find_business(search, null, 10);
		BusinessInfos bis = bl.getBusinessInfos();
		Vector v = bis.getBusinessInfoVector();
		int c = v.size();
		System.out.println( java.lang.String.valueOf(c) + " items found:");
		for (int i=0; i<c; i++)
		{
			BusinessInfo bi = (BusinessInfo )v.elementAt(i);
			System.out.println( bi.getNameString() );
			// A business may carry no description, and then only its name is printed.
			Vector v2 = bi.getDescriptionVector();
			int c2 = v2.size();
			for (int j=0; j<c2; j++)
			{
				System.out.println( ((Description )v2.elementAt(j)).getText() );
			}
		}
	}
}
