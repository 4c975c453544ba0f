/*
 * Reads a tagged record into a list of parameter sets: parse loops over tags from a
 * ByteArrayReader, keeps each tag-18 field as a byte array, skips any other tag and stops at tag
 * 0, then wraps the list in a CodecConfigRecord.
 */
package com.valsafen.android.internal.hesp;

import com.valsafen.android.internal.proto.ByteArrayReader;
import com.valsafen.android.internal.proto.Charsets2;
import com.valsafen.android.internal.proto.ParseException2;
import com.valsafen.ext.org.mp4parser.tools.Hex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CodecConfigRecord {

    // Parameter set tag
    public static final int TAG_DATA = 18;
    public static final int VERSION = 2;

    public final List<byte[]> parameterSets;

    public CodecConfigRecord(List<byte[]> parameterSets) {
        this.parameterSets = parameterSets;
    }

    public List<byte[]> getParameterSets() {
        return Collections.unmodifiableList(parameterSets);
    }

    /**
     * Reading stops only at a zero tag. Fields keep the order they were read in, and a record with
     * no tag-18 fields yields an empty list.
     */
    public static CodecConfigRecord parse(ByteArrayReader reader) throws ParseException2 {
        boolean done = false;
        List<byte[]> parameterSets = new ArrayList<>();

        try {
            while (!done) {
                int tag = reader.readTag();

                switch (tag) {
                    case TAG_DATA: {
                        byte[] parameterSet = reader.readBytes();

                        // A 32-byte parameter set is hex encoded; decode it
                        if (parameterSet.length == 32) {
                            // Two hex characters make one byte, so a 32-byte field becomes 16
                            // bytes; fields of any other length are kept raw.
                            parameterSet = Hex.decodeHex(new String(parameterSet, 0, parameterSet.length,
                                    Charsets2.DEFAULT));
                        }

                        parameterSets.add(parameterSet);
                        break;
                    }
                    case 0:
                        done = true;
                        break;
                    default: {
                        reader.skipField(tag);
                        break;
                    }
                }
            }

            return new CodecConfigRecord(parameterSets);
        } catch (ParseException2 e) {
            throw e;
        } catch (IOException e) {
            throw new ParseException2(e);
        }
    }

}
