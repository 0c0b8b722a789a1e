/*
 * Each test sets a model on one operation, calls execute directly and checks the result's values,
 * x axis, aux and display data. The expected values come either from the fixture's known edge or
 * from a synthetic dataset built with the example's spectrum method.
 */
package uk.ac.oblario.scisoft.spectroscopy.larch.operations;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyChangeEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.eclipse.dawnsci.analysis.api.processing.OperationData;
import org.eclipse.dawnsci.analysis.api.processing.OperationDataForDisplay;
import org.eclipse.dawnsci.analysis.api.processing.OperationException;
import org.eclipse.january.dataset.Dataset;
import org.eclipse.january.dataset.DatasetUtils;
import org.eclipse.january.dataset.IDataset;
import org.eclipse.january.metadata.AxesMetadata;
import org.junit.jupiter.api.Test;

import uk.ac.oblario.scisoft.spectroscopy.larch.example.LarchXAFSExample;

/**
 * Runs each operation as the example joins it, on data/fe_k_edge.txt (edge at 7112 eV, jump 1.2,
 * one shell at 2 Å) or on a dataset made here.
 */
class LarchXAFSOperationsTest {

	/**
	 * Path.of resolves this against the working directory.
	 */
	private static Dataset feKEdge() throws Exception {
		return LarchXAFSExample.read(Path.of("data/fe_k_edge.txt"));
	}

	private static Dataset xaxis(IDataset data) throws Exception {
		return DatasetUtils.sliceAndConvertLazyDataset(data.getFirstMetadata(AxesMetadata.class).getAxis(0)[0]);
	}

	/**
	 * Aux order is relied on: index 0 is the edge energy (7112 within 2 eV) and index 1 the edge
	 * step (1.2 within 0.1). assertAll runs every check and reports all failures together.
	 */
	private static void assertNormalised(OperationDataForDisplay od, int length) {
		Dataset normalised = (Dataset) od.getData();
		assertAll(() -> assertEquals(7112, ((Dataset) od.getAuxData()[0]).getElementDoubleAbs(0), 2),
				() -> assertEquals(1.2, ((Dataset) od.getAuxData()[1]).getElementDoubleAbs(0), 0.1),
				() -> assertEquals(1, normalised.getDouble(length - 1), 0.05),
				() -> assertEquals(length, normalised.getSize()),
				() -> assertEquals(length, od.getDisplayData()[0].getSize()),
				() -> assertEquals("post_edge", od.getDisplayData()[1].getName()));
	}

	@Test
	void absoluteNormalisationFindsEdgeAndStep() throws Exception {
		LarchXAFSNormalisationModel model = new LarchXAFSNormalisationModel();
		// The pre-edge range, 6950 to 7080, lies below the 7112 edge, and the post-edge range,
		// 7150 to 7700, lies above it.
		model.setPreEdge(new double[] { 6950, 7080 });
		model.setPostEdge(new double[] { 7150, 7700 });
		model.setFlatten(true);
		LarchXAFSNormalisationOperation operation = new LarchXAFSNormalisationOperation();
		operation.setModel(model);
		Dataset spectrum = feKEdge();
		assertNormalised((OperationDataForDisplay) operation.execute(spectrum), spectrum.getSize());
	}

	@Test
	void relativeNormalisationFindsEdgeAndStep() throws Exception {
		LarchXAFSRelativeNormalisationOperation operation = new LarchXAFSRelativeNormalisationOperation();
		LarchXAFSRelativeNormalisationModel model = new LarchXAFSRelativeNormalisationModel();
		// Offsets from E0 at 7112 put the pre-edge near 6962 to 7072, close to the absolute test's
		// range. The post-edge offset keeps its default, which must pass the same check.
		model.setPreEdgeDelta(new double[] { -150, -40 });
		operation.setModel(model);
		Dataset spectrum = feKEdge();
		assertNormalised((OperationDataForDisplay) operation.execute(spectrum), spectrum.getSize());
	}

	@Test
	void absoluteNormalisationRefusesBadRanges() throws Exception {
		LarchXAFSNormalisationOperation operation = new LarchXAFSNormalisationOperation();
		LarchXAFSNormalisationModel model = new LarchXAFSNormalisationModel();
		operation.setModel(model);
		Dataset spectrum = feKEdge();
		// A valid post-edge is set first so that the pre-edge message is the one raised. Empty,
		// three-value and zero-containing arrays all fail, so 0 counts as not positive.
		model.setPostEdge(new double[] { 7150 });
		for (double[] preEdge : new double[][] { {}, { 6950, 7000, 7080 }, { 6950, 0 } }) {
			model.setPreEdge(preEdge);
			assertEquals("Pre-edge energy must be either one or two positive real numbers",
					assertThrows(OperationException.class, () -> operation.execute(spectrum)).getMessage());
		}
		model.setPreEdge(new double[] { 7080 });
		// The pre-edge is now valid, so the failure comes from the negative post-edge.
		model.setPostEdge(new double[] { -7150 });
		assertEquals("Post-edge energy must be either one or two positive real numbers",
				assertThrows(OperationException.class, () -> operation.execute(spectrum)).getMessage());
	}

	@Test
	void postEdgeBackgroundGivesChiOfKAndBackground() throws Exception {
		LarchXAFSPostEdgeBackgroundOperation operation = new LarchXAFSPostEdgeBackgroundOperation();
		operation.setModel(new LarchXAFSPostEdgeBackgroundModel());
		Dataset spectrum = feKEdge();
		OperationData od = operation.execute(spectrum);
		Dataset k = xaxis(od.getData());
		assertEquals(0, k.min().doubleValue(), 1e-9);
		// k = sqrt((E - E0) x 0.2625) with E0 at 7112: 7704.22 eV gives sqrt(592.22 x 0.2625) =
		// sqrt(155.46), about 12.47, checked within 0.1.
		assertEquals(Math.sqrt((7704.22 - 7112) * 0.2625), k.max().doubleValue(), 0.1);
		assertEquals(k.getSize(), od.getData().getSize());
		Dataset bkg = (Dataset) od.getAuxData()[0];
		assertEquals("bkg", bkg.getName());
		// The background keeps one point per input energy, while chi(k) is as long as its own k
		// grid.
		assertEquals(spectrum.getSize(), bkg.getSize());
	}

	@Test
	void forwardTransformPeaksAtShellDistance() throws Exception {
		double[] k = IntStream.range(0, 300).mapToDouble(i -> i * 0.05).toArray();
		// A grid from 0 to 14.95 in 0.05 steps, with chi = sin(2kR) and R = 2.5, models a single
		// shell at 2.5 Å; kmax 14 then sits inside the grid.
		IDataset chi = LarchXAFSExample.spectrum(k, IntStream.range(0, 300).mapToDouble(i -> Math.sin(2 * k[i] * 2.5)).toArray());
		LarchXAFSFFTModel model = new LarchXAFSFFTModel();
		model.setKmax(14);
		LarchXAFSFFTOperation operation = new LarchXAFSFFTOperation();
		operation.setModel(model);
		OperationData od = operation.execute(chi);
		Dataset r = xaxis(od.getData());
		// The magnitude peaks at the shell distance, 2.5 within 0.05, and the r axis ends near 10
		// with the model's other settings at their defaults.
		assertEquals(2.5, r.getDouble(((Dataset) od.getData()).argMax()), 0.05);
		assertEquals(10, r.max().doubleValue(), 0.1);
	}

	@Test
	void reverseTransformGivesQAxisToQmaxOut() throws Exception {
		// pi / (0.05 x 2048) is about 0.03068, the r spacing of a 2048-point transform with k step
		// 0.05, so 320 points reach about 9.79.
		double rstep = Math.PI / (0.05 * 2048);
		double[] r = IntStream.range(0, 320).mapToDouble(i -> i * rstep).toArray();
		IDataset chiR = LarchXAFSExample.spectrum(r, IntStream.range(0, 320).mapToDouble(i -> Math.exp(-Math.pow((r[i] - 2) / 0.2, 2))).toArray());
		LarchXAFSRFTModel model = new LarchXAFSRFTModel();
		model.setQmax_out(15);
		LarchXAFSRFTOperation operation = new LarchXAFSRFTOperation();
		operation.setModel(model);
		OperationData od = operation.execute(chiR);
		Dataset q = xaxis(od.getData());
		assertEquals(15, q.max().doubleValue(), 1e-9);
		// 301 points from 0 to 15 means a q step of 0.05: 15 / 0.05 + 1 = 301.
		assertEquals(301, od.getData().getSize());
		assertTrue(((Dataset) od.getData()).max().doubleValue() > 0);
	}

	@Test
	void scriptErrorReachesCallerAsOperationException() throws Exception {
		LarchXAFSFFTOperation operation = new LarchXAFSFFTOperation();
		operation.setModel(new LarchXAFSFFTModel());
		// Empty x and y make the script fail, and the test requires the Python exception's type
		// name, ValueError, to open the message.
		IDataset empty = LarchXAFSExample.spectrum(new double[0], new double[0]);
		String message = assertThrows(OperationException.class, () -> operation.execute(empty)).getMessage();
		// The message doubles as the assertion text, so a failure shows what came back.
		assertTrue(message.startsWith("ValueError"), message);
	}

	@Test
	void settersTellListenersNameAndBothValues() {
		LarchXAFSPostEdgeBackgroundModel model = new LarchXAFSPostEdgeBackgroundModel();
		List<PropertyChangeEvent> events = new ArrayList<>();
		model.addPropertyChangeListener(events::add);
		// Both new values differ from the defaults, 1.0 and HANNING. java.beans property-change
		// support sends no event when the old and new values are equal and not null.
		model.setClamp_hi(5.0);
		model.setWin(LarchXAFSWindowFunctionName.KAISER);
		assertEquals(2, events.size());
		assertEquals("clamp_hi", events.get(0).getPropertyName());
		assertEquals(1.0, events.get(0).getOldValue());
		assertEquals(5.0, events.get(0).getNewValue());
		assertEquals(LarchXAFSWindowFunctionName.HANNING, events.get(1).getOldValue());
	}
}
