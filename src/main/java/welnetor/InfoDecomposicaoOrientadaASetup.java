/*
 * Pairs a part's clamping candidates with its delimiting surfaces; the constructor stores both
 * array references as given.
 */
package welnetor;

public class InfoDecomposicaoOrientadaASetup
{
	InfoFeatureDeFixacao[] InfoFeatureDeFixacao;
	InfoSuperficieDelimitadora[] InfoSuperficieDelimitadora;

	public InfoDecomposicaoOrientadaASetup(InfoFeatureDeFixacao[] featuresDeFixacao, InfoSuperficieDelimitadora[] superficieDelimitadora){
		this.InfoFeatureDeFixacao = featuresDeFixacao;
		this.InfoSuperficieDelimitadora = superficieDelimitadora;
	}
}
