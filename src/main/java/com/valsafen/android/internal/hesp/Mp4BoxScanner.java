package com.valsafen.android.internal.hesp;

import com.valsafen.android.internal.hesp.buffer.EndOfStreamChunk;
import com.valsafen.android.internal.hesp.buffer.InputChunk;
import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;

/**
 * Chunk-based scanner used to detect and assemble MP4 "moov" boxes
 * from streaming input data.
 *
 * <p>The scanner processes partial buffers and reconstructs moov
 * boxes once all required data has been received. It also manages
 * cases where boxes are split across buffers or where headers are
 * incomplete.</p>
 */
public class Mp4BoxScanner {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PARTIAL_HEADER = 1;
    public static final int STATE_SCANNING = 2;
    public static final int STATE_MOOV_COMPLETE = 3;
    public static final int STATE_MOOV_SPLIT = 4;
    public static final int STATE_FINISHED = 5;
    public static final int STATE_FLUSHED = 6;

    /**
     * Sentinel value indicating that no moov offset has been determined yet.
     */
    public static final int NO_OFFSET = 0;

    /**
     * Collects bytes across chunks until the end of the moov box is reached.
     */
    public final BoxAccumulator accumulator = new BoxAccumulator(0);
    public int state;

    /**
     * End offset of the moov box within the scanned data.
     * {@link #NO_OFFSET} when not yet determined.
     */
    public int moovOffset;

    /**
     * Number of bytes available in the scanned data.
     */
    public int bufferRemaining;
    /**
     * Bytes that follow the moov box. This stays null until a moov has been found.
     */
    public ByteBuffer remainder;

    public Mp4BoxScanner() {
        reset();
    }

    /**
     * Resets the scanner to its initial state, clearing all
     * internal buffers, offsets, and detection state.
     */
    public void reset() {
        state = STATE_IDLE;
        moovOffset = NO_OFFSET;
        bufferRemaining = 0;
        accumulator.clear();
        remainder = null;
    }

    /**
     * Processes an input chunk, scanning its buffer for complete or
     * partial moov boxes and updating the scanner state accordingly.
     *
     * @param inputChunk the input chunk to process
     */
    public void process(InputChunk inputChunk) {
        ByteBuffer buffer = inputChunk.getBuffer();
        scanBoxes(buffer);
        // scanBoxes moves the position, so rewind before the buffer is copied or sliced.
        buffer.rewind();

        if (hasMoov()) {
            prepareRemainder(buffer);
        } else if (state == STATE_PARTIAL_HEADER || state == STATE_SCANNING) {
            // Keep the bytes so that a later chunk can complete the header or the moov box.
            accumulator.append(buffer);
        }
    }

    /**
     * Attempts to produce the next chunk holding the assembled moov data.
     *
     * @param inputChunk the input chunk providing new data
     * @return an {@link EndOfStreamChunk} once the moov box has been assembled;
     *         null otherwise
     */
    public EndOfStreamChunk nextChunk(InputChunk inputChunk) {
        // Only the scanning and partial-header states produce output. Every other state returns
        // null.
        if (state == STATE_SCANNING) {
            return readScanningChunk(inputChunk);
        } else if (state == STATE_PARTIAL_HEADER) {
            return readPartialHeaderChunk(inputChunk);
        }
        return null;
    }

    public final EndOfStreamChunk readScanningChunk(InputChunk inputChunk) {
        ByteBuffer buffer = inputChunk.getBuffer();
        buffer.rewind();

        int remaining = buffer.remaining();
        if (remaining == 0) {
            return null;
        }

        // Counts all bytes seen so far. moovOffset is measured from the start of the accumulated
        // data, not from this chunk.
        bufferRemaining = accumulator.size() + remaining;

        if (moovOffset <= bufferRemaining) {
            // Mark the end of the moov.
            int limit = buffer.limit();
            // Example: with 100 bytes accumulated, a 50-byte chunk and a moovOffset of 120, pos is
            // 20. Twenty bytes complete the moov and 30 become the remainder.
            int pos = moovOffset - accumulator.size();
            buffer.limit(pos);
            accumulator.append(buffer);
            if (moovOffset < bufferRemaining) {
                // Keep the data that follows the moov box as remainder.
                buffer.limit(limit);
                buffer.position(pos);
                remainder = buffer.slice();
                state = STATE_MOOV_SPLIT;
            } else {
                state = STATE_MOOV_COMPLETE;
            }

            return new EndOfStreamChunk(inputChunk.getIndex(), accumulator.toByteBuffer());
        }

        accumulator.append(buffer);

        return null;
    }

    public final EndOfStreamChunk readPartialHeaderChunk(InputChunk inputChunk) {
        ByteBuffer buffer = inputChunk.getBuffer();
        buffer.rewind();

        accumulator.append(buffer);

        // The header was incomplete before, so rescan the whole accumulated data from its start.
        ByteBuffer all = accumulator.toByteBuffer();
        scanBoxes(all);
        all.rewind();

        if (hasMoov()) {
            prepareRemainder(all);
            return new EndOfStreamChunk(inputChunk.getIndex(), all);
        }

        return null;
    }

    /**
     * @return true if a complete or split moov has been detected,
     *         false otherwise
     */
    public boolean hasMoov() {
        return state == STATE_MOOV_COMPLETE || state == STATE_MOOV_SPLIT;
    }

    /**
     * Marks the scanner as finished, resetting internal buffers
     * and transitioning to the finished state.
     */
    public void markFinished() {
        // reset() sets the idle state, so the finished state must be set after it.
        reset();
        state = STATE_FINISHED;
    }

    /**
     * Marks the scanner as flushed.
     */
    public void markFlushed() {
        // Unlike markFinished, this keeps the buffers and offsets.
        state = STATE_FLUSHED;
    }

    /**
     * Hands the data that follows the moov box to the given input chunk.
     *
     * @param inputChunk the input chunk to update with the remaining data
     */
    public void applyRemainder(InputChunk inputChunk) {
        // Hands over null when no moov has been found.
        inputChunk.setBuffer(remainder);
    }

    /**
     * @return true if data follows the moov box in the scanned input
     */
    public boolean isMoovSplit() {
        return state == STATE_MOOV_SPLIT;
    }

    public int getState() {
        return state;
    }

    /**
     * @return true if the scanner is in the initial state
     *         and no data has been processed yet
     */
    public boolean isInitial() {
        return state == STATE_IDLE;
    }

    /**
     * Needs moovOffset and bufferRemaining from a scanBoxes call on this same buffer. Afterwards
     * the buffer spans only the moov bytes, and the remainder is empty when the moov ends the
     * data.
     */
    public final void prepareRemainder(ByteBuffer buffer) {
        buffer.position(moovOffset);
        buffer.limit(bufferRemaining);
        remainder = buffer.slice();
        buffer.limit(moovOffset);
        buffer.rewind();
    }

    /**
     * @return true if the scanner has finished processing input
     *         and transitioned to the finished state
     */
    public boolean isFinished() {
        return state == STATE_FINISHED;
    }

    /**
     * Walks the top-level box headers from the start of the input. It stops at the first moov or
     * at the first box that runs past the available bytes.
     */
    public final void scanBoxes(ByteBuffer input) {
        ByteBuffer buffer = input;
        buffer.rewind();

        bufferRemaining = buffer.remaining();
        if (bufferRemaining == 0) {
            return;
        }

        int next = 0;

        while (buffer.remaining() >= 8) {
            long size = IsoTypeReader.readUInt32(buffer);

            // Sizes 0 and 2 to 7 cannot be walked, so the scanner returns to idle.
            if (size < 8 && size > 1) {
                reset();
                return;
            } else if (size == 0) {
                reset();
                return;
            }

            String type = IsoTypeReader.read4cc(buffer);

            // Size 1 means a 64-bit size follows the type. At least 16 more bytes are required
            // before it is read.
            if (size == 1) {
                if (buffer.remaining() < 16) {
                    state = STATE_PARTIAL_HEADER;
                    return;
                }

                size = IsoTypeReader.readUInt64(buffer);
            }

            next += size;

            if ("moov".equals(type)) {
                moovOffset = next;
                // Equal means the data ends exactly with the moov. Beyond means more chunks are
                // needed. Short means data follows it.
                if (moovOffset == bufferRemaining) {
                    state = STATE_MOOV_COMPLETE;
                } else if (moovOffset > bufferRemaining) {
                    state = STATE_SCANNING;
                } else {
                    state = STATE_MOOV_SPLIT;
                }
                return;
            } else if (next >= bufferRemaining) {
                state = STATE_PARTIAL_HEADER;
                return;
            }
            buffer.position(next);
        }

        // Fewer than 8 bytes are left, which is not enough for a box header.
        state = STATE_PARTIAL_HEADER;
    }

    /**
     * @return true if the scanner has been marked as flushed
     */
    public boolean isFlushed() {
        return state == STATE_FLUSHED;
    }
}
