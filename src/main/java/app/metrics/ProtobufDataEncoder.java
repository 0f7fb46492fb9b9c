/*
 * Writes objects in protobuf wire format to out. Each field starts with a varint key made of the
 * field number shifted left 3 plus a wire type. The key is followed by a varint, a fixed 4- or
 * 8-byte little-endian value, or a length-prefixed byte run. The j9.d_2 methods call the typed
 * encode methods with skipDefault set. encodeObject dispatches on the runtime type, recursing into
 * collections and maps and sending other objects to registered encoders through encodeNested.
 * encodeNested temporarily swaps out for a counting stream, which makes out shared mutable state
 * across the whole call tree.
 */
package app.metrics;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class ProtobufDataEncoder implements j9.d_2
{

    public static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Map entries use key as tag 1 and value as tag 2, the layout MapEntryEncoder writes.
     */
    public static final j9.b_2 KEY_DESCRIPTOR;
    public static final j9.b_2 VALUE_DESCRIPTOR;
    public static final MapEntryEncoder MAP_ENTRY_ENCODER;

    static
    {
        w.e1_2 keyBuilder = j9.b_2.a("key");
        e.l_2 keyTag = new e.l_2(6);
        keyTag.x = 1;
        KEY_DESCRIPTOR = e.e_2.r(keyTag, keyBuilder);
        w.e1_2 valueBuilder = j9.b_2.a("value");
        e.l_2 valueTag = new e.l_2(6);
        valueTag.x = 2;
        VALUE_DESCRIPTOR = e.e_2.r(valueTag, valueBuilder);
        MAP_ENTRY_ENCODER = MapEntryEncoder.INSTANCE;
    }

    /**
     * Looked up by the exact runtime class, so a subclass of a registered class is not matched.
     * objectEncoders produce length-delimited nested messages; valueEncoders write through
     * reusableContext.
     */
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final j9.c_2 fallbackEncoder;
    /**
     * Swapped by encodeNested for a byte-counting stream and then restored; every write helper
     * writes to whichever stream is current.
     */
    public OutputStream out;
    /**
     * One context reused for every valueEncoders call; its field and skipDefault are overwritten
     * before each use.
     */
    public final ReusableContext reusableContext;

    /**
     * Reads the tag from the descriptor's ProtobufAnnotation, which must be a ProtobufConfig.
     * Callers reach this only when a value is actually written, so a missing annotation on a
     * skipped default goes unnoticed.
     */
    public static int getFieldNumber(j9.b_2 fieldDescriptor)
    {
        ProtobufAnnotation protobufAnnotation = (ProtobufAnnotation) fieldDescriptor.b(ProtobufAnnotation.class);
        if (protobufAnnotation == null)
        {
            throw new EncodingException("Field has no @Protobuf config");
        } else
        {
            return ((ProtobufConfig) (protobufAnnotation)).tag;
        }
    }

    public ProtobufDataEncoder(ByteArrayOutputStream out, Map objectEncoders,
                               Map valueEncoders, j9.c_2 fallbackEncoder)
    {
        reusableContext = new ReusableContext(this, 0);
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * All five j9.d_2 entry points pass skipDefault true, so zero numbers, false, empty strings or
     * byte arrays and empty nested messages are left out at this level. Each returns this for
     * chaining.
     */
    @Override
    public final j9.d_2 a(j9.b_2 fieldDescriptor, double d)
            throws IOException
    {
        encodeDoubleField(fieldDescriptor, d, true);
        return this;
    }

    @Override
    public final j9.d_2 b(j9.b_2 fieldDescriptor, long l)
            throws IOException
    {
        encodeInt64Field(fieldDescriptor, l, true);
        return this;
    }

    @Override
    public final j9.d_2 c(j9.b_2 fieldDescriptor, int i)
            throws IOException
    {
        encodeInt32Field(fieldDescriptor, i, true);
        return this;
    }

    @Override
    public final j9.d_2 e(j9.b_2 fieldDescriptor, Object obj)
            throws IOException
    {
        encodeObject(fieldDescriptor, obj, true);
        return this;
    }

    @Override
    public final j9.d_2 g(j9.b_2 fieldDescriptor, boolean flag)
            throws IOException
    {
        encodeInt32Field(fieldDescriptor, flag ? 1 : 0, true);
        return this;
    }

    /**
     * Wire type 1 with eight little-endian bytes. When the flag is set, both 0.0 and -0.0 compare
     * equal to zero and are skipped; NaN is written.
     */
    public final void encodeDoubleField(j9.b_2 fieldDescriptor, double d, boolean flag)
            throws IOException
    {
        if(!flag || d != 0.0D)
        {
            writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 1);
            out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(d).array());
        }
    }

    public final void encodeObject(j9.b_2 fieldDescriptor, Object obj, boolean flag)
            throws IOException
    {
        if(obj != null)
        {
            if(obj instanceof CharSequence)
            {
                CharSequence ch = (CharSequence)obj;
                // The length prefix counts UTF-8 bytes, not chars. For field 1 holding "é", the
                // output is 0x0A, then 0x02, then the two bytes.
                if (!flag || ch.length() != 0)
                {
                    writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 2);
                    byte bytes[] = ch.toString().getBytes(UTF8);
                    writeVarint32(bytes.length);
                    out.write(bytes);
                }
            }
            else
            if(obj instanceof Collection)
            {
                // Elements are written one by one under the same field number with skipDefault
                // false, so zero or empty elements still appear and the element count is
                // preserved.
                for (Iterator<?> iterator = ((Collection) obj).iterator(); iterator.hasNext();) {
                    encodeObject(fieldDescriptor, iterator.next(), false);
                }
            }
            else
            {
                if(obj instanceof Map) {
                    for (Iterator<?> iterator1 = ((Map) obj).entrySet().iterator(); iterator1.
                            hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator1.next();
                        // Each entry becomes its own length-delimited message under this field
                        // number, with key as field 1 and value as field 2.
                        encodeNested(MAP_ENTRY_ENCODER, fieldDescriptor, entry, false);
                    }
                    return;
                }
                // Double and Float are tested before the general Number case, which would truncate
                // them through longValue.
                if(obj instanceof Double)
                {
                    encodeDoubleField(fieldDescriptor, ((Double)obj).doubleValue(), flag);
                    return;
                }
                if(obj instanceof Float)
                {
                    float f = ((Float)obj).floatValue();
                    if (!flag || f != 0.0F)
                    {
                        writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 5);
                        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(f).array());
                    }
                }
                else
                {
                    if(obj instanceof Number)
                    {
                       encodeInt64Field(fieldDescriptor, ((Number)obj).longValue(), flag);
                       return;
                    }
                    if(obj instanceof Boolean)
                    {
                        encodeInt32Field(fieldDescriptor, ((Boolean)obj).booleanValue() ? 1 : 0, flag);
                        return;
                    }
                    if(obj instanceof byte[])
                    {
                        byte bytes[] = (byte[])obj;
                        // With the flag set, an empty array falls out of this branch and writes
                        // nothing.
                        if (!flag || bytes.length != 0)
                        {
                            writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 2);
                            writeVarint32(bytes.length);
                            out.write(bytes);
                            return;
                        }
                    }
                    else
                    {
                        // For other types the lookup order is objectEncoders, valueEncoders,
                        // ProtoEnum id, Enum ordinal, and finally fallbackEncoder as a nested
                        // message.
                        Object lookup = obj.getClass();
                        lookup = objectEncoders.get(lookup);
                        if(lookup != null)
                        {
                           encodeNested((j9.c_2)lookup, fieldDescriptor, obj, flag);
                           return;
                        }
                        lookup = obj.getClass();
                        j9.a_2 valueEncoder = (j9.e_2)valueEncoders.get(lookup);
                        if(valueEncoder != null)
                        {
                            ReusableContext context;
                            // Both branches set up the shared context the same way: not inlined,
                            // pointing at this field, carrying the caller's skipDefault.
                            switch(reusableContext.mode)
                            {
                                default:
                                    context = reusableContext;
                                    context.inlined = false;
                                    context.field = fieldDescriptor;
                                    context.skipDefault = flag;
                                    break;

                                case 0:
                                    context = reusableContext;
                                    context.inlined = false;
                                    context.field = fieldDescriptor;
                                    context.skipDefault = flag;
                                    break;
                            }
                            valueEncoder.a(obj, context);
                            return;
                        }
                        // Ids and ordinals pass skipDefault true whatever the caller's flag, so a
                        // value of 0 writes nothing.
                        if(obj instanceof ProtoEnum)
                            encodeInt32Field(fieldDescriptor, ((ProtoEnum)obj).id(), true);
                        else
                        if(obj instanceof Enum)
                            encodeInt32Field(fieldDescriptor, ((Enum) obj).ordinal(), true);
                        else
                            encodeNested(fallbackEncoder, fieldDescriptor, obj, flag);
                    }
                }
            }
        }
    }

    /**
     * The annotation's encoding ordinal selects the form: 0 is a plain varint (wire type 0), 1 is
     * a ZigZag varint, and 2 is fixed 32-bit (wire type 5). Any other ordinal writes nothing. In
     * form 0, a negative int goes through writeVarint32 and takes five bytes.
     */
    public final void encodeInt32Field(j9.b_2 fieldDescriptor, int i, boolean flag)
            throws IOException
    {
        if(!flag || i != 0)
        {
            ProtobufAnnotation protobufAnnotation = (ProtobufAnnotation)fieldDescriptor.
                    b(ProtobufAnnotation.class);
            if(protobufAnnotation == null)
                throw new EncodingException("Field has no @Protobuf config");
            ProtobufConfig protobufConfig = (ProtobufConfig) protobufAnnotation;
            switch(protobufConfig.encoding.ordinal())
            {
                case 0:
                    writeVarint32(protobufConfig.tag << 3);
                    writeVarint32(i);
                    return;

                case 1:
                    // ZigZag encoding for signed values.
                    writeVarint32(protobufConfig.tag << 3);
                    // ZigZag maps 0, -1, 1 and -2 to 0, 1, 2 and 3, so small negative values stay
                    // short.
                    writeVarint32((i << 1 ^ i >> 31));
                    break;

                case 2:
                    writeVarint32(protobufConfig.tag << 3 | 5);
                    out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(i).array());
                    break;
            }
        }
    }

    /**
     * Uses the same three forms as encodeInt32Field, but the fixed form uses wire type 1 and eight
     * bytes.
     */
    public final void encodeInt64Field(j9.b_2 fieldDescriptor, long l, boolean flag)
            throws IOException
    {
        if(!flag || l != 0L)
        {
            ProtobufAnnotation protobufAnnotation = (ProtobufAnnotation)fieldDescriptor.
                    b(ProtobufAnnotation.class);
            if(protobufAnnotation == null)
                throw new EncodingException("Field has no @Protobuf config");
            ProtobufConfig protobufConfig = (ProtobufConfig) protobufAnnotation;
            switch(protobufConfig.encoding.ordinal())
            {
                case 0:
                    writeVarint32(protobufConfig.tag << 3);
                    writeVarint64(l);
                    return;

                case 1:
                    // ZigZag encoding for signed values.
                    writeVarint32(protobufConfig.tag << 3);
                    writeVarint64((l << 1 ^ l >> 63));
                    break;

                case 2:
                    writeVarint32(protobufConfig.tag << 3 | 1);
                    out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(l).array());
                    break;
            }
        }
    }

    /**
     * The objectEncoder runs twice, so it must write the same bytes on both passes or the length
     * prefix will disagree with the payload. A nested encodeNested also runs twice inside each
     * outer pass, so every nesting level doubles the work below it.
     */
    public final void encodeNested(j9.c_2 objectEncoder, j9.b_2 fieldDescriptor, Object obj, boolean flag)
            throws IOException
    {
        // The object is encoded once into a counting stream to learn its length, then again for real.
        CountingOutputStream countingOutputStream = new CountingOutputStream(0);
        long l;
        try
        {
            OutputStream outputStream = out;
            out = countingOutputStream;
            try
            {
                objectEncoder.a(obj, this);
            }
            finally
            {
                // Restored in finally, so an encoder failure does not leave later writes going
                // into the counting stream.
                out = outputStream;
            }
            switch(0)
            {
                case 0:
                default:
                    l = countingOutputStream.count;
                    break;
            }
        }
        catch(Throwable throwable)
        {
            // A close failure is attached to the original exception as suppressed, through
            // reflection, and the original is rethrown.
            try
            {
                countingOutputStream.close();
            }
            catch(Throwable closeError)
            {
                try
                {
                    Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class)
                            .invoke(throwable, closeError);
                }
                catch(Exception exception) {}
            }
            throw throwable;
        }
        countingOutputStream.close();
        // With skipDefault set, a nested message of zero bytes is left out. Otherwise the output
        // is a key with wire type 2, the varint length, then the real bytes from a second encoder
        // run.
        if(!flag || l != 0L)
        {
            writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 2);
            writeVarint64(l);
            objectEncoder.a(obj, this);
        }
    }

    /**
     * Writes seven bits per byte, lowest first, with the high bit set on every byte but the last;
     * -128 masks everything above the low seven bits. Example: 300 becomes 0xAC, 0x02. The
     * unsigned shift makes negative values end after five bytes.
     */
    public final void writeVarint32(int i)
            throws IOException
    {
        for(; (i & -128) != 0; i >>>= 7)
            out.write(i & 0x7f | 0x80);

        out.write(i & 0x7f);
    }

    /**
     * Uses the same scheme for longs; a negative value takes ten bytes.
     */
    public final void writeVarint64(long l)
            throws IOException
    {
        for(; (-128L & l) != 0L; l >>>= 7)
            out.write((int)l & 0x7f | 0x80);

        out.write((int)l & 0x7f);
    }

}
