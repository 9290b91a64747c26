/*
 * Declares a callback that receives a processed-byte count and answers whether work was cancelled.
 */
package serpro.receitanet.util;

public interface IndicadorProgresso {
	public void setProgresso(long numeroBytesProcessados);
	public boolean foiCancelado();
}
