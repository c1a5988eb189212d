// Fixed-point vector, 12 fractional bits (4096 == 1.0).
public final class Vector3D {
  public int x;
  public int y;
  public int z;
  
  public Vector3D(int paramInt1, int paramInt2, int paramInt3)
  {
    this.x = paramInt1;
    this.y = paramInt2;
    this.z = paramInt3;
  }
  
  public Vector3D() {
    this.x = (this.y = this.z = 0);
  }
  
  public final void copyFrom(Vector3D paramAEVector3D)
  {
    this.x = paramAEVector3D.x;
    this.y = paramAEVector3D.y;
    this.z = paramAEVector3D.z;
  }
  
  public final void set(int paramInt1, int paramInt2, int paramInt3)
  {
    this.x = paramInt1;
    this.y = paramInt2;
    this.z = paramInt3;
  }
  
  /**
   * Each product is shifted separately, so the result loses up to 3 units of low bits; for
   * example, 4096*4096>>12 gives 4096. int products overflow once the two factors multiply past
   * about 2^31, for example when both components are 46341 or more.
   */
  public final int dot(Vector3D paramAEVector3D)
  {
    return (this.x * paramAEVector3D.x >> 12) + (this.y * paramAEVector3D.y >> 12) + (this.z * paramAEVector3D.z >> 12);
  }
  
  public final Vector3D cross(Vector3D paramAEVector3D1, Vector3D paramAEVector3D2)
  {
    paramAEVector3D2.x = ((this.y * paramAEVector3D1.z >> 12) - (this.z * paramAEVector3D1.y >> 12));
    paramAEVector3D2.y = ((this.z * paramAEVector3D1.x >> 12) - (this.x * paramAEVector3D1.z >> 12));
    paramAEVector3D2.z = ((this.x * paramAEVector3D1.y >> 12) - (this.y * paramAEVector3D1.x >> 12));
    return paramAEVector3D2;
  }
  
  /**
   * Same as cross(), but with 64-bit products, for components too large for int multiplication;
   * the final difference is still cut to int.
   */
  public final Vector3D crossLong(Vector3D paramAEVector3D1, Vector3D paramAEVector3D2)
  {
    paramAEVector3D2.x = ((int)(((long)this.y * paramAEVector3D1.z >> 12) - ((long)this.z * paramAEVector3D1.y >> 12)));
    paramAEVector3D2.y = ((int)(((long)this.z * paramAEVector3D1.x >> 12) - ((long)this.x * paramAEVector3D1.z >> 12)));
    paramAEVector3D2.z = ((int)(((long)this.x * paramAEVector3D1.y >> 12) - ((long)this.y * paramAEVector3D1.x >> 12)));
    return paramAEVector3D2;
  }
  
  public final void crossAssign(Vector3D paramAEVector3D)
  {
    // The old x and y are saved first, since the z and y lines need the values from before this
    // call's writes.
    int i = this.x;int j = this.y;
    this.x = (this.y * paramAEVector3D.z >> 12) - (this.z * paramAEVector3D.y >> 12);
    this.y = (this.z * paramAEVector3D.x >> 12) - (i * paramAEVector3D.z >> 12);
    this.z = (i * paramAEVector3D.y >> 12) - (j * paramAEVector3D.x >> 12);
  }
  
  public final Vector3D add(Vector3D paramAEVector3D1, Vector3D paramAEVector3D2)
  {
    paramAEVector3D2.x = (this.x + paramAEVector3D1.x);
    paramAEVector3D2.y = (this.y + paramAEVector3D1.y);
    paramAEVector3D2.z = (this.z + paramAEVector3D1.z);
    return paramAEVector3D2;
  }
  
  public final void addAssign(Vector3D paramAEVector3D)
  {
    this.x += paramAEVector3D.x;
    this.y += paramAEVector3D.y;
    this.z += paramAEVector3D.z;
  }
  
  public final Vector3D subtract(Vector3D paramAEVector3D1, Vector3D paramAEVector3D2)
  {
    paramAEVector3D2.x = (this.x - paramAEVector3D1.x);
    paramAEVector3D2.y = (this.y - paramAEVector3D1.y);
    paramAEVector3D2.z = (this.z - paramAEVector3D1.z);
    return paramAEVector3D2;
  }
  
  public final void subtractAssign(Vector3D paramAEVector3D)
  {
    this.x -= paramAEVector3D.x;
    this.y -= paramAEVector3D.y;
    this.z -= paramAEVector3D.z;
  }
  
  /**
   * The factor is fixed-point: 2048 halves the vector and 8192 doubles it. Products are taken in
   * long to avoid overflow.
   */
  public final void scale(int paramInt)
  {
    this.x = ((int)((long)paramInt * this.x >> 12));
    this.y = ((int)((long)paramInt * this.y >> 12));
    this.z = ((int)((long)paramInt * this.z >> 12));
  }
  
  private Vector3D normalizeInto(Vector3D paramAEVector3D)
  {
    // A zero vector passes 0 to invSqrt; the result then depends on how invSqrt handles 0.
    int i = MathUtil.invSqrt((int)(((long)this.x * this.x >> 12) + ((long)this.y * this.y >> 12) + ((long)this.z * this.z >> 12)));
    paramAEVector3D.x = (this.x * i >> 12);
    paramAEVector3D.y = (this.y * i >> 12);
    paramAEVector3D.z = (this.z * i >> 12);
    return paramAEVector3D;
  }
  
  public final void normalize()
  {
    normalizeInto(this);
  }
  
  public final String toString()
  {
    return "AEVector3D | " + this.x + ",\t" + this.y + ",\t" + this.z;
  }
}
