/*
 * Stand-in for the wheel view library, which no registry serves: the listener that Wheel tells of
 * its turns.
 */
package it.sephiroth.android.wheel.view;

public interface f {

	/** A turn starts at this position. */
	void a(Wheel wheel, float value, int position);

	/** The wheel has turned to a new whole position; value is the exact, fractional one. */
	void b(Wheel wheel, float value, int position);

	/** The turn ends at this position. */
	void c(Wheel wheel, float value, int position);
}
