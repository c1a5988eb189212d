/**
 * Runs the main menu. loadScreen builds a PhaseList of TimedScreen scenes whose BottomBar items
 * hold CallbackTask entries that carry queue numbers, plus a 3D background of a tank on ground and
 * hills and an Emitter. onKeyDown moves, chooses or stops within the current scene of that queue.
 * onTick advances the camera PulseValue and turns the tank group each frame, and onDrawScene
 * clears the screen and renders the scene graph, the emitter and the renderer's layers. The scene
 * graph, vectors, camera and emitter live in static fields that loadScreen sets and onLeave
 * clears.
 */
public final class MainMenuScene extends AppScreen {

   private static final int NEW_GAME_THEME_ID = 9900;
   private static final int VICTORY_THEME_ID = 9901;
   private static final int background_GROUND_MODEL = 7000;
   private static final int background_HILLS_MODEL = 7001;
   private static final int background_TANK_HULL_MODEL = 7003;
   private static final int background_TANK_TURRET_MODEL = 7004;
   private static final int background_TANK_BARREL_MODEL = 7002;
   private static final int background_TANK_WHEEL_MODEL = 7005;
   private static final int BLUR_ACTION = 9910;
   private static final int background_TANK_BLUR_MODEL = 7006;
   private static final int background_LIGHT_MODEL = 7007;
   /**
    * Holds the menu scenes in the order they are added; queue numbers in CallbackTask, select and
    * onUpdate refer to positions in it.
    */
   private PhaseList taskQueue;


   /**
    * Camera for the 3D renderer, placed at (80, 0, 500) and also added as a child of rootGroup.
    */
   private FrustumCamera particles;

   /**
    * renderGroup holds rootGroup (with the camera) and worldGroup; worldGroup holds ground,
    * tankGroup and trail; tankGroup holds hills, hullGroup and the tank parts; hullGroup holds the
    * hull and cameraGroup.
    */
   private static NodeGroup rootGroup;
   private static NodeGroup tankGroup;
   private static NodeGroup worldGroup;
   private static NodeGroup hullGroup;
   private static NodeGroup cameraGroup;
   private static NodeGroup renderGroup;
   /**
    * Part positions built by initVectors from (x, z, y) arguments.
    */
   private static Vector3D offsetVec;
   private static Vector3D scaleVec;
   private static Vector3D axisVec;
   private static Vector3D velocityVec;
   private static Vector3D gravityVec;
   /**
    * Its value, advanced every tick, sets how far worldGroup is moved along z; created in
    * loadScreen from -750 and 0.
    */
   private static PulseValue camera;
   private static Emitter waveManager;
   /**
    * Wrapped text lines for scenes D, E and F, filled in loadScreen.
    */
   private String[][] menuLabels = new String[3][];
   private String versionText;

   public MainMenuScene() {
   }

   /**
    * Builds every menu scene, the background scene graph and the emitter. It must run before
    * onDrawScene or onTick, which use the static fields set here.
    */
   public final int loadScreen() {
      // Paired with ImageCache.unload in onLeave.
      ImageCache.load();
      this.taskQueue = new PhaseList();
      SplashScreen splash = new SplashScreen();
      StateMachine sceneA;
      (sceneA = new TimedScreen()).hooks = splash;
      Widget menuA;
      (menuA = new BottomBar()).addItem(new FadingText(new Activatable() {
         public final void start() {
            // stageIndex takes level but is capped at 8.
            SaveData.stageIndex = SaveData.level > 8 ? 8 : (int)SaveData.level;
            SaveData.screenManager.requestScreen(SaveData.appScreens[3]);
         }

         public final boolean isEnabled() {
            return true;
         }
      }, Language.getString(45)));
      menuA.addItem(new FadingText(new Activatable() {
         public final void start() {
            SaveData.screenManager.requestScreen(SaveData.appScreens[4]);
         }

         public final boolean isEnabled() {
            return true;
         }
      }, Language.getString(46)));
      // Each CallbackTask carries taskQueue and a number; the reset actions below use the same
      // numbering when they call select(1), and position 1 holds sceneB.
      menuA.addItem(new FadingText(new CallbackTask(this.taskQueue, 1), Language.getString(14)));
      menuA.addItem(new FadingText(new CallbackTask(this.taskQueue, 2), Language.getString(13)));
      menuA.addItem(new FadingText(new CallbackTask(this.taskQueue, 3), Language.getString(25)));
      menuA.addItem(new FadingText(new CallbackTask(this.taskQueue, 4), Language.getString(11)));
      sceneA.visual = menuA;
      // The left label has no action and is built with false, unlike the right labels, which carry
      // a CallbackTask and true.
      sceneA.leftLabel = new CountdownScreen((Activatable)null, false);
      this.taskQueue.add(sceneA);
      // Each label joins option string 7 or 3 with string 4 or 5 using " - "; the pairs go to
      // SwapLabel in an order chosen by the current flag.
      String soundOn = new StringBuffer().append(Language.getString(7)).append(" - ").append(Language.getString(4)).toString();
      String soundOff = new StringBuffer().append(Language.getString(7)).append(" - ").append(Language.getString(5)).toString();
      String musicOn = new StringBuffer().append(Language.getString(3)).append(" - ").append(Language.getString(4)).toString();
      String musicOff = new StringBuffer().append(Language.getString(3)).append(" - ").append(Language.getString(5)).toString();
      StateMachine sceneB;
      (sceneB = new TimedScreen()).hooks = splash;
      Widget menuB = new BottomBar();
      Widget soundMenu;
      SwapLabel soundToggle;
      // Both branches install the same action and differ only in label order, so the starting
      // label follows the current audioOn state.
      if(SaveData.audioOn) {
         soundMenu = menuB;
         soundToggle = new SwapLabel(new Activatable() {
            public final void start() {
               // One press flips audioOn, starts or stops the player to match, and also
               // inverts soundEnabled independently.
               if(SaveData.audioOn) {
                  SaveData.audioOn = false;
                  SaveData.soundPlayer.stop();
               } else {
                  SaveData.audioOn = true;
                  SaveData.soundPlayer.play();
               }

               SaveData.soundEnabled = !SaveData.soundEnabled;
            }

            public final boolean isEnabled() {
               return true;
            }
         }, soundOn, soundOff);
      } else {
         soundMenu = menuB;
         soundToggle = new SwapLabel(new Activatable() {
            public final void start() {
               if(SaveData.audioOn) {
                  SaveData.audioOn = false;
                  SaveData.soundPlayer.stop();
               } else {
                  SaveData.audioOn = true;
                  SaveData.soundPlayer.play();
               }

               SaveData.soundEnabled = !SaveData.soundEnabled;
            }

            public final boolean isEnabled() {
               return true;
            }
         }, soundOff, soundOn);
      }

      soundMenu.addItem(soundToggle);
      Widget musicMenu;
      SwapLabel musicToggle;
      // Same pattern as the sound toggle: the flag picks which label comes first, and the action
      // only flips vibrateOn.
      if(SaveData.vibrateOn) {
         musicMenu = menuB;
         musicToggle = new SwapLabel(new Activatable() {
            public final void start() {
               SaveData.vibrateOn = !SaveData.vibrateOn;
            }

            public final boolean isEnabled() {
               return true;
            }
         }, musicOn, musicOff);
      } else {
         musicMenu = menuB;
         musicToggle = new SwapLabel(new Activatable() {
            public final void start() {
               SaveData.vibrateOn = !SaveData.vibrateOn;
            }

            public final boolean isEnabled() {
               return true;
            }
         }, musicOff, musicOn);
      }

      musicMenu.addItem(musicToggle);
      // Labels are cut to fit 20 pixels less than the screen width; see truncateLabel.
      menuB.addItem(new FadingText(new CallbackTask(this.taskQueue, 5), truncateLabel(SaveData.screenWidth - 20, Language.getString(42))));
      menuB.addItem(new FadingText(new CallbackTask(this.taskQueue, 6), truncateLabel(SaveData.screenWidth - 20, Language.getString(43))));
      sceneB.visual = menuB;
      // rightLabel is wired to queue entry 0.
      sceneB.rightLabel = new CountdownScreen(new CallbackTask(this.taskQueue, 0), true);
      sceneB.leftLabel = new CountdownScreen((Activatable)null, false);
      this.taskQueue.add(sceneB);
      StateMachine sceneC;
      (sceneC = new TimedScreen()).hooks = splash;
      Widget menuC;
      (menuC = new BottomBar()).addItem(new FadingText(new CallbackTask(this.taskQueue, 7), Language.getString(23)));
      menuC.addItem(new FadingText(new CallbackTask(this.taskQueue, 8), Language.getString(24)));
      sceneC.visual = menuC;
      sceneC.rightLabel = new CountdownScreen(new CallbackTask(this.taskQueue, 0), true);
      sceneC.leftLabel = new CountdownScreen((Activatable)null, false);
      this.taskQueue.add(sceneC);
      StateMachine sceneD;
      (sceneD = new TimedScreen()).hooks = splash;
      Widget menuD = new BottomBar();
      ListPanel listD = new ListPanel();
      // Text is wrapped to ListPanel.innerWidth and kept in menuLabels, so the array outlives this
      // method.
      this.menuLabels[0] = TextRenderer.wrapLines(Language.getString(33), ListPanel.innerWidth);
      listD.setLines(this.menuLabels[0]);
      menuD.controller = listD;
      sceneD.visual = menuD;
      sceneD.rightLabel = new CountdownScreen(new CallbackTask(this.taskQueue, 0), true);
      this.taskQueue.add(sceneD);
      // The version comes from the MIDlet-Version property of the running MIDlet; onUpdate draws
      // it.
      this.versionText = new StringBuffer().append("v. ").append(SaveData.midlet.getAppProperty("MIDlet-Version")).toString();
      // Each createButton call gets an action, the queue, a number (0 or 1), the shared splash and
      // 34; this action casts midlet to CCMIDlet to quit.
      ButtonFactory.createButton(new Activatable() {
         public final void start() {
            ((CCMIDlet)SaveData.midlet).quit();
         }

         public final boolean isEnabled() {
            return true;
         }
      }, this.taskQueue, 0, splash, 34);
      ButtonFactory.createButton(new Activatable() {
         private final MainMenuScene menu;

         {
            this.menu = MainMenuScene.this;
         }

         public final void start() {
            // Clears progress, resets every stage's stars and scores, and saves before selecting
            // position 1, so the cleared state is stored at once.
            SaveData.stagesCleared = 0;
            SaveData.stageIndex = 0;
            SaveData.level = 0;
            MissionMapScreen.resetSegment();
            SaveData.shownRank = 0;

            int i;
            for(i = 0; i < SaveData.stageCount; ++i) {
               SaveData.stageStars[i] = 0;
            }

            for(i = 0; i < SaveData.stageCount; ++i) {
               SaveData.stageScores[i] = 0;
            }

            SaveData.saveData();
            getTaskQueue(this.menu).select(1);
         }

         public final boolean isEnabled() {
            return true;
         }
      }, this.taskQueue, 1, splash, 34);
      ButtonFactory.createButton(new Activatable() {
         private final MainMenuScene menu;

         {
            this.menu = MainMenuScene.this;
         }

         public final void start() {
            for(int i = 0; i < SaveData.entryCount; ++i) {
               SaveData.entryNames[i] = "...";
               // Rebuilds a placeholder table with falling scores: with entryCount 5 the entries
               // get 5000, 4000, 3000, 2000 and 1000, each named "...".
               SaveData.entryScores[i] = SaveData.entryCount * 1000 - i * 1000;
            }

            SaveData.saveData();
            getTaskQueue(this.menu).select(1);
         }

         public final boolean isEnabled() {
            return true;
         }
      }, this.taskQueue, 1, splash, 34);
      StateMachine sceneE;
      (sceneE = new TimedScreen()).hooks = splash;
      Widget menuE = new BottomBar();
      ListPanel listE = new ListPanel();
      this.menuLabels[1] = TextRenderer.wrapLines(Language.getString(31), ListPanel.innerWidth);
      listE.setLines(this.menuLabels[1]);
      menuE.controller = listE;
      sceneE.visual = menuE;
      // Scenes E and F use entry 2 on their right label, where position 2 holds sceneC; sceneD
      // uses entry 0.
      sceneE.rightLabel = new CountdownScreen(new CallbackTask(this.taskQueue, 2), true);
      this.taskQueue.add(sceneE);
      StateMachine sceneF;
      (sceneF = new TimedScreen()).hooks = splash;
      Widget menuF = new BottomBar();
      ListPanel listF = new ListPanel();
      this.menuLabels[2] = TextRenderer.wrapLines(Language.getString(32), ListPanel.innerWidth);
      listF.setLines(this.menuLabels[2]);
      menuF.controller = listF;
      sceneF.visual = menuF;
      sceneF.rightLabel = new CountdownScreen(new CallbackTask(this.taskQueue, 2), true);
      this.taskQueue.add(sceneF);
      // The renderer draws through this camera, so it is set on sceneRenderer before any
      // renderNode call.
      this.particles = FrustumCamera.create(SaveData.screenWidth, SaveData.screenHeight, 768, 10, 8192);
      this.particles.setLocation(80, 0, 500);
      this.particles.setAngles(200, 0, 0);
      SaveData.sceneRenderer.setCamera(this.particles);
      Animation groundAnim = ResourceRegistry.getModel(background_GROUND_MODEL);
      Animation hillAnim = ResourceRegistry.getModel(background_HILLS_MODEL);
      SceneNode tankNode = ResourceRegistry.getModel(background_TANK_HULL_MODEL);
      SceneNode turretNode = ResourceRegistry.getModel(background_TANK_TURRET_MODEL);
      SceneNode barrelNode = ResourceRegistry.getModel(background_TANK_BARREL_MODEL);
      SceneNode wheelNode = ResourceRegistry.getModel(background_TANK_WHEEL_MODEL);
      Animation trailAnim = ResourceRegistry.getModel(background_TANK_BLUR_MODEL);
      SceneNode lightNode = ResourceRegistry.getModel(background_LIGHT_MODEL);
      // rootGroup carries the camera and is given uniform 2.
      rootGroup = new NodeGroup();
      rootGroup.addChild(this.particles);
      rootGroup.setUniform((short)2);
      cameraGroup = new NodeGroup();
      // cameraGroup sits 65 units below the hull's z; as a child of hullGroup it moves with the
      // hull, and onKeyDown launches the emitter from it.
      cameraGroup.setLocation(tankNode.getX(), tankNode.getY(), tankNode.getZ() - 65);
      hullGroup = new NodeGroup();
      hullGroup.addChild(tankNode);
      hullGroup.addChild(cameraGroup);
      tankGroup = new NodeGroup();
      tankGroup.addChild(hillAnim);
      tankGroup.addChild(hullGroup);
      tankGroup.addChild(turretNode);
      tankGroup.addChild(barrelNode);
      tankGroup.addChild(wheelNode);
      tankGroup.addChild(lightNode);
      worldGroup = new NodeGroup();
      worldGroup.addChild(groundAnim);
      worldGroup.addChild(tankGroup);
      worldGroup.addChild(trailAnim);
      renderGroup = new NodeGroup();
      renderGroup.addChild(rootGroup);
      renderGroup.addChild(worldGroup);
      // With the (x, z, y) order and z negated, offsetVec becomes (-1, 108, -50), scaleVec (51,
      // 135, -12), axisVec (-16, 105, -79), velocityVec (0, 124, 13) and gravityVec (0, 135, 31).
      initVectors(-1, 50, 108, 51, 12, 135, -16, 79, 105, 0, -13, 124, 0, -31, 135);
      // scaleVec places the turret and axisVec the barrel; offsetVec moves the whole hull group,
      // cameraGroup included.
      turretNode.setLocation(scaleVec.x, scaleVec.y, scaleVec.z);
      barrelNode.setLocation(axisVec.x, axisVec.y, axisVec.z);
      hullGroup.setLocation(offsetVec.x, offsetVec.y, offsetVec.z);
      wheelNode.setTranslation(velocityVec);
      lightNode.setAngles(2048, 0, 0);
      lightNode.setTranslation(gravityVec);
      camera = new PulseValue(-750, 0);
      AnimationController animController;
      ((Animation)(animController = new AnimationController(ResourceRegistry.getModel(BLUR_ACTION))).animation).flags = 1;
      // The emitter's model depends on campaignDone: VICTORY_THEME_ID while it is false,
      // NEW_GAME_THEME_ID once it is true.
      Animation emitterModel = ResourceRegistry.getModel(!SaveData.campaignDone ? VICTORY_THEME_ID :NEW_GAME_THEME_ID);
      waveManager = new Emitter(5, 4000, 3000, 100, 2000, emitterModel, SaveData.sceneRenderer, animController);
      // Playback starts only when audio is on and nothing is already playing, so coming back to
      // the menu does not restart it.
      if(SaveData.audioOn && !SaveData.soundPlayer.isPlaying()) {
         SaveData.soundPlayer.play();
      }

      // Returns 0 on every path.
      return 0;
   }

   // Parameters come in (x, z, y) order; the z component is stored negated.
   private static void initVectors(int offsetX, int offsetZ, int offsetY, int scaleX, int scaleZ, int scaleY, int axisX, int axisZ, int axisY, int velocityX, int velocityZ, int velocityY, int gravityX, int gravityZ, int gravityY) {
      offsetVec = new Vector3D(offsetX, offsetY, -offsetZ);
      scaleVec = new Vector3D(scaleX, scaleY, -scaleZ);
      axisVec = new Vector3D(axisX, axisY, -axisZ);
      velocityVec = new Vector3D(velocityX, velocityY, -velocityZ);
      gravityVec = new Vector3D(gravityX, gravityY, -gravityZ);
   }

   /**
    * Each pair of key codes maps to one action; codes 32 and 4096 also launch the emitter from
    * cameraGroup before choosing.
    */
   public final void onKeyDown(int bits) {
      // Only exact values match. A value with several bits set reaches no case.
      switch(bits) {
      case 4:
      case 32768:
         this.taskQueue.previousInCurrent();
         break;
      case 32:
      case 4096:
         waveManager.launchMirrored(cameraGroup);
         this.taskQueue.chooseInCurrent();
         break;
      case 256:
      case 65536:
         this.taskQueue.nextInCurrent();
         break;
      case 131072:
         this.taskQueue.chooseInCurrent();
         break;
      case 262144:
         this.taskQueue.stopCurrent();
      }

   }

   public final void onKeyUp(int bits) {
   }

   /**
    * Drops every reference set in loadScreen, static ones included, so the next loadScreen builds
    * new objects; the emitter is disposed only if one exists.
    */
   public final void onLeave() {
      ImageCache.unload();
      this.taskQueue = null;
      this.particles = null;
      rootGroup = null;
      tankGroup = null;
      worldGroup = null;
      hullGroup = null;
      cameraGroup = null;
      renderGroup = null;
      offsetVec = null;
      scaleVec = null;
      axisVec = null;
      velocityVec = null;
      gravityVec = null;
      camera = null;
      if(waveManager != null) {
         waveManager.dispose();
      }

      waveManager = null;
      this.versionText = null;
      // Requests a collection after the scene objects lose their references.
      System.gc();
   }

   public final void onUpdate() {
      // Steps the current scene, then on position 3 (sceneD) draws the version at the screen's
      // right edge, 14 pixels above the bottom.
      this.taskQueue.stepCurrent();
      if(this.taskQueue.getIndex() == 3) {
         TextRenderer.drawString(this.versionText, SaveData.screenWidth, SaveData.screenHeight - 14, 34);
      }

   }

   public final void onDrawScene() {
      // Clears the whole screen with one colour before the 3D pass.
      SaveData.graphics.setColor(-13355514);
      SaveData.graphics.fillRect(0, 0, SaveData.screenWidth, SaveData.screenHeight);
      // render and release bracket all 3D drawing; the scene graph, emitter and layers draw
      // between them.
      SaveData.scene3D.render(SaveData.graphics);
      SaveData.sceneRenderer.renderNode(renderGroup);
      waveManager.render();
      SaveData.sceneRenderer.renderLayers(super.elapsedTime);
      SaveData.scene3D.release();
   }

   public final void onStateChange(long oldState, long newState) {
   }

   public final void onTick() {
      // The frame delta goes to ImageCache.counter each tick.
      ImageCache.counter = (int)super.deltaTime;
      camera.advance((int)super.deltaTime);
      // rootGroup, which holds the camera, gets fixed angles on every tick.
      rootGroup.setAngles(-320, -1436, 0);
      // worldGroup moves by -camera.value along z, so the world slides relative to the camera as
      // the value changes.
      worldGroup.setLocation(0, 30, -camera.value);
      // Shift binds looser than +, so the angle is (2348 + elapsedTime) >> 2: at elapsedTime 1000
      // that is 3348 >> 2 = 837, and the tank keeps turning as time grows.
      tankGroup.setAngles(0, 2348 + (int)super.elapsedTime >> 2, 0);
      waveManager.update((int)super.deltaTime);
   }

   /**
    * Wraps to maxWidth - 5 to leave room for the dots; if wrapping leaves the text unchanged it is
    * returned as is, otherwise the wrapped part gets "..." appended.
    */
   public static String truncateLabel(int maxWidth, String text) {
      String wrapped = TextRenderer.wrapLine(text, maxWidth - 5, true);
      return text.equals(wrapped)?text:new StringBuffer().append(wrapped).append("...").toString();
   }

   /**
    * Static accessor the anonymous reset actions use to reach this menu's queue.
    */
   public static PhaseList getTaskQueue(MainMenuScene menu) {
      return menu.taskQueue;
   }





}
