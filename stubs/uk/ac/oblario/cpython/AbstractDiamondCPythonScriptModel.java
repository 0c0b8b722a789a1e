/*
 * Stand-in for the host application's CPython bridge, which no registry serves: the model base of
 * every script operation, with the property-change support that the host's settings form listens
 * to.
 */
package uk.ac.oblario.cpython;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Settings of a script operation; the script is the resource getScriptName() in the bundle
 * getBundleName().
 */
public abstract class AbstractDiamondCPythonScriptModel {

	private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	protected abstract String getBundleName();

	protected abstract String getScriptName();

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}
}
