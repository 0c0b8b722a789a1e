/*
 * Runs the forward Fourier transform script for LarchXAFSFFTModel; only the operation id is
 * defined here.
 */
package uk.ac.oblario.scisoft.spectroscopy.larch.operations;

import uk.ac.oblario.cpython.AbstractDiamondCPythonScriptOperation;

public class LarchXAFSFFTOperation extends AbstractDiamondCPythonScriptOperation<LarchXAFSFFTModel> {

	@Override
	public String getId() {
		return "uk.ac.oblario.scisoft.spectroscopy.operations.larch.LarchXAFSFFTOperation";
	}
}
