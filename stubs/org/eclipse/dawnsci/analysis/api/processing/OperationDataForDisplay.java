/*
 * Stand-in for the host application's processing API, which no registry serves: only the members
 * that the operations and the example call.
 */
package org.eclipse.dawnsci.analysis.api.processing;

import java.io.Serializable;

import org.eclipse.january.dataset.IDataset;

/**
 * A result that also carries datasets to be drawn, and where to draw them.
 */
public class OperationDataForDisplay extends OperationData {

	private IDataset[] displayData;
	private boolean plotOnOutputWindow = true;

	public OperationDataForDisplay(IDataset data, Serializable... auxData) {
		super(data, auxData);
	}

	public IDataset[] getDisplayData() {
		return displayData;
	}

	public void setDisplayData(IDataset... displayData) {
		this.displayData = displayData;
	}

	public void setPlotOnOutputWindow(boolean plotOnOutputWindow) {
		this.plotOnOutputWindow = plotOnOutputWindow;
	}
}
