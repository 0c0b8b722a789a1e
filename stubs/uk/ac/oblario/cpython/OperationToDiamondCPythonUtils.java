/*
 * Stand-in for the host application's CPython bridge, which no registry serves.
 */
package uk.ac.oblario.cpython;

import java.util.Map;

import org.eclipse.january.dataset.IDataset;

public class OperationToDiamondCPythonUtils {

	/**
	 * Packs what is known of the current input beside its values: its name, as "name".
	 */
	public static void packCurrentMetadata(IDataset input, Map<String, Object> rv) {
		rv.put("name", input.getName());
	}
}
