/*
 * Finds a business in a UDDI registry by name, replaces its first description and publishes the
 * change. It enables HTTPS through a JSSE provider for the publish endpoint, reads search text and
 * a registry letter, and fetches the first match's entity by key. After editing that entity's
 * description vector in place, it gets an auth token from a user name and password and sends the
 * entity vector back with save_business. Every prompt reads one console chunk into the same
 * 128-byte buffer.
 */
import com.ibm.jsse.JSSEProvider;
import org.uddi4j.client.UDDIProxy;
import org.uddi4j.datatype.Description;
import org.uddi4j.datatype.business.BusinessEntity;
import org.uddi4j.response.AuthToken;
import org.uddi4j.response.BusinessDetail;
import org.uddi4j.response.BusinessInfo;
import org.uddi4j.response.BusinessList;

import java.util.Properties;
import java.util.Vector;

public class UDDIClient2
{
	public static void main(String[] args) throws Exception
	{
		Properties p = System.getProperties();
		// Adds an HTTPS URL handler package and a security provider before any https URL is built,
		// which the publish calls need.
		p.put("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol");
		System.setProperties(p);
		java.security.Security.addProvider(new JSSEProvider());
	
		byte buf[] = new byte[128];
		
		System.out.print( "Search for? " );
		int len = System.in.read(buf, 0, 128);
		// Drops the line terminator, CR LF or LF alone, as for every prompt below.
		String search = new String(buf, 0, len).replaceFirst("\r?\n$", "");
		
		System.out.print( "Registry? " );
		System.in.read(buf, 0, 128);
		String registry, r_url, p_url;
		switch ( buf[0] )
		{
			case 'A':
				registry = "Ariba";
				r_url = new String("http://uddi.ariba.com/UDDIProcessor.aw/ad/process");
				p_url = new String("https://uddi.ariba.com/UDDIProcessor.aw/ad/process");
				break;
				
			case 'I':
				registry = "IBM";
				r_url = new String("http://www-3.ibm.com/services/uddi/testregistry/inquiryapi");
				p_url = new String("https://www-3.ibm.com/services/uddi/testregistry/protect/publishapi");
				break;
			case 'M':
				registry = "Microsoft";
				r_url = new String("http://uddi.microsoft.com/inquire");
				p_url = new String("https://uddi.microsoft.com/publish");
				break;

			default:
				System.out.println( "Invalid registry specified - exiting" );
				return;
		}
		
		System.out.println( "Searching for <" + search + "> at " + registry + " ..." );

		UDDIProxy uddiProxy = new UDDIProxy();
		uddiProxy.setInquiryURL(r_url);
		// Inquiry uses plain HTTP; publishing and the token request go to the HTTPS URL.
		uddiProxy.setPublishURL(p_url);
		
		BusinessList bl = uddiProxy.find_business(search, null, 10);
		Vector v = bl.getBusinessInfos().getBusinessInfoVector();
		
		// With no match there is nothing to edit, so it stops before any publish call.
		if (v.size() == 0)
		{
			System.out.println( "None found" );
			return;
		}
		
		// Only the first match is edited, however many are found.
		String key = ((BusinessInfo)v.elementAt(0)).getBusinessKey();
		
		System.out.println( "Getting business entity for key " + key + " ..." );
		
		BusinessDetail bd = uddiProxy.get_businessDetail(key);
		Vector be = bd.getBusinessEntityVector();
		// A key with no returned entity ends the run before any prompt for credentials.
		if (be.size() == 0)
		{
			System.out.println( "Failed to retrieve business entity" );
			return;
		}
		
		BusinessEntity bs = (BusinessEntity)be.elementAt(0);
		
		String ts = bs.getNameString();
		
		System.out.println( "Name = " + ts );
		
		Vector ds = bs.getDescriptionVector();
		
		int c = ds.size();
		
		// c is kept so the later edit knows whether a first description exists.
		if (c > 0)
			System.out.println( "Description = " + ((Description)ds.elementAt(0)).getText() );
			
		System.out.print( "New description? " );
		len = System.in.read(buf, 0, 128);
		ts = new String(buf, 0, len).replaceFirst("\r?\n$", "");
		
		// With c == 0 the new text is appended. With c == 2 the first description is replaced and
		// the second is kept.
		if (c > 0)
			ds.setElementAt(new Description(ts), 0);
		else
			ds.addElement(new Description(ts));
			
		// Stores the edited vector and entity back so the vector sent to save_business holds the
		// change.
		bs.setDescriptionVector(ds);
		be.setElementAt(bs, 0);
		
		System.out.print( "User name? " );
		len = System.in.read(buf, 0, 128);
		String userName = new String(buf, 0, len).replaceFirst("\r?\n$", "");
		System.out.print( "Password? " );
		len = System.in.read(buf, 0, 128);
		String password = new String(buf, 0, len).replaceFirst("\r?\n$", "");

		// Credentials are read as plain console text and traded for a token that authorises the
		// save.
		AuthToken tok = uddiProxy.get_authToken(userName, password);
		String token = tok.getAuthInfoString();
		// Sends the whole entity vector, so every field fetched earlier is written back along with
		// the new description.
		uddiProxy.save_business(token, be);
	}
}
