/*
 * Holds one sprite's start, middle and end frame sequences and their three times, keeping the
 * arrays it is given rather than copies.
 */
package garvoria;

class SpritedTileMapInternalAnimationInfo {

	public int[] seqinicial;
	public int[] seqmeio;
	public int[] seqfinal;
	public int tempoinicio;
	public int tempomeio;
	public int tempofim;

	public SpritedTileMapInternalAnimationInfo(int[] seqinicial, int[] seqmeio, int[] seqfinal,
			int tempoinicio, int tempomeio, int tempofim) {

		this.seqinicial = seqinicial;
		this.seqmeio = seqmeio;
		this.seqfinal = seqfinal;
		this.tempoinicio = tempoinicio;
		this.tempomeio = tempomeio;
		this.tempofim = tempofim;

	}
}
