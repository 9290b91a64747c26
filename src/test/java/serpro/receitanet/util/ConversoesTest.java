/*
 * Checks Conversoes against worked values: big-endian longs, one-byte-per-char text, Base64 and
 * hex, plus round trips back to the original bytes and rejected bounds.
 */
package serpro.receitanet.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class ConversoesTest
{
    @Test
    public void numerosBigEndian()
    {
        // Big-endian: 1 * 256 + 2 = 258.
        assertEquals(258, Conversoes.longFromBytes(new byte[] {0x01, 0x02}, 0, 2));
        // The long comes back as eight bytes, most significant first.
        assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 0, 0x01, 0x02}, Conversoes.bytesFromLong(258));
        // Bytes are read unsigned: 0xFF adds 255, giving 256 + 255 = 0x1FF.
        assertEquals(0x1FF, Conversoes.longFromBytes(new byte[] {0x01, (byte) 0xFF}, 0, 2));

        // A set top bit in eight bytes gives a negative long that converts back to the same bytes.
        byte[] negativo = {(byte) 0x80, 0, 0, 0, 0, 0, 0, 0x05};
        long valor = Conversoes.longFromBytes(negativo, 0, 8);
        assertTrue(valor < 0);
        assertArrayEquals(negativo, Conversoes.bytesFromLong(valor));
    }

    @Test
    public void numerosBigEndianErros()
    {
        final byte[] buf = new byte[4];
        // Rejected: zero length, nine bytes, offset 4 at the end of a 4-byte buffer, and 2 + 3
        // running past it.
        assertThrows(IllegalArgumentException.class, () -> Conversoes.longFromBytes(buf, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> Conversoes.longFromBytes(new byte[9], 0, 9));
        assertThrows(IllegalArgumentException.class, () -> Conversoes.longFromBytes(buf, 4, 1));
        assertThrows(IllegalArgumentException.class, () -> Conversoes.longFromBytes(buf, 2, 3));
        assertThrows(NullPointerException.class, () -> Conversoes.longFromBytes(null, 0, 1));
    }

    @Test
    public void textoLatin1() throws Exception
    {
        // One byte per char gives 4 bytes; UTF-8 needs 6, as ç and ã take two each.
        byte[] buf = Conversoes.bytesFromString("ação");
        assertEquals(4, buf.length);
        assertEquals(6, Conversoes.UTF8BytesFromString("ação").length);
        assertEquals("ação", Conversoes.stringFromBytes(buf));
        assertEquals("ão", Conversoes.stringFromBytes(buf, 2));
    }

    @Test
    public void extrairStringLimites()
    {
        byte[] buf = Conversoes.bytesFromString("abc");
        // An offset at the end or a zero length gives ""; length 10 is cut to the 2 bytes left.
        assertEquals("", Conversoes.extrairString(buf, 3, 1));
        assertEquals("", Conversoes.extrairString(buf, 0, 0));
        assertEquals("bc", Conversoes.extrairString(buf, 1, 10));
    }

    @Test
    public void base64()
    {
        assertEquals("TWFu", Conversoes.base64StringFromString("Man"));
        assertEquals("ação", Conversoes.stringFromBase64String(Conversoes.base64StringFromString("ação")));

        byte[] todos = new byte[256];
        for (int i = 0; i < todos.length; i++)
            todos[i] = (byte) i;
        assertArrayEquals(todos, Conversoes.bytesFromBase64String(Conversoes.base64StringFromBytes(todos)));
    }

    @Test
    public void base64LinhasEDeslocamentos()
    {
        String linha = Conversoes.base64StringFromBytes(new byte[100]);
        // ceil(100 / 3) = 34 groups of 4 chars, in one line with no breaks.
        assertEquals(136, linha.length());

        // The decoder must skip a CRLF inserted after 76 chars.
        String quebrada = linha.substring(0, 76) + "\r\n" + linha.substring(76);
        assertArrayEquals(new byte[100], Conversoes.bytesFromBase64String(quebrada));

        assertArrayEquals(Conversoes.bytesFromString("TWFu"),
            Conversoes.base64BytesFromBytes(Conversoes.bytesFromString("xxMan"), 2));
        // Only the 4 bytes from offset 2 are decoded, so the trailing "xx" is ignored.
        assertArrayEquals(Conversoes.bytesFromString("Man"),
            Conversoes.bytesFromBase64Bytes(Conversoes.bytesFromString("xxTWFuxx"), 2, 4));
    }

    @Test
    public void hex()
    {
        assertEquals("0aff", Conversoes.hexStringFromBytes(new byte[] {0x0A, (byte) 0xFF}));
        assertArrayEquals(new byte[] {0x0A, (byte) 0xFF}, Conversoes.bytesFromHexString("0aff"));
        // With an odd digit count the last digit is dropped.
        assertArrayEquals(new byte[] {0x0A}, Conversoes.bytesFromHexString("0af"));
        assertThrows(NumberFormatException.class, () -> Conversoes.bytesFromHexString("zz"));
    }
}
