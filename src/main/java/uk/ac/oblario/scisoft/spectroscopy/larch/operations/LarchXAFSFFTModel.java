/*
 * Parameters for the forward Fourier transform run by LarchXAFSFFT.py: k-weight, window type and
 * taper, the k range of the window and the highest R kept in the output. Each field carries its UI
 * label, limits and position, and each setter fires a change event named after the field.
 */
package uk.ac.oblario.scisoft.spectroscopy.larch.operations;

import org.eclipse.dawnsci.analysis.api.processing.model.OperationModelField;

public class LarchXAFSFFTModel extends AbstractLarchScriptModel {
	
	/**
	 * The annotation limits the weight to the integers 0 to 2.
	 */
	@OperationModelField(label = "K-weight", description = "K-weight parameter for Forward Fourier Transformation",
					     min = 0, max = 2,
					     fieldPosition = 0)
	private int kweight = 0;
	
	@OperationModelField(description = "FFT windowing type", fieldPosition = 1)
	private LarchXAFSWindowFunctionName window = LarchXAFSWindowFunctionName.KAISER;
	
	@OperationModelField(description = "FFT window tapering parameter", min = 0,
			  			 fieldPosition = 2)
	private double dk = 1.0;
	
	/**
	 * kmin and kmax default to a window from 0 to 20, and each is checked only against a minimum
	 * of 0.
	 */
	@OperationModelField(description = "Starting k for FT window", min = 0,
			  			 fieldPosition = 3)
	private double kmin = 0.0;
	
	@OperationModelField(description = "Ending k for FT window", min = 0,
			  			 fieldPosition = 4)
	private double kmax = 20.0;
	
	@OperationModelField(description = "Highest R for output data, expressed in \u212B", min = 0, unit = "\u212B",
			  			 fieldPosition = 5)
	private double rmax_out = 10.0;

	public int getKweight() {
		return kweight;
	}

	public void setKweight(int kweight) {
		// The old value is boxed before the assignment so the event can report it alongside the
		// new one.
		Integer oldKweight = this.kweight;
		this.kweight = kweight;
		firePropertyChange("kweight", oldKweight, kweight);
	}

	public LarchXAFSWindowFunctionName getWindow() {
		return window;
	}

	public void setWindow(LarchXAFSWindowFunctionName window) {
		LarchXAFSWindowFunctionName oldWindow = this.window;
		this.window = window;
		firePropertyChange("window", oldWindow, window);
	}

	public double getDk() {
		return dk;
	}

	public void setDk(double dk) {
		Double oldDk = this.dk;
		this.dk = dk;
		firePropertyChange("dk", oldDk, dk);
	}

	public double getKmin() {
		return kmin;
	}

	public void setKmin(double kmin) {
		Double oldKmin = this.kmin;
		this.kmin = kmin;
		firePropertyChange("kmin", oldKmin, kmin);
	}

	public double getKmax() {
		return kmax;
	}

	public void setKmax(double kmax) {
		Double oldKmax = this.kmax;
		this.kmax = kmax;
		firePropertyChange("kmax", oldKmax, kmax);
	}

	public double getRmax_out() {
		return rmax_out;
	}

	public void setRmax_out(double rmax_out) {
		// The event name keeps the underscore so it matches the field and the
		// getRmax_out/setRmax_out property.
		Double oldRmaxOut = this.rmax_out;
		this.rmax_out = rmax_out;
		firePropertyChange("rmax_out", oldRmaxOut, rmax_out);
	}
	
	@Override
	protected String getScriptName() {
		// Script run for this model; the bundle it belongs to comes from AbstractLarchScriptModel.
		return "LarchXAFSFFT.py";
	}
}
