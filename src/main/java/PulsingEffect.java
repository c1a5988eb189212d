/*
 * An Emitter that turns on and off at random intervals: update counts down the timer of the
 * current state and, at zero or below, draws a new duration and flips visibility. launchMirrored
 * does nothing while off, and the emitter starts off.
 */
import java.util.Random;

public final class PulsingEffect extends Emitter
{

  public PulsingEffect(int maxParticles, int speed, int lifetime, int damage, int interval, int minOnTime, int maxOnTime, int minOffTime, int maxOffTime, Animation animation, Renderer renderer, GameScreen screen)
  {
    super(maxParticles, speed, lifetime, damage, interval, animation, renderer, screen);
    minOn = minOnTime;
    maxOn = maxOnTime;
    minOff = minOffTime;
    maxOff = maxOffTime;
    // nextInt needs a positive bound, so each max must exceed its min; with minOnTime 100 and
    // maxOnTime 300 the on time falls in 100 to 299.
    onTimer = random.nextInt(maxOn - minOn) + minOn;
    offTimer = random.nextInt(maxOff - minOff) + minOff;
    visible = false;
  }

  public final void launchMirrored(SceneNode node)
  {
    if(!visible)
      return;
    else
      super.launchMirrored(node);
  }

  public final void update(int dt)
  {
    super.update(dt);
    if(visible)
    {
      onTimer -= dt;
      if(onTimer <= 0)
      {
        onTimer = random.nextInt(maxOn - minOn) + minOn;
        visible = false;
      }
    } else
    {
      offTimer -= dt;
      if(offTimer <= 0)
      {
        offTimer = random.nextInt(maxOff - minOff) + minOff;
        visible = true;
      }
    }
  }

  private int onTimer;
  private int offTimer;
  private int minOn;
  private int maxOn;
  private int minOff;
  private int maxOff;
  private static Random random = new Random();
  private boolean visible;

}
