// Stand-in for the UDDI v2 registries of Ariba, IBM and Microsoft, which can't be had: one
// registry answers at their inquiry URLs (http) and publish URLs (https). Its publisher and first
// businesses come from stubs/uddi.xml; saves are kept in memory while it runs. UDDI4J's own
// classes read and write the UDDI elements.
import java.io.File;
import java.io.StringReader;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.util.xml.XMLParserUtils;
import org.uddi4j.UDDIElement;
import org.uddi4j.datatype.business.BusinessEntity;
import org.uddi4j.request.FindBusiness;
import org.uddi4j.request.GetAuthToken;
import org.uddi4j.request.GetBusinessDetail;
import org.uddi4j.request.SaveBusiness;
import org.uddi4j.response.AuthToken;
import org.uddi4j.response.BusinessDetail;
import org.uddi4j.response.BusinessInfo;
import org.uddi4j.response.BusinessInfos;
import org.uddi4j.response.BusinessList;
import org.uddi4j.response.ServiceInfos;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class UDDIRegistry extends SoapHandler
{
	private static final String OPERATOR = "stand-in";
	private final Map<String, BusinessEntity> businesses = new LinkedHashMap<>();
	private final Set<String> tokens = new HashSet<>();
	private final String userID, cred;

	UDDIRegistry( String file ) throws Exception
	{
		Element data = XMLParserUtils.getXMLDocBuilder().parse( new File( file ) ).getDocumentElement();
		userID = data.getAttribute( "userID" );
		cred = data.getAttribute( "cred" );
		NodeList entities = data.getElementsByTagNameNS( "*", BusinessEntity.UDDI_TAG );
		for ( int i = 0; i < entities.getLength(); i++ )
		{
			BusinessEntity be = new BusinessEntity( (Element)entities.item( i ) );
			businesses.put( be.getBusinessKey(), be );
		}
	}

	synchronized Object answer( Element request, String action ) throws Exception
	{
		UDDIElement reply;
		switch ( request.getLocalName() )
		{
			case "find_business":
				FindBusiness find = new FindBusiness( request );
				BusinessInfos infos = new BusinessInfos();
				// This is a prefix match that ignores case and the request's findQualifiers, and
				// it never marks a list cut by maxRows as truncated; a UDDI registry honours
				// qualifiers such as exactNameMatch.
				for ( BusinessEntity be : businesses.values() )
					if ( infos.size() < find.getMaxRowsInt() && be.getNameString().toLowerCase().startsWith( find.getNameString().toLowerCase() ) )
					{
						BusinessInfo info = new BusinessInfo( be.getBusinessKey(), be.getNameString(), new ServiceInfos() );
						info.setDescriptionVector( be.getDescriptionVector() );
						infos.add( info );
					}
				reply = new BusinessList( OPERATOR, infos );
				break;

			case "get_businessDetail":
				Vector found = new Vector();
				// Unknown keys are skipped here, unlike a UDDI registry, which answers with an
				// E_invalidKeyPassed fault.
				for ( Object key : new GetBusinessDetail( request ).getBusinessKeyStrings() )
					if ( businesses.containsKey( key ) ) found.addElement( businesses.get( key ) );
				reply = detail( found );
				break;

			case "get_authToken":
				GetAuthToken get = new GetAuthToken( request );
				if ( !userID.equals( get.getUserID() ) || !cred.equals( get.getCred() ) )
					return( uddiFault( "10150", "E_unknownUser", "Unknown user name or wrong password" ) );
				String token = UUID.randomUUID().toString();
				tokens.add( token );
				reply = new AuthToken( OPERATOR, token );
				break;

			case "save_business":
				SaveBusiness save = new SaveBusiness( request );
				if ( !tokens.contains( save.getAuthInfoString() ) )
					return( uddiFault( "10120", "E_authTokenRequired", "No valid authentication token" ) );
				for ( Object be : save.getBusinessEntityVector() )
					businesses.put( ( (BusinessEntity)be ).getBusinessKey(), (BusinessEntity)be );
				reply = detail( save.getBusinessEntityVector() );
				break;

			default:
				return( uddiFault( "10050", "E_unsupported", "Not supported: " + request.getLocalName() ) );
		}
		return( toXML( reply ) );
	}

	private static BusinessDetail detail( Vector entities )
	{
		BusinessDetail detail = new BusinessDetail( OPERATOR );
		detail.setBusinessEntityVector( entities );
		return( detail );
	}

	/**
	 * A SOAP fault whose detail is a dispositionReport with the UDDI error, written with the
	 * unprefixed names that registries send, by which UDDI4J finds the report and its parts.
	 */
	private static Object uddiFault( String errno, String errCode, String text ) throws Exception
	{
		String report = "<dispositionReport xmlns='" + UDDIElement.XMLNS + "' generic='2.0' operator='" + OPERATOR + "'><result errno='"
			+ errno + "'><errInfo errCode='" + errCode + "'>" + text + "</errInfo></result></dispositionReport>";
		Element detail = XMLParserUtils.getXMLDocBuilder().parse( new InputSource( new StringReader( report ) ) ).getDocumentElement();
		return( fault( Constants.FAULT_CODE_CLIENT, "Client Error", new Vector( java.util.List.of( detail ) ) ) );
	}

	private static Element toXML( UDDIElement element ) throws Exception
	{
		Element parent = XMLParserUtils.getXMLDocBuilder().newDocument().createElement( "parent" );
		element.saveToXML( parent );
		return( (Element)parent.getFirstChild() );
	}
}
