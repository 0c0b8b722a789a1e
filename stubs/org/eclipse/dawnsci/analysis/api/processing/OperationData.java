/*
 * Stand-in for the host application's processing API, which no registry serves: only the members
 * that the operations, the bridge and the example call.
 */
package org.eclipse.dawnsci.analysis.api.processing;

import java.io.Serializable;

import org.eclipse.january.dataset.IDataset;

/**
 * The result of an operation: its dataset, auxiliary data, summary data and log.
 */
public class OperationData {

	private IDataset data;
	private Serializable[] auxData;
	private Serializable[] summaryData;
	private String log;

	public OperationData(IDataset data, Serializable... auxData) {
		this.data = data;
		this.auxData = auxData;
	}

	public IDataset getData() {
		return data;
	}

	public Serializable[] getAuxData() {
		return auxData;
	}

	public void setAuxData(Serializable[] auxData) {
		this.auxData = auxData;
	}

	public Serializable[] getSummaryData() {
		return summaryData;
	}

	public void setSummaryData(Serializable[] summaryData) {
		this.summaryData = summaryData;
	}

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}
}
