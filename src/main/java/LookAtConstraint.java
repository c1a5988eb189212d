/**
 * Aims the tail node along the line from the root to the tail. update brings the root's world
 * position into the space of the tail's parent. It takes the normalized difference, tail minus
 * root, as the tail's Z axis and builds X as the cross product of up and Z. Given an up vector, Y
 * stays that up and Z is rebuilt from X and up. Without one, up is (0, 4096, 0) and Y is rebuilt
 * from Z and X.
 */
public final class LookAtConstraint
{
	public SceneNode root;
	public SceneNode head;
	public SceneNode tail;
	public static Vector3D tmpVecA;
	public static Vector3D tmpVecB;
	public static Vector3D tmpVecC;
	public Vector3D up;
	public boolean active;

	public LookAtConstraint(SceneNode root, SceneNode tail)
	{
		this(root, tail, null);
	}

	public LookAtConstraint(SceneNode root, SceneNode tail, Vector3D up)
	{
		this.root = root;
		this.tail = tail;
		active = true;
		this.up = up;
		if (up != null)
			this.up.normalize();
		if (tmpVecA == null)
			tmpVecA = new Vector3D();
		if (tmpVecB == null)
			tmpVecB = new Vector3D();
		if (tmpVecC == null)
			tmpVecC = new Vector3D();
		if (root != null)
			for (head = root;
					head.group != null;
					head = head.group)        {}
		// topmost node above the tail; no head is kept when both share it
		SceneNode node;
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
				// This refreshes the root's topmost ancestor so the world coordinates read below
				// are current; the step is skipped when that ancestor is also the tail's.
				if (head != null)
					head.updateWorld(false);
				tmpVecA.set(root.getWorldX(), root.getWorldY(), root.getWorldZ());
				tmpVecA = tail.group.worldTransform.toLocalSpace(tmpVecA);
				tmpVecB.set(tail.getX(), tail.getY(), tail.getZ());
				tmpVecB.subtractAssign(tmpVecA);
				tmpVecB.normalize();
				if (up != null)
					tmpVecC.copyFrom(up);
				else
					tmpVecC.set(0, 4096, 0);
				tmpVecA = tmpVecC.cross(tmpVecB, tmpVecA);
				tmpVecA.normalize();
				if (up != null)
					tmpVecB = tmpVecA.cross(tmpVecC, tmpVecB);
				else
					tmpVecC = tmpVecB.cross(tmpVecA, tmpVecC);
				tail.setAxes(tmpVecA, tmpVecC, tmpVecB);
			}
		}
	}

	public final boolean isActive()
	{
		return active;
	}
}
