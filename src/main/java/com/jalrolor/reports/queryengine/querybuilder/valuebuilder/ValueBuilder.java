package com.jalrolor.reports.queryengine.querybuilder.valuebuilder;

import com.jalrolor.reports.common.asserts.CrystalAssert;
import com.jalrolor.reports.common.value.BooleanValue;
import com.jalrolor.reports.common.value.CrystalValue;
import com.jalrolor.reports.common.value.CurrencyValue;
import com.jalrolor.reports.common.value.DateTimeValue;
import com.jalrolor.reports.common.value.DateValue;
import com.jalrolor.reports.common.value.NumberValue;
import com.jalrolor.reports.common.value.StringValue;
import com.jalrolor.reports.common.value.TimeValue;
import com.jalrolor.reports.common.value.ValueType;
import com.jalrolor.reports.queryengine.querybuilder.ExtendableOptions;
import com.jalrolor.reports.queryengine.querybuilder.QueryBuilderUtilities;

/**
 * Builds the SQL literal text for one value into a caller's StringBuilder. Every append method
 * clears the buffer first, so afterwards it holds only the latest literal.
 */
public class ValueBuilder implements IValueBuilder
{
    protected DateTimeEscSeqType dateTimeEscSeq;
    protected UnicodeConversionOptionType unicodeConversionOption;
    protected boolean booleanParamEnabled;
    protected String quoteChar;
    protected String wildcardChar;
    protected String singleCharWildcard;
    protected String percentWildcard;
    protected String underscoreWildcard;
    protected String hexPrefix;
    protected String nullLiteral;
    protected String timestampOpen;
    protected String timestampClose;
    protected String dateOpen;
    protected String dateClose;
    protected String timeOpen;
    protected String timeClose;
    protected String unicodePrefix;
    

    /**
     * The date/time delimiters are fixed here from the escape sequence type. Changing
     * dateTimeEscSeq later has no effect unless initDelimiters runs again.
     */
    ValueBuilder( DateTimeEscSeqType dateTimeEscSeqType, UnicodeConversionOptionType unicodeConversionOptionType,
            boolean booleanParamsEnabled )
    {
        dateTimeEscSeq = dateTimeEscSeqType;
        unicodeConversionOption = unicodeConversionOptionType;
        booleanParamEnabled = booleanParamsEnabled;
        initDelimiters();
    }
    
    /**
     * This is called from the constructor, so an override in a subclass runs before that
     * subclass's own field initializers.
     */
    protected void initDelimiters()
    {
        quoteChar           = "'";
        hexPrefix           = "0x";
        wildcardChar        = "*";
        singleCharWildcard  = "?";
        percentWildcard     = "%";
        underscoreWildcard  = "_";
        nullLiteral         = " NULL ";
        unicodePrefix       = "";

        // choose the date/time literal delimiters for the escape sequence type
        switch( dateTimeEscSeq.getValue() )
        {
            // Escape braces, so a date comes out as {d '2001-02-03'}.
            case DateTimeEscSeqType.MS_DATETIME_ESC_SEQ1_ID:
                timestampOpen   = "{ts '";
                timestampClose  = "'}";
                dateOpen        = "{d '";
                dateClose       = "'}";
                timeOpen        = "{t '";
                timeClose       = "'}";
                break;

            // The same # on both sides, e.g. #2001-02-03#.
            case DateTimeEscSeqType.MS_DATETIME_ESC_SEQ2_ID:
                timestampOpen   = "#";
                timestampClose  = "#";
                dateOpen        = "#";
                dateClose       = "#";
                timeOpen        = "#";
                timeClose       = "#";
                break;

            // Every other code value falls back to plain single quotes around the literal.
            default:
                timestampOpen   = "'";
                timestampClose  = "'";
                dateOpen        = "'";
                dateClose       = "'";
                timeOpen        = "'";
                timeClose       = "'";
                break;
        }
    }
    
    protected void resetState()
    {

    }

    public void appendValue( ValueType valueType, int fieldFlags, CrystalValue value,
            boolean endWithWildcard, boolean bConvWildcards,
            boolean useParams, ExtendableOptions extendable, StringBuilder sbuf )
        throws IllegalArgumentException
    {
    	sbuf.delete( 0, sbuf.length() );

        // A null value of any type becomes the null literal, including its surrounding spaces, and
        // the type code is never checked.
        if ( value == null )
        {
            sbuf.append(nullLiteral);
            return;
        }
    	
        switch ( valueType.intValue() )
        {
            // Code 11 values are read as StringValue. The quote flag starts as useParams and is
            // cleared for {?...} values, which are then written without quotes or quote doubling.
            case 11:
                QueryBuilderUtilities.BooleanParam bParam;
                bParam = new QueryBuilderUtilities.BooleanParam();
                bParam.value = useParams;
                checkBooleanParam( value, bParam );
                appendEscapedValue(value, fieldFlags, endWithWildcard, bConvWildcards, bParam.value, extendable, sbuf);
                break;

            case 9:
                appendDate(value, fieldFlags, extendable, sbuf);
                break;

            case 10:
                appendTime(value, extendable, sbuf);
                break;

            case 15:
                appendDateTime(value, extendable, sbuf);
                break;

            // This is the same numeric group that isCompatible treats as mutually comparable.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 16:
            case 17:
            case 18:
                appendNumber(value, extendable, sbuf);
                break;

            case 8:
                appendBoolean(value, extendable, sbuf);
                break;

            // Any other code throws, including 13, even though isCompatible pairs it with 11.
            default:
                throw new IllegalArgumentException();
        }
    }
    
    
    /**
     * Tells whether two value types can be compared with each other.
     * 
     * @param valueType1 The first value type.
     * @param valueType2 The second value type.
     * @return false if either type code is 255; true if both types are the
     * 			same or belong to the same numeric, date/time or string
     * 			group; false otherwise.
     */
    public boolean isCompatible( ValueType valueType1, ValueType valueType2 )
    {
        int typeCode1 = valueType1.intValue();
        int typeCode2 = valueType2.intValue();
        
        // 255 is tested before equality, so it is not compatible even with itself.
        if ( (typeCode1 == 255 ||
              typeCode2 == 255) )
        {
            return false;
        }
        
        if ( typeCode1 == typeCode2 )
        {
            return true;
        }
        
        if ( (typeCode1 == 1 || typeCode1 == 0 ||
              typeCode1 == 3 || typeCode1 == 2 ||
              typeCode1 == 5 || typeCode1 == 4 ||
              typeCode1 == 18 || typeCode1 == 17 ||
              typeCode1 == 16 || typeCode1 == 6 ||
              typeCode1 == 7) &&
              (typeCode2 == 1 || typeCode2 == 0 ||
              typeCode2 == 3 || typeCode2 == 2 ||
              typeCode2 == 5 || typeCode2 == 4 ||
              typeCode2 == 18 || typeCode2 == 17 ||
              typeCode2 == 16 || typeCode2 == 6 ||
              typeCode2 == 7))
        {
            return true;
        }

        if ( (typeCode1 == 9 || typeCode1 == 10 ||
              typeCode1 == 15) &&
             (typeCode2 == 9 || typeCode2 == 10 ||
              typeCode2 == 15) )
        {
            return true;
        }

        if ( (typeCode1 == 11 || typeCode1 == 13) &&
             (typeCode2 == 11 || typeCode2 == 13) )
        {
            return true;
        }
        
        return false;
    }

    
    /**
     * Appends the SQL representation of the given String.  It is prefixed
     * with the hex prefix when the hex flag is set, or else with a quote
     * character when parameters are used; internal quotes are escaped if
     * necessary.
     *
     * @param dataValue The StringValue to represent in as an SQL string literal.
     */
    protected void appendEscapedValue( CrystalValue dataValue, int flags, boolean endWithWildcard,
                              boolean convertWildcards, boolean useParams, ExtendableOptions extendable, StringBuilder sbuf )
    {
    	// The hex flag (bit 1) wins over quoting. With neither the hex flag nor useParams, no
    	// opening character is written.
    	sbuf.delete( 0, sbuf.length() );

        if( (flags & 1) != 0 )
        {
            sbuf.append( hexPrefix );
        }
        else if( useParams )
        {
        	sbuf.append( quoteChar );
        }
        
        appendStringBody(dataValue, flags, endWithWildcard, convertWildcards, useParams, extendable, sbuf);
    }

    
    /**
     * Appends the string's characters, doubling quotes and converting
     * wildcards as requested.  Unless the hex flag is set, the trailing
     * wildcard and closing quote are appended as well.
     *
     * @param dataValue The StringValue to represent in as an SQL string literal.
     */
    protected void appendStringBody( CrystalValue dataValue, int flags, boolean endWithWildcard,
    	                     boolean convertWildcards, boolean useParams, ExtendableOptions extendable, StringBuilder sbuf )
    {
        // A value that is not a StringValue throws ClassCastException. Matching is done one
        // character at a time, so a delimiter longer than one character never matches.
        String value = ( (StringValue)dataValue ).getString();

        for( int i = 0; i < value.length(); i++ )
        {
            // The quote test comes first, so it wins over the wildcard tests. For example, O'Brien
            // becomes 'O''Brien'.
            if ( useParams && value.substring(i, i+1).equals( quoteChar ) )
            {
                sbuf.append( quoteChar );
                sbuf.append( quoteChar );
            }
            else if( convertWildcards && value.substring(i, i+1).equals(wildcardChar) )
            {
            	// For example, ab*c? becomes ab%c_ when convertWildcards is set.
            	sbuf.append(percentWildcard);
            }
            else if( convertWildcards && value.substring(i, i+1).equals(singleCharWildcard) )
            {
            	sbuf.append(underscoreWildcard);
            }
            else
            {
                sbuf.append( value.substring(i, i+1) );
            }

        }
        // Hex output gets neither the trailing wildcard nor a closing quote, matching the missing
        // opening quote.
        if( (flags&1) == 0 )
        {
            if ( endWithWildcard )
            {
            	// The % goes before the closing quote, so it stays inside the literal: 'abc%'.
            	sbuf.append(percentWildcard );
            }

            if(useParams)
            {
            	sbuf.append( quoteChar );
            }
        }
        
    }


    /**
     * Appends a NumberValue or CurrencyValue as a String value, without
     * surrounding quotes.
     *
     * @param dataValue The NumberValue to be represented as a String value.
     */
    protected void appendNumber(CrystalValue dataValue, ExtendableOptions extendable, StringBuilder sbuf)
    {
    	sbuf.delete( 0, sbuf.length() );
        String fullText = null;
        if( dataValue instanceof NumberValue )
        {
            fullText = ((NumberValue)dataValue).toString();
        }
        else
        {
            CrystalAssert.assertTrue(dataValue instanceof CurrencyValue);
            fullText = ((CurrencyValue)dataValue).toString();
        }
        // The text must be at least 3 characters long or substring throws. Exactly 3 characters
        // leaves an empty string.
        String text = fullText.substring(2,fullText.length() - 1);  // drop the first two and the last character
        // The value is rewritten as an integer only when the double is whole: 1.5E3 gives 1500,
        // while 1.25E-1 is kept as it is.
        if( text.indexOf("E") >= 0 || text.indexOf("e") >= 0 )  //if in scientific notation reformat value
        {
            Double d = Double.valueOf(text);
            String wholeText = Long.toString(d.longValue());
            Double wholeValue = Double.valueOf(wholeText);
            if(wholeValue.compareTo(d) == 0)
            {
                text = wholeText;
            }
        }
        else if(text.indexOf(".") > 0)
        {
            int i = text.length() - 1;
            while(text.charAt(i) == '0')
            {
                i--;
            }
            if(text.charAt(i) == '.')
            {
                text = text.substring(0,i);
            }
        }

    	sbuf.append( text);
    }

    /**
     * Appends a TimeValue between the time delimiters.
     *
     * @param value A TimeValue to be represented as a String value.
     */
    protected void appendTime(CrystalValue value, ExtendableOptions extendable, StringBuilder sbuf)
    {
        // Characters 2 to 9 of the string form are used, so it must be at least 10 characters
        // long.
        String v = ((TimeValue)value).toString();
        sbuf.delete( 0, sbuf.length() );
        sbuf.append( timeOpen );
        sbuf.append(v.substring(2, 10));
        sbuf.append( timeClose );
    }

    /**
     * Appends a DateValue between the date delimiters, as yyyy-mm-dd.
     *
     * @param value A DateValue to be represented as a String value.
     */
    protected void appendDate( Object value, int flags, ExtendableOptions extendable, StringBuilder sbuf )
    {
        // Characters 2-5, 7-8 and 10-11 are used, and the characters at 6 and 9 are replaced by
        // '-'. The string form must be at least 12 characters long.
        String v = ((DateValue)value).toString();
        sbuf.delete( 0, sbuf.length() );

        sbuf.append(dateOpen);
        // pick year, month and day out of the value's string form
        sbuf.append(v.substring(2, 6));
        sbuf.append("-");
        sbuf.append(v.substring(7, 9));
        sbuf.append("-");
        sbuf.append(v.substring(10, 12));
        sbuf.append(dateClose);
    }
    
	/**
	 * Appends a DateTimeValue between the timestamp delimiters, as
	 * yyyy-mm-dd followed by the time.
	 *
	 * @param value A DateTimeValue to be represented as a String value.
	 */
	protected void appendDateTime( Object value, ExtendableOptions extendable, StringBuilder sbuf )
	{
        // The date part is sliced as in appendDate and the time part as in appendTime, joined by a
        // single space.
        String datePart = ( (DateTimeValue)value ).getDateValue().toString();
        String timePart = ( (DateTimeValue)value ).getTimeValue().toString();
        
        sbuf.delete( 0, sbuf.length() );
        
        sbuf.append(timestampOpen);

        // pick year, month and day out of the date part's string form
        sbuf.append(datePart.substring(2, 6));
        sbuf.append("-");
        sbuf.append(datePart.substring(7, 9));
        sbuf.append("-");
        sbuf.append(datePart.substring(10, 12));

        sbuf.append(" ");

        sbuf.append(timePart.substring(2, 10));
        sbuf.append(timestampClose);
	}

    /**
     * Appends a boolean value as "1" or "0".
     *
     * @param value The BooleanValue to be represented as a String value.
     */
    protected void appendBoolean(CrystalValue value, ExtendableOptions extendable, StringBuilder sbuf)
    {
        boolean b = ((BooleanValue)value).getBoolean();
        sbuf.delete( 0, sbuf.length() );
        if ( b )
        {
        	sbuf.append( "1" );
        }
        else
        {
        	sbuf.append( "0" );
        }
    }
    
    /**
     * Looks at the given string value to see if it represents a parameter
     * of the form {?...}, and clears the BooleanParam if so.
     *
     * @param value Value to be checked.
     * @param bParam The boolean parameter object to be set in accordingly.
     */
    protected void checkBooleanParam(CrystalValue value,
                                    QueryBuilderUtilities.BooleanParam bParam )
    {
        // Only strings of length 4 or more are checked, so "{?a}" is the shortest that matches and
        // "{?}" does not.
        if( !booleanParamEnabled )
        {
            return;
        }
        String tstr = ((StringValue)value).getString();
        int len = tstr.length();
        if(len < 4)
        {
            return;
        }
        if( tstr.charAt(0)       == '{' &&
            tstr.charAt(1)       == '?' &&
            tstr.charAt(len - 1) == '}')
        {
            // This only ever lowers the flag; it never sets it to true.
            bParam.value = false;
            return;
        }
    }

}
