public interface Level {
  /**
   * Each returned piece can be laid as one segment of the track.
   */
  public abstract TrackPiece[] getSegments();

  /**
   * Clears and drops the pieces.
   */
  public abstract void reset();
}
