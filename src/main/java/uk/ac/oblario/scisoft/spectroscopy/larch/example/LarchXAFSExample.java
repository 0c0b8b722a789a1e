/*
 * Chains five operations: both normalisations read the raw spectrum and are only printed, the
 * post-edge background turns it into chi(k), the forward transform takes chi(k), and the reverse
 * transform takes the resulting chi(R). run returns null when an operation throws
 * OperationException, so a failed step makes every step fed by it print a skip instead of
 * executing. The order is fixed because each transform needs the previous output.
 */
package uk.ac.oblario.scisoft.spectroscopy.larch.example;

import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.eclipse.dawnsci.analysis.api.processing.OperationData;
import org.eclipse.dawnsci.analysis.api.processing.OperationDataForDisplay;
import org.eclipse.dawnsci.analysis.api.processing.OperationException;
import org.eclipse.january.MetadataException;
import org.eclipse.january.dataset.Dataset;
import org.eclipse.january.dataset.DatasetFactory;
import org.eclipse.january.dataset.DatasetUtils;
import org.eclipse.january.dataset.IDataset;
import org.eclipse.january.metadata.AxesMetadata;
import org.eclipse.january.metadata.MetadataFactory;

import uk.ac.oblario.cpython.AbstractDiamondCPythonScriptModel;
import uk.ac.oblario.cpython.AbstractDiamondCPythonScriptOperation;
import uk.ac.oblario.scisoft.spectroscopy.larch.operations.LarchXAFSFFTModel;
import uk.ac.oblario.scisoft.spectroscopy.larch.operations.LarchXAFSFFTOperation;
import uk.ac.oblario.scisoft.spectroscopy.larch.operations.LarchXAFSNormalisationModel;
import uk.ac.oblario.scisoft.spectroscopy.larch.operations.LarchXAFSNormalisationOperation;
import uk.ac.oblario.scisoft.spectroscopy.larch.operations.LarchXAFSPostEdgeBackgroundModel;
import uk.ac.oblario.scisoft.spectroscopy.larch.operations.LarchXAFSPostEdgeBackgroundOperation;
import uk.ac.oblario.scisoft.spectroscopy.larch.operations.LarchXAFSRFTModel;
import uk.ac.oblario.scisoft.spectroscopy.larch.operations.LarchXAFSRFTOperation;
import uk.ac.oblario.scisoft.spectroscopy.larch.operations.LarchXAFSRelativeNormalisationModel;
import uk.ac.oblario.scisoft.spectroscopy.larch.operations.LarchXAFSRelativeNormalisationOperation;

/**
 * Does the host's part on a spectrum file: reads it, sets each operation's model, executes it and
 * prints what comes back. Arguments: the file (energy in eV and mu in two columns, # starts a
 * comment), then the pre-edge and the post-edge energies of the absolute normalisation, one or two
 * each, comma-separated.
 */
public class LarchXAFSExample {

	public static void main(String[] args) throws Exception {
		IDataset spectrum = read(Path.of(args[0]));
		LarchXAFSNormalisationModel normalisation = new LarchXAFSNormalisationModel();
		// A pre-edge argument such as 6950,7080 becomes {6950.0, 7080.0}. A value that is not a
		// number throws NumberFormatException before any operation runs, while the count and sign
		// are left for the operation to check.
		normalisation.setPreEdge(Arrays.stream(args[1].split(",")).mapToDouble(Double::parseDouble).toArray());
		normalisation.setPostEdge(Arrays.stream(args[2].split(",")).mapToDouble(Double::parseDouble).toArray());
		run(new LarchXAFSNormalisationOperation(), normalisation, spectrum);
		run(new LarchXAFSRelativeNormalisationOperation(), new LarchXAFSRelativeNormalisationModel(), spectrum);
		// chiK is the post-edge background's data, whose x axis is k.
		IDataset chiK = run(new LarchXAFSPostEdgeBackgroundOperation(), new LarchXAFSPostEdgeBackgroundModel(), spectrum);
		IDataset chiR = run(new LarchXAFSFFTOperation(), new LarchXAFSFFTModel(), chiK);
		run(new LarchXAFSRFTOperation(), new LarchXAFSRFTModel(), chiR);
	}

	/**
	 * Reads a two-column text file of energy and mu; lines starting with # are comments.
	 */
	public static Dataset read(Path file) throws IOException, MetadataException {
		// Trimming first matters: splitting "  7112 0.85" on whitespace without it would give a
		// leading empty token that parseDouble rejects.
		List<double[]> rows = Files.readAllLines(file).stream().map(String::trim)
				.filter(line -> !line.isEmpty() && !line.startsWith("#"))
				.map(line -> Arrays.stream(line.split("\\s+")).mapToDouble(Double::parseDouble).toArray()).toList();
		// Column 0 becomes the x axis and column 1 the values. Extra columns are ignored, a
		// one-column row throws ArrayIndexOutOfBoundsException, and a file with no data rows gives
		// an empty dataset.
		return spectrum(rows.stream().mapToDouble(row -> row[0]).toArray(), rows.stream().mapToDouble(row -> row[1]).toArray());
	}

	/**
	 * The input dataset as the host makes it: the values, with their x axis as AxesMetadata.
	 */
	public static Dataset spectrum(double[] x, double[] y) throws MetadataException {
		Dataset values = DatasetFactory.createFromObject(y);
		// Rank 1 because the spectrum is one-dimensional; run and the tests read the x axis back
		// from axis 0 of this metadata.
		AxesMetadata axm = MetadataFactory.createMetadata(AxesMetadata.class, 1);
		axm.setAxis(0, DatasetFactory.createFromObject(x));
		values.addMetadata(axm);
		return values;
	}

	/**
	 * The type parameter ties the model to its operation, so a model of the wrong kind does not
	 * compile.
	 */
	private static <T extends AbstractDiamondCPythonScriptModel> IDataset run(AbstractDiamondCPythonScriptOperation<T> operation,
			T model, IDataset input) throws Exception {
		System.out.println(operation.getId());
		if (input == null) {
			System.out.println("  skipped: no input");
			return null;
		}
		operation.setModel(model);
		try {
			OperationData od = operation.execute(input);
			// The first axis dataset for dimension 0 is sliced into a Dataset so that min and max
			// can be taken.
			Dataset xaxis = DatasetUtils.sliceAndConvertLazyDataset(od.getData().getFirstMetadata(AxesMetadata.class).getAxis(0)[0]);
			System.out.printf("  result: %d points, x from %.4g to %.4g%n", od.getData().getSize(), xaxis.min(), xaxis.max());
			// Each aux entry is printed as a dataset; the normalisations put the edge energy and
			// the edge step here as single values.
			for (Serializable aux : od.getAuxData())
				print("aux", (IDataset) aux);
			if (od instanceof OperationDataForDisplay)
				for (IDataset display : ((OperationDataForDisplay) od).getDisplayData())
					print("display", display);
			return od.getData();
		} catch (OperationException e) {
			System.out.println("  " + e.getMessage());
			return null;
		}
	}

	private static void print(String kind, IDataset dataset) {
		// A one-point dataset is printed as its value, for example an edge energy near 7112, and
		// any larger one as its point count.
		if (dataset.getSize() == 1)
			System.out.printf("  %s %s: %.6g%n", kind, dataset.getName(), DatasetUtils.convertToDataset(dataset).getElementDoubleAbs(0));
		else
			System.out.printf("  %s %s: %d points%n", kind, dataset.getName(), dataset.getSize());
	}
}
