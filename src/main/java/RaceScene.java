/**
 * Builds and drives a vehicle scene graph: the constructor links body, chassis, gun, wheel,
 * spoiler and camera nodes under one root and keeps most of them in static fields shared by every
 * instance. updateFrame is the per-tick entry; it steps a phase machine for camera moves and body
 * sweeps, runs the countdown flash and pending speed changes, then calls updateChassis and
 * updateShake before posing the child nodes. The orbit methods steer the cameraRot direction that
 * updateChassis limits and turns into chassis axes. beginRun hands rendering to a second camera
 * that updateOutro moves until its timers end, which returns the scene to phase 3. setCarPoints
 * must run before updateFrame or updateCarPosition, and releaseResources drops the static
 * references.
 */
public final class RaceScene extends Entity {
  /**
   * Bit 1 marks a pending speed-up and bit 2 a pending slow-down; updateFrame clears the whole
   * field once speedRamp reaches a multiple of 1600.
   */
  private short flags = 0;
  /**
   * Largest x difference allowed between the probe point and an actor in both track scans.
   */
  public static final int gridSize = ScreenScale.scaleWidth(25);
  private static ActorList trackData;
  private static Vector3D carPos;
  private static Vector3D carRot;
  private static Vector3D frontOffset;
  private static Vector3D backOffset;
  private static Vector3D rearOffset;
  private static NodeGroup carNode;
  private static NodeGroup chassisNode;
  private static NodeGroup rootNode;
  private static NodeGroup cameraNode;
  private static NodeGroup cameraTargetNode;
  private static SceneNode bodyNode;
  private static SceneNode gunNodeA;
  private static SceneNode gunNodeB;
  private static SceneNode gunNodeC;
  private static SceneNode wheelNodeD;
  private static SceneNode spoilerNode;
  /**
   * 1000 is the idle value that isCountdownActive tests against; startCountdown lowers it to 200
   * and the flash cycle restores 1000.
   */
  private static int countdown;
  private static boolean countdownActive;
  /**
   * Kept between -128 and 220 by updateChassis and used as the x angle of the three gun nodes.
   */
  private static int steerAngle;
  private static PulseValue throttleRamp;
  private static PulseValue steerRamp;
  private static PulseValue flashRamp;
  private static boolean stateDirty;
  private static boolean skipSteer;
  /**
   * Records which orbit direction ran last: orbitCameraLeft sets it and orbitCameraRight clears
   * it, so each calls snap(false) on throttleRamp only when the direction changes.
   */
  private static boolean brakeHeld;
  private static boolean steerRight;
  /**
   * Sine of shakeAmount; added to the chassis z and subtracted from carNode, and also used as the
   * wheel angle.
   */
  private static int shakeOffset = 0;
  private static boolean shaking = false;
  private static int shakeAmount;
  /**
   * Progress within the current speed level, from 0 to 1600; applyThrottle adds it to speedLevel
   * times 1600.
   */
  private static PulseValue speedRamp;
  private static int speedLevel;
  private static int currentSpeed = 0;
  /**
   * Direction of the next phase-3 body sweep, toggled at the end of each sweep.
   */
  private static boolean reverse;
  /**
   * Which end of the phase-4 camera path the scene is at; toggled when phase 4 finishes.
   */
  private static boolean flipped;
  /**
   * Set once steerAngle reaches 0 in phase 4, after which steerLimit no longer drives steerAngle.
   */
  private static boolean steerLocked;
  private static boolean finishing;
  public static boolean sideFlag;
  /**
   * tmpPoint, tmpNormal and tmpOffset are scratch space overwritten by most methods, so their
   * values never carry meaning across calls.
   */
  private static Vector3D tmpPoint = new Vector3D();
  private static Vector3D tmpNormal = new Vector3D();
  private static Vector3D tmpOffset = new Vector3D();
  /**
   * Steered direction that the orbit methods blend and updateChassis limits to 45 degrees of
   * forward; it starts as (-4096, 0, 0).
   */
  private static Vector3D cameraRot = new Vector3D();
  private static Vector3D tmpBase = new Vector3D();
  /**
   * tmpAxis and tmpTorque are set by updateCarPosition and read by phase 4 as the start point and
   * direction of the camera path.
   */
  private static Vector3D tmpAxis = new Vector3D();
  private static Vector3D tmpTorque = new Vector3D();
  /**
   * Position along the phase-4 camera path, 0 to 4096; reaching either end finishes the phase.
   */
  private static PulseValue yawRamp;
  private static PulseValue tiltRamp;
  private static PulseValue steerLimit;
  private static int yawValue;
  public static boolean paused;
  /**
   * Makes the first getSpeed call return 350 rather than frameDistance.
   */
  private boolean firstFrame;
  private static FrustumCamera outroCamera;
  private static LookAtConstraint trailEmitter;
  /**
   * True while no outro runs; starting true keeps updateOutro inert until beginRun clears it.
   */
  private static boolean ended;
  private static PulseValue fadeRamp;
  private static NodeGroup focusNode;
  private static Vector3D cameraPos;
  private static int timeRemaining;
  private static Vector3D hitPoint;
  /**
   * 0 intro orbit, 1 idle, 2 reverse orbit, 3 body sweep, 4 camera move; only updateFrame,
   * enterFinishPhase and the constructor change it.
   */
  public int phase;
  /**
   * Counter whose meaning depends on phase; 512 is the starting angle of the phase-0 orbit.
   */
  private long timer;

  public RaceScene(SceneNode bodyNode, SceneNode chassis,
      SceneNode gunNodeA, SceneNode gunNodeB, SceneNode gunNodeC,
      SceneNode wheelNodeD, SceneNode spoilerNode,
      SceneNode wreckEffectA, SceneNode wreckEffectB) {
    // The main camera and outroCamera get identical settings, so beginRun and updateOutro can hand
    // input tracking from one to the other.
    this.camera = FrustumCamera.create(
        SaveData.screenWidth, SaveData.screenHeight, 500, 100, 1 << 14);
    outroCamera = FrustumCamera.create(SaveData.screenWidth, SaveData.screenHeight, 500, 100,
        1 << 14);
    // The main camera sits in carNode, so the angles and location updateFrame gives carNode move
    // the camera with the chassis.
    carNode = new NodeGroup();
    carNode.addChild(this.camera);
    carNode.setUniform((short) 2);
    // 2048 matches what updateFrame computes when flashRamp is 0, so the spoiler does not jump on
    // the first tick.
    spoilerNode.setAngles(2048, 0, 0);
    wreckEffectA.setLocation(0, 120, 0);
    chassisNode = new NodeGroup();
    chassisNode.addChild(chassis);
    chassisNode.addChild(gunNodeA);
    chassisNode.addChild(gunNodeB);
    chassisNode.addChild(gunNodeC);
    chassisNode.addChild(wheelNodeD);
    chassisNode.addChild(spoilerNode);
    chassisNode.addChild(carNode);
    chassisNode.addChild(wreckEffectA);
    chassisNode.addChild(wreckEffectB);
    cameraNode = new NodeGroup();
    cameraNode.setLocation(0, 100, -500);
    cameraTargetNode = new NodeGroup();
    cameraTargetNode.setLocation(0, 170, 0);
    rootNode = new NodeGroup();
    rootNode.addChild(bodyNode);
    rootNode.addChild(chassisNode);
    this.context = new Context();
    ((NodeGroup) this.context).addChild(rootNode);
    ((NodeGroup) this.context).addChild(cameraNode);
    ((NodeGroup) this.context).addChild(cameraTargetNode);
    focusNode = new NodeGroup();
    trailEmitter = new LookAtConstraint(focusNode, outroCamera);
    trailEmitter.active = false;
    ((NodeGroup) this.context).addChild(outroCamera);
    ((Context) this.context).addChild(trailEmitter);
    // Drives the outro camera offset; updateOutro advances it at half of delta.
    fadeRamp = new PulseValue(0, 1500);
    ended = true;
    timeRemaining = 2000;
    this.root = rootNode;
    this.root.stopAtFrame(0);
    RaceScene.bodyNode = bodyNode;
    RaceScene.gunNodeA = gunNodeA;
    RaceScene.gunNodeB = gunNodeB;
    RaceScene.gunNodeC = gunNodeC;
    RaceScene.wheelNodeD = wheelNodeD;
    RaceScene.spoilerNode = spoilerNode;
    yawRamp = new PulseValue(0, 4096);
    tiltRamp = new PulseValue(-128, 0);
    steerLimit = new PulseValue(0, 512);
    this.phase = 0;
    // Phase 0 counts this down at a quarter of delta, so with delta 40 the orbit takes about 52
    // ticks.
    this.timer = 512L;
    sideFlag = false;
    steerLocked = false;
    flipped = false;
    reverse = false;
    // The list is fetched once here; both track scans read this reference until releaseResources
    // clears it.
    trackData = GameWorld.getMainList();
    paused = false;
    cameraPos = new Vector3D();
    speedRamp = new PulseValue(0, 1600);
    flashRamp = new PulseValue(0, 40);
    throttleRamp = new PulseValue(0, 1024);
    steerRamp = new PulseValue(0, 28);
    speedLevel = 0;
    countdown = 1000;
    countdownActive = false;
    finishing = false;
    brakeHeld = false;
    skipSteer = false;
    stateDirty = false;
    steerAngle = 0;
    this.firstFrame = true;
    hitPoint = new Vector3D();
    cameraRot.set(-4096, 0, 0);
  }

  /**
   * Returns true while an outro started by beginRun is still running. For example, fadeRamp 1000
   * places the camera at x-1000, y-500, z+500 in cases 1 and 2, and at y-4000, z+2000 in case 3.
   */
  public final boolean updateOutro(int delta) {
    if (!ended) {
      fadeRamp.advance(delta >> 1);
      int offset;
      // The integer division groups stageIndex into buckets of three, so stageIndex 2 to 4 pick case
      // 1, 5 to 7 case 2 and 8 to 10 case 3; any other value moves nothing.
      switch ((SaveData.stageIndex + 1) / 3) {
        case 1:
          offset = fadeRamp.value;
          outroCamera.setLocation(cameraPos.x - offset, cameraPos.y - (offset >> 1), cameraPos.z + (offset >> 1));
          break;
        case 2:
          offset = fadeRamp.value;
          outroCamera.setLocation(cameraPos.x - offset, cameraPos.y - (offset >> 1), cameraPos.z + (offset >> 1));
          break;
        case 3:
          offset = fadeRamp.value;
          outroCamera.setLocation(cameraPos.x, cameraPos.y - (offset << 2), cameraPos.z + (offset << 1));
      }

      // once the fade has finished, wait out the remaining time before switching back
      if (fadeRamp.value == fadeRamp.getTarget()) {
        // With 2000 remaining and delta 50, the switch back happens on the 41st tick after the
        // fade, because the test needs a value below zero.
        timeRemaining -= delta;
        if (timeRemaining < 0) {
          // Starts the phase-3 body sweep, restores the main camera and sets ended, so later calls
          // return false without moving anything.
          this.enterFinishPhase();
          SaveData.sceneRenderer.setCamera(this.camera);
          trailEmitter.active = false;
          ended = true;
        }
      }
    }

    return !ended;
  }

  /**
   * Starts the outro: renders through outroCamera, aims cameraRot along the context forward and
   * places focusNode and the cameraPos base that updateOutro offsets from.
   */
  public final void beginRun(Actor target) {
    // May drop one speed level through the bit-2 flag before tracking moves to outroCamera.
    this.slowDown();
    SaveData.sceneRenderer.setCamera(outroCamera);
    cameraRot.copyFrom(this.context.getForward(tmpPoint));
    ended = false;
    trailEmitter.active = true;
    // Uses the same stageIndex bucketing as updateOutro, so both pick the same framing for a given
    // tick.
    switch ((SaveData.stageIndex + 1) / 3) {
      case 1:
        // Case 1 mirrors the target across x by negating its x.
        focusNode.setLocation(-target.getPosX(), target.getPosY(), target.getPosZ());
        cameraPos.set(focusNode.getX() + 100, focusNode.getY() + 1000, focusNode.getZ() - 500);
        return;
      case 2:
        focusNode.setLocation(-200, 500, 0);
        cameraPos.set(focusNode.getX() + 950, focusNode.getY() + 1000, focusNode.getZ());
        return;
      case 3:
        focusNode.setLocation(target.getPosX(), target.getPosY(), target.getPosZ());
        // Case 3 sets the highest and farthest base, 6200 above and 2800 behind the target.
        cameraPos.set(focusNode.getX(), focusNode.getY() + 6200, focusNode.getZ() - 2800);
      default:
    }
  }

  /**
   * Reads carPos, so setCarPoints must have run first. tmpAxis (0, 350, 500) is where the phase-0
   * orbit leaves the camera at timer 0, and tmpTorque spans from there to a point near carPos.
   */
  public static void updateCarPosition() {
    tmpAxis.set(0, 350, 500);
    tmpBase.set(carPos.x - 25, carPos.y + 65, carPos.z + 225);
    tmpTorque = tmpBase.subtract(tmpAxis, tmpTorque);
  }

  /**
   * Each point arrives as x, z, y and is stored as (x, y, -z); for example 10, 20, 30 becomes (10,
   * 30, -20). The five vectors place gunNodeA, gunNodeB, gunNodeC, wheelNodeD and spoilerNode.
   */
  public static void setCarPoints(int x0, int z0, int y0, int x1, int z1,
      int y1, int x2, int z2, int y2, int x3, int z3, int y3,
      int x4, int z4, int y4) {
    carPos = new Vector3D(x0, y0, -z0);
    carRot = new Vector3D(x1, y1, -z1);
    frontOffset = new Vector3D(x2, y2, -z2);
    backOffset = new Vector3D(x3, y3, -z3);
    rearOffset = new Vector3D(x4, y4, -z4);
  }

  public final void applyThrottle(int base) {
    if (!paused) {
      // Speed in units of 1600 per level; for example speedLevel 2 with ramp 800 gives 4000, and
      // base 4096 then gives frameDistance 4000.
      currentSpeed = speedRamp.value + speedLevel * 1600;
      this.frameDistance = base * currentSpeed >> 12;
    } else {
      // While paused a fixed speed of 25000 is used; base 2048 then gives 12500.
      this.frameDistance = base * 25000 >> 12;
    }

  }

  /**
   * Only sets bit 1; updateFrame ramps speedRamp up and increments speedLevel when the ramp lands
   * on a multiple of 1600.
   */
  public final void queueSpeedUp() {
    // Has no effect while a speed change is pending or when speedLevel is 3, so the count never
    // goes above 3.
    if ((this.flags & 1) == 0) {
      if (speedLevel != 3) {
        this.flags |= 1;
        return;
      }
    }

  }

  public final void slowDown() {
    if ((this.flags & 2) == 0) {
      // Has no effect when speedLevel is 0, so the count never drops below zero.
      if (speedLevel > 0) {
        this.flags |= 2;
        // speedLevel drops now while speedRamp jumps by 1600, so speed does not change at once:
        // level 2 with ramp 0 is 3200, level 1 with ramp 1600 is also 3200, and updateFrame then
        // lowers the ramp.
        --speedLevel;
        speedRamp.advance(1600);
        return;
      }
    }

  }

  /**
   * The first call returns 350, and later calls return the frameDistance that applyThrottle last
   * set.
   */
  public final int getSpeed() {
    if (!this.firstFrame) {
      return this.frameDistance;
    } else {
      this.firstFrame = false;
      return 350;
    }
  }

  public final void orbitCameraRight(int delta) {
    if (brakeHeld) {
      throttleRamp.snap(false);
    }

    // The ramp value is the blend weight out of 4096; blend 1024 keeps three quarters of cameraRot
    // and adds a quarter of the chassis right vector.
    throttleRamp.advance((int) (delta * 1.0F));
    int blend = throttleRamp.value;
    tmpPoint = chassisNode.getRight(tmpPoint);
    cameraRot.set((cameraRot.x * (4096 - blend) >> 12) + (tmpPoint.x * blend >> 12),
        (cameraRot.y * (4096 - blend) >> 12) + (tmpPoint.y * blend >> 12),
        (cameraRot.z * (4096 - blend) >> 12) + (tmpPoint.z * blend >> 12));
    cameraRot.normalize();
    brakeHeld = false;
    // Marks the frame as steered so updateChassis does not call snap(false) on throttleRamp.
    stateDirty = true;
  }

  public final void orbitCameraLeft(int delta) {
    if (!brakeHeld) {
      throttleRamp.snap(false);
    }

    throttleRamp.advance((int) (delta * 1.0F));
    int blend = throttleRamp.value;
    tmpPoint = chassisNode.getRight(tmpPoint);
    // Same blend as orbitCameraRight, with the right vector subtracted so the direction turns to
    // the other side.
    cameraRot.set((cameraRot.x * (4096 - blend) >> 12) - (tmpPoint.x * blend >> 12),
        (cameraRot.y * (4096 - blend) >> 12) - (tmpPoint.y * blend >> 12),
        (cameraRot.z * (4096 - blend) >> 12) - (tmpPoint.z * blend >> 12));
    cameraRot.normalize();
    brakeHeld = true;
    stateDirty = true;
  }

  /**
   * Runs once per tick from updateFrame. It limits cameraRot, rebuilds the chassis axes from it,
   * advances steering and clears the per-tick flags that the orbit methods set.
   */
  private void updateChassis(int delta) {
    if (!stateDirty) {
      throttleRamp.snap(false);
    }

    tmpPoint = this.context.getRight(tmpPoint);
    tmpNormal = this.context.getForward(tmpNormal);
    // pull the direction back halfway once it drifts more than 45 degrees off the forward axis
    if (cameraRot.dot(tmpNormal) < 2896) {
      if (cameraRot.dot(tmpPoint) > 0) {
        // Halving and adding forward and right gives the 45-degree diagonal on the side cameraRot
        // leans to, and that becomes the new direction.
        tmpOffset.set((tmpNormal.x >> 1) + (tmpPoint.x >> 1), (tmpNormal.y >> 1) + (tmpPoint.y >> 1),
            (tmpNormal.z >> 1) + (tmpPoint.z >> 1));
      } else {
        tmpOffset.set((tmpNormal.x >> 1) - (tmpPoint.x >> 1), (tmpNormal.y >> 1) - (tmpPoint.y >> 1),
            (tmpNormal.z >> 1) - (tmpPoint.z >> 1));
      }

      tmpOffset.normalize();
      cameraRot.copyFrom(tmpOffset);
    }

    tmpOffset = this.context.transform.apply(cameraRot, tmpOffset);
    tmpNormal.set(0, 4096, 0);
    // The two cross products build right from world up and the direction, then up from direction
    // and right, giving three perpendicular chassis axes.
    tmpPoint = tmpNormal.cross(tmpOffset, tmpPoint);
    tmpNormal = tmpOffset.cross(tmpPoint, tmpNormal);
    chassisNode.setAxes(tmpPoint, tmpNormal, tmpOffset);
    if (!skipSteer) {
      // steerRamp spans 0 to 28 and moves at six times delta; its value is added to or taken from
      // steerAngle according to steerRight.
      steerRamp.retreat((int) (delta * 6.0F));
      steerAngle += steerRight ? steerRamp.value : -steerRamp.value;
    }

    // Clamps steering, for example 250 becomes 220 and -200 becomes -128.
    steerAngle = steerAngle <= 220 ? steerAngle : 220;
    steerAngle = steerAngle >= -128 ? steerAngle : -128;
    skipSteer = false;
    stateDirty = false;
  }

  public static void startShake() {
    shaking = true;
    if (flipped) {
      ;
    }

    // updateShake takes delta >> 4 from this each tick; with delta 64 it reaches 0 after two
    // ticks.
    shakeAmount = 8;
  }

  private static void updateShake(int delta) {
    shakeAmount -= delta >> 4;
    if (shakeAmount < 0) {
      shakeAmount = 0;
    }

    // The chassis is pushed along z by the offset, and shaking ends once the offset is no longer
    // positive, which stops updateFrame from calling this.
    shakeOffset = MathUtil.sin(shakeAmount);
    chassisNode.setLocation(0, 0, shakeOffset);
    shaking = shakeOffset > 0;
  }

  public final void updateFrame(int delta) {
    switch (this.phase) {
      case 0:
        // Once the count falls below zero the scene becomes idle with timer at 0.
        this.timer -= delta >> 2;
        if (this.timer < 0L) {
          this.phase = 1;
          this.timer = 0L;
        }

        // Orbit with radii 1000 + timer on x and 500 + timer on z, in fixed point shifted by 12;
        // at timer 0 the camera ends at (0, 350, 500).
        this.camera.setLocation(0 + (1000 + (int) this.timer) * MathUtil.sin((int) this.timer) >> 12, 350,
            (500 + (int) this.timer) * MathUtil.cos((int) this.timer) >> 12);
        this.camera.setAngles(-128, (int) this.timer, 0);
        break;
      case 1:
      default:
        break;
      case 2:
        // Replays the intro orbit in reverse at double speed and holds the camera once timer
        // passes 512.
        this.timer += delta >> 1;
        if (this.timer <= 512L) {
          this.camera.setLocation(0 + (1000 + (int) this.timer) * MathUtil.sin((int) this.timer) >> 12, 350,
              (500 + (int) this.timer) * MathUtil.cos((int) this.timer) >> 12);
          this.camera.setAngles(-128, (int) this.timer, 0);
        }
        break;
      case 3:
        // Runs only while currentSpeed is 0; it sweeps the body from 0 to 1024 or back, then enters
        // phase 4 and flips the direction for the next sweep.
        if (currentSpeed == 0) {
          if (!reverse) {
            this.timer += delta >> 1;
          } else {
            this.timer -= delta >> 1;
          }

          if (!reverse && this.timer <= 1024L || reverse && this.timer >= 0L) {
            bodyNode.setAngles(0, (int) this.timer, 0);
            break;
          }

          this.phase = 4;
          // Clamps timer to the end just reached so the next sweep starts there.
          this.timer = reverse ? 0L : 1024L;
          reverse = !reverse;
        }
        break;
      case 4:
        if (!steerLocked) {
          // Eases steerAngle toward 0 through steerLimit until steerLocked is set.
          steerLimit.retreat(delta >> 1);
          steerAngle = steerLimit.value;
        }

        steerLocked = steerAngle == 0;
        tmpPoint.copyFrom(tmpTorque);
        if (!flipped) {
          yawRamp.advance(delta << 1);
        } else {
          // When flipped the path runs back toward yawValue 0; tilt also returns twice as fast as
          // it went out.
          yawRamp.retreat(delta << 1);
        }

        yawValue = yawRamp.value;
        tmpPoint.scale(yawValue);
        tmpPoint = tmpPoint.add(tmpAxis, tmpPoint);
        this.camera.setTranslation(tmpPoint);
        if (!flipped) {
          tiltRamp.advance(delta << 1);
        } else {
          tiltRamp.retreat(delta << 2);
        }

        int tilt = tiltRamp.value;
        this.camera.setAngles(tilt, 0, 0);
        // Reaching either end makes the scene idle and toggles flipped, Hud.visible and sideFlag
        // together.
        if (yawValue == 4096 || yawValue == 0) {
          this.phase = 1;
          flipped = !flipped;
          Hud.visible = !Hud.visible;
          sideFlag = !sideFlag;
        }
    }

    if (countdownActive) {
      if (!finishing) {
        // flashRamp spans 0 to 40 at eight times delta; it rises unless finishing is set.
        flashRamp.advance(delta << 3);
      } else {
        flashRamp.retreat(delta << 3);
      }

      if (flashRamp.value - 40 == 0) {
        // countdown drops only while the flash holds at 40; from startCountdown's 200 with delta
        // 50 that is four ticks before finishing starts the fall.
        countdown -= delta;
        ((PlayerTarget) GameWorld.getPlayer()).scale = 1024;
        if (countdown <= 0) {
          finishing = true;
        }
      }

      if (flashRamp.value == 0) {
        // Back at 0 the cycle resets, restoring the 1000 idle value and the player scale of 4096.
        countdownActive = false;
        finishing = false;
        countdown = 1000;
        ((PlayerTarget) GameWorld.getPlayer()).scale = 4096;
      }
    }

    if ((this.flags & 1) != 0) {
      speedRamp.advance(delta);
      // Increment happens only when the ramp lands exactly on a multiple of 1600, such as 1600
      // after rising from 0.
      if (speedRamp.value % 1600 == 0) {
        this.flags = 0;
        ++speedLevel;
        speedRamp.snap(false);
      }
    } else if ((this.flags & 2) != 0) {
      speedRamp.retreat(delta);
      if (speedRamp.value % 1600 == 0) {
        this.flags = 0;
      }
    }

    // Speed and chassis are updated before the node poses below, so the poses use this tick's
    // steerAngle and shakeOffset.
    this.updateChassis(delta);
    if (shaking) {
      updateShake(delta);
    }

    gunNodeA.setAngles(steerAngle, 0, 0);
    gunNodeA.setLocation(carPos.x, carPos.y, carPos.z);
    gunNodeB.setAngles(steerAngle, 0, 0);
    gunNodeB.setTranslation(carRot);
    gunNodeC.setAngles(steerAngle, 0, 0);
    gunNodeC.setTranslation(frontOffset);
    wheelNodeD.setAngles(shakeOffset, 0, 0);
    // Wheel is lowered by the flash value, up to 40 units.
    wheelNodeD.setLocation(backOffset.x, backOffset.y - flashRamp.value, backOffset.z);
    int spoilerPercent = 40 - flashRamp.value;
    if (spoilerPercent <= 0) {
      spoilerPercent = 1;
    }

    // Spoiler angle shrinks as the flash rises: flashRamp 0 gives 2048, 20 gives 1024, and 40
    // gives percent 1, then 2, for an angle of 40.
    spoilerPercent = 100 * spoilerPercent / 40;
    spoilerNode.setAngles(2048 * spoilerPercent / 100, 0, 0);
    spoilerNode.setTranslation(rearOffset);
    int rotation;
    if (!flipped) {
      // carNode tilts by a fifth of steering; steerAngle 220 gives 44.
      rotation = (int) (steerAngle * 0.2);
      carNode.setAngles(rotation, 0, 0);
    } else {
      carNode.setAngles(0, 0, 0);
      if (this.phase == 1) {
        // When flipped and idle the camera takes the steering angle directly, since carNode stays
        // level.
        rotation = steerAngle;
        this.camera.setAngles(rotation, 0, 0);
      }
    }

    // Cancels the chassis shake offset so the camera inside carNode stays steady.
    carNode.setLocation(0, 0, -shakeOffset);
  }

  public static Vector3D transformPoint(int distance, Vector3D point) {
    // Gives a point pushed back by the given distance along gunNodeA's normalized direction and
    // projected through sceneRenderer.
    tmpPoint = gunNodeA.getForward(tmpPoint);
    tmpPoint.normalize();
    tmpPoint.scale(-distance);
    Vector3D result;
    point.set(gunNodeA.getWorldX(), gunNodeA.getWorldY(), gunNodeA.getWorldZ());
    (result = point).addAssign(tmpPoint);
    SaveData.sceneRenderer.contains(result);
    return result;
  }

  public static Vector3D getHitPoint() {
    return hitPoint;
  }

  /**
   * Ignores actors with negative health and types 20, 22 and 24. A candidate must pass
   * sceneRenderer.contains and lie within gridSize on x of the probe point, and it wins when its
   * squared distance to bodyNode is the smallest so far below 0x1000000, which is 4096 squared.
   */
  public final boolean findNearestObstacle() {
    // Probe point 3000 units back along gunNodeA's direction; only its x is compared with actors.
    tmpNormal = transformPoint(3000, tmpNormal);
    if (trackData != null && !trackData.isEmpty()) {
      int bestDistance = 0x1000000;
      GameView[] actors = trackData.items;

      for (int index = 0; index < actors.length; ++index) {
        if (actors[index].getHealth() >= 0) {
          if (actors[index].getTypeId() != 20 && actors[index].getTypeId() != 22 && actors[index].getTypeId() != 24) {
            // types 21, 23 and 25 only count while airborne, and then always take the hit point
            boolean forced = false;
            if (actors[index].getTypeId() == 21 || actors[index].getTypeId() == 23 || actors[index].getTypeId() == 25) {
              if (!((Flyer) actors[index]).active) {
                continue;
              }

              forced = true;
            }

            tmpPoint.set(actors[index].getLocationX(), actors[index].getLocationY(), actors[index].getLocationZ());
            if (SaveData.sceneRenderer.contains(tmpPoint) && Math.abs(tmpNormal.x - tmpPoint.x) <= gridSize) {
              tmpOffset.set(actors[index].getLocationX(), actors[index].getLocationY(), actors[index].getLocationZ());
              int dx = bodyNode.getX() - tmpOffset.x;
              int dy = bodyNode.getY() - tmpOffset.y;
              int dz = bodyNode.getZ() - tmpOffset.z;
              int distanceSq;
              if ((distanceSq = dx * dx + dy * dy + dz * dz) < bestDistance || forced) {
                // hitPoint keeps only x and y; z is always 0.
                hitPoint.set(tmpPoint.x, tmpPoint.y, 0);
                bestDistance = distanceSq;
              }
            }
          }
        }
      }

      if (bestDistance != 0x1000000) {
        return true;
      }
    }

    return false;
  }

  /**
   * Unlike findNearestObstacle, returns at the first actor of type 0 or 1 that passes the same
   * view, x and distance tests, not the nearest one.
   */
  public final boolean hasGroundContact() {
    tmpNormal = transformPoint(3000, tmpNormal);
    if (trackData != null && !trackData.isEmpty()) {
      GameView[] actors = trackData.items;

      for (int index = 0; index < actors.length; ++index) {
        if (actors[index].getHealth() >= 0) {
          if (actors[index].getTypeId() == 0 || actors[index].getTypeId() == 1) {
            tmpPoint.set(actors[index].getLocationX(), actors[index].getLocationY(), actors[index].getLocationZ());
            if (SaveData.sceneRenderer.contains(tmpPoint) && Math.abs(tmpNormal.x - tmpPoint.x) <= gridSize) {
              tmpOffset.set(actors[index].getLocationX(), actors[index].getLocationY(), actors[index].getLocationZ());
              int dx = bodyNode.getX() - tmpOffset.x;
              int dy = bodyNode.getY() - tmpOffset.y;
              int dz = bodyNode.getZ() - tmpOffset.z;
              if ((dx = dx * dx + dy * dy + dz * dz) < 0x1000000) {
                hitPoint.set(tmpPoint.x, tmpPoint.y, 0);
                return true;
              }
            }
          }
        }
      }
    }

    return false;
  }

  private void enterFinishPhase() {
    // Phase 3 sweeps the body whenever currentSpeed is 0.
    this.phase = 3;
  }

  public static void startCountdown() {
    countdownActive = true;
    // Any value other than 1000 makes isCountdownActive true until the flash cycle resets it.
    countdown = 200;
  }

  public static SceneNode getCameraNode() {
    return cameraNode;
  }

  public static SceneNode getCameraTargetNode() {
    return cameraTargetNode;
  }

  public static boolean isCountdownActive() {
    // Tests countdown rather than countdownActive, so it stays true from startCountdown until the
    // flash returns to 0.
    return countdown != 1000;
  }

  /**
   * Index 1 maps to gunNodeC and 2 to gunNodeB; any other index, including 3, gives
   * gunNodeA.
   */
  public final SceneNode getGunNode(int index) {
    switch (index) {
      case 0:
        return gunNodeA;
      case 1:
        return gunNodeC;
      case 2:
        return gunNodeB;
      default:
        return gunNodeA;
    }
  }

  public final boolean isRunning() {
    // True only in the idle phase 1.
    return this.phase == 1;
  }

  /**
   * Clears the shared references. After this, updateFrame and the scans dereference null until a
   * new RaceScene is built and setCarPoints runs; the scratch vectors and hitPoint are kept.
   */
  public static void releaseResources() {
    trackData = null;
    carPos = null;
    carRot = null;
    frontOffset = null;
    backOffset = null;
    rearOffset = null;
    carNode = null;
    chassisNode = null;
    rootNode = null;
    cameraNode = null;
    cameraTargetNode = null;
    bodyNode = null;
    gunNodeA = null;
    gunNodeB = null;
    gunNodeC = null;
    wheelNodeD = null;
    spoilerNode = null;
    throttleRamp = null;
    steerRamp = null;
    flashRamp = null;
    speedRamp = null;
    yawRamp = null;
    tiltRamp = null;
    steerLimit = null;
    outroCamera = null;
    trailEmitter = null;
    fadeRamp = null;
    focusNode = null;
    cameraPos = null;
  }
}
