/**
 * River opening without a start piece: six copies of the straight, then the two curves.
 */
public final class Stage5Opening implements Level
{
	// The pieces this opening lays its segments from
	public TrackPiece[] pieces;

	public Stage5Opening()
	{
		// Six copies of the straight, then the two curves
		pieces = new TrackPiece[]
		{
			new RiverStraight(),
			new RiverStraight(),
			new RiverStraight(),
			new RiverStraight(),
			new RiverStraight(),
			new RiverStraight(),
			new RiverCurveLeft(),
			new RiverCurveRight()
		};
	}

	public final TrackPiece[] getSegments()
	{
		return pieces;
	}

	/**
	 * Each piece is released once and its slot cleared, so calling twice is harmless.
	 */
	public final void reset() {
		// Release each piece individually, then null the array
		if (pieces != null)
		{
			for (int t = 0; t < pieces.length; t++)
			{
				if (pieces[t] != null)
				{
					pieces[t].clear();
					pieces[t] = null;
				}
			}
		}
		// After reset, getSegments returns null and the pieces' arrays are gone.
		pieces = null;
	}
}
