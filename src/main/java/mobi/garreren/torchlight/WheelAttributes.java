package mobi.garreren.torchlight;

/*
 *  Wheel attrs for wheel costumisations
 */
public final class WheelAttributes {
    /**
     * Attribute ids for Wheel, listed in the order that Wheel_ticks (0) and Wheel_numRotations (1)
     * index. Reordering or inserting ids changes which value each offset reads, so the offsets
     * must be renumbered with them.
     */
    public static final int[] Wheel = { 0x7f010000, 0x7f010001 };
    /**
     * <p>
     * This symbol is the offset where the
     * <code>ticks</code>
     * attribute's value can be found in the {@link #Wheel} array.
     */

    public static final int Wheel_ticks = 0;
    /**
     * <p>
     * This symbol is the offset where the
     * <code>numRotations</code>
     * attribute's value can be found in the {@link #Wheel} array.
     */
    public static final int Wheel_numRotations = 1;
    /**
     * Five ids for WheelRadio, so the valid offsets are 0 to 4. Each constant below names one
     * position, and any change here must keep them aligned.
     */
    public static final int[] WheelRadio = { 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006 };
    /**
     * <p>
     * This symbol is the offset where the
     * <code>smallTicks</code>
     * attribute's value can be found in the {@link #WheelRadio} array.
     * 
     */
    public static final int WheelRadio_smallTicks = 0;
    /**
     * <p>
     * This symbol is the offset where the
     * <code>bigTicks</code>
     * attribute's value can be found in the {@link #WheelRadio} array.
     * 
     */
    public static final int WheelRadio_bigTicks = 1;
    /**
     * <p>
     * This symbol is the offset where the
     * <code>valueIndicatorColor</code>
     * attribute's value can be found in the {@link #WheelRadio} array.
     * 
     */
    public static final int WheelRadio_valueIndicatorColor = 2;
    /**
     * <p>
     * This symbol is the offset where the
     * <code>bigIndicatorColor</code>
     * attribute's value can be found in the {@link #WheelRadio} array.
     * 
     */
    public static final int WheelRadio_bigIndicatorColor = 3;
    /**
     * <p>
     * This symbol is the offset where the
     * <code>smallIndicatorColor</code>
     * attribute's value can be found in the {@link #WheelRadio} array.
     * 
     */
    public static final int WheelRadio_smallIndicatorColor = 4;
}
