/*
 * Lists the windows a model's win setting takes; the post-edge background defaults to HANNING.
 */
package uk.ac.oblario.scisoft.spectroscopy.larch.operations;

/**
 * Larch's Fourier-transform window functions. Each name reaches the scripts as it is, and Larch
 * takes it whatever its case.
 */
public enum LarchXAFSWindowFunctionName {
	HANNING, PARZEN, WELCH, GAUSSIAN, SINE, KAISER
}
