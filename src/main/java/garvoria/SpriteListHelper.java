package garvoria;

class SpriteListHelper
{
    public boolean activo;
    public Ponto posicaoActual;
    public Ponto posicaoAnterior;
    public Rectangulo rectActual;
    public Rectangulo rectAnterior;
    public SpriteShape shapeActual;
    public SpriteShape shapeAnterior;
    public ISprite sprite;
    
    public SpriteListHelper(ISprite s)
    {
        sprite = s;
        activo = true;
        posicaoAnterior = new Ponto();
        posicaoActual = new Ponto();
        rectAnterior = new Rectangulo();
        rectActual = new Rectangulo();
    }
    
    public void avancarTempo(long tempo) {
        // Keeps the previous frame's shape, box and position before moving the sprite, so old and
        // new stay comparable.
        shapeAnterior = shapeActual;
        rectAnterior.setRect(rectActual.x, rectActual.y, rectActual.width, rectActual.height);
        posicaoAnterior.setLocation(posicaoActual.x, posicaoActual.y);
        sprite.avancarTempo(tempo);
        posicaoActual.setLocation(sprite.getUltimaPosicao());
        // Only the box origin follows the sprite; its size is set solely by reset.
        rectActual.setLocation(posicaoActual);
        shapeActual = sprite.getShape();
    }
    
    /**
     * Testa a colisão do Sprite com outro.
     * @param s Sprite com o qual verificar a colisão.
     * @return Se houve colisão entre os Sprites.
     */
    public boolean colideCom(SpriteListHelper s)
    {
            // Inactive sprites never collide, whatever their shapes.
            if (activo && s.activo)
            {
                return SpriteShapeIntersector.intersects(sprite.getShape(), s.sprite.getShape());
            }
            return false;
    }
    
    public void reset(long tempo) {
        // Width and height may be negative for a rope, which leaves the box with a negative size.
        double tamW = sprite.getWidth();
        double tamH = sprite.getHeight();

        posicaoActual.setLocation(sprite.getUltimaPosicao()); // Actualizamos a posição actual para a posição que o sprite possui
        rectActual.setRect(posicaoActual.x, posicaoActual.y, tamW, tamH);
        shapeActual = sprite.getShape();
    }
}
