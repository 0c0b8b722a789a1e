/*
 * Normalisation settings whose pre- and post-edge positions are given as offsets from the edge
 * rather than as absolute energies, run through LarchXAFSRelativeNormalisation.py.
 */
package uk.ac.oblario.scisoft.spectroscopy.larch.operations;

import org.eclipse.dawnsci.analysis.api.processing.model.OperationModelField;

public class LarchXAFSRelativeNormalisationModel extends AbstractLarchXAFSNormalisationModel {

	/**
	 * Unlike the absolute model, no rangevalue is set. The defaults put the pre-edge 50 below the
	 * edge and the post-edge 100 above it.
	 */
	@OperationModelField(hint = "Define the position pre-edge relative to the edge.",
						 label = "Pre-edge energy offset",
						 fieldPosition = 0)
	private double[] preEdgeDelta = new double[] { -50 };
	
	@OperationModelField(hint = "Define the position post-edge relative to the edge.",
						 label = "Post-edge energy offset",
						 fieldPosition = 1)
	private double[] postEdgeDelta = new double[] { 100 };
	
	public double[] getPreEdgeDelta() {
		return preEdgeDelta;
	}

	public void setPreEdgeDelta(double[] preEdgeDelta) {
		// Arrays are stored by reference, so later edits to the passed array bypass the change
		// event.
		double[] oldPreEdgeDelta = this.preEdgeDelta;
		this.preEdgeDelta = preEdgeDelta;
		firePropertyChange("preEdgeDelta", oldPreEdgeDelta, preEdgeDelta);
	}

	public double[] getPostEdgeDelta() {
		return postEdgeDelta;
	}

	public void setPostEdgeDelta(double[] postEdgeDelta) {
		double[] oldPostEdgeDelta = this.postEdgeDelta;
		this.postEdgeDelta = postEdgeDelta;
		firePropertyChange("postEdgeDelta", oldPostEdgeDelta, postEdgeDelta);
	}
	
	@Override
	protected String getScriptName() {
		return "LarchXAFSRelativeNormalisation.py";
	}
}
