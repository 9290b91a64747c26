/*
 * Checks that PrefixInputStream exposes at most the given count of source bytes through read,
 * skip, available and mark/reset, and rejects null or negative arguments.
 */
package serpro.receitanet.util;

import static org.junit.Assert.*;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class PrefixInputStreamTest {

	private static InputStream origem(String s) {
		return new ByteArrayInputStream(Conversoes.bytesFromString(s));
	}

	@Test
	public void leApenasOPrefixo() throws IOException {
		InputStream in = new PrefixInputStream(origem("ABCDEFGHIJ"), 4);
		assertEquals('A', in.read());
		byte[] b = new byte[10];
		// One of the 4 bytes is already read, so a 10-byte request returns 3.
		assertEquals(3, in.read(b, 0, 10));
		assertEquals("BCD", Conversoes.stringFromBytes(b, 0, 3));
		// Past the prefix the stream reports end even though the source has more.
		assertEquals(-1, in.read());
		assertEquals(-1, in.read(b, 0, 10));
	}

	@Test
	public void prefixoVazioOuMaiorQueOStream() throws IOException {
		assertEquals(-1, new PrefixInputStream(origem("AB"), 0).read());

		InputStream in = new PrefixInputStream(origem("AB"), 5);
		// A limit of 5 over 2 bytes returns 2, then end.
		assertEquals(2, in.read(new byte[5]));
		assertEquals(-1, in.read());
	}

	@Test
	public void saltoDisponivelEMarcaRespeitamOPrefixo() throws IOException {
		InputStream in = new PrefixInputStream(new BufferedInputStream(origem("ABCDEFGHIJ")), 4);
		assertEquals(4, in.available());
		assertEquals(1, in.skip(1));
		// Marked at position 1; after skipping to 3, reset returns to 1, so 3 bytes remain and
		// skip(5) returns 3.
		in.mark(10);
		assertEquals(2, in.skip(2));
		in.reset();
		assertEquals(3, in.skip(5));
		assertEquals(0, in.available());
		assertEquals(-1, in.read());
	}

	@Test
	public void parametrosInvalidos() {
		assertThrows(NullPointerException.class, () -> new PrefixInputStream(null, 1));
		assertThrows(IllegalArgumentException.class, () -> new PrefixInputStream(origem("AB"), -1));
	}
}
