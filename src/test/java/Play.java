/**
 * Test helper: sets up the shared objects as GameEngine.initGame does and drives the game screen
 * frame by frame as ScreenManager does, with a fixed 100 ms frame.
 */
final class Play {
    private static boolean ready;
    /**
     * The game screen from the last stage() call, left before the next one opens.
     */
    private static GameMode live;

    static synchronized void start() {
        if (ready) {
            return;
        }
        MenuTest.screen();
        SaveData.scene3D = Scene.createRenderer();
        SaveData.sceneRenderer = new Renderer(SaveData.scene3D);
        SaveData.soundPlayer = new MusicPlayer();
        SaveData.sceneRenderer.addLayer(false);
        AssetRegistry.loadAssets();
        GameWorld.initialize();
        SaveData.vibrateOn = false;
        SaveData.audioOn = false;
        // The frame time the menu screens leave behind; the pause menu's widgets run on it.
        ImageCache.counter = 100;
        SaveData.appScreens = new AppScreen[6];
        SaveData.appScreens[1] = new MainMenuScene();
        SaveData.appScreens[3] = new MissionMapScreen();
        SaveData.appScreens[4] = new HighScoreScreen();
        ready = true;
    }

    /** Opens the game screen on a stage, as the map (story) or the high-score screen (endless) does. */
    static GameMode stage(int index, boolean endless) {
        start();
        if (live != null) {
            live.onLeave();
        }
        // A fresh manager per stage; two updates take the requested screen in before the first
        // frame.
        SaveData.screenManager = new ScreenManager(null, null);
        SaveData.stageIndex = index;
        GameMode.setEndless(endless);
        GameMode mode = new GameMode();
        SaveData.appScreens[2] = mode;
        SaveData.screenManager.requestScreen(mode);
        SaveData.screenManager.update();
        SaveData.screenManager.update();
        live = mode;
        return mode;
    }

    static void frames(AppScreen screen, int count) {
        for (int i = 0; i < count; i++) {
            // Fixed 100 ms per frame; elapsedTime is advanced here, not by the clock.
            screen.deltaTime = 100;
            screen.elapsedTime += 100;
            screen.onTick();
            screen.onDrawScene();
            screen.onUpdate();
        }
    }

    static void key(AppScreen screen, int code) {
        screen.pressKey(code);
        screen.releaseKey(code);
    }

    /** Plays on, paging and closing dialogs with FIRE, until one of the state bits is set and no dialog is open. */
    static void until(GameMode mode, long bits) {
        // Bit 0x400 marks an open dialog; the cap of 5000 frames ends the wait on a stuck stage.
        for (int i = 0; i < 5000 && ((mode.stateBits & bits) == 0 || (mode.stateBits & 0x400) != 0); i++) {
            frames(mode, 1);
            if ((mode.stateBits & 0x400) != 0) {
                key(mode, -5);
            }
        }
    }

    /** Switches to the requested screen, unloading the game screen; gives the new screen. */
    static AppScreen shown() {
        SaveData.screenManager.update();
        // The switch already unloaded the game screen, so stage() must not leave it again.
        live = null;
        return SaveData.screenManager.current;
    }
}
