/*
 * Turns a lathe part's profile, given as a Vector of Feature objects, into a process plan made of
 * setups, machining features and workingsteps with operations, tools, cutting data and approach
 * and safety planes. The constructor runs init, which first folds every run where the diameter
 * falls and rises again into a GrooveComplexo. It then runs three stages in a fixed order: by
 * setup (part class from L/D, fixture candidates, bounding surfaces, two Setup objects), by
 * geometry (blank, then facing, turning and special features per setup) and by operation (one
 * Workingstep per machining feature, with planes mirrored against the blank length). Each stage
 * reads fields the previous one wrote. The three getInfo methods build their result objects from
 * that state on first call and cache them.
 */
package welnetor;

import features.Blank;
import features.Feature;
import features.GrooveComplexo;
import features.IDStraight;
import features.IDTapered;
import features.ODStraight;
import features.ODTapered;
import features.Rosca;

import java.util.Arrays;
import java.util.Vector;

import pontos.Ponto2D;

/**
 * Keeps the whole planning state in fields, and the decomposition methods read and write those
 * fields instead of passing results along, so they only make sense in the order init calls them.
 */
public class WebCapp {
/**
 * Part classes returned by funcaoEstabilidade and switched on in decomposicaoOrientadaASetup to
 * set tipoDePeca.
 */
public final static int PECA_CURTA = 1;
public final static int PECA_INTERMEDIARIA = 2;
public final static int EIXO = 3;
/**
 * Total profile length, set as a side effect of relacaoLpecaDpeca.
 */
private double LPeca;
/**
 * The normalized and ordered profile built by init; the setup ranges and every machining feature
 * refer to this vector, not to the constructor's argument.
 */
public Vector _feature;
/**
 * Null until criarSetups runs; getFuSetup, corrigePlanos and the getInfo methods iterate it, so
 * none of them may run before decomposicaoOrientadaASetup.
 */
public Vector _setup = null;
/**
 * The constructor argument as given; only normalizadorDeFeatures reads it.
 */
public Vector _featureOriginal;
/**
 * Set by inversorDeFeatures, which returns its argument, so this is the same Vector object as
 * _feature and sees every change made to it.
 */
public Vector _featureInvertido;
MyMath calculus = new MyMath();
/**
 * Same object as blankNecessario once determinarBlankUtilizado runs; its D2 closes the facing and
 * turning contours, and its L1 drives the mirroring in corrigePlanos.
 */
private Blank blankUtilizado;
private Blank blankNecessario;
private String tipoDePeca;
/**
 * Filled by createSuperficieDelimitadora; only its last element is used to split the profile
 * between the setups.
 */
private InfoSuperficieDelimitadora[] superficieDelimitadora;
/**
 * Candidates sorted by getFeaturesDeFixacao; adicionarFeatureDeFixacao reads its first and its
 * last element.
 */
private InfoFeatureDeFixacao[] featuresDeFixacao;
private Maquina maquinaUtilizada;
/**
 * Results of the getInfo methods, built on first call and not refreshed afterwards.
 */
private InfoDecomposicaoOrientadaAGeometria infoDecomposicaoOrientadaAGeometria;
private InfoDecomposicaoOrientadaAOperacao infoDecomposicaoOrientadaAOperacao;
private InfoDecomposicaoOrientadaASetup infoDecomposicaoOrientadaASetup;

	/**
	 * All three decompositions run inside the constructor, so a new instance already holds its
	 * setups and workingsteps; the argument itself is kept only in _featureOriginal.
	 */
	public WebCapp(Vector _feature){
		_featureOriginal = _feature;
		init();
	}
	/**
	 * Setup 0 takes the Ordem of the first candidate after sorting, and every later setup takes
	 * the vector size minus the last candidate's Ordem. Example: 12 features and a last candidate
	 * with Ordem 9 give 3. At least one candidate is required, since reading element 0 of an empty
	 * array throws ArrayIndexOutOfBoundsException.
	 */
	private void adicionarFeatureDeFixacao(InfoSuperficieDelimitadora infoSDEscolhida){
		Setup tmp;
		int indiceTmp;
		int size = this._setup.size();
		for (int i = 0;i < size;i++){
			tmp = (Setup)this._setup.elementAt(i);
			if (i == 0){
				tmp.indiceFeatureDeFixacao = (this.featuresDeFixacao[0]).indiceDaFeature;
			}
			else {
				indiceTmp = (this.featuresDeFixacao[this.featuresDeFixacao.length-1]).indiceDaFeature;
				tmp.indiceFeatureDeFixacao = this._feature.size()-indiceTmp;
			}
		}
	}
	/**
	 * Every setup gets an outer profile only. Setup 0 covers _feature from index 0 up to, but not
	 * including, the chosen surface's index, and the other setups take the remaining count from
	 * _featureInvertido. Example: with 10 features and chosen index 6, setup 0 covers indices 0 to
	 * 5 and setup 1 covers indices 0 to 3.
	 */
	private void adicionarPerfis(InfoSuperficieDelimitadora infoSDEscolhida){
		Setup tmp;
		int size = this._setup.size();
		for (int i = 0;i < size;i++){
			tmp = (Setup)this._setup.elementAt(i);
			tmp.temExteriror = true;
			tmp.temInterior = false;
			if (i == 0){
				tmp.vetorExterno = true;
				tmp.inicioExterno = 0;
				tmp.fimExterno = infoSDEscolhida.indiceDaFeature;
			}
			else{
				tmp.vetorExterno = false;
				tmp.inicioExterno = 0;
				tmp.fimExterno = this._feature.size() - infoSDEscolhida.indiceDaFeature;
			}
		}
	}
	/**
	 * Inlines the direct members of each GrooveComplexo (Tipo 31) found in entrada, keeps every
	 * other feature as it is, and passes the list to MyMath.ordenaVectorDeFeatures. Only one level
	 * is flattened: a GrooveComplexo found among a member's features is added whole.
	 */
	private Vector agrupaGrooves(Vector entrada){
		Feature tmp;
		int sizeJ;
		Vector tmpJ;
		Vector saida;
		int size = entrada.size();
		saida = new Vector(size);
		for (int i = 0;i < size;i++){
			tmp = (Feature)entrada.elementAt(i);
			if (tmp.Tipo == 31){
				tmpJ = ((GrooveComplexo)tmp).features;
				sizeJ = tmpJ.size();
				for (int j = 0;j < sizeJ;j++){
					saida.add(tmpJ.elementAt(j));
				}
			}
			else{
				saida.add(tmp);
			}
		}
		return MyMath.ordenaVectorDeFeatures(saida);
	}
/*
* Espelha a coordenada z dos planos de cada workingstep em relação
* ao comprimento do blank utilizado.
*/
	private void corrigePlanos(){
		Vector wsDoSetupI;
		Workingstep tmp;
		// Each plane's z becomes (blank L1 - 2) - z. Example: with blank L1 64, an approach z of
		// -5 becomes 62 + 5 = 67. Applying this twice restores the original z, so it must run
		// once, after all workingsteps exist and blankUtilizado is set.
		int sizeI = this._setup.size();
		for (int i = 0;i < sizeI;i++){
			wsDoSetupI = ((Setup)this._setup.elementAt(i)).getWorkingsteps();
			int sizeJ = wsDoSetupI.size();
			if (i == 0){
				for (int j = 0;j < sizeJ;j++){
					tmp = (Workingstep)wsDoSetupI.elementAt(j);
					tmp.planoDeAproximacao.z *= -1;
					tmp.planoDeAproximacao.z += (this.blankUtilizado.L1-2);
					tmp.planoDeSeguranca.z *= -1;
					tmp.planoDeSeguranca.z += (this.blankUtilizado.L1-2);
				}
			}
			else{
				for (int j = 0;j < sizeJ;j++){
					tmp = (Workingstep)wsDoSetupI.elementAt(j);
					tmp.planoDeAproximacao.z *= -1;
					tmp.planoDeAproximacao.z += (this.blankUtilizado.L1-2);
					tmp.planoDeSeguranca.z *= -1;
					tmp.planoDeSeguranca.z += (this.blankUtilizado.L1-2);
				}
			}
		}
	}
	/**
	 * Delegates the search to EncontrandoSuperficiesDelimitadoras2, stores the array in the field
	 * as well as returning it, and prints each entry's index and priority on one line.
	 */
	public InfoSuperficieDelimitadora[] createSuperficieDelimitadora(Vector _feature){
		EncontrandoSuperficiesDelimitadoras2 ESD = new EncontrandoSuperficiesDelimitadoras2(_feature);
		superficieDelimitadora = ESD.superficieDelimitadora;
		int fSize = superficieDelimitadora.length;
		for (int i = 0;i < fSize;i++){
			System.out.print("LD["+superficieDelimitadora[i].indiceDaFeature+"], prioridade="+superficieDelimitadora[i].prioridade+"\t");
		}
		System.out.println();
		return superficieDelimitadora;
	}
	/**
	 * Creates the empty Setup objects, then fills their fixture indices and profile ranges. It
	 * needs featuresDeFixacao and superficieDelimitadora to be set first, which
	 * decomposicaoOrientadaASetup does.
	 */
	private void criarSetups(){
		int numeroDeSetups = getNumeroDeSetups(_feature);
		this._setup = new Vector(numeroDeSetups);
		for (int i = 0;i < numeroDeSetups;i++){
			_setup.add(new Setup());
		}
		// The last bounding surface found decides where setup 0 stops and how much of the profile
		// is left for the other setup.
		InfoSuperficieDelimitadora infoSDEscolhida = getSuperficieDelimitadoraEscolhida();
		adicionarFeatureDeFixacao(infoSDEscolhida);
		adicionarPerfis(infoSDEscolhida);
	}
/*
* Determina o blank e, para cada setup, as features de usinagem.
*/
	public void decomposicaoOrientadaAGeometria(){
		//Blank
		determinarBlankNecessario();

		// Must come before the loop below, because getFuFaceamento and getFuTorneamento read
		// blankUtilizado.D2.
		determinarBlankUtilizado();

		//FeatureDeUsinagem
		Setup tmp;
		// Each setup collects its facing feature, then its turning feature, then its special
		// features, in that order.
		int size = this._setup.size();
		for (int i = 0;i < size;i++){
			tmp = (Setup)this._setup.elementAt(i);
			getFuSetup(tmp);
		}
	}
	/**
	 * Workingsteps follow the order in which getFuSetup added the machining features. Calling this
	 * method a second time would add duplicate workingsteps and mirror the existing planes back to
	 * their old z.
	 */
	public void decomposicaoOrientadaAOperacao(){
		/**
		 * Para cada FeatureDeUsinagem de cada setup é criado um Workingstep
		 * com o ciclo, as operações de usinagem e os planos de segurança e
		 * de aproximação.
		**/
		int sizeI = this._setup.size();
		FeatureDeUsinagem fuTmp;
		Vector featuresDeUsinagemTmp;
		Setup setupTmp;
		Workingstep wsTmp;
		for (int i = 0;i < sizeI;i++){
			setupTmp = (Setup)this._setup.elementAt(i);
			featuresDeUsinagemTmp = setupTmp.getFeaturesDeUsinagem();
			int sizeJ = featuresDeUsinagemTmp.size();
			for (int j = 0;j < sizeJ;j++){
				fuTmp = (FeatureDeUsinagem)featuresDeUsinagemTmp.elementAt(j);
				wsTmp = new Workingstep(fuTmp);
				wsTmp.ciclo = calculus.getCiclo(fuTmp);
				wsTmp.operacaoDeUsinagem = getOperacaoDeUsinagem(fuTmp);
				// Planes are set here before any mirroring; corrigePlanos at the end rewrites
				// their z.
				setarPlanos(wsTmp);
				setupTmp.addWorkingstep(wsTmp);
			}
		}
		corrigePlanos();
	}
	/**
	 * The part class only ends up in tipoDePeca, which is printed; the number of setups created
	 * below does not depend on it.
	 */
	public void decomposicaoOrientadaASetup(){
		/**
		 * Classifica a peça pela relação L/D:
		 * 1.Peça curta (L/D menor que 2);
		 * 2.Peça intermediária;
		 * 3.Eixo (L/D maior que 4).
		 * Em seguida determina as features de fixação, as superfícies
		 * delimitadoras e cria os setups.
		**/
		//receba um vetor de features
		//encontre o comprimento total da peça
		double RelacaoLD = relacaoLpecaDpeca(_feature);
		// Because the ratio is floating point, a profile with no positive D2 gives Infinity or NaN
		// instead of throwing. Infinity classifies as Eixo, and NaN fails both tests and becomes
		// intermediate.
		int tipoPeca = this.funcaoEstabilidade(RelacaoLD);
		//critério para verificar o tipo da peça;
		switch (tipoPeca){
			case(PECA_CURTA): tipoDePeca = "Peca Curta"; break;
			case(PECA_INTERMEDIARIA): tipoDePeca = "Peca intermediaria"; break;
			case(EIXO): tipoDePeca = "Eixo"; break;
		}
		//critério para determinar as features de fixação
		System.out.println(tipoDePeca);
		// getFeaturesDeFixacao already stores its array in featuresDeFixacao, so the assignment
		// below sets the same reference.
		InfoFeatureDeFixacao[] features = getFeaturesDeFixacao(_feature);
		featuresDeFixacao = features;
		//critério para determinar as superficies delimitadoras da peça
		superficieDelimitadora = createSuperficieDelimitadora(_feature);
		//a partir dos critérios anteriores, estabelecer o número de setups
		criarSetups();
	}
/*
* Determina o diâmetro e o comprimento mínimos do blank,
* somando o sobremetal ao maior diâmetro e ao comprimento da peça.
*/
	public void determinarBlankNecessario(){
		Blank blankNecessarioTmp = new Blank();
		double DBlankTemp = 0.0;
		double DMax = 0.0;
		double DBlank = 0.0;
		double SM = 0.0;
		double Ltotal = 0.0;
		Feature tmp;
		// On an empty vector the loop does nothing and firstElement below throws
		// NoSuchElementException.
		int size = this._feature.size();
		// Because the allowance is constant, the diameter comes out as the largest D2 plus 2.
		// Example: lengths 10, 20 and 30 with D2 30, 50 and 40 give D 52 and, with 2 added for
		// each end, L 64.
		for (int i = 0;i < size;i++){
			tmp = (Feature)this._feature.elementAt(i);
			Ltotal += tmp.L1;
			// With >=, a later feature of equal D2 only recomputes the same value; DBlank never
			// shrinks.
			if (tmp.D2 >= DMax){
				DMax = tmp.D2;
				SM = getSobreMaterialTotal(tmp);
				DBlankTemp = DMax + SM;
				if (DBlank < DBlankTemp){
					DBlank = DBlankTemp;
				}
			}
		}
		/**
		 * O sobremetal da primeira e da última feature é somado
		 * ao comprimento total.
		**/
		Ltotal += getSobreMaterialTotal((Feature)this._feature.firstElement()) + getSobreMaterialTotal((Feature)this._feature.lastElement());
		// Both diameters are equal, so the blank is a plain cylinder.
		blankNecessarioTmp.D1 = DBlank;
		blankNecessarioTmp.D2 = DBlank;
		blankNecessarioTmp.L1 = Ltotal;
		this.blankNecessario = blankNecessarioTmp;
	}
	/**
	 * Shares the object rather than copying it, so any change to blankUtilizado also changes
	 * blankNecessario.
	 */
	public void determinarBlankUtilizado(){
		this.blankUtilizado = this.blankNecessario;
	}
	/**
	 * The comparisons are strict: above 4 is a shaft, below 2 is a short part, and 2 to 4
	 * inclusive is intermediate. Example: L 120 and D 40 give 3, which is intermediate.
	 */
	private int funcaoEstabilidade(double RelacaoLD){
		int result;
		if (RelacaoLD > 4.0){
			result = WebCapp.EIXO;
		}
		else if (RelacaoLD < 2.0){
			result = WebCapp.PECA_CURTA;
		}
		else{
			result = WebCapp.PECA_INTERMEDIARIA;
		}
		return result;
	}
	public Blank getBlankUtilizado(){
		return this.blankUtilizado;
	}
/**
* Obtém as candidatas a features de fixação.
* Critérios de escolha (somente ODStraight):
* * comprimento L1 de pelo menos 5mm
* * não ter rosca
* * não ter recartilhado
* A prioridade é a ordem da feature; o vetor retornado é ordenado.
*/
public InfoFeatureDeFixacao[] getFeaturesDeFixacao(Vector _feature){
	int j = 0;
	int size = _feature.size();
	// Sized for the case where every feature qualifies; j counts the candidates actually found.
	InfoFeatureDeFixacao[] tmpFeaturesDeFixacao = new InfoFeatureDeFixacao[size];
	InfoFeatureDeFixacao infoFeature;
	Feature tmp;
	ODStraight tmp2;
	System.out.print("Candidatas a features de fixacao:");
	for (int i = 0;i < size;i++){
		tmp = (Feature)_feature.elementAt(i);
		// Only Tipo 1 is cast to ODStraight; all other types are passed over without a cast.
		switch (tmp.Tipo){
			case(1):
				tmp2 = (ODStraight)tmp;
				if ((tmp2.L1 >= 5) && (!tmp2.TemRosca) && (!tmp2.TemRecartilhado)){
					infoFeature = new InfoFeatureDeFixacao();
					// Both index and priority take the feature's Ordem, not its position in the
					// vector.
					infoFeature.indiceDaFeature = tmp.Ordem;
					infoFeature.prioridade = tmp.Ordem;
					tmpFeaturesDeFixacao[j] = infoFeature;
					j++;
				}
			break;
		}
	}
	// Trims the array to exactly j entries and stores it in the field as a side effect. When j is
	// 0 the array is empty, and adicionarFeatureDeFixacao later throws on it.
	this.featuresDeFixacao = new InfoFeatureDeFixacao[j];
	for (int i =0; i < j;i++){
		this.featuresDeFixacao[i] = tmpFeaturesDeFixacao[i];
	}
	// Arrays.sort uses the natural ordering of InfoFeatureDeFixacao, so that type must be
	// Comparable whenever two or more candidates exist.
	Arrays.sort(this.featuresDeFixacao);
	System.out.println("(Candidatas Reordenadas)");
	for (int i = 0;i < j;i++){
		System.out.print("\tf"+this.featuresDeFixacao[i].indiceDaFeature);
	}
	System.out.println();
	System.out.println("Total de candidatas a features de fixacao = "+j);
	System.out.println("***********************************************");
	return this.featuresDeFixacao;
}
	/**
	 * Returns zero or one tool for an operation type, with equal magazine and offset numbers in
	 * each case. Any type without a case gets an empty array.
	 */
	private FerramentaUtilizada[] getFerramentaUtilizada(int tipo){
		FerramentaUtilizada tmp;
		Vector ferramentaUtilizadaTmp = new Vector();
		switch(tipo){
			case (OperacaoDeUsinagem.TORNEAMENTOEXTERNO):
				tmp = new FerramentaUtilizada();
				tmp.numDaMagazine = 7;
				tmp.numDeCompensacao = 7;
				tmp.descricao = "DESBASTE GERAL";
				ferramentaUtilizadaTmp.add(tmp);
				break;
			case(OperacaoDeUsinagem.FACEAMENTO):
				tmp = new FerramentaUtilizada();
				tmp.numDaMagazine = 7;
				tmp.numDeCompensacao = 7;
				tmp.descricao = "DESBASTE GERAL";
				ferramentaUtilizadaTmp.add(tmp);
				break;
			case(OperacaoDeUsinagem.ROSCAMENTO):
				tmp = new FerramentaUtilizada();
				tmp.numDaMagazine = 1;
				tmp.numDeCompensacao = 1;
				tmp.descricao = "ROSCAMENTO";
				ferramentaUtilizadaTmp.add(tmp);
				break;
			case(OperacaoDeUsinagem.SANGRAMENTO):
				tmp = new FerramentaUtilizada();
				tmp.numDaMagazine = 3;
				tmp.numDeCompensacao = 3;
				tmp.descricao = "SANGRAMENTO";
				ferramentaUtilizadaTmp.add(tmp);
				break;
			case(OperacaoDeUsinagem.SPLINE):
				tmp = new FerramentaUtilizada();
				tmp.numDaMagazine = 7;
				tmp.numDeCompensacao = 7;
				tmp.descricao = "DESBASTE GERAL";
				ferramentaUtilizadaTmp.add(tmp);
				break;
		}
		int size = ferramentaUtilizadaTmp.size();
		FerramentaUtilizada[] ferramentaUtilizada = new FerramentaUtilizada[size];
		for (int i = 0;i < size;i++){
			ferramentaUtilizada[i] = (FerramentaUtilizada)ferramentaUtilizadaTmp.elementAt(i);
		}
		return ferramentaUtilizada;
	}
	/**
	 * Makes three passes over indices 0 to fim-1: one for grooves (FU tipo 31 for a
	 * GrooveComplexo, 3 for a plain groove), one for threads (tipo 4) and one for knurls (tipo 5).
	 * The result therefore lists all grooves first, then threads, then knurls. It returns null
	 * rather than an empty Vector when nothing matches.
	 */
	private Vector getFuEspeciais(Vector _feature, int ini, int fim){
	Vector featuresEspeciais = null;
		FeatureDeUsinagem fuTmp;
		Feature tmp;
		//Encontrando os Grooves
		double z;
		// Features below ini still add their length to z, so each origin is (start diameter D1,
		// absolute start position). Example: lengths 10 and 15 before a groove put its origin at z
		// 25.
		z = 0;
		for (int i = 0;i < fim;i++){
			tmp = (Feature)_feature.elementAt(i);
			if ((i >= ini) && (isGrooveComplexo(tmp) || (isGroove(tmp)))){
				fuTmp = new FeatureDeUsinagem();
				if (tmp.Tipo == 31){
					fuTmp.setTipo(31);
				}
				else{
					fuTmp.setTipo(3);
				}
				Vector _featuresDaFU = new Vector();
				_featuresDaFU.add(tmp);
				fuTmp.setFeaturesDaFU(_featuresDaFU);
				Ponto2D origem = new Ponto2D(tmp.D1,z);
				fuTmp.setOrigem(origem);
				if (featuresEspeciais == null){
					featuresEspeciais = new Vector();
				}
				featuresEspeciais.add(fuTmp);
			}
			z += tmp.L1;
		}
		//Encontrando as roscas
		z = 0;
		for (int i = 0;i < fim;i++){
			tmp = (Feature)_feature.elementAt(i);
			if ((i >= ini) && temRosca(tmp)){
				fuTmp = new FeatureDeUsinagem();
				fuTmp.setTipo(4);
				Vector _featuresDaFU = new Vector();
				_featuresDaFU.add(tmp);
				fuTmp.setFeaturesDaFU(_featuresDaFU);
				Ponto2D origem = new Ponto2D(tmp.D1,z);
				fuTmp.setOrigem(origem);
				if (featuresEspeciais == null){
					featuresEspeciais = new Vector();
				}
				featuresEspeciais.add(fuTmp);
			}
			z += tmp.L1;
		}
		//Encontrando os recartilhados
		z = 0;
		for (int i = 0;i < fim;i++){
			tmp = (Feature)_feature.elementAt(i);
			if ((i >= ini) && temRecartilhado(tmp)){
				fuTmp = new FeatureDeUsinagem();
				fuTmp.setTipo(5);
				Vector _featuresDaFU = new Vector();
				_featuresDaFU.add(tmp);
				fuTmp.setFeaturesDaFU(_featuresDaFU);
				Ponto2D origem = new Ponto2D(tmp.D1,z);
				fuTmp.setOrigem(origem);
				if (featuresEspeciais == null){
					featuresEspeciais = new Vector();
				}
				featuresEspeciais.add(fuTmp);
			}
			z += tmp.L1;
		}
	return featuresEspeciais;
	}
	/**
	 * Builds the facing contour from the first feature: the face itself, a step from its D2 out to
	 * the blank diameter, and a segment at blank diameter whose L1 is minus the face length plus
	 * the allowance. Example: a face with L1 3 gives -5, which setarPlanos reads from that last
	 * segment. A first feature that is not of Tipo 6 to 9 only raises an alert; the contour is
	 * built anyway.
	 */
	private FeatureDeUsinagem getFuFaceamento(Vector _feature){
		Vector _featuresDaFU = new Vector();
		Feature tmp = (Feature)_feature.firstElement();
		if  ((tmp.Tipo != 8) && (tmp.Tipo != 9) && (tmp.Tipo != 6) && (tmp.Tipo != 7)){
			MyMath.alert(	"Verifique se a primeira e a ultima feature da peca sao:\n"+
							"FACECONCAVE\nFACECONVEX\nFACESTRAIGHT\nFACETAPERED");
		}
		_featuresDaFU.add(tmp);
		Feature fNull = new Feature();
		fNull.D1 = tmp.D2;
		fNull.D2 = this.blankUtilizado.D2;
		_featuresDaFU.add(fNull);
		fNull = new Feature();
		fNull.D1 = this.blankUtilizado.D2;
		fNull.D2 = this.blankUtilizado.D2;
		fNull.L1 = -(tmp.L1 + getSobreMaterialTotal(tmp));
		_featuresDaFU.add(fNull);
		FeatureDeUsinagem featureDeU = new FeatureDeUsinagem(_featuresDaFU, new Ponto2D(0,0));
		featureDeU.setTipo(1);
		return featureDeU;
	}
	/**
	 * Adds features to the given setup only when temExteriror is set. Setups whose temInterior is
	 * set get no inner features.
	 */
	private void getFuSetup(Setup setup){
		Vector _fuEspeciais;
		int size;
		/**
		* Monta as features de usinagem do perfil externo do setup:
		* faceamento, torneamento e as features especiais
		* (grooves, roscas e recartilhados).
		* Com vetorExterno usa o vetor de features original, senão o invertido.
		**/
		if (setup.temExteriror == true){
			if (setup.vetorExterno == true){
				//Mesmo Setup
				setup.addFeatureDeUsinagem(getFuFaceamento(this._feature));
				setup.addFeatureDeUsinagem(getFuTorneamento(this._feature,setup.inicioExterno, setup.fimExterno));
				_fuEspeciais = getFuEspeciais(this._feature,setup.inicioExterno, setup.fimExterno);
				// getFuEspeciais returns null when there is nothing special, hence this check.
				if (_fuEspeciais != null){
					size = _fuEspeciais.size();
					for (int i = 0;i < size;i++){
						setup.addFeatureDeUsinagem((FeatureDeUsinagem)_fuEspeciais.elementAt(i));
					}
				}
			}
			else {
				//Referência Oposta
				setup.addFeatureDeUsinagem(getFuFaceamento(this._featureInvertido));
				setup.addFeatureDeUsinagem(getFuTorneamento(this._featureInvertido,setup.inicioExterno, setup.fimExterno));
				_fuEspeciais = getFuEspeciais(this._featureInvertido,setup.inicioExterno, setup.fimExterno);
				if (_fuEspeciais != null){
					size = _fuEspeciais.size();
					for (int i = 0;i < size;i++){
						setup.addFeatureDeUsinagem((FeatureDeUsinagem)_fuEspeciais.elementAt(i));
					}
				}
			}
		}
		if (setup.temInterior == true){
			//perfil interno ainda não tratado
		}
	}
	/**
	 * Walks indices 0 to fim-1. Features before ini only advance z, the feature at ini fixes the
	 * start diameter x, and from ini on every feature whose D2 is not below its D1 joins the
	 * contour. Falling features are left out, and grooves are copied into a plain Feature with the
	 * same D1, D2 and L1 instead of being added as the groove object.
	 */
	private FeatureDeUsinagem getFuTorneamento(Vector _feature, int ini, int fim){
		FeatureDeUsinagem featureDeU = new FeatureDeUsinagem();
		Vector _featuresDaFU = new Vector();
		Feature tmp = null;
		double x=0;
		double z=0;
		for (int i = 0;i < fim;i++){
			tmp = (Feature)_feature.elementAt(i);
			if (i < ini){
				z += tmp.L1;
			}
			if (i == ini){
				x = tmp.D1;
			}
			if (i >= ini){
				// Feature Tipo 5 is what is reported as a spline here. FeatureDeUsinagem tipo
				// codes are a separate numbering, in which 5 means knurl.
				if (tmp.Tipo != 5){
					if (tmp.D2 >= tmp.D1){
						if (isGroove(tmp) || isGrooveComplexo(tmp)){
							Feature FNull = new Feature();
							FNull.D1 = tmp.D1;
							FNull.D2 = tmp.D2;
							FNull.L1 = tmp.L1;
							_featuresDaFU.add(FNull);
						}
						else{
							_featuresDaFU.add(tmp);
						}
					}
				}
				else{
					MyMath.alert("Encontrou uma SPLINE (ODContoured)");
				}
			}
		}
		// Closes the contour from the D2 of the last feature read, the one at fim-1 whether or not
		// it was added, out to the blank diameter with zero length. fim must be at least 1, or tmp
		// is still null here.
		Feature FNull = new Feature();
		FNull.D1 = tmp.D2;
		FNull.D2 = this.blankUtilizado.D2;
		FNull.L1 = 0;//Z
		_featuresDaFU.add(FNull);
		featureDeU.setFeaturesDaFU(_featuresDaFU);
		Ponto2D origem = new Ponto2D(x,z);
		featureDeU.setOrigem(origem);
		featureDeU.setTipo(2);
		return featureDeU;
	}
	/*
	* Reúne as features de usinagem de cada setup.
	** */
	public InfoDecomposicaoOrientadaAGeometria getInfoDecomposicaoOrientadaAGeometria(){
		// Built on the first call only; later changes to the setups are not reflected in the
		// cached object.
		if (this.infoDecomposicaoOrientadaAGeometria == null){
			Setup tmpSetup;
			this.infoDecomposicaoOrientadaAGeometria = new InfoDecomposicaoOrientadaAGeometria();
			int size = this._setup.size();
			for (int i = 0;i < size;i++){
				//Setup
				tmpSetup = (Setup)this._setup.elementAt(i);
				//As FeatureDeUsinagem deste setup vão para fuDoSetupN.
				this.infoDecomposicaoOrientadaAGeometria.fuDoSetupN.add(tmpSetup.getFeaturesDeUsinagem());
			}
		}
		return this.infoDecomposicaoOrientadaAGeometria;
	}
	/*
	* Reúne o blank, a máquina e os workingsteps de cada setup.
	** */
	public InfoDecomposicaoOrientadaAOperacao getInfoDecomposicaoOrientadaAOperacao(){
		// Built once, holding the same blank object as this instance and maquinaUtilizada as it is
		// at that moment.
		if (this.infoDecomposicaoOrientadaAOperacao == null){
			Setup tmpSetup;
			this.infoDecomposicaoOrientadaAOperacao = new InfoDecomposicaoOrientadaAOperacao();
			this.infoDecomposicaoOrientadaAOperacao.blankUtilizado = this.blankUtilizado;
			this.infoDecomposicaoOrientadaAOperacao.maquinaUtilizada = this.maquinaUtilizada;
			int size = this._setup.size();
			for (int i = 0;i < size;i++){
				//Setup
				tmpSetup = (Setup)this._setup.elementAt(i);
				//Os workingsteps deste setup vão para setupN.
				this.infoDecomposicaoOrientadaAOperacao.setupN.add(tmpSetup.getWorkingsteps());
			}
		}
		return this.infoDecomposicaoOrientadaAOperacao;
	}
	/*
	* Reúne as features de fixação e as superfícies delimitadoras.
	** */
	public InfoDecomposicaoOrientadaASetup getInfoDecomposicaoOrientadaASetup(){
		// Wraps the current fixture candidates and bounding surfaces once; later reassignment of
		// those fields does not update it.
		if (this.infoDecomposicaoOrientadaASetup == null){
			this.infoDecomposicaoOrientadaASetup = new InfoDecomposicaoOrientadaASetup(this.featuresDeFixacao, this.superficieDelimitadora);

		}
		return this.infoDecomposicaoOrientadaASetup;
	}
	/**
	 * The count is fixed at 2, whatever the profile.
	 */
	private int getNumeroDeSetups(Vector _feature){
		return 2;
	}
	/**
	 * Maps a FeatureDeUsinagem tipo to its operations. A plain groove gets two operations,
	 * grooving then zig-zag turning, and a knurl gets one, all without cutting data or tools.
	 * Every other listed tipo gets one operation with fresh cutting data and its tool list, and an
	 * unlisted tipo yields an empty array.
	 */
	private OperacaoDeUsinagem[] getOperacaoDeUsinagem(FeatureDeUsinagem featureDeUsinagem){
		OperacaoDeUsinagem[] operacaoDeUsinagem;
		OperacaoDeUsinagem operacaoDeU;
		Vector operacaoDeUsinagemTmp = new Vector();
		switch (featureDeUsinagem.tipo){
			case(1)://Faceamento
				operacaoDeU = new OperacaoDeUsinagem(OperacaoDeUsinagem.FACEAMENTO);
				operacaoDeU.tecnologiaDeUsinagem = getTecnologiaDeUsinagem();
				operacaoDeU.ferramentaUtilizada = getFerramentaUtilizada(operacaoDeU.tipo);
				operacaoDeUsinagemTmp.add(operacaoDeU);
			break;
			case(2)://Torneamento externo
				operacaoDeU = new OperacaoDeUsinagem(OperacaoDeUsinagem.TORNEAMENTOEXTERNO);
				operacaoDeU.tecnologiaDeUsinagem = getTecnologiaDeUsinagem();
				operacaoDeU.ferramentaUtilizada = getFerramentaUtilizada(operacaoDeU.tipo);
				operacaoDeUsinagemTmp.add(operacaoDeU);
			break;
			case(3)://Sangramento
				operacaoDeUsinagemTmp.add(new OperacaoDeUsinagem(OperacaoDeUsinagem.SANGRAMENTO));
				operacaoDeUsinagemTmp.add(new OperacaoDeUsinagem(OperacaoDeUsinagem.TORNEAMENTOZIGZAG));
			break;
			case(4)://Roscamento
				operacaoDeU = new OperacaoDeUsinagem(OperacaoDeUsinagem.ROSCAMENTO);
				operacaoDeU.tecnologiaDeUsinagem = getTecnologiaDeUsinagem();
				operacaoDeU.ferramentaUtilizada = getFerramentaUtilizada(operacaoDeU.tipo);
				operacaoDeUsinagemTmp.add(operacaoDeU);
			break;
			case(5)://Recartilhado
				operacaoDeUsinagemTmp.add(new OperacaoDeUsinagem(OperacaoDeUsinagem.RECARTILHADO));
			break;
			case(6)://Spline
				operacaoDeU = new OperacaoDeUsinagem(OperacaoDeUsinagem.SPLINE);
				operacaoDeU.tecnologiaDeUsinagem = getTecnologiaDeUsinagem();
				operacaoDeU.ferramentaUtilizada = getFerramentaUtilizada(operacaoDeU.tipo);
				operacaoDeUsinagemTmp.add(operacaoDeU);
			break;
			case(31)://Groove complexo
				operacaoDeU = new OperacaoDeUsinagem(OperacaoDeUsinagem.SANGRAMENTO);
				operacaoDeU.tecnologiaDeUsinagem = getTecnologiaDeUsinagem();
				operacaoDeU.ferramentaUtilizada = getFerramentaUtilizada(operacaoDeU.tipo);
				operacaoDeUsinagemTmp.add(operacaoDeU);
			break;
		}
		int size = operacaoDeUsinagemTmp.size();
		operacaoDeUsinagem = new OperacaoDeUsinagem[size];
		for (int i = 0;i < size;i++){
			operacaoDeUsinagem[i] = (OperacaoDeUsinagem)operacaoDeUsinagemTmp.elementAt(i);
		}
		return operacaoDeUsinagem;
	}
	/**
	 * This value is added to the blank diameter, to each end of the blank length and to the depth
	 * of the facing contour.
	 */
	private double getSobreMaterialTotal(Feature f){
		/**
		 * Sobremetal constante, independente da feature.
		**/
			return 2;
	}
	public InfoSuperficieDelimitadora[] getSuperficieDelimitadora(){
		return this.superficieDelimitadora;
	}
	/**
	 * Picks the last bounding surface found; an empty array throws ArrayIndexOutOfBoundsException.
	 */
	private InfoSuperficieDelimitadora getSuperficieDelimitadoraEscolhida(){
		InfoSuperficieDelimitadora infoSDEscolhida = this.superficieDelimitadora[this.superficieDelimitadora.length-1];
		return infoSDEscolhida;
	}
	/**
	 * Returns fixed cutting data as a new object on each call, so no two operations share one.
	 */
	private TecnologiaDeUsinagem getTecnologiaDeUsinagem(){
		TecnologiaDeUsinagem tecnologiaDeUsinagem = new TecnologiaDeUsinagem();
		tecnologiaDeUsinagem.Ap = 2.0;
		tecnologiaDeUsinagem.Vc = 300.0;
		tecnologiaDeUsinagem.F = 0.2;
		tecnologiaDeUsinagem.numeroDePasses = 3;
		return tecnologiaDeUsinagem;
	}
	/**
	 * decomposicaoOrientadaASetup creates _setup, decomposicaoOrientadaAGeometria then sets
	 * blankUtilizado and the machining features, and decomposicaoOrientadaAOperacao needs both.
	 */
	public void init(){
		this._feature = normalizadorDeFeatures(this._featureOriginal);
		this._feature = MyMath.colocaAOrdem(this._feature);
		this._featureInvertido = inversorDeFeatures(this._feature);
		decomposicaoOrientadaASetup();
		decomposicaoOrientadaAGeometria();
		decomposicaoOrientadaAOperacao();
	}
/*
* - Paramêtros: Vector _feature.
* - Retorno: Vector _featureInvertido.
*/
	private Vector inversorDeFeatures(Vector _feature){
		Vector featureInvertidoTmp = null;
		/**
		 * A inversão ainda não é feita: retorna o próprio vetor recebido.
		**/
		featureInvertidoTmp = _feature;
		return featureInvertidoTmp;
	}
	/**
	 * Tipo 16 is the plain groove code.
	 */
	private boolean isGroove(Feature f){
		boolean result;
		if (f.Tipo == 16){
			result = true;
		}
		else{
			result = false;
		}
		return result;
	}
	/**
	 * Tipo 31 is the GrooveComplexo code, the type that normalizadorParcial builds.
	 */
	private boolean isGrooveComplexo(Feature f){
		boolean result;
		if (f.Tipo == 31){
			result = true;
		}
		else{
			result = false;
		}
		return result;
	}
/*
* Normaliza as features do perfil externo nos dois sentidos:
* normaliza, inverte, normaliza de novo e desfaz a inversão.
*/
	private Vector normalizadorDeFeatures(Vector _featureOriginal){
		Vector _featuresNormalizadas;
		// A single pass only forms grooves where the diameter falls and later rises in vector
		// order; the second pass sees the features in reverse order, and the final reversal
		// restores the original order.
		Vector tmp = normalizadorParcial(_featureOriginal);
		tmp = MyMath.inverteVector(tmp);
		tmp = normalizadorParcial(tmp);
		_featuresNormalizadas = MyMath.inverteVector(tmp);
		return _featuresNormalizadas;
	}
/*
* Normalizar features:
* ===================
* Agrupa as sequências de features em que o diâmetro desce e
* depois volta a subir em objetos GrooveComplexo, que podem
* estar aninhados.
*/
	private Vector normalizadorParcial(Vector _featureOriginal){
		// grooveVector is a stack of open grooves, outermost first, and gTmp indexes its innermost
		// entry, or is -1 when none is open. An open groove's D1 is the diameter it was entered
		// from, and a rising feature closes it once its D2 reaches that value.
		int gTmp;
		double D1, D2, Largura;
		Vector _featuresNormalizadas = new Vector();
		Feature tmp;
		GrooveComplexo grooveTmp;
		GrooveComplexo grooveTmp2;
		Vector grooveVector = null;
		int size = _featureOriginal.size();
		D1 = 0.0;
		D2 = 0.0;
		Largura = 0.0;
		gTmp = -1;
		grooveTmp = null;
		grooveTmp2 = null;
		// Example: A falls from 50 to 30, B stays at 30, and C rises from 30 to 50. A opens a
		// groove with D1 50 and B is added to it. C's D2 equals 50, so the groove closes with D2
		// 50 and length A+B+C and goes to the output as one GrooveComplexo.
		for (int i = 0;i < size;i++){
			tmp = (Feature)_featureOriginal.elementAt(i);
			if (tmp.D2 > tmp.D1){
				/*
				* Diâmetro crescente.
				* Se não há grooves abertos a feature é simplesmente adicionada.
				* Senão ela é acrescentada ao último groove aberto, que pode
				* ser fechado e, por sua vez, incluído nos grooves anteriores.
				 */
				if (grooveVector == null){
					_featuresNormalizadas.add(tmp);
				}
				else{
					/*
					* O último groove do grooveVector é o mais interno.
					*/
					grooveTmp = (GrooveComplexo)grooveVector.elementAt(gTmp);
					// The feature rises past the entry diameter, so it closes this groove and may
					// close outer grooves as well.
					if (tmp.D2 > grooveTmp.D1){
						if (gTmp == 0){
							/*
							* Fecha o único groove aberto.
							*/
							grooveTmp.L1 += tmp.L1;
							grooveTmp.D2 = tmp.D2;
							grooveTmp.features.add(tmp);
							Vector agrupado = agrupaGrooves(grooveTmp.features);
							grooveTmp.features = agrupado;
							// The closed groove takes the Ordem of the first feature in its sorted
							// member list.
							grooveTmp.Ordem = ((Feature)agrupado.firstElement()).Ordem;
							_featuresNormalizadas.add(grooveTmp);
							grooveVector = null;
							grooveTmp = null;
							grooveTmp2 = null;
							gTmp = -1;
						}
						else {
							/*
							* A feature é incluída no último grooveComplexo do grooveVector
							* e este groove é incluído nos grooves anteriores enquanto
							* o seu D2 não for menor que o D1 do groove anterior.
							*/
							grooveTmp.L1 += tmp.L1;
							grooveTmp.D2 = tmp.D2;
							grooveTmp.features.add(tmp);
							// Example: with open grooves entered at 50 and 40, a rising feature
							// from 30 to 55 joins the inner groove, giving it D2 55. Since 55
							// exceeds 50, the inner groove is nested into the outer one, which
							// closes too and is output.
							boolean continuar = true;
							do{
								grooveTmp2 = (GrooveComplexo)grooveVector.elementAt(gTmp-1);
								if (grooveTmp.D2 > grooveTmp2.D1){
									/*
									* O grooveTmp passa para dentro do grooveTmp2, que também é fechado.
									*/
									grooveTmp2.L1 += grooveTmp.L1;
									grooveTmp2.D2 = grooveTmp.D2;
									grooveTmp2.features.add(grooveTmp);
									Vector agrupado = agrupaGrooves(grooveTmp2.features);
									grooveTmp2.features = agrupado;
									grooveTmp2.Ordem = ((Feature)grooveTmp2.features.firstElement()).Ordem;
									grooveVector.removeElementAt(gTmp);
									gTmp--;
									if (gTmp == 0){
										_featuresNormalizadas.add(grooveTmp2);
										grooveVector = null;
										grooveTmp = null;
										grooveTmp2 = null;
										gTmp = -1;
										continuar = false;
									}
									else {
										grooveTmp = grooveTmp2;
										grooveTmp2 = null;
									}
								}
								else if (grooveTmp.D2 == grooveTmp2.D1) {
									grooveTmp2.L1 += grooveTmp.L1;
									grooveTmp2.D2 = grooveTmp.D2;
									grooveTmp2.features.add(grooveTmp);
									Vector agrupado = agrupaGrooves(grooveTmp2.features);
									grooveTmp2.features = agrupado;
									grooveTmp2.Ordem = ((Feature)grooveTmp2.features.firstElement()).Ordem;
									grooveVector.removeElementAt(gTmp);
									gTmp--;
									if (gTmp == 0){
										_featuresNormalizadas.add(grooveTmp2);
										grooveVector = null;
										grooveTmp = null;
										grooveTmp2 = null;
										gTmp = -1;
										continuar = false;
									}
									else{
										grooveTmp = grooveTmp2;
										grooveTmp2 = (GrooveComplexo)grooveVector.elementAt(gTmp-1);
										grooveTmp2.L1 += grooveTmp.L1;
										grooveTmp2.features.add(grooveTmp);
										agrupado = agrupaGrooves(grooveTmp2.features);
										grooveTmp2.features = agrupado;
										grooveVector.removeElementAt(gTmp);
										gTmp--;
										grooveTmp = null;
										grooveTmp2 = null;
										continuar = false;
									}
								}
								/*
								 * Se o grooveTmp não fecha o grooveTmp2,
								 * ele continua dentro do grooveTmp2.
								*/
								else if (grooveTmp.D2 < grooveTmp2.D1){
									grooveTmp2.L1 += grooveTmp.L1;
									grooveTmp2.features.add(grooveTmp);
									Vector agrupado = agrupaGrooves(grooveTmp2.features);
									grooveTmp2.features = agrupado;
									grooveVector.removeElementAt(gTmp);
									gTmp--;
									grooveTmp = null;
									grooveTmp2 = null;
									continuar = false;
								}
							}while (continuar == true);
						}
					}
					/*
					* A feature fecha exatamente o último groove.
					*/
					else if (tmp.D2 == grooveTmp.D1){
						grooveTmp.L1 += tmp.L1;
						grooveTmp.D2 = tmp.D2;
						grooveTmp.features.add(tmp);
						Vector f = agrupaGrooves(grooveTmp.features);
						grooveTmp.features = f;
						grooveTmp.Ordem = ((Feature)f.firstElement()).Ordem;
						// Nested example: A from 50 to 40 and B from 40 to 30 open two grooves. C
						// from 30 to 40 exactly closes the inner one, which becomes a member of
						// the outer, and D from 40 to 50 then closes the outer one.
						if (gTmp == 0){
							//Completou um groove
							gTmp--;
							_featuresNormalizadas.add(grooveTmp);
							grooveVector = null;
						}
						else{
							// The closed groove becomes a member of its parent, which stays open;
							// the parent's length grows but its D2 does not change.
							gTmp--;
							((GrooveComplexo)grooveVector.elementAt(gTmp)).features.add(grooveTmp);
							((GrooveComplexo)grooveVector.elementAt(gTmp)).L1 += grooveTmp.L1;
							grooveVector.removeElementAt(gTmp+1);
						}
					}
					else if (tmp.D2 < grooveTmp.D1){
						grooveTmp.L1 += tmp.L1;
						grooveTmp.features.add(tmp);
						grooveVector.setElementAt(grooveTmp,gTmp);
					}
				}
			}
			/*
			* Diâmetro constante: se houver groove aberto a feature entra nele.
			*/
			else if (tmp.D2 == tmp.D1){
				if (grooveVector == null){
					_featuresNormalizadas.add(tmp);
				}
				else{
					grooveTmp = (GrooveComplexo)grooveVector.elementAt(gTmp);
					grooveTmp.L1 += tmp.L1;
					grooveTmp.features.add(tmp);
					grooveVector.setElementAt(grooveTmp,gTmp);
				}
			}
			else if (tmp.D2 < tmp.D1){//Diâmetro decrescente
				/*
				* Se não for a última feature do vetor, abre um novo groove.
				* Se for a última, os grooves abertos são desfeitos e as suas
				* features adicionadas ao resultado.
				* */
				if (i != size-1){
					if (grooveVector == null){
						// gTmp goes up with each push and down with each removal, which keeps it
						// at the index of the innermost open groove.
						grooveVector = new Vector();
					}
					grooveTmp = new GrooveComplexo();
					grooveTmp.features.add(tmp);
					grooveTmp.D1 = tmp.D1;
					grooveTmp.D2 = tmp.D2;
					grooveTmp.L1 = tmp.L1;
					grooveVector.add(grooveTmp);
					gTmp++;
				}
				else{
					if (grooveVector == null){
						_featuresNormalizadas.add(tmp);
					}
					else{
						int sizeJ = grooveVector.size();
						grooveTmp = (GrooveComplexo)grooveVector.lastElement();
						grooveTmp.features.add(tmp);
						grooveVector.setElementAt(grooveTmp, sizeJ-1);
						// Folding from the innermost groove outward keeps profile order, because
						// all of a parent's members came before the child groove opened. Closed
						// grooves already nested among those members are emitted as whole
						// GrooveComplexo entries.
						for (int j = sizeJ-1;j >= 0;j--){
							grooveTmp = (GrooveComplexo)grooveVector.elementAt(j);
							if (j != 0){
								grooveTmp2 = (GrooveComplexo)grooveVector.elementAt(j-1);
								int sizeK = grooveTmp.features.size();
								for (int k = 0;k < sizeK;k++){
									grooveTmp2.features.add(grooveTmp.features.elementAt(k));
								}
								grooveVector.setElementAt(grooveTmp2, j-1);
								grooveVector.removeElementAt(j);
							}
							else{
								int sizeK = grooveTmp.features.size();
								for (int k = 0;k < sizeK;k++){
									_featuresNormalizadas.add(grooveTmp.features.elementAt(k));
								}
							}
						}
						grooveVector = null;
					}
				}
			}
		}
		// Grooves still open at the end never climb back out: as for a falling last feature,
		// their features go into the result in order, with no GrooveComplexo around them.
		if (grooveVector != null){
			for (int j = 0;j < grooveVector.size();j++){
				_featuresNormalizadas.addAll(((GrooveComplexo)grooveVector.elementAt(j)).features);
			}
		}

		return _featuresNormalizadas;
	}
	/*
	* Razão entre o comprimento total da peça e o seu maior diâmetro.
	*/
	private double relacaoLpecaDpeca(Vector _feature){
		// DPeca is the largest end diameter D2 and LPeca is the summed length; LPeca is also
		// stored in the field.
		double result;
		int size = _feature.size();
		Feature tmp;
		double DPeca = 0.0;
		double LPeca = 0.0;
		for (int i = 0;i < size;i++){
			tmp = (Feature)_feature.elementAt(i);
			if (DPeca < tmp.D2){
				DPeca = tmp.D2;
			}
			LPeca += tmp.L1;
		}
		this.LPeca = LPeca;
		result = LPeca/DPeca;
		return result;
	}
	/**
	 * Approach lies 5 away and safety 10 away from a reference point chosen per FU tipo; in every
	 * listed case safety moves back 10 in z and out 10 in x. Tipos without a case, such as plain
	 * grooves (3) and knurls (5), keep both planes at (0,0) before corrigePlanos.
	 */
	private void setarPlanos(Workingstep WS){
		double deltaAproximacao = 5.0;
		double deltaSeguranca = deltaAproximacao + 5.0;
		Ponto2D planoTmp;
		Ponto2D planoDeSeguranca = new Ponto2D(0,0);
		Ponto2D planoDeAproximacao  = new Ponto2D(0,0);
		FeatureDeUsinagem fu = WS.featureDoWorkingstep;
		String tipo;
		Feature tmp;
		planoTmp = new Ponto2D(0,0);
		switch (fu.tipo){
			// The facing reference is the last contour segment from getFuFaceamento, at negative z
			// and blank diameter. Example: face L1 3 and blank D 52 give approach (z -5, x 57) and
			// safety (z -15, x 62); after corrigePlanos with blank L1 64, those z values become 67
			// and 77.
			case (1):
				tipo = "Faceamento";
				tmp = (Feature)fu._featuresDaFU.lastElement();
				planoTmp.z = tmp.L1;
				planoTmp.x = tmp.D2;
				planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
				planoDeSeguranca.x = planoTmp.x + deltaSeguranca;
				planoDeAproximacao.z = planoTmp.z;
				planoDeAproximacao.x = planoTmp.x + deltaAproximacao;
			break;
			case (6):
				tipo = "Spline";
				tmp = (Feature)fu._featuresDaFU.lastElement();
				planoTmp.z = fu.origem.z;
				planoTmp.x =tmp.D2;
				planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
				planoDeSeguranca.x = planoTmp.x + deltaSeguranca;
				planoDeAproximacao.z = planoTmp.z - deltaAproximacao;
				planoDeAproximacao.x = planoTmp.x ;
			break;
			// The turning reference is the origin's z and the D2 of the closing segment, which is
			// the blank diameter; approach moves back 5 in z at that diameter instead of moving
			// out in x.
			case (2):
				tipo = "Torneamento Externo";
				tmp = (Feature)fu._featuresDaFU.lastElement();
				planoTmp.z=fu.origem.z;
				planoTmp.x=tmp.D2;
				planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
				planoDeSeguranca.x = planoTmp.x + deltaSeguranca;
				planoDeAproximacao.z = planoTmp.z - deltaAproximacao;
				planoDeAproximacao.x = planoTmp.x ;
			break;
			case (4):
				tipo = "Rosca";
				// Only an ODStraight holds a rosca, whose inicio shifts the start from the FU origin;
				// the thread of an ODTapered or of an inner feature starts at the origin.
				tmp = (Feature)fu._featuresDaFU.firstElement();
				// Example: origin z 25 and an ODStraight with rosca.inicio 3 give a reference and
				// approach z of 28 and a safety z of 18.
				planoTmp.z = fu.origem.z;
				if (tmp.Tipo == 1){
					Rosca rosca = ((ODStraight)tmp).rosca;
					planoTmp.z += rosca.inicio;
				}
				planoTmp.x = fu.origem.x;
				planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
				planoDeSeguranca.x = planoTmp.x + deltaSeguranca;
				planoDeAproximacao.z = planoTmp.z;
				planoDeAproximacao.x = planoTmp.x + deltaAproximacao;
			break;
			// The groove reference is the origin set by getFuEspeciais, that is, its start
			// diameter and start position.
			case (31):
				tipo = "Groove Complexo";
				planoTmp.z = fu.origem.z;
				planoTmp.x = fu.origem.x;
				planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
				planoDeSeguranca.x = planoTmp.x + deltaSeguranca;
				planoDeAproximacao.z = planoTmp.z;
				planoDeAproximacao.x = planoTmp.x + deltaAproximacao;
			break;
			default:
				tipo = "Else";
			break;
		}
		// New Ponto2D objects are made for each workingstep, so one corrigePlanos call mirrors
		// each plane only once.
		WS.planoDeSeguranca = planoDeSeguranca;
		WS.planoDeAproximacao = planoDeAproximacao;
	}
	/**
	 * Only ODStraight (Tipo 1) and ODTapered (Tipo 2) can report knurling; every other type gives
	 * false.
	 */
	private boolean temRecartilhado(Feature f){
		boolean result = false;
		ODStraight tmp;
		if(f.Tipo == 1){
			tmp = (ODStraight)f;
			result = tmp.TemRecartilhado;
		}
		else if (f.Tipo == 2){
			ODTapered tmp2 = (ODTapered)f;
			result = tmp2.TemRecartilhado;
		}
		return result;
	}
	/**
	 * Tipo 1 is judged by a non-null rosca object rather than by a flag, which is what lets
	 * setarPlanos read rosca.inicio for it. Tipos 2, 11 and 12 use their TemRosca flag, and any
	 * other type gives false.
	 */
	private boolean temRosca(Feature f){
		boolean result = false;
		if(f.Tipo == 1){
			ODStraight tmp = (ODStraight)f;
			if (tmp.rosca != null){
				result=true;
			}
		}
		else if (f.Tipo == 2){
			ODTapered tmp = (ODTapered)f;
			result = tmp.TemRosca;
		}
		else if (f.Tipo == 11){
			IDStraight tmp = (IDStraight)f;
			result = tmp.TemRosca;
		}
		else if (f.Tipo == 12){
			IDTapered tmp = (IDTapered)f;
			result = tmp.TemRosca;
		}
		return result;
	}
}
