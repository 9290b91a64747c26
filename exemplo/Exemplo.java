import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import serpro.receitanet.util.Conversoes;
import serpro.receitanet.util.PrefixInputStream;

/** Lê os primeiros N bytes da entrada padrão e os mostra como texto, hex, Base64 e número.
 */
public class Exemplo
{
    public static void main(String[] args) throws Exception
    {
        // args[0] is the prefix length in bytes; a negative value makes the constructor throw
        // IllegalArgumentException.
        InputStream in = new PrefixInputStream(System.in, Long.parseLong(args[0]));
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        int b;

        while ((b = in.read()) != -1)
            saida.write(b);

        byte[] buf = saida.toByteArray();
        System.out.println(Conversoes.stringFromBytes(buf));
        System.out.println(Conversoes.hexStringFromBytes(buf));
        System.out.println(Conversoes.base64StringFromBytes(buf));
        // longFromBytes accepts only 1 to 8 bytes, so the length is capped at 8; a zero length is
        // rejected.
        System.out.println(Conversoes.longFromBytes(buf, 0, Math.min(buf.length, 8)));
    }
}
