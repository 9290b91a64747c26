package serpro.receitanet.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Esta classe permite ler apenas uma parte especificada do início de um
 * InputStream, ignorando o resto dos dados no stream. Útil, por exemplo,
 * para extrair um arquivo incluído em outro.
 */
public class PrefixInputStream extends FilterInputStream {

	/**
	 * Both counters are in bytes and start at zero. A read returns -1 once the count of bytes read
	 * reaches the prefix size.
	 */
	private long _tamanhoPrefixo, _lidosAteAgora;

	/** Valor de _lidosAteAgora na última chamada a mark, restaurado por reset. */
	private long _lidosNaMarca;

	/**
	 * A null stream and a negative size are rejected. A size of zero makes the very first read
	 * return -1.
	 */
	public PrefixInputStream(InputStream in, long tamanhoPrefixo) {
		super(in);
		if (in == null)
			throw new NullPointerException();
		if (tamanhoPrefixo < 0)
			throw new IllegalArgumentException();
		_tamanhoPrefixo = tamanhoPrefixo;
	}

	/** Lê o próximo byte, se dentro do prefixo especificado, ou devolve -1 caso
	 * esse ponto já tenha sido atingido.
	 */
	public int read() throws IOException {
		if (_lidosAteAgora >= _tamanhoPrefixo) {
			return -1;
		}
		int b = in.read();
		if (b != -1)
			_lidosAteAgora++;
		return b;
	}
	
	/* (sem Javadoc)
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	public int read(byte[] b, int off, int len) throws IOException {
		if (_lidosAteAgora >= _tamanhoPrefixo) {
			return -1;
		}
		long quantoFalta = _tamanhoPrefixo - _lidosAteAgora;
		// Shrinks the request so no read goes past the prefix. The cast cannot overflow because
		// the result is at most len.
		len = (int) Math.min(quantoFalta, len);
		int cb = in.read(b, off, len);
		if (cb > 0)
			_lidosAteAgora += cb;
		return cb;
	}

	/* (sem Javadoc)
	 * @see java.io.InputStream#read(byte[])
	 */
	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	/* (sem Javadoc)
	 * @see java.io.InputStream#skip(long)
	 */
	public long skip(long n) throws IOException {
		long cb = in.skip(Math.min(n, _tamanhoPrefixo - _lidosAteAgora));
		_lidosAteAgora += cb;
		return cb;
	}

	/* (sem Javadoc)
	 * @see java.io.InputStream#available()
	 */
	public int available() throws IOException {
		return (int) Math.min(in.available(), _tamanhoPrefixo - _lidosAteAgora);
	}

	/* (sem Javadoc)
	 * @see java.io.InputStream#mark(int)
	 */
	public synchronized void mark(int readlimit) {
		in.mark(readlimit);
		_lidosNaMarca = _lidosAteAgora;
	}

	/* (sem Javadoc)
	 * @see java.io.InputStream#reset()
	 */
	public synchronized void reset() throws IOException {
		in.reset();
		_lidosAteAgora = _lidosNaMarca;
	}
	
}
