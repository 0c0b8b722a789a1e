/*
 * Normalisation settings whose pre- and post-edge energies are given as absolute x values, run
 * through LarchXAFSNormalisation.py.
 */
package uk.ac.oblario.scisoft.spectroscopy.larch.operations;

import org.eclipse.dawnsci.analysis.api.processing.model.OperationModelField;
import org.eclipse.dawnsci.analysis.api.processing.model.RangeType;

public class LarchXAFSNormalisationModel extends AbstractLarchXAFSNormalisationModel {

	/**
	 * Holds one or two energies. The default single 0 fails the positive check in
	 * LarchXAFSNormalisationOperation, so a value must be chosen before running.
	 */
	@OperationModelField(hint = "Define the pre-edge energy.",
						 label = "Pre-edge energy",
						 rangevalue = RangeType.XRANGE,
						 fieldPosition = 0)
	private double[] preEdge = new double[] { 0 };
	
	@OperationModelField(hint = "Define the post-edge energy.",
						 label = "Post-edge energy",
						 rangevalue = RangeType.XRANGE,
						 fieldPosition = 1)
	private double[] postEdge = new double[] { 0 };

	public double[] getPreEdge() {
		return preEdge;
	}

	public void setPreEdge(double[] preEdge) {
		// The array is stored as given, not copied, so later edits by the caller change the model
		// without an event.
		double[] oldPreEdge = this.preEdge;
		this.preEdge = preEdge;
		firePropertyChange("preEdge", oldPreEdge, preEdge);
	}

	public double[] getPostEdge() {
		return postEdge;
	}

	public void setPostEdge(double[] postEdge) {
		double[] oldPostEdge = this.postEdge;
		this.postEdge = postEdge;
		firePropertyChange("postEdge", oldPostEdge, postEdge);
	}
	
	@Override
	protected String getScriptName() {
		return "LarchXAFSNormalisation.py";
	}
}
