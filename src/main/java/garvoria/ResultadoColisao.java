package garvoria;

/**
 *
 * Uma colisão é registada num objecto desta classe, que indica
 * quais os objectos que colidiram (apenas 2 objectos por colisão).
 *
 */
public class ResultadoColisao {
	/**
	 * Values are powers of two, so one tipoColisao can combine several sides with bitwise OR, e.g.
	 * COLISAO_POR_CIMA | COLISAO_POR_ESQUERDA = 5.
	 */
	public static final int COLISAO_POR_CIMA = 1;
	public static final int COLISAO_POR_BAIXO = 2;
	public static final int COLISAO_POR_ESQUERDA = 4;
	public static final int COLISAO_POR_DIREITA = 8;
	public static final int COLISAO_POR_DENTRO = 16;

	public long tempoColisao;

	public Resultado resultadoObjecto1;
	public Resultado resultadoObjecto2;
	
/**
 * Inner (non-static) class, so a Resultado can only be created through an enclosing
 * ResultadoColisao instance.
 */
public class Resultado {
	public Object objecto;
	/**
	 * ponto em que o sprite entrou em colisão (e em que foi parado)
	 */
	public Ponto pontoColisao;
	/**
	 * ponto em que o sprite pode ser arrastado devido a colisão para que não fique interpenetrado.
	 */
	public Ponto pontoArraste;

	// inteiros iniciados pelas constantes definidas na classe pai 
	public int tipoColisao;

    public Resultado (Object obj, Ponto pc, Ponto pa, int tc)
	{
		objecto=obj;
		pontoColisao = pc;
		pontoArraste = pa;
		tipoColisao = tc;
	}
}

	/**
	 * Arguments ending in 1 describe o1 and those ending in 2 describe o2; tc is stored as
	 * tempoColisao.
	 */
	public ResultadoColisao(Object o1, Object o2, Ponto pc1, Ponto pc2, Ponto pa1, Ponto pa2, int t1, int t2, long tc)
	{
		resultadoObjecto1 = new Resultado(o1, pc1,pa1,t1);
		resultadoObjecto2 = new Resultado(o2, pc2,pa2,t2);
		tempoColisao = tc;
	}

    /**
     * Throws NullPointerException if any pontoColisao or pontoArraste is null.
     */
    public String toString()
	{
		return "***\n[obj1] "+
		"pcx:"+resultadoObjecto1.pontoColisao.getX()+ " pcy:"+resultadoObjecto1.pontoColisao.getY()+
        " pax:"+resultadoObjecto1.pontoArraste.getX()+ " pay:"+resultadoObjecto1.pontoArraste.getY()+
		" tc:"+resultadoObjecto1.tipoColisao+"\n[obj2] " +
		"pcx:"+resultadoObjecto2.pontoColisao.getX()+ " pcy:"+
        resultadoObjecto2.pontoColisao.getY()+ " pax:"+resultadoObjecto2.pontoArraste.getX()+ " pay:"+resultadoObjecto2.pontoArraste.getY()+
		" tc:"+resultadoObjecto2.tipoColisao+"\n---\n"+
		resultadoObjecto1.objecto+"\n"+resultadoObjecto2.objecto+"\n***";
	}
}
