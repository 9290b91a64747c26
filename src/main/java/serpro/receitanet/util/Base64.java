package serpro.receitanet.util;

import java.util.Arrays;

/** Codificação e decodificação Base64, feitas por java.util.Base64.
 */
public class Base64
{
    /** Codifica os bytes em Base64, numa só linha.
     *
     * @param source Bytes a serem codificados
     * @param options 8, o único valor usado: texto numa só linha, sem quebras
     * @return String em Base64
     */
    public static String encodeBytes(byte[] source, int options)
    {
        return encodeBytes(source, 0, source.length, options);
    }

    /** Codifica em Base64, numa só linha, os len bytes a partir de off.
     *
     * @param source Array de bytes
     * @param off Posição do primeiro byte a ser codificado
     * @param len Número de bytes a serem codificados
     * @param options 8, o único valor usado: texto numa só linha, sem quebras
     * @return String em Base64
     */
    public static String encodeBytes(byte[] source, int off, int len, int options)
    {
        // Arrays.copyOfRange pads with zero bytes when off + len runs past the array end, and
        // throws when off is negative or beyond it.
        byte[] trecho = Arrays.copyOfRange(source, off, off + len);
        // The basic encoder never inserts line breaks and pads with '='.
        return java.util.Base64.getEncoder().encodeToString(trecho);
    }

    /** Decodifica os len bytes em Base64 a partir de off, ignorando quebras de linha.
     *
     * @param source Array de bytes em Base64
     * @param off Posição do primeiro byte a ser decodificado
     * @param len Número de bytes a serem decodificados
     * @return Bytes decodificados
     */
    public static byte[] decode(byte[] source, int off, int len)
    {
        byte[] trecho = Arrays.copyOfRange(source, off, off + len);
        // The MIME decoder skips characters outside the alphabet, such as CR and LF, so text
        // broken into lines still decodes.
        return java.util.Base64.getMimeDecoder().decode(trecho);
    }
}
