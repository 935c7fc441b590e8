import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Starts the stand-ins once for the test JVM, and runs a program's main as at a console: each read
 * of System.in hands back the next answer with its line end, and what the program prints is
 * returned.
 */
class Console
{
	interface Program { void main( String[] args ) throws Exception; }

	private static boolean started;

	static synchronized void startStandIns() throws Exception
	{
		// If StandIns.main throws, started stays false and the next call tries again.
		if ( !started ) StandIns.main( new String[0] );
		started = true;
	}

	static String run( Program program, String... answers ) throws Exception
	{
		startStandIns();
		Iterator<String> next = Arrays.asList( answers ).iterator();
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn( new InputStream()
		{
			// Answers come only through the array read, so a byte-by-byte reader sees end of input
			// at once.
			public int read() { return -1; }
			public int read( byte[] b, int off, int len )
			{
				if ( !next.hasNext() ) return -1;
				// An answer and its line end must fit in len bytes, because an answer is never
				// split across reads.
				byte[] line = ( next.next() + "\n" ).getBytes();
				System.arraycopy( line, 0, b, off, line.length );
				return line.length;
			}
		} );
		System.setOut( new PrintStream( printed, true ) );
		try { program.main( new String[0] ); }
		finally
		{
			// The streams are restored even when main throws, so later tests print to the real
			// console.
			System.setIn( in );
			System.setOut( out );
		}
		return printed.toString();
	}
}
