public interface SoundBank {
  /**
   * Each returned table describes one sound channel.
   */
  public abstract DataTable[] getSegments();

  /**
   * Resets the bank's state.
   */
  public abstract void reset();
}
