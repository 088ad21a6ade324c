package welnetor;

import java.util.Vector;

import pontos.Ponto2D;

/**
 * A machining feature: the profile one workingstep cuts (_featuresDaFU), its kind (tipo: 1 facing,
 * 2 external turning, 3 groove, 4 thread, 5 knurl, 6 spline, 31 complex groove) and its origin.
 */
public class FeatureDeUsinagem
{
	int tipo;
	Vector _featuresDaFU;
	Ponto2D origem;

	public FeatureDeUsinagem(){}

	public FeatureDeUsinagem(Vector _featuresDaFU, Ponto2D origem){
		this._featuresDaFU = _featuresDaFU;
		this.origem = origem;
	}

	public int getTipo(){
		return tipo;
	}
	public Ponto2D getOrigem(){
		return origem;
	}
	public void setTipo(int tipo){
		this.tipo = tipo;
	}
	public void setFeaturesDaFU(Vector _featuresDaFU){
		this._featuresDaFU = _featuresDaFU;
	}
	public void setOrigem(Ponto2D origem){
		this.origem = origem;
	}
}
