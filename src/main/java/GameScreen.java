/**
 * One screen or mode: supplies its drawable, is reset and updated, and reports whether it is
 * still playing.
 */
public interface GameScreen {
  Animation getDrawable(); 

  void reset();

  void setSpeed(int value);
  
 public boolean isStillPlaying();
  
  public void update();
}
