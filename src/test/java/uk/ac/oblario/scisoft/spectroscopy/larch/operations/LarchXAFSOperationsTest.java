package uk.ac.oblario.scisoft.spectroscopy.larch.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.IntStream;

import org.eclipse.dawnsci.analysis.api.processing.OperationData;
import org.eclipse.dawnsci.analysis.api.processing.OperationException;
import org.eclipse.january.dataset.Dataset;
import org.eclipse.january.dataset.DatasetUtils;
import org.eclipse.january.dataset.IDataset;
import org.eclipse.january.metadata.AxesMetadata;
import org.junit.jupiter.api.Test;

import uk.ac.oblario.scisoft.spectroscopy.larch.example.LarchXAFSExample;

/**
 * Runs each operation as the example joins it, on a dataset made here.
 */
class LarchXAFSOperationsTest {

	private static Dataset xaxis(IDataset data) throws Exception {
		return DatasetUtils.sliceAndConvertLazyDataset(data.getFirstMetadata(AxesMetadata.class).getAxis(0)[0]);
	}

	@Test
	void forwardTransformPeaksAtShellDistance() throws Exception {
		double[] k = IntStream.range(0, 300).mapToDouble(i -> i * 0.05).toArray();
		IDataset chi = LarchXAFSExample.spectrum(k, IntStream.range(0, 300).mapToDouble(i -> Math.sin(2 * k[i] * 2.5)).toArray());
		LarchXAFSFFTModel model = new LarchXAFSFFTModel();
		model.setKmax(14);
		LarchXAFSFFTOperation operation = new LarchXAFSFFTOperation();
		operation.setModel(model);
		OperationData od = operation.execute(chi);
		Dataset r = xaxis(od.getData());
		assertEquals(2.5, r.getDouble(((Dataset) od.getData()).argMax()), 0.05);
		assertEquals(10, r.max().doubleValue(), 0.1);
	}

	@Test
	void scriptErrorReachesCallerAsOperationException() throws Exception {
		LarchXAFSFFTOperation operation = new LarchXAFSFFTOperation();
		operation.setModel(new LarchXAFSFFTModel());
		IDataset empty = LarchXAFSExample.spectrum(new double[0], new double[0]);
		String message = assertThrows(OperationException.class, () -> operation.execute(empty)).getMessage();
		assertTrue(message.startsWith("ValueError"), message);
	}
}
