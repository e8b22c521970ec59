// Stand-in for Bukkit.
package org.bukkit.util;

public class Vector {
	double x, y, z;
	public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	/**
	 * Returns nothing, unlike Bukkit's setY, which returns this vector.
	 */
	public void setY(double y) { this.y = y; }
	public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }
	public String toString() { return x + "," + y + "," + z; }
}
