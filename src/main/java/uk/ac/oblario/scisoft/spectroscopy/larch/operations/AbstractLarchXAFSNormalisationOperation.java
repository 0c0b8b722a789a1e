/*
 * Common path for the normalisation operations. packInput turns the input's x/y data, its current
 * metadata and the model's orders into a map for the Python script. postValidateProcessing turns
 * the script's result map into display output: pre_edge and post_edge get the input's x axis and
 * are drawn on the input plot, while edge and edge_step become extra outputs. Subclasses add the
 * edge range keys through packEdges.
 */
package uk.ac.oblario.scisoft.spectroscopy.larch.operations;

import java.io.Serializable;
import java.util.Map;

import org.eclipse.dawnsci.analysis.api.processing.OperationData;
import org.eclipse.dawnsci.analysis.api.processing.OperationDataForDisplay;
import org.eclipse.dawnsci.analysis.api.processing.PlotAdditionalData;
import org.eclipse.january.MetadataException;
import org.eclipse.january.dataset.Dataset;
import org.eclipse.january.dataset.DatasetFactory;
import org.eclipse.january.dataset.IDataset;
import org.eclipse.january.dataset.ILazyDataset;
import org.eclipse.january.metadata.AxesMetadata;
import org.eclipse.january.metadata.MetadataFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import uk.ac.oblario.cpython.AbstractDiamondCPythonScriptOperation;
import uk.ac.oblario.cpython.OperationToDiamondCPythonUtils;
import uk.ac.oblario.scisoft.analysis.processing.python.OperationToPythonUtils;

/**
 * The colon-separated names match the dataset names set in postValidateProcessing.
 */
@PlotAdditionalData(onInput = true, dataName = "pre_edge:post_edge")
abstract class AbstractLarchXAFSNormalisationOperation<T extends AbstractLarchXAFSNormalisationModel>
				 extends AbstractDiamondCPythonScriptOperation<T> {

	private static final Logger logger = LoggerFactory.getLogger(AbstractLarchXAFSNormalisationOperation.class);
	
	protected OperationData postValidateProcessing(IDataset input, Map<String, Object> output, OperationData od) {
		// The script output must hold Datasets under pre_edge and post_edge, because the casts and
		// setName calls act on them directly.
		Dataset pre_edge = (Dataset)output.get("pre_edge");
		pre_edge.setName("pre_edge");
		
		Dataset post_edge = (Dataset)output.get("post_edge");
		post_edge.setName("post_edge");
		
		try {
			AxesMetadata axm = MetadataFactory.createMetadata(AxesMetadata.class, 1);
			
			// Takes the first axis of dimension 0 from the input, so the input must carry
			// AxesMetadata; both curves share one metadata object.
			ILazyDataset xaxis = input.getFirstMetadata(AxesMetadata.class).getAxis(0)[0];
			axm.setAxis(0, xaxis);
			
			pre_edge.addMetadata(axm);
			post_edge.addMetadata(axm);
			
		} catch (MetadataException e) {
			// If this fails, the curves are still returned, only without an x axis.
			logger.error("Could not create AxesMetadata", e);
		}
		
		// edge and edge_step are wrapped with createFromObject because they are not cast like the
		// curves above.
		Dataset edge = DatasetFactory.createFromObject(output.get("edge"));
		edge.setName("edge");
		Dataset edgeStep = DatasetFactory.createFromObject(output.get("edge_step"));
		edgeStep.setName("edge_step");

		// edge and edge_step are passed as extra outputs next to the original main data.
		OperationDataForDisplay odfd = new OperationDataForDisplay(od.getData(), edge, edgeStep);
		odfd.setDisplayData(pre_edge, post_edge);
		odfd.setLog(od.getLog());
		odfd.setSummaryData(od.getSummaryData());
		odfd.setPlotOnOutputWindow(false);
		
		return odfd;
	}
	
	protected Map<String, Object> packInput(final IDataset input) {
		final Map<String, Object> rv = OperationToPythonUtils.packXY(input);
		OperationToDiamondCPythonUtils.packCurrentMetadata(input, rv);
				
		// Keys use the script's names: nnorm takes the post-edge order and nvict takes the
		// pre-edge exponent.
		rv.put("nnorm", model.getPostEdgeOrder());
		rv.put("nvict", model.getPreEdgeOrder());
		rv.put("make_flat", model.isFlatten());
		
		return rv;
	}
	
	/**
	 * Puts one or two values of each edge under the script's range keys.
	 */
	protected static void packEdges(Map<String, Object> rv, double[] preEdge, double[] postEdge) {
		// Example: preEdge {-30} sets only pre2, while {-200,-30} sets pre1 and pre2. A single
		// post-edge value goes to norm1 instead. Values past the second are ignored, and callers
		// must pass at least one value.
		if (preEdge.length == 1)
			rv.put("pre2", preEdge[0]);
		else {
			rv.put("pre1", preEdge[0]);
			rv.put("pre2", preEdge[1]);
		}
			
		if (postEdge.length == 1)
			rv.put("norm1", postEdge[0]);
		else {
			rv.put("norm1", postEdge[0]);
			rv.put("norm2", postEdge[1]);
		}
	}
}
