package app.table;

import java.nio.ByteBuffer;

import app.support.SharedInstance;

/**
 * Base class for tables read from a {@link ByteBuffer} through a vtable of field offsets.
 */
public abstract class Table {

    /**
     * The buffer the table is read from.
     */
    public Object buffer;

    /**
     * Position of the table in {@code buffer}, set in {@code init}.
     */
    public int tablePos;

    /**
     * Position of the vtable in {@code buffer}, set in {@code init}.
     */
    public int vtablePos;

    /**
     * Length of the vtable as stored at {@code vtablePos}, set in {@code init}.
     */
    public int vtableLen;

    /**
     * Creates the shared instance if it does not exist yet.
     */
    public Table() {
        // Only the first Table constructed creates the shared instance; later constructors leave
        // it as is.
        if (SharedInstance.current == null) SharedInstance.current = new SharedInstance(13);
    }

    /**
     * Returns the short number at byte offset {@code vtableIndex} of the vtable.
     *
     * @return         the stored number, or 0 when the offset lies past the end of the vtable
     */
    public final int getSlotShort(final int vtableIndex) {
        // Offsets at or past vtableLen read as 0, e.g. with vtableLen 8, index 8 yields 0.
        return vtableIndex < vtableLen ? ((ByteBuffer) buffer).getShort(vtablePos + vtableIndex) : 0;
    }

    /**
     * Points the table at position {@code pos} in {@code buffer} and reads the position
     * and length of its vtable. A {@code null} buffer resets all positions to 0.
     *
     * @param pos           the position of the table in {@code buffer}
     *
     * @param buffer        the {@code ByteBuffer}
     */
    public final void init(final int pos, final ByteBuffer buffer) {
        // The buffer field is stored even when null, before the branch is chosen.
        if ((this.buffer = buffer) != null) {
            this.tablePos = pos;
            // The int at pos is the distance back to the vtable: pos 100 storing 12 gives
            // vtablePos 88, and vtableLen is the short at 88.
            this.vtableLen = buffer.getShort(this.vtablePos = (tablePos - buffer.getInt(pos)));
        } else {
            vtableLen = vtablePos = tablePos = 0;
        }
    }
}
