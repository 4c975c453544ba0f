package com.valsafen.ext.org.mp4parser.boxes.iso23001.part7;

import com.valsafen.ext.org.mp4parser.support.AbstractFullBox;
import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;
import com.valsafen.ext.org.mp4parser.tools.UUIDConverter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The protection system specific header box ('pssh', ISO/IEC 23001-7 8.1): the data a DRM system needs to request
 * a licence, and from version 1 the key ids it covers.
 */
public class ProtectionSystemSpecificHeaderBox extends AbstractFullBox {
    public static final String TYPE = "pssh";
    public static final byte[] WIDEVINE = UUIDConverter.convert(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"));

    private byte[] systemId;
    private final List<UUID> keyIds = new ArrayList<>();
    private byte[] content = new byte[0];

    public ProtectionSystemSpecificHeaderBox() {
        super(TYPE);
    }

    @Override
    protected void _parseDetails(ByteBuffer data) {
        parseVersionAndFlags(data);
        systemId = new byte[16];
        data.get(systemId);
        keyIds.clear();
        if (getVersion() > 0) {
            long keyIdCount = IsoTypeReader.readUInt32(data);
            for (long i = 0; i < keyIdCount; i++) {
                byte[] keyId = new byte[16];
                data.get(keyId);
                keyIds.add(UUIDConverter.convert(keyId));
            }
        }
        content = new byte[(int) IsoTypeReader.readUInt32(data)];
        data.get(content);
    }

    public byte[] getSystemId() {
        return systemId;
    }

    /**
     * @return the key ids of a version 1 box; empty for version 0
     */
    public List<UUID> getKeyIds() {
        return keyIds;
    }

    /**
     * @return the system specific data
     */
    public byte[] getContent() {
        return content;
    }
}
