/*
 * Parameters for the post-edge background script LarchXAFSPostEdgeBackground.py: spline
 * flexibility, FFT weighting and window, clamping at the energy ends, and pre- and post-edge
 * offsets with the normalisation degree. It extends the plain script model, not the normalisation
 * model, so it declares its own pre2, norm1 and nnorm fields. These share their names with keys
 * the normalisation operations put in their input map. Each setter keeps the old value and fires a
 * change event named after its field.
 */
package uk.ac.oblario.scisoft.spectroscopy.larch.operations;

import org.eclipse.dawnsci.analysis.api.processing.model.OperationModelField;

public class LarchXAFSPostEdgeBackgroundModel extends AbstractLarchScriptModel {
	
	/**
	 * The minimum of 0.0000001 keeps rbkg strictly positive rather than letting it reach 0.
	 */
	@OperationModelField(label = "rbkg", description = "Distance in \u212B for \u03C7(R) above which the signal is ignored. "
			                                         + "Main parameter for determining spline flexibility", unit = "\u212B", min = 0.0000001,
					     fieldPosition = 0)
	private double rbkg = 1.0;
	
	/**
	 * Limited to the integers 0 to 2; the default here is 1, unlike the default of 0 in the
	 * transform models.
	 */
	@OperationModelField(label = "K-weight", description = "K-weight parameter for Forward Fourier Transformation",
			  min = 0, max = 2,
			  fieldPosition = 1)
	private int kweight = 1;

	/**
	 * The property here is named win, whereas the transform models use window, so bindings must
	 * use the names as written.
	 */
	@OperationModelField(label = "window", description = "FFT window function name", fieldPosition = 2)
	private LarchXAFSWindowFunctionName win = LarchXAFSWindowFunctionName.HANNING;
	
	/**
	 * Sill size is held between 0 and 1, a narrower range than the taper fields in the transform
	 * models, which have only a minimum.
	 */
	@OperationModelField(description = "FFT window sill size", min = 0, max = 1, fieldPosition = 3)
	private double dk = 0.1;

	/**
	 * Both clamp weights are held between 1 and 20 and start at the lower limit.
	 */
	@OperationModelField(description = "Low-energy clamp weight", min = 1, max = 20, fieldPosition = 4)
	private double clamp_lo = 1.0;
	
	@OperationModelField(description = "High-energy clamp weight", min = 1, max = 20, fieldPosition = 5)
	private double clamp_hi = 1.0;

	/**
	 * Allows 0 to 5 end-points, with 4 as the default.
	 */
	@OperationModelField(description = "Number of energy end-points for clamp", min = 0, max = 5, fieldPosition = 6)
	private int nclamp = 4;
	
	/**
	 * Capped at 0, so the pre-edge offset lies at or below E0; the default -50 eV sits 50 eV below
	 * it.
	 */
	@OperationModelField(label = "Pre-edge energy offset", description = "High E range (relative to E0) for pre-edge fit", max = 0, unit = "eV",
						 fieldPosition = 7)
	private double pre2 = -50.0;
	
	/**
	 * Floored at 0, so this offset lies at or above E0; the default is 100 eV above it.
	 */
	@OperationModelField(label = "Post-edge energy offset", description = "Low E range (relative to E0) for post-edge fit", min = 0, unit = "eV",
						 fieldPosition = 8)
	private double norm1 = 100.0;
	
	/**
	 * Only a lower limit of 0 is set, so any non-negative degree is accepted.
	 */
	@OperationModelField(label = "Post-edge polynomial degree", description = "Degree of polynomial for post-edge normalization curve", min = 0, 
						 fieldPosition = 9)
	private int nnorm = 2;

	public double getRbkg() {
		return rbkg;
	}

	public void setRbkg(double rbkg) {
		Double oldRbkg = this.rbkg;
		this.rbkg = rbkg;
		firePropertyChange("rbkg", oldRbkg, rbkg);
	}

	public int getKweight() {
		return kweight;
	}

	public void setKweight(int kweight) {
		Integer oldKweight = this.kweight;
		this.kweight = kweight;
		firePropertyChange("kweight", oldKweight, kweight);
	}

	public LarchXAFSWindowFunctionName getWin() {
		return win;
	}

	public void setWin(LarchXAFSWindowFunctionName win) {
		LarchXAFSWindowFunctionName oldWin = this.win;
		this.win = win;
		firePropertyChange("win", oldWin, win);
	}

	public double getDk() {
		return dk;
	}

	public void setDk(double dk) {
		Double oldDk = this.dk;
		this.dk = dk;
		firePropertyChange("dk", oldDk, dk);
	}

	public double getClamp_lo() {
		return clamp_lo;
	}

	public void setClamp_lo(double clamp_lo) {
		Double oldClampLo = this.clamp_lo;
		this.clamp_lo = clamp_lo;
		firePropertyChange("clamp_lo", oldClampLo, clamp_lo);
	}

	public double getClamp_hi() {
		return clamp_hi;
	}

	public void setClamp_hi(double clamp_hi) {
		Double oldClampHi = this.clamp_hi;
		this.clamp_hi = clamp_hi;
		firePropertyChange("clamp_hi", oldClampHi, clamp_hi);
	}

	public int getNclamp() {
		return nclamp;
	}

	public void setNclamp(int nclamp) {
		// The old value is boxed before the assignment so the event carries both values.
		Integer oldNclamp = this.nclamp;
		this.nclamp = nclamp;
		firePropertyChange("nclamp", oldNclamp, nclamp);
	}

	public double getPre2() {
		return pre2;
	}

	public void setPre2(double pre2) {
		Double oldPre2 = this.pre2;
		this.pre2 = pre2;
		firePropertyChange("pre2", oldPre2, pre2);
	}

	public double getNorm1() {
		return norm1;
	}

	public void setNorm1(double norm1) {
		Double oldNorm1 = this.norm1;
		this.norm1 = norm1;
		firePropertyChange("norm1", oldNorm1, norm1);
	}

	public int getNnorm() {
		return nnorm;
	}

	public void setNnorm(int nnorm) {
		Integer oldNnorm = this.nnorm;
		this.nnorm = nnorm;
		firePropertyChange("nnorm", oldNnorm, nnorm);
	}
	
	@Override
	protected String getScriptName() {
		// Script run for this model from the Larch bundle.
		return "LarchXAFSPostEdgeBackground.py";
	}
}
