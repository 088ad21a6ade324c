/*
 * Static and instance helpers for Vectors and arrays of Feature objects and related machining
 * data. They fill and copy arrays, deep-copy a Feature field by field, reverse a feature sequence
 * while swapping its diameters, sort features and renumber Ordem. They also dump features to the
 * console, show a warning dialog and format doubles with the fewest decimals needed, up to three.
 * The Vector helpers change the Feature objects they receive, so a returned new Vector still
 * shares its elements with the caller's. arredondaDouble, arredondaDoubleMicro and getCiclo are
 * instance methods and need a MyMath object.
 */
package welnetor;

import features.Chanfro;
import features.Feature;
import features.Filete;
import features.Round;
import features.ToleranciaCilindricidade;
import features.ToleranciaCircularidade;
import features.ToleranciaConcentricidade;
import features.ToleranciaDesvioCircular;
import features.ToleranciaDesvioTotal;
import features.ToleranciaFormaContorno;
import features.ToleranciaFormaSuperficie;
import features.ToleranciaInclinacao;
import features.ToleranciaParalelismo;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JOptionPane;

public class MyMath
{
	/**
	 * Copies references from velho into novo by position. The length of novo sets the count, so a
	 * shorter velho throws ArrayIndexOutOfBoundsException; both arrays then share the same
	 * objects.
	 */
	public static void CastDeArrayDeInfoFeaturesPorDiametro(InfoFeaturesPorDiametro[] novo, InfoFeaturesPorDiametro[] velho)
	{
		int size = novo.length;
		for (int i=0; i<size; i++)
		{
			novo[i]=velho[i];
		}
	}
	
	/**
	 * Puts a new object with an empty features Vector in every slot, so callers can add features
	 * without a null check; d keeps its default 0.0.
	 */
	public static void InicializaArrayDeInfoFeaturesPorDiametro(InfoFeaturesPorDiametro[] fPD)
	{
		int size = fPD.length;
		for (int i=0; i<size; i++)
		{
			fPD[i] = new InfoFeaturesPorDiametro();
			fPD[i].features = new Vector();
		}
	}
	
	/**
	 * Replaces every slot with an object made by the no-argument constructor.
	 */
	public static void InicializarArrayDeInfoSuperficieDelimitadora(InfoSuperficieDelimitadora[] infoSuperficieDelimitadora)
	{
		int size = infoSuperficieDelimitadora.length;
		for (int i=0; i<size; i++)
		{
			infoSuperficieDelimitadora[i] = new InfoSuperficieDelimitadora();
		}
	}
	
	/**
	 * Opens a modal warning dialog with no parent and blocks until it is closed; in a headless
	 * environment Swing throws HeadlessException instead.
	 */
	public static void alert(String alerta)
	{
		JOptionPane.showMessageDialog(null, alerta,"Alerta", JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Rounds num to the nearest thousandth, then returns the first of the 0, 0.0, 0.00 and 0.000
	 * renderings that parses back to exactly that value. For 12.5004, scaling gives 12500.4, which
	 * rounds to 12500 and divides back to 12.5. Format "0" prints 12 under DecimalFormat's default
	 * half-even rounding, and 12 differs from 12.5, so "12.5" from format 0.0 is returned.
	 */
	public String arredondaDouble(double num)
	{
		double round = 0;
		DecimalFormat zeroDigits = new DecimalFormat("0"); 
		DecimalFormat oneDigit = new DecimalFormat("0.0"); 
		DecimalFormat twoDigits = new DecimalFormat("0.00"); 
		DecimalFormat threeDigits = new DecimalFormat("0.000"); 

		// Math.round returns a long, so a scaled value beyond the long range is clamped before
		// dividing back.
		num=num*1000;
		round = Math.round(num);
		round = round/1000;

		//	 Milimetros inteiros
		String tmp = zeroDigits.format(round);
		// DecimalFormat follows the default locale and may print a comma as the separator; turning
		// it into a dot lets Double.parseDouble read the text.
		tmp = tmp.replace(',','.');
		double roundTmp = Double.parseDouble(tmp);
		// A zero difference means this precision loses nothing, so the shorter text wins;
		// otherwise the next precision is tried.
		if((round-roundTmp)==0)
		{
			return tmp;
		}

		//	 Uma Casa Decimal para Milimetros (Decimos)
		tmp = oneDigit.format(round);
		tmp = tmp.replace(',','.');
		roundTmp = Double.parseDouble(tmp);
		if((round-roundTmp)==0)
		{
			return tmp;
		}

		//	 Duas Casas Decimais para Milimetros (Centesimos)
		tmp = twoDigits.format(round);
		tmp = tmp.replace(',','.');
		roundTmp = Double.parseDouble(tmp);
		if((round-roundTmp)==0)
		{
			return tmp;
		}

		//	 Tres Casas Decimais para Milimetros (Micrometros)
		tmp = threeDigits.format(round);
		tmp = tmp.replace(',','.');
		// Three decimals is the last fallback and skips the check, since round was already rounded
		// to thousandths.
		return tmp;
	}

	/**
	 * Multiplies by 1000 before rounding, so a millimetre value comes back as whole micrometres.
	 * For 0.0125, arredondaDouble gives "12.5", and format "0" then prints "12" under half-even
	 * rounding.
	 */
	public String arredondaDoubleMicro(double num)
	{
		DecimalFormat zeroDigits = new DecimalFormat("0"); 
		String tmp = "";

		tmp = zeroDigits.format(Double.parseDouble(arredondaDouble(num*1000)));

		return tmp ;
	}

	/**
	 * Sets Ordem to 1, 2, 3 and so on in the current Vector order, changing the features in place,
	 * and returns the same Vector. Any element that is not a Feature throws ClassCastException.
	 */
	public static Vector colocaAOrdem(Vector entrada)
	{
		int size = entrada.size();
		for (int i=0; i<size; i++)
		{
			Feature tmpFeature = (Feature)entrada.elementAt(i);
			tmpFeature.Ordem = i+1;
		}
		return entrada;
	}

	
	/**
	 * Builds a new Feature and copies each field assigned here from tmp. It recreates every
	 * tolerance, chanfro, filete and round object with its values, so the copy shares none of
	 * them, and a null part stays unset. Rugosidade and referencia are assigned directly. The
	 * result is always a plain Feature, even when tmp is a subclass.
	 */
	public static Feature copiaFeature(Feature tmp)
	{
		Feature featureInvertida = new Feature();
		
		featureInvertida.ID=tmp.ID;
		featureInvertida.PecaID=tmp.PecaID;
		featureInvertida.ProjetoID=tmp.ProjetoID;
		featureInvertida.Ordem=tmp.Ordem;
		featureInvertida.Nome=tmp.Nome;
		featureInvertida.Tipo=tmp.Tipo;
		
		featureInvertida.KnurlStraightID=tmp.KnurlStraightID;
		featureInvertida.KnurlDiamondID=tmp.KnurlDiamondID;
		featureInvertida.RugosidadeID=tmp.RugosidadeID;
		featureInvertida.CircularidadeID=tmp.CircularidadeID;
		featureInvertida.ConcentricidadeID=tmp.ConcentricidadeID;
		featureInvertida.CilindricidadeID=tmp.CilindricidadeID;
		featureInvertida.BatimentoCircularID=tmp.BatimentoCircularID;
		featureInvertida.BatimentoPlanoID=tmp.BatimentoPlanoID;
		featureInvertida.BatimentoGlobalID=tmp.BatimentoGlobalID;
		featureInvertida.TDimensionalID=tmp.TDimensionalID;
		featureInvertida.ThreadsID=tmp.ThreadsID;
		
		featureInvertida.L1=tmp.L1;
		featureInvertida.D1=tmp.D1;
		featureInvertida.D2=tmp.D2;
		
		featureInvertida.L1Mais=tmp.L1Mais;
		featureInvertida.L1Menos=tmp.L1Menos;
		featureInvertida.D1Mais=tmp.D1Mais;
		featureInvertida.D1Menos=tmp.D1Menos;
		featureInvertida.D2Mais=tmp.D2Mais;
		featureInvertida.D2Menos=tmp.D2Menos;
		
		featureInvertida.temTolerancia=tmp.temTolerancia;
		
		if(tmp.toleranciaCilindricidade!=null)
		{
			featureInvertida.toleranciaCilindricidade= new ToleranciaCilindricidade();
			featureInvertida.toleranciaCilindricidade.cilindricidade=tmp.toleranciaCilindricidade.cilindricidade;
		}
		if(tmp.toleranciaCircularidade!=null)
		{
			featureInvertida.toleranciaCircularidade= new ToleranciaCircularidade();	
			featureInvertida.toleranciaCircularidade.circularidade=tmp.toleranciaCircularidade.circularidade;
			featureInvertida.toleranciaCircularidade.posicao=tmp.toleranciaCircularidade.posicao;
		}
		if(tmp.toleranciaConcentricidade!=null)
		{
			featureInvertida.toleranciaConcentricidade= new ToleranciaConcentricidade();	
			featureInvertida.toleranciaConcentricidade.concentricidade=tmp.toleranciaConcentricidade.concentricidade;
			featureInvertida.toleranciaConcentricidade.referencia1=tmp.toleranciaConcentricidade.referencia1;
			featureInvertida.toleranciaConcentricidade.referencia2=tmp.toleranciaConcentricidade.referencia2;
			featureInvertida.toleranciaConcentricidade.referencia3=tmp.toleranciaConcentricidade.referencia3;
		}
		if(tmp.toleranciaDesvioCircular!=null)
		{
			featureInvertida.toleranciaDesvioCircular= new ToleranciaDesvioCircular();	
			featureInvertida.toleranciaDesvioCircular.desvioCircular=tmp.toleranciaDesvioCircular.desvioCircular;
			featureInvertida.toleranciaDesvioCircular.referencia1=tmp.toleranciaDesvioCircular.referencia1;
			featureInvertida.toleranciaDesvioCircular.referencia2=tmp.toleranciaDesvioCircular.referencia2;
			featureInvertida.toleranciaDesvioCircular.referencia3=tmp.toleranciaDesvioCircular.referencia3;
		}
		if(tmp.toleranciaDesvioTotal!=null)
		{
			featureInvertida.toleranciaDesvioTotal= new ToleranciaDesvioTotal();
			featureInvertida.toleranciaDesvioTotal.desvioTotal=tmp.toleranciaDesvioTotal.desvioTotal;
			featureInvertida.toleranciaDesvioTotal.referencia1=tmp.toleranciaDesvioTotal.referencia1;
			featureInvertida.toleranciaDesvioTotal.referencia2=tmp.toleranciaDesvioTotal.referencia2;
			featureInvertida.toleranciaDesvioTotal.referencia3=tmp.toleranciaDesvioTotal.referencia3;
		}
		if(tmp.toleranciaFormaContorno!=null)
		{
			featureInvertida.toleranciaFormaContorno= new ToleranciaFormaContorno();
			featureInvertida.toleranciaFormaContorno.contorno=tmp.toleranciaFormaContorno.contorno;
		}
		if (tmp.toleranciaFormaSuperficie!=null)
		{
			featureInvertida.toleranciaFormaSuperficie= new ToleranciaFormaSuperficie();
			featureInvertida.toleranciaFormaSuperficie.superficie=tmp.toleranciaFormaSuperficie.superficie;
		}
		if(tmp.toleranciaInclinacao!=null)
		{
			featureInvertida.toleranciaInclinacao= new ToleranciaInclinacao();
			featureInvertida.toleranciaInclinacao.feature_referencia=tmp.toleranciaInclinacao.feature_referencia;
			featureInvertida.toleranciaInclinacao.inclinacao=tmp.toleranciaInclinacao.inclinacao;
			featureInvertida.toleranciaInclinacao.referencia=tmp.toleranciaInclinacao.referencia;
		}
		if(tmp.toleranciaParalelismo!=null)
		{
			featureInvertida.toleranciaParalelismo= new ToleranciaParalelismo();
			featureInvertida.toleranciaParalelismo.paralelismo=tmp.toleranciaParalelismo.paralelismo;
		}
		
		featureInvertida.Rugosidade=tmp.Rugosidade;
		
		featureInvertida.temCilindricidade=tmp.temCilindricidade;
		featureInvertida.temCircularidade=tmp.temCircularidade;
		featureInvertida.temForma_Superficie=tmp.temForma_Superficie;
		featureInvertida.temConcentricidade=tmp.temConcentricidade;
		featureInvertida.temBatimento_Axial=tmp.temBatimento_Axial;
		featureInvertida.temBatimento_Radial=tmp.temBatimento_Radial;
		featureInvertida.temInclinacao=tmp.temInclinacao;
		featureInvertida.temParalelismo=tmp.temParalelismo;
		featureInvertida.temPerpendicularidade=tmp.temPerpendicularidade;
		featureInvertida.temRugosidade=tmp.temRugosidade;
		
		featureInvertida.referencia=tmp.referencia;
		
		if(tmp.chanfroEsquerdo!=null)
		{
			featureInvertida.chanfroEsquerdo= new Chanfro();
			featureInvertida.chanfroEsquerdo.comprimento=tmp.chanfroEsquerdo.comprimento;
			featureInvertida.chanfroEsquerdo.altura=tmp.chanfroEsquerdo.altura;
		}
		if(tmp.chanfroDireito!=null)
		{
			featureInvertida.chanfroDireito= new Chanfro();
			featureInvertida.chanfroDireito.comprimento=tmp.chanfroDireito.comprimento;
			featureInvertida.chanfroDireito.altura=tmp.chanfroDireito.altura;
		}
		if(tmp.fileteEsquerdo!=null)
		{
			featureInvertida.fileteEsquerdo= new Filete();
			featureInvertida.fileteEsquerdo.raio=tmp.fileteEsquerdo.raio;
			featureInvertida.fileteEsquerdo.raioMais=tmp.fileteEsquerdo.raioMais;
			featureInvertida.fileteEsquerdo.raioMenos=tmp.fileteEsquerdo.raioMenos;
		}
		if(tmp.fileteDireito!=null)
		{
			featureInvertida.fileteDireito= new Filete();
			featureInvertida.fileteDireito.raio=tmp.fileteDireito.raio;
			featureInvertida.fileteDireito.raioMais=tmp.fileteDireito.raioMais;
			featureInvertida.fileteDireito.raioMenos=tmp.fileteDireito.raioMenos;
		}
		if(tmp.roundDireito!=null)
		{
			featureInvertida.roundDireito = new Round();
			featureInvertida.roundDireito.raio = tmp.roundDireito.raio;
		}
		if(tmp.roundEsquerdo!=null)
		{
			featureInvertida.roundEsquerdo = new Round();
			featureInvertida.roundEsquerdo.raio = tmp.roundEsquerdo.raio;
		}
		return featureInvertida;
	}
	
	/**
	 * Maps fu.tipo 1 to 72, 2 to 71, 3 to 75, 4 to 76 and 5 to 999; any other tipo, 0 included,
	 * keeps the starting 1.
	 */
	public int getCiclo(FeatureDeUsinagem fu)
	{
		int G = 1;
		switch (fu.tipo)
		{
			case 1:
			{
				G = 72;
			}break;
			case 2:
			{
				G = 71;
			}break;
			case 3:
			{
				G = 75;
			}break;
			case 4:
			{
				G = 76;
			}break;
			case 5:
			{
				G = 999;
			}break;
		}
		return G;
	}
	
	/**
	 * Sums L1 over all features and prints the total, or 0 for an empty Vector. The compound +=
	 * casts each partial sum back to int.
	 */
	public static void imprimeTamanho(Vector _feature)
	{
		int size = _feature.size();
		int tamanho = 0;
		for (int i=0;i<size;i++)
		{
			Feature tmp = (Feature)_feature.elementAt(i);
			tamanho += tmp.L1;
		}
		System.out.println(tamanho);
	}

	/**
	 * For each feature, prints Ordem, a name for Tipo 1 to 9 or 31 (the raw number otherwise), and
	 * L1, D1 and D2. onde labels the header and footer so dumps from different calls can be told
	 * apart.
	 */
	public static void imprimeVetorDeFeatures(Vector _feature, String onde)
	{
		int size = _feature.size();
		System.out.println("\n=====> Features - "+onde+"<=====");
		for(int i=0; i<size;i++)
		{
			Feature tmp = (Feature) _feature.elementAt(i);
			System.out.println("\tFeature numero: "+tmp.Ordem);
			switch(tmp.Tipo)
			{
				case 1:
					System.out.println("\t\tODStraight");break;
				case 2:
					System.out.println("\t\tODTapered");break;
				case 3:
					System.out.println("\t\tODConcave");break;
				case 4:
					System.out.println("\t\tODConvex");break;
				case 5:
					System.out.println("\t\tODContoured");break;
				case 6:
					System.out.println("\t\tFaceStraight");break;
				case 7:
					System.out.println("\t\tFaceTapared");break;
				case 8:
					System.out.println("\t\tFaceConcave");break;
				case 9:
					System.out.println("\t\tFaceConvex");break;
				case 31:
					System.out.println("\t\tGrooveComplexo");break;
				default:
					System.out.println("\t\t"+tmp.Tipo);break;
			}
			System.out.println("\t\tL1: "+ tmp.L1+ "\n\t\tD1: "+tmp.D1+"\n\t\tD2: "+tmp.D2);
		}
		System.out.println("=====> Features - "+onde+"<=====");
	}

	/**
	 * Swaps D1 and D2 on every feature and keeps their order. The swap happens on the caller's
	 * objects, so the input Vector sees it too, and a second call restores the original diameters.
	 */
	public static Vector inverteDiametros(Vector entrada)
	{
		Vector saida = new Vector();
		double D1tmp=0;
		double D2tmp=0;
		int size = entrada.size();
		for(int i = 0; i<size ; i++)
		{
			Feature tmp = (Feature)entrada.elementAt(i);
			D2tmp = tmp.D1;
			D1tmp = tmp.D2;
			tmp.D1 = D1tmp;
			tmp.D2 = D2tmp;
			saida.add(tmp);
		}
		return saida;
	}

	
	/**
	 * Returns the features in reverse order with D1 and D2 swapped on each. For [A(D1=10, D2=20),
	 * B(20, 30)] the result is [B(30, 20), A(20, 10)]. The same objects are changed, so the input
	 * Vector also holds the swapped diameters, still in its old order.
	 */
	public static Vector inverteVector(Vector entrada)
	{
		Vector saida = new Vector();
		double D1tmp=0;
		double D2tmp=0;
		int size = entrada.size();
		for(int i = size-1; i>=0 ; i--)
		{
			Feature tmp = (Feature)entrada.elementAt(i);
			D2tmp = tmp.D1;
			D1tmp = tmp.D2;
			tmp.D1 = D1tmp;
			tmp.D2 = D2tmp;
			saida.add(tmp);
		}
		return saida;
	}
	
	/**
	 * Copies the features into an array, sorts it with Arrays.sort by their natural ordering and
	 * returns them in a new Vector, leaving the input's order untouched. Features that are not
	 * Comparable cause a ClassCastException. The sort is stable, so equal features keep their
	 * relative order.
	 */
	public static Vector ordenaVectorDeFeatures(Vector entrada)
	{
		Vector saida = new Vector();
		int size = entrada.size();
		Feature[] entradaArray = new Feature[size];
		for(int i = 0; i<size; i++)
		{
			Feature tmp = (Feature) entrada.elementAt(i);
			entradaArray[i] = tmp;
		}
		Arrays.sort(entradaArray);
		for(int i = 0; i<size; i++)
		{
			Feature tmp = entradaArray[i];
			saida.add(tmp);
		}
		return saida;
	}	
}
