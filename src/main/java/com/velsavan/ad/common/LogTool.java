/*
 * Ad-package alias of the core LogTool; it adds no members.
 */
package com.velsavan.ad.common;

public class LogTool extends com.velsavan.core.LogTool {
}
