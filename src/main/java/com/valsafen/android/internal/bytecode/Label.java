/*
 * Label marks a bytecode position whose offset is learned later. Jumps that target it before then
 * are queued with addForwardReference. setOffset then records the offset and sets bit 2 of flags
 * to mark it resolved. getName reads the offset only once that bit is set. equals treats two
 * resolved labels at the same offset as equal, whatever their index.
 */
package com.valsafen.android.internal.bytecode;

import com.valsafen.android.internal.instruction.Jump;

import java.util.ArrayList;

public class Label {
    public static final int RESOLVED_FLAG = 2;
    /**
     * Counter shared by every label: each constructor takes the current value and then bumps it,
     * so the first label made gets index 1.
     */
    public static int instanceCount = 1;
    public Object info;
    public int flags;
    public final int index;
    public ArrayList<Jump> forwardReferences = new ArrayList<>();
    public int line = 0;
    public int offset = 0;

    public Label() {
        int i = instanceCount;
        instanceCount = i + 1;
        // Masking clears the sign bit, so once the counter wraps from Integer.MAX_VALUE to
        // Integer.MIN_VALUE the index becomes 0 instead of negative.
        this.index = i & Integer.MAX_VALUE;
    }

    public int getName() {
        if ((this.flags & 2) == 0) {
            throw new IllegalStateException("Label offset position has not been resolved yet");
        }
        return this.offset;
    }

    public boolean getTryLabels() {
        return (this.flags & 2) != 0;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        this.flags |= 2;
    }

    public ArrayList<Jump> getAccess() {
        return this.forwardReferences;
    }

    public int getHandlerLabels() {
        return this.line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public void addForwardReference(Jump jump) {
        this.forwardReferences.add(jump);
    }

    public int hashCode() {
        return this.offset;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Label)) {
            return false;
        }
        Label label = (Label) obj;
        if ((this.flags & 2) <= 0 || (label.flags & 2) <= 0 || this.offset != label.offset) {
            return false;
        }
        return true;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(this.index + 76);
        if ((this.flags & 2) > 0) {
            StringBuilder sb2 = new StringBuilder(" (offset 0x");
            sb2.append(Integer.toHexString(this.offset));
            sb2.append(", line ");
            sb2.append(this.line);
            sb2.append(")");
            sb.append(sb2.toString());
        }
        return sb.toString();
    }
}
