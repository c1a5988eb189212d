/**
 * Fires a group of projectiles stored as xyz triples in the Emitter's positions. They steer toward
 * the nearest target the scene renderer contains, or toward the player under target lock, and each
 * leaves a trail and damages what it touches. update moves live projectiles, parks dead ones at
 * the largest int value, counts down the lifetime and tests every body item against every live
 * projectile. aimAtTarget turns only the projectile at writeIndex. Ammo is a separate counter that
 * adjust clamps and launchMirrored spends.
 */
public final class HomingLauncher extends Emitter implements Adjustable {
   /**
    * Scratch vectors shared by every instance; tmpPos and tmpVec are also reassigned to whatever
    * subtract, add and crossLong return.
    */
   private static Vector3D tmpPos = new Vector3D();
   private static Vector3D tmpDir = new Vector3D();
   private static Vector3D tmpVec = new Vector3D();
   private int dx;
   private int dy;
   private int dz;
   private boolean autoAim;
   private int aimOffset;
   /**
    * Hides Emitter's cooldown; update steers only while this one is 0, and runs the Emitter's
    * counter down separately.
    */
   private int cooldown;
   private boolean useTargetLock;
   /**
    * One trail per projectile, indexed by position index divided by 3.
    */
   private TrailRenderer[] segments;
   private int maxAmmo;
   public int ammo;

   public HomingLauncher(int count, int speed, int lifetime, int damage, int interval, boolean autoAim, boolean useTargetLock, Animation anim, Renderer renderer, GameScreen screen) {
      super(count, speed, lifetime, damage, interval, anim, renderer, screen);
      super.target.setUniform((short)4);
      this.cooldown = 0;
      this.segments = new TrailRenderer[count];

      for(int i = 0; i < this.segments.length; ++i) {
         this.segments[i] = new TrailRenderer((byte)2, (short)20, (short)10);
      }

      this.useTargetLock = useTargetLock;
      // Target lock always aims at the player with no height offset; otherwise autoAim decides,
      // and the aim point sits 80 above the target.
      if (useTargetLock) {
         this.aimOffset = 0;
         this.autoAim = true;
      } else {
         this.aimOffset = 80;
         this.autoAim = autoAim;
      }

      this.ammo = 99;
      // maxAmmo = -1 means no cap was given, so adjust clamps only at 0.
      this.maxAmmo = -1;
   }

   public HomingLauncher(int initialAmmo, int maxAmmo, int count, int speed, int lifetime, int damage, int interval, boolean autoAim, boolean useTargetLock, Animation anim, Renderer renderer, GameScreen screen) {
      this(count, speed, lifetime, damage, interval, autoAim, useTargetLock, anim, renderer, screen);
      this.maxAmmo = maxAmmo;
      // initialAmmo is used only when a real cap was passed in; otherwise ammo starts at 99.
      this.ammo = this.maxAmmo != -1 ? initialAmmo : 99;
   }

   public final boolean isReady() {
      return this.ammo > 0;
   }

   public final void adjust(int delta) {
      // Example: with maxAmmo 10 and ammo 8, adjust(5) gives 13, clamped to 10; adjust(-20) gives
      // -12, clamped to 0.
      this.ammo += delta;
      // Clamps ammo to the range 0..maxAmmo, or only at 0 when maxAmmo is -1.
      this.ammo = this.ammo > 0 ? (this.ammo > this.maxAmmo && this.maxAmmo != -1 ? this.maxAmmo : this.ammo) : 0;
   }

   public final void update(int dt) {
      if (super.active) {
         // Step length in 12-bit fixed point: dt 50 at speed 8192 gives 100, and a velocity
         // component of 4096 then moves exactly 100 along that axis.
         int dist = dt * super.speed >> 12;
         int aliveIdx = 0;
         // If dt overshoots, cooldown goes negative for one frame, which also blocks aiming; the
         // next call sets it to 0.
         this.cooldown = this.cooldown > 0 ? this.cooldown - dt : 0;
         if (this.autoAim && this.cooldown == 0) {
            this.aimAtTarget();
         }

         int i;
         for(i = 0; i < super.positions.length; i += 3) {
            if (super.alive[aliveIdx]) {
               super.positions[i] += (long)(super.velocities[i] * dist >> 12);
               super.positions[i + 1] += (long)(super.velocities[i + 1] * dist >> 12);
               super.positions[i + 2] += (long)(super.velocities[i + 2] * dist >> 12);
               // Any live projectile at or below height 0 parks the whole group, not only itself;
               // its trail then receives the parked point.
               if (super.positions[i + 1] <= 0L) {
                  // park every projectile far out of range
                  for(int t = 0; t < super.positions.length; ++t) {
                     super.positions[t] = 2147483647L;
                  }
               }

               this.segments[i / 3].pushPoint(super.positions[i], super.positions[i + 1], super.positions[i + 2]);
            } else {
               super.positions[i + 2] = super.positions[i + 1] = super.positions[i] = 2147483647L;
            }

            ++aliveIdx;
         }

         // Lifetime countdown; once it is below 0 the launcher goes inactive and every coordinate
         // is parked, yet the hit test below still runs this frame.
         super.timer -= dt;
         if (super.timer < 0) {
            super.active = false;

            for(i = 0; i < super.positions.length; ++i) {
               super.positions[i] = 2147483647L;
            }
         }

         if (super.body != null && !super.body.isEmpty()) {
            for(i = 0; i < super.body.items.length; ++i) {
               GameView entry = super.body.items[i];
               int hitIdx = 0;

               for(int p = 0; p < super.positions.length; p += 3) {
                  if (super.alive[hitIdx] && entry.hasCollision(super.positions[p], super.positions[p + 1], super.positions[p + 2])) {
                     entry.changeHealth(-super.damage);
                     // Marking the projectile dead keeps it from hitting any later item, so each
                     // projectile deals damage at most once.
                     super.alive[hitIdx] = false;
                     if (super.effect != null && entry.getHealth() > 0) {
                        // The hit point is kept relative to GameWorld.originX and originY, and the
                        // origin is added back when drawing, so the effect stays on its world spot
                        // after the origin moves.
                        super.lastX = entry.getLocationX() - GameWorld.originX;
                        super.lastY = this.useTargetLock ? 0L : entry.getLocationY();
                        super.lastZ = entry.getLocationZ() - GameWorld.originY;
                        super.effect.getDrawable().setLocation((int)(super.lastX + GameWorld.originX), (int)super.lastY, (int)(super.lastZ + GameWorld.originY));
                        super.effect.reset();
                     }
                  }

                  ++hitIdx;
               }
            }
         }
      }

      if (super.cooldown > 0) {
         super.cooldown -= dt;
      }

      if (super.effect != null && super.effect.isStillPlaying()) {
         super.effect.getDrawable().setLocation((int)(super.lastX + GameWorld.originX), (int)super.lastY, (int)(super.lastZ + GameWorld.originY));
         super.effect.setSpeed(dt);
      }

   }

   /**
    * Picks the nearest eligible target to the projectile at writeIndex that lies within 15000 of
    * it on every axis, or returns null. Ties go to the earlier item because the comparison is
    * strict.
    */
   private GameView findTarget() {
      GameView bestTarget = null;
      if (super.body != null && !super.body.isEmpty()) {
         int bestDistSq = Integer.MAX_VALUE;
         GameView[] targetArray = super.body.items;

         for(int t = 0; t < targetArray.length; ++t) {
            // Skips targets whose type id is 0, 1, 20, 22 or 24, and any with negative health.
            // Type ids 21, 23 and 25 count only if the Flyer is targetable.
            if (targetArray[t].getTypeId() != 20 && targetArray[t].getTypeId() != 22 && targetArray[t].getTypeId() != 24 && (targetArray[t].getTypeId() != 21 && targetArray[t].getTypeId() != 23 && targetArray[t].getTypeId() != 25 || ((Flyer)targetArray[t]).active) && targetArray[t].getTypeId() != 0 && targetArray[t].getTypeId() != 1 && targetArray[t].getHealth() >= 0) {
               tmpVec.set(targetArray[t].getLocationX(), targetArray[t].getLocationY(), targetArray[t].getLocationZ());
               if (SaveData.sceneRenderer.contains(tmpVec)) {
                  tmpPos.set(targetArray[t].getLocationX(), targetArray[t].getLocationY(), targetArray[t].getLocationZ());
                  // Projectile x and z are stored relative to the world origin, so originX and
                  // originY are added to compare in world coordinates.
                  this.dx = (int)(super.positions[super.writeIndex] + GameWorld.originX - tmpPos.x);
                  this.dy = (int)(super.positions[super.writeIndex + 1] - tmpPos.y);
                  this.dz = (int)(super.positions[super.writeIndex + 2] + GameWorld.originY - tmpPos.z);
                  // The box check keeps the squared distance within int range: below 3 times 15000
                  // squared, which is 675,000,000 and under 2,147,483,647.
                  if (this.dx < 15000 && this.dx > -15000 && this.dy < 15000 && this.dy > -15000 && this.dz < 15000 && this.dz > -15000) {
                     int distSq = this.dx * this.dx + this.dy * this.dy + this.dz * this.dz;
                     if (distSq < bestDistSq) {
                        bestDistSq = distSq;
                        bestTarget = targetArray[t];
                     }
                  }
               }
            }
         }
      }

      return bestTarget;
   }

   /**
    * Steers the projectile at writeIndex toward the player under target lock or toward
    * findTarget's pick, and returns with no change when there is none.
    */
   private void aimAtTarget() {
      GameView target;
      if ((target = this.useTargetLock ? GameWorld.getPlayer() : this.findTarget()) == null) {
         return;
      }

      tmpPos.set(target.getLocationX(), target.getLocationY(), target.getLocationZ());
      // Desired direction from the projectile to the target, raised by aimOffset, then normalized.
      tmpVec.x = tmpPos.x - (int)(super.positions[super.writeIndex] + GameWorld.originX);
      tmpVec.y = tmpPos.y + this.aimOffset - (int)super.positions[super.writeIndex + 1];
      tmpVec.z = tmpPos.z - (int)(super.positions[super.writeIndex + 2] + GameWorld.originY);
      tmpVec.normalize();
      tmpDir.set(super.velocities[super.writeIndex], super.velocities[super.writeIndex + 1], super.velocities[super.writeIndex + 2]);
      // The difference between the desired and current heading is scaled by 1024, added to the
      // current heading and normalized again to give the new velocity.
      tmpPos = tmpVec.subtract(tmpDir, tmpPos);
      tmpPos.scale(1024);
      tmpVec = tmpDir.add(tmpPos, tmpVec);
      tmpVec.normalize();
      super.velocities[super.writeIndex] = tmpVec.x;
      super.velocities[super.writeIndex + 1] = tmpVec.y;
      super.velocities[super.writeIndex + 2] = tmpVec.z;
      // With world up as (0, 4096, 0), the cross product with the new heading gives a side axis,
      // and the three axes orient the target node along the flight path.
      tmpDir.set(0, 4096, 0);
      tmpPos = tmpDir.crossLong(tmpVec, tmpPos);
      super.target.setAxes(tmpPos, tmpDir, tmpVec);
   }

   public final void launchMirrored(SceneNode target) {
      // When the timer has expired, firing is allowed again. Without target lock, each render also
      // costs 1 ammo.
      if (super.cooldown <= 0) {
         this.cooldown = 0;
         if (!this.useTargetLock) {
            this.adjust(-1);
         }
      }

      // The base launch runs whether or not any ammo was taken.
      super.launchMirrored(target);
   }

   public final void reset() {
      super.reset();

      for(int i = 0; i < this.segments.length; ++i) {
         this.segments[i].resetHistory();
      }

   }

   public final void render() {
      super.render();

      for(int i = 0; i < this.segments.length; ++i) {
         this.segments[i].render();
      }

   }

   public final void dispose() {
      super.dispose();
      // The null check skips the trail loop once an earlier dispose has already cleared segments.
      if (this.segments != null) {
         for(int i = 0; i < this.segments.length; ++i) {
            this.segments[i].release();
            this.segments[i] = null;
         }
      }

      this.segments = null;
   }
}
