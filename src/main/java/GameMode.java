/*
 * Runs one race stage as a game screen. loadScreen builds the pause menu, the 3D race scene, the
 * dialog pages for the current stageIndex and three weapon slots, then raises the level-start bit.
 * After that, onTick advances the world and moves the stage through bit-flag phases: start card,
 * four timed block phases, the main phase, then outro, dialog, failure or completion.
 * onStateChange reacts to each mask passed through updateState, onKeyDown and onKeyUp route input
 * by the bits currently set, and onUpdate draws the overlays for those same bits. onLeave frees
 * what loadScreen acquired, while static fields keep the score, kill results and slot state that
 * other classes read.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class GameMode extends AppScreen {
	
	// color for background
	private int topColor;
	/**
	 * Fill colors for the upper and lower screen halves in onDrawScene; loadScreen picks one pair
	 * per world, for stage indices 0-2, 3-5 and 6-8.
	 */
	private int bottomColor;
	
	/**
	 * Set to 0 on load and lowered by deltaTime each tick; while it is negative, onTick drops
	 * activeIndex back to 0 whenever the chosen slot reports not ready.
	 */
	private long phaseTimer;
	/**
	 * Input gate counted down by deltaTime: key handlers act only while it is negative and then
	 * push it back up (300, 500, or 700 when a dialog or story page opens), so one press cannot
	 * run through several pages.
	 */
	private long actionTimer;
	
	// level sections
	private Level[] stages;
	
	// random number generator
	private static Random random = new Random(0);
	
	/**
	 * Index into slots of the weapon that onKeyUp fires; onTick sets it to 0 on ground contact and
	 * to 2 when slot 2 is ready in the air, and updateSlot resets it to 2.
	 */
	public static int activeIndex;
	
	/**
	 * Weapon emitters built in loadScreen: slots 0 and 1 are Launchers given to the HUD header and
	 * footer, slot 2 a HomingLauncher given to the side; onLeave disposes and clears them.
	 */
	private static Emitter[] slots;
	/**
	 * Shared scratch vector: drawScorePopups fills it with each popup position, and onTick
	 * replaces it with the result of RaceScene.transformPoint to aim the launchers, so its content
	 * holds only until the next of those calls.
	 */
	private static Vector3D scratchRect = new Vector3D();
	
	// score variables	
	private static int score;
	/**
	 * Score brought into the stage: 0 in campaign, the stored endlessScore in endless mode; onTick
	 * adds kill points on top of it every tick.
	 */
	private static int baseScore;
	
	// objects to hit
	private boolean hasTargets = false;
	/**
	 * Pixels each score popup is lifted; grows by one for each drawn popup per unpaused frame and
	 * returns to 0 once no destroyed object remains in the main list.
	 */
	private int popupRise;	
	
	// level mode switch
	private static boolean endless = false;
	
	/**
	 * True for stage indices 2, 5 and 8; it doubles the dialog length to four pages and sends the
	 * end of the main phase to the outro instead of the quota check.
	 */
	private static boolean bossStage = false;
	
	/**
	 * Recomputed every tick as "bit 0x80 is set and RaceScene.sideFlag is off"; while true,
	 * fire-key holds and releases do nothing and Hud.drawPanel gets false as its first argument.
	 */
	private static boolean wasPaused = false;
	
	// ui phases list
	private PhaseList ui;
	
	// dialog
	private static byte lineCount;
	/**
	 * Panel that shows the current page of lines, failLines or storyLines; created in loadScreen
	 * and cleared in onLeave.
	 */
	private ChoicePanel dialog;
	/**
	 * Wrapped dialog pages for this stage, consumed in order through lineIndex: two pages
	 * normally, four on boss stages, the first shown at level start and the last at the end.
	 */
	private String[][] lines;
	/**
	 * Two failure pages, each picked at random in loadScreen: entry 0 is shown for damage failures
	 * (bit 0x2000), entry 1 for quota failures.
	 */
	private String[][] failLines;
	/**
	 * Next entry of lines to show; it is only ever incremented, so its value tells onKeyDown which
	 * dialog page has just closed.
	 */
	private byte lineIndex;
	
	/**
	 * Blink timer for the kill status and the new-best message: runs from 400 down to -400 and
	 * wraps back, and those messages draw only while it is positive. With deltaTime 40 that gives
	 * 10 frames shown and 10 hidden.
	 */
	private static short messageTimer;
	
	// ui elements
	private SceneNode wreckEffectA;
	/**
	 * Wreck animations revealed and played when a damage failure (bit 0x2000) starts; onUpdate
	 * waits until wreckEffectB stops playing before drawing the failure overlay.
	 */
	private SceneNode wreckEffectB;
	
	// story lines of the first level
	private String[][] storyLines;
	/**
	 * Next story page to show, from 0 to 5; onTick stops opening story pages once it reaches 6.
	 */
	private byte storyIndex;
	/**
	 * True while the first-stage story runs and was not skipped; at level start it decides between
	 * the story (0x1000) and the dialog (0x400).
	 */
	private boolean hasStory;
	/**
	 * Countdown to the next story page; set to 14000 each time a story page closes, and onTick
	 * opens the next page once it goes below zero.
	 */
	private int storyTimer;
	
	// status flags
	private static boolean showNewBest;
	/**
	 * When set, onUpdate draws the score line and star row; set when the quota is met on a normal
	 * stage or when the third boss dialog page closes.
	 */
	private static boolean showResults;
	/**
	 * Kills above the stage quota, fixed at the end of the main phase; starRating turns it into 0
	 * to 3 stars.
	 */
	private static int bonusPoints;
	/**
	 * Remaining hold time before a held fire key starts the RaceScene countdown; onKeyUp resets it
	 * to 250.
	 */
	private static short hitCooldown;

	/**
	 * Order matters here: the menu, scene and dialog texts are built first, startLevel runs before
	 * the level load loop, and the slots and score are set before updateState(4, 0) raises the
	 * start bit that onTick acts on. Any exception is printed, and 0 is returned either way.
	 */
	public final int loadScreen() {
		try {
			// load textures
			ImageCache.load();
			
			// score popups
			NumberDisplay.loadDigits();
			
			// main menu and help screen
			ui = new PhaseList();
			
			// Labels for the two toggle buttons: each pairs a feature name (string 7 or 3) with
			// one of two state words (string 4 or 5).
			String soundLabel = Language.getString(7)+" - "+Language.getString(4);
			
			String soundAltLabel = Language.getString(7)+" - "+Language.getString(5);
			
			String musicLabel = Language.getString(3)+" - "+Language.getString(4);
			
			String musicAltLabel = Language.getString(3)+" - "+Language.getString(5);
			
			// main menu and option screen
			StateMachine startMenu = new TimedScreen();
			
			// main menu functions
			Widget mainMenu = new BottomBar();
				
				// main menu functions & buttons
				mainMenu.addItem(new FadingText(new Activatable() {
					
					// Clears pause bit 0x2, so onTick and onUpdate leave menu mode and play
					// resumes.
					public final void start() {
						GameMode.this.updateState(0, 2);
					}
					
					public final boolean isEnabled() {
						return true;
					}
				}, Language.getString(1)));
				
				// help button
				mainMenu.addItem(new FadingText(new Activatable() {
					
					public final void start() {
						SaveData.screenManager.requestScreen(SaveData.appScreens[2]);
					}
					
					public final boolean isEnabled() {
						return true;
					}
				}, Language.getString(2)));
				
				// sound toggle button
				mainMenu.addItem((SaveData.audioOn) ? new SwapLabel(new Activatable() {
					
					public final void start() {
						// The sound button flips audioOn together with the player and
						// also flips soundEnabled, so both flags must start out matching.
						if(SaveData.audioOn) {
							SaveData.audioOn = false;
							SaveData.soundPlayer.stop();
						}else {
							SaveData.audioOn = true;
							SaveData.soundPlayer.play();
						}
						SaveData.soundEnabled = !SaveData.soundEnabled;
					}
					
					public final boolean isEnabled() {
						return true;
					}
				}, soundLabel, soundAltLabel) : new SwapLabel(new Activatable() {
					
					// Same action as the first branch; the two branches differ only in the order
					// of the labels passed, chosen by the current audioOn value.
					public final void start() {
						if(SaveData.audioOn) {
							SaveData.audioOn = false;
							SaveData.soundPlayer.stop();
						}else {
							SaveData.audioOn = true;
							SaveData.soundPlayer.play();
						}
						SaveData.soundEnabled = !SaveData.soundEnabled;
					}
					
					public final boolean isEnabled() {
						return true;
					}
				}, soundAltLabel, soundLabel));
				
				// second toggle button
				mainMenu.addItem((SaveData.vibrateOn) ? new SwapLabel(new Activatable() {
					
					// Flips only vibrateOn, which onTick checks before vibrating on player moves.
					public final void start() {
						SaveData.vibrateOn = !SaveData.vibrateOn;
					}
					
					public final boolean isEnabled() {
						return true;
					}
				}, musicLabel, musicAltLabel) : new SwapLabel(new Activatable() {

					// Same action as the branch above, with its two labels passed in the opposite
					// order.
					public final void start() {
						SaveData.vibrateOn = !SaveData.vibrateOn;
					}

					public final boolean isEnabled() {
						return true;
					}
				}, musicAltLabel, musicLabel));
						
				// quit button
				mainMenu.addItem(new FadingText(new CallbackTask(ui, 1), Language.getString(11)));
				
				
			// main menu
			startMenu.visual = mainMenu;
			
			// Right label resumes play the same way as the first menu item, by clearing bit 0x2.
			startMenu.rightLabel = new CountdownScreen(new Activatable() {

				public final void start() {
					GameMode.this.updateState(0, 2);
				}

				public final boolean isEnabled() {
					return true;
				}
			}, true);
			
			startMenu.leftLabel = new CountdownScreen(null, false);
			
			ui.add(startMenu);
						
			// menu button
			ButtonFactory.createButton(new Activatable() {
				
				public final void start() {
					SaveData.screenManager.requestScreen(SaveData.appScreens[1]);
				}
				
				public final boolean isEnabled() {
					return true;
				}
			}, ui, 0, null, 35);
			
			// scene models
			Animation bodyModel = ResourceRegistry.getModel(7000);
			Animation chassisModel = ResourceRegistry.getModel(7001);
			Animation gunModelA = ResourceRegistry.getModel(7003);
			Animation gunModelB = ResourceRegistry.getModel(7004);

			Animation gunModelC = ResourceRegistry.getModel(7002);
			Animation wheelModel = ResourceRegistry.getModel(7005);
			Animation spoilerModel = ResourceRegistry.getModel(7007);
			
			// toggle nodes
			this.wreckEffectA = ResourceRegistry.getModel(9913);
			this.wreckEffectB = ResourceRegistry.getModel(9912);
			
			// Both wreck effects start hidden; onStateChange shows them and starts playback once
			// bit 0x2000 is set.
			this.wreckEffectA.visible = false;
			this.wreckEffectA.setFrameTime((byte)70);
			
			this.wreckEffectB.visible = false;
			this.wreckEffectB.setFrameTime((byte)64);
			
			// create scene
			GameWorld.scene = new RaceScene(bodyModel, chassisModel, gunModelA, gunModelB, gunModelC, wheelModel, spoilerModel, wreckEffectA, wreckEffectB);
			RaceScene.setCarPoints(-1, 50, 108, 51, 12, 135, -16, 79, 105, 0, -13, 124, 0, -31, 135);
			RaceScene.updateCarPosition();
			
			this.hasStory = false;
			this.storyLines = null;
			// story lines shown on the first level only
			if(SaveData.stageIndex == 0) {
				// Six wrapped pages; onStateChange shows one per 4096 mask, and onTick opens the
				// later ones on storyTimer.
				this.storyLines = new String[6][];
				this.storyLines[0] = TextRenderer.wrapLines(Language.getString(94), ChoicePanel.innerWidth);
				this.storyLines[1] = TextRenderer.wrapLines(Language.getString(95), ChoicePanel.innerWidth);
				this.storyLines[2] = TextRenderer.wrapLines(Language.getString(96), ChoicePanel.innerWidth);
				this.storyLines[3] = TextRenderer.wrapLines(Language.getString(97), ChoicePanel.innerWidth);
				this.storyLines[4] = TextRenderer.wrapLines(Language.getString(98), ChoicePanel.innerWidth);
				this.storyLines[5] = TextRenderer.wrapLines(Language.getString(99), ChoicePanel.innerWidth);
				this.storyIndex = 0;
				this.hasStory = true;
			}

			// every third level is a boss stage
			GameMode.bossStage = ((SaveData.stageIndex+1)%3 == 0);
			
			// dialog
			GameMode.lineCount = (GameMode.bossStage) ?(byte)4 :(byte)2;
			// Dialog pages are filled by the stage switch below; boss stages have four slots, and
			// indices 1 and 2 are filled only in the boss cases 2, 5 and 8.
			this.dialog = new ChoicePanel();
			this.lines = new String[GameMode.lineCount][];
			this.lineIndex = 0;
			
			// Both failure pages draw from random, seeded with 0 and static, so the sequence of
			// picks repeats the same way each time the program runs.
			this.failLines = new String[2][];
			// random failure lines
			switch(random.nextInt(4)) {
				case 0:
					this.failLines[0] = TextRenderer.wrapLines(Language.getString(85), ChoicePanel.innerWidth);
					break;
				case 1:
					this.failLines[0] = TextRenderer.wrapLines(Language.getString(86), ChoicePanel.innerWidth);
					break;
				case 2:
					this.failLines[0] = TextRenderer.wrapLines(Language.getString(87), ChoicePanel.innerWidth);
					break;
				case 3:
					this.failLines[0] = TextRenderer.wrapLines(Language.getString(88), ChoicePanel.innerWidth);
					break;
			}
			
			switch(random.nextInt(2)) {
				case 0:
					this.failLines[1] = TextRenderer.wrapLines(Language.getString(89), ChoicePanel.innerWidth);
					break;
				case 1:
					this.failLines[1] = TextRenderer.wrapLines(Language.getString(90), ChoicePanel.innerWidth);
					break;
			}
			
			// setup level sections
			this.stages = new Level[2];
			// Stage indices 0 to 8 each pick their sections, overlay model, colors and dialog
			// pages; the boss indices 2, 5 and 8 also fill pages 1 and 2.
			switch(SaveData.stageIndex) {
				case 0:
					this.stages[0] = new Stage1Opening();
					this.stages[1] = new World1Closing();
					
					// start level 1 part 1
					GameWorld.startLevel(SaveData.stageIndex, this.stages[0]);
					GameWorld.setOverlay(ResourceRegistry.getModel(900));
					this.topColor = 7582450;
					this.bottomColor = 1791624;
					
					this.lines[0] = TextRenderer.wrapLines(Language.getString(64), ChoicePanel.innerWidth);
					this.lines[GameMode.lineCount-1] = TextRenderer.wrapLines(Language.getString(73), ChoicePanel.innerWidth);
					break;
				case 1:
					this.stages[0] = new Stage2Opening();
					this.stages[1] = new World1Closing();
					
					// start level 1 part 2
					GameWorld.startLevel(SaveData.stageIndex, this.stages[0]);
					GameWorld.setOverlay(ResourceRegistry.getModel(900));
					this.topColor = 7582450;
					this.bottomColor = 1791624;
					
					this.lines[0] = TextRenderer.wrapLines(Language.getString(65), ChoicePanel.innerWidth);
					this.lines[GameMode.lineCount-1] = TextRenderer.wrapLines(Language.getString(74), ChoicePanel.innerWidth);
					break;
				case 2:
					this.stages[0] = new Stage3Opening();
					this.stages[1] = new ShapeSet();
					
					// start level 1 part 3
					GameWorld.startLevel(SaveData.stageIndex, this.stages[0]);
					GameWorld.setOverlay(ResourceRegistry.getModel(900));
					this.topColor = 7582450;
					this.bottomColor = 1791624;
					
					this.lines[0] = TextRenderer.wrapLines(Language.getString(66), ChoicePanel.innerWidth);
					this.lines[GameMode.lineCount-1] = TextRenderer.wrapLines(Language.getString(75), ChoicePanel.innerWidth);
					this.lines[1] = TextRenderer.wrapLines(Language.getString(82), ChoicePanel.innerWidth);
					this.lines[2] = TextRenderer.wrapLines(Language.getString(91), ChoicePanel.innerWidth);
					break;
				case 3:
					this.stages[0] = new Stage4Opening();
					this.stages[1] = new World2Closing();
					
					// start level 2 part 1
					GameWorld.startLevel(SaveData.stageIndex, this.stages[0]);
					GameWorld.setOverlay(ResourceRegistry.getModel(901));
					this.topColor = 6066935;
					this.bottomColor = 14396531;
					
					this.lines[0] = TextRenderer.wrapLines(Language.getString(67), ChoicePanel.innerWidth);
					this.lines[GameMode.lineCount-1] = TextRenderer.wrapLines(Language.getString(76), ChoicePanel.innerWidth);
					break;
				case 4:
					this.stages[0] = new Stage5Opening();
					this.stages[1] = new World2Closing();
					
					// start level 2 part 2
					GameWorld.startLevel(SaveData.stageIndex, this.stages[0]);
					GameWorld.setOverlay(ResourceRegistry.getModel(901));
					this.topColor = 6066935;
					this.bottomColor = 14396531;
					
					this.lines[0] = TextRenderer.wrapLines(Language.getString(68), ChoicePanel.innerWidth);
					this.lines[GameMode.lineCount-1] = TextRenderer.wrapLines(Language.getString(77), ChoicePanel.innerWidth);
					break;
				case 5:
					this.stages[0] = new Stage6Opening();
					this.stages[1] = new Stage6Closing();
					
					// start level 2 part 3
					GameWorld.startLevel(SaveData.stageIndex, this.stages[0]);
					GameWorld.setOverlay(ResourceRegistry.getModel(901));
					this.topColor = 6066935;
					this.bottomColor = 14396531;
					
					this.lines[0] = TextRenderer.wrapLines(Language.getString(69), ChoicePanel.innerWidth);
					this.lines[GameMode.lineCount-1] = TextRenderer.wrapLines(Language.getString(78), ChoicePanel.innerWidth);
					this.lines[1] = TextRenderer.wrapLines(Language.getString(83), ChoicePanel.innerWidth);
					this.lines[2] = TextRenderer.wrapLines(Language.getString(92), ChoicePanel.innerWidth);
					break;
				case 6:
					this.stages[0] = new Stage7Opening();
					this.stages[1] = new World3Closing();
					
					// start level 3 part 1
					GameWorld.startLevel(SaveData.stageIndex, this.stages[0]);
					GameWorld.setOverlay(ResourceRegistry.getModel(902));
					this.topColor = 4881102;
					this.bottomColor = 12218882;
					
					this.lines[0] = TextRenderer.wrapLines(Language.getString(70), ChoicePanel.innerWidth);
					this.lines[GameMode.lineCount-1] = TextRenderer.wrapLines(Language.getString(79), ChoicePanel.innerWidth);
					break;
				case 7:
					this.stages[0] = new Stage8Opening();
					this.stages[1] = new World3Closing();
					
					// start level 3 part 2
					GameWorld.startLevel(SaveData.stageIndex, this.stages[0]);
					GameWorld.setOverlay(ResourceRegistry.getModel(902));
					this.topColor = 4881102;
					this.bottomColor = 12218882;
					
					this.lines[0] = TextRenderer.wrapLines(Language.getString(71), ChoicePanel.innerWidth);
					this.lines[GameMode.lineCount-1] = TextRenderer.wrapLines(Language.getString(80), ChoicePanel.innerWidth);
					break;
				case 8:
					this.stages[0] = new Stage9Opening();
					this.stages[1] = new Stage9Closing();
					
					// start level 3 part 3
					GameWorld.startLevel(SaveData.stageIndex, this.stages[0]);
					GameWorld.setOverlay(ResourceRegistry.getModel(902));
					this.topColor = 4881102;
					this.bottomColor = 12218882;
					
					this.lines[0] = TextRenderer.wrapLines(Language.getString(72), ChoicePanel.innerWidth);
					this.lines[GameMode.lineCount-1] = TextRenderer.wrapLines(Language.getString(81), ChoicePanel.innerWidth);
					this.lines[1] = TextRenderer.wrapLines(Language.getString(84), ChoicePanel.innerWidth);
					this.lines[2] = TextRenderer.wrapLines(Language.getString(93), ChoicePanel.innerWidth);
					break;
			}

			// wait for level models
			while(GameWorld.loadLevelBatch(this.stages) != 0) {}
			
			// setup spawn assets
			Spawner.initBonus(SaveData.stageIndex);
			
			// update player properties
			GameWorld.getPlayer().setHealth(1000);
			
			// set lives
			if(GameMode.endless) GameWorld.getPlayer().changeHealth(SaveData.endlessHealth-1000);

			PlayerTarget.range = 200;
			
			GameWorld.setRamDamage(-80);
			
			SaveData.sceneRenderer.setCamera(GameWorld.scene.camera);
			
			// hud items
			Animation bullet_model = ResourceRegistry.getModel(9901);
			Animation hud_particle_model = ResourceRegistry.getModel(99021);
			AnimationController hudControllerA = new AnimationController(ResourceRegistry.getModel(9910));
			hudControllerA.animation.flags = 1;
			AnimationController hudControllerB = new AnimationController(ResourceRegistry.getModel(9910));
			hudControllerB.animation.flags = 1;
			AnimationController hudControllerC = new AnimationController(ResourceRegistry.getModel(9910));
			hudControllerC.animation.flags = 1;
			
			GameMode.slots = new Emitter[3];
			
			// stored vehicle health in endless mode
			short floor = (short)((GameMode.endless) ?(SaveData.scrollX) :0);
			
			GameMode.slots[0] = new Launcher(99, -1, 10, 9000, 3000, 45, 400, bullet_model, SaveData.sceneRenderer, hudControllerA);
			GameMode.slots[1] = new Launcher(99, -1, 30, 12000, 3000, 25, 400, bullet_model, SaveData.sceneRenderer, hudControllerB);
			GameMode.slots[2] = new HomingLauncher(floor, 50, 1, 11000, 4000, 150, 1200, true, false, hud_particle_model, SaveData.sceneRenderer, hudControllerC);
			
			// Slot 2 is active at start; onTick revises the choice every tick.
			GameMode.activeIndex = 2;
			
			
			// hud init
			GameWorld.setHeaderWeapon(GameMode.slots[0]);
			GameWorld.setFooterWeapon(GameMode.slots[1]);
			GameWorld.setSideWeapon(GameMode.slots[2]);
			
			// reset score data
			GameMode.baseScore = (GameMode.endless) ?SaveData.endlessScore :0;
			
			// reset level counters
			resetCounters();
			
			// start game
			updateState(4, 0);
			
			// clear timer
			this.actionTimer = 0;
			
			// clear phase timer
			this.phaseTimer = 0;
			
			
			// load hud assets
			Hud.load();
			
			// message overlay timer
			GameMode.messageTimer = 400;
			
			// hit cooldown
			GameMode.hitCooldown = 250;
			
			// results flag
			GameMode.showResults = false;
			GameMode.showNewBest = false;
			
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		// Returns 0 whether loading succeeded or an exception was caught.
		return 0;
	}
	
	/**
	 * Returns slot 2's ammo; slots only exists between loadScreen and onLeave.
	 */
	public static int getBonusTimer() {
		return ((HomingLauncher)GameMode.slots[2]).ammo;
	}
		
	/**
	 * Adjusts the given slot through Adjustable and makes slot 2 active again; onTick may override
	 * that choice on its next run.
	 */
	public static void updateSlot(short index, int value) {
		((Adjustable)GameMode.slots[index]).adjust(value);
		
		GameMode.activeIndex = 2;
	}
	
	// reset level counters
	private static void resetCounters() {
		// Clears all 26 counters, the same 0 to 25 range that the score sum in onTick multiplies
		// by killPoints.
		for(int i=0;i<26;i++) {
			SaveData.enemyKills[i] = 0;
		}
	}
	
	/**
	 * Must be set before loadScreen, which reads it for starting health, the homing slot start
	 * value and the base score.
	 */
	public static void setEndless(boolean endless) {
		GameMode.endless = endless;
	}
	
	public static boolean isEndless() {
		return GameMode.endless;
	}
	
	/**
	 * Releases what loadScreen acquired: dialog and text arrays, images, spawner state, level,
	 * scene, HUD, digits, boss models, sections, slots and the menu, then requests garbage
	 * collection. Precondition: loadScreen has completed, since dialog, failLines, lines and slots
	 * are used directly.
	 */
	public final void onLeave() {
		// release dialog
		this.dialog.clearLines();
		this.dialog = null;
		
		// release story segments
		for(int i=0;i<this.failLines.length;i++) {
			for(int j=0;j<this.failLines[i].length;j++) {
				this.failLines[i][j] = null;
			}
		}
		this.failLines = null;
		
		// release story segments
		for(int i=0;i<this.lines.length;i++) {
			for(int j=0;j<this.lines[i].length;j++) {
				this.lines[i][j] = null;
			}
		}
		this.lines = null;
		
		if(this.storyLines != null) {
			// release story segments
			for(int i=0;i<this.storyLines.length;i++) {
				for(int j=0;j<this.storyLines[i].length;j++) {
					this.storyLines[i][j] = null;
				}
			}
		}
		this.storyLines = null;
		
		// release toggle nodes
		this.wreckEffectA = null;
		this.wreckEffectB = null;
		
		// release images
		ImageCache.unload();
			
		// spawn config
		Spawner.reset();
		
		GameWorld.clearLevel();
		
		// free active scene
		RaceScene.releaseResources();
		
		// free active hud
		Hud.unload();
		
		// free score popups
		NumberDisplay.unloadDigits();
					
		// free boss models
		if(!endless && bossStage) {
			switch(SaveData.stageIndex) {
				case 2:
					ResourceRegistry.releaseModel(6501);
					ResourceRegistry.releaseModel(6502);
					ResourceRegistry.releaseModel(6503);
					break;
				case 5:
					ResourceRegistry.releaseModel(6601);
					ResourceRegistry.releaseModel(6602);
					ResourceRegistry.releaseModel(6604);
					break;
				case 8:
					ResourceRegistry.releaseModel(6701);
					ResourceRegistry.releaseModel(6702);
					break;
			}
		}
		
		// free level sections
		if(this.stages != null) {
			// Each section is reset before its array slot is cleared, and the array itself is
			// dropped afterwards.
			for(int i=0;i<this.stages.length;i++) {
				if(this.stages[i] != null) this.stages[i].reset();
				this.stages[i] = null;
			}
		}
		this.stages = null;
		
		// free hud data
		for(int i=0;i<GameMode.slots.length;i++) {
			GameMode.slots[i].dispose();
			GameMode.slots[i] = null;
		}
		GameMode.slots = null;
		
		
		// free interface
		this.ui = null;
		
		// free memory
		System.gc();
	}
	
	/**
	 * Covers the screen with black at alpha 0x80 in ARGB, blended because processAlpha is true;
	 * used under the endless failure and completion messages.
	 */
	private static void darkenScreen() {
		// one row of half transparent black
		int[] particles = new int[SaveData.screenWidth];
		
		for(int i=0;i<particles.length;i++) {
			particles[i] = 0x80000000;
		}
		
		// darken the whole screen with the same row
		SaveData.graphics.drawRGB(particles, 0, 0, 0, 0, SaveData.screenWidth, SaveData.screenHeight, true);
	}
	
	/**
	 * Counts kills of types 2 to 25 only; types 0 and 1 do not count toward the quota, though the
	 * score sum in onTick still includes them.
	 */
	private static short sumCounters() {
		short count = 0;
		
		for(int i=2;i<26;i++) {
			count += SaveData.enemyKills[i];
		}
		
		return count;
	}
	
	/**
	 * Maps kills above quota to stars. Worked example: quota 10 and 13 kills give bonusPoints 3,
	 * which is 2 stars; a bonus of 0, 1 or less gives none, and 5 or more gives 3.
	 */
	private static byte starRating() {
		if(GameMode.bonusPoints <= 1) {
			// 0 stars
			return 0;
		}else if(GameMode.bonusPoints <= 2) {
			// 1 star
			return 1;
		}else if(GameMode.bonusPoints <= 4) {
			// 2 star
			return 2;
		}else {
			// 3 star
			return 3;
		}
	}

	/**
	 * Called from onUpdate only on unpaused frames; for each main-list object with health at or
	 * below 0 it draws that type's kill points 200 units above the object, stacked by popupRise.
	 */
	private void drawScorePopups() {
		// show score popups for destroyed objects on screen
		if(!GameWorld.getMainList().isEmpty()) {
			this.hasTargets = false;
			
			GameView[] temp = GameWorld.getMainList().items;
			
			for(int i=0;i<temp.length;i++) {
				// A destroyed object gives a popup; popupRise lifts each new popup one pixel higher
				// so they stack, and it resets to 0 once no destroyed objects remain.
				if(temp[i].getHealth() <= 0) {
					this.hasTargets = true;
					
					// fetch object type
					int action = temp[i].getTypeId();
					
					// Type 26 never shows a popup; it also indexes killPoints, so types must stay
					// within 0 to 25.
					if(action != 26) {
						
						// update popup position
						scratchRect.set(temp[i].getLocationX(), temp[i].getLocationY()+200, temp[i].getLocationZ());

						// Both checks must pass: objects outside the renderer's view and types
						// worth 0 points draw nothing, and popupRise grows only for popups
						// actually drawn.
						if(SaveData.sceneRenderer.contains(scratchRect) && SaveData.killPoints[action] != 0) {
							
							// show score popup
							NumberDisplay.drawNumber(SaveData.killPoints[action], scratchRect.x, scratchRect.y - this.popupRise);
							
							
							if((super.stateBits & 2) == 0) {
								// move popup upwards
								this.popupRise+=1;
							}
						}
							
					}	
				}
			}
			
			if(!this.hasTargets) {
				this.popupRise = 0;
			}
		}
	}
	
	/**
	 * Called from onUpdate while bit 0x80 is set and no outro runs; each entry matching the
	 * world's boss type is cast to its class, which draws the bars. For the boss stages 2, 5 and 8
	 * the world number is 1, 2 and 3.
	 */
	private static void drawBossHealthBars() {
		// draw the health bars of the world's main actors
		if(!GameWorld.getMainList().isEmpty()) {
			GameView[] temp1 = GameWorld.getMainList().items;
			
			// (stageIndex+1)/3 gives the world number 1 to 3; each world's boss uses its own timer
			// type (20, 22, 24) and class.
			if(((SaveData.stageIndex+1)/3) == 1) {
				for(int i=0;i<temp1.length;i++) {
					if(temp1[i].getTypeId() == 20) {
						((Actor)temp1[i]).drawHealthBars();
					}
				}
			}else if(((SaveData.stageIndex+1)/3) == 2) {
				for(int i=0;i<temp1.length;i++) {
					if(temp1[i].getTypeId() == 22) {
						TankLevel s = (TankLevel)temp1[i];
						
						s.drawHealthBars();
					}
				}
			}else if(((SaveData.stageIndex+1)/3) == 3) {
				for(int i=0;i<temp1.length;i++) {
					if(temp1[i].getTypeId() == 24) {
						SegmentedRig s = (SegmentedRig)temp1[i];
						
						s.drawHealthBars();
					}
				}
			}
		}
	}

	/**
	 * Draws the overlays on top of the rendered scene for each phase bit; several can draw in one
	 * frame, in this order: popups, story, outro or boss bars, HUD, kill status, failure, new
	 * best, results, endless completion, dialog, level-start card. Paused frames draw only the
	 * menu and return.
	 */
	public final void onUpdate() {
		// paused mode
		if((super.stateBits & 2) != 0) {
			
			// paint menu screen
			this.ui.stepCurrent();
			
			// paused mode exit
			return;
		}
		
		// score popups
		this.drawScorePopups();
		
		// first level story
		if((super.stateBits & 0x1000) != 0) {
			// reset font
			TextRenderer.selectFont(0);
			
			this.dialog.drawFrame();
					
			// draw help ui hint
			BottomBar.drawBar(true);
			// While the first story page is up (storyIndex 1) the left hint is string 36 and a
			// right hint, string 38, offers the skip; otherwise the left hint is 26 while text
			// remains below and 27 on the last screen.
			TextRenderer.drawString((this.storyIndex == 1) ?Language.getString(36) :(this.dialog.hasMoreBelow()) ?Language.getString(26) :Language.getString(27), ScreenScale.scaleWidth(5), SaveData.screenHeight-7-1, 5);
			if(this.storyIndex == 1) TextRenderer.drawString(Language.getString(38), SaveData.screenWidth-ScreenScale.scaleWidth(5), SaveData.screenHeight-7-1, 6);
		}
		
		// outro overlay
		if((super.stateBits & 0x800) != 0) {
			BottomBar.drawBar(false);
			BottomBar.drawBar(true);
			
			// large font
			TextRenderer.selectFont(2);

			switch(((SaveData.stageIndex+1)/3)) {
			case 1:
				TextRenderer.drawString(Language.getString(100), SaveData.screenWidth>>1, SaveData.screenHeight>>1, 12);
				break;
			case 2:
				TextRenderer.drawString(Language.getString(101), SaveData.screenWidth>>1, SaveData.screenHeight>>1, 12);
				break;
			case 3:
				TextRenderer.drawString(Language.getString(102), SaveData.screenWidth>>1, SaveData.screenHeight>>1, 12);
				break;
			}
		}else if((super.stateBits & 0x80) != 0) {
			GameMode.drawBossHealthBars();
		}
		
		// main content
		if((super.stateBits & 0x1e06) == 0) {
			// draw game hud
			Hud.drawPanel((((super.stateBits & 0x302) == 0) && !RaceScene.isCountdownActive() && !GameMode.wasPaused), GameMode.score, RaceScene.isCountdownActive());
		}
		
		// Campaign only. Kill status is hidden during story, outro, dialog, level start and pause;
		// during a quota failure it keeps blinking with messageTimer, but not during a damage
		// failure (0x2000).
		if(!GameMode.endless && (super.stateBits & 0x1c06) == 0 && ((super.stateBits & 0x200) == 0 || ((super.stateBits & 0x200) != 0 && (super.stateBits & 0x2000) == 0 && GameMode.messageTimer > 0))) {
			Hud.drawStatus(GameMode.sumCounters());
		}
		
		// advance message overlay timer
		GameMode.messageTimer -= super.deltaTime;
		
		// loop overlay timer
		if(GameMode.messageTimer <= -400) GameMode.messageTimer = 400;
		
		// failed overlay
		if((super.stateBits & 0x200) != 0 && !this.wreckEffectB.isPlaying()) {
			
			
			if(!GameMode.endless) {
				this.dialog.drawFrame();
				
				// draw help ui hint
				BottomBar.drawBar(true);
				TextRenderer.selectFont(0);
				TextRenderer.drawString(Language.getString(2), SaveData.screenWidth-ScreenScale.scaleWidth(5), SaveData.screenHeight-7-1, 6);
				TextRenderer.drawString((this.dialog.hasMoreBelow()) ?Language.getString(26) :Language.getString(27), ScreenScale.scaleWidth(5), SaveData.screenHeight-7-1, 5);
			}else {
				// Endless failure shows message 49 over a darkened screen with a single hint,
				// since only key 131072 leaves this state, to the high score screen.
				darkenScreen();
				
				// draw help ui hint
				BottomBar.drawBar(true);
				TextRenderer.selectFont(0);
				TextRenderer.drawString(Language.getString(27), ScreenScale.scaleWidth(5), SaveData.screenHeight-7-1, 5);
				TextRenderer.selectFont(2);
				TextRenderer.drawString(Language.getString(49), SaveData.screenWidth>>1, SaveData.screenHeight>>1, 24);
			}
		}
		
		// new best score message
		if(GameMode.showNewBest && GameMode.messageTimer > 0) {
			// large font
			TextRenderer.selectFont(2);
			TextRenderer.drawString(new StringBuffer().append(Language.getString(44)).append("!").toString(), SaveData.screenWidth>>1, ScreenScale.scaleHeight(15), 12);
		}
		
		if(GameMode.showResults) {
			
			// Star row sits 10 pixels below the score line; both are offset from a height scaled
			// from 15.
			int starsY = ScreenScale.scaleHeight(15)+20;
			
			// reward panel position
			int scoreY = ScreenScale.scaleHeight(15)+10;
			
			// large font
			TextRenderer.selectFont(2);
			TextRenderer.drawString(new StringBuffer().append(Language.getString(104)).append(": ").append(GameMode.score).toString(), SaveData.screenWidth>>1, scoreY, 12);
			
			// The label and three stars are centered as one block: the label starts at the center
			// minus half of (three star widths plus label width). Worked example: screen width
			// 240, star width 16 and label width 60 give a start of 66.
			TextRenderer.drawString(new StringBuffer().append(Language.getString(106)).append(": ").toString(), (SaveData.screenWidth>>1) - ((3*ImageCache.sternImage.getWidth() + TextRenderer.stringWidth(new StringBuffer().append(Language.getString(106)).append(": ").toString()))>>1), starsY, 5);
			
			// convert to stars
			int bonus = GameMode.starRating();
			
			
			// draw reward stars
			for(int i=0;i<3;i++) {
				// Star i is centered at label start plus label width plus i star widths plus half
				// a width, for HCENTER; with the numbers above that is 134, 150 and 166. Stars
				// below the rating use the grey image.
				if(bonus > i) {
					SaveData.graphics.drawImage(ImageCache.sternImage, (SaveData.screenWidth>>1) - ((3*ImageCache.sternImage.getWidth() + TextRenderer.stringWidth(new StringBuffer().append(Language.getString(106)).append(": ").toString()))>>1) + TextRenderer.stringWidth(new StringBuffer().append(Language.getString(106)).append(": ").toString()) + i*ImageCache.sternGrey.getWidth() + (ImageCache.sternGrey.getWidth()>>1), starsY, Graphics.VCENTER | Graphics.HCENTER);
				}else {
					SaveData.graphics.drawImage(ImageCache.sternGrey, (SaveData.screenWidth>>1) - ((3*ImageCache.sternImage.getWidth() + TextRenderer.stringWidth(new StringBuffer().append(Language.getString(106)).append(": ").toString()))>>1) + TextRenderer.stringWidth(new StringBuffer().append(Language.getString(106)).append(": ").toString()) + i*ImageCache.sternGrey.getWidth() + (ImageCache.sternGrey.getWidth()>>1), starsY, Graphics.VCENTER | Graphics.HCENTER);
				}
			}
		}
		
		// endless mode overlay
		if((super.stateBits & 0x100) != 0 && GameMode.endless) {
			// Endless round complete: message 48, trimmed to the screen width minus 5, over a
			// darkened screen.
			darkenScreen();
			
				TextRenderer.selectFont(2);
				TextRenderer.drawString(new StringBuffer().append(MainMenuScene.truncateLabel(SaveData.screenWidth-5, Language.getString(48))).append(" !").toString(), SaveData.screenWidth>>1, SaveData.screenHeight>>1, 24);
				
				// draw help ui hint
				BottomBar.drawBar(true);
				TextRenderer.selectFont(0);
				TextRenderer.drawString(Language.getString(27), ScreenScale.scaleWidth(5), SaveData.screenHeight-7-1, 5);
		}
		
		// Dialog overlay; the hint switches to string 27 once the last screen of the page is
		// visible.
		if((super.stateBits & 0x400) != 0) {
			TextRenderer.selectFont(0);
			
			this.dialog.drawFrame();
			
			// paint dialog text help UI
			BottomBar.drawBar(true);
			TextRenderer.drawString((this.dialog.hasMoreBelow()) ?Language.getString(26) :Language.getString(27), ScreenScale.scaleWidth(5), SaveData.screenHeight-7-1, 5);
		}

		// Level-start card. In campaign the method returns right after the stage name, so the
		// endless round line below draws only in endless mode; a stage index outside 0 to 8
		// returns without a name.
		if((super.stateBits & 0x4) != 0) {
			// level start screen
			BottomBar.drawBar(false);			
			BottomBar.drawBar(true);
			
			
				// large font
				TextRenderer.selectFont(2);

				if(!GameMode.endless) {
					// Shows world and part: with stageIndex 4, (4+3)/3 = 2 and 4%3+1 = 2, giving "2
					// - 2".
					TextRenderer.drawString(new StringBuffer().append(Language.getString(50)).append("  ").append((SaveData.stageIndex+3)/3).append(" - ").append((SaveData.stageIndex%3)+1).toString(), SaveData.screenWidth>>1, (SaveData.screenHeight>>1)-(TextRenderer.getFontHeight()>>1), 12);
				
					TextRenderer.selectFont(0);
								
					String stageText;
					switch(SaveData.stageIndex) {
						case 0:
							stageText = Language.getString(55);
							break;
						case 1:
							stageText = Language.getString(56);
							break;
						case 2:
							stageText = Language.getString(57);
							break;
						case 3:
							stageText = Language.getString(58);
							break;
						case 4:
							stageText = Language.getString(59);
							break;
						case 5:
							stageText = Language.getString(60);
							break;
						case 6:
							stageText = Language.getString(61);
							break;
						case 7:
							stageText = Language.getString(62);
							break;
						case 8:
							stageText = Language.getString(63);
							break;
						default:
							return;
					}
							
					TextRenderer.drawString(stageText, SaveData.screenWidth>>1, (SaveData.screenHeight>>1)+(TextRenderer.getFontHeight()>>1), 12);
					return;
				}
				
				// endless round number
				TextRenderer.drawString(new StringBuffer().append(Language.getString(47)).append(SaveData.endlessRound).toString(), SaveData.screenWidth>>1, (SaveData.screenHeight>>1)-(TextRenderer.getFontHeight()>>1), 12);
		}
	}

	/**
	 * Upper half is filled with topColor. The lower half gets bottomColor only outside the outro
	 * and the 0x80 phase with sideFlag off; otherwise setColor is skipped and the fill reuses
	 * topColor, so the whole background becomes one color.
	 */
	public final void onDrawScene() {
		
		// background sky
		SaveData.graphics.setColor(this.topColor);
		SaveData.graphics.fillRect(0, 0, SaveData.screenWidth, SaveData.screenHeight>>1);
		
		if((super.stateBits & 0x800) == 0 && !RaceScene.sideFlag && (super.stateBits & 0x80) == 0) {
			// background ground
			SaveData.graphics.setColor(this.bottomColor);
		}
		SaveData.graphics.fillRect(0, SaveData.screenHeight>>1, SaveData.screenWidth, SaveData.screenHeight);
				
		SaveData.scene3D.render(SaveData.graphics);
		
		// The world is submitted for drawing before the scene renderer draws its layers and
		// the 3D target is released.
		GameWorld.drawWorld();
		
		SaveData.sceneRenderer.renderLayers(super.elapsedTime);
		
		SaveData.scene3D.release();
	}

	/**
	 * Early returns keep phases apart: endless completion freezes everything, story, dialog and
	 * pause stop the world, failure only applies throttle, and level start only updates the world.
	 * Otherwise it handles camera, fire hold, pause key, slot choice, score, vibration and world
	 * update, then moves phases by tick count.
	 */
	public final void onTick() {
		
		// Decremented first so the input gate keeps running even when a later early return skips
		// the rest.
		this.actionTimer -= super.deltaTime;
		
		// endless game result displayed
		if(GameMode.endless && (super.stateBits & 0x100) != 0) return;
		
		// dialog mode 
		if((super.stateBits & 0x1402) != 0) {
			return;
		}
		
		// failed mode
		if((super.stateBits & 0x200) != 0) {
			
			GameWorld.scene.applyThrottle((int)super.deltaTime);
			
			return;
		}
		
		// level start mode 
		if((super.stateBits & 0x4) != 0) {

			GameWorld.update((int)super.deltaTime);
			
			
			if(((RaceScene)GameWorld.scene).phase == 1) {
				// story or dialog segment
				if(!GameMode.endless) updateState((this.hasStory) ?0x1000 :0x400, 0);
				
				updateState(0x8, 0x4);
			}
			return;
		}
		
		// outro
		if((super.stateBits & 0x800) != 0) {
			if(!((RaceScene)GameWorld.scene).updateOutro((int)super.deltaTime)) {
				updateState(0, 0x800);
			}	
		}
		
		
		if((super.keyFlags & 0x2010) != 0) {
			GameWorld.scene.orbitCameraRight((int)super.deltaTime);
		}
		if((super.keyFlags & 0x4040) != 0) {
			GameWorld.scene.orbitCameraLeft((int)super.deltaTime);
		}
		
		
		// Holding the fire keys drains hitCooldown by deltaTime; once at or below 0, the countdown
		// starts on every further held tick until release. With deltaTime 50 the sixth held tick
		// starts it.
		if(!GameMode.wasPaused && (super.keyFlags & 0x1020) != 0) {
			if(GameMode.hitCooldown <= 0) {
				// start countdown
				RaceScene.startCountdown();
			}
			
			// update timer
			GameMode.hitCooldown -= super.deltaTime;
		}
		
		
		// Key 0x40000 opens the pause menu only while actionTimer is negative, then sets it to 300
		// so a held key does not keep triggering.
		if((super.keyFlags & 0x40000) != 0 && this.actionTimer < 0) {
			
			// open pause menu
			updateState(2, 0);
			
			this.actionTimer = 300;
		}
		
		
		if(this.phaseTimer < 0) {
				
			// fall back to the first slot when the active slot is not ready
			if(!((Adjustable)GameMode.slots[GameMode.activeIndex]).isReady()) {
					GameMode.activeIndex = 0;
			}
		}
		
		// Ground contact forces slot 0; in the air slot 2 takes over once ready; otherwise the
		// previous choice stays.
		if(((RaceScene)GameWorld.scene).hasGroundContact()) {
			GameMode.activeIndex = 0;
		}else if(((Adjustable)GameMode.slots[2]).isReady()) {
			GameMode.activeIndex = 2;
		}
		
		// Slots other than 2 aim at the point RaceScene.transformPoint derives from 3000, written
		// into the shared scratchRect.
		if(GameMode.activeIndex != 2) {
			
			// convert vector between spaces
			scratchRect = RaceScene.transformPoint(3000, scratchRect);
			
			// update projectile target data
			Launcher.setTargetRange(scratchRect.x, scratchRect.y);
		}		
		
		// update player score
		GameMode.score = GameMode.baseScore;
		
		// calculate total player score
		for(int i=0;i<26;i++) {
			GameMode.score += SaveData.enemyKills[i] * SaveData.killPoints[i];
		}
		
		// Vibrates for 50 when the player reports a move; consumeMoved is called only while
		// vibration is on.
		if(SaveData.vibrateOn) {
			if(((PlayerTarget)GameWorld.getPlayer()).consumeMoved()) {
				SaveData.display.vibrate(50);
			}
		}
		
		this.phaseTimer -= super.deltaTime;
		
		GameWorld.scene.applyThrottle((int)super.deltaTime);
	
		GameWorld.update((int)super.deltaTime);
		
		
		GameMode.wasPaused = ((super.stateBits & 0x80) != 0 && !RaceScene.sideFlag);
		
		// story phases
		if(!GameMode.endless && this.hasStory && this.storyIndex < 6) {
			if(this.storyTimer < 0) {
				// story segment
				updateState(0x1000, 0);
			}
			
			this.storyTimer -= super.deltaTime;
		}
		
		// all main objects gone
		if((super.stateBits & 0x100) == 0 && (super.stateBits & 0x80) != 0 && GameWorld.getMainList().isEmpty()) {
			updateState((!GameMode.endless) ?0x400 :0x100, 0);
		}
		
		// damage
		if(((super.stateBits & 0x200) == 0) && GameWorld.isExploded()) {
			updateState(0x2200, 0);
		}
		
		// forward blocks
		if((super.stateBits & 0x8) != 0 && GameWorld.getTicks() == 6l) {
			updateState(0x10, 0x8);
		}
		if((super.stateBits & 0x10) != 0 && GameWorld.getTicks() == 12l) {
			updateState(0x20, 0x10);
		}
		
		// forward blocks
		if((super.stateBits & 0x20) != 0 && GameWorld.getTicks() == 16l) {
			updateState(0x40, 0x20);
		}
				
		// boss battle
		if(GameMode.bossStage && (super.stateBits & 0x40) != 0 && GameWorld.getTicks() == 19) {
			
			// Boss stages judge the quota one tick before the main phase: too few kills fail the
			// stage, otherwise bonusPoints is fixed here, because on boss stages the 128 mask goes
			// straight to the outro.
			if(GameMode.sumCounters() < SaveData.enemyQuotas[SaveData.stageIndex]) {
				updateState(0x200, 0);
			}else {
				GameMode.bonusPoints = GameMode.sumCounters() - SaveData.enemyQuotas[SaveData.stageIndex];
			}
		}
		
		// blocks
		if((super.stateBits & 0x40) != 0 && GameWorld.getTicks() == 20l) {
			updateState(0x80, 0x40);
		}
	}
		
	/**
	 * Returns the first main-list entry of boss type 20, 22 or 24, or null when none is present;
	 * beginRun receives it under mask 2048.
	 */
	private static Actor findTarget() {
		if(!GameWorld.getMainList().isEmpty()) {
			GameView[] temp = GameWorld.getMainList().items;
			
			for(int i=0;i<temp.length;i++) {
				if(temp[i].getTypeId() == 20 || temp[i].getTypeId() == 22 || temp[i].getTypeId() == 24) return (Actor)temp[i];
			}
		}
		
		return null;
	}
	
	/**
	 * Some branches compare toggle, some compare set, and the damage and failure branches read
	 * stateBits directly, so those two run on every call while their bits stay set.
	 */
	public final void onStateChange(long toggle, long set) {
		
		if(8 == toggle) {
			((RaceScene)GameWorld.scene).queueSpeedUp();
		
		}
			if(64 == toggle) {
								
				// Mask 64: campaign loads the second section; endless slows the car and completes
				// the round, so endless rounds use the first section only.
				if(!GameMode.endless) {
					// second level section
					GameWorld.setLevelData(this.stages[1]);
					
				}else {
					((RaceScene)GameWorld.scene).slowDown();	
					
					updateState(0x100, 0);
				}
			}
			
		// Mask 2048: enables actor motion and starts the outro run toward the boss found by
		// findTarget; when 2048 arrives as set, the next dialog page opens instead.
		if(2048 == toggle) {
			Actor.enableMotion();
			
			((RaceScene)GameWorld.scene).beginRun(findTarget());
		}
		
		if(2048 == set) {
			// start dialog phase
			updateState(0x400, 0);
		}
		
		// Mask 128: boss stages go to the outro. Normal stages slow the car and check the quota:
		// met opens the closing dialog and sets new best, bonus and results (quota 8 with 11 kills
		// gives bonus 3); short fails the stage.
		if(128 == toggle) {
			if(GameMode.bossStage) {
				// show outro
				updateState(0x800, 0);
			}else {
				((RaceScene)GameWorld.scene).slowDown();
				
				
				if(GameMode.sumCounters() >= SaveData.enemyQuotas[SaveData.stageIndex]) {
					updateState(0x400, 0);
					
					GameMode.showNewBest = (SaveData.stageScores[SaveData.stageIndex] < GameMode.score);
					GameMode.bonusPoints = GameMode.sumCounters() - SaveData.enemyQuotas[SaveData.stageIndex];
					GameMode.showResults = true;
				}else {
					updateState(0x200, 0);
				}
			}
		}
		
		// Shows the next dialog page; the second argument is false only for the third boss page
		// (lineIndex 2). actionTimer 700 keeps the key that opened the page from closing it at
		// once.
		if(1024 == toggle) {
			// start dialog
			this.dialog.setOptionsForSide(this.lines[this.lineIndex], (!GameMode.bossStage || this.lineIndex != 2));
			// lineIndex only grows, so each dialog phase shows the next entry; the dialog handler
			// in onKeyDown counts on 2 (normal) or 3 and 4 (boss) to know which step comes next.
			this.lineIndex++;
			
			this.actionTimer = 700;
		}
		
		// Mask 256, stage complete: campaign keeps the better star count and score per stage,
		// unlocks the next stage and saves; endless stores slot ammo, health and score for
		// loadScreen to restore, then counts up the round.
		if(256 == toggle) {
		
			if(!GameMode.endless) {
				
				byte num = GameMode.starRating();
				
				// store level reward
				if(SaveData.stageStars[SaveData.stageIndex] < num) {
					SaveData.stageStars[SaveData.stageIndex] = num;
				}
				
				if(SaveData.stageScores[SaveData.stageIndex] < GameMode.score) {
					SaveData.stageScores[SaveData.stageIndex] = GameMode.score;
				}
				
				// stagesCleared holds how many levels are unlocked; finishing level n unlocks n+1, and
				// at 9 all levels are done.
				if(SaveData.stageIndex+1 > SaveData.stagesCleared) {
						
					// update level access
					SaveData.stagesCleared = (short)(SaveData.stageIndex+1);
				}	
				
				// Worked example: finishing stageIndex 4 with stagesCleared 3 sets it to 5;
				// finishing index 8 reaches 9 and marks the campaign done.
				if(SaveData.stagesCleared == 9) {
					SaveData.campaignDone = true;
				}
				
				// save game state
				SaveData.saveData();
			}else {
				// store slot state data for the next round
				SaveData.endlessAmmo = (short)((Launcher)GameMode.slots[0]).ammo;
				// scrollX carries slot 2's ammo into the next endless round, where loadScreen
				// reads it as the homing slot's start value.
				SaveData.scrollX = (short)((HomingLauncher)GameMode.slots[2]).ammo;
				SaveData.endlessHealth = (short)GameWorld.getPlayer().getHealth();
				SaveData.endlessScore = GameMode.score;
				
				SaveData.endlessRound++;		
			}
		}
		
		// Damage failure: reveals both wreck effects and starts their playback; onUpdate draws the
		// failure panel only after wreckEffectB stops.
		if((super.stateBits & 0x2000) != 0) {
			this.wreckEffectA.startPlayback((byte)2);
			this.wreckEffectB.startPlayback((byte)1);
			
			this.wreckEffectA.visible = true;
			this.wreckEffectB.visible = true;
		}
		
		// Slows the car and loads the matching failure page into the dialog panel.
		if((super.stateBits & 0x200) != 0) {
			((RaceScene)GameWorld.scene).slowDown();
			
			// Bit 0x2000 marks a failure from damage (see the isExploded check), which picks the
			// first failure line; other failures use the second.
			this.dialog.setOptionsForSide((((super.stateBits&0x2000) != 0) ?this.failLines[0] :this.failLines[1]), true);
		}
		
		if(4096 == toggle) {
			// storyIndex goes up after each story page, so the story runs through all six
			// entries; onTick stops triggering it once storyIndex reaches 6.
			this.dialog.setOptionsForSide(this.storyLines[this.storyIndex], true);
			this.storyIndex++;
			
			this.actionTimer = 700;
		}
	}
	
	/**
	 * Input blocks are checked in order: story, dialog, pause, completion, failure. Story and
	 * dialog each reset actionTimer to 300, so a key that moves from story to dialog is not also
	 * handled as a dialog key in the same call.
	 */
	public final void onKeyDown(int set) {
		
		// story input
		if((super.stateBits & 0x1000) != 0 && this.actionTimer < 0) {
			
			switch(set) {
				case 131072:
				case 4096:
				case 32:
					// The second story entry (storyIndex 1 after showing) asks a question:
					// confirm keeps the story going, while key 262144 skips it by clearing
					// hasStory.
					if(this.storyIndex != 1) {
						if(!this.dialog.hasMoreBelow()) {
							// close story
							updateState(0, 0x1000);
							
							this.storyTimer = 14000;
						}else {
							this.dialog.scrollDown();
						}
					}else {
						updateState(0x400, 0x1000);
						
						this.hasStory = true;
						
						this.storyTimer = 14000;
					}
					break;
				case 262144:
					if(this.storyIndex == 1) {
						// skip story
						this.hasStory = false;
						
						updateState(0x400, 0x1000);
					}
					break;
			}
			
			this.actionTimer = 300;
		}
		
		// dialog input
		if((super.stateBits & 0x400) != 0 && this.actionTimer < 0) {
			
			switch(set) {
				case 131072:
				case 4096:
				case 32:
					// On the last screen of a page: the dialog closes; normal stages complete
					// after the closing page (lineIndex 2). Boss stages reopen the dialog for the
					// last page and show results after lineIndex 3, and complete after 4; each
					// break leaves the switch and skips completion.
					if(!this.dialog.hasMoreBelow()) {
						// close dialog
						updateState(0, 0x400);
						
						// perform actions according to story progress
						if(GameMode.bossStage) {
							if(this.lineIndex == 3) {
								updateState(0x400, 0);
								
								GameMode.showNewBest = (SaveData.stageScores[SaveData.stageIndex] < GameMode.score);
								GameMode.showResults = true;
								break;
							}
							if(this.lineIndex != 4) break;
						}else if(this.lineIndex != 2) break;
						
						// complete stage
						updateState(0x100, 0);
						
					}else {
						this.dialog.scrollDown();
					}
					break;
			}
			
			this.actionTimer = 300;
		}
		
		// paused mode
		if((super.stateBits & 0x2) != 0) {
			
			// menu input
			switch(set) {
				// Pause menu keys: 4096, 32 and 131072 choose the current item with a 500 delay,
				// 65536 and 256 move to the next item, 32768 and 4 to the previous, and 262144
				// stops the current menu.
				case 4096:
				case 32:
					this.actionTimer = 500;

					this.ui.chooseInCurrent();
					break;
				case 65536:
				case 256:
					this.ui.nextInCurrent();
					break;
				case 32768:
				case 4:
					this.ui.previousInCurrent();
					break;
				case 262144:
					this.ui.stopCurrent();
					break;
				case 131072:
					this.actionTimer = 500;
					
					this.ui.chooseInCurrent();
					break;
			}
		}
		
		// stage complete
		if((super.stateBits & 0x100) != 0) {
			// In campaign any key leaves: stage index 8 goes to screen 5, others to screen 3.
			// Endless moves on only with 131072, to the next stage index, wrapping from 8 back to
			// 0.
			if(!GameMode.endless) {
				SaveData.screenManager.requestScreen(SaveData.appScreens[((SaveData.stageIndex == 8) ?5 :3)]);
			}else {
				if(set == 131072) {
					SaveData.stageIndex = (SaveData.stageIndex < 8) ?SaveData.stageIndex+1 :0;
					
					SaveData.screenManager.requestScreen(SaveData.appScreens[2]);
				}
			}
		}
		
		// failed mode
		if((super.stateBits & 0x200) != 0) {
			
			switch(set) {
				case 131072:
					// Campaign failure: 131072 scrolls the page until its end and then leaves to
					// screen 3, and 262144 goes to screen 2. Endless: 131072 reports the score to
					// HighScoreScreen and resets stageIndex to 0 before screen 4.
					if(!GameMode.endless) {
						
						if(this.dialog.hasMoreBelow()) {
							this.dialog.scrollDown();
							break;
						}else {
							// exit dialog
						SaveData.screenManager.requestScreen(SaveData.appScreens[3]);
						}
					}else {
						
						HighScoreScreen.setNewScore(GameMode.score);
						
						// reset position
						SaveData.stageIndex = 0;
						
						// load high score screen
						SaveData.screenManager.requestScreen(SaveData.appScreens[4]);
					}
					
					break;
				case 262144:
					if(!GameMode.endless) {
						
						SaveData.screenManager.requestScreen(SaveData.appScreens[2]);
					}else {
						return;
					}
					break;
			}
			
		}
	}
	
	/**
	 * Ignores releases during story, dialog, failure, completion and pause (mask 0x1702).
	 */
	public final void onKeyUp(int clear) {
		if((super.stateBits & 0x1702) != 0) {
			return;
		}
		
		if(clear == 4096 || clear == 32) {
			// Letting go of the fire key resets the hold time that onTick uses to start a
			// countdown, so each hold counts from 250 ms again.
			GameMode.hitCooldown = 250;
		}
		
		// fire the active slot
		if(!GameMode.wasPaused && (clear == 4096 || clear == 32) && !RaceScene.isCountdownActive() && this.actionTimer < 0) {
			// Only the slot chosen by onTick fires; slot 0 needs ammo and slot 2 needs its
			// vehicle alive.
			switch(GameMode.activeIndex) {
				case 0:
					if(((Launcher)GameMode.slots[0]).isReady()) {
						GameWorld.fireHeader();
					}
					return;
				case 1:
					// Slot 1 fires without a readiness check.
					GameWorld.fireFooter();
					return;
				case 2:
					if(((HomingLauncher)GameMode.slots[2]).isReady()) {
						GameWorld.fireSide();
					}
					break;
			}
		}
	}
}
