/**
 * Shifts each component's Y by its own PulseValue, built with -100 and 0, and marks a component
 * active only when it is driven forward and its value equals getTarget(). updateLogic picks
 * directions from flag bits: 0x20 retracts all four through the static order array, which every
 * instance shares, while 1, 4 and 8 drive opposing groups whose sides bit 2 swaps after
 * shuffleTimer runs out. When cycleTimer drops below zero and bit 1 or 4 is set, resetPhaseTimer
 * calls applyFlags and rearms cycleTimer with 3000 or 25000–26999. handleInput reshuffles order on
 * mask 0xc and rearms shuffleTimer to 8000–8999 unless 0x20 is pressed.
 */
public final class VehicleEntity extends Actor {
  private PulseValue[] springs;
  private int          cycleTimer;
  private int          shuffleTimer;
  private static byte[] order = new byte[4];

  public VehicleEntity(SceneNode body, SceneNode gunModel, SceneNode wreckNode, GameView[] children, Context context, int x, int y, int z, int pivotX, int pivotY, int pivotZ, int maxHp, int hitRadius, int drawDist, GameScreen deathFx, Emitter emitter, int[] killCounter, int team, long spawnTime) {
    super(body, gunModel, wreckNode, children, x, y, z, pivotX, pivotY, pivotZ, maxHp, hitRadius, drawDist, deathFx, emitter, killCounter, team, spawnTime);
    worldOffset = 50;
    springs = new PulseValue[components.length];
    for (int i = 0; i < components.length; i++) {
      springs[i] = new PulseValue(-100, 0);
      springs[i].snap(false);
      ((Flyer)components[i]).transform.setLocation(((Flyer)components[i]).transform.getX(), ((Flyer)components[i]).transform.getY() + springs[i].value, ((Flyer)components[i]).transform.getZ());
      ((Flyer)components[i]).active = false;
    }
    applyFlags(1L, 0L);

    cycleTimer = 25000;
    shuffleTimer = 8000;

    for (int i = 0; i < 4; i++) {
      order[i] = (byte)i;
    }
    lastPosition.set(this.transformGroup.getX(), this.transformGroup.getY(), this.transformGroup.getZ());
    this.transformGroup.setLocation(lastPosition.x, lastPosition.y, lastPosition.z - (pulseTimer.value << 1));
  }

  public final void updateLogic(int deltaTime) {
    if ((flags & 0x20L) != 0L) {
      if (health > 0) {
        brain.launchMirrored(gunNode);
      }
    }

    if ((flags & 0x10L) != 0L) {
      if (health > 0) {
        brain.launchMirrored(gunNode);
      }
    } else if (components == null) {
      applyFlags(16L, 0L);
    }

    if (components != null) {
      for (int i = 0; i < components.length; i++) {
        ((Flyer)components[i]).tryFire();
      }
      if ((flags & 0x20L) != 0L) {
        driveTrack(order[0], true, deltaTime << 3);
        driveTrack(order[1], true, deltaTime << 3);
        driveTrack(order[2], true, deltaTime << 3);
        driveTrack(order[3], true, deltaTime << 3);
      } else {
        if ((flags & 1L) != 0L) {
          boolean reverse = (flags & 2L) != 0L;
          driveTrack((byte)0, reverse, deltaTime << 3);
          driveTrack((byte)3, !reverse, deltaTime << 3);
          driveTrack((byte)1, reverse, deltaTime << 3);
          driveTrack((byte)2, !reverse, deltaTime << 3);
        }
        if ((flags & 4L) != 0L) {
          boolean reverse = (flags & 2L) != 0L;
          driveTrack((byte)0, !reverse, deltaTime << 3);
          driveTrack((byte)3, reverse, deltaTime << 3);
          driveTrack((byte)1, !reverse, deltaTime << 3);
          driveTrack((byte)2, reverse, deltaTime << 3);
        }
        if ((flags & 8L) != 0L) {
          boolean reverse = (flags & 2L) != 0L;
          driveTrack(order[0], reverse, deltaTime << 3);
          driveTrack(order[1], reverse, deltaTime << 3);
          driveTrack(order[2], reverse, deltaTime << 3);
          driveTrack(order[3], !reverse, deltaTime << 3);
        }

        // toggle the direction flag once the shuffle timer has run out
        if (shuffleTimer < 0) {
          if ((flags & 2L) != 0L) {
            applyFlags(0L, 2L);
          } else {
            applyFlags(2L, 0L);
          }

        }
        shuffleTimer -= deltaTime;
      }

      for (int i = 0; i < components.length; i++) {
        ((Flyer)components[i]).transform.setLocation(((Flyer)components[i]).centerX, ((Flyer)components[i]).centerY + springs[i].value, ((Flyer)components[i]).centerZ);
      }
    }

    if (cycleTimer < 0) {
      resetPhaseTimer();
    }
    cycleTimer -= deltaTime;
  }

  private static void shuffleOrder() {
    for (int i = 0; i < 4; i++) {
      order[i] = (byte)i;
    }

    int count = random.nextInt(8) + 1;
    for (int i = 0; i < count; i++) {
      int indexA = random.nextInt(4);
      int indexB = random.nextInt(4);
      while (indexB == indexA) {
        indexB = random.nextInt(4);
      }
      // swap the two distinct entries in place
      order[indexA] ^= order[indexB];
      order[indexB] ^= order[indexA];
      order[indexA] ^= order[indexB];
    }
  }

  public final void handleInput(long pressedKeys, long releasedKeys) {
    if ((pressedKeys & 0xcL) != 0L) {
      shuffleOrder();
    }
    if ((pressedKeys & 0x20L) == 0L) {
      shuffleTimer = random.nextInt(1000) + 8000;
    }
  }

  private void resetPhaseTimer() {
    if ((flags & 4L) != 0L && (flags & 0x20L) != 0L) {
      applyFlags(8L, 36L);
      cycleTimer = random.nextInt(2000) + 25000;
    }
    if ((flags & 4L) != 0L && (flags & 0x20L) == 0L) {
      applyFlags(32L, 0L);
      cycleTimer = 3000;
    }

    if ((flags & 1L) != 0L && (flags & 0x20L) != 0L) {
      applyFlags(4L, 33L);
      cycleTimer = random.nextInt(2000) + 25000;
    }
    if ((flags & 1L) != 0L && (flags & 0x20L) == 0L) {
      applyFlags(32L, 0L);
      cycleTimer = 3000;
    }
  }

  private void driveTrack(byte index, boolean reverse, int tick) {
    if (!reverse) {
      if (springs[index].value == springs[index].getTarget())
        ((Flyer)components[index]).active = true;
      else {
        springs[index].advance(tick);
        ((Flyer)components[index]).active = false;
      }
    } else if (springs[index].value != springs[index].origin) {
      springs[index].retreat(tick);
      ((Flyer)components[index]).active = false;
    } else {
      ((Flyer)components[index]).active = false;
    }
  }

  public final void reset() {
    super.reset();
    if (springs != null) {
      for (int i = 0; i < springs.length; i++) {
        springs[i] = null;
      }
    }
    springs = null;
  }

  public final void render(int tick) {
    transformGroup.setLocation(lastPosition.x, lastPosition.y, lastPosition.z - pulseTimer.value);
    pulseTimer.retreat(tick >> 1);
  }

  public final int getPosX() {
    return lastPosition.x;
  }

  public final int getPosY() {
    return lastPosition.y;
  }

  public final int getPosZ() {
    return lastPosition.z;
  }
}
