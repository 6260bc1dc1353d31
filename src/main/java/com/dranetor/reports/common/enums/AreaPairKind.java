/*
 * Area pair kinds, mapped from ints by declaration position and printed under their area pair
 * names.
 */
package com.dranetor.reports.common.enums;

public enum AreaPairKind
{
	unknown,
	page,
	report,
	group,
	detail;

	/**
	 * Matches the key against the ordinal, so reordering the constants changes the mapping; keys
	 * outside 0 to 4 throw.
	 */
	public static AreaPairKind fromInt(int key) {
		for(AreaPairKind it : values())
			if (key == it.ordinal())
				return it;
		throw new IllegalArgumentException();
	}

	@Override
	public String toString() {
	    switch(this)
	    {
	        case page:
	            return "pageAreaPair";
	        case report:
	            return "reportAreaPair";
	        case group:
	            return "groupAreaPair";
	        case detail:
	            return "detailArea";
	        default:
	            return "?";
	    }
	}
}
