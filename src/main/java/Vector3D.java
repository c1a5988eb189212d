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
  
  public final void copyFrom(Vector3D operand)
  {
    this.x = operand.x;
    this.y = operand.y;
    this.z = operand.z;
  }
  
  public final void set(int paramInt1, int paramInt2, int paramInt3)
  {
    this.x = paramInt1;
    this.y = paramInt2;
    this.z = paramInt3;
  }
  
  /**
   * Each product is shifted in int, so components above about 46340 in magnitude overflow. For
   * example, 4096·2048 gives 2048, that is, 1.0 times 0.5.
   */
  public final int dot(Vector3D operand)
  {
    return (this.x * operand.x >> 12) + (this.y * operand.y >> 12) + (this.z * operand.z >> 12);
  }
  
  /**
   * dest must not be this or operand, because dest.x is written before the y and z terms read the
   * inputs.
   */
  public final Vector3D cross(Vector3D operand, Vector3D dest)
  {
    dest.x = ((this.y * operand.z >> 12) - (this.z * operand.y >> 12));
    dest.y = ((this.z * operand.x >> 12) - (this.x * operand.z >> 12));
    dest.z = ((this.x * operand.y >> 12) - (this.y * operand.x >> 12));
    return dest;
  }
  
  /**
   * Products are taken in long, so larger components do not overflow before the shift; only the
   * final differences are cast to int.
   */
  public final Vector3D crossLong(Vector3D operand, Vector3D dest)
  {
    dest.x = ((int)(((long)this.y * operand.z >> 12) - ((long)this.z * operand.y >> 12)));
    dest.y = ((int)(((long)this.z * operand.x >> 12) - ((long)this.x * operand.z >> 12)));
    dest.z = ((int)(((long)this.x * operand.y >> 12) - ((long)this.y * operand.x >> 12)));
    return dest;
  }
  
  public final void crossAssign(Vector3D operand)
  {
    // x and y are saved because they are overwritten before later components read them; z is read
    // before it changes.
    int i = this.x;int j = this.y;
    this.x = (this.y * operand.z >> 12) - (this.z * operand.y >> 12);
    this.y = (this.z * operand.x >> 12) - (i * operand.z >> 12);
    this.z = (i * operand.y >> 12) - (j * operand.x >> 12);
  }
  
  public final Vector3D add(Vector3D operand, Vector3D dest)
  {
    dest.x = (this.x + operand.x);
    dest.y = (this.y + operand.y);
    dest.z = (this.z + operand.z);
    return dest;
  }
  
  public final void addAssign(Vector3D operand)
  {
    this.x += operand.x;
    this.y += operand.y;
    this.z += operand.z;
  }
  
  public final Vector3D subtract(Vector3D operand, Vector3D dest)
  {
    dest.x = (this.x - operand.x);
    dest.y = (this.y - operand.y);
    dest.z = (this.z - operand.z);
    return dest;
  }
  
  public final void subtractAssign(Vector3D operand)
  {
    this.x -= operand.x;
    this.y -= operand.y;
    this.z -= operand.z;
  }
  
  public final void scale(int paramInt)
  {
    // For example, 2048 halves each component and 4096 leaves it unchanged. The long product keeps
    // big values from overflowing.
    this.x = ((int)((long)paramInt * this.x >> 12));
    this.y = ((int)((long)paramInt * this.y >> 12));
    this.z = ((int)((long)paramInt * this.z >> 12));
  }
  
  private Vector3D normalizeInto(Vector3D operand)
  {
    // The squared length is summed in long and cast to int before MathUtil.invSqrt. Each component
    // is then multiplied by that factor in int and shifted back by 12.
    int i = MathUtil.invSqrt((int)(((long)this.x * this.x >> 12) + ((long)this.y * this.y >> 12) + ((long)this.z * this.z >> 12)));
    operand.x = (this.x * i >> 12);
    operand.y = (this.y * i >> 12);
    operand.z = (this.z * i >> 12);
    return operand;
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
