/**
 * Drives an eight-part enemy whose parts each slide or turn on a PulseValue spring. A part is
 * active and visible only while its spring sits at its target. Bits in flags pick a mode: 1, 4 or
 * 8 choose which parts extend, and bit 2 flips the extend pattern whenever moveTimer runs out. Bit
 * 32 retracts every part and fires from the main gun. scheduleNextEvent moves the phases from 1
 * through 32 to 4, then through 32 again to 8, on phaseTimer. updateLogic also sways parts 6 and 7
 * in z between 0 and 500, each tick.
 */
public final class SegmentedRig extends Actor {
  private PulseValue[] springs;
  private int phaseTimer;
  private int moveTimer;
  private int sway;
  private boolean swayDirection;
  private static byte[] order = new byte[8];
  
  public SegmentedRig(SceneNode body, SceneNode gunModel, SceneNode wreckNode, GameView[] children, Context context, int x, int y, int z, int pivotX, int pivotY, int pivotZ, int maxHp, int hitRadius, int drawDist, GameScreen deathFx, Emitter emitter, int[] killCounter, int team, long spawnTime) {
    super(body, gunModel, wreckNode, children, x, y, z, pivotX, pivotY, pivotZ, maxHp, hitRadius, drawDist, deathFx, emitter, killCounter, team, spawnTime);
    // worldOffset is a static field of Actor, so this value is shared by all actors rather than
    // stored per instance.
    Actor.worldOffset = 80;
    this.springs = new PulseValue[this.components.length];
    for (int i = 0; i < this.components.length; i++)
    {
      this.springs[i] = new PulseValue(-100, 0);
      this.springs[i].snap(false);
      SceneNode limbNode = ((Flyer)this.components[i]).transform;
      if ((i == 0) || (i == 1) || (i == 6) || (i == 7)) {
        // Uses the same offsets that updateLogic applies each tick: x minus four times the spring
        // value, y plus the value. Parts 6 and 7 also get the sway in z.
        limbNode.setLocation(limbNode.getX() - (this.springs[i].value << 2), limbNode.getY() + this.springs[i].value, limbNode.getZ());
      } else {
        limbNode.setAngles(limbNode.getRotationX(), limbNode.getRotationY() + this.springs[i].value, limbNode.getRotationZ());
      }
      ((Flyer)this.components[i]).active = false;
    }
    this.sway = 0;
    this.swayDirection = true;
    // Starts the actor in mode 1, with phaseTimer at 18000 before the first phase change.
    applyFlags(1L, 0L);
    this.phaseTimer = 18000;
    this.moveTimer = 6000;
    for (int i = 0; i < 8; i++) {
      order[i] = ((byte)i);
    }
  }
  
  public final void updateLogic(int delta)
  {
    // For example, a delta of 40 gives a spring step of 320 and moves sway by 10. Sway then takes
    // 50 such ticks to travel from 0 to 500.
    int step = delta << 3;
    this.sway = (this.swayDirection ? this.sway + (delta >> 2) : this.sway - (delta >> 2));
    this.sway = (this.sway > 500 ? 500 : this.sway < 0 ? 0 : this.sway);
    // Reversing at exactly 0 or 500 works because the clamp above pins overshoots to those values.
    this.swayDirection = ((this.sway == 500) || (this.sway == 0) ? !this.swayDirection : this.swayDirection);
    if (((this.flags & 0x20) != 0L) && 
      (this.health > 0)) {
      this.brain.launchMirrored(super.gunNode);
    }
    if ((this.flags & 0x10) != 0L) {
      if (this.health > 0)
        this.brain.launchMirrored(super.gunNode);
    }
    else if (this.components == null) {
      applyFlags(16L, 0L);
    }
    if (this.components != null)
    {
      int i;
      for (i = 0; i < this.components.length; i++) {
        ((Flyer)this.components[i]).tryFire();
      }
      // While bit 32 is set, every part retracts in the shuffled order and the mode patterns below
      // are skipped.
      if ((this.flags & 0x20) != 0L)
      {
        for (i = 0; i < 8; i++) {
          applyLimb(order[i], true, step);
        }
      }
      else
      {
        if ((this.flags & 1L) != 0L)
        {
          // Bit 2 chooses which group retracts. In mode 1, parts 0, 1, 2 and 5 swap with 3 and 4.
          // Parts 6 and 7 are moved only in mode 8 and while bit 32 is set.
          boolean bool = (this.flags & 0x2) != 0L;
          applyLimb((byte)0, bool, step);
          applyLimb((byte)1, bool, step);
          applyLimb((byte)2, bool, step);
          applyLimb((byte)3, !bool, step);
          applyLimb((byte)4, !bool, step);
          applyLimb((byte)5, bool, step);
        }
        if ((this.flags & 0x4) != 0L)
        {
          boolean bool = (this.flags & 0x2) != 0L;
          applyLimb((byte)0, bool, step);
          applyLimb((byte)1, bool, step);
          applyLimb((byte)2, !bool, step);
          applyLimb((byte)3, bool, step);
          applyLimb((byte)4, bool, step);
          applyLimb((byte)5, !bool, step);
        }
        if ((this.flags & 0x8) != 0L)
        {
          boolean bool = (this.flags & 0x2) != 0L;
          applyLimb((byte)0, !bool, step);
          applyLimb((byte)1, !bool, step);
          applyLimb((byte)2, bool, step);
          applyLimb((byte)3, !bool, step);
          applyLimb((byte)4, !bool, step);
          applyLimb((byte)5, bool, step);
          applyLimb((byte)6, bool, step);
          applyLimb((byte)7, bool, step);
        }
        // Toggling bit 2 swaps the extended and retracted groups. moveTimer then keeps counting
        // down, so a reset must come from handleInput.
        if (this.moveTimer < 0) {
          if ((this.flags & 0x2) != 0L) {
            applyFlags(0L, 2L);
          } else {
            applyFlags(2L, 0L);
          }
        }
        this.moveTimer -= delta;
      }
      for (i = 0; i < this.components.length; i++)
      {
        Flyer localFlyer = (Flyer)this.components[i];
        switch (i)
        {
        case 0: 
        case 1: 
          localFlyer.transform.setLocation(localFlyer.centerX - (this.springs[i].value << 2), localFlyer.centerY + this.springs[i].value, localFlyer.centerZ);
          break;
        case 6: 
          localFlyer.transform.setLocation(localFlyer.centerX - (this.springs[i].value << 2), localFlyer.centerY + this.springs[i].value, localFlyer.centerZ + this.sway);
          break;
        case 7: 
          localFlyer.transform.setLocation(localFlyer.centerX - (this.springs[i].value << 2), localFlyer.centerY + this.springs[i].value, localFlyer.centerZ - this.sway);
          break;
        default: 
          // Parts other than 0, 1, 6 and 7 turn about y by 20 times the spring value instead of
          // moving.
          localFlyer.transform.setAngles(localFlyer.centerX, localFlyer.centerY + this.springs[i].value * 20, localFlyer.centerZ);
        }
      }
    }
    // No branch in scheduleNextEvent handles mode 8, so in that mode the timer simply keeps
    // falling.
    if (this.phaseTimer < 0) {
      scheduleNextEvent();
    }
    this.phaseTimer -= delta;
  }
  
  private static void shuffleOrder()
  {
    for (int i = 0; i < 8; i++) {
      order[i] = ((byte)i);
    }
    // Makes between 1 and 8 random swaps, starting each time from the identity order.
    int j = Actor.random.nextInt(8) + 1;
    for (int i = 0; i < j; i++)
    {
      // n is redrawn until it differs from m, because an XOR swap of an entry with itself would
      // set it to zero.
      int m = Actor.random.nextInt(8);int n = m; while (n == m) {
        n = Actor.random.nextInt(8);
      }
      // XOR swap; m and n always differ here
      order[m] ^= order[n];
      order[n] ^= order[m];
      order[m] ^= order[n];
    }
  }
  
  public final void handleInput(long setMask, long clearMask)
  {
    // Entering mode 4 or 8 reshuffles the order. Any set mask without bit 32 rearms moveTimer at
    // 6000 to 6999.
    if ((setMask & 0xC) != 0L) {
      shuffleOrder();
    }
    if ((setMask & 0x20) == 0L) {
      this.moveTimer = (Actor.random.nextInt(1000) + 6000);
    }
  }
  
  private void scheduleNextEvent()
  {
    // The checks run in sequence with no else, so each later test sees the masks passed just
    // before it. Passing 36 (4|32) or 33 (1|32) as the clear mask leaves the phase so that no
    // later branch matches it.
    if (((this.flags & 0x4) != 0L) && ((this.flags & 0x20) != 0L))
    {
      applyFlags(8L, 36L);
      this.phaseTimer = (Actor.random.nextInt(2000) + 18000);
    }
    if (((this.flags & 0x4) != 0L) && ((this.flags & 0x20) == 0L))
    {
      applyFlags(32L, 0L);
      this.phaseTimer = 4000;
    }
    if (((this.flags & 0x1) != 0L) && ((this.flags & 0x20) != 0L))
    {
      applyFlags(4L, 33L);
      this.phaseTimer = (Actor.random.nextInt(2000) + 18000);
    }
    if (((this.flags & 0x1) != 0L) && ((this.flags & 0x20) == 0L))
    {
      applyFlags(32L, 0L);
      this.phaseTimer = 4000;
    }
  }
  
  private void applyLimb(byte paramByte, boolean paramBoolean, int paramInt)
  {
    // With the flag false, the part extends: it stays hidden and inactive while its spring
    // advances, and it turns active and visible once the value equals the target.
    if (!paramBoolean)
    {
      if (this.springs[paramByte].value == this.springs[paramByte].getTarget())
      {
        ((Flyer)this.components[paramByte]).active = true;
        ((Flyer)this.components[paramByte]).setVisible(true);
      }
      else
      {
        this.springs[paramByte].advance(paramInt);
        ((Flyer)this.components[paramByte]).active = false;
        ((Flyer)this.components[paramByte]).setVisible(false);
      }
    }
    else
    {
      // With the flag true, the part retracts toward the spring's origin and is hidden and
      // inactive at once, even before it arrives.
      if (this.springs[paramByte].value != this.springs[paramByte].origin) {
        this.springs[paramByte].retreat(paramInt);
      }
      ((Flyer)this.components[paramByte]).active = false;
      ((Flyer)this.components[paramByte]).setVisible(false);
    }
  }
  
  public final void render(int paramInt) {}
  
  public final void reset()
  {
    super.reset();
    if (this.springs != null) {
      for (int i = 0; i < this.springs.length; i++) {
        this.springs[i] = null;
      }
    }
    this.springs = null;
  }
}
