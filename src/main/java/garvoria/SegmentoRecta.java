package garvoria;

public class SegmentoRecta {
	private Ponto p0, p1, vector;

	public SegmentoRecta(
		Ponto p0,
		double dx,
		double dy) {
		// Copies the given point so later changes to the caller's Ponto do not move this segment.
		this.p0 = new Ponto(p0);
		p1 = new Ponto(p0);
		vector = new Ponto(dx, dy);
		p1.translate(dx, dy);
	}

	public SegmentoRecta(Ponto p0, Ponto p1) {
		this.p0 = new Ponto(p0);
		this.p1 = new Ponto(p1);
		vector = new Ponto();
		vector.setAsDiff(p1, p0);
	}

	/**
	 * Calcula o ponto de intersecção entre este segmento e o passado por parametro.
	 * O ponto devolvido indica, para cada segmento, a fracção de avanço
	 * no segmento até à intersecção (entre 0 e 1 se a intersecção estiver
	 * dentro do segmento): x para o segmento passado, y para este segmento.
	 */
	public Ponto calcularPercInterseccao(SegmentoRecta seg) {
		// Solves p0 + t*vector = seg.p0 + s*seg.vector by Cramer's rule.
		double subx = p0.x - seg.p0.x;
		double suby = p0.y - seg.p0.y;
		// Zero when the segments are parallel or either has zero length; s and t then become NaN
		// or infinite.
		double denomin =
			-seg.vector.x
				* vector.y
				+  vector.x
				* seg.vector.y;
		
		double s =
			(vector.x * suby
				- vector.y * subx)
				/ denomin;
		double t =
			(seg.vector.x * suby
				- seg.vector.y * subx)
				/ denomin;
		return new Ponto(s, t);
	}
}
