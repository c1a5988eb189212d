/**
 * Points the tail node toward the root, using either a given up vector or world Y.
 */
public final class Entity2
{
	public SceneNode root;
	public SceneNode head;
	public SceneNode tail;
	public static Vector3D tmpMatrixA;
	public static Vector3D tmpMatrixB;
	public static Vector3D tmpMatrixC;
	public Vector3D transform;
	public boolean active;

	public Entity2(SceneNode root, SceneNode tail)
	{
		this(root, tail, null);
	}

	public Entity2(SceneNode root, SceneNode tail, Vector3D transform)
	{
		this.root = root;
		this.tail = tail;
		active = true;
		this.transform = transform;
		if (transform != null)
			this.transform.normalize();
		if (tmpMatrixA == null)
			tmpMatrixA = new Vector3D();
		if (tmpMatrixB == null)
			tmpMatrixB = new Vector3D();
		if (tmpMatrixC == null)
			tmpMatrixC = new Vector3D();
		if (root != null)
			for (head = root;
					head.group != null;
					head = head.group)        {}
		// topmost node above the tail; no head is kept when both share it
		SceneNode node;
		// Tail must not be null; it is walked to its top without a check.
		for (node = tail; node.group != null; node = node.group)	{}
		if (node == head)
			head = null;
	}

	public final void update()
	{
		if (active)
		{
			if (root != null)
			{
				if (head != null)
					head.updateWorld(false);
				// Shared static temporaries make update unsafe to run on two instances at once.
				tmpMatrixA.set(root.getWorldX(), root.getWorldY(), root.getWorldZ());
				// Root position is carried into the tail parent's local space before the direction
				// is taken.
				tmpMatrixA = tail.group.worldTransform.toLocalSpace(tmpMatrixA);
				tmpMatrixB.set(tail.getX(), tail.getY(), tail.getZ());
				tmpMatrixB.subtractAssign(tmpMatrixA);
				tmpMatrixB.normalize();
				if (transform != null)
					tmpMatrixC.copyFrom(transform);
				else
					tmpMatrixC.set(0, 4096, 0);
				tmpMatrixA = tmpMatrixC.cross(tmpMatrixB, tmpMatrixA);
				tmpMatrixA.normalize();
				if (transform != null)
					tmpMatrixB = tmpMatrixA.cross(tmpMatrixC, tmpMatrixB);
				else
					tmpMatrixC = tmpMatrixB.cross(tmpMatrixA, tmpMatrixC);
				tail.setAxes(tmpMatrixA, tmpMatrixC, tmpMatrixB);
			}
		}
	}

	public final boolean isActive()
	{
		return active;
	}
}
