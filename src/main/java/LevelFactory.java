/*
 * Turns numeric type codes into game objects. create builds turrets, sprites, multi-part bosses
 * and a randomly rolled tank from models fetched by id from ResourceRegistry. The boss cases call
 * createSpawn for the child flyers they carry, and createBonusFlyer builds path-following enemies.
 * Each PulsingEffect and HomingLauncher is built with a settings controller from createAltSettings
 * and given the world info list before a view receives it. create and createBonusFlyer share one
 * seeded Random, so the order of their calls fixes every roll. Codes without a case give null, so
 * callers must check the result.
 */
import java.util.Random;

/**
 * All members are static, and the only state it keeps is the shared generator.
 */
public final class LevelFactory {

   /**
    * Fixed seed, so the type rolls for case 9000 and the flags in createBonusFlyer repeat the same
    * sequence on every run. The generator is shared static state and is not synchronized, so calls
    * must stay on one thread to keep that order.
    */
   private static Random random = new Random(0L);
   
   /**
    * Returns a new view for one type code, or null when no case matches. Position and rotation are
    * passed on unchanged except in case 6601. The id goes to every constructor. For type 9000 it
    * also picks the stage, and the boss cases pass it to their spawns as the time argument.
    */
   public static GameView create(int type,
         int x, int z,
         int y,
         int rotX, int rotY, int rotZ,
         Context context,long id) {
      
      // These locals are declared before the switch and reassigned per case. Locals declared
      // inside a case (pulse, tracker, chain, lava, van, hostiles) stay in scope for the cases
      // below it, which is why later cases assign them without a type.
      Animation first; Animation subject;
      Animation anim;
      
      switch (type) {
      case 5002:
         first = ResourceRegistry.getModel(5002);
         anim = ResourceRegistry.getModel(5600);
         subject = ResourceRegistry.getModel(5003);
         // The subject is given a fixed offset before being handed to TurretEnemy. Changing the
         // model for a case means rechecking this offset.
         subject.setLocation(0, 188, 36);
         // Each case builds its own PulsingEffect, and every emitter gets the world info list
         // before it is passed to a view. Cases 5002 and 5004 differ only in the fifth emitter
         // argument, the third numeric TurretEnemy argument and the final layer number.
         PulsingEffect pulse = new PulsingEffect(5, 4500, 4000, 10, 400, 1000, 1001, 2500, 2501, ResourceRegistry.getModel(9900), SaveData.sceneRenderer, createAltSettings());
         pulse.setInfoList(GameWorld.getInfoList());
         return new TurretEnemy(first, subject, anim, context, x, z, y, rotX, rotY, rotZ, 99, 150, 2500, createDefaultSettings(), pulse, SaveData.enemyKills, 7, id);
      case 5004:
         first = ResourceRegistry.getModel(5002);
         anim = ResourceRegistry.getModel(5600);
         subject = ResourceRegistry.getModel(5003);
         subject.setLocation(0, 188, 36);
         pulse = new PulsingEffect(5, 4500, 4000, 10, 300, 1000, 1001, 2500, 2501, ResourceRegistry.getModel(9900), SaveData.sceneRenderer, createAltSettings());
         pulse.setInfoList(GameWorld.getInfoList());
         return new TurretEnemy(first, subject, anim, context, x, z, y, rotX, rotY, rotZ, 99, 150, 3000, createDefaultSettings(), pulse, SaveData.enemyKills, 8, id);
         
      // Cases 5101, 5201 and 5301 share one model set and the (0, 193, 0) subject offset. They
      // differ only in the emitter numbers, the emitter model (5301 uses 9902), the TurretEnemy
      // numbers and the layer.
      case 5101:
         first = ResourceRegistry.getModel(5101);
         anim = ResourceRegistry.getModel(5600);
         subject = ResourceRegistry.getModel(5102);
         subject.setLocation(0, 193, 0);
         pulse = new PulsingEffect(5, 4500, 4000, 10, 400, 1500, 1501, 2800, 3000, ResourceRegistry.getModel(9900), SaveData.sceneRenderer, createAltSettings());
         pulse.setInfoList(GameWorld.getInfoList());
         return new TurretEnemy(first, subject, anim, context, x, z, y, rotX, rotY, rotZ, 99, 160, 2500, createDefaultSettings(), pulse, SaveData.enemyKills, 2, id);
      case 5201:
         first = ResourceRegistry.getModel(5101);
         anim = ResourceRegistry.getModel(5600);
         subject = ResourceRegistry.getModel(5102);
         subject.setLocation(0, 193, 0);
         pulse = new PulsingEffect(5, 5000, 4000, 15, 300, 1000, 1001, 2800, 2801, ResourceRegistry.getModel(9900), SaveData.sceneRenderer, createAltSettings());
         pulse.setInfoList(GameWorld.getInfoList());
         return new TurretEnemy(first, subject, anim, context, x, z, y, rotX, rotY, rotZ, 149, 160, 3500, createDefaultSettings(), pulse, SaveData.enemyKills, 3, id);
      case 5301:
         first = ResourceRegistry.getModel(5101);
         anim = ResourceRegistry.getModel(5600);
         subject = ResourceRegistry.getModel(5102);
         subject.setLocation(0, 193, 0);
         pulse = new PulsingEffect(5, 5000, 4000, 20, 250, 1000, 1001, 3000, 3001, ResourceRegistry.getModel(9902), SaveData.sceneRenderer, createAltSettings());
         pulse.setInfoList(GameWorld.getInfoList());
         return new TurretEnemy(first, subject, anim, context, x, z, y, rotX, rotY, rotZ, 149, 160, 4000, createDefaultSettings(), pulse, SaveData.enemyKills, 4, id);
         
      // Swaps the pulsing emitter for a HomingLauncher and uses subject model 5402 at a higher
      // offset of 213.
      case 5401:
         first = ResourceRegistry.getModel(5101);
         anim = ResourceRegistry.getModel(5600);
         subject = ResourceRegistry.getModel(5402);
         subject.setLocation(0, 213, 0);
         HomingLauncher tracker = new HomingLauncher(1, 6000, 4000, 30, 6000, true, true, ResourceRegistry.getModel(99021), SaveData.sceneRenderer, createAltSettings());
         tracker.setInfoList(GameWorld.getInfoList());
         return new TurretEnemy(first, subject, anim, context, x, z, y, rotX, rotY, rotZ, 99, 160, 3000, createDefaultSettings(), tracker, SaveData.enemyKills, 5, id);
         
       
      // Differs from 5401 in the fifth launcher argument (3000 instead of 6000), the TurretEnemy
      // numbers 149 and 4000, and layer 6.
      case 5501:
         first = ResourceRegistry.getModel(5101);
         anim = ResourceRegistry.getModel(5600);
         subject = ResourceRegistry.getModel(5402);
         subject.setLocation(0, 213, 0);
         tracker = new HomingLauncher(1, 6000, 4000, 30, 3000, true, true, ResourceRegistry.getModel(99021), SaveData.sceneRenderer, createAltSettings());
         tracker.setInfoList(GameWorld.getInfoList());
         return new TurretEnemy(first, subject, anim, context, x, z, y, rotX, rotY, rotZ, 149, 160, 4000, createDefaultSettings(), tracker, SaveData.enemyKills, 6, id);
         
      // The subject offset here is off-centre on x at -240, unlike the earlier turrets, which sit
      // on the axis.
      case 5601:
         first = ResourceRegistry.getModel(5601);
         anim = ResourceRegistry.getModel(5602);
         subject = ResourceRegistry.getModel(5603);
         subject.setLocation(-240, 200, 0);
         pulse = new PulsingEffect(3, 12500, 4000, 15, 300, 1000, 1001, 2500, 2501, ResourceRegistry.getModel(9900), SaveData.sceneRenderer, createAltSettings());
         pulse.setInfoList(GameWorld.getInfoList());
         return new TurretEnemy(first, subject, anim, context, x, z, y, rotX, rotY, rotZ, 199, 290, 3500, createDefaultSettings(), pulse, SaveData.enemyKills, 18, id);
      // Differs from 5601 in the emitter: first argument 4, fourth 30, the pair 1500/1501 and
      // model 99021. It uses layer 19.
      case 5604:
         first = ResourceRegistry.getModel(5601);
         anim = ResourceRegistry.getModel(5602);
         subject = ResourceRegistry.getModel(5603);
         subject.setLocation(-240, 200, 0);
         pulse = new PulsingEffect(4, 12500, 4000, 30, 300, 1500, 1501, 2500, 2501, ResourceRegistry.getModel(99021), SaveData.sceneRenderer, createAltSettings());
         pulse.setInfoList(GameWorld.getInfoList());
         return new TurretEnemy(first, subject, anim, context, x, z, y, rotX, rotY, rotZ, 199, 290, 3500, createDefaultSettings(), pulse, SaveData.enemyKills, 19, id);
      
      // Cases 6000, 6002 and 6005 share models 6002, 6004 and 6003 with the subject raised 209.
      // createSpawn rebuilds the same three models for its 6002 flyer.
      case 6000:
         first = ResourceRegistry.getModel(6002);
         anim = ResourceRegistry.getModel(6004);
         subject = ResourceRegistry.getModel(6003);
         subject.setLocation(0, 209, 0);
         pulse = new PulsingEffect(5, 5000, 4000, 10, 300, 1000, 1001, 2500, 2501, ResourceRegistry.getModel(9900), SaveData.sceneRenderer, createAltSettings());
         pulse.setInfoList(GameWorld.getInfoList());
         return new TurretEnemy(first, subject, anim, context, x, z, y, rotX, rotY, rotZ, 99, 130, 3000, createDefaultSettings(), pulse, SaveData.enemyKills, 9, id);
      case 6002:
         first = ResourceRegistry.getModel(6002);
         anim = ResourceRegistry.getModel(6004);
         subject = ResourceRegistry.getModel(6003);
         subject.setLocation(0, 209, 0);
         pulse = new PulsingEffect(5, 4500, 4000, 20, 400, 1100, 1101, 2600, 2601, ResourceRegistry.getModel(9902), SaveData.sceneRenderer, createAltSettings());
         pulse.setInfoList(GameWorld.getInfoList());
         return new TurretEnemy(first, subject, anim, context, x, z, y, rotX, rotY, rotZ, 149, 130, 3500, createDefaultSettings(), pulse, SaveData.enemyKills, 10, id);
      case 6005:
         first = ResourceRegistry.getModel(6002);
         anim = ResourceRegistry.getModel(6004);
         subject = ResourceRegistry.getModel(6003);
         subject.setLocation(0, 209, 0);
         pulse = new PulsingEffect(5, 5000, 4000, 18, 400, 1450, 1451, 2500, 2501, ResourceRegistry.getModel(9902), SaveData.sceneRenderer, createAltSettings());
         pulse.setInfoList(GameWorld.getInfoList());
         return new TurretEnemy(first, subject, anim, context, x, z, y, rotX, rotY, rotZ, 149, 130, 2600, createDefaultSettings(), pulse, SaveData.enemyKills, 11, id);
      // These Sprite cases take two models and a settings controller, but no context and no
      // emitter. Cases 6302, 6320 and 6322 share the second model 6303.
      case 6302:
         first = ResourceRegistry.getModel(6302);
         anim = ResourceRegistry.getModel(6303);
         return new Sprite(first, anim, x, z, y, rotX, rotY, rotZ, 99, 200, createDefaultSettings(), SaveData.enemyKills, 14, id);
      case 6320:
         first = ResourceRegistry.getModel(6320);
         anim = ResourceRegistry.getModel(6303);
         return new Sprite(first, anim, x, z, y, rotX, rotY, rotZ, 149, 200, createDefaultSettings(), SaveData.enemyKills, 12, id);
      case 6322:
         first = ResourceRegistry.getModel(6322);
         anim = ResourceRegistry.getModel(6303);
         return new Sprite(first, anim, x, z, y, rotX, rotY, rotZ, 149, 200, createDefaultSettings(), SaveData.enemyKills, 13, id);
      case 6400:
         first = ResourceRegistry.getModel(6400);
         anim = ResourceRegistry.getModel(6401);
         return new Sprite(first, anim, x, z, y, rotX, rotY, rotZ, 40, 110, createDefaultSettings(), SaveData.enemyKills, 15, id);
         
      // First multi-part boss. It builds a positioned chain model, a scaled lava controller, a
      // HomingLauncher and four child flyers, then passes them all to VehicleEntity.
      case 6501:
         first = ResourceRegistry.getModel(6501);
         anim = ResourceRegistry.getModel(6502);
         SceneNode chain = ResourceRegistry.getModel(6503);
         chain.setUniform((short)3);
         chain.setAngles(512, -1024, 0);
         chain.setLocation(0, 390, -280);
         Animation lavaModel = ResourceRegistry.getModel(9909);
         lavaModel.setScaling(17000, 17000, 17000);
         AnimationController lava = new AnimationController(lavaModel);
         // The lava controller gets the same flag value that createDefaultSettings sets, and it
         // fills the argument slot where the turret cases pass createDefaultSettings().
         lava.animation.flags = 1;
         HomingLauncher van = new HomingLauncher(1, 9000, 4000, 70, 3000, true, true, ResourceRegistry.getModel(99021), SaveData.sceneRenderer, createAltSettings());
         van.setInfoList(GameWorld.getInfoList());
         // The array length must match the slots filled below. createSpawn returns null for an
         // unknown kind, and that null would be stored as-is.
         GameView[] hostiles = new GameView[4];
         // The arguments are kind, layer, emitter type, then x, z, y and rotations. For kind 5603,
         // emitter types 0 and 1 build identical emitters, so the alternation below only changes
         // what is passed as the type.
         hostiles[0] = createSpawn(5603,21, 0, 0, 275, 849, 0, 0, 0, context, id, true);
         hostiles[1] = createSpawn(5603,21, 1, 0, 388, 484, 0, 0, 0, context, id, true);
         hostiles[2] = createSpawn(5603,21, 1, 0, 390, -752, 0, 0, 0, context, id, true);
         hostiles[3] = createSpawn(5603,21, 0, 0, 274, -1150, 0, 0, 0, context, id, true);
         return new VehicleEntity(first, chain, anim, hostiles, context, x, z, y, rotX, rotY, rotZ, 399, 500, 4000, lava, van, SaveData.enemyKills, 20, id);
      
      // Second boss. The tower model is set 500 back and 90 down, and the four spawns sit
      // symmetrically at x = -464/464 and -830/830. The two 6605 flyers carry no emitter and get
      // false for walking.
      case 6601:
         first = ResourceRegistry.getModel(6601);
         anim = ResourceRegistry.getModel(6602);
         Animation tower = ResourceRegistry.getModel(6604);
         tower.setLocation(0, -90, -500);
         lavaModel = ResourceRegistry.getModel(9909);
         lavaModel.setScaling(8000, 8000, 8000);
         lava = new AnimationController(lavaModel);
         lava.animation.flags = 1;
         PulsingEffect spark = new PulsingEffect(5, 5000, 4000, 5, 500, 3000, 3500, 2000, 2500, ResourceRegistry.getModel(9900), SaveData.sceneRenderer, createAltSettings());
         spark.setInfoList(GameWorld.getInfoList());
         hostiles = new GameView[4];
         hostiles[0] = createSpawn(6603,23, 0, -464, 0, 0, 0, 0, 0, context, id, true);
         hostiles[1] = createSpawn(6603,23, 0, 464, 0, 0, 0, 0, 0, context, id, true);
         hostiles[2] = createSpawn(6605,23, 0, -830, 170, 0, 0, 0, 0, context, id, false);
         hostiles[3] = createSpawn(6605,23, 0, 830, 170, 0, 0, 0, 0, context, id, false);
         // The only case that shifts the given position. Passing z + 200 moves the boss along the
         // second coordinate, so z = 0 places it at 200.
         return new TankLevel(first, tower, anim, hostiles, context, x, z + 200, y, rotX, rotY, rotZ, 499, 400, 4000, lava, spark, SaveData.enemyKills, 22, id);
      
      // Third boss. Its chain reuses spawn model 5603, and it carries eight spawns: four 5603
      // flyers with emitter type 2, and four 6002 flyers in a line at x = -2000 whose second
      // rotation steps from 800 to 1200.
      case 6701:
         first = ResourceRegistry.getModel(6701);
         anim = ResourceRegistry.getModel(6702);
         chain = ResourceRegistry.getModel(5603);
         chain.setUniform((short)3);
         chain.setAngles(512, -1024, 0);
         chain.setLocation(-360, 1005, 0);
         lavaModel = ResourceRegistry.getModel(9909);
         lavaModel.setScaling(10000, 10000, 10000);
         lava = new AnimationController(lavaModel);
         lava.animation.flags = 1;
         van = new HomingLauncher(1, 9000, 4000, 50, 3000, true, true, ResourceRegistry.getModel(99021), SaveData.sceneRenderer, createAltSettings());
         van.setInfoList(GameWorld.getInfoList());
         // All eight slots are filled below. Resizing the array requires adding or removing
         // matching assignments.
         hostiles = new GameView[8];
         hostiles[0] = createSpawn(5603,25, 2, -360, 1350, -730, 0, 0, 0, context, id, true);
         hostiles[1] = createSpawn(5603,25, 2, -360, 1350, 730, 0, 0, 0, context, id, true);
         hostiles[2] = createSpawn(6002,25, 0, -2000, 0, 1000, 0, 800, 0, context, id, true);
         hostiles[3] = createSpawn(6002,25, 1, -2000, 0, 500, 0, 900, 0, context, id, true);
         hostiles[4] = createSpawn(6002,25, 1, -2000, 0, -500, 0, 1100, 0, context, id, true);
         hostiles[5] = createSpawn(6002,25, 0, -2000, 0, -1000, 0, 1200, 0, context, id, true);
         hostiles[6] = createSpawn(5603,25, 2, -1100, 900, -730, 0, 0, 0, context, id, true);
         hostiles[7] = createSpawn(5603,25, 2, -1100, 900, 730, 0, 0, 0, context, id, true);
         
         return new SegmentedRig(first, chain, anim, hostiles, context, x, z, y, rotX, rotY, rotZ, 599, 800, 10000, lava, van, SaveData.enemyKills, 24, id);
      
      // Rolls one of four tank variants from the stage's weight table and builds a TankSprite with
      // a ParticleEmitter. It draws two values from the shared generator per attempt.
      case 9000:
         // Integer division groups ids by six: ids 0 to 5 give stage 0, 6 to 11 give 1, 12 to 17
         // give 2, and 18 or more are capped at 3. For example, id 14 gives stage 2 and id 30
         // gives 5, capped to 3.
         int stage = (int) (id / 6);
         if (stage > 3) stage = 3;
         boolean breaker;
         byte type2; byte chance;
         // re-roll until the rolled type's weight reaches the rolled chance
         do {
            // chance is 0 to 99 and type2 is 14 to 17. A pair is kept when the weight at
            // levelLayouts[stageIndex][stage][type2] is at least chance. For example, weight 50
            // with chance 30 is kept, while weight 0 is kept only when chance is 0. The loop ends
            // only if at least one of the four weights is 0 or more, and each row must have at
            // least 18 entries.
            chance = (byte) random.nextInt(100);
            type2 = (byte) (random.nextInt(4) + 14);
            breaker = SaveData.levelLayouts[SaveData.stageIndex][stage][type2] < chance;
         } while(breaker);
         // Shifts the accepted type to the range 0 to 3, which both the model choice and the
         // emitter use.
         type2 -= 14;
         int r = type2;
         Animation front, base;
         int frontId;
         // Only variant 0 uses models 9004/9005. Variants 1 to 3 share 9000/9001 and differ only
         // through r.
         switch(type2) {
         case 0:
            base = ResourceRegistry.getModel(9004);
            frontId = 9005;
            break;
         
         default:
            base = ResourceRegistry.getModel(9000);
            frontId = 9001;
            break;
         }
         front = ResourceRegistry.getModel(frontId);
         
         // This emitter is neither given the info list nor built with a settings controller,
         // unlike the pulsing and homing emitters. The view also gets no createDefaultSettings
         // controller.
         ParticleEmitter launcher = new ParticleEmitter(r);
         launcher.getDrawable().flags = 1;
         return new TankSprite(r, base, front, x, z, y, rotX, rotY, rotZ, 1, 150, launcher, SaveData.enemyKills, 0, id);
      // Fixed counterpart of the rolled tank, using one model pair and layer 1.
      case 9002:
         base = ResourceRegistry.getModel(9002);
         front = ResourceRegistry.getModel(9003);
         return new Sprite(base, front, x, z, y, rotX, rotY, rotZ, 1, 150, createDefaultSettings(), SaveData.enemyKills, 1, id);
         
      
      default:
         return null;
      
      }
      
       
   }
   /**
    * Builds one child flyer for a boss. Here id is a model kind, not an object id, and time
    * receives the boss's id. The layer and walking flag pass straight to Flyer. Returns null for
    * kinds other than 5603, 6002, 6603 and 6605.
    */
   private static GameView createSpawn(int id, int layer, int type,int x, int z, int y,
         int rotX, int rotY, int rotZ, Context context, long time, boolean walking) {
      Emitter emitter;
      
      Animation anim; 
      switch (id) {
      case 5603:
         anim = ResourceRegistry.getModel(5603);
         switch (type) {
         case 0:
            emitter = new PulsingEffect(3, 9000, 4000, 15, 350, 1100, 1101, 1800, 1801, ResourceRegistry.getModel(9900), SaveData.sceneRenderer, createAltSettings());
            break;
         case 1:
            emitter = new PulsingEffect(3, 9000, 4000, 15, 350, 1100, 1101, 1800, 1801, ResourceRegistry.getModel(9900), SaveData.sceneRenderer, createAltSettings());
            break;
         case 2:
            emitter = new PulsingEffect(3, 7500, 4000, 15, 400, 1200, 1201, 2500, 2501, ResourceRegistry.getModel(9900), SaveData.sceneRenderer, createAltSettings());
            break;
         // Any other emitter type leaves the flyer unarmed, and a null emitter is passed to Flyer.
         default:
            emitter = null;
            break;
         }
         // Required because the default branch leaves emitter null, and calling setInfoList on it
         // would throw.
         if (emitter != null) {
            emitter.setInfoList(GameWorld.getInfoList());
         }
         return new Flyer(anim, context, x, z, y, rotX, rotY, rotZ, 200, 200, 8000, createDefaultSettings(), emitter, SaveData.enemyKills, layer, time, true, walking, (short) 10);
      case 6002:
         SceneNode body = ResourceRegistry.getModel(6002);
         Animation wreckModel = ResourceRegistry.getModel(6004);
         Animation propeller = ResourceRegistry.getModel(6003);
         propeller.setLocation(0, 0, 0);
         // The body is lowered 209 inside a group raised 209, so in parent space the body sits at
         // height 0 and the propeller at 209. This reproduces the layout that create gives types
         // 6000 to 6005 by offsetting their subject by 209.
         body.setLocation(0, -209, 0);
         NodeGroup group = new NodeGroup();
         group.addChild(body);
         group.addChild(propeller);
         group.setLocation(0, 209, 0);
         switch (type) {
         case 0:
            emitter = new PulsingEffect(3, 6000, 4000, 15, 500, 1500, 1501, 1800, 1801, ResourceRegistry.getModel(9900), SaveData.sceneRenderer, createAltSettings());
            break;
         case 1:
            emitter = new PulsingEffect(3, 6000, 4000, 15, 500, 1500, 1501, 1800, 1801, ResourceRegistry.getModel(9900), SaveData.sceneRenderer, createAltSettings());
            break;
         default:
            emitter = null;
            break;
         }
         if (emitter != null) {
            emitter.setInfoList(GameWorld.getInfoList());
         }
         // Unlike the other kinds, this flyer takes the grouped model plus a separate wreck model,
         // and gets false for the first boolean.
         return new Flyer(group, wreckModel, context, x, z, y, rotX, rotY, rotZ, 100, 200, 5000, createDefaultSettings(), emitter, SaveData.enemyKills, layer, time, false, walking, (short) 25);
      case 6603:
         anim = ResourceRegistry.getModel(6603);
         // Every 6603 flyer is armed with the same homing launcher, whatever type is passed.
         HomingLauncher tracker = new HomingLauncher(1, 6000, 4000, 20, 3000, true, true, ResourceRegistry.getModel(9902), SaveData.sceneRenderer, createAltSettings());
         tracker.setInfoList(GameWorld.getInfoList());
         return new Flyer(anim, context, x, z, y, rotX, rotY, rotZ, 200, 150, 4000, createDefaultSettings(), tracker, SaveData.enemyKills, layer, time, true, walking, (short) 25);
      case 6605:
         anim = ResourceRegistry.getModel(6605);
         // Kind 6605 is always unarmed and ignores type.
         return new Flyer(anim, context, x, z, y, rotX, rotY, rotZ, 200, 150, 4000, createDefaultSettings(), null, SaveData.enemyKills, layer, time, true, walking, (short) 25);
      default:
         return null;
      } 
      
   }
   /**
    * Builds a bonus flyer for type 16 or 17 and returns null for anything else. The type is also
    * passed through to PathEnemy.
    */
   public static GameView createBonusFlyer(int type) {
      Animation base;
      Emitter emitter;
      switch (type) {
       
      case 16: 
         base = ResourceRegistry.getModel(5006);
         emitter = new PulsingEffect(5, 4500, 4000, 20, 400, 500, 2000, 2000, 2500, ResourceRegistry.getModel(9902), SaveData.sceneRenderer, createAltSettings());
         emitter.setInfoList(GameWorld.getInfoList());
         // nextInt(100) yields 0 to 99, so this comparison is false on every call. The call still
         // consumes one value from the shared generator and so shifts later case 9000 rolls.
         return new PathEnemy(base, 2048, 128, 1200, 2048, random.nextInt(100) >= 100, emitter, 99, 256, createDefaultSettings(), SaveData.enemyKills, type, true, false, 1024,2048, 512, 1024);
      // Differs from case 16 in the homing emitter, the value 149 in place of 99, and true for the
      // second-to-last boolean flag.
      case 17:
         
         base = ResourceRegistry.getModel(5006);
         emitter = new HomingLauncher(1, 9000, 4000, 30, 3000, true, true, ResourceRegistry.getModel(99021), SaveData.sceneRenderer, createAltSettings());
         emitter.setInfoList(GameWorld.getInfoList());
         return new PathEnemy(base, 2048, 128, 1200, 2048, random.nextInt(100) >= 100, emitter, 149, 256, createDefaultSettings(), SaveData.enemyKills, type, true, true, 1024, 2048, 512, 1024);
      default:
         return null;
      }
   }
   
   /**
    * A fresh controller is created on every call, so each object gets its own settings instance.
    */
   private static GameScreen createDefaultSettings() {
      // Model 9909 is also the one the boss cases scale into their lava controllers.
      AnimationController base = new AnimationController(ResourceRegistry.getModel(9909));
      base.animation.flags = 1;
      return base;
   }
   /**
    * Same construction as createDefaultSettings but on model 9911. Its result is handed to each
    * pulsing and homing emitter constructor.
    */
   private static GameScreen createAltSettings() {
      AnimationController base = new AnimationController(ResourceRegistry.getModel(9911));
      base.animation.flags = 1;
      return base;
   }
   
   
   /**
    * Fetches the same model ids that create uses for each type so that they are loaded in
    * advance. The calls discard their results, so this only helps if the registry caches its
    * models. Types 6501, 6601, 6701 and the bonus flyers have no case here. Their models, and
    * those of the spawns and emitters, load on first use. When a case is added to create, its
    * ids should be added here too.
    */
   public static void preload(int type) {
      switch(type) {
      case 5002:
         ResourceRegistry.getModel(5002);
         ResourceRegistry.getModel(5600);
         ResourceRegistry.getModel(5003);
         
         return;
      case 5004:
         ResourceRegistry.getModel(5002);
         ResourceRegistry.getModel(5600);
         ResourceRegistry.getModel(5003);
         return;
      case 5101:
         ResourceRegistry.getModel(5101);
         ResourceRegistry.getModel(5600);
         ResourceRegistry.getModel(5102);
         return;
      case 5201:
         ResourceRegistry.getModel(5101);
         ResourceRegistry.getModel(5600);
         ResourceRegistry.getModel(5102);
         return;
      case 5301:
         ResourceRegistry.getModel(5101);
         ResourceRegistry.getModel(5600);
         ResourceRegistry.getModel(5102);
         return;
      case 5401:
         ResourceRegistry.getModel(5101);
         ResourceRegistry.getModel(5600);
         ResourceRegistry.getModel(5402);
         return;
      // Same ids as 5401, listed in a different order. The order has no effect, since each result
      // is discarded.
      case 5501:
         ResourceRegistry.getModel(5101);
         ResourceRegistry.getModel(5402);
         ResourceRegistry.getModel(5600);
         return;
      case 5601:
         ResourceRegistry.getModel(5601);
         ResourceRegistry.getModel(5602);
         ResourceRegistry.getModel(5603);
         return;
      case 5604:
         ResourceRegistry.getModel(5601);
         ResourceRegistry.getModel(5602);
         ResourceRegistry.getModel(5603);
         return;
      case 6000:
         ResourceRegistry.getModel(6002);
         ResourceRegistry.getModel(6004);
         ResourceRegistry.getModel(6003);
         return;
      case 6002:
         ResourceRegistry.getModel(6002);
         ResourceRegistry.getModel(6004);
         ResourceRegistry.getModel(6003);
         return;
      case 6005:
         ResourceRegistry.getModel(6002);
         ResourceRegistry.getModel(6004);
         ResourceRegistry.getModel(6003);
         return;
      case 6302:
         ResourceRegistry.getModel(6302);
         ResourceRegistry.getModel(6303);
         return;
      case 6320:
         ResourceRegistry.getModel(6320);
         ResourceRegistry.getModel(6303);
         return;
      case 6322:
         ResourceRegistry.getModel(6322);
         ResourceRegistry.getModel(6303);
         return;
      case 6400:
         ResourceRegistry.getModel(6400);
         ResourceRegistry.getModel(6401);
         return;
      // Both model pairs are loaded because the variant is only rolled when create runs.
      case 9000:
         ResourceRegistry.getModel(9000);
         ResourceRegistry.getModel(9001);
         ResourceRegistry.getModel(9004);
         ResourceRegistry.getModel(9005);
         return;
      case 9002:
         ResourceRegistry.getModel(9002);
         ResourceRegistry.getModel(9003);
         return;
      // Types without a case, including unknown codes, do nothing.
      default:
      }
   }
}
