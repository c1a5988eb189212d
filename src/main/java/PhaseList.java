/**
 * Keeps an ordered list of StateMachine phases and forwards stepping and menu input to the
 * selected one. add copies into an array one longer, and select switches only for an index below
 * the count and resets that phase; forwarding calls do nothing until a phase is added.
 */
public final class PhaseList {

  public final void add(StateMachine phase) {
    if (phases == null) {
      phases = new StateMachine[1];
      phases[0] = phase;
    } else {
      StateMachine[] newlist = new StateMachine[phases.length + 1];
      System.arraycopy(phases, 0, newlist, 0, phases.length);
      newlist[phases.length] = phase;
      phases = newlist;
    }
  }

  public final void select(int index) {
    if (phases != null && index < phases.length) {
      currentPhase = index;
      phases[index].reset();
    }
  }

  /**
   * Returns -1 while no phase is added, otherwise the last selected index, 0 by default.
   */
  public final int getIndex() {
    if (phases == null)
      return -1;
    return currentPhase;
  }

  public final void stepCurrent() {
    if (phases != null)
      phases[currentPhase].step();
  }

  public final void nextInCurrent() {
    if (phases != null)
      phases[currentPhase].selectNextItem();
  }

  public final void previousInCurrent() {
    if (phases != null)
      phases[currentPhase].selectPreviousItem();
  }

  public final void chooseInCurrent() {
    if (phases != null)
      phases[currentPhase].chooseItem();
  }

  public final void stopCurrent() {
    if (phases != null)
      phases[currentPhase].start();
  }

  private StateMachine[] phases;
  private int currentPhase;

  public PhaseList() {
    currentPhase = 0;
  }
}
