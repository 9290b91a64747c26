/*
 * Converts between byte arrays, ISO-8859-1 strings, big-endian longs, hexadecimal text and Base64.
 * Text conversions pass through extrairString and bytesFromString, where ISO-8859-1 maps each byte
 * to exactly one character and back. The Base64 helpers build on these and hand the encoding and
 * decoding to the Base64 class. The eight bytes from bytesFromLong read back with
 * longFromBytes(buf, 0, 8) as the original value.
 */
package serpro.receitanet.util;

import java.io.UnsupportedEncodingException;

public class Conversoes
{
    /**
     * Reads size bytes big-endian: for {0x01, 0x02} at offset 0 with size 2, the loop gives 0x01,
     * then 0x0102 = 258. With size 8 and a first byte of 0x80 or more, the result is negative.
     */
    public static long longFromBytes(byte[] buf, int offset, int size)
    {
        long valor;

        // valida os parâmetros
        if (buf == null)
            throw new NullPointerException();

        // A long holds at most eight bytes, so a larger size would shift the earliest bytes out.
        if (size < 1 || size > 8)
            throw new IllegalArgumentException(
                "Foi pedido um inteiro de " + size + " bytes.");

        if (offset >= buf.length)
            throw new IllegalArgumentException(
                "O offset " + offset + " está acima do limite de " +
                (buf.length-1));

        if (offset+size > buf.length)
            throw new IllegalArgumentException(
                "O buffer, de tamanho " + buf.length + " é menor que " +
                (offset+size));

        // monta o valor
        valor = 0;

        for (int i=offset; i < offset+size; i++)
        {
                valor <<= 8;
                // The mask stops sign extension: byte 0xFF is -1 as an int and would otherwise set
                // every higher bit of valor.
                valor |= buf[i] & 0xFF;
        }

        return valor;
    }

    /** Transforma um array de bytes em uma String na codificação ISO Latin1
     *
     * @param buf Array de bytes a ser convertido
     * @param bidx Posição no array de bytes de onde será extraída a string
     * @param size Número de bytes que serão convertidos em string
     * @return String resultante
     */
    public static String extrairString(byte[] buf, int bidx, int size)
    {
    	String s;
    	
        // An out-of-range start or a nonpositive size yields an empty string rather than an
        // exception, but a null buf still throws here.
        if (bidx >= buf.length || size <= 0)
            return "";

        if (bidx < 0)
            bidx = 0;

        // A size that runs past the end is cut to the bytes left, so extrairString(buf, 3, 100) on
        // a 5-byte array converts 2 bytes.
        if (size > (buf.length-bidx))
            size  = (buf.length-bidx);

        try
        {
            s = new String(buf, bidx, size, "ISO-8859-1");
        }
        catch(UnsupportedEncodingException _x)
        {
        	// The fallback uses the platform default charset, which may map bytes to different
        	// characters.
        	s = new String(buf, bidx, size);
        }

        return s;
    }

    public static String extrairString(byte[] buf)
    {
        return extrairString(buf, 0, buf.length);
    }

    public static String stringFromBytes(byte[] buf)
    {
    	return extrairString(buf, 0, buf.length);
    }

    public static String stringFromBytes(byte[] buf, int bidx)
    {
        return extrairString(buf, bidx, buf.length - bidx);
    }

    public static String stringFromBytes(byte[] buf, int bidx, int size) {
    	return extrairString(buf, bidx, size);
    }
    
    /**
     * Characters above U+00FF cannot be encoded in ISO-8859-1, so they do not come back unchanged
     * through extrairString.
     */
    public static byte[] bytesFromString(String s)
    {
        byte[] buf;

        try
        {
            buf = s.getBytes("ISO-8859-1");
        }
        catch(UnsupportedEncodingException _x)
        {
            buf = s.getBytes();
        }

        return buf;
    }

    public static byte[] UTF8BytesFromString(String s) throws UnsupportedEncodingException
    {
        return s.getBytes("UTF-8");
    }

    public static String base64StringFromString(String s)
    {
        byte[] buf = bytesFromString(s);
        return Base64.encodeBytes(buf, 8);
    }

    public static byte[] base64BytesFromString(String s)
    {
        String b64 = base64StringFromString(s);
        return bytesFromString(b64);
    }

    public static byte[] base64BytesFromBytes(byte[] b)
    {
        String b64 = Base64.encodeBytes(b, 8);
        return bytesFromString(b64);
    }

    public static byte[] bytesFromBase64String(String s)
    {
        byte[] buf = bytesFromString(s);
        return Base64.decode(buf, 0, buf.length);
    }

	public static byte[] bytesFromBase64Bytes(byte[] b)
	{
		return Base64.decode(b, 0, b.length);
	}

	public static byte[] bytesFromBase64Bytes(byte[] b, int o, int l) {
		return Base64.decode(b, o, l);
	}
    
    /**
     * Fills from the last index backwards, so 258 becomes six zero bytes followed by 0x01, 0x02.
     */
    public static byte[] bytesFromLong(long l)
    {
        byte[] buf = new byte[8];
        
        for (int i = buf.length-1; i >= 0 ; i--) {
            buf[i] = (byte) (l & 0xFF);
            l >>= 8;
        }
        
       return buf; 
    }
    
    public static String stringFromBase64String(String s)
    {
        byte[] buf = bytesFromBase64String(s);
        return stringFromBytes(buf);
    }

    public static byte[] base64BytesFromBytes(byte[] b, int o)
    {
        String b64 = Base64.encodeBytes(b, o, b.length-o, 8);
        return bytesFromString(b64);
    }

    public static String hexStringFromBytes(byte[] bytes)
    {
        StringBuffer result = new StringBuffer();
        String stByte;
        byte b;

        for (int i = 0; i < bytes.length; i++)
        {
            b = bytes[i];
            stByte = Integer.toHexString(b & 0xFF);

            // Pads single-digit values so that every byte takes exactly two characters: 0x0A
            // becomes "0a", not "a".
            if (stByte.length()==1)
                result.append("0");

            result.append(stByte);
        }

        return result.toString();
    }

    /**
     * Parses two characters per byte, so an odd-length input drops its last character, and a
     * non-hex pair makes Integer.parseInt throw NumberFormatException.
     */
    public static byte[] bytesFromHexString(String stHex) throws NumberFormatException
    {
        int iConta, iByte, tamanho;
        String stByte;

        tamanho = stHex.length();
        byte[] buf = new byte[tamanho/2];
        
        for (iConta = 0; iConta < tamanho/2; iConta++)
        {
            stByte = stHex.substring(2*iConta, 2*iConta+2);
            iByte  = Integer.parseInt(stByte, 16);
            buf[iConta] = (byte) iByte;
        }
        
       return buf; 
    }

    public static String base64StringFromBytes(byte[] b)
    {
        byte[] buf = base64BytesFromBytes(b);
        return stringFromBytes(buf);
    }
    
}
