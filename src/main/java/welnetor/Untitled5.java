/*
 * Turns a turned part, given as an ordered Vector of features, into setups of workingsteps, with
 * init running each stage once from the constructor. Normalization first folds falling-then-rising
 * diameter runs into GrooveComplexo entries, reading the list from both ends. The setup stage
 * rates the part by total length over largest diameter, lists clamping candidates and gets
 * delimiting surfaces, the last of which splits the list into two setups. The geometry stage sizes
 * one blank and builds, per setup, a facing unit, a turning block and groove, thread and knurl
 * units. The operation stage makes each unit a Workingstep with operations, tools and planes whose
 * z is mirrored against the blank length. blankUtilizado, set in the geometry stage, is read by
 * the operation stage, so the stages must run in this order before the result goes to Untitled3.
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

public class Untitled5
{

  /**
   * Code FuncaoEstabilidade returns when total length over largest diameter is above 4; with the
   * other codes 1 and 2 the three never collide.
   */
  public static final int EIXO = 3;
  /**
   * Total of all feature lengths L1, written by relacaoLpecaDpeca during the setup stage and read
   * by corrigeOrigemEPlanos to place the origin; it stays 0 until that stage has run.
   */
  double LPeca = 0;
  /**
   * FuncaoEstabilidade returns these values, and the switch that sets TipoDePeca matches on them.
   */
  public static final int PECA_CURTA = 1;
  /**
   * Returned by FuncaoEstabilidade for ratios from 2 up to 4, both ends included.
   */
  public static final int PECA_INTERMEDIARIA = 2;
  /**
   * Label chosen in DecomposicaoOrientadaASetup; FuncaoEstabilidade only returns the three matched
   * codes, so the switch always sets it.
   */
  String TipoDePeca;
  /**
   * init replaces the caller's vector with the normalized one before any decomposition reads this
   * field.
   */
  Vector _feature; //VECTOR DE FEATURES
  /**
   * Set in DecomposicaoOrientadaAGeometria; corrigePlanos and corrigeOrigemEPlanos read its L1, so
   * the geometry stage must run before either of them.
   */
  Blank blankUtilizado; //Blank usado nas decomposicoes
  MyMath calculus = new MyMath(); //Inicializando a instancia de calculos
  /**
   * Clamping candidates, trimmed and sorted by getFeaturesDeFixacao, which both assigns this field
   * and returns it.
   */
  InfoFeatureDeFixacao[] featuresDeFixacao;
  /**
   * Filled by getSuperficieDelimitadora; the geometry stage uses only its last element, as the
   * split between the two setups.
   */
  InfoSuperficieDelimitadora[] superficieDelimitadora;

  /**
   * Building an instance runs the whole pipeline through init; the first printout shows the list
   * exactly as the caller passed it.
   */
  public Untitled5( Vector feature )
  {
    _feature = feature;

    System.out.println( "#####=====>UNTITLED 5<=====#####" );

    calculus.imprimeVetorDeFeatures( _feature, "Original (Untitled5)" );
    init();
  }

  /**********************************************************************************************************************************************************/

  private InfoDecomposicaoOrientadaAGeometria DecomposicaoOrientadaAGeometria( Vector feature, InfoDecomposicaoOrientadaASetup infoDOS )
  {
    // Splits the part at the chosen delimiting surface: setup 1 takes list positions below fim,
    // setup 2 the remaining positions read from the other end, each kept as a Vector of
    // FeatureDeUsinagem in fuDoSetupN in that order.
    InfoDecomposicaoOrientadaAGeometria infoDOG = new InfoDecomposicaoOrientadaAGeometria( );
    // Takes the array's last element, so an empty array throws ArrayIndexOutOfBoundsException
    // here; its indiceDaFeature is then used directly as the exclusive end position of setup 1.
    InfoSuperficieDelimitadora infoSDEscolhida = infoDOS.InfoSuperficieDelimitadora[ infoDOS.InfoSuperficieDelimitadora.length - 1];
    int fim = infoSDEscolhida.indiceDaFeature;
    int ini = 0; //comeco da parcicao (do setup) atual
    System.out.println( "SUPERFICIE DELIMITADORA: " + fim );

    // Blank diameter is the largest D2 plus the allowance and its length the summed lengths plus
    // one allowance per end; the same Blank object serves both setups.
    blankUtilizado = getBlankUtilizado( feature, getBlankBD( determinarDiametroBlankPossivel( feature ) ) );

    // With ini 0 the face unit comes from the first feature, and the turning block starts at
    // position 1 because getFUSetup passes ini+1.
    Vector fuTemp = getFUSetup( feature, blankUtilizado, ini, fim );
    infoDOG.fuDoSetupN.add( fuTemp );

    // Setup 2 reads the reversed list, so its face unit is built from the original last feature.
    Vector feature_invertido = calculus.inverteVector(feature);
    ini=0;
    // Converts the split to the reversed list: with 10 features and fim 6, setup 1 covers
    // positions 0 to 5 and setup 2 reversed positions 0 to 3, which are original positions 9 down
    // to 6, so the ranges meet without overlap.
    fim = feature_invertido.size() - fim;

    fuTemp = getFUSetup( feature_invertido, blankUtilizado, ini, fim);
    infoDOG.fuDoSetupN.add( fuTemp );

    //Reinverter vectorFeatures
    feature_invertido = calculus.inverteVector(feature);

    fuTemp = (Vector)infoDOG.fuDoSetupN.elementAt(0);
    int size = fuTemp.size();
    // Only the first setup's complex-groove units have their inner feature list reversed; those of
    // the second setup keep the order in which they were built.
    for ( int i = 0; i < size; i++ )
    {
      FeatureDeUsinagem fuTmp = (FeatureDeUsinagem)fuTemp.elementAt(i);
      if (fuTmp.tipo==31) //Groove Complexo
      {
        // A type 31 unit holds a single GrooveComplexo as its only entry, as
        // getFeaturesDeUsinagemEspecial builds it, so the cast and elementAt(0) match that layout.
        GrooveComplexo groove = (GrooveComplexo)fuTmp._featuresDaFU.elementAt(0);
        groove.features = calculus.inverteVector(groove.features);
      }
    }

    imprimeDecomposicaoOrientadaAGeometria( blankUtilizado, infoDOG );

    return infoDOG;
  }

  /**********************************************************************************************************************************************************/
  private InfoDecomposicaoOrientadaAOperacao DecomposicaoOrientadaAOperacao( InfoDecomposicaoOrientadaAGeometria infoDOG )
  {
    // Builds one Workingstep per machining unit, keeping setup and unit order, so infoDOO.setupN
    // mirrors infoDOG.fuDoSetupN index for index.
    InfoDecomposicaoOrientadaAOperacao infoDOO = new InfoDecomposicaoOrientadaAOperacao();
    int sizeI = infoDOG.fuDoSetupN.size();

    for ( int i = 0; i < sizeI; i++ )
    {
      Vector workingstepDoSetupN = new Vector();
      Vector fuDoSetupN = ( Vector )infoDOG.fuDoSetupN.elementAt( i );
      int sizeJ = fuDoSetupN.size();

      for ( int j = 0; j < sizeJ; j++ )
      {
        FeatureDeUsinagem fuTmp = ( FeatureDeUsinagem )fuDoSetupN.elementAt( j );
        Workingstep wsTmp = new Workingstep( fuTmp );
        // Cycle, operations and planes all come from the same unit; setarPlanos must run for every
        // step before corrigePlanos reworks the z values it wrote.
        wsTmp.ciclo = calculus.getCiclo( fuTmp );
        wsTmp.operacaoDeUsinagem = getOperacaoDeUsinagem( fuTmp );
        setarPlanos( wsTmp );
        workingstepDoSetupN.add( wsTmp );
      }
      infoDOO.setupN.add( workingstepDoSetupN );
    }
    // Shares the blank built by the geometry stage instead of making a new one.
    infoDOO.blankUtilizado = blankUtilizado;
    // Mirrors every plane z about blank L1 minus 2; the mapping is its own inverse, so a second
    // call would give back the values setarPlanos wrote.
    corrigePlanos(infoDOO);
    imprimeDecomposicaoOrientadaAOperacao( infoDOO );
    return infoDOO;
  }

  /**********************************************************************************************************************************************************/

  private InfoDecomposicaoOrientadaASetup DecomposicaoOrientadaASetup( Vector feature )
  {
    //calculo da relacao
    double RelacaoLD = relacaoLpecaDpeca( feature );

    //determinacao do tipo de peca quanto a funcao de estabilidade
    switch ( FuncaoEstabilidade( RelacaoLD ) )
    {
      case PECA_CURTA:
        TipoDePeca = "Peca Curta";
        break;
      case PECA_INTERMEDIARIA:
        TipoDePeca = "Peca intermediaria";
        break;
      case EIXO:
        TipoDePeca = "Eixo";
        break;
    }
    System.out.println( TipoDePeca );

    //Encontrar as features de fixacao
    featuresDeFixacao = getFeaturesDeFixacao( feature );

    //Encontrar as superficies delimitadoras
    superficieDelimitadora = getSuperficieDelimitadora( feature );

    // Bundles clamping candidates and delimiting surfaces; the geometry stage reads only the
    // surfaces.
    InfoDecomposicaoOrientadaASetup i = new InfoDecomposicaoOrientadaASetup( featuresDeFixacao, superficieDelimitadora );

    return i;
  }

  /**********************************************************************************************************************************************************/

  private int FuncaoEstabilidade( double RelacaoLD )
  {
    // Tests are strict, so a ratio of exactly 4 or exactly 2 falls to PECA_INTERMEDIARIA. Example:
    // length 120 over diameter 40 gives 3, intermediate; 200 over 40 gives 5, EIXO; 60 over 40
    // gives 1.5, PECA_CURTA. A NaN ratio fails both tests and lands in the intermediate case too.
    if ( RelacaoLD > 4 )
    {
      return EIXO;
    }
    else if ( RelacaoLD < 2 )
    {
      return PECA_CURTA;
    }
    else
    {
      return PECA_INTERMEDIARIA;
    }
  }

  /**********************************************************************************************************************************************************/

  private Vector agrupaGrooves( Vector entrada )
  {
    // Flattens one level: each type 31 entry is replaced by the features it holds, other entries
    // pass through, and the result is sorted by calculus.ordenaVectorDeFeatures; a GrooveComplexo
    // nested inside those held features stays whole. normalizadorParcial uses it to flatten a
    // groove's list after merging into it.
    int size = entrada.size();
    Vector saida = new Vector( size );

    for ( int i = 0; i < size; i++ )
    {
      Feature tmp = ( Feature )entrada.elementAt( i );
      if ( tmp.Tipo == 31 )
      {
        Vector tmpJ = ( ( GrooveComplexo ) tmp ).features;
        int sizeJ = tmpJ.size();

        for ( int j = 0; j < sizeJ; j++ )
        {
          saida.add( tmpJ.elementAt( j ) );
        }
      }
      else
      {
        saida.add( tmp );
      }
    }
    return calculus.ordenaVectorDeFeatures( saida );
  }

  /**********************************************************************************************************************************************************/

  private void corrigeOrigemEPlanos( InfoDecomposicaoOrientadaAOperacao infoDOO )
  {
    // Needs LPeca and blankUtilizado, so it can only give meaningful values after the setup and
    // geometry stages; each plane z is replaced by the setup origin minus that z.
    double origemInicial = 0;
    double novoPS = 0, novoPA = 0;
    double origemAcc = 0;

    //Pegar o vector de setupN que esta dentro do infoDOO
    Vector setupN = infoDOO.setupN;

    //Agora tentando ir pra cada setupI
    int sizeI = setupN.size(); //Quantos setupI's tenho dentro do setupN que e o atributo do infoDOO
    for ( int i = 0; i < sizeI; i++ )
    {
      //Aqui eh pra deslocar entre todos os setups
      Vector setupI = ( Vector )setupN.elementAt( i );

      //################################################################################################################
      //####################### Definindo a origem. #######################
      if ( i == 0 )
      {
        // First setup origin sits in the middle of the excess stock: LPeca 74 and blank L1 78 give
        // 74 + (78 - 74) / 2 = 76; later setups use LPeca alone.
        origemAcc = LPeca + ( blankUtilizado.L1 - LPeca ) / 2 + origemInicial;
      }
      else
      {
        origemAcc = LPeca + origemInicial;
      }

      //####################### Definindo o plano de seguranca e o plano de aproximacao #######################
      int sizeJ = setupI.size();
      for ( int j = 0; j < sizeJ; j++ )
      {
        //workingsteps...
        Workingstep wsTmp = ( Workingstep )setupI.elementAt( j );
        // novoPA is recomputed only in the first setup, so in later setups the approach z written
        // below takes the value left by the last step that set it, or 0 if none did.
        if ( i == 0 )
        { //Se for o setup1 segundo o infoSD
          novoPS = origemAcc - wsTmp.planoDeSeguranca.z;
          novoPA = origemAcc - wsTmp.planoDeAproximacao.z;
        }
        else
        {
          novoPS = origemAcc - wsTmp.planoDeSeguranca.z;
        }

        System.out.println( "###########################\tORIGEM ACC:"+origemAcc+"\t"+"Novo PS:"+novoPS+"" );

        wsTmp.planoDeSeguranca.z = novoPS;
        wsTmp.planoDeAproximacao.z = novoPA;
      }

    }

  }


  /**********************************************************************************************************************************************************/
 private void corrigePlanos( InfoDecomposicaoOrientadaAOperacao infoDOO)
  {
    //Pegar o vector de setupN que esta dentro do infoDOO
    Vector setupN = infoDOO.setupN;

    //Agora tentando ir pra cada setupI
    int sizeI = setupN.size(); //Quantos setupI's tenho dentro do setupN que e o atributo do infoDOO
    // Both branches apply the same mapping z to -z + (L1 - 2) on approach and safety planes;
    // example with blank L1 78: safety z -10 becomes 10 + 76 = 86 and approach z -5 becomes 81.
    for ( int i = 0; i < sizeI; i++ )
    {
      //Aqui eh pra deslocar entre todos os setups
      Vector currentSetup = ( Vector )setupN.elementAt( i );
      int currentSetupSize = currentSetup.size();

      //Invertendo os eixos...
      if ( i == 0 )
      {
        for ( int j = 0; j < currentSetupSize; j++ )
        {
        Workingstep ws = (Workingstep)currentSetup.elementAt(j);

          ws.planoDeAproximacao.z *=-1;
          ws.planoDeAproximacao.z +=blankUtilizado.L1-2;
          ws.planoDeSeguranca.z *=-1;
          ws.planoDeSeguranca.z +=blankUtilizado.L1-2;

        }
      }
      else
      {
        for ( int j = 0; j < currentSetupSize; j++ )
        {
        Workingstep ws = (Workingstep)currentSetup.elementAt(j);

          ws.planoDeAproximacao.z *=-1;
          ws.planoDeAproximacao.z +=blankUtilizado.L1-2;
          ws.planoDeSeguranca.z *=-1;
          ws.planoDeSeguranca.z +=blankUtilizado.L1-2;
        }
      }
    }
  }

  /**********************************************************************************************************************************************************/

  private double determinarDiametroBlankPossivel( Vector feature )
  {
    // Result is the largest D2 plus the allowance; the >= test also re-runs on ties. Example: D2
    // values 30, 50, 40 give 52. An empty list, or one where every D2 is negative, returns 0.
    double DBlankTemp = 0;
    double DMax = 0;
    double DBlank = 0;
    double SM = 0; //SM = Sobremetal
    int size = feature.size();

    /* verifica em todas as features qual e o maior diametro
       e coloca em DMax*/
    for ( int i = 0; i < size; i++ )
    {
      Feature tmp = ( Feature )feature.elementAt( i );

      if ( tmp.D2 >= DMax )
      {
        DMax = tmp.D2;
        SM = getSobreMaterialTotal( tmp );
        DBlankTemp = DMax + SM;

        if ( DBlank < DBlankTemp )
        {
          DBlank = DBlankTemp;
        }
      }
    }

    return DBlank;
  }

  /**********************************************************************************************************************************************************/

  private Blank getBlankBD( double DBlank )
  {
    // Only the diameters are set; getBlankUtilizado fills L1 afterwards.
    Blank b = new Blank();
    b.D1 = DBlank;
    b.D2 = DBlank;

    return b;
  }

  /**********************************************************************************************************************************************************/
  private Blank getBlankUtilizado( Vector _feature, Blank blankGeral )
  {
    // Writes L1 into the blank it was given and returns that same object, not a copy.
    Blank blankSaida = blankGeral;

    int size = _feature.size();
    double Ltotal = 0;

    //Inicializar o blankUtilizado
    for ( int i = 0; i < size; i++ )
    {
      Feature tmp = ( Feature )_feature.elementAt( i );
      Ltotal += tmp.L1;
    }
    // One allowance per end: lengths 2, 40, 30, 2 give 74 + 2 + 2 = 78. An empty list makes
    // firstElement throw NoSuchElementException.
    Ltotal += getSobreMaterialTotal((Feature)_feature.firstElement());
    Ltotal += getSobreMaterialTotal((Feature)_feature.lastElement());
    blankSaida.L1=Ltotal;

    return blankSaida;
  }

  /**********************************************************************************************************************************************************/
  private InfoCicloFixo getCicloFixo( Vector _feature, int inicioTesteCicloFixo, int fimTesteCicloFixo )
  {
    // The six coordinates are never reassigned, so isMudaQuadrante always sees zeros and returns
    // false; every path of this method ends returning null.
    double x0 = 0, z0 = 0;
    double x1 = 0, z1 = 0;
    double x2 = 0, z2 = 0;
    for ( int i = inicioTesteCicloFixo; i < fimTesteCicloFixo; i++ )
    {
      Feature tmp = ( Feature )_feature.elementAt( i );
      switch ( tmp.Tipo )
      {
        case 3:
          if( isMudaQuadrante( x0, z0, x1, z1, x2, z2 ) )
          {
            return null;
          }
          break;
        case 4:
          if( isMudaQuadrante( x0, z0, x1, z1, x2, z2 ) )
          {
          }
          break;
      }
    }
    return null;
  }

  /**********************************************************************************************************************************************************/

  private Vector getFUSetup( Vector _feature,Blank blankUtilizado, int ini, int fim)
  {
    // Units come out in a fixed order: facing, turning block, then grooves, threads and knurls
    // from getFeaturesDeUsinagemEspecial; DecomposicaoOrientadaAOperacao keeps this order for the
    // workingsteps.
    Vector FeaturesDeUsinagem = new Vector();
    double x = 0;
    double z = 0;

    //####################### Calculo do FU do Faceamento ###################################
    FeatureDeUsinagem featureDeUsinagemN = getFeatureDeUsinagemFace( _feature, blankUtilizado );
    FeaturesDeUsinagem.add( featureDeUsinagemN );
    System.out.println(
        "OrigemFuFace:" + "\t" +
        "x:" + featureDeUsinagemN.origem.x + "z:" + featureDeUsinagemN.origem.z
        );

    //####################### Calculo do FU do Bloco ########################################
    //ini+1 = ignora o 1o torneamento externo do bloco
    featureDeUsinagemN = getFeatureDeUsinagem( _feature, blankUtilizado, ini+1,	fim);
    FeaturesDeUsinagem.add( featureDeUsinagemN );

    System.out.println(
        "OrigemFuBloco:" + "\t" +
        "x:" + featureDeUsinagemN.origem.x + "z:" + featureDeUsinagemN.origem.z
        );

    //################ Adicionando FU Especiais Cird de Rosca, Groove, CirdFixa... #########
    Vector fuEspeciais = getFeaturesDeUsinagemEspecial( _feature,ini,fim);
    // A null result means no groove, thread or knurl in range; both branches return the same
    // vector.
    if ( fuEspeciais != null )
    {
      int size = fuEspeciais.size();
      for ( int i = 0; i < size; i++ )
      {
        FeaturesDeUsinagem.add( fuEspeciais.elementAt( i ) );
      }
      return FeaturesDeUsinagem;
    }
    return FeaturesDeUsinagem;
  }

  /**********************************************************************************************************************************************************/

  //Pode dar erros com grooves simples!!!!
  private FeatureDeUsinagem getFeatureDeUsinagem( Vector _feature, Blank b, int ini, int fim )
  {
    // Builds one type 2 turning unit from positions ini to fim - 1, with origin x = D1 of the
    // feature at ini and origin z = summed L1 of the features before it; example: ini 1 after a
    // first feature of length 2 gives z = 2. Only features whose diameter does not fall (D2 >= D1)
    // enter; grooves and complex grooves enter as plain Feature copies of D1, D2 and L1, keeping
    // their length but not their type.
    FeatureDeUsinagem featureDeU = new FeatureDeUsinagem();
    Vector _featuresDaFU = new Vector();
    int i = 0;
    Feature tmp = null;
    Feature FNull = null;
    Ponto2D origem;
    double x = 0, z = 0;

    // Starts at 0 rather than ini so that z can collect the lengths in front of ini.
    for ( i = 0; i < fim; i++ )
    {
      tmp = ( Feature )_feature.elementAt( i );
      if ( i < ini )
        z += tmp.L1;

      if ( i == ini )
      { //Por ser o primeiro feature, pegamos o Diametro maior dele ao inves do menor pois a partir
        //dele que o Blank vai transformar na peca
        x = tmp.D1;
      }
      if ( i >= ini )
      { //A partir de, inclusive, o inicio entro na FU

        // Type 5 features are left out of the unit and only raise an alert.
        if ( tmp.Tipo != 5 )
         { //As superficies contornadas (splines) ficam de fora
          if ( tmp.D2 >= tmp.D1 )
          { //SE O DIAMETRO DE BAIXO FOR MAIOR OU IGUAL AO DE CIMA, ADICIONO
            if( !isGroove( tmp ) && !isGrooveComplexo( tmp ) )
            {
              _featuresDaFU.add( tmp );
            }
            else
            {
              FNull = new Feature();
              FNull.D1 = tmp.D1;
              FNull.D2 = tmp.D2;
              FNull.L1 = tmp.L1;
              _featuresDaFU.add( FNull );
            }
          }
        }
        else //SE ENCONTRAR UMA SPLINE
          calculus.alert( "Encontrou uma SPLINE (ODContoured)" );
      }
    }
    //Nulidade final, do diametro da ultima feature ate o blank, com comprimento zero
    FNull = new Feature();
    // tmp is the last feature visited, at position fim - 1, so fim must be at least 1 or tmp is
    // still null here; the closing entry has length 0 and reaches out to the blank diameter.
    FNull.D1 = tmp.D2; //o diametro de baixo da nulidade eh igual ao de cima
    FNull.D2 = b.D2; //a nulidade tem niminio igual ao blank, ou seja, ate embaixo
    FNull.L1 = 0.0;
    _featuresDaFU.add( FNull );

    //FU
    featureDeU.setFeaturesDaFU( _featuresDaFU );

    //Origem da FU
    origem = new Ponto2D( x, z );
    featureDeU.setOrigem( origem );

    //Tipo da FU
    featureDeU.setTipo( 2 );

    return featureDeU;
  }

  /**********************************************************************************************************************************************************/

  private FeatureDeUsinagem getFeatureDeUsinagemFace( Vector _feature, Blank b )
  {
    // Builds a type 1 unit from the first feature plus two entries: one from its D2 to the blank
    // diameter, and one at the blank diameter with length -(L1 + allowance), so a face of length 2
    // gives -4. setarPlanos reads that last entry to place the facing planes.
    Vector _featuresDaFU = new Vector();

    Feature tmp = ( Feature )_feature.firstElement();
    // Non-short-circuit | runs all four tests; a first feature of any other type only raises the
    // alert and is still used as the face.
    if ( !( tmp.Tipo == 8 | tmp.Tipo == 9 |
            tmp.Tipo == 6 | tmp.Tipo == 7 )
        )
    {
      calculus.alert( "Verifique se a primeira e a ultima feature da peca sao:\n" +
                      "FACECONCAVE\n" +
                      "FACECONVEX\n" +
                      "FACESTRAIGHT\n" +
                      "FACETAPERED" );
    }
    _featuresDaFU.add( tmp );

    //Criando a nulidade
    Feature fNull = new Feature();
    fNull.D1 = tmp.D2;
    fNull.D2 = b.D2;
    _featuresDaFU.add( fNull );

    //Aqui tem uma nulidade q está dentro do Blank, à direita
    Feature fNull2 = new Feature();
    fNull2.D1 = b.D2;
    fNull2.D2 = b.D2;
    fNull2.L1 = - ( tmp.L1 + getSobreMaterialTotal( tmp ) );
    _featuresDaFU.add( fNull2 );

    //FU
    FeatureDeUsinagem featureDeU = new FeatureDeUsinagem( _featuresDaFU, new Ponto2D( 0, 0 ) );
    featureDeU.setTipo( 1 );

    return featureDeU;
  }

  /**********************************************************************************************************************************************************/

  public InfoFeatureDeFixacao[] getFeaturesDeFixacao( Vector _feature )
  {
    // Candidates are type 1 features of length at least 5 with neither TemRosca nor
    // TemRecartilhado set; each stores its Ordem as both index and priority. The array sized for
    // the whole list is then trimmed to the j entries found.
    int j = 0;
    int size = _feature.size();
    /*Coloco o tamanho do vector como o tamanho total porque assim
     * o vetor torna dinâmico. */
    InfoFeatureDeFixacao[] tmpFeaturesDeFixacao = new InfoFeatureDeFixacao[ size ];
    System.out.print( "Candidatas a features de fixacao:" );

    for ( int i = 0; i < size; i++ )
    {
      Feature tmp = ( Feature )_feature.elementAt( i );

      switch ( tmp.Tipo )
      {
        case 1:
          ODStraight o = ( ODStraight )tmp;
          if ( o.L1 >= 5 )
          { //So devem ser consideradas as features sem rosca e sem recartilhado
            if ( !( o.TemRosca | o.TemRecartilhado ) )
            {
              /*Adicionar caso seja possivel:
               *a comparacao se a metade da diferenca entre Dtorno e o Dorigin
               *seja maior do que a penetracao maxima da ferramenta
               *Idem para o comprimento L*/
              /*InfoFeatureDeFixacao e uma classe que guarda 2 coisas:
               -o indice da feature cadidata
               -a prioridade*/
              InfoFeatureDeFixacao infoFeature = new InfoFeatureDeFixacao();
              infoFeature.indiceDaFeature = tmp.Ordem;
              infoFeature.prioridade = tmp.Ordem;
              tmpFeaturesDeFixacao[j] = infoFeature;
              j++;
            }
          }
          break;
      }
    }

    // Replaces the field, so a later call discards the earlier candidates.
    this.featuresDeFixacao = new InfoFeatureDeFixacao[j];
    //Eh copiado (linha por linha) aquele tmpFeaturesDeFixacao para o vector menor
    for (int i = 0; i < j; i++)
    {
      featuresDeFixacao[i] = tmpFeaturesDeFixacao[i];
    }

    //Agora deve-se reordenar o featuresDeFixacao
    Arrays.sort(featuresDeFixacao);

    // Arrays.sort on an Object array depends on InfoFeatureDeFixacao being Comparable; the order
    // printed is the one its compareTo defines.
    System.out.println( "(Candidatas Reordenadas)" );
    for ( int i = 0; i < j; i++ )
    {
      System.out.print( "\tf" + featuresDeFixacao[i].indiceDaFeature );
    }
    System.out.println();
    System.out.println( "Total de candidatas a features de fixacao = " + j );
    System.out.println("***********************************************");

    return this.featuresDeFixacao;
  }

  /**********************************************************************************************************************************************************/

  private int[] getFeaturesDeFixacao1( Vector _feature )
  {
    // Same filter as getFeaturesDeFixacao but records list positions and prints them one-based;
    // the int array is never returned, the method always returns null.
    int j = 0;
    int size = _feature.size();
    /*Coloco o tamanho do vector como o tamanho total porque assim
     * o vetor torna dinâmico. */
    int[] FeaturesDeFixacao = new int[size];
    System.out.println( "Candidatas a features de fixacao:" );

    for ( int i = 0; i < size; i++ )
    {
      Feature tmp = ( Feature )_feature.elementAt( i );

      switch ( tmp.Tipo )
      {
        case 1:
          ODStraight o = ( ODStraight )tmp;
          if ( o.L1 >= 5 )
          { //So devem ser consideradas as features sem rosca e sem recartilhado
            if ( !( o.TemRosca | o.TemRecartilhado ) )
            {
              /*Adicionar caso seja possivel:
               *a comparacao se a metade da diferenca entre Dtorno e o Dorigin
               *seja maior do que a penetracao maxima da ferramenta
               *Idem para o comprimento L*/
              FeaturesDeFixacao[j] = i;
              j++;
              System.out.println( "\t f" + ( i + 1 ) );
            }
          }
          break;
      }
    }
    System.out.println( "Total de candidatas = " + j );
    return null;
  }

  /**********************************************************************************************************************************************************/

  public Vector getFeaturesDeFixacaoVector( Vector _feature )
  {

    // Same filter again, returning a Vector of InfoFeatureDeFixacao with only indiceDaFeature set;
    // the local featuresDeFixacao shadows the field, which stays untouched. Printed labels are
    // one-based positions while the stored index is Ordem.
    Vector tmpFeaturesDeFixacao = new Vector();
    Vector featuresDeFixacao = new Vector();

    int size = _feature.size();
    System.out.println( "Candidatas a features de fixacao:" );

    for ( int i = 0; i < size; i++ )
    {
      Feature tmp = ( Feature )_feature.elementAt( i );

      switch ( tmp.Tipo )
      {
        case 1:
          ODStraight o = ( ODStraight )tmp;
          if ( o.L1 >= 5 )
          { //So devem ser consideradas as features sem rosca e sem recartilhado
            if ( !( o.TemRosca | o.TemRecartilhado ) )
            {
              /*Adicionar caso seja possivel:
               *a comparacao se a metade da diferenca entre Dtorno e o Dorigin
               *seja maior do que a penetracao maxima da ferramenta
               *Idem para o comprimento L*/
              InfoFeatureDeFixacao infoFeature = new InfoFeatureDeFixacao();
              infoFeature.indiceDaFeature = tmp.Ordem;
              tmpFeaturesDeFixacao.add( infoFeature );
              System.out.println( "\t f" + ( i + 1 ) );
            }
          }
          break;
      }
    }
    featuresDeFixacao = tmpFeaturesDeFixacao;
    System.out.println( "Total de candidatas = " + featuresDeFixacao.size() );
    return featuresDeFixacao;
  }

  /**********************************************************************************************************************************************************/

  private Vector getFeaturesDeUsinagemEspecial( Vector _feature, int ini, int fim )
  {
    // Three passes over positions 0 to fim - 1, each restarting z at 0 and adding every feature's
    // L1 after testing it, so a unit's origin z is the length in front of its feature. Example:
    // lengths 3, 10, 5 with a groove at position 2 give origin (D1, 13). Features below ini add to
    // z but yield no unit.
    FeatureDeUsinagem fuTmp;
    Vector featuresEspeciais = null;
    Feature tmp;
    double z;

    /*OBS: Se tiver mais de um groove esta função devolve o vector de grooves*/
    z = 0;
    for ( int i = 0; i < fim; i++ )
    {
      tmp = ( Feature )_feature.elementAt( i );

      // A type 31 entry becomes a unit of type 31, a type 16 groove a unit of type 3.
      if ( i >= ini && ( isGrooveComplexo( tmp ) || isGroove( tmp ) ) )
      {
        fuTmp = new FeatureDeUsinagem();
        if ( tmp.Tipo == 31 )
          fuTmp.setTipo( 31 );
        else
          fuTmp.setTipo( 3 );

        Vector _featuresDaFU = new Vector();
        _featuresDaFU.add( tmp ); //FU com 1 feature TIPO GROOVECOMPLEXO (inclui todos os grooves simples agrupados)
        fuTmp.setFeaturesDaFU( _featuresDaFU );
        Ponto2D origem = new Ponto2D( tmp.D1, z );
        fuTmp.setOrigem( origem );
        // The vector is created on the first match, so the method returns null when nothing in
        // range matches.
        if ( featuresEspeciais == null )
          featuresEspeciais = new Vector();
        featuresEspeciais.add( fuTmp );
      }
      z += tmp.L1;
    }

    /*OBS: Se tiver mais de um FeatureDeUsinagem de Rosca esta função os coloca todos
    em um unico vector */
    z = 0;
    for ( int i = 0; i < fim; i++ )
    {
      tmp = ( Feature )_feature.elementAt( i );

      // temRosca decides, which for type 1 checks the rosca object rather than the TemRosca flag.
      if ( i >= ini && temRosca( tmp ) )
      {

        fuTmp = new FeatureDeUsinagem();
        fuTmp.setTipo( 4 );
        Vector _featuresDaFU = new Vector();
        _featuresDaFU.add( tmp );
        fuTmp.setFeaturesDaFU( _featuresDaFU );
        Ponto2D origem = new Ponto2D( tmp.D1, z );
        fuTmp.setOrigem( origem );
        if ( featuresEspeciais == null )
          featuresEspeciais = new Vector();
        featuresEspeciais.add( fuTmp );
      }
      z += tmp.L1;
    }

    /*OBS: Se tiver mais de um FeatureDeUsinagem de Recartilhado esta função os coloca todos
    em um unico vector */
    z = 0;
    for ( int i = 0; i < fim; i++ )
    {
      tmp = ( Feature )_feature.elementAt( i );

      // A feature both threaded and knurled gives two units, one from each pass.
      if ( i >= ini && temRecartilhado( tmp ) )
      {

        fuTmp = new FeatureDeUsinagem();
        fuTmp.setTipo( 5 );
        Vector _featuresDaFU = new Vector();
        _featuresDaFU.add( tmp );
        fuTmp.setFeaturesDaFU( _featuresDaFU );
        Ponto2D origem = new Ponto2D( tmp.D1, z );
        fuTmp.setOrigem( origem );
        if ( featuresEspeciais == null )
          featuresEspeciais = new Vector();
        featuresEspeciais.add( fuTmp );
      }

      z += tmp.L1;

    }
    return featuresEspeciais;
  }

  /**********************************************************************************************************************************************************/
  private FerramentaUtilizada[] getFerramentaUtilizada( int tipo )
  {
    // Maps an operation type to one fixed tool: external turning, facing and spline share magazine
    // and offset 7, threading uses 1 and parting 3; any other type gives an empty array.
    Vector ferramentaUtilizadaTmp = new Vector();
    FerramentaUtilizada tmp;

    switch ( tipo )
    {
      case OperacaoDeUsinagem.TORNEAMENTOEXTERNO:
        tmp = new FerramentaUtilizada();
        tmp.numDaMagazine = 7;
        tmp.numDeCompensacao = 7;
        tmp.descricao = "DESBASTE GERAL";
        ferramentaUtilizadaTmp.add( tmp );
        break;
      case OperacaoDeUsinagem.FACEAMENTO:
        tmp = new FerramentaUtilizada();
        tmp.numDaMagazine = 7;
        tmp.numDeCompensacao = 7;
        tmp.descricao = "DESBASTE GERAL";
        ferramentaUtilizadaTmp.add( tmp );
        break;
      case OperacaoDeUsinagem.ROSCAMENTO:
        tmp = new FerramentaUtilizada();
        tmp.numDaMagazine = 1;
        tmp.numDeCompensacao = 1;
        tmp.descricao = "ROSCAMENTO";
        ferramentaUtilizadaTmp.add( tmp );
        break;
      case OperacaoDeUsinagem.SANGRAMENTO:
        tmp = new FerramentaUtilizada();
        tmp.numDaMagazine = 3;
        tmp.numDeCompensacao = 3;
        tmp.descricao = "SANGRAMENTO";
        ferramentaUtilizadaTmp.add( tmp );
        break;
      case OperacaoDeUsinagem.SPLINE:
        tmp = new FerramentaUtilizada();
        tmp.numDaMagazine = 7;
        tmp.numDeCompensacao = 7;
        tmp.descricao = "DESBASTE GERAL";
        ferramentaUtilizadaTmp.add( tmp );
        break;
    }

    int size = ferramentaUtilizadaTmp.size();
    FerramentaUtilizada[] ferramentaUtilizada = new FerramentaUtilizada[ size ];

    for ( int i = 0; i < size; i++ )
    {
      ferramentaUtilizada[i] = ( FerramentaUtilizada )( ferramentaUtilizadaTmp.elementAt(i) );
    }
    return ferramentaUtilizada;
  }

  /**********************************************************************************************************************************************************/
  /*Recebe a FU E DEVOLVE UM VETOR DE UMA OU MAIS OPERACOES*/

  private OperacaoDeUsinagem[] getOperacaoDeUsinagem( FeatureDeUsinagem featureDeUsinagem )
  {
    // Maps unit type to operations: 1 facing, 2 external turning, 31 parting, 4 threading and 6
    // spline, each with cutting data and tool; type 3 yields parting plus zigzag turning and type
    // 5 knurling, both built without cutting data or tool. An unmatched type gives an empty array.
    Vector operacaoDeUsinagemTmp = new Vector();
    OperacaoDeUsinagem operacaoDeU;
    int size;
    OperacaoDeUsinagem[] operacaoDeUsinagem;

    switch ( featureDeUsinagem.tipo )
    {

      case ( 1 ):
        operacaoDeU = new OperacaoDeUsinagem( OperacaoDeUsinagem.FACEAMENTO );
        operacaoDeU.tecnologiaDeUsinagem = getTecnologiaDeUsinagem();
        operacaoDeU.ferramentaUtilizada = getFerramentaUtilizada( operacaoDeU.tipo );
        operacaoDeUsinagemTmp.add( operacaoDeU );
        break;

      case ( 2 ):
        operacaoDeU = new OperacaoDeUsinagem( OperacaoDeUsinagem.TORNEAMENTOEXTERNO );
        operacaoDeU.tecnologiaDeUsinagem = getTecnologiaDeUsinagem();
        operacaoDeU.ferramentaUtilizada = getFerramentaUtilizada( operacaoDeU.tipo );
        operacaoDeUsinagemTmp.add( operacaoDeU );
        break;

      case ( 3 ):
        operacaoDeUsinagemTmp.add( new OperacaoDeUsinagem( OperacaoDeUsinagem.SANGRAMENTO ) );
        operacaoDeUsinagemTmp.add( new OperacaoDeUsinagem( OperacaoDeUsinagem.TORNEAMENTOZIGZAG ) );
        break;
      case ( 31 ):
        operacaoDeU = new OperacaoDeUsinagem( OperacaoDeUsinagem.SANGRAMENTO );
        operacaoDeU.tecnologiaDeUsinagem = getTecnologiaDeUsinagem();
        operacaoDeU.ferramentaUtilizada = getFerramentaUtilizada( operacaoDeU.tipo );
        operacaoDeUsinagemTmp.add( operacaoDeU );

        break;
      case ( 5 ):
        operacaoDeUsinagemTmp.add( new OperacaoDeUsinagem( OperacaoDeUsinagem.RECARTILHADO ) );
        break;
      case ( 4 ):
        operacaoDeU = new OperacaoDeUsinagem( OperacaoDeUsinagem.ROSCAMENTO );
        operacaoDeU.tecnologiaDeUsinagem = getTecnologiaDeUsinagem();
        operacaoDeU.ferramentaUtilizada = getFerramentaUtilizada( operacaoDeU.tipo );
        operacaoDeUsinagemTmp.add( operacaoDeU );
        break;
      case ( 6 ):
        operacaoDeU = new OperacaoDeUsinagem( OperacaoDeUsinagem.SPLINE );
        operacaoDeU.tecnologiaDeUsinagem = getTecnologiaDeUsinagem();
        operacaoDeU.ferramentaUtilizada = getFerramentaUtilizada( operacaoDeU.tipo );
        operacaoDeUsinagemTmp.add( operacaoDeU );
        break;
    }

    size = operacaoDeUsinagemTmp.size();
    operacaoDeUsinagem = new OperacaoDeUsinagem[ size ];

    for ( int i = 0; i < size; i++ )
    {
      operacaoDeUsinagem[i] = ( OperacaoDeUsinagem )( operacaoDeUsinagemTmp.elementAt(i) );
    }
    return operacaoDeUsinagem;
  }

  /**********************************************************************************************************************************************************/
  private Ponto2D getPlanoDeAproximacao( FeatureDeUsinagem fu )
  {
    // Approach point 5 away from a reference: facing uses the last entry's L1 and D2, so L1 -4
    // gives z -9; a complex groove takes origin z plus the groove length with x = origin x + 5;
    // other units take the origin with z moved 5 back.
    Ponto2D planoDeAproximacao = new Ponto2D( 0, 0 );
    double zTmp = 0;
    double deltaZ = 5;
    double deltaX = 5;
    Feature featureTmp = ( Feature )fu._featuresDaFU.lastElement();

    if ( fu.tipo == 1 )
    {
      zTmp = featureTmp.L1;
      planoDeAproximacao.x = ( ( Feature )fu._featuresDaFU.lastElement() ).D2;
      planoDeAproximacao.z = zTmp - deltaZ;
    }
    else if ( fu.tipo == 31 )
    {
      GrooveComplexo gC = ( GrooveComplexo )fu._featuresDaFU.firstElement();
      planoDeAproximacao.z = fu.origem.z + gC.L1;
      planoDeAproximacao.x = fu.origem.x + deltaX;
    }
    else
    {
      zTmp = fu.origem.z;
      planoDeAproximacao.x = fu.origem.x;
      planoDeAproximacao.z = zTmp - deltaZ;
    }
    return planoDeAproximacao;
  }

  /**********************************************************************************************************************************************************/

  private Ponto2D getPlanoDeSeguranca( FeatureDeUsinagem fu )
  {

    // Safety point 10 out in x and 10 back in z: facing uses the last entry's L1 and D2, turning
    // and the fallback use origin z with the last entry's D2, a complex groove adds its length to
    // origin z. Type 3 only alerts and returns (0, 0); the other branches also show their result
    // through calculus.alert.
    Ponto2D planoDeSeguranca = new Ponto2D( 0, 0 );
    Ponto2D planoTmp = new Ponto2D( 0, 0 );
    double deltaX = 10, deltaZ = 10; //POSSIVEL FONTE DE ERRO

    if ( fu.tipo == 1 )
    {
      Feature featureTmp = ( Feature )fu._featuresDaFU.lastElement();
      planoTmp.z = featureTmp.L1;
      planoTmp.x = featureTmp.D2;
      planoDeSeguranca.z = planoTmp.z - deltaZ;
      planoDeSeguranca.x = planoTmp.x + deltaX;
      calculus.alert( "FACEAMENTO\nPS: Z= " + planoDeSeguranca.z + " X= " + planoDeSeguranca.x );
    }

    else if ( fu.tipo == 2 )
    {
      Feature featureTmp = ( Feature )fu._featuresDaFU.lastElement();
      planoTmp.x = featureTmp.D2;
      planoTmp.z = fu.origem.z;
      planoDeSeguranca.x = planoTmp.x + deltaX;
      planoDeSeguranca.z = planoTmp.z - deltaZ;
      calculus.alert( "TORNEAMENTO EXTERNO\nPS: Z= " + planoDeSeguranca.z + " X= " + planoDeSeguranca.x );
    }

    else if ( fu.tipo == 3 )
    {
      calculus.alert( "Groove simples ainda nao e tratado" );
    }

    else if ( fu.tipo == 31 )
    {
      Feature featureTmp = ( Feature )fu._featuresDaFU.lastElement();
      planoTmp.x = featureTmp.D2;
      planoTmp.z = fu.origem.z + featureTmp.L1;
      System.out.println( "#########################################" );
      System.out.println( "#########################################" );
      System.out.println( planoTmp.z + " " + planoTmp.x );
      System.out.println( "#########################################" );
      System.out.println( "#########################################" );
      planoDeSeguranca.x = planoTmp.x + deltaX;
      planoDeSeguranca.z = planoTmp.z - deltaZ;
      calculus.alert( "GROOVECOMPLEXO\nPS: Z= " + planoDeSeguranca.z + " X= " + planoDeSeguranca.x );
    }
    else
    {
      Feature featureTmp = ( Feature )fu._featuresDaFU.lastElement();
      planoTmp.x = featureTmp.D2;
      planoTmp.z = fu.origem.z;
      planoDeSeguranca.x = planoTmp.x + deltaX;
      planoDeSeguranca.z = planoTmp.z - deltaZ;
      calculus.alert( "ELSE\nPS: Z= " + planoDeSeguranca.z + " X= " + planoDeSeguranca.x + "\nProvavelmente esta errado..." );
    }

    return planoDeSeguranca;
  }

  /**********************************************************************************************************************************************************/
  //Sobremetal fixo, igual para qualquer feature
  private double getSobreMaterialTotal( Feature f )
  {
    // Constant allowance of 2 whatever the feature; the blank diameter gains it once and the blank
    // length twice.
    return 2;
  }

  /**********************************************************************************************************************************************************/

  private InfoSuperficieDelimitadora[] getSuperficieDelimitadora( Vector feature )
  {

    // Delimiting surfaces come entirely from EncontrandoSuperficiesDelimitadoras2; this method
    // stores its array in the field and prints index and priority of each entry.
    EncontrandoSuperficiesDelimitadoras2 ESD = new EncontrandoSuperficiesDelimitadoras2( feature );
    superficieDelimitadora = ESD.superficieDelimitadora;
    int fSize = superficieDelimitadora.length;
    for ( int i = 0; i < fSize; i++ )
    {
      System.out.print(
          "LD[" + ( superficieDelimitadora[i].indiceDaFeature ) + "], prioridade=" + ( superficieDelimitadora[i].prioridade ) + "\t" );
    }
    System.out.println();
    return superficieDelimitadora;
  }

  /**********************************************************************************************************************************************************/
  private TecnologiaDeUsinagem getTecnologiaDeUsinagem()
  {
    // New object per call, so operations never share one instance; the values are fixed whatever
    // the unit.
    TecnologiaDeUsinagem tecnologiaDeUsinagem = new TecnologiaDeUsinagem();
    tecnologiaDeUsinagem.Ap = 2;
    tecnologiaDeUsinagem.Vc = 300;
    tecnologiaDeUsinagem.F = 0.2;
    tecnologiaDeUsinagem.numeroDePasses = 3; //O certo e ver em quantas vezes esta propria operacao sera dividida
    return tecnologiaDeUsinagem;
  }

  /**********************************************************************************************************************************************************/
  private void imprimeDecomposicaoOrientadaAGeometria( Blank blankUtilizado, InfoDecomposicaoOrientadaAGeometria infoDOG )
  {
    // Console dump only: blank sizes, then per setup each unit's origin and the Tipo of each of
    // its entries.
    System.out.println( "\n##############################################" );
    System.out.println( "DECOMPOSICAO ORIENTADA A GEOMETRIA:\n" );
    System.out.println( "=====BLANK UTILIZADO=====" );
    System.out.println( "	D1: "  +
                        blankUtilizado.D1+"\n	D2: "+blankUtilizado.D2+"\n	L1: "+blankUtilizado.L1
                      );
    int sizeI = infoDOG.fuDoSetupN.size();
    for ( int i = 0; i < sizeI; i++ )
    {
      System.out.println( "\n=====SETUP numero: " + ( i + 1 ) + "=====" );
      Vector tmp = ( Vector )infoDOG.fuDoSetupN.elementAt( i );
      int sizeJ = tmp.size();
      for ( int j = 0; j < sizeJ; j++ )
      {
        System.out.println( "	--Feature de Usinagem numero: " + ( j + 1 ) + "--" );
        FeatureDeUsinagem tmpJ = ( FeatureDeUsinagem )tmp.elementAt( j );
        System.out.println(
            "		Origem: Z=" + ( tmpJ.origem.z ) + " X=" + ( tmpJ.origem.x )
        );
        Vector FUj = tmpJ._featuresDaFU;
        int sizeK = FUj.size();
        for ( int k = 0; k < sizeK; k++ )
        {
          Feature tmpK = ( Feature )FUj.elementAt( k );
          System.out.println( "			Feature Tipo: " + tmpK.Tipo );
        }
      }
    }
    System.out.println( "##############################################\n" );
  }

  /**********************************************************************************************************************************************************/

  private void imprimeDecomposicaoOrientadaAOperacao( InfoDecomposicaoOrientadaAOperacao infoDOO )
  {
    // Prints only unit type and the two plane points per workingstep; operations and tools are not
    // printed.
    Vector setupN = infoDOO.setupN;
    System.out.println( "\n##############################################" );
    System.out.println( "DECOMPOSICAO ORIENTADA A OPERACAO:" );
    System.out.println( "---> Ainda tem que imprimir os dados da operacao <--" );
    int sizeI = setupN.size();
    for ( int i = 0; i < sizeI; i++ )
    {
      System.out.println( "\n=====SETUP numero: " + ( i + 1 ) + "=====" );
      Vector tmp = ( Vector )setupN.elementAt( i );
      int sizeJ = tmp.size();
      for ( int j = 0; j < sizeJ; j++ )
      {
        System.out.println( "	--Workingstep numero: " + ( j + 1 ) + "--" );
        Workingstep wsTmp = ( Workingstep )tmp.elementAt( j );
        System.out.println( "		FeatureDeUsinagem Tipo: " + wsTmp.featureDoWorkingstep.tipo );
        System.out.println(
            "		PlanoDeSeguranca: Z=" + wsTmp.planoDeSeguranca.z + " X=" + wsTmp.planoDeSeguranca.x );
        System.out.println(
            "		PlanoDeAproximacao: Z=" + wsTmp.planoDeAproximacao.z + " X=" + wsTmp.planoDeAproximacao.x );
      }
    }
    System.out.println( "##############################################" );
  }

  /**********************************************************************************************************************************************************/

  private void imprimeNormalizacao( Vector _featuresNormalizadas )
  {
    // Recurses into each complex groove's list, framing it with start and end lines that carry its
    // Ordem.
    int size = _featuresNormalizadas.size();
    for ( int i = 0; i < size; i++ )
    {
      Feature tmp = ( Feature )_featuresNormalizadas.elementAt( i );

      if ( tmp.Tipo == 31 )
      {
        System.out.println( "Inicio Groove_Complexo " + "------> " + "Ordem[" + tmp.Ordem + "]:" +
                            "\n	Tipo: " + tmp.Tipo + "----> GROOVE_COMPLEXO" );
        GrooveComplexo grooveTmp = ( GrooveComplexo )tmp;
        imprimeNormalizacao( grooveTmp.features );
        System.out.println( "Fim GrooveComplexo " + "------> " + "Ordem[" + tmp.Ordem + "]" );
      }
      else
      {
        System.out.println( "Ordem[" + tmp.Ordem + "]:" +
                            "\n	Tipo: " + tmp.Tipo );
      }
    }
  }

  /**********************************************************************************************************************************************************/

  private void init()
  {

    //NORMALIZACAO
    _feature = normalizadorDeFeatures( _feature ); //AQUI ESTAO AGRUPADOS...
    // Normalization runs before every decomposition, so groove runs reach them as single type 31
    // entries.
    _feature = calculus.colocaAOrdem( _feature ); //e aqui em cima, reordenados...

    System.out.println( "\n=====>NORMALIZACAO<=====" );
    calculus.imprimeVetorDeFeatures( _feature, "Depois da Normalizacao (Untitled 5)" );

    //DECOMPOSICAO ORIENTADA A SETUP
    System.out.println( "\n=====>DECOMPOSICAO ORIENTADA A SETUP<=====" );
    // Sets LPeca, TipoDePeca, featuresDeFixacao and superficieDelimitadora; the geometry stage
    // needs the delimiting surfaces from here.
    InfoDecomposicaoOrientadaASetup decomposicaoOrientadaASetup = DecomposicaoOrientadaASetup( _feature );
    calculus.imprimeVetorDeFeatures( _feature, "Depois do DOS (Untitled 5)" );

    //DECOMPOSICAO ORIENTADA A GEOMETRIA
    System.out.println( "\n=====>DECOMPOSICAO ORIENTADA A GEOMETRIA<=====" );
    // Sets blankUtilizado, which the operation stage copies into its result and corrigePlanos
    // reads.
    InfoDecomposicaoOrientadaAGeometria decomposicaoOrientadaAGeometria = DecomposicaoOrientadaAGeometria( _feature, decomposicaoOrientadaASetup );
    calculus.imprimeVetorDeFeatures( _feature, "Depois do DOG (Untitled 5)" );

    //DECOMPOSICAO ORIENTADA A OPERACAO
    System.out.println( "\n=====>DECOMPOSICAO ORIENTADA A OPERACAO<=====" );
    InfoDecomposicaoOrientadaAOperacao decomposicaoOrientadaAOperacao = DecomposicaoOrientadaAOperacao( decomposicaoOrientadaAGeometria );
    calculus.imprimeVetorDeFeatures( _feature, "Depois do DOOp (Untitled 5)" );


    // Untitled3 receives the workingsteps and the normalized list; the created object is not kept.
    new Untitled3(decomposicaoOrientadaAOperacao,_feature);

    // Runs after Untitled3's constructor has returned, so Untitled3 sees the diameters as they
    // were before this call.
    calculus.inverteDiametros(_feature);

  }

  /********************************************************************************************/

  private boolean isGroove( Feature f )
  {
    // getFeatureDeUsinagem and getFeaturesDeUsinagemEspecial treat type 16 and type 31 alike when
    // picking out grooves, differing only in the unit type assigned.
    return f.Tipo == 16;
  }

  /********************************************************************************************/


  private boolean isGrooveComplexo( Feature f )
  {
    return f.Tipo == 31;
  }

  /********************************************************************************************/


  private boolean isMudaQuadrante( double x0, double z0, double x1, double z1, double x2, double z2 )
  {
    // Because & binds tighter than |, each half reads (x test & both z at or above z0) | both z at
    // or below z0, so any case with z1 and z2 both at or below z0 returns false whatever x is.
    // Example: all zeros return false; x1 1, x2 -1, z1 1, z2 -1 return true.
    if (
        ( ( ( x1 > x0 ) & ( x2 > x0 ) ) & ( ( z1 >= z0 ) & ( z2 >= z0 ) ) |
          ( ( z1 <= z0 ) & ( z2 <= z0 ) ) ) |
        ( ( ( x1 <= x0 ) & ( x2 <= x0 ) ) & ( ( z1 >= z0 ) & ( z2 >= z0 ) ) |
          ( ( z1 <= z0 ) & ( z2 <= z0 ) ) ) )
    {
      System.out.println("Entrou!!!...");
      return false;
    }
    return true;
  }

  /********************************************************************************************/

  private boolean isSpline( Vector f )
  {
    // True only for exactly three entries typed 6, 5, 6 in that order.
    if (
        f.size() == 3 && ( ( ( Feature )f.elementAt( 0 ) ).Tipo == 6 && ( ( Feature )f.elementAt( 2 ) ).Tipo == 6 &&
                           ( ( Feature )f.elementAt( 1 ) ).Tipo == 5 )
        )
      return true;
    else
      return false;
  }

  /********************************************************************************************/

  private Vector normalizadorDeFeatures( Vector _feature )
  {
    // Folds grooves reading forward, then reads the reversed result, then reverses back, so runs
    // left unwrapped at the far end get a second pass from that side while the returned list keeps
    // the original direction.
    Vector tmp = normalizadorParcial( _feature );
    tmp = calculus.inverteVector( tmp );
    tmp = normalizadorParcial( tmp );
    Vector _featuresNormalizadas = calculus.inverteVector( tmp );
    return _featuresNormalizadas;
  }

  /********************************************************************************************/

  private Vector normalizadorParcial( Vector _feature )
  {
    //Este método assume que os diametros TODOS sao maiores que zero
    //Ponteiro para a estrutura de normalizacao
    Vector _featuresNormalizadas = new Vector();

    int size = _feature.size();

    //Vector que vai guardar os grooves
    Vector grooveVector = null;

    //Recebe o d1 do groove ou do labirinto
    double D1 = 0;

    //Recebe o d2 do groove ou do labirinto
    double D2 = 0;

    double Largura = 0;

    //Controla os grooves....
    int gTmp = -1;

    //var auxiliares
    GrooveComplexo grooveTmp, grooveTmp2;
    // grooveVector works as a stack of open grooves with gTmp the index of its top, -1 when empty;
    // a groove's D1 is the diameter where it was entered, its D2 starts at the bottom diameter and
    // becomes the exit diameter when it closes.
    grooveTmp = null;
    grooveTmp2 = null;

    // Each feature is classed by its own D1 to D2 change: rising, flat or falling; a falling one
    // opens a groove, a rising one may close one.
    for ( int i = 0; i < size; i++ )
    {
      Feature tmp = ( Feature )_feature.elementAt( i );
      //					1o CASO (D2 > D1)
      if ( tmp.D2 > tmp.D1 ) //Eh convexo simples com D2 > D1
      {
        // Outside any groove a rising feature goes straight to the output.
        if ( grooveVector == null )
        {
          _featuresNormalizadas.add( tmp );
        }
        else
        {
          grooveTmp = ( GrooveComplexo )grooveVector.elementAt( gTmp );
          // Climbing past the top groove's entry diameter, for instance entry 50 and tmp.D2 60,
          // closes that groove with D2 60.
          if ( tmp.D2 > ( grooveTmp.D1 ) )
          {
            if ( gTmp == 0 )
            { //CASO SO OCORRA 1 GROOVE
              // Single open groove: absorb the feature, flatten and sort via agrupaGrooves, take
              // Ordem from the first entry, emit the groove and clear the stack.
              grooveTmp.L1 += tmp.L1;
              grooveTmp.D2 = tmp.D2;
              grooveTmp.features.add( tmp );
              Vector f = agrupaGrooves( grooveTmp.features );
              grooveTmp.features = f;
              grooveTmp.Ordem = ( ( Feature )f.firstElement() ).Ordem;
              _featuresNormalizadas.add( grooveTmp );
              grooveVector = null;
              grooveTmp = null;
              grooveTmp2 = null;
              gTmp = -1;
            }
            else
            { //CASOS COM MAIS DE 1 GROOVE
              //atualizando o 1o groove
              grooveTmp.L1 += tmp.L1;
              grooveTmp.D2 = tmp.D2;
              grooveTmp.features.add( tmp );
              // The top groove has absorbed the feature; the loop now merges it downward into
              // earlier grooves until one is not exceeded or the stack empties.
              boolean op = true;

              //ATUALIZANDO os demais grooves
              while ( op )
              {
                grooveTmp2 = ( GrooveComplexo )grooveVector.elementAt(
                    gTmp - 1 ); // = groove anterior
                // Exit above the previous groove's entry: the previous one swallows the top and
                // takes its exit diameter, then the walk goes one level down, or emits when the
                // bottom groove is reached.
                if ( grooveTmp.D2 > grooveTmp2.D1 )
                {
                  grooveTmp2.L1 += grooveTmp.L1;
                  grooveTmp2.D2 = grooveTmp.D2;
                  grooveTmp2.features.add( grooveTmp );
                  Vector f = agrupaGrooves( grooveTmp2.features );
                  grooveTmp2.features = f;
                  grooveTmp2.Ordem = ( ( Feature )grooveTmp2.features.firstElement()
                      ).Ordem;
                  grooveVector.removeElementAt( gTmp );
                  gTmp--;
                  if ( gTmp == 0 ) //salva e encerra estrutura
                  {
                    _featuresNormalizadas.add( grooveTmp2 );
                    grooveVector = null;
                    grooveTmp = null;
                    grooveTmp2 = null;
                    gTmp = -1;
                    op = false;

                  }
                  else //segue para o groove anterior
                  {
                    grooveTmp = grooveTmp2;
                    grooveTmp2 = null;
                  }
                }
                else if ( grooveTmp.D2 == grooveTmp2.D1 )
                {
                  // Exit exactly at the previous entry: merge as above; if more grooves stay open,
                  // the previous one is merged once more into the one below it and the walk stops
                  // there without comparing diameters.
                  grooveTmp2.L1 += grooveTmp.L1;
                  grooveTmp2.D2 = grooveTmp.D2;
                  grooveTmp2.features.add( grooveTmp );
                  Vector f = agrupaGrooves( grooveTmp2.features );
                  grooveTmp2.features = f;
                  grooveTmp2.Ordem = ( ( Feature )grooveTmp2.features.firstElement()
                      ).Ordem;
                  grooveVector.removeElementAt( gTmp );
                  gTmp--;
                  if ( gTmp == 0 )
                  {
                    _featuresNormalizadas.add( grooveTmp2 );
                    grooveVector = null;
                    grooveTmp = null;
                    grooveTmp2 = null;
                    gTmp = -1;
                    op = false;

                  }
                  else
                  {
                    grooveTmp = grooveTmp2;
                    grooveTmp2 = ( GrooveComplexo )grooveVector.elementAt( gTmp - 1 );
                    grooveTmp2.L1 += grooveTmp.L1;
                    grooveTmp2.features.add( grooveTmp );
                    f = agrupaGrooves( grooveTmp2.features );
                    grooveTmp2.features = f;
                    grooveVector.removeElementAt( gTmp );
                    grooveTmp = null;
                    grooveTmp2 = null;
                    gTmp--;
                    op = false;
                  }
                }
                else if ( grooveTmp.D2 < grooveTmp2.D1 )
                {
                  // Exit still below the previous entry: the previous groove absorbs the top's
                  // length and features but keeps its own D2 and stays open.
                  grooveTmp2.L1 += grooveTmp.L1;
                  grooveTmp2.features.add( grooveTmp );
                  Vector f = agrupaGrooves( grooveTmp2.features );
                  grooveTmp2.features = f;
                  grooveVector.removeElementAt( gTmp );
                  grooveTmp = null;
                  grooveTmp2 = null;
                  gTmp--;
                  op = false;
                }
              }
            }
          }
          else if ( tmp.D2 == grooveTmp.D1 )
          {
            // Example: flat 50, falling 50 to 30, flat 30, rising 30 to 50; the falling feature
            // opens a groove entered at 50, the flat one adds its length, and this rising one
            // meets the entry exactly, so the groove closes holding all three.
            grooveTmp.L1 += tmp.L1;
            grooveTmp.D2 = tmp.D2;
            grooveTmp.features.add( tmp );
            Vector f = agrupaGrooves( grooveTmp.features );
            grooveTmp.features = f;
            grooveTmp.Ordem = ( ( Feature )f.firstElement() ).Ordem;
            if ( gTmp == 0 ) //ONLY 1 GROOVE
            {
              gTmp--;
              _featuresNormalizadas.add( grooveTmp );
              grooveVector = null;
            }
            else
            {
              // With grooves below, the closed one goes in whole as one entry of the groove
              // underneath, which gains its length but keeps its D2 and stays open.
              gTmp--;
              ( ( GrooveComplexo )grooveVector.elementAt( gTmp ) ).features.add(
                  grooveTmp );
              ( ( GrooveComplexo )grooveVector.elementAt( gTmp ) ).L1 += grooveTmp.L1;
              grooveVector.removeElementAt( gTmp + 1 );
            }
          }
          else if ( tmp.D2 < grooveTmp.D1 ) //PODE SER NORMALIZADO...
          {
            // Rising but still below the entry diameter: the feature stays inside the groove,
            // adding its length.
            grooveTmp.L1 += tmp.L1;
            grooveTmp.features.add( tmp );
            grooveVector.setElementAt( grooveTmp, gTmp );
          }
        }
      }
      else if ( tmp.D2 == tmp.D1 )
      {
        if ( grooveVector == null )
        {
          _featuresNormalizadas.add( tmp );
        }
        else
        {
          grooveTmp = ( GrooveComplexo )grooveVector.elementAt( gTmp ); //reaproveitando...
          grooveTmp.L1 += tmp.L1;
          grooveTmp.features.add( tmp );
          grooveVector.setElementAt( grooveTmp, gTmp ); //setar bem o groove...
        }
      }
      else if ( tmp.D2 < tmp.D1 ) //Detectar os grooves...
      {
        // A falling last feature never opens a groove: it is either emitted as is or appended to
        // the open grooves, which are then unwrapped.
        if ( i != size - 1 )
        { //nao eh o ultimo feature
          if ( grooveVector == null )
          {
            grooveVector = new Vector();
          }
          grooveTmp = new GrooveComplexo();
          grooveTmp.features.add( tmp );
          grooveTmp.D1 = tmp.D1;
          grooveTmp.D2 = tmp.D2;
          grooveTmp.L1 = tmp.L1;
          grooveVector.add( grooveTmp );
          gTmp++;
        }
        else //chegou ao fim e ficou grooves para atualizar...
        {
          if ( grooveVector != null )
          {
            int sizeJ = grooveVector.size();
            grooveTmp = ( GrooveComplexo )grooveVector.lastElement();
            grooveTmp.features.add( tmp ); //atualizando o ultimo groove...
            grooveVector.setElementAt( grooveTmp, sizeJ - 1 );

            // Walks the stack from the top down, appending each groove's list to the one below and
            // removing it; the bottom groove's list, now holding all of them in stack order, goes
            // to the output entry by entry with no GrooveComplexo around it.
            for ( int j = sizeJ - 1; j >= 0; j-- )
            {
              grooveTmp = ( GrooveComplexo )grooveVector.elementAt( j );

              if ( j != 0 ) //varendo de traz para frente
              {
                grooveTmp2 = ( GrooveComplexo )grooveVector.elementAt( j - 1 );
                int sizeK = grooveTmp.features.size();
                for ( int k = 0; k < sizeK; k++ )
                {
                  grooveTmp2.features.add( grooveTmp.features.elementAt( k ) ); //soh copio
                }
                grooveVector.setElementAt( grooveTmp2, j - 1 ); //atualizo o grooveComplexo anterior
                grooveVector.removeElementAt( j ); //destruo o atual...
              }
              else
              {
                int sizeK = grooveTmp.features.size();
                for ( int k = 0; k < sizeK; k++ )
                {
                  _featuresNormalizadas.add( grooveTmp.features.elementAt( k ) );
                }
              }
            }
            grooveVector = null;
          }
          else
          {
            /*Nao existe grooves a serem atualizados e a ultima feature tbm soh existe
             * ela, a propria*/
            _featuresNormalizadas.add( tmp );
          }
        }
      }
    }
    // Grooves still open at the end never climb back out: as for a falling last feature, their
    // features go to the output in order, with no GrooveComplexo around them.
    if ( grooveVector != null )
    {
      for ( int j = 0; j < grooveVector.size(); j++ )
      {
        _featuresNormalizadas.addAll( ( ( GrooveComplexo )grooveVector.elementAt( j ) ).features );
      }
    }
    return _featuresNormalizadas;
  }

  /**********************************************************************************************************************************************************/

  private double relacaoLpecaDpeca( Vector _feature )
  {
    // Returns total length over largest D2 and stores the total in the LPeca field as a side
    // effect; lengths summing to 120 with largest D2 40 give 3. With no positive D2 the double
    // division by 0 gives Infinity, classed as EIXO, or NaN when the length is also 0.
    int size = _feature.size();
    double DPeca = 0;
    double LPeca = 0;
    for ( int i = 0; i < size; i++ )
    {
      Feature tmp = ( Feature )_feature.elementAt( i );
      if ( DPeca < tmp.D2 )
      {
        DPeca = tmp.D2;
      }
      LPeca += tmp.L1;
    }
    this.LPeca = LPeca;
    return LPeca / DPeca;
  }

  /**********************************************************************************************************************************************************/

  private void setarPlanos( Workingstep WS )
  {
    // Approach offset 5 and safety offset 10 are applied as z minus and x plus the offset,
    // depending on unit type; types with no case here, such as 3 and 5, keep both points at (0,
    // 0).
    double deltaAproximacao = 5;
    double deltaSeguranca = 10;
    String tipo;
    Ponto2D planoTmp = new Ponto2D( 0, 0 );
    Ponto2D planoDeSeguranca = new Ponto2D( 0, 0 );
    Ponto2D planoDeAproximacao = new Ponto2D( 0, 0 );
    FeatureDeUsinagem fu = WS.featureDoWorkingstep;

    switch ( fu.tipo )
    {
      case 2:
        tipo = "Torneamento Externo";
        // Reference is origin z and the last entry's D2, which for a block from
        // getFeatureDeUsinagem is the blank diameter of its closing entry; origin z 2 and blank 52
        // give safety (z -8, x 62) and approach (z -3, x 52).
        Feature tmp = ( Feature )fu._featuresDaFU.lastElement();
        planoTmp.z = fu.origem.z;
        planoTmp.x = tmp.D2;
        planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
        planoDeSeguranca.x = planoTmp.x + deltaSeguranca;
        planoDeAproximacao.z = planoTmp.z - deltaAproximacao;
        planoDeAproximacao.x = planoTmp.x;
        break;

      case 4:
        tipo = "Rosca";
        // Only an ODStraight holds a rosca, whose inicio shifts the reference z from the FU origin;
        // the thread of an ODTapered or of an inner feature starts at the origin.
        tmp = ( Feature )fu._featuresDaFU.firstElement();
        planoTmp.z = fu.origem.z;
        if ( tmp.Tipo == 1 )
        {
          Rosca rosca = ( ( ODStraight )tmp ).rosca;
          planoTmp.z += rosca.inicio;
        }
        planoTmp.x = fu.origem.x;
        planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
        planoDeSeguranca.x = planoTmp.x + deltaSeguranca;
        planoDeAproximacao.z = planoTmp.z;
        planoDeAproximacao.x = planoTmp.x + deltaAproximacao;
        break;


      case 31:
        tipo = "Groove Complexo";
        // A complex groove's reference is its own origin: its entry D1 and the length in front of
        // it.
        planoTmp.z = fu.origem.z;
        planoTmp.x = fu.origem.x;
        planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
        planoDeSeguranca.x = planoTmp.x + deltaSeguranca;
        planoDeAproximacao.z = planoTmp.z;
        planoDeAproximacao.x = planoTmp.x + deltaAproximacao;
        break;

      case 1:
        tipo = "Faceamento";
        // The last entry is the one getFeatureDeUsinagemFace places at z = -(L1 + allowance) on
        // the blank diameter; face length 2 and blank 52 give safety (z -14, x 62) and approach (z
        // -4, x 57).
        tmp = ( Feature )fu._featuresDaFU.lastElement();
        planoTmp.z = tmp.L1;
        planoTmp.x = tmp.D2;
        planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
        planoDeSeguranca.x = planoTmp.x + deltaSeguranca;
        planoDeAproximacao.z = planoTmp.z;
        planoDeAproximacao.x = planoTmp.x + deltaAproximacao;
        break;

      case 6:
        tipo = "Spline";
        // Same offsets as external turning, with the last entry's D2 as x reference.
        tmp = ( Feature )fu._featuresDaFU.lastElement();
        planoTmp.z = fu.origem.z;
        planoTmp.x = tmp.D2;
        planoDeSeguranca.z = planoTmp.z - deltaSeguranca;
        planoDeSeguranca.x = planoTmp.x + deltaSeguranca;
        planoDeAproximacao.z = planoTmp.z - deltaAproximacao;
        planoDeAproximacao.x = planoTmp.x;
        break;

      default:
        tipo = "Else";

    }
    //Aqui estao fixados os planos de aproximação e de segurança
    WS.planoDeSeguranca = planoDeSeguranca;
    WS.planoDeAproximacao = planoDeAproximacao;
  }

  /**********************************************************************************************************************************************************/

  private boolean temRecartilhado( Feature f )
  {
    // Only types 1 and 2 can report knurling; every other type returns false.
    if ( f.Tipo == 1 )
    {
      ODStraight tmp = ( ODStraight )f;
      return tmp.TemRecartilhado;
    }
    else if ( f.Tipo == 2 )
    {
      ODTapered tmp = ( ODTapered )f;
      return tmp.TemRecartilhado;
    }
    return false;
  }

  /**********************************************************************************************************************************************************/

  private boolean temRosca( Feature f )
  {
    // Type 1 is judged by whether its rosca object exists, not by the TemRosca flag the clamping
    // filter reads; types 2, 11 and 12 use their flag, and every other type returns false.
    if ( f.Tipo == 1 )
    {
      ODStraight tmp = ( ODStraight )f;
      if ( tmp.rosca != null )
      {
        return true;
      }
      else
        return false;
    }
    else if ( f.Tipo == 2 )
    {
      ODTapered tmp = ( ODTapered )f;
      return tmp.TemRosca;
    }
    else if ( f.Tipo == 11 )
    {
      IDStraight tmp = ( IDStraight )f;
      return tmp.TemRosca;
    }
    else if ( f.Tipo == 12 )
    {
      IDTapered tmp = ( IDTapered )f;
      return tmp.TemRosca;
    }
    return false;
  }

  /**********************************************************************************************************************************************************/

  private String txtDiametros( Vector _feature )
  {
    // Entries are joined with no separator between them; an empty list gives an empty string.
    String out = "";
    int size = _feature.size();
    for ( int i = 0; i < size; i++ )
    {
      Feature tmp = ( Feature )_feature.elementAt( i );
      out += "F[" + i +"]: D1="+ tmp.D1 +" D2="+tmp.D2;

    }
    return out;
  }

}
