package com.S.Bros.quotes;

/**
 * Holds the key chosen on the launcher: a category key ("1" to "18") for Activity_details, or an
 * author's name for Activity_details_Authors.
 */
public class ClsVarGlobal {
	public static String StrSelected;
}
