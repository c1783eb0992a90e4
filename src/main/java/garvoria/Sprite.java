package garvoria;

import java.awt.Graphics;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

import garvoria.jogo.movimentos.Movimento;
import garvoria.jogo.movimentos.MovimentoEvent;
import garvoria.jogo.movimentos.MovimentoInstantaneo;
import garvoria.jogo.movimentos.MovimentoListener;
import garvoria.jogo.movimentos.MovimentoSegmentoRectaUnidireccional;

/**
 *
 * Implementacao da interface de sprite utilizando varios coponentes da engine.
 *
 */
public class Sprite implements ISprite, MovimentoListener {
	/**
	 * identificador do sprite.
	 */
	private String nome;

	/**
	 * variavel que indica se o utilizador pretende que este sprite
	 * seja visualizado
	 */
	private boolean hidden=false;

	/**
	 * ultima tile calculada, desenhada em draw.
	 */
	private Tile ultimaTile;
	/**
	 * posicao em que foi actualizado o sprite
	 */
	private Ponto ultimaPos;
	/**
	 * tempo do ultimo update (avanco temporal).
	 */
	private long tempo;

	private Hashtable animacoes; 
	private Movimento movimento;
	private AnimacaoSprite proximaAnim, animActual;

	// Infra-estrutura de callback
	private transient Vector spriteMovementListeners;
	private transient Vector spriteColisionListeners;
	private transient Vector scenarioColisionListeners;
	
	private Object objectoUtilizador; // associado a este sprite.
	private boolean activo; 

	public Sprite(String nome, Object owner) {
        // With no position given, the sprite starts at (-100, -100).
        this(nome, owner, new Ponto(-100.0,-100.0));
	}

	public Sprite(String nome, Object owner, Ponto posicao) {
		this(nome, owner,new MovimentoInstantaneo(posicao,0));
	}

	public Sprite(String nome, Object owner, Movimento movimento) {
		this.animacoes = new Hashtable();
		this.proximaAnim =null;
		this.animActual=null;

		this.objectoUtilizador=owner;
		this.nome=nome;
		this.movimento=movimento;
		ultimaTile=new TransparentTile(0,0);
		ultimaPos=movimento.getUltimaPosicao();
		activo = true;
	}

	public synchronized void addScenarioColisionListener(Object objectoColisao, String nomeMetodoTrataColisao) {
		// Copy-on-write: the list is cloned and swapped whole, so a fire loop holding the old
		// Vector is never changed under it.
		Vector v = scenarioColisionListeners == null ? new Vector(2) : (Vector)scenarioColisionListeners.clone();
		try{
		ScenarioColisionHandler handler = new ScenarioColisionHandler(objectoColisao,nomeMetodoTrataColisao);

		if (!v.contains(handler)) {
			v.addElement(handler);
			scenarioColisionListeners = v;
		}
		}
		catch(NoSuchMethodException ex){}
		catch(SecurityException ex){}
	}



	public synchronized void addSpriteColisionListener(Object objectoColisao, String nomeMetodoTrataColisao) {
		Vector v = spriteColisionListeners == null ? new Vector(2) : (Vector)spriteColisionListeners.clone();
		ColisionHandler handler = new ColisionHandler(objectoColisao,nomeMetodoTrataColisao);

		if (!v.contains(handler)) {
			v.addElement(handler);
			spriteColisionListeners = v;
		}
	}
	
	public synchronized void addSpriteMovementListener(Object objectoMovimento, String nomeMetodoTrataMovimento) {
		Vector v = spriteMovementListeners == null
			? new Vector(2)
			: (Vector)spriteMovementListeners.clone();
			
		try {
		MovementHandler handler = new MovementHandler(objectoMovimento,nomeMetodoTrataMovimento);
			if (!v.contains(handler)) {
				v.addElement(handler);
				spriteMovementListeners = v;
			}
		}
		catch(NoSuchMethodException ex){}
		catch(SecurityException ex){}
	}
    
	public void adicionarAnimacao(String nome, AnimacaoSprite anim)
	{
		this.animacoes.put(nome, anim);
	}

	public void avancarTempo(long tempo) {
		// Elapsed time since the last update, in milliseconds; animation only advances when it is
		// positive.
		double ts=tempo-this.tempo;
		if (ts > 0 && animActual!=null) {
			animActual.avancarAnimacao(ts);//variacao de tempo passada em milissegundos
			// The queued animation replaces the current one only once the current one has
			// finished.
			if (animActual.animacaoTerminou() && proximaAnim!=null) {
				animActual=proximaAnim;
				animActual.iniciarAnimacao(tempo);
				proximaAnim=null;
			}
			ultimaTile=animActual.obterFrame();
		}
		// Position is recalculated on every call, even when time has not advanced.
		ultimaPos=movimento.calcularPosicao(tempo);

		this.tempo=tempo;
	}

	/**
	 * Axis-aligned box test on rounded positions and the last tile's size; false before any
	 * position or tile exists.
	 */
	public boolean colideCom(ISprite s) {
		if (ultimaPos==null || ultimaTile==null)
			return false;
		// Calcular os recs dos dois sprites
		Rectangulo r1 = new Rectangulo((int)Math.round(ultimaPos.getX()), (int)Math.round(ultimaPos.getY()),  ultimaTile.getWidth(), ultimaTile.getHeight());
		Rectangulo r2 = new Rectangulo((int)Math.round(s.getUltimaPosicao().getX()), (int)Math.round(s.getUltimaPosicao().getY()), s.getUltimaTile().getWidth(), s.getUltimaTile().getHeight());
		return r1.intersects(r2);
	}

	public void colocarEm(Ponto p, long tempo) {
		movimento=new MovimentoInstantaneo(p,tempo);
	}
	
	public void draw(int ofsx, int ofsy, Graphics g) {
		if (hidden)
		  return;
		if (ultimaTile != null && ultimaPos != null) {
			ultimaTile.drawAt( (int)Math.round(ultimaPos.getX()) - ofsx, (int)Math.round(ultimaPos.getY()) - ofsy, g);
		}
	}

	public void fireMovementEnded(long tempo) {
		 // Works on a snapshot of the field, so listeners added or removed during dispatch take
		 // effect on the next event.
		 final Vector listeners = spriteMovementListeners;
		 if (listeners!=null) { //senao nao ha listeners do evento (0 elementos)
			  final int count = listeners.size();
			  MovementHandler ch;
			  Long lng=new Long(tempo);
			  for(int i=0 ; i<count ; ++i) {
				   ch = (MovementHandler) listeners.get(i);
				   try {
				    	ch.metodo.invoke(ch.handler, new Object[]{lng});
				   }
				   catch(InvocationTargetException ex)
				   {}
				  catch(IllegalArgumentException ex)
				   {}
				   catch(IllegalAccessException ex)
				   {}
				   catch(SecurityException ex)
				   {}
			}
		}
	}

	/**
	 * Este metodo tenta indicar quando e onde um sprite
	 * (o que chama o metodo, nao o passado) colidiu com um
	 * outro sprite.
	 * No objecto do tipo ResultadoColisao é depois possivel vir
	 * a obter quais os dados da colisao.
	 * Para poder saber por exemplo a posicao em que o objecto bateu
	 * basta utilizar o ResultadoColisao.
	 * @param s2 sprite envolvido na colisao que nao este
	 * @param tempo momento em que a colisao ocorreu
	 * @param res dados da colisao
	 */
	public void fireSpriteColided(ISprite s2, long tempo, ResultadoColisao res) {
		if (spriteColisionListeners==null)
		 return;

		 final Vector listeners = spriteColisionListeners;
		 final int count = listeners.size();
		 boolean invocou=false;
		 Long lng=new Long(tempo);		 
		 for(int i=0 ; i<count ; ++i) {
		 	// objecto ligado ao ColisionHandler
		 	ColisionHandler ch = (ColisionHandler) listeners.get(i);
			// Walks the colliding owner's class chain up to Object, calling the handler for each
			// class and every interface, including inherited ones, for which a matching method
			// exists.
			Class cl=s2.getObjectoUtilizador().getClass();

			// invoca o metodo de tratamento para cada classe e interface
			// do objecto que esta a colidir
			do{
				Class[] interfaces = cl.getInterfaces();
				invocarColisaoInterfaces(s2,res,ch,interfaces);
		  		// Only the result for the last class checked is kept here.
		  		invocou=invocarMetodoColisao(ch.handler, ch.methodName, cl, s2.getObjectoUtilizador(), res);
		  		cl=cl.getSuperclass();
		  	} while( cl!=null );
		}
	}

	public void fireSpriteColidedScenario(long tempo) {
		 final Vector listeners = scenarioColisionListeners;
		 if (listeners!=null) { //senao nao ha listeners do evento (0 elementos)
			  final int count = listeners.size();
			  ScenarioColisionHandler ch;
			  Long lng=new Long(tempo);			  
			  for(int i=0 ; i<count ; ++i) {
				   ch = (ScenarioColisionHandler) listeners.get(i);
				   try {
				    	ch.metodo.invoke(ch.handler, new Object[]{lng});
				   }
				   catch(InvocationTargetException ex)
				   {}
				   catch(IllegalArgumentException ex)
				   {}
				   catch(IllegalAccessException ex)
				   {}
				   catch(SecurityException ex)
				   {}
			}
		}
	}

	public AnimacaoSprite getAnimacaoActual()
	{
			return animActual;
	}
	
	public Tile getCurrentTile(long tempo) {
        long agora=tempo;
		// Converted to seconds, e.g. 250 ms gives 0.25.
		double dif=(agora-this.tempo)/1000.0;
		// Updates the time base, so a following avancarTempo sees zero elapsed time.
		this.tempo=agora;

	if (animActual == null && proximaAnim==null) {
			return null;
	}

	if (animActual !=null && animActual.animacaoTerminou()) {
		animActual=proximaAnim;
		if (animActual!=null) {
			animActual.iniciarAnimacao(tempo);
		}
		proximaAnim=null;
	}

	if (animActual != null) {
		Tile t = animActual.obterFrame(dif);
		// A null frame counts as the animation having ended, so the next one is started in the
		// same call.
		if (t == null) {
			animActual = proximaAnim;
			if (animActual != null) {
				animActual.iniciarAnimacao(tempo);
				t = animActual.obterFrame(dif);
			}
			proximaAnim = null;
		}
		return t;
	}

	// Reached only when there is no current animation, so the queued one is started.
	animActual = proximaAnim;
	Tile t=null;

	if (animActual!=null) {
		animActual.iniciarAnimacao(tempo);
		t=animActual.obterFrame(dif);
		proximaAnim=null;

	}

	return t;
}
	/**
	 * Retorna a altura da tile para a animacao actual<br>
	 * Retorna 0 caso nao haja animacao activa<br>
	 * Caso tenha uma animação activa não significa que esteja a ser mostrada!
	 */
	public int getHeight() {
		return animActual!=null?animActual.getTiles().getHeight():0;
	}

	public Movimento getMovimento()
	{
		return movimento;
	}
	
	public String getNome()
	{
	  return nome;
	}

	public Object getObjectoUtilizador() {
		return objectoUtilizador;
	}

	public SpriteShape getShape() {
		return new RectangularSpriteShape(movimento.getUltimaPosicao(), getWidth(), getHeight());
	}

	public Ponto getUltimaPosicao()
	{
		// Returns a copy, so callers cannot move the sprite through it.
		return new Ponto(movimento.getUltimaPosicao());
	}

	public Tile getUltimaTile()
	{
		return ultimaTile;
	}

	/**
	 * Retorna a largura da tile para a animacao actual<br>
	 * Retorna 0 caso nao haja animacao activa<br>
	 * Caso tenha uma animação activa não significa que esteja a ser mostrada!
	 */
	public int getWidth() {
		return animActual!=null?animActual.getTiles().getWidth():0;
	}

	public boolean hasListeners() {
		return spriteColisionListeners!=null&&!spriteColisionListeners.isEmpty();		
	}

	public void hide()
	{
		this.hidden = true;
	}

	private void invocarColisaoInterfaces(ISprite s2, ResultadoColisao res,
		ColisionHandler ch, Class[] interfaces) {
		for (int j = 0; j < interfaces.length; ++j) {
			invocarMetodoColisao(ch.handler, ch.methodName, interfaces[j],
				s2.getObjectoUtilizador(),
				res);
			// Recurses into superinterfaces, so an interface reachable by several paths is handled
			// once per path.
			invocarColisaoInterfaces(s2, res, ch, interfaces[j].getInterfaces()); //recursivo
		}
	}
	
	private boolean invocarMetodoColisao(Object objInvocar, String nomeMetodo, 
		Class tipoObjecto, Object objColisao, ResultadoColisao res) {
              
		   try {   
			   // Looks up a public method taking (tipoObjecto, long) with those exact parameter
			   // types and calls it with the collision's time; if there is none, nothing is called.
			   Method meth= objInvocar.getClass().
			       getMethod(nomeMetodo, new Class[] { tipoObjecto , long.class });
			   try {
	    	      meth.invoke(objInvocar, new Object[]{objColisao, new Long(res.tempoColisao)});
			  	  return true;
		   }
		   catch(InvocationTargetException ex)
		   {ex.printStackTrace();
		   JOptionPane.showMessageDialog(null,ex+"\n"+ex.getCause());
		    // An exception thrown by the handler closes the application after showing it.
		    System.exit(0);
		    return false;}
		   
		   catch(IllegalAccessException ex)
		   {
		   	ex.printStackTrace();
		   	JOptionPane.showMessageDialog(null,"O método "+nomeMetodo+"("+objInvocar.getClass().getName()+") deveria ser publico!");
		    return false;
		   }
		   
		   
           }
           
		   catch(NoSuchMethodException exc)
		   {
		   	return false;
		   }
		 
	}

	public void movimentarPara(Ponto p, long tempoInicio, long tempoMov) {
		// Starts from where the current movement ended.
		ultimaPos=movimento.getUltimaPosicao();
		// Speed in units per second, e.g. distance 100 over tempoMov 2000 ms gives 50; tempoMov 0
		// makes it infinite.
		double velocidade=ultimaPos.distance(p)/(tempoMov/1000.0);
		movimento=new MovimentoSegmentoRectaUnidireccional(ultimaPos, p, velocidade, tempoInicio);
		movimento.addMovimentoListener(this);
	}

	/**
	 * O fim do movimento que o sprite corre e avisado aos seus listeners de movimento.
	 */
	public void movimentoAcabou(MovimentoEvent e) {
		fireMovementEnded(e.getTempoFimMovimento());
	}

	public synchronized void removeScenarioColisionListener(Object objectoColisao, String nomeMetodoTrataColisao) {
		try{
		ScenarioColisionHandler handler = new ScenarioColisionHandler(objectoColisao,nomeMetodoTrataColisao);

		 if( scenarioColisionListeners != null && scenarioColisionListeners.contains(handler) ) {
			 final Vector v = (Vector)scenarioColisionListeners.clone();
			 v.removeElement(handler);
			 scenarioColisionListeners = v;
		 }
		}
		catch(Exception e){
		}
	 }

	 public synchronized void removeSpriteColisionListener(Object objectoColisao, String nomeMetodoTrataColisao) {
	 	ColisionHandler handler = new ColisionHandler(objectoColisao,nomeMetodoTrataColisao);

		 if( spriteColisionListeners != null && spriteColisionListeners.contains(handler) ) {
			 final Vector v = (Vector)spriteColisionListeners.clone();
			 v.removeElement(handler);
			 spriteColisionListeners = v;
		 }
	}

	 public synchronized void removeSpriteMovementListener(SpriteMovementListener l) {
		 // Handlers are stored as MovementHandler objects, so each one equal to l or calling l is
		 // removed.
		 if( spriteMovementListeners != null ) {
			 final Vector v = (Vector)spriteMovementListeners.clone();
			 for (int i = v.size() - 1; i >= 0; i--) {
				 if (v.get(i).equals(l) || ((MovementHandler) v.get(i)).handler == l) v.remove(i);
			 }
			 spriteMovementListeners = v;
		 }
	}

	public void setAnimacao(String nome, boolean terminarActual, long tempo)
	{
	  if (terminarActual) {
		// With terminarActual, the running animation is stopped and the new one is queued to
		// follow it; without one, the new one starts at once.
		proximaAnim = (AnimacaoSprite) animacoes.get(nome);
		if (animActual!=null) {
			animActual.pararAnimacao();
		}
			else {
			  	 animActual=proximaAnim;
				 // Throws NullPointerException if nome has no registered animation.
				 animActual.iniciarAnimacao(tempo);
				 proximaAnim=null;
			}
	  }
	  else {
		proximaAnim = null;
		// Without terminarActual, any queued animation is dropped and the named one starts now; an
		// unknown name leaves no animation.
		animActual = (AnimacaoSprite) animacoes.get(nome);
				if (animActual!=null) {
				  animActual.iniciarAnimacao(tempo);
				  }
			}

		this.tempo=tempo;
	}

	public void setMovimento(Movimento movimento) {
		this.movimento=movimento;
		movimento.addMovimentoListener(this);
	}
}
