package com.dranetor.reports.common.archive;

/**
 * A struct class to bundle Record ID and Record name in single object.
 */
public class RecordType
{
    // '0' means that we don't know the ID yet.
    public int typeCode = 0;
    // if typeCode is '0' then typeName is used.
    public String typeName = null;

    /**
     * Typecode 0 together with a null typeName is the "no ID and no name" state that equals()
     * matches only against another such type.
     */
    public RecordType()
    {
    };

    public RecordType(int typecode)
    {
        this.typeCode = typecode;
    };

    public RecordType(String typename)
    {
        this.typeName = typename;
    };

    public RecordType(int typecode, String typename)
    {
        this.typeCode = typecode;
        this.typeName = typename;
    };

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }

        RecordType test = (RecordType) obj;

        // An empty name counts the same as a null one here and in the name check below.
        if (typeCode == 0 && (typeName == null || typeName.length() == 0))
        {
            // this has no ID and no Name, so it only equals another
            // type without ID and Name
            return (test.typeCode == 0 && (test.typeName == null || test.typeName
                    .length() == 0));
        }

        // Zero means the ID is unknown, so the codes can only make two types unequal when both are
        // non-zero.
        if ( ( (typeCode != 0) && (test.typeCode != 0)) && (typeCode != test.typeCode))
        {
            return false;
        }

        // Names are compared ignoring case, and only when both are non-empty. For example,
        // RecordType(5) equals RecordType("x").
        if ( ( (typeName != null) && (typeName.length() > 0))
                && ( (test.typeName != null) && (test.typeName.length() > 0))
                && !typeName.equalsIgnoreCase(test.typeName))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // equals() lets a code match any name and a name match any code, so neither can take part
        // in the hash: every type hashes alike.
        return 41;
    }

    public void reset()
    {
        this.typeCode = 0;
        this.typeName = null;
    };
}
