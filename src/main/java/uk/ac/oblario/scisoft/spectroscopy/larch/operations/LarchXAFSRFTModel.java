/*
 * Parameters for the reverse Fourier transform run by LarchXAFSRFT.py: R-weight, window type and
 * taper, the R range of the window and the highest k kept in the output. The fields mirror
 * LarchXAFSFFTModel with k and R swapped, and each setter fires a change event named after its
 * field.
 */
package uk.ac.oblario.scisoft.spectroscopy.larch.operations;

import org.eclipse.dawnsci.analysis.api.processing.model.OperationModelField;

public class LarchXAFSRFTModel extends AbstractLarchScriptModel {

	/**
	 * Limited to the integers 0 to 2; the description gives the weighting as r raised to this
	 * power.
	 */
	@OperationModelField(label = "R-weight", description = "R-weight parameter for weighting spectra by r^rweight",
			  			 min = 0, max = 2,
			  			 fieldPosition = 0)
	private int rweight = 0;
	
	/**
	 * Same window enum and KAISER default as the forward transform.
	 */
	@OperationModelField(description = "RFT window function name", fieldPosition = 1)
	private LarchXAFSWindowFunctionName window = LarchXAFSWindowFunctionName.KAISER;
	
	@OperationModelField(description = "FT window tapering parameter", min = 0,
		  			 	 fieldPosition = 2)
	private double dr = 1.0;
	
	/**
	 * rmin and rmax default to a window from 0 to 20, and each is checked only against a minimum
	 * of 0.
	 */
	@OperationModelField(description = "Starting R for FT window", min = 0,
			  			 fieldPosition = 3)
	private double rmin = 0.0;
	
	@OperationModelField(description = "Ending R for FT window", min = 0,
			  			 fieldPosition = 4)
	private double rmax = 20.0;
	
	/**
	 * Output cut-off with a default of 30 and a floor of 0.
	 */
	@OperationModelField(description = "Highest k for output data, expressed in \u212B\u207B\u00B9", min = 0, unit = "\u212B\u207B\u00B9",
			  			 fieldPosition = 5)
	private double qmax_out = 30.0;

	public int getRweight() {
		return rweight;
	}

	public void setRweight(int rweight) {
		Integer oldRweight = this.rweight;
		this.rweight = rweight;
		firePropertyChange("rweight", oldRweight, rweight);
	}

	public LarchXAFSWindowFunctionName getWindow() {
		return window;
	}

	public void setWindow(LarchXAFSWindowFunctionName window) {
		LarchXAFSWindowFunctionName oldWindow = this.window;
		this.window = window;
		firePropertyChange("window", oldWindow, window);
	}

	public double getDr() {
		return dr;
	}

	public void setDr(double dr) {
		Double oldDr = this.dr;
		this.dr = dr;
		firePropertyChange("dr", oldDr, dr);
	}

	public double getRmin() {
		return rmin;
	}

	public void setRmin(double rmin) {
		Double oldRmin = this.rmin;
		this.rmin = rmin;
		firePropertyChange("rmin", oldRmin, rmin);
	}

	public double getRmax() {
		return rmax;
	}

	public void setRmax(double rmax) {
		Double oldRmax = this.rmax;
		this.rmax = rmax;
		firePropertyChange("rmax", oldRmax, rmax);
	}

	public double getQmax_out() {
		return qmax_out;
	}

	public void setQmax_out(double qmax_out) {
		// The event name keeps the underscore to match the field and its getter and setter.
		Double oldQmaxOut = this.qmax_out;
		this.qmax_out = qmax_out;
		firePropertyChange("qmax_out", oldQmaxOut, qmax_out);
	}

	@Override
	protected String getScriptName() {
		// Script run for this model from the Larch bundle.
		return "LarchXAFSRFT.py";
	}	
}
