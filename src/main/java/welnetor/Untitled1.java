/*
 * Rebuilds a feature vector so that each run where the diameter drops (D2 below D1) and later
 * climbs back to its starting D1 becomes one GrooveComplexo, and prints the result. The
 * constructor runs normalizadorDeFeatures, which scans the vector forward and then reversed. The
 * recursive normalizadorParcial does the grouping and calls agrupaGrooves to flatten a closed run.
 * Features with Tipo 31 are cast to GrooveComplexo throughout.
 */
package welnetor;

import features.Feature;
import features.GrooveComplexo;

import java.util.Vector;

public class Untitled1 {

	/**
	 * Holds the constructor's input until normalization replaces it with the grouped vector.
	 */
	Vector _feature;
	MyMath calculus = new MyMath();
public Untitled1(Vector _features){
this._feature = _features;
this._feature = this.normalizadorDeFeatures(this._feature);
// Printing must follow normalization, since it walks the grouped vector and recurses into each
// Tipo 31 element.
this.imprimeNormalizacao(this._feature);
}


/**
 * Flattens one level only: a Tipo 31 element is replaced by the contents of its features vector,
 * and other elements are kept in order, so [A, G(B,C), D] becomes [A,B,C,D] before
 * MyMath.ordenaVectorDeFeatures is applied.
 */
private Vector agrupaGrooves(Vector entrada){
	Feature tmp;
	int size = entrada.size();
	Vector saida = new Vector(size);
	
	for(int i=0; i<size; i++){
		tmp = (Feature)entrada.elementAt(i);
		if(tmp.Tipo == 31){
			Vector tmpJ = ((GrooveComplexo)tmp).features;
			int sizeJ = tmpJ.size();
			for(int j=0; j<sizeJ; j++){
				saida.add(tmpJ.elementAt(j));
			}
		}
		else{
			saida.add(tmp);
		}
	}
	
	return MyMath.ordenaVectorDeFeatures(saida);
	}


/**
 * Prints each Tipo 31 element as a start line, its nested features printed recursively, and an end
 * line.
 */
private void imprimeNormalizacao(Vector _featuresNormalizadas){
int size = _featuresNormalizadas.size();
Feature tmp; 
GrooveComplexo grooveTmp;
for (int i=0; i<size; i++){
	tmp = (Feature)_featuresNormalizadas.elementAt(i);
	if(tmp.Tipo == 31){
		System.out.println( "Inicio Groove_Complexo ------> Ordem["+tmp.Ordem+"]:"+"\n\tTipo: "+tmp.Tipo+ "----> GROOVE_COMPLEXO");
		grooveTmp = (GrooveComplexo)tmp;
		this.imprimeNormalizacao(grooveTmp.features);
		System.out.println("Fim GrooveComplexo ------> Ordem["+tmp.Ordem+"]");
	}
	else{
		System.out.println("Ordem["+tmp.Ordem+"]:"+"\n\tTipo: "+tmp.Tipo);
	}
}
}	

/* 
 * Normaliza, inverte, normaliza de novo e desinverte o vetor de features
 */
	
	private Vector normalizadorDeFeatures(Vector _feature){

		// The second pass runs on the reversed vector, so runs whose diameter rises and then falls
		// back are also grouped. The final inversion restores the original direction.
		Vector _featuresNormalizadas =  this.normalizadorParcial(_feature, 0, false, 0);
		_featuresNormalizadas = this.calculus.colocaAOrdem(_featuresNormalizadas);
		this.calculus.imprimeVetorDeFeatures(_featuresNormalizadas, "Inicio");
		_featuresNormalizadas = this.calculus.inverteVector(_featuresNormalizadas);
		_featuresNormalizadas = this.calculus.colocaAOrdem(_featuresNormalizadas);
		this.calculus.imprimeVetorDeFeatures(_featuresNormalizadas,"Inverteu");
		_featuresNormalizadas = this.normalizadorParcial(_featuresNormalizadas, 0, false, 0);
		_featuresNormalizadas = this.calculus.colocaAOrdem(_featuresNormalizadas);
		this.calculus.imprimeVetorDeFeatures(_featuresNormalizadas,"Normalizou denovo");
		_featuresNormalizadas = this.calculus.inverteVector(_featuresNormalizadas);
		_featuresNormalizadas = this.calculus.colocaAOrdem(_featuresNormalizadas);
		this.calculus.imprimeVetorDeFeatures(_featuresNormalizadas,"Desinverteu");
		
		return _featuresNormalizadas;
	}

	/**
	 * ini is the starting index, groove marks a call collecting one run that starts at ini, and
	 * controle only numbers the alert messages. Without groove, the method scans to the end of the
	 * vector.
	 */
	public Vector normalizadorParcial(Vector _feature, int ini, boolean groove, int controle){
		Vector _featuresNormalizadas; 
		GrooveComplexo grooveNovo;
		Feature tmp, tmpF;
		boolean desceu = false;
		double diametroInicialDoGroove = 0;
		
		_featuresNormalizadas = new Vector();
		// The run closes against the D1 of its first, descending feature.
		if(groove)	diametroInicialDoGroove = ((Feature)_feature.elementAt(ini)).D1;
	
		int size = _feature.size();
		for(int i = ini; i < size; i++){
			tmp = (Feature)_feature.elementAt(i);
			MyMath.alert("FOR i: "+i);
			if(tmp.D2 > tmp.D1){
				if(groove){
					// A rising feature closes the run once its D2 reaches the start D1. For
					// example, with a start D1 of 50 and a rise from 30 to 50, the check 50 >= 50
					// returns the run including this feature.
					if(tmp.D2 >= diametroInicialDoGroove){
						_featuresNormalizadas.add(tmp);
						MyMath.alert("Fechou "+controle);
						return _featuresNormalizadas;
					}
					else{
						_featuresNormalizadas.add(tmp);
					}
				} else {
					_featuresNormalizadas.add(tmp);
				}
			}
			else if(tmp.D2 == tmp.D1){
				_featuresNormalizadas.add(tmp);
			}
			else if(tmp.D2 < tmp.D1){ // achou um groove
					// In groove mode, the first descent is the run's own opening feature at ini.
					// Any later descent starts a nested run.
					if(groove && !desceu){
						_featuresNormalizadas.add(tmp);
						desceu = true;
					}
					else{
						controle++;
						MyMath.alert("Iniciando groove: "+controle);
						// The recursion restarts at the same index i, so the nested call takes
						// this descent as its opening feature.
						Vector vetorDoGroove = this.normalizadorParcial(_feature, i, true, controle);
						int sizeX = vetorDoGroove.size();
						String elem = "Features do vetorDeGroove\n";
						for(int x=0; x<sizeX; x++){
							elem += ((Feature)vetorDoGroove.elementAt(x)).Tipo + "\n";
						}
						MyMath.alert(elem);
						grooveNovo = new GrooveComplexo();
						
						grooveNovo.D1 = ((Feature)vetorDoGroove.firstElement()).D1;
						grooveNovo.D2 = ((Feature)vetorDoGroove.lastElement()).D2;
	
						MyMath.alert("Diametros\nD1: "+grooveNovo.D1+" D2: "+grooveNovo.D2);
						int avanca;
						int sizeGroove;
						
						// If the last D2 stays below the first D1, the vector ended before the run
						// closed. Its elements are copied flat, and avanca also counts the
						// features inside any Tipo 31 element.
						if(grooveNovo.D2 < grooveNovo.D1){ // nao fechou
							sizeGroove = vetorDoGroove.size();
							avanca = 0;
							for(int l=0; l<sizeGroove; l++){
								tmpF = (Feature)vetorDoGroove.elementAt(l);
								_featuresNormalizadas.add(tmpF);
								if(tmpF.Tipo == 31){
									avanca += ((GrooveComplexo)tmpF).features.size();
								}
							}
							MyMath.alert("Nao fechou: "+controle);
							avanca += sizeGroove;
						}
						else{  // fechou
							// A closed run becomes one GrooveComplexo whose L1 is the sum of the
							// L1 values of the flattened features.
							vetorDoGroove = this.agrupaGrooves(vetorDoGroove);
							grooveNovo.setFeatures(vetorDoGroove);
							sizeGroove = vetorDoGroove.size();
							double tamanho = 0;
							for(int k=0; k<sizeGroove; k++){
								tamanho += ((Feature)vetorDoGroove.elementAt(k)).L1;
							}
							grooveNovo.L1 = tamanho;
							_featuresNormalizadas.add(grooveNovo);
							avanca = sizeGroove;
						}
						MyMath.alert("Tamanho do groove\n" + sizeGroove);
						// Subtracting 1 offsets the loop's i++. For example, with i=3 and
						// avanca=4, i becomes 6, and the next pass reads index 7, just past the
						// consumed features.
						i += (avanca - 1);
					}
					
			}
		}
		return _featuresNormalizadas;
	}

}
