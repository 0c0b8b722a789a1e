/*
 * Stand-in for the host application's CPython bridge, which no registry serves: packs a spectrum
 * for its script.
 */
package uk.ac.oblario.scisoft.analysis.processing.python;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.january.DatasetException;
import org.eclipse.january.dataset.DatasetUtils;
import org.eclipse.january.dataset.DoubleDataset;
import org.eclipse.january.dataset.IDataset;
import org.eclipse.january.metadata.AxesMetadata;

public class OperationToPythonUtils {

	/**
	 * Packs the spectrum as "data" and its x axis, from its AxesMetadata, as "xaxis".
	 */
	public static Map<String, Object> packXY(IDataset input) {
		Map<String, Object> rv = new HashMap<>();
		try {
			rv.put("data", DatasetUtils.cast(DoubleDataset.class, input).getData());
			IDataset xaxis = DatasetUtils.sliceAndConvertLazyDataset(input.getFirstMetadata(AxesMetadata.class).getAxis(0)[0]);
			rv.put("xaxis", DatasetUtils.cast(DoubleDataset.class, xaxis).getData());
		} catch (DatasetException e) {
			throw new IllegalArgumentException("Could not read the x axis", e);
		}
		return rv;
	}
}
