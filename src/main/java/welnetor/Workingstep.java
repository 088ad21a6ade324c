package welnetor;

import pontos.Ponto2D;

/**
 * One machining feature with its cycle (G code), the operations that can cut it, and the safety and
 * approach planes.
 */
public class Workingstep
{
	FeatureDeUsinagem featureDoWorkingstep;
	int ciclo;
	OperacaoDeUsinagem[] operacaoDeUsinagem;
	Ponto2D planoDeSeguranca;
	Ponto2D planoDeAproximacao;

	public Workingstep(FeatureDeUsinagem featureDoWorkingstep){
		this.featureDoWorkingstep = featureDoWorkingstep;
	}
}
