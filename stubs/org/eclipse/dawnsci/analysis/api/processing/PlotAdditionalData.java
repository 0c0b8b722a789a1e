/*
 * Stand-in for the host application's processing API, which no registry serves.
 */
package org.eclipse.dawnsci.analysis.api.processing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the extra datasets of an operation's result that the host draws, and whether over the
 * input.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PlotAdditionalData {

	boolean onInput() default false;

	String dataName();
}
