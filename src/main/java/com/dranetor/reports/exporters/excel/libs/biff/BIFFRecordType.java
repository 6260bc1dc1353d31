/*
 * Opcodes of the BIFF8 records that writeRecord puts as the first 16 bits of each record.
 */
package com.dranetor.reports.exporters.excel.libs.biff;

/**
 * BIFF8 record types and their opcodes.
 */
public enum BIFFRecordType
{
    CONTINUE(0x003C),
    OBJ(0x005D),
    MSODRAWINGGROUP(0x00EB),
    MSODRAWING(0x00EC);

    public final int opcode;

    BIFFRecordType(int opcode)
    {
        this.opcode = opcode;
    }
}
