/*
 * Captures what workWindow.main prints. It expects a LEN:92 line and then 92 series values, 93
 * lines in all, starting 0.00000144, 0.00000233, 0.00000377.
 */
package branoTo;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class WorkWindowTest {
	@Test
	public void printsTheFibonacciBetSeriesFrom0000001() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally, so later output reaches the
		// console even if main throws.
		System.setOut(new PrintStream(printed));
		try {
			workWindow.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = printed.toString().split("\n");
		assertEquals("LEN:92", lines[0]);
		assertEquals("0.00000144", lines[1]);
		assertEquals("0.00000233", lines[2]);
		assertEquals("0.00000377", lines[3]);
		assertEquals(93, lines.length);
	}
}
