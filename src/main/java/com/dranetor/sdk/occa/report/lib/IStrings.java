package com.dranetor.sdk.occa.report.lib;

import java.util.List;

/**
 * A clonable list of strings.
 */
public interface IStrings extends List<String>, IClone {
}
