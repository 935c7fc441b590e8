/**
 * Squares, square-roots or upper-cases a value, the three operations the proxy calls remotely.
 */
class Arithmetic
{
	public double Square(double v) { return v * v; }
	public double SquareRoot(double v) { return Math.sqrt(v); }
	public String Capitalize(String v) { return v.toUpperCase(); }
};
