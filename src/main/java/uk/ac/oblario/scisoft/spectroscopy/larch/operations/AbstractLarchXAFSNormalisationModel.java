/*
 * Shared settings for the two normalisation models: pre-edge exponent order, post-edge polynomial
 * order and a flatten flag. Each is an annotated bean property whose setter fires a change event
 * named after its field.
 */
package uk.ac.oblario.scisoft.spectroscopy.larch.operations;

import org.eclipse.dawnsci.analysis.api.processing.model.OperationModelField;

public abstract class AbstractLarchXAFSNormalisationModel extends AbstractLarchScriptModel {
	
	/**
	 * Positions start at 2 because both subclasses put their edge fields at positions 0 and 1; the
	 * annotation limits this order to 0 or 1.
	 */
	@OperationModelField(hint = "Set order of pre-edge energy exponent",
						 label = "Pre-edge energy exponent",
						 min = 0, max = 1,
						 fieldPosition = 2)
	private int preEdgeOrder = 0;
	
	@OperationModelField(hint = "Set order of post-edge polynomial.",
						 label = "Post-edge polynomial order",
						 fieldPosition = 3)
	private int postEdgeOrder = 1;
	
	@OperationModelField(hint = "Subtract post edge polynomial from edge to flatten data",
						 label = "Flatten",
						 fieldPosition = 4)
	private boolean flatten = false;

	public int getPreEdgeOrder() {
		return preEdgeOrder;
	}

	public void setPreEdgeOrder(int preEdgeOrder) {
		// The old value is boxed and kept before the assignment so the change event can carry both
		// the old and the new value.
		Integer oldPreEdgeOrder = this.preEdgeOrder;
		this.preEdgeOrder = preEdgeOrder;
		firePropertyChange("preEdgeOrder", oldPreEdgeOrder, preEdgeOrder);
	}

	public int getPostEdgeOrder() {
		return postEdgeOrder;
	}

	public void setPostEdgeOrder(int postEdgeOrder) {
		Integer oldPostEdgeOrder = this.postEdgeOrder;
		this.postEdgeOrder = postEdgeOrder;
		firePropertyChange("postEdgeOrder", oldPostEdgeOrder, postEdgeOrder);
	}

	public boolean isFlatten() {
		return flatten;
	}

	public void setFlatten(boolean flatten) {
		Boolean oldFlatten = this.flatten;
		this.flatten = flatten;
		firePropertyChange("flatten", oldFlatten, flatten);
	}
}
