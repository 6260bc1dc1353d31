package com.jalrolor.reports.common.value;

import java.util.Comparator;

/**
 * Encapsulates a binary value.  Either wraps a byte[] or copies the given
 * bytes depending on the factory method.
 */
public abstract class BinaryValue extends CrystalValue implements Comparable {

    /**
     * A cached version of an empty <code>BinaryValue</code>.
     */
    public static final BinaryValue EMPTY = fromBytes(new byte[0]);

    /**
     * Constructs a binary value from the given bytes. The bytes are wrapped,
     * not copied.
     * @param bytes are the bytes. A null is also valid which merely returns a
     * null binary value.
     * @return the new <code>BinaryValue</code>.
     */
    public static BinaryValue fromBytes(byte bytes[]) {
        return wrapBytes(bytes);
    }

    /**
     * Makes a byte array into a <code>BinaryValue</code>. No defensive copying
     * takes place, so the caller must not modify the array afterwards.
     *
     * @param bytes the byte array to wrap
     * @return the resulting <code>BinaryValue</code>
     */
    public static BinaryValue wrapBytes(byte[] bytes) {
        // Null input gives null. Every empty input returns the one shared wrapping instance, which
        // is also EMPTY above.
        if (bytes == null) {
            return null;
        }
        if (bytes.length == 0) {
            return WrappingBinaryValue.EMPTY;
        }
        return new WrappingBinaryValue(bytes);
    }

    /**
     * Makes a byte array into a binary value. The bytes are copied, and
     * <code>toByteArray()</code> returns a copy as well.
     *
     * @param bytes the byte array to copy
     * @return the resulting <code>BinaryValue</code>
     */
    public static BinaryValue copyBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Empty input returns a shared copying instance, not the EMPTY constant.
        if (bytes.length == 0) {
            return CopyingBinaryValue.EMPTY;
        }
        return new CopyingBinaryValue(bytes);
    }

    /**
     * Returns the number of bytes in the BinaryValue.
     */
    public abstract int length();

    /**
     * Returns the bytes of this value; depending on the implementation either
     * the internal byte[] or a copy of it.
     */
    public abstract byte[] toByteArray();

    public abstract byte[] subBytes(int beginIndex, int endIndex);

    public abstract byte byteAt(int i);

    /**
     * Returns the value type for binary values.
     */
    public final ValueType getValueType() {
        return ValueType.BINARY;
    }

    public boolean equals(Object o) {
        // Only the same concrete class can be equal. A wrapping and a copying value holding the
        // same bytes are therefore not equal, even though compareTo returns 0.
        if( (o==null) || (o.getClass()!=getClass()) ) {
            return false;
        } else {
            return (compareTo(o)==0);
        }
    }

    public int compareTo(Object o) {
        if(o==this) {
            return 0;
        } else {
            // Shorter values sort first; values of equal length are ordered by their first
            // differing byte. A non-BinaryValue argument throws ClassCastException.
            int comp = compare(length(),((BinaryValue)o).length());
            if(comp!=0) {
                return comp;
            }

            for(int i=0;i<length();i++) {
                comp = compare(byteAt(i),((BinaryValue)o).byteAt(i));
                if(comp!=0) {
                    return comp;
                }
            }

            return 0;
        }
    }

    public int compareTo(Object o, Comparator charOrdering) {
        return compareTo(o);
    }

    private abstract static class ByteArrayValue extends BinaryValue {
        final byte[] bytes;

        private ByteArrayValue(byte[] bytes, boolean copy) {
            // bytes must be non-null; the factories return null before reaching here.
            this.bytes = copy ? bytes.clone() : bytes;
        }

        public int length() {
            return bytes.length;
        }

        public byte[] getBytes(boolean copy) {
            return copy ? this.bytes.clone() : this.bytes;
        }

        public byte[] subBytes(int beginIndex, int endIndex) {
            if(beginIndex<0) {
                throw new IndexOutOfBoundsException("beginIndex is less than zero");
            }
            if(endIndex>bytes.length) {
                throw new IndexOutOfBoundsException("endIndex is greater than the length.");
            }
            if(beginIndex>endIndex) {
                throw new IndexOutOfBoundsException("beginIndex is greater than endIndex");
            }
            // Always returns a new array, and beginIndex equal to endIndex gives an empty one. For
            // example, (1,3) on five bytes returns the bytes at 1 and 2.
            int len = endIndex - beginIndex;
            byte[] newbytes = new byte[len];
            for(int i=0;i<len;i++) {
                newbytes[i] = this.bytes[beginIndex + i];
            }
            return newbytes;
        }

        public byte byteAt(int i) {
            return this.bytes[i];
        }

        public int hashCode() {
            int rtn = 17;
    
            for(int i=0; i < length(); i++) {
                // Bytes enter the hash as signed values: {1, 2} hashes to 37*(37*17+1)+2 = 23312.
                // For a wrapping value, the hash follows later changes to the caller's array.
                rtn = 37 * rtn + byteAt(i);
            }

        return rtn;
        }


        public String toString() {
            StringBuilder sb = new StringBuilder();
            int len = length();
            sb.append("b(");
            for(int i=0; i < len; i++) {
                sb.append("(");
                sb.append(byteAt(i));
                sb.append(")");
            }
            sb.append(")");
            return sb.toString();
        }

    }

    private static class WrappingBinaryValue extends ByteArrayValue {
        private static final WrappingBinaryValue EMPTY = new WrappingBinaryValue(new byte[0]);

        private WrappingBinaryValue(byte[] bytes) {
            super(bytes, false);
        }

        public byte[] toByteArray() {
            // Returns the internal array, so any change the caller makes to it shows up in this
            // value.
            return getBytes(false);
        }
    }

    private static class CopyingBinaryValue extends ByteArrayValue {
        private static final CopyingBinaryValue EMPTY = new CopyingBinaryValue(new byte[0]);

        private CopyingBinaryValue(byte[] bytes) {
            super(bytes,true);
        }

        public byte[] toByteArray() {
            return getBytes(true);
        }
    }

}
