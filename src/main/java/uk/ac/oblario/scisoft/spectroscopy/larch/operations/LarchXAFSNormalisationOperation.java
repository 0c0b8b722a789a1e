/*
 * Adds the model's absolute edge energies to the base input map after checking them.
 */
package uk.ac.oblario.scisoft.spectroscopy.larch.operations;

import java.util.Map;

import org.eclipse.dawnsci.analysis.api.processing.OperationException;
import org.eclipse.january.dataset.IDataset;

public class LarchXAFSNormalisationOperation extends AbstractLarchXAFSNormalisationOperation<LarchXAFSNormalisationModel> {
	
	@Override
	public String getId() {
		return "uk.ac.oblario.scisoft.spectroscopy.operations.larch.LarchXAFSNormalisationOperation";
	}	
	
	@Override
	protected Map<String, Object> packInput(final IDataset input) {
		final Map<String, Object> rv = super.packInput(input);
		
		double[] preEdge = model.getPreEdge();
		// Accepts one or two values, all positive: {7000} and {6950,7000} pass, while {0}, {-5}
		// and {1,2,3} throw. The order of two values is not checked.
		if (preEdge.length == 0 || preEdge.length > 2 || preEdge[0] <= 0 
				|| (preEdge.length == 2 && preEdge[1] <= 0))
			throw new OperationException(this, "Pre-edge energy must be either one or two positive real numbers");
		
		double[] postEdge = model.getPostEdge();
		if (postEdge.length == 0 || postEdge.length > 2 || postEdge[0] <= 0 
				|| (postEdge.length == 2 && postEdge[1] <= 0))
			throw new OperationException(this, "Post-edge energy must be either one or two positive real numbers");
		
		// The checks above guarantee the one-or-two length that packEdges depends on.
		packEdges(rv, preEdge, postEdge);
				
		return rv;
	}
}
