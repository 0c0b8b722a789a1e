/*
 * Stand-in for the host application's processing API, which no registry serves.
 */
package org.eclipse.dawnsci.analysis.api.processing.model;

/**
 * How a range setting is picked in the host's form: typed, or on the plot's x axis.
 */
public enum RangeType {
	NONE, XRANGE
}
