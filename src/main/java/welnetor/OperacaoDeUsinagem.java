/*
 * Describes one machining operation by a type code from the constants below; the technology and
 * the tools used are attached afterwards through setters and stay null until then.
 */
package welnetor;

public class OperacaoDeUsinagem
{
	public final static int TORNEAMENTOEXTERNO=1;
    public final static int PERFILAMENTO=2;
    public final static int FACEAMENTO=3;
    public final static int ROSCAMENTO=4;
    public final static int SANGRAMENTO=5;
    public final static int TORNEAMENTOZIGZAG=6;	
    public final static int RECARTILHADO=7;
    public final static int SPLINE=8;
	
	/**
	 * 0 matches none of the constants and is kept by the no-argument constructor; the int
	 * constructor stores any value unchecked.
	 */
	int tipo=0;
	
	public OperacaoDeUsinagem(int tipo){
		this.tipo=tipo;
	}
	
	TecnologiaDeUsinagem tecnologiaDeUsinagem;
	FerramentaUtilizada[] ferramentaUtilizada;
	
	public OperacaoDeUsinagem(){}
	
	public FerramentaUtilizada[] getFerramentaUtilizada(){
		return ferramentaUtilizada;		
	}
	
	public TecnologiaDeUsinagem getTecnologiaDeUsinagem(){
		return tecnologiaDeUsinagem;
	}
	public int getTipo(){
		return tipo;
	}
	
	public void setFerramentaUtilizada(FerramentaUtilizada[] ferrUti){
		ferramentaUtilizada = ferrUti;
	}
	public void setTecnologiaDeUsinagem(TecnologiaDeUsinagem tecUsi){
		tecnologiaDeUsinagem = tecUsi;
	}
}
