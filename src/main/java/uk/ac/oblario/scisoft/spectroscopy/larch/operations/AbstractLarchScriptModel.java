/*
 * Base for the Larch script models; a final override fixes the bundle name that the CPython script
 * model base asks for.
 */
package uk.ac.oblario.scisoft.spectroscopy.larch.operations;

import uk.ac.oblario.cpython.AbstractDiamondCPythonScriptModel;

public abstract class AbstractLarchScriptModel extends AbstractDiamondCPythonScriptModel {

	@Override
	protected final String getBundleName() {
		return "uk.ac.oblario.scisoft.spectroscopy.larch";
	}
}
