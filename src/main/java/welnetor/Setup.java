/*
 * Groups one setup's machining features and workingsteps with flags and start and end indices for
 * exterior and interior regions, which other code accesses directly. Both lists stay null until
 * the first add, so the getters return null before that.
 */
package welnetor;

import java.util.Vector;

public class Setup{
	// Objetos de interesse
	Vector featuresDeUsinagem;
	Vector workingsteps;
	boolean temExteriror; // A peca possui um setup externo
	boolean temInterior=false; // A peca possui um setup interno
	boolean vetorInterno;
	boolean vetorExterno;
	int indiceFeatureDeFixacao;
	int fimExterno;
	int inicioExterno;
	int inicioInterno;
	int fimInterno;
	
	public Setup(){
		temExteriror = false;
		vetorInterno = true;
		vetorExterno = true;
		featuresDeUsinagem = null;
		workingsteps = null;
	}	
	public void addFeatureDeUsinagem(FeatureDeUsinagem tmp){
		if (featuresDeUsinagem == null) {
			featuresDeUsinagem = new Vector(1);
		}
		featuresDeUsinagem.add(tmp);
	}

	public void addWorkingstep(Workingstep tmp){
		if (workingsteps == null) {
			workingsteps = new Vector(1);
		}
		workingsteps.add(tmp);
	}
	
	public Vector getFeaturesDeUsinagem(){
		return featuresDeUsinagem;
	}
	
	public Vector getWorkingsteps(){
		return workingsteps;
	}
}
