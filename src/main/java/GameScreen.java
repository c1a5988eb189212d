/**
 * One screen or mode: supplies its drawable, is reset and updated, and reports when it is
 * finished.
 */
public interface GameScreen {
  Animation getDrawable(); 

  void reset();

  void setSpeed(int value);
  
 public boolean isFinished();
  
  public void update();
}
