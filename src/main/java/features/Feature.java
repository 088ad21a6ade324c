/*
 * Holds one segment of the turned part's profile: its kind in Tipo, its place in the part in
 * Ordem, its length and start and end diameters with plus and minus tolerances, and optional
 * geometric tolerances, roughness, and chamfers, fillets and rounds on each side. Subclasses set
 * Tipo in their constructors and add a few fields. compareTo orders by Ordem alone, so sorting a
 * Vector of features puts it in Ordem order. copy returns a shallow clone, so tolerance and edge
 * objects stay shared with the original.
 */
package features;

import java.io.Serializable;

/**
 * A turning feature of the part's profile, as the feature modeler saves it. Features sort by
 * Ordem, ascending.
 */
public class Feature implements Serializable, Comparable, Cloneable
{
	/**
	 * The kind of feature: 1 ODStraight, 2 ODTapered, 3 ODConcave, 11 IDStraight, 12 IDTapered, 31
	 * GrooveComplexo; the tests use 6 for faces.
	 */
	public int Tipo;
	public int Ordem;
	public int ID;
	public int PecaID;
	public int ProjetoID;
	public String Nome;

	public int KnurlStraightID;
	public int KnurlDiamondID;
	public int RugosidadeID;
	public int CircularidadeID;
	public int ConcentricidadeID;
	public int CilindricidadeID;
	public int BatimentoCircularID;
	public int BatimentoPlanoID;
	public int BatimentoGlobalID;
	public int TDimensionalID;
	public int ThreadsID;

	/**
	 * The drawer and the NC writer walk the features in order, adding each L1 to z and going from
	 * diameter D1 to D2.
	 */
	public double L1;
	public double D1;
	public double D2;

	public double L1Mais;
	public double L1Menos;
	public double D1Mais;
	public double D1Menos;
	public double D2Mais;
	public double D2Menos;

	public boolean temTolerancia;

	public ToleranciaCilindricidade toleranciaCilindricidade;
	public ToleranciaCircularidade toleranciaCircularidade;
	public ToleranciaConcentricidade toleranciaConcentricidade;
	public ToleranciaDesvioCircular toleranciaDesvioCircular;
	public ToleranciaDesvioTotal toleranciaDesvioTotal;
	public ToleranciaFormaContorno toleranciaFormaContorno;
	public ToleranciaFormaSuperficie toleranciaFormaSuperficie;
	public ToleranciaInclinacao toleranciaInclinacao;
	public ToleranciaParalelismo toleranciaParalelismo;

	public double Rugosidade;

	public boolean temCilindricidade;
	public boolean temCircularidade;
	public boolean temForma_Superficie;
	public boolean temConcentricidade;
	public boolean temBatimento_Axial;
	public boolean temBatimento_Radial;
	public boolean temInclinacao;
	public boolean temParalelismo;
	public boolean temPerpendicularidade;
	public boolean temRugosidade;

	public String referencia;

	public Chanfro chanfroEsquerdo;
	public Chanfro chanfroDireito;
	public Filete fileteEsquerdo;
	public Filete fileteDireito;
	public Round roundEsquerdo;
	public Round roundDireito;

	public int compareTo(Object o)
	{
		Feature that = (Feature)o;
		if (this.Ordem < that.Ordem) return -1;
		if (this.Ordem > that.Ordem) return 1;
		return 0;
	}

	/**
	 * A field by field copy of the same runtime class; objects it refers to are shared.
	 */
	public Feature copy()
	{
		try
		{
			return (Feature)clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError(e.toString());
		}
	}
}
