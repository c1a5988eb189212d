/*
 * Draws and drives the campaign map: a strip three screens wide with stage markers, dotted paths
 * between cleared stages, and a tank that drives between stages. loadScreen rebuilds the sprites
 * and per-entry state and places the tank on SaveData.stageIndex. onUpdate both paints and
 * advances each frame's animations, in order: fade-in, path reveal, marker animation, page
 * scrolling, then tank motion. onTick slides the info text and decides when the dialog may appear,
 * and onKeyDown starts moves or leaves for other screens. The static segmentIndex lasts across
 * entries and is compared with SaveData.stagesCleared to decide whether a new path must be
 * revealed. onLeave drops every image, so loadScreen must run again before the next onUpdate.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// This is the overworld map — players scroll between campaign stages here
public final class MissionMapScreen extends AppScreen {
  /**
   * setTarget fills this with the per-frame step toward the next waypoint, and onUpdate adds it to
   * tankX and tankY while moving is set.
   */
  private float[] moveVelocity = new float[2]; // per-frame step of the tank on X and Y
  /**
   * At rest this is 0, -screenWidth or -2 * screenWidth. Every stage, path and marker coordinate
   * is drawn at scrollX plus its table X, so lowering it shifts the whole map left.
   */
  private int scrollX; // horizontal scroll offset across the 3-screen-wide bar
  private int originY; // vertical origin of the background bar
  private int barHeight; // height of the background bar
  private float tankX; // tank world X
  private float tankY; // tank world Y
  // Last segment whose path has been drawn (persists across entries)
  private static int segmentIndex = SaveData.stagesCleared;
  /**
   * This one counter holds elapsed milliseconds for two jobs in turn. First it times the path
   * reveal, at one dot per 800 ms. Then it times the marker frames, at one frame per 200 ms.
   */
  private int segmentProgress;
  private int currentStage; // index of the stage the tank is at
  private int markerFrame; // current animation frame of the stage marker
  /**
   * Going forward it counts up through pathNodes[currentStage]. Going backward it counts down
   * through pathNodes[currentStage - 1]. It reaches the segment length, or -1, once the stage node
   * itself becomes the target.
   */
  private int pathNodeIndex; // index within current pathNodes segment
  // State flags
  private boolean moving;
  private boolean drawingPath = false; // true while path-animation is playing
  private boolean scrolling = false; // true while screen follows tank
  private boolean markerAnimating = false; // true while the marker animation plays
  /**
   * While set, the tank is not painted and scrollX sits one screen further left. The marker
   * animation clears it and restores scrollX.
   */
  private boolean wrapped = false; // true while the view is shifted to show a new path
  private boolean movingForward = true; // direction: forward or backward along the path
  /**
   * Its value sets how far the two pairs of info lines below the bar are slid. onTick moves it
   * back and forth between its ends.
   */
  private PulseValue timerBar;
  /**
   * This counts down only while the tank is idle or a slide is already under way, so the info text
   * holds still while the tank drives.
   */
  private int blinkTimer; // countdown to next slide reversal
  private boolean flashing; // current direction of the slide animation
  private ChoicePanel messageBox; // rating-advance / first-time dialog box
  private String[] messageLines; // word-wrapped lines for display
  // Whether the dialog box is currently displayed
  private boolean showingMessage;

  // True when no map animation is running, so the message can be shown
  private boolean messageDone;

  private int leftButtonTimer; // remaining "down" display time for left arrow
  private int rightButtonTimer; // remaining "down" display time for right arrow
  private int starTimer; // remaining "down" display time for centre button
  private boolean fadingIn; // entrance animation in progress
  /**
   * Each frame removes deltaTime / 8 from this. At deltaTime 40 it falls by 5 a frame, so the
   * reveal takes 20 frames.
   */
  private int fadeAlpha; // 0-100 remaining cover percentage

  // Stage marker positions relative to background bar origin
  private short[][] stageNodes = {{6, 74}, {72, 41}, {134, 56}, {224, 75}, {302, 33}, {342, 43}, {403, 41}, {468, 37}, {512, 43}};
  // Per-segment intermediate path waypoints (relative to background bar origin)
  private short[][][] pathNodes = {
    {{19, 76}, {30, 71}, {40, 62}, {49, 52}, {59, 45}},
    {{88, 47}, {101, 52}, {112, 44}, {123, 37}, {129, 46}},
    {{144, 57}, {157, 52}, {169, 48}, {181, 50}, {192, 57}, {200, 60}, {204, 47}, {210, 37}, {218, 47}, {220, 63}},
    {{232, 76}, {245, 68}, {262, 68}, {265, 54}, {269, 40}, {285, 34}},
    {{315, 37}, {329, 45}},
    {{358, 60}, {375, 52}, {388, 45}},
    {{416, 48}, {421, 60}, {428, 73}, {443, 75}, {456, 68}, {461, 52}},
    {{480, 45}, {492, 58}, {509, 54}},
  };
  private Image levelBackground;
  /**
   * Both tank sprites share one image. The reverse one gets TRANS_MIRROR in loadScreen, so the
   * tank faces left when driving backward.
   */
  private Sprite reverseTankSprite;
  private Sprite forwardTankSprite;
  private Sprite pathSprite;
  private Sprite markerSprite;
  private Sprite leftButtonPressedSprite;
  private Sprite leftButtonSprite;
  private Sprite rightButtonPressedSprite;
  private Sprite rightButtonSprite;
  /**
   * The offset fields hold minus half a sprite's size, so that adding one to a point centres the
   * sprite there.
   */
  private int pathOffsetX;
  private int markerOffsetX;
  private int markerOffsetY;
  private int tankOffsetX;
  private int tankOffsetY;
  private int pathOffsetY;
  private int buttonOffsetY;
  private int wrapCount;
  /**
   * Scales each stage and waypoint entry once, from the table's layout units to screen pixels. The
   * tables are instance fields, so every new instance scales its own fresh copy.
   */
  public MissionMapScreen() {
    int i;
    for (i = 0; i < stageNodes.length; i++) {
      stageNodes[i][0] = (short)ScreenScale.scaleWidth(stageNodes[i][0]);
      stageNodes[i][1] = (short)ScreenScale.scaleHeight(stageNodes[i][1]);
    }

    for (i = 0; i < pathNodes.length; i++) {
      for (int node = 0; node < pathNodes[i].length; node++) {
        pathNodes[i][node][0] = (short)ScreenScale.scaleWidth(pathNodes[i][node][0]);
        pathNodes[i][node][1] = (short)ScreenScale.scaleHeight(pathNodes[i][node][1]);
      }
    }

    // The rating at construction becomes the baseline, so loadScreen announces only a rating gained
    // after that point.
    SaveData.shownRank = computeStarRating();
  }

  /**
   * Rebuilds everything the frame code needs on each entry and returns 0. The dialog chosen at the
   * end depends on the rating and on stagesCleared.
   */
  public final int loadScreen() {
    try {
      ImageCache.load();
      this.leftButtonPressedSprite = new Sprite(ImageCache.arrowYellow);
      // TRANS_ROT90 here and TRANS_ROT270 below turn the same arrow image to face left and right.
      // The grey idle arrows below get the same pair of transforms.
      this.leftButtonPressedSprite.setTransform(5);
      this.rightButtonPressedSprite = new Sprite(ImageCache.arrowYellow);
      this.rightButtonPressedSprite.setTransform(6);
      this.leftButtonPressedSprite.getWidth();
      // Negative half of the arrow height, plus one. This vertically centres the button images on
      // the bottom bar.
      this.buttonOffsetY = -(this.leftButtonPressedSprite.getHeight() >> 1);
      this.buttonOffsetY++;
      this.leftButtonSprite = new Sprite(ImageCache.arrowGrey);
      this.leftButtonSprite.setTransform(5);
      this.rightButtonSprite = new Sprite(ImageCache.arrowGrey);
      this.rightButtonSprite.setTransform(6);
      this.barHeight = SaveData.screenHeight / 2;
      Image image = Image.createImage("/contentTankRaid/interface/map_marker.png");
      // The marker image is a strip of square frames, each as wide as the image is tall. This is
      // what gives getRawFrameCount its frame count.
      this.markerSprite = new Sprite(image, image.getHeight(), image.getHeight());
      // Unary minus binds before the shift, so this is (-width) >> 1, which rounds toward negative
      // infinity. A width of 15 gives -8.
      this.markerOffsetX = -this.markerSprite.getWidth() >> 1;
      this.markerOffsetY = -this.markerSprite.getHeight() >> 1;
      image = Image.createImage("/contentTankRaid/interface/map_tank.png");
      this.forwardTankSprite = new Sprite(image);
      this.reverseTankSprite = new Sprite(image);
      this.reverseTankSprite.setTransform(2);
      this.tankOffsetX = -this.reverseTankSprite.getWidth() >> 1;
      this.tankOffsetY = -this.reverseTankSprite.getHeight() >> 1;
      image = Image.createImage("/contentTankRaid/interface/map_path.png");
      this.pathSprite = new Sprite(image);
      this.pathOffsetX = -this.pathSprite.getWidth() >> 1;
      this.pathOffsetY = -this.pathSprite.getHeight() >> 1;
      // Stages 0-2 sit on the first screen-wide page, 3-5 on the second and 6-8 on the third. For
      // example, stageIndex 4 gives scrollX = -screenWidth.
      this.scrollX = SaveData.stageIndex < 3 ? 0 : -(SaveData.stageIndex < 6 ? SaveData.screenWidth : SaveData.screenWidth << 1);
      this.originY = (SaveData.screenHeight >> 1) - (this.barHeight >> 1);
      // The tank starts on the stored stage's marker, shifted by the chosen page's scroll.
      this.tankX = (float)(this.scrollX + this.stageNodes[SaveData.stageIndex][0]);
      this.tankY = (float)(this.originY + this.stageNodes[SaveData.stageIndex][1]);
      this.segmentProgress = 0;
      this.pathNodeIndex = 0;
      this.scrolling = false;
      this.markerAnimating = false;
      this.moving = false;
      this.wrapped = false;
      this.movingForward = true;
      this.currentStage = SaveData.stageIndex;
      // A fresh array keeps velocity left over from a previous visit from being applied to the
      // first frame.
      this.moveVelocity = new float[2];
      // The path animation runs only when the stored segment lags stagesCleared, and only while
      // stagesCleared is still a valid stage index.
      if (segmentIndex < SaveData.stagesCleared && SaveData.stagesCleared < this.stageNodes.length) { // newest segment not yet drawn — animate its path
        // segmentProgress restarts at 0 so the reveal's first dot appears on the first frame after
        // the fade.
        this.drawingPath = true;
        this.segmentProgress = 0;
      } else {
        this.drawingPath = false;
      }

      // On the first visit the tank starts two widths off the left edge and drives in to stage 0.
      // deltaTime is set to 3 before setTarget, so the step is computed from that value. For a 46
      // px gap this gives 46 * 3 / 200 = 0.69 px a frame.
      if (SaveData.stagesCleared == 0) {
        this.moving = true;
        this.movingForward = true;
        this.tankX = (float)(-2 * this.reverseTankSprite.getWidth());
        super.deltaTime = 3L;
        this.setTarget(this.stageNodes[0][0], this.stageNodes[0][1]);
      }
    } catch (Exception e) {
      // A failed image load skips the rest of the block. The code after it still runs, so the
      // fade, timers and dialog are set up anyway.
      this.levelBackground = null;
    }

    // Resumes the shared music player only if audio is enabled and it is not already playing.
    if (SaveData.audioOn && !SaveData.soundPlayer.isPlaying()) {
      SaveData.soundPlayer.play();
    }

    this.fadingIn = true;
    this.fadeAlpha = 100;
    this.starTimer = 0;
    this.leftButtonTimer = 0;
    this.rightButtonTimer = 0;
    // blinkTimer starts at 3000, so the info text stays still for three seconds of idle time
    // before its first slide.
    this.timerBar = new PulseValue(0, SaveData.screenWidth);
    this.timerBar.snap(true);
    this.blinkTimer = 3000;
    this.flashing = false;
    // messageDone stays false, so a rating message waits until onTick sees no animation running.
    this.messageDone = false;
    this.showingMessage = false;
    if (this.computeStarRating() > SaveData.shownRank) {
      SaveData.shownRank = this.computeStarRating();
      this.showingMessage = true;
      this.messageBox = new ChoicePanel();
      String text;
      // Only the top rating, 4, adds a third line (string 109) under the heading and the rating
      // name.
      if (SaveData.shownRank != 4) {
        text = Language.getString(108) + "\n" + ratingLabel(SaveData.shownRank);
      } else {
        text = Language.getString(108) + "\n" + ratingLabel(SaveData.shownRank) + "\n" + Language.getString(109);
      }
      // The text is split on its newline marks and wrapped to the panel's inner width before being
      // handed to the panel.
      this.messageLines = TextRenderer.wrapLines(text, ChoicePanel.innerWidth);
      this.messageBox.setOptionsForSide(this.messageLines, true);
    }

    // The first-time message runs after the rating block and replaces any rating message.
    // messageDone is set here so the box shows at once instead of waiting for onTick.
    if (SaveData.stagesCleared == 0) {
      this.messageDone = true;
      this.showingMessage = true;
      this.messageBox = new ChoicePanel();
      this.messageLines = TextRenderer.wrapLines(Language.getString(115), ChoicePanel.innerWidth);
      this.messageBox.setOptionsForSide(this.messageLines, true);
    }

    return 0;
  }

  /**
   * Paints the whole screen and advances every animation in the same pass, so the order of the
   * blocks below is also the order of state changes within a frame.
   */
  public final void onUpdate() {
    // The colour values are 0xAARRGGBB ints. One full-screen fill is followed by three screen-wide
    // panels placed at scrollX, scrollX + W and scrollX + 2W, with a one-pixel white line on the
    // strip's top and bottom edges.
    SaveData.graphics.setColor(-13355514);
    SaveData.graphics.fillRect(0, 0, SaveData.screenWidth, SaveData.screenHeight);
    SaveData.graphics.setColor(-15786137);
    SaveData.graphics.fillRect(this.scrollX, this.originY, SaveData.screenWidth, this.barHeight);
    SaveData.graphics.setColor(-15640311);
    SaveData.graphics.fillRect(this.scrollX + SaveData.screenWidth, this.originY, SaveData.screenWidth, this.barHeight);
    SaveData.graphics.setColor(-10928631);
    SaveData.graphics.fillRect(this.scrollX + SaveData.screenWidth * 2, this.originY, SaveData.screenWidth, this.barHeight);
    SaveData.graphics.setColor(-1);
    SaveData.graphics.fillRect(0, this.originY, SaveData.screenWidth, 1);
    SaveData.graphics.fillRect(0, this.originY + this.barHeight, SaveData.screenWidth, 1);
    // During the fade the frame returns early, so no path, marker, tank, text or input hint is
    // drawn or advanced until fadeAlpha reaches 0.
    if (this.fadingIn) {
      this.fadeAlpha = (int)(this.fadeAlpha - (super.deltaTime >> 3));
      if (this.fadeAlpha < 0) {
        this.fadeAlpha = 0;
        this.fadingIn = false;
      }

      // The visible band grows as fadeAlpha falls. With barHeight 100 and fadeAlpha 60 it is 100 -
      // 60 = 40 px, clipped around the screen's vertical centre.
      int visibleHeight = this.barHeight - (int)((double)this.barHeight / 100.0D * (double)this.fadeAlpha);
      SaveData.graphics.setClip(0, (SaveData.screenHeight >> 1) - (visibleHeight >> 1), SaveData.screenWidth, visibleHeight);
      if (this.levelBackground != null) {
        SaveData.graphics.drawImage(this.levelBackground, this.scrollX, SaveData.screenHeight >> 1, 6);
      }

      // The clip is reset to full screen before returning, so later drawing is not cut off.
      SaveData.graphics.setClip(0, 0, SaveData.screenWidth, SaveData.screenHeight);
      return;
    }

    if (!this.scrolling && this.levelBackground != null) {
      SaveData.graphics.drawImage(this.levelBackground, 0, (SaveData.screenHeight >> 1) - (this.barHeight >> 1), 0);
    }

    // Dot i is drawn once segmentProgress exceeds i * 800. So dot 0 shows on the first frame and
    // dot 4 after 3.2 s, and a five-dot segment finishes after 4 s.
    if (this.drawingPath) {
      this.segmentProgress += super.deltaTime;

      for (int i = 0; i < this.pathNodes[segmentIndex].length && i * 800 < this.segmentProgress; i++) {
        // The first dot that would fall past the right edge shifts the view one screen left, once
        // only because of the wrapped guard. The rest of the path is then drawn in view while the
        // tank is hidden.
        if (this.scrollX + this.pathNodes[segmentIndex][i][0] > SaveData.screenWidth && !this.wrapped) {
          this.wrapped = true;
          this.scrollX -= SaveData.screenWidth;
          this.wrapCount++;
        }

        this.pathSprite.setPosition(this.scrollX + this.pathOffsetX + this.pathNodes[segmentIndex][i][0], this.originY + this.pathOffsetY + this.pathNodes[segmentIndex][i][1]);
        this.pathSprite.paint(SaveData.graphics);
      }

      // After length * 800 ms the same counter is reused as the marker frame timer. segmentIndex
      // catches up to stagesCleared here, so the animation is not replayed on the next entry.
      if (this.segmentProgress > this.pathNodes[segmentIndex].length * 800) {
        this.drawingPath = false;
        this.markerAnimating = true;
        this.segmentProgress = 0;
        this.markerFrame = 1;
        segmentIndex = SaveData.stagesCleared;
      }
    }

    // Draws every fully revealed segment. The segment being revealed is left to the loop above, so
    // its dots appear one at a time.
    if (segmentIndex > 0) {
      for (int i = 0; i < SaveData.stagesCleared; i++) {
        if (i < this.pathNodes.length) {
          for (int node = 0; node < this.pathNodes[i].length; node++) {
            // The segment being animated, stagesCleared - 1, is skipped so its dots are not drawn
            // fully before they are revealed. Index i is also checked against pathNodes.length,
            // because there is one segment fewer than there are stages.
            if (!this.drawingPath || i != SaveData.stagesCleared - 1) {
              this.pathSprite.setPosition(this.scrollX + this.pathOffsetX + this.pathNodes[i][node][0], this.originY + this.pathOffsetY + this.pathNodes[i][node][1]);
              this.pathSprite.paint(SaveData.graphics);
            }
          }
        }
      }
    }

    // Draws markers for stages 0 to stagesCleared, capped at the last stage. The newest marker is
    // hidden while its path is still being revealed.
    for (int i = 0; i <= Math.min(SaveData.stagesCleared, this.stageNodes.length - 1); i++) {
      this.markerSprite.setFrame(0);
      if (!this.drawingPath || i != SaveData.stagesCleared) {
        // Only the newest stage's marker animates. Its frame advances each time more than 200 ms
        // have built up, and segmentProgress is reused as that timer.
        if (this.markerAnimating && i == SaveData.stagesCleared) {
          this.segmentProgress += super.deltaTime;
          if (this.segmentProgress > 200 && this.markerFrame < this.markerSprite.getRawFrameCount() - 1) {
            this.segmentProgress = 0;
            this.markerFrame++;
          }

          // Once the frame index reaches the last raw frame, the marker returns to frame 0 and the
          // animation ends.
          if (this.markerFrame >= this.markerSprite.getRawFrameCount() - 1) {
            this.markerFrame = 0;
            this.markerAnimating = false;
            if (this.wrapped) {
              // This undoes the one-screen shift made when the reveal wrapped, so the tank
              // reappears on its own page.
              this.wrapped = false;
              this.scrollX += SaveData.screenWidth;
            }

            // When the marker finishes, a right-key press is simulated so the tank drives on to
            // the newly opened stage. drawingPath is already false here, so the idle check in
            // onKeyDown passes.
            this.onKeyDown(16384);
          }

          this.markerSprite.setFrame(this.markerFrame);
        }

        this.markerSprite.setPosition(this.scrollX + this.markerOffsetX + this.stageNodes[i][0], this.originY + this.markerOffsetY + this.stageNodes[i][1]);
        this.markerSprite.paint(SaveData.graphics);
      }
    }

    // The view slides deltaTime / 6 px a frame (6 px at deltaTime 40), and tankX moves with it so
    // the tank keeps its place on the map. The direction follows the sign of the X velocity. The
    // stage tests leave out stage 4, so a scroll begun there ends at once.
    if (this.scrolling) {
      if ((this.scrollX >= -SaveData.screenWidth && this.currentStage < 4 || this.scrollX >= -(SaveData.screenWidth << 1) && this.currentStage > 4) && this.moveVelocity[0] > 0.0F) {
        this.scrollX = (int)((long)this.scrollX - super.deltaTime / 6L);
        this.tankX = (float)(this.tankX - (float)(super.deltaTime / 6L));
      } else if ((this.scrollX < 0 && this.currentStage < 4 || this.scrollX < -SaveData.screenWidth && this.currentStage > 4) && this.moveVelocity[0] < 0.0F) {
        this.scrollX = (int)((long)this.scrollX + super.deltaTime / 6L);
        this.tankX = (float)(this.tankX + (float)(super.deltaTime / 6L));
      } else {
        // Once the page edge is passed, tank motion resumes along the stored velocity.
        this.moving = true;
        this.scrolling = false;
        if (!this.movingForward) {
          this.wrapCount = this.currentStage == 6 ? 1 : 0;
        } else {
          this.wrapCount = this.currentStage == 2 ? 1 : 2;
        }
      }
    }

    // Each leg is aimed by setTarget from the tank's current position. In the tables as written, X
    // rises along every segment, so passing a waypoint is judged on X alone.
    if (this.moving) {
      // The first-visit drive has no waypoints and simply stops once the tank reaches stage 0's X.
      if (SaveData.stagesCleared == 0) {
        if (this.tankX >= this.stageNodes[0][0]) {
          this.moving = false;
        }
      } else if (this.movingForward) {
        // After the last waypoint of pathNodes[currentStage], the next stage's node becomes the
        // target.
        if (this.pathNodeIndex < this.pathNodes[this.currentStage].length && this.tankX >= this.scrollX + this.pathNodes[this.currentStage][this.pathNodeIndex][0]) {
          this.pathNodeIndex++;
          if (this.pathNodeIndex < this.pathNodes[this.currentStage].length) {
            this.setTarget(this.pathNodes[this.currentStage][this.pathNodeIndex][0], this.pathNodes[this.currentStage][this.pathNodeIndex][1]);
          } else {
            this.setTarget(this.stageNodes[this.currentStage + 1][0], this.stageNodes[this.currentStage + 1][1]);
          }
        }
      } else if (this.pathNodeIndex >= 0 && this.tankX <= this.scrollX + this.pathNodes[this.currentStage - 1][this.pathNodeIndex][0]) {
        this.pathNodeIndex--;
        if (this.pathNodeIndex >= 0) {
          this.setTarget(this.pathNodes[this.currentStage - 1][this.pathNodeIndex][0], this.pathNodes[this.currentStage - 1][this.pathNodeIndex][1]);
        } else {
          this.setTarget(this.stageNodes[this.currentStage - 1][0], this.stageNodes[this.currentStage - 1][1]);
        }
      }

      this.tankX += this.moveVelocity[0];
      this.tankY += this.moveVelocity[1];
      if (this.movingForward) {
        // Crossing the right edge hands control to the scrolling block and pauses motion until the
        // page change ends.
        if (this.tankX >= SaveData.screenWidth && (this.scrollX >= -SaveData.screenWidth || this.scrollX >= -(SaveData.screenWidth << 1))) {
          this.scrolling = true;
          this.moving = false;
          this.levelBackground = null;
        }

        // On reaching the next stage's X, the tank is snapped exactly onto that marker, so
        // rounding in the velocity leaves no drift.
        if (this.tankX >= this.scrollX + this.stageNodes[this.currentStage + 1][0]) {
          this.moving = false;
          this.currentStage++;
          this.tankX = (float)(this.scrollX + this.stageNodes[this.currentStage][0]);
          this.tankY = (float)(this.originY + this.stageNodes[this.currentStage][1]);
        }
      } else {
        // The mirror case: crossing the left edge while a page lies to the left starts a scroll
        // back.
        if (this.tankX < 0.0F && (this.scrollX < -SaveData.screenWidth || this.scrollX < 0)) {
          this.scrolling = true;
          this.moving = false;
          this.levelBackground = null;
        }

        // On arrival the tank snaps onto the previous stage's marker and currentStage drops by
        // one.
        if (this.tankX <= this.scrollX + this.stageNodes[this.currentStage - 1][0]) {
          this.moving = false;
          this.currentStage--;
          this.tankX = (float)(this.scrollX + this.stageNodes[this.currentStage][0]);
          this.tankY = (float)(this.originY + this.stageNodes[this.currentStage][1]);
        }
      }
    }

    Sprite sprite;
    // The tank is hidden while the view is shifted for a path reveal.
    if (!this.wrapped) {
      sprite = this.movingForward ? this.forwardTankSprite : this.reverseTankSprite;
      sprite.setPosition((int)this.tankX + this.tankOffsetX, (int)this.tankY + this.tankOffsetY);
      sprite.paint(SaveData.graphics);
    }

    TextRenderer.selectFont(2);
    // (stage + 3) / 3 gives the chapter: 1 for stages 0-2, 2 for 3-5 and 3 for 6-8. Stage 5, for
    // example, gives 8 / 3 = 2.
    switch ((this.currentStage + 3) / 3) {
      case 1:
        TextRenderer.drawString(MainMenuScene.truncateLabel(SaveData.screenWidth - 15, Language.getString(52)), SaveData.screenWidth >> 1, ScreenScale.scaleHeight(10), 24);
        break;
      case 2:
        TextRenderer.drawString(MainMenuScene.truncateLabel(SaveData.screenWidth - 15, Language.getString(53)), SaveData.screenWidth >> 1, ScreenScale.scaleHeight(10), 24);
        break;
      case 3:
        TextRenderer.drawString(MainMenuScene.truncateLabel(SaveData.screenWidth - 15, Language.getString(54)), SaveData.screenWidth >> 1, ScreenScale.scaleHeight(10), 24);
        break;
      default:
        break;
    }

    SaveData.graphics.setColor(0);
    // A black rectangle one pixel larger on each side outlines the white rule under the chapter
    // title.
    SaveData.graphics.drawRect(ScreenScale.scaleWidth(10) - 1, ScreenScale.scaleHeight(15) + TextRenderer.getFontHeight() - 1, SaveData.screenWidth - ScreenScale.scaleWidth(20) + 2, 2);
    SaveData.graphics.setColor(16777215);
    SaveData.graphics.drawLine(ScreenScale.scaleWidth(10), ScreenScale.scaleHeight(15) + TextRenderer.getFontHeight(), SaveData.screenWidth - ScreenScale.scaleWidth(10), ScreenScale.scaleHeight(15) + TextRenderer.getFontHeight());
    TextRenderer.selectFont(0);
    // Each of the nine stages has its own name string, 55 to 63, drawn above the left end of the
    // strip.
    switch (this.currentStage) {
      case 0:
        TextRenderer.drawText(MainMenuScene.truncateLabel(SaveData.screenWidth - 40, Language.getString(55)), ScreenScale.scaleWidth(10), this.originY - ScreenScale.scaleHeight(20));
        break;
      case 1:
        TextRenderer.drawText(MainMenuScene.truncateLabel(SaveData.screenWidth - 40, Language.getString(56)), ScreenScale.scaleWidth(10), this.originY - ScreenScale.scaleHeight(20));
        break;
      case 2:
        TextRenderer.drawText(MainMenuScene.truncateLabel(SaveData.screenWidth - 40, Language.getString(57)), ScreenScale.scaleWidth(10), this.originY - ScreenScale.scaleHeight(20));
        break;
      case 3:
        TextRenderer.drawText(MainMenuScene.truncateLabel(SaveData.screenWidth - 40, Language.getString(58)), ScreenScale.scaleWidth(10), this.originY - ScreenScale.scaleHeight(20));
        break;
      case 4:
        TextRenderer.drawText(MainMenuScene.truncateLabel(SaveData.screenWidth - 40, Language.getString(59)), ScreenScale.scaleWidth(10), this.originY - ScreenScale.scaleHeight(20));
        break;
      case 5:
        TextRenderer.drawText(MainMenuScene.truncateLabel(SaveData.screenWidth - 40, Language.getString(60)), ScreenScale.scaleWidth(10), this.originY - ScreenScale.scaleHeight(20));
        break;
      case 6:
        TextRenderer.drawText(MainMenuScene.truncateLabel(SaveData.screenWidth - 40, Language.getString(61)), ScreenScale.scaleWidth(10), this.originY - ScreenScale.scaleHeight(20));
        break;
      case 7:
        TextRenderer.drawText(MainMenuScene.truncateLabel(SaveData.screenWidth - 40, Language.getString(62)), ScreenScale.scaleWidth(10), this.originY - ScreenScale.scaleHeight(20));
        break;
      case 8:
        TextRenderer.drawText(MainMenuScene.truncateLabel(SaveData.screenWidth - 40, Language.getString(63)), ScreenScale.scaleWidth(10), this.originY - ScreenScale.scaleHeight(20));
        break;
    }

    // The label reads chapter, then position within the chapter; stage 5 gives "2 - 3".
    TextRenderer.drawString(new StringBuffer().append((this.currentStage + 3) / 3).append(" - ").append((this.currentStage % 3) + 1).toString(), SaveData.screenWidth - ScreenScale.scaleWidth(10), this.originY - ScreenScale.scaleHeight(20), 18);
    // slide plus offset equals the bar's target. So while the stage score and stars are centred,
    // the total score and rating sit one target width aside, and the two pairs swap as the bar
    // moves.
    if (!this.showingMessage || !this.messageDone) {
      int slide = this.timerBar.getTarget() - this.timerBar.value;
      int offset = this.timerBar.value;
      TextRenderer.selectFont(2);
      TextRenderer.drawString(new StringBuffer().append(Language.getString(41)).append(": ").append(SaveData.stageScores[this.currentStage]).toString(), (SaveData.screenWidth >> 1) - slide, Math.min(SaveData.screenHeight - 30, this.originY + this.barHeight + ScreenScale.scaleHeight(20)), 12);
      // The label and three stars are centred as a group: half of the label width plus three star
      // widths is subtracted from the screen centre.
      TextRenderer.drawString(new StringBuffer().append(Language.getString(106)).append(": ").toString(), (SaveData.screenWidth >> 1) - (TextRenderer.stringWidth(new StringBuffer().append(Language.getString(106)).append(": ").toString()) + (ImageCache.sternImage.getWidth() * 3) >> 1) + slide, Math.min(SaveData.screenHeight - 21, this.originY + this.barHeight + ScreenScale.scaleHeight(31)), 5);

      // All three star slots are drawn: one filled star per star earned on this stage, and grey
      // ones for the rest.
      for (int star = 0; star < 3; star++) {
        if (SaveData.stageStars[this.currentStage] > star) {
          SaveData.graphics.drawImage(ImageCache.sternImage, (SaveData.screenWidth >> 1) - (TextRenderer.stringWidth(new StringBuffer().append(Language.getString(106)).append(": ").toString()) + (ImageCache.sternImage.getWidth() * 3) >> 1) + TextRenderer.stringWidth(new StringBuffer().append(Language.getString(106)).append(": ").toString()) + star * ImageCache.sternGrey.getWidth() + (ImageCache.sternGrey.getWidth() >> 1) + slide, Math.min(SaveData.screenHeight - 21, this.originY + this.barHeight + ScreenScale.scaleHeight(30)), 3);
        } else {
          SaveData.graphics.drawImage(ImageCache.sternGrey, (SaveData.screenWidth >> 1) - (TextRenderer.stringWidth(new StringBuffer().append(Language.getString(106)).append(": ").toString()) + (ImageCache.sternImage.getWidth() * 3) >> 1) + TextRenderer.stringWidth(new StringBuffer().append(Language.getString(106)).append(": ").toString()) + star * ImageCache.sternGrey.getWidth() + (ImageCache.sternGrey.getWidth() >> 1) + slide, Math.min(SaveData.screenHeight - 21, this.originY + this.barHeight + ScreenScale.scaleHeight(30)), 3);
        }
      }

      TextRenderer.drawString(new StringBuffer().append(Language.getString(107)).append(": ").append(totalScore()).toString(), (SaveData.screenWidth >> 1) + offset, Math.min(SaveData.screenHeight - 30, this.originY + this.barHeight + ScreenScale.scaleHeight(20)), 12);
      TextRenderer.drawString(new StringBuffer().append(Language.getString(105)).append(": ").append(MainMenuScene.truncateLabel(SaveData.screenWidth >> 1, ratingLabel(computeStarRating()))).toString(), (SaveData.screenWidth >> 1) - offset, Math.min(SaveData.screenHeight - 21, this.originY + this.barHeight + ScreenScale.scaleHeight(31)), 12);
    }

    BottomBar.drawBar(true);
    TextRenderer.selectFont(0);
    int labelId;
    // With the dialog up, the left soft label reads 26 while more lines remain below and 27 on the
    // last page. Otherwise the right label 28 and left label 30 are shown.
    if (this.showingMessage && this.messageDone) {
      labelId = this.messageBox.hasMoreBelow() ? 26 : 27;
    } else {
      TextRenderer.drawString(Language.getString(28), SaveData.screenWidth - ScreenScale.scaleWidth(5), SaveData.screenHeight - 7 - 1, 6);
      labelId = 30;
    }

    TextRenderer.drawString(Language.getString(labelId), ScreenScale.scaleWidth(5), SaveData.screenHeight - 7 - 1, 5);
    if (!this.showingMessage || !this.messageDone) {
      // A pressed arrow is shown while its timer is positive. onKeyDown sets the timer to 100, and
      // each frame removes deltaTime, so the highlight lasts about 100 ms.
      if (this.leftButtonTimer > 0) {
        this.leftButtonPressedSprite.setPosition((SaveData.screenWidth >> 1) - 13, SaveData.screenHeight - 14 - this.buttonOffsetY);
        this.leftButtonPressedSprite.paint(SaveData.graphics);
        this.leftButtonTimer = (int)((long)this.leftButtonTimer - super.deltaTime);
      } else {
        this.leftButtonSprite.setPosition((SaveData.screenWidth >> 1) - 13, SaveData.screenHeight - 14 - this.buttonOffsetY);
        this.leftButtonSprite.paint(SaveData.graphics);
      }

      if (this.rightButtonTimer > 0) {
        this.rightButtonPressedSprite.setPosition((SaveData.screenWidth >> 1) + 7, SaveData.screenHeight - 14 - this.buttonOffsetY);
        this.rightButtonPressedSprite.paint(SaveData.graphics);
        this.rightButtonTimer = (int)((long)this.rightButtonTimer - super.deltaTime);
      } else {
        this.rightButtonSprite.setPosition((SaveData.screenWidth >> 1) + 7, SaveData.screenHeight - 14 - this.buttonOffsetY);
        this.rightButtonSprite.paint(SaveData.graphics);
      }

      if (this.starTimer > 0) {
        SaveData.graphics.setColor(16773632);
        this.starTimer = (int)((long)this.starTimer - super.deltaTime);
      } else {
        SaveData.graphics.setColor(9145227);
      }

      // The centre button is a rounded square as wide as the arrow image, filled yellow while
      // starTimer runs and grey otherwise, then outlined in black.
      SaveData.graphics.fillRoundRect((SaveData.screenWidth >> 1) - (ImageCache.arrowYellow.getWidth() >> 1) - 1, SaveData.screenHeight - 7 - (ImageCache.arrowYellow.getWidth() >> 1) - 1, ImageCache.arrowYellow.getWidth(), ImageCache.arrowYellow.getWidth(), 2, 2);
      SaveData.graphics.setColor(0);
      SaveData.graphics.drawRoundRect((SaveData.screenWidth >> 1) - (ImageCache.arrowYellow.getWidth() >> 1) - 1, SaveData.screenHeight - 7 - (ImageCache.arrowYellow.getWidth() >> 1) - 1, ImageCache.arrowYellow.getWidth(), ImageCache.arrowYellow.getWidth(), 2, 2);
    }

    // Hint arrows beside the tank appear only when nothing is animating. The right arrow needs a
    // revealed stage ahead. For example, tankX 100 and an arrow width of 10 place it at 120,
    // pulled in to one arrow width from the edge when that would overflow.
    if (!this.moving && !this.scrolling && !this.drawingPath && !this.markerAnimating && !this.wrapped) {
      if (this.currentStage < segmentIndex && this.currentStage < 8) {
        SaveData.graphics.drawRegion(ImageCache.arrowYellow, 0, 0, ImageCache.arrowYellow.getWidth(), ImageCache.arrowYellow.getHeight(), 6, (int)this.tankX + (ImageCache.arrowGrey.getWidth() << 1) >= SaveData.screenWidth - ImageCache.arrowGrey.getWidth() ? SaveData.screenWidth - ImageCache.arrowGrey.getWidth() : (int)this.tankX + (ImageCache.arrowGrey.getWidth() << 1), (int)this.tankY, 6);
      }

      // The left arrow needs a stage behind and is clamped to sit at least one arrow width from
      // the left edge.
      if (this.currentStage > 0) {
        SaveData.graphics.drawRegion(ImageCache.arrowYellow, 0, 0, ImageCache.arrowYellow.getWidth(), ImageCache.arrowYellow.getHeight(), 5, (int)this.tankX - (ImageCache.arrowGrey.getWidth() << 1) <= ImageCache.arrowGrey.getWidth() ? ImageCache.arrowGrey.getWidth() : (int)this.tankX - (ImageCache.arrowGrey.getWidth() << 1), (int)this.tankY, 10);
      }
    }

    if (this.showingMessage && this.messageDone) {
      // The dialog is drawn last so it covers the map and the bottom bar.
      this.messageBox.drawFrame();
    }

  }

  /**
   * With 0 stored, the next entry where stagesCleared is above 0 replays a path animation using
   * segment 0's waypoints. It then jumps segmentIndex to stagesCleared.
   */
  public static void resetSegment() {
    segmentIndex = 0;
  }

  /**
   * Maps the total stars over all stages to a rating from 0 to 4. For example, 14 stars falls in
   * the 12-17 band and gives 2.
   */
  private static byte computeStarRating() {
    // Sum of level flags: <6 = 0, <12 = 1, <18 = 2, <27 = 3, else 4
    int sum = 0;
    for (int i = 0; i < SaveData.stageStars.length; i++) {
      sum += SaveData.stageStars[i];
    }

    if (sum < 6) {
      return 0;
    } else if (sum < 12) {
      return 1;
    } else if (sum < 18) {
      return 2;
    } else {
      return (byte)(sum < 27 ? 3 : 4);
    }
  }

  /**
   * Adds up every stage's stored score for the total shown under the strip.
   */
  private static int totalScore() {
    int sum = 0;

    for (int i = 0; i < SaveData.stageScores.length; i++) {
      sum += SaveData.stageScores[i];
    }

    return sum;
  }

  /**
   * Ratings 0 to 3 map to strings 110 to 113. Any other value, including 4, gets string 114.
   */
  private static String ratingLabel(byte rating) {
    switch (rating) {
      case 0:
        return Language.getString(110);
      case 1:
        return Language.getString(111);
      case 2:
        return Language.getString(112);
      case 3:
        return Language.getString(113);
      default:
        return Language.getString(114);
    }
  }

  /**
   * Runs the slide cycle of the info text. After blinkTimer expires, the bar moves 4 * deltaTime a
   * tick toward one end, and on arrival the timer resets to 3000 and the direction flips. At
   * deltaTime 40 that is 160 px a tick.
   */
  public final void onTick() {
    if (!this.scrolling && !this.moving || this.flashing) {
      this.blinkTimer = (int)((long)this.blinkTimer - super.deltaTime);
    }

    if (this.blinkTimer <= 0) {
      if (!this.flashing) {
        this.timerBar.retreat((int)super.deltaTime << 2);
        if (this.timerBar.value == this.timerBar.origin) {
          this.blinkTimer = 3000;
          this.flashing = !this.flashing;
        }
      } else {
        this.timerBar.advance((int)super.deltaTime << 2);
        if (this.timerBar.value == this.timerBar.getTarget()) {
          this.blinkTimer = 3000;
          this.flashing = !this.flashing;
        }
      }
    }

    // This is recomputed every tick, so a pending dialog appears on the first tick after the
    // reveal, marker, scroll and drive have all stopped.
    this.messageDone = !this.drawingPath && !this.markerAnimating && !this.scrolling && !this.moving;
  }

  public final void onStateChange(long time, long delta) {}

  public final void onDrawScene() {}

  /**
   * x and y are map coordinates, turned into screen positions with scrollX and originY. Dividing
   * by 200 / deltaTime makes each leg last about 200 ms of frames. A 30 px leg at deltaTime 40
   * moves 6 px a frame for 5 frames. With deltaTime 0 the divisor is infinite and the step is 0.
   */
  private void setTarget(int x, int y) {
    this.moveVelocity[0] = ((float)(this.scrollX + x) - this.tankX) / (200.0F / (float)super.deltaTime);
    this.moveVelocity[1] = ((float)(this.originY + y) - this.tankY) / (200.0F / (float)super.deltaTime);
  }

  public final void onKeyUp(int key) {}

  public final void onKeyDown(int key) {
    // While the dialog is up, every key is used by it. Only 131072 and 4096 act: they page down,
    // or close the dialog on its last page.
    if (this.showingMessage && this.messageDone) {
      if (key == 131072 || key == 4096) {
        if (this.messageBox.hasMoreBelow()) {
          this.messageBox.scrollDown();
          return;
        }

        this.showingMessage = false;
      }

      return;
    }

    switch (key) {
      case 16:
      case 8192:
        // Backward moves start only when idle and not on stage 0. They begin at the last waypoint
        // of the segment leading into the current stage.
        if (this.currentStage > 0 && !this.moving && !this.scrolling && !this.drawingPath) {
          this.moving = true;
          this.movingForward = false;
          this.pathNodeIndex = this.pathNodes[this.currentStage - 1].length - 1;
          this.setTarget(this.pathNodes[this.currentStage - 1][this.pathNodeIndex][0], this.pathNodes[this.currentStage - 1][this.pathNodeIndex][1]);
          // If the text is still waiting to slide, its wait restarts at 3000 ms. A slide already
          // under way is left to finish.
          this.blinkTimer = this.blinkTimer > 0 && !this.flashing ? 3000 : this.blinkTimer;
        }

        // The arrow highlight is set even when the move is refused, so every press gives feedback.
        this.leftButtonTimer = 100;
        break;
      case 32:
      case 4096:
      case 131072:
        if (!this.moving && !this.scrolling && !this.drawingPath) {
          // The chosen stage is stored in stageIndex before loading, so the next entry to this
          // screen starts on it.
          SaveData.stageIndex = this.currentStage;
          GameMode.setEndless(false);
          SaveData.screenManager.requestScreen(SaveData.appScreens[2]);
        }

        this.starTimer = 100;
        break;
      case 64:
      case 16384:
        // A forward move is allowed only into stages already reached (currentStage below
        // stagesCleared) and never past the last stage node.
        if (this.currentStage < SaveData.stagesCleared && this.currentStage < this.stageNodes.length - 1 && !this.moving && !this.scrolling && !this.drawingPath) {
          this.moving = true;
          this.movingForward = true;
          this.pathNodeIndex = 0;
          this.setTarget(this.pathNodes[this.currentStage][this.pathNodeIndex][0], this.pathNodes[this.currentStage][this.pathNodeIndex][1]);
          this.blinkTimer = this.blinkTimer > 0 && !this.flashing ? 3000 : this.blinkTimer;
        }

        this.rightButtonTimer = 100;
        break;
      case 262144:
        // This key has no idle check. It records the current stage in SaveData.level and asks for
        // screen 1 straight away.
        SaveData.level = (byte)this.currentStage;
        SaveData.screenManager.requestScreen(SaveData.appScreens[1]);
    }

  }

  public final void onLeave() {
    // The panel's lines are cleared before the reference is dropped, so the next entry builds a
    // new panel.
    if (this.messageBox != null) {
      this.messageBox.clearLines();
    }

    this.messageBox = null;
    this.messageLines = null;
    this.levelBackground = null;
    this.reverseTankSprite = null;
    this.forwardTankSprite = null;
    this.pathSprite = null;
    this.markerSprite = null;
    this.leftButtonSprite = null;
    this.leftButtonPressedSprite = null;
    this.rightButtonSprite = null;
    this.rightButtonPressedSprite = null;
    // With every sprite reference gone, the shared images are unloaded and a collection is
    // requested. loadScreen rebuilds all of them on the next entry.
    ImageCache.unload();
    System.gc();
  }
}
