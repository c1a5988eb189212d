public interface SoundBank {
  /**
   * Each returned table describes one sound channel.
   */
  public abstract DataTable[] getChannels();

  /**
   * Resets the bank's state.
   */
  public abstract void reset();
}
