/**
 * Bounding sphere in world coordinates: a centre and a radius. A new one is a zero sphere at the
 * origin.
 */
public final class BoundingSphere
{
	public Vector3D center = new Vector3D();
	public int radius;

	public final void setBounds(int x, int y, int z, int r)
	{
		center.set(x, y, z);
		radius = r;
	}

	/**
	 * Grows this sphere just enough to enclose the other one too.
	 */
	public final void addBounds(BoundingSphere other)
	{
		// Squares are summed in long, so offsets beyond about 46340 do not overflow int.
		long dx = other.center.x - center.x, dy = other.center.y - center.y, dz = other.center.z - center.z;
		int d = (int)Math.sqrt((double)(dx * dx + dy * dy + dz * dz));
		if (d + other.radius <= radius)
			return;
		if (d + radius <= other.radius)
		{
			setBounds(other.center.x, other.center.y, other.center.z, other.radius);
			return;
		}
		// Half the combined span. For example, d 10 with radii 3 and 5 gives 9, and the centre
		// moves 6/10 of the way toward the other.
		int r = (d + radius + other.radius) >> 1;
		// d > 0 here: equal centres fall into one of the two cases above.
		center.set(center.x + (int)(dx * (r - radius) / d), center.y + (int)(dy * (r - radius) / d), center.z + (int)(dz * (r - radius) / d));
		radius = r;
	}
}
