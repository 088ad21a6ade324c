package welnetor;

/**
 * A candidate feature for clamping the part. Orders by ascending prioridade.
 */
public class InfoFeatureDeFixacao implements Comparable
{
	int indiceDaFeature;
	int prioridade;

	public int compareTo(Object o)
	{
		InfoFeatureDeFixacao that = (InfoFeatureDeFixacao)o;
		if (this.prioridade < that.prioridade) return -1;
		if (this.prioridade > that.prioridade) return 1;
		return 0;
	}
}
