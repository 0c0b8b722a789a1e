/*
 * Runs the post-edge background script and attaches its bkg curve, carrying the input's x axis, as
 * auxiliary data. The annotation names that curve so it is drawn over the input plot.
 */
package uk.ac.oblario.scisoft.spectroscopy.larch.operations;

import java.io.Serializable;
import java.util.Map;

import org.eclipse.dawnsci.analysis.api.processing.OperationData;
import org.eclipse.dawnsci.analysis.api.processing.PlotAdditionalData;
import org.eclipse.january.MetadataException;
import org.eclipse.january.dataset.Dataset;
import org.eclipse.january.dataset.IDataset;
import org.eclipse.january.dataset.ILazyDataset;
import org.eclipse.january.metadata.AxesMetadata;
import org.eclipse.january.metadata.MetadataFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import uk.ac.oblario.cpython.AbstractDiamondCPythonScriptOperation;

@PlotAdditionalData(onInput = true, dataName = "bkg")
public class LarchXAFSPostEdgeBackgroundOperation extends AbstractDiamondCPythonScriptOperation<LarchXAFSPostEdgeBackgroundModel> {
	
	private static final Logger logger = LoggerFactory.getLogger(LarchXAFSPostEdgeBackgroundOperation.class);
	
	@Override
	public String getId() {
		return "uk.ac.oblario.scisoft.spectroscopy.operations.larch.LarchXAFSPostEdgeBackgroundOperation";
	}
	
	@Override
	protected OperationData postValidateProcessing(final IDataset input, final Map<String, Object> output, OperationData od) {
		// A null result passes straight through, and the output map is not read.
		if (od == null)
			return null;
		
		// The script output must hold a Dataset under bkg; the name set here is the one the
		// annotation looks for.
		Dataset bkg = (Dataset)output.get("bkg");
		bkg.setName("bkg");		
		
		try {
			AxesMetadata axm = MetadataFactory.createMetadata(AxesMetadata.class, 1);
			
			// Takes the first axis of dimension 0, so the input must carry AxesMetadata.
			ILazyDataset xaxis = input.getFirstMetadata(AxesMetadata.class).getAxis(0)[0];
			axm.setAxis(0, xaxis);
						
			bkg.addMetadata(axm);
			
			// This is set inside the try, so if the axes metadata cannot be created the curve is
			// not attached at all. The normalisation operations, by contrast, still return their
			// curves.
			od.setAuxData(new Serializable[] { bkg });			

		} catch (MetadataException e) {
			logger.error("Could not create AxesMetadata", e);
		}
		
		return od;
	}
}
