/**
 * Fixed-point affine transform: a 3x3 rotation/scale matrix (4096 = 1.0) plus an int translation.
 * Angles take 4096 units per turn; the rotation is Ry * Rx * Rz (yaw outermost, roll innermost).
 */
public final class NodeTransform
{
	// Row-major 3x3 matrix; the columns are the X, Y and Z axes.
	public int[] m = {4096, 0, 0, 0, 4096, 0, 0, 0, 4096};
	public int tx, ty, tz;

	// Angles and scale last set; the matrix is rebuilt from them.
	private int angleX, angleY, angleZ;
	private int scaleX = 4096, scaleY = 4096, scaleZ = 4096;
	private short mode;

	/**
	 * These are shared by every instance. rotate passes tmpA to euler, which uses tmpB, while mul
	 * uses tmpC, so the three must stay distinct.
	 */
	private static int[] tmpA = new int[9], tmpB = new int[9], tmpC = new int[9];
	private static Vector3D tmpV = new Vector3D();

	public final void setTranslation(int x, int y, int z)
	{
		tx = x;
		ty = y;
		tz = z;
	}

	public final void setTranslation(Vector3D v)
	{
		setTranslation(v.x, v.y, v.z);
	}

	public final void translate(int x, int y, int z)
	{
		tx += x;
		ty += y;
		tz += z;
	}

	public final void setAngles(int x, int y, int z)
	{
		angleX = x;
		angleY = y;
		angleZ = z;
		// rebuild recomputes m from the stored angles and scale only, which discards any change
		// made by rotate or setAxes.
		rebuild();
	}

	public final void setScaling(int x, int y, int z)
	{
		scaleX = x;
		scaleY = y;
		scaleZ = z;
		rebuild();
	}

	/**
	 * Turns the transform further about its own axes.
	 */
	public final void rotate(int x, int y, int z)
	{
		euler(x, y, z, tmpA);
		// Post-multiplies m. The stored angles are left unchanged, so getRotationX/Y/Z no longer
		// describe m afterwards.
		mul(m, tmpA, m);
	}

	public final void setAxes(Vector3D x, Vector3D y, Vector3D z)
	{
		// Each vector becomes a column. The translation and the stored scale values are left as
		// they were.
		m[0] = x.x; m[1] = y.x; m[2] = z.x;
		m[3] = x.y; m[4] = y.y; m[5] = z.y;
		m[6] = x.z; m[7] = y.z; m[8] = z.z;
	}

	public final void setUniform(short mode)
	{
		this.mode = mode;
	}

	public final void setFrom(NodeTransform other)
	{
		System.arraycopy(other.m, 0, m, 0, 9);
		tx = other.tx;
		ty = other.ty;
		tz = other.tz;
		angleX = other.angleX;
		angleY = other.angleY;
		angleZ = other.angleZ;
		scaleX = other.scaleX;
		scaleY = other.scaleY;
		scaleZ = other.scaleZ;
		mode = other.mode;
	}

	/**
	 * out = this x local, for example the parent's world transform times a child's local one.
	 */
	public final NodeTransform combine(NodeTransform local, NodeTransform out)
	{
		// Every input is read before the field it overwrites, so out may be this (as multiply
		// passes it) or local.
		mul(m, local.tx, local.ty, local.tz, tmpV);
		out.setTranslation(tmpV.x + tx, tmpV.y + ty, tmpV.z + tz);
		// Scales multiply in fixed point, for example 8192 * 2048 >> 12 = 4096. The angles and
		// mode in out are not touched.
		out.scaleX = scaleX * local.scaleX >> 12;
		out.scaleY = scaleY * local.scaleY >> 12;
		out.scaleZ = scaleZ * local.scaleZ >> 12;
		mul(m, local.m, out.m);
		return out;
	}

	public final NodeTransform multiply(NodeTransform other)
	{
		return combine(other, this);
	}

	/**
	 * Writes the inverse into dst (a new one when dst is null), e.g. the view matrix of a camera's
	 * world transform.
	 */
	public final NodeTransform invertInto(NodeTransform dst)
	{
		if (dst == null)
			dst = new NodeTransform();
		invert(tmpA);
		System.arraycopy(tmpA, 0, dst.m, 0, 9);
		// The translation becomes -(inverse × t). For example, a pure shift of (10, 0, 0) inverts
		// to (-10, 0, 0).
		mul(tmpA, tx, ty, tz, tmpV);
		dst.setTranslation(-tmpV.x, -tmpV.y, -tmpV.z);
		return dst;
	}

	/**
	 * Row-major 4x4 floats as M3G's Transform.set takes them; the translation is at 3, 7 and 11.
	 */
	public final void getMatrix(float[] out)
	{
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 3; c++)
				out[r * 4 + c] = m[r * 3 + c] / 4096.0F;
		// The translation is copied in whole units, while the matrix entries above are divided by
		// 4096.
		out[3] = tx;
		out[7] = ty;
		out[11] = tz;
		out[12] = out[13] = out[14] = 0;
		out[15] = 1;
	}

	public final int getTranslationX()
	{
		return tx;
	}

	public final int getTranslationY()
	{
		return ty;
	}

	public final int getTranslationZ()
	{
		return tz;
	}

	public final Vector3D getTranslation(Vector3D out)
	{
		out.set(tx, ty, tz);
		return out;
	}

	public final Vector3D getTranslation()
	{
		return new Vector3D(tx, ty, tz);
	}

	public final int getScaleX()
	{
		return scaleX;
	}

	public final int getScaleY()
	{
		return scaleY;
	}

	public final int getScaleZ()
	{
		return scaleZ;
	}

	public final int getRotationX()
	{
		return angleX;
	}

	public final int getRotationY()
	{
		return angleY;
	}

	public final int getRotationZ()
	{
		return angleZ;
	}

	public final Vector3D getAxisX(Vector3D out)
	{
		out.set(m[0], m[3], m[6]);
		// Normalizing removes any scale, so the result is always a unit direction.
		out.normalize();
		return out;
	}

	public final Vector3D getAxisZ(Vector3D out)
	{
		out.set(m[2], m[5], m[8]);
		out.normalize();
		return out;
	}

	public final Vector3D transformPoint(Vector3D p)
	{
		transformVector(p);
		p.x += tx;
		p.y += ty;
		p.z += tz;
		return p;
	}

	public final Vector3D transformVector(Vector3D v)
	{
		return mul(m, v.x, v.y, v.z, v);
	}

	/**
	 * Turns the direction in back by this transform (world to local) into out.
	 */
	public final Vector3D apply(Vector3D in, Vector3D out)
	{
		// The inverse is rebuilt on every call.
		invert(tmpA);
		return mul(tmpA, in.x, in.y, in.z, out);
	}

	public final Vector3D[] transformNormals(Vector3D[] in, Vector3D[] out)
	{
		for (int i = 0; i < in.length; i++)
		{
			// Every out entry must already exist, and out needs at least in.length slots.
			out[i].copyFrom(in[i]);
			transformVector(out[i]);
		}
		return out;
	}

	/**
	 * Carries a point into this transform's local space (the inverse of transformPoint).
	 */
	public final Vector3D toLocalSpace(Vector3D p)
	{
		// Works in place: p is shifted first and then turned by the inverse.
		p.x -= tx;
		p.y -= ty;
		p.z -= tz;
		return apply(p, p);
	}

	private void rebuild()
	{
		euler(angleX, angleY, angleZ, m);
		for (int r = 0; r < 9; r += 3)
		{
			// Each column is scaled by its own axis scale, so scaleX 2048 halves the X axis.
			m[r] = m[r] * scaleX >> 12;
			m[r + 1] = m[r + 1] * scaleY >> 12;
			m[r + 2] = m[r + 2] * scaleZ >> 12;
		}
	}

	/**
	 * The inverse of the 3x3 part, whose axes are at right angles to each other: each axis divided
	 * by its squared length becomes a row.
	 */
	private void invert(int[] out)
	{
		for (int c = 0; c < 3; c++)
		{
			// For example, an axis of length 8192 gives lengthSq 16384, and its entries become
			// 8192 << 12 / 16384 = 2048, which is one half. A zero-length axis gives a zero row.
			long lengthSq = ((long)m[c] * m[c] + (long)m[c + 3] * m[c + 3] + (long)m[c + 6] * m[c + 6]) >> 12;
			for (int r = 0; r < 3; r++)
				out[c * 3 + r] = lengthSq == 0 ? 0 : (int)(((long)m[r * 3 + c] << 12) / lengthSq);
		}
	}

	// out = Ry * Rx * Rz
	private static void euler(int x, int y, int z, int[] out)
	{
		int sx = MathUtil.sin(x), cx = MathUtil.cos(x);
		int sy = MathUtil.sin(y), cy = MathUtil.cos(y);
		int sz = MathUtil.sin(z), cz = MathUtil.cos(z);
		int[] ry = {cy, 0, sy, 0, 4096, 0, -sy, 0, cy};
		int[] rx = {4096, 0, 0, 0, cx, -sx, 0, sx, cx};
		int[] rz = {cz, -sz, 0, sz, cz, 0, 0, 0, 4096};
		mul(ry, rx, tmpB);
		mul(tmpB, rz, out);
	}

	// out = a * (x, y, z); out may be the vector the input came from
	private static Vector3D mul(int[] a, int x, int y, int z, Vector3D out)
	{
		// The products use long because 4096 times a coordinate above 524287 overflows int.
		out.x = (int)(((long)a[0] * x + (long)a[1] * y + (long)a[2] * z) >> 12);
		out.y = (int)(((long)a[3] * x + (long)a[4] * y + (long)a[5] * z) >> 12);
		out.z = (int)(((long)a[6] * x + (long)a[7] * y + (long)a[8] * z) >> 12);
		return out;
	}

	// out = a * b; out may be a or b
	private static void mul(int[] a, int[] b, int[] out)
	{
		// Results go to tmpC first, so out may be the same array as a or b.
		for (int r = 0; r < 9; r += 3)
			for (int c = 0; c < 3; c++)
				tmpC[r + c] = (int)(((long)a[r] * b[c] + (long)a[r + 1] * b[c + 3] + (long)a[r + 2] * b[c + 6]) >> 12);
		System.arraycopy(tmpC, 0, out, 0, 9);
	}
}
