/*
 * Checks the model's pre- and post-edge offsets, one or two values each with no sign check, and
 * adds them to the inputs that super.packInput builds.
 */
package uk.ac.oblario.scisoft.spectroscopy.larch.operations;

import java.util.Map;

import org.eclipse.dawnsci.analysis.api.processing.OperationException;
import org.eclipse.january.dataset.IDataset;

/**
 * Adds the edge offsets from E0 to the shared normalisation inputs; they are sent as they are and
 * may be negative.
 */
public class LarchXAFSRelativeNormalisationOperation extends AbstractLarchXAFSNormalisationOperation<LarchXAFSRelativeNormalisationModel> {

	@Override
	public String getId() {
		return "uk.ac.oblario.scisoft.spectroscopy.operations.larch.LarchXAFSRelativeNormalisationOperation";
	}

	@Override
	protected Map<String, Object> packInput(final IDataset input) {
		final Map<String, Object> rv = super.packInput(input);

		double[] preEdgeDelta = model.getPreEdgeDelta();
		// An empty array, or one with three or more values, is refused. Both checks run before
		// packEdges, so a failure adds nothing.
		if (preEdgeDelta.length == 0 || preEdgeDelta.length > 2)
			throw new OperationException(this, "Pre-edge energy offset must be either one or two real numbers");

		double[] postEdgeDelta = model.getPostEdgeDelta();
		if (postEdgeDelta.length == 0 || postEdgeDelta.length > 2)
			throw new OperationException(this, "Post-edge energy offset must be either one or two real numbers");

		packEdges(rv, preEdgeDelta, postEdgeDelta);

		return rv;
	}
}
