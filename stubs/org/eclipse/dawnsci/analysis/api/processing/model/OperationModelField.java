/*
 * Stand-in for the host application's processing API, which no registry serves: the elements that
 * the models set. The bridge packs every field that carries it.
 */
package org.eclipse.dawnsci.analysis.api.processing.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model field as a setting that the host's form shows and the script receives.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface OperationModelField {

	String label() default "";

	String hint() default "";

	String description() default "";

	String unit() default "";

	double min() default Double.NEGATIVE_INFINITY;

	double max() default Double.POSITIVE_INFINITY;

	int fieldPosition() default Integer.MAX_VALUE;

	RangeType rangevalue() default RangeType.NONE;
}
